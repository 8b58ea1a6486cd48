/*
 * Wraps an IdentityViewDataSource for the UI, starting at the first row and sending any column
 * index past the visible count to column 0.
 */
package oracle.security.datval.dva.datasource;

public class IdentityViewUIDataSource extends BaseUIDataSource
{
  public IdentityViewUIDataSource(IdentityViewDataSource ds)
  {
    super(ds);

    indexOfFirstVisibleRow = 0;
  }

  public Object getDataAt(int rowIndex, int columnIndex)
  {
    // With two visible columns, for example, index 2 reads column 0.
    if (columnIndex >= getTableDataSource().getColumnCount())
    {
      columnIndex = 0;
    }
    return super.getDataAt(rowIndex, columnIndex);
  }

  public IdentityViewDataSource getTableDataSource()
  {
    return (IdentityViewDataSource) getTwoDDataSource();
  }

  public String getFormValueName(int columnIndex)
  {
    return "IdentityView";
  }
}
