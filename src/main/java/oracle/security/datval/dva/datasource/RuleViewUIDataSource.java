package oracle.security.datval.dva.datasource;

/**
 * RuleView DatasourceUI.
 * <p>
 */
public class RuleViewUIDataSource extends BaseUIDataSource {

    /**
     * Display always starts at the first row.
     */
    public RuleViewUIDataSource(RuleViewDataSource dataSource) {
        super(dataSource);
        indexOfFirstVisibleRow = 0;
    }

    /**
     * Any column index at or past the table's column count is redirected to column 0 instead of
     * failing.
     */
    public Object getDataAt (int index, int column)
    {
        // columns beyond the table's column count fall back to the first column
        if (column >= getTableDataSource().getColumnCount())
            column = 0;
        return super.getDataAt(index, column);
    }

    /**
     * The same form value name is returned for every row.
     */
    public String getFormValueName (int index) {
        return "RuleView";
    }

    /**
     * The cast assumes the wrapped source is the RuleViewDataSource passed to the constructor.
     */
    public RuleViewDataSource getTableDataSource() {
        return (RuleViewDataSource)getTwoDDataSource();
    }

}
