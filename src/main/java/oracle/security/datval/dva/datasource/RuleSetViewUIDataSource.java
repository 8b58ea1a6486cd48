/*
 * Wraps a RuleSetViewDataSource for the UI layer through BaseUIDataSource. It starts at the first
 * row, sends any column request at or past the column count to column 0, and gives the form value
 * the name RuleSetView.
 */
package oracle.security.datval.dva.datasource;

public class RuleSetViewUIDataSource 
    extends BaseUIDataSource
{
    public RuleSetViewUIDataSource(RuleSetViewDataSource dataSource)
    {
        super(dataSource);
        indexOfFirstVisibleRow = 0;
    }

    public Object getDataAt(int row, int col)
    {
        if (col >= getTableDataSource().getColumnCount())
            col = 0;
        return super.getDataAt(row, col);
    }

    public String getFormValueName(int selectedIndex)
    {
        return "RuleSetView";
    }

    public RuleSetViewDataSource getTableDataSource()
    {
        return (RuleSetViewDataSource)getTwoDDataSource();
    }
}
