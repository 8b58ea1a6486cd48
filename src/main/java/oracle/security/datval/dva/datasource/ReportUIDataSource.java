/*
 * Binds a ReportDataSource to the base UI data source, exposing it typed and naming its form value
 * Report.
 */
package oracle.security.datval.dva.datasource;

public class ReportUIDataSource extends BaseUIDataSource
{
	public String getFormValueName(int row)
	{
		return "Report";
	}

	public ReportDataSource getTableDataSource()
	{
		return (ReportDataSource)getTwoDDataSource();
	}

	public ReportUIDataSource(ReportDataSource reportDataSource)
	{
		super (reportDataSource);
	}
}
