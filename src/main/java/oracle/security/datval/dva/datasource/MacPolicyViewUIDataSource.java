/*
 * Wraps a MacPolicyViewDataSource for the UI layer, starting at the first row and substituting
 * column 0 for out-of-range column indexes.
 */
package oracle.security.datval.dva.datasource;

public class MacPolicyViewUIDataSource extends BaseUIDataSource
{
  public MacPolicyViewUIDataSource(
    MacPolicyViewDataSource tDataSource)
  {
    super(tDataSource);
    indexOfFirstVisibleRow = 0;
  }

  public Object getDataAt(int rowIndex, int colIndex)
  {
    // A column index at or past the table's column count is read as column 0.
    if (colIndex >= getTableDataSource().getColumnCount())
      colIndex = 0;

    return super.getDataAt(rowIndex, colIndex);
  }

  public String getFormValueName(int type)
  {
      return "MacPolicyView";
  }

  public MacPolicyViewDataSource getTableDataSource()
  {
    return (MacPolicyViewDataSource) getTwoDDataSource();
  }

}
