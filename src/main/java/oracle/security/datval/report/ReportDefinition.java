/*
 * Mutable holder for one report: its header text, SQL, column definitions, parameters, result
 * records and a sort index. The loader fills it either as a light header or as a full definition.
 * hasParameters combines an explicit flag with the parameter list, so a header can report
 * parameters that were never loaded.
 */
package oracle.security.datval.report;

import java.util.ArrayList;

public class ReportDefinition {
  private String   title, name, category, format, sql;
  private boolean  allRecords;
  private int      recordSize;

  private ArrayList columnDefs = new ArrayList();
  private ArrayList records = new ArrayList();
  private ArrayList parameters = new ArrayList();
  /**
   * Set by the loader for headers whose parameters were not loaded.
   */
  private boolean   hasParmeters = false;
  private int index_;

  public ReportDefinition() {
  }

  /**
   * Includes the column list through the list's own toString.
   */
  public String toString() {
    return name + ":" + title + ":" + sql + ":" + columnDefs;
  }

  public void setTitle(String val) {
    title = val;
  }

  public String getTitle() {
    return title;
  }

  public void setCategory(String val) {
    category = val;
  }

  public String getCategory() {
    return category;
  }

  public void setFormat(String val) {
    format = val;
  }

  public String getFormat() {
    return format;
  }

  /**
   * Replaces the list, so later addColumnDef calls append to the list passed in here.
   */
  public void setColumnDefs(ArrayList val) {
    columnDefs = val;
  }

  public void addColumnDef(ReportColumn column_) {
    columnDefs.add(column_);
  }

  public ArrayList getColumnDefs() {
    return columnDefs;
  }

  public void setSql(String val) {
    sql = val;
  }

  public String getSql() {
    return sql;
  }

  public void setRecords(ArrayList val) {
    records = val;
  }

  public ArrayList getRecords() {
    return records;
  }

  public void setName(String val) {
    name = val;
  }

  public String getName() {
    return name;
  }

  public void addParameter(ReportParameter param_) {
    parameters.add(param_);
  }

  public void setParameters(ArrayList list_) {
    parameters = list_;
  }

  public ArrayList getParameters() {
    return parameters;
  }

  public void setAllRecords(boolean val) {
    allRecords = val;
  }

  public boolean isAllRecords() {
    return allRecords;
  }

  public void setRecordSize(int val) {
    recordSize = val;
  }

  public int getRecordSize() {
    return recordSize;
  }

  public void setHasParameters(boolean val) {
    hasParmeters = val;
  }

  /**
   * True if the flag is set or any parameter has been added. A header from getReports that has
   * parameter elements returns true even though its list is empty.
   */
  public boolean hasParameters() {
    return hasParmeters || (parameters.size() > 0);
  }
  /**
   * Serves as the sort key in the loader's category maps, so equal indexes in one category collide
   * there.
   */
  public void setIndex(int index_) {
    this.index_ = index_;
  }

  public int getIndex() {
    return index_;
  }
}
