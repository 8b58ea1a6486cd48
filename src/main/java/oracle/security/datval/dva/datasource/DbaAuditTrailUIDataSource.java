/*
 * Wraps a DbaAuditTrailDataSource for the UI layer, names form values DbaAuditTrail, and passes
 * each new first visible row to the wrapped source.
 */
package oracle.security.datval.dva.datasource;

/**
 *  This is a UI wrapper for the audit trail table.
 *
 *
 */
public class DbaAuditTrailUIDataSource extends BaseUIDataSource
{
    // -------------------------------------------------------
    // Constructor
    // -------------------------------------------------------

    public DbaAuditTrailUIDataSource(DbaAuditTrailDataSource tds)
    {
        super(tds);

        this.indexOfFirstVisibleRow = 0;
    }

    public String getFormValueName(int i)
    {
        return ("DbaAuditTrail");
    }

    public DbaAuditTrailDataSource getTableDataSource()
    {
        return (DbaAuditTrailDataSource) getTwoDDataSource();
    }

    public void setIndexOfFirstVisibleRow(int i)
    {
        super.setIndexOfFirstVisibleRow(i);

        // Hands the same row number to the table source as its selected index, after the base
        // class has recorded it.
        getTableDataSource().setSelectedIndex(i);
    }
}
