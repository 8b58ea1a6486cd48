/*
 * Holds an id, a label and three optional custom strings, and exposes them both as an OptionValue
 * and as a DataObject whose selectValue answers by key name.
 */
package oracle.security.datval.util;

import java.io.Serializable;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class NVPair implements OptionValue, DataObject, Serializable {
  private String id;
  private String label;
  private String custom1;
  private String custom2;
  private String custom3;
  public NVPair() {
  }
  public NVPair(String id, String label) {
    this.setId(id);
    this.setLabel(label);
  }
  /**
   * key must be a non-null String. "id" and "optionId" return the same field, as do "label" and
   * "optionLabel", and an unknown key gives null.
   */
  public Object selectValue(RenderingContext context, Object key) {
    // get attribute name
    String requestedKey = (String)key;

    // if the key matches the attribute advertised, return its value:
    if (requestedKey.equals("id") || requestedKey.equals("optionId"))
      return id;
    if (requestedKey.equals("label") || requestedKey.equals("optionLabel"))
      return label;
    if (requestedKey.equals("custom1"))
      return custom1;
    if (requestedKey.equals("custom2"))
      return custom2;
    if (requestedKey.equals("custom3"))
      return custom3;

    // otherwise, return null:
    return null;
  }
  public void setId(String id) { this.id = id; }
  public void setLabel(String label) { this.label = label; }
  public void setCustom1(String custom1) { this.custom1 = custom1; }
  public void setCustom2(String custom2) { this.custom2 = custom2; }
  public void setCustom3(String custom3) { this.custom3 = custom3; }

  public String getId() { return(id); }
  public String getLabel() { return(label); }
  /**
   * Return the same values as getId and getLabel, to meet the OptionValue contract.
   */
  public String getOptionId() { return(id); }
  public String getOptionLabel() { return(label); }
  public String getCustom1() { return(custom1); }
  public String getCustom2() { return(custom2); }
  public String getCustom3() { return(custom3); }

  /**
   * Null custom fields are left out, e.g. id 7, label Yes and only custom2 set to x give
   * {id=7,label=Yes,custom2=x}.
   */
  public String toString() {
    return("{id=" + id + ",label=" + label + (custom1 == null ? "" : ("," + "custom1=" + custom1)) +
                                             (custom2 == null ? "" : ("," + "custom2=" + custom2)) +
                                             (custom3 == null ? "" : ("," + "custom3=" + custom3)) + "}");
  }
}
