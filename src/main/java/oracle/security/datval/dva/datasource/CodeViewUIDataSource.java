package oracle.security.datval.dva.datasource;

/**
 * Data source for table UI.
 * 
 */

public class CodeViewUIDataSource extends BaseUIDataSource
{
  /**
   * Construct a UI data source for the given code view data source.
   * 
   */
  public CodeViewUIDataSource(CodeViewDataSource codeViewDataSource)
  {
    super(codeViewDataSource);
    indexOfFirstVisibleRow = 0;
  }

  public Object getDataAt(int row, int col)
  {
     // Columns beyond the visible column count fall back to the first column.
     if(col >= getTableDataSource().getColumnCount())
       col=0;

    return super.getDataAt(row, col);
  }

  public String getFormValueName(int viewIndex)
  {
    return "CodeView";
  }

  public CodeViewDataSource getTableDataSource()
  {
    // The cast holds only because the constructor accepts a CodeViewDataSource.
    return (CodeViewDataSource)getTwoDDataSource();
  }

}
