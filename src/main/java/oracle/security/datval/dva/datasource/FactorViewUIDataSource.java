/*
 * Wraps a FactorViewDataSource for the UI, mapping any column index at or past the table's column
 * count to column 0 before the base getDataAt reads it.
 */
package oracle.security.datval.dva.datasource;

public class FactorViewUIDataSource extends BaseUIDataSource {

    public FactorViewUIDataSource(FactorViewDataSource dataSource) {
		super(dataSource);
		indexOfFirstVisibleRow = 0;
	}
	
	@Override
	public Object getDataAt(int row, int col) {
		if (col >= getTableDataSource().getColumnCount())
			col = 0;
		return super.getDataAt(row, col);
	}
	 public String getFormValueName(int col) {
 		 return "FactorView";
	 }
	
	public FactorViewDataSource getTableDataSource() {
		return (FactorViewDataSource)getTwoDDataSource();
    }


}
