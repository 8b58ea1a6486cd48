/*
 * Wraps a RealmViewDataSource for the UI layer, starting at the first row and naming its form
 * value RealmView.
 */
package oracle.security.datval.dva.datasource;

public class RealmViewUIDataSource extends BaseUIDataSource
{

	public Object getDataAt(int i, int j)
	{
		// Column indices at or past the column count fall back to column 0.
		if (j >= getTableDataSource().getColumnCount())
			j = 0;

		return super.getDataAt(i, j);
	}

	public String getFormValueName(int row)
	{
		return "RealmView";
	}

	public RealmViewDataSource getTableDataSource()
	{
		return (RealmViewDataSource)getTwoDDataSource();
	}

	public RealmViewUIDataSource(RealmViewDataSource realmViewDataSource)
	{
		super(realmViewDataSource);
		indexOfFirstVisibleRow = 0;
	}
}
