package oracle.security.datval.dva.datasource;

/**
 * UI data source for RoleView.
 */
public class RoleViewUIDataSource
  extends BaseUIDataSource
{
  /**
   * Constructor.
   * @param dataSource
   */
  public RoleViewUIDataSource(RoleViewDataSource dataSource)
  {
    super(dataSource);
    // Rows are shown from the first one. Row offsets come from the data source's selected index.
    indexOfFirstVisibleRow = 0;
  }

  /**
   * Get the Object in the specified row and column.
   * @param row int
   * @param column int
   * @return Object
   */
  public Object getDataAt(int row, int column)
  {
    // Column numbers at or past the data source's column count are sent to column 0 rather than
    // passed on.
    if (column >= getTableDataSource().getColumnCount())
      column = 0; // out-of-range columns fall back to the first one
    return super.getDataAt(row, column);
  }

  /**
   * Get the form value name.
   * @param i int
   * @return String
   */
  public String getFormValueName(int i)
  {
    // The same name is returned for every index.
    return "RoleView";
  }

  /**
   * get data source.
   * @return RoleViewDataSource
   */
  public RoleViewDataSource getTableDataSource()
  {
    return (RoleViewDataSource) getTwoDDataSource();
  }
}
