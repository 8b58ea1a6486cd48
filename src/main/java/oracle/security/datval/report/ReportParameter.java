package oracle.security.datval.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

/**
 * One parameter of a report: the form field (posted as "dv_" + name), label, input type, optional
 * option query, default value, and the bind position(s) of its value in the report SQL.
 */
public class ReportParameter implements Serializable {
  private String    name, label, type, sql, value;
  /**
   * Stays 0 until setIndex is called.
   */
  private int       index;
  private ArrayList indexList = new ArrayList();
  private ArrayList options = new ArrayList();

  public ReportParameter() {
  }

  public void setName(String val) {
    name = val;
  }

  public String getName() {
    return name;
  }

  public void setLabel(String val) {
    label = val;
  }

  public String getLabel() {
    return label;
  }

  public void setType(String val) {
    type = val;
  }

  public String getType() {
    return type;
  }

  /**
   * Query whose rows (value[, label]) become options; stays null when not given.
   */
  public void setSql(String val) {
    sql = val;
  }

  public String getSql() {
    return sql;
  }

  /**
   * Default value; may be SYSDATE or SYSDATE+n until the run handler resolves it.
   */
  public void setValue(String val) {
    value = val;
  }

  public String getValue() {
    return value;
  }

  /**
   * 1-based bind position, used when the index list is empty.
   */
  public void setIndex(int val) {
    index = val;
  }

  public int getIndex() {
    return index;
  }

  /**
   * Parses a comma list of bind positions such as "1,3". A bad number throws
   * NumberFormatException and leaves the list as it was.
   */
  public void setIndexList(String val) {
    ArrayList list = new ArrayList();
    // Empty or comma-only text gives an empty list, so the single index applies again.
    StringTokenizer st = new StringTokenizer(val, ",");
    while (st.hasMoreTokens()) {
      // Blanks around each number are trimmed, so " 1, 3" gives [1, 3].
      list.add(new Integer(Integer.parseInt(st.nextToken().trim())));
    }
    indexList = list;
  }

  /**
   * Bind positions as Integers; empty (never null) when the single index applies.
   */
  public Collection getIndexList() {
    return indexList;
  }

  public void addOption(ReportParameterOption option_) {
    options.add(option_);
  }

  public ArrayList getOptions() {
    // The live list is returned, so changes made through it and through addOption land in the same
    // list.
    return options;
  }
}
