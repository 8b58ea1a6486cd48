package oracle.security.datval.dva.datasource;

/**
 * Data source for table UI.
 * 
 */

public class AuditTrailUIDataSource extends BaseUIDataSource
{
  /**
   * Construct a UI data source for the given audit trail data source.
   * 
   */
  public AuditTrailUIDataSource(AuditTrailDataSource auditTrailDataSource)
  {
    super(auditTrailDataSource);
    indexOfFirstVisibleRow = 0;
  }

  /**
   * Every column posts under one form value name, whatever the view index.
   */
  public String getFormValueName(int viewIndex)
  {
    return "AuditTrail";
  }

  public AuditTrailDataSource getTableDataSource()
  {
    // The cast holds only because the constructor accepts an AuditTrailDataSource.
    return (AuditTrailDataSource)getTwoDDataSource();
  }

  public void setIndexOfFirstVisibleRow(int i)
  {
    // The base class moves the page first, then the same index is mirrored as the table data
    // source's selected row so both stay in step.
    super.setIndexOfFirstVisibleRow(i);

    getTableDataSource().setSelectedIndex(i);
  }

}
