package oracle.security.datval.dva.datasource;

import java.io.Serializable;

/**
 * View Column class
 * <p>
 * Instances of this class represents saved view options for table
 * <p>
 */
public class ViewColumn implements Serializable
{
  /**
   * Must match a key in RuleViewDataSource.COLUMN_INDEX_MAP for the column to be usable there.
   */
  private String m_name;

  /**
   * Columns are not sortable unless a constructor or setSortable sets this flag.
   */
  private boolean m_sortable = false;

  /**
   * Stored and shown in toString. No getter is defined in this class.
   */
  private String m_format;
  
  /**
   * A no-arg constructor defining an Viewcolumn.
   */
  public ViewColumn()
  {
  }
  
  /**
   * A constructor defining a Viewcolumn.
   * @param name  - the viewcolumn name
   */
  public ViewColumn(String name)
  {
    setName(name);
  }
  
  /**
   * A constructor defining a Viewcolumn.
   * @param name  - the viewcolumn name
   * @param sortable - is it sortable
   */
  public ViewColumn(String name, boolean sortable)
  {
    setName(name);
    setSortable(sortable);
  }

  /**
   * A constructor defining a Viewcolumn.
   * @param name  - the viewcolumn name
   * @param sortable - is it sortable
   * @param format - the column format
   */
  public ViewColumn(String name, boolean sortable, String format)
  {
    setName(name);
    setFormat(format);
    setSortable(sortable);
  }

  /**
   * Sets the name attribute of the ViewColumn object
   * @param name  - The new name value
   */
  public void setName(String name)
  {
    this.m_name =name;
  }

  /**
   * Sets the sortable attribute of the ViewColumn object
   * @param sortable
   */
  public void setSortable(boolean sortable)
  {
    this.m_sortable = sortable;;
  }

  /**
   * Sets the format attribute of the ViewColumn object
   * @param format
   */
  public void setFormat(String format)
  {
    this.m_format = format;
  }
  
  /**
   * Gets the name attribute of the ViewColumn object.
   * @return The name value.
   */
  public String getName()
  {
    return m_name;
  }


  /**
   * Is field sortable?
   * @return Sortable flag.
   */
  public boolean isSortable()
  {
    return m_sortable;
  }

  /**
   * Gets the string representation of the object
   * @return The string representation.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("{name=");
    sb.append(m_name);
    sb.append(",sort=");
    sb.append(String.valueOf(m_sortable));
    sb.append(",format=");
    sb.append(m_format);
    sb.append("}");
    return sb.toString();
  }
}
