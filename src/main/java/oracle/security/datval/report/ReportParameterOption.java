package oracle.security.datval.report;

import java.io.Serializable;

/**
 * One choice of a report parameter: the posted value, its label and whether it is preselected.
 */
public class ReportParameterOption implements Serializable {
  private String  value, label;
  /**
   * Options start unselected until setSelected(true) is called.
   */
  private boolean selected = false;

  public ReportParameterOption() {
  }

  public void setValue(String val) {
    value = val;
  }

  public String getValue() {
    return value;
  }

  public void setLabel(String val) {
    label = val;
  }

  public String getLabel() {
    return label;
  }

  public void setSelected(boolean val) {
    selected = val;
  }

  public boolean isSelected() {
    return selected;
  }
}
