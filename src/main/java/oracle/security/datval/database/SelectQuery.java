/*
 * Holds the SQL text and where-clause values for a search; JdbcStatement.findObjects prepares
 * getSQL(), binds getReplaceWhereParams() in order from index 1, then runs the query.
 */
package oracle.security.datval.database;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Used to set additional selection when searching for a business object.
 *
 */
public class SelectQuery  implements Serializable{
  /**
   * Values fill the statement's ? markers in list order; setReplaceWhereParams swaps in the
   * caller's list itself, so later adds go into that list.
   */
  private ArrayList replaceWhereParams_ = new ArrayList();
  private int start_;
  private int count_;
  private StringBuffer sql_;
  
  public SelectQuery() {
    start_ = 0;
    count_ = -1;
  }
  public SelectQuery(String sql) {
    this();
    sql_ = new StringBuffer(sql);
  }
  public void setSQL(String sql) {
    sql_ = new StringBuffer(sql);
  }
  /**
   * A null or empty clause is skipped; others get a leading space, so "SELECT * FROM T" plus
   * "WHERE A=?" gives "SELECT * FROM T WHERE A=?".
   */
  public void addSQL(String clause) {
    if (clause == null)
      return;
    if (clause.length() == 0)
      return;
    if (sql_ == null)
      sql_ = new StringBuffer();
    sql_.append(" ");
    sql_.append(clause);
  }
  public void setStart(int start) {
    start_ = start;
  }
  public int getStart() {
    return start_;
  }
  public void setCount(int count) {
    count_ = count;
  }
  public int getCount() {
    return count_;
  }
  public void addReplaceWhereParam(Object value) {
    replaceWhereParams_.add(value);
  }
  public Collection getReplaceWhereParams() {
    return replaceWhereParams_;
  }
  public void setReplaceWhereParams(ArrayList value) {
    replaceWhereParams_ = value;
  }
  /**
   * SQL must first be set by the String constructor, setSQL or addSQL, else sql_ is null here.
   */
  public String getSQL() {
    return sql_.toString();
  }
  public String toString() {
    StringBuffer sc = new StringBuffer();
    sc.append("<SelectQuery");
    sc.append(" start=\"");
    sc.append(start_);
    sc.append("\" count=\"");
    sc.append(count_);
    sc.append("\">");
    if (sql_ != null)
      sc.append(sql_.toString());
    sc.append("</SelectQuery>");
    return sc.toString();
  }
}
