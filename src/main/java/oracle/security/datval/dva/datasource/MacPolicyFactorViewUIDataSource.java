/*
 * Wraps a MacPolicyFactorViewDataSource for the UI layer and maps out-of-range columns to ID.
 */
package oracle.security.datval.dva.datasource;

public class MacPolicyFactorViewUIDataSource extends BaseUIDataSource
{

  public MacPolicyFactorViewUIDataSource( MacPolicyFactorViewDataSource ds )
  {
    super( ds );
    indexOfFirstVisibleRow = 0;
  }

  public Object  getDataAt ( int row,  int col )
  {
    // For example, with two visible columns, col 5 becomes 0 before the superclass reads the cell.
    if ( col >= getTableDataSource().getColumnCount() )
    {
      col = MacPolicyFactorViewDataSource.INDEX_ID;
    }
    return super.getDataAt(row,col);
  }

  public String getFormValueName( int selectedIndex)
  {
    // The same name is returned whatever the selected index.
    return "MacPolicyFactorView";
  }

  public MacPolicyFactorViewDataSource getTableDataSource()
  {
    return (MacPolicyFactorViewDataSource)getTwoDDataSource();
  }

}
