/*
 * Feeds a table from a ReportDefinition: its column definitions give the column count, labels and
 * record field names, and its records are the rows. Sort state is kept on each ReportColumn (1
 * unsorted, 2 ascending, 3 descending), so it lives in the definition rather than in this object,
 * and the constructor resets every column to 1. getDataAt reads one record field at the selected
 * index plus an offset and localizes issue_type values, while sort and resort reorder the record
 * list in place.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.report.ReportColumn;
import oracle.security.datval.report.ReportDefinition;
import oracle.security.datval.report.ReportRecord;

public class ReportDataSource extends BaseDataSource
{
	private int m_rowIndex = 0;
	private int m_rowCount = 0;

	private int m_viewCount = 0;

    private ArrayList m_viewColumnList;

    private ArrayList m_objects = null;

	private ReportDefinition m_definition;

	public ReportDataSource (ReportDefinition definition)
	{
		m_definition = definition;
		m_objects = m_definition.getRecords();
		// The row count is set here and updated by setObjects when the list is replaced.
		m_rowCount = m_objects.size();
		m_viewCount = m_definition.getColumnDefs().size();
		for (int i = 0; i < m_viewCount; i++)
		{
			ReportColumn rc = (ReportColumn)m_definition.getColumnDefs().get(i);
			rc.setSorted (1);
		}
	}

	public ReportDefinition getReportDefinition()
	{
		return m_definition;
	}

	/**
	 * resort goes through sort, which reorders the new list and rewrites every column flag.
	 */
	public void setObjects(ArrayList objects)
	{
		m_objects = objects;
		m_rowCount = m_objects.size();
		resort();
	}

	public ArrayList getObjects()
	{
		return m_objects;
	}

	public int getColumnCount()
	{
		return m_viewCount;
	}

	/**
	 * Every column reports type 0.
	 */
	public int getColumnType(int i)
	{
		return 0;
	}

	public String[] getColumnNames()
	{
		String[] columnLabel = new String[m_viewCount];
		for (int i = 0; i < m_viewCount; i++)
			columnLabel[i] = ((ReportColumn)m_definition.getColumnDefs().get(i)).getLabel();
		return columnLabel;
	}

	/**
	 * Marks column i ascending without sorting or clearing other flags.
	 */
	public void setSortedColumn(int i)
	{
		ReportColumn rc = (ReportColumn)m_definition.getColumnDefs().get(i);
		rc.setSorted (2);
	}

	public int getColumnSortingStatus(int i)
	{
		ReportColumn rc = (ReportColumn)m_definition.getColumnDefs().get(i);
		return rc.getSorted();
	}

	public int getRowCount()
	{
		return m_rowCount;
	}

	public void setDataAt(int i, int j, Object obj)
	{
	}

	public boolean isReadOnly(int i, int j)
	{
		return true;
	}

	class RowComparator implements Comparator
	{
		private int columnIndex;
		private boolean ascending;
		private ReportColumn column;

		public RowComparator(int columnIndex, boolean ascending)
		{
			this.columnIndex = columnIndex;
			this.ascending = ascending;
			// The column definition is fetched once per comparator, so an out-of-range index fails
			// here before any sorting starts.
			this.column = (ReportColumn)m_definition.getColumnDefs().get(columnIndex);
		}

		public int compare(Object o1, Object o2)
		{
			ReportRecord r1 = (ReportRecord)o1;
			ReportRecord r2 = (ReportRecord)o2;

			// Values are cast to String, so a non-String value throws ClassCastException. Nulls go
			// last ascending and first descending; e.g., ascending over "b", null, "a" gives "a",
			// "b", null.
			String value1 = (String)r1.get(column.getField());
			String value2 = (String)r2.get(column.getField());
			if (value1 == null && value2 == null)
				return 0;

			if (ascending)
			{
				if (value1 == null)
					return 9999;
				else
				if (value2 == null)
					return -9999;
				return value1.compareTo (value2);
			}

			if (value1 == null)
				return -9999;
			else
			if (value2 == null)
				return 9999;
			return value2.compareTo (value1);
		}

		public boolean equals(Object obj)
		{
			if (!(obj instanceof RowComparator))
				return false;
			RowComparator comp = (RowComparator)obj;
			return (comp.columnIndex == columnIndex &&
					comp.ascending == ascending);
		}
	}

	public void sort(int columnIndex, boolean ascending)
	{
		Collections.sort (m_objects,
	                      new RowComparator(columnIndex, ascending));

		// Example: with three columns, sort(1, false) leaves the flags at 1, 3, 1.
		for(int i=0; i<m_viewCount; i++)
		{
			ReportColumn rc = (ReportColumn)m_definition.getColumnDefs().get(i);
			rc.setSorted(1);
		}

		//reset sort arrow direction for sorted column to new order
		ReportColumn rc = (ReportColumn)m_definition.getColumnDefs().get(columnIndex);
		rc.setSorted(ascending?2:3);
	}

	/**
	 * The first column whose flag is not 1 is reapplied, and only a flag of 2 means ascending.
	 */
	private void resort()
	{
		for(int i=0; i<m_viewCount; i++)
		{
			ReportColumn rc = (ReportColumn)m_definition.getColumnDefs().get(i);
			if(rc.getSorted() != 1)
			{
				sort(i, rc.getSorted()==2);
				break;
			}
		}
	}

	public int getSelectedIndex()
	{
		return m_rowIndex;
	}

	public void setSelectedIndex(int selectedIndex)
	{
		// Out-of-range values, including every index when there are no rows, are ignored and the
		// previous index is kept.
		if (selectedIndex < m_rowCount && selectedIndex >= 0)
			m_rowIndex = selectedIndex;
	}

	public Object getDataAt(int i, int j)
	{
		//i:row, j:col
		int rowIndex = m_rowIndex + i;
		// Offsets that land outside the rows give null instead of an exception.
		if (rowIndex >= m_rowCount || rowIndex < 0)
			return null;
		ReportRecord record = (ReportRecord)m_objects.get(rowIndex);
		ReportColumn column = (ReportColumn)m_definition.getColumnDefs().get(j);
		String field = column.getField();
		// issue_type values are themselves bundle keys; a missing key is logged to standard error
		// and the raw value is shown.
		if (field.equals ("issue_type"))
		{
			String issueType = (String)record.get (field);
			try
			{
				ResourceBundle res = ResourceBundle.getBundle (DataVaultMsg.class.getName(),getLocale());
				return res.getString (issueType);
			}
			catch (MissingResourceException mre)
			{
				System.err.println ("missing resource for report "+m_definition.getName()+":"+issueType);
				return issueType;
			}
		}
		return record.get (field);
	}
}
