/*
 * Wraps a FactorLinkViewDataSource for the UI layer, starting at the first row and naming its form
 * value FactorLinkView.
 */
package oracle.security.datval.dva.datasource;

public class  FactorLinkViewUIDataSource extends BaseUIDataSource
{
	public FactorLinkViewUIDataSource(FactorLinkViewDataSource t)
    {
		super(t);
        indexOfFirstVisibleRow = 0;
    }
	
    public Object getDataAt(int row, int col)
    {
        // A column past the data source's column count falls back to column 0.
        if (col >= getTableDataSource().getColumnCount())
        { 
            col = 0;
        }
        return super.getDataAt(row,col);
    }

    public String getFormValueName( int i )
    {
        return "FactorLinkView";
    }

    public FactorLinkViewDataSource getTableDataSource()
    {
         return (FactorLinkViewDataSource)getTwoDDataSource();
    }

}
