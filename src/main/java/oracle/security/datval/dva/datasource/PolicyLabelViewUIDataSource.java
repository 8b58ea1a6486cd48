package oracle.security.datval.dva.datasource;

/**
 * UI wrapper around PolicyLabelViewDataSource that starts display at the first row.
 */
public class PolicyLabelViewUIDataSource extends BaseUIDataSource {

    /**
     * Constructor for PolicyLabelViewUIDataSource passes the table data source to the base datasource
     * @param tabledatasource
     */
    public PolicyLabelViewUIDataSource(PolicyLabelViewDataSource tabledatasource)
    {
        super(tabledatasource);
		this.indexOfFirstVisibleRow = 0;
    }

    /**
     * Get data value for the given row and column; columns beyond the column count fall back to the first column
     * @param row
     * @param col
     * @return
     */
    @Override
    public Object getDataAt(int row, int col)
    {
         // A column at or beyond the table's column count is redirected to column 0 rather than
         // passed to the base class.
         if (col >= getTableDataSource().getColumnCount() )  {
			 col = 0;
		 }
         return super.getDataAt(row, col);
    }
    /**
     * Returns the name that guarantees uniqueness for form elements
     * @param row the table row
     * @return the name of a form element
     */
    public String getFormValueName(final int row)
    {
		// The same name is returned for every row, so the row argument has no effect.
		return "PolicyLabelView";
    }

    /**
     * Return the table datasource associate with this datasource
     * @return
     */
    public PolicyLabelViewDataSource getTableDataSource()
    {
        return (PolicyLabelViewDataSource) this.getTwoDDataSource();
    }

}
