package oracle.security.datval.report;

import java.io.Serializable;

/**
 * One result column of a report: the result-set column label (also the record key), its
 * localized header and its sort state (1 unsorted, 2 ascending, 3 descending).
 */
public class ReportColumn implements Serializable {
  private String field, label;
  /**
   * New columns start unsorted (1).
   */
  private int    sorted = 1;

  public ReportColumn() {
  }

  public String toString() {
    // A null field or label prints as "null", for example "null:Name".
    return field + ":" + label;
  }

  public void setField(String val) {
    field = val;
  }

  public String getField() {
    return field;
  }

  public void setLabel(String val) {
    label = val;
  }

  public String getLabel() {
    return label;
  }

  public void setSorted(int val) {
    sorted = val;
  }

  public int getSorted() {
    return sorted;
  }
}
