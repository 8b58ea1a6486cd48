package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.DbaAuditTrail;
import oracle.sysman.emSDK.util.jdk.NLSUtil;

/**
 * Data source for DbaAuditTrail (the database audit trail rows of policy and structure changes)
 */
public class DbaAuditTrailDataSource extends BaseDataSource {
	private int m_rowCount = 0;
	/**
	 * Offset added to every row asked of getDataAt; set through setSelectedIndex.
	 */
	private int m_rowIndex = 0;
	/**
	 * Defaults to all table columns. The constructor replaces it with the size of the view list
	 * when one is given.
	 */
	private int m_viewCount = COLUMN_NAMES.length;	// Number of visible column
	private ArrayList m_viewColumnList;		// Selected list of column
	private ArrayList m_objects = null;		// DbaAuditTrail object list

	private boolean m_hasViewList = false;
	private int[] m_viewListIndex;			// Array mapping from viewIndex to tableIndex

	/**
	 * getFieldValue and getDataAt depend on this matching the position of "TIMESTAMP" in
	 * COLUMN_NAMES.
	 */
	public static final int INDEX_TIMESTAMP = 4;

	/**
	 * The list is kept by reference, not copied; sort() reorders this same list.
	 */
	public DbaAuditTrailDataSource(ArrayList objects, ArrayList columnList)
	{
		m_objects = objects;
		// objects must not be null. The count is taken once here and bounds getDataAt and
		// setSelectedIndex, while getRowCount reads the live size.
		m_rowCount = m_objects.size();

		m_viewColumnList = columnList;
		// A null columnList shows all columns in COLUMN_NAMES order, with view index equal to
		// table index.
		m_hasViewList = (columnList != null);

		if (m_hasViewList)
		{
			m_viewCount = m_viewColumnList.size();
			m_viewListIndex = new int[m_viewCount];

			for (int i = 0; i < m_viewCount; i++)
			{
				ViewColumn col = (ViewColumn) m_viewColumnList.get(i);

				// A name missing from COLUMN_INDEX_MAP throws NullPointerException here.
				Integer integer = (Integer) COLUMN_INDEX_MAP.get(col.getName());
				// View index to table index; a view list of USERNAME, TIMESTAMP gives {1, 4}.
				m_viewListIndex[i] = integer.intValue();

				// Sortable view columns get state 1, sortable but not currently sorted.
				if (col.isSortable())
				{
					// Sort states: 0 until set, 1 sortable but unsorted, 2 ascending, 3
					// descending.
					COLUMN_SORT[m_viewListIndex[i]] = 1;
				}
			}
		}
	}

	public ArrayList getObjects()
	{
		return m_objects;
	}

	// Return the total number of columns displayed to user
	public int getColumnCount()
	{
		return m_viewCount;
	}

	// Return the index of Column in COLUMN array, accounting for possible custom view
	private int getColumnIndex(int viewIndex)
	{
		if (m_hasViewList)
			return m_viewListIndex[viewIndex];
		else
			return viewIndex;
	}

	// Return the column names of the View columns; slots past the visible columns stay null
	public String[] getColumnNames()
	{
		if (m_hasViewList)
		{
			ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
			String[] names = new String[COLUMN_NAMES.length];

			for (int i = 0; i < m_viewCount; i++)
			{
				// A column name with no resource key throws MissingResourceException.
				names[i] = bundle.getString(COLUMN_NAMES[getColumnIndex(i)]);
			}
			return names;
		}
		else
		{
			return getDefaultColumnNames();
		}
	}

	public String[] getDefaultColumnNames()
	{
		ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
		String[] names = new String[COLUMN_NAMES.length];
		for (int i = 0; i < COLUMN_NAMES.length; i++)
		{
			names[i] = bundle.getString(COLUMN_NAMES[i]);
		}
		return names;
	}

	// Set descending sorted column, without reordering the rows
	public void setDescSortedColumn(int viewIndex)
	{
		COLUMN_SORT[getColumnIndex(viewIndex)] = 3;
	}

	// Return the sorting status of a column
	public int getColumnSortingStatus(int viewIndex)
	{
		return COLUMN_SORT[getColumnIndex(viewIndex)];
	}

	public int getRowCount()
	{
		return m_objects == null ? 0 : m_objects.size();
	}

	/**
	 * Rows are addressed relative to the selected index. An index outside 0..m_rowCount-1
	 * returns null. TIMESTAMP is returned as text formatted for the locale.
	 */
	public Object getDataAt(int row, int viewIndex)
	{
		// With selected index 20, row 3 reads list element 23.
		int i = m_rowIndex + row;

		if (i < m_rowCount && i >= 0)
		{
			int j = getColumnIndex(viewIndex);
			Object value = getFieldValue((DbaAuditTrail) m_objects.get(i), j);

			if (j == INDEX_TIMESTAMP && value != null)
			{
				// The view gets text, while sorting compares the raw Date, so order follows time
				// rather than the formatted string.
				return NLSUtil.getFormattedDate(getLocale(), (Date) value);
			}
			return value;
		}
		return null;
	}

	// The value of one table column; the order matches COLUMN_NAMES
	private static Object getFieldValue(DbaAuditTrail trail, int j)
	{
		switch (j)
		{
			case 0: return trail.getOsUsername();
			case 1: return trail.getUsername();
			case 2: return trail.getUserhost();
			case 3: return trail.getTerminal();
			case INDEX_TIMESTAMP: return trail.getTimestamp();
			case 5: return trail.getOwner();
			case 6: return trail.getObjName();
			case 7: return trail.getAction();
			case 8: return trail.getActionName();
			case 9: return trail.getNewOwner();
			case 10: return trail.getNewName();
			case 11: return trail.getObjPrivilege();
			case 12: return trail.getSysPrivilege();
			case 13: return trail.getAdminOption();
			case 14: return trail.getGrantee();
			case 15: return trail.getAuditOption();
			case 16: return trail.getSesActions();
			case 17: return trail.getLogoffTime();
			case 18: return trail.getLogoffLread();
			case 19: return trail.getLogoffPread();
			case 20: return trail.getLogoffLwrite();
			case 21: return trail.getLogoffDlock();
			case 22: return trail.getCommentText();
			case 23: return trail.getSessionid();
			case 24: return trail.getEntryid();
			case 25: return trail.getStatementid();
			case 26: return trail.getReturncode();
			case 27: return trail.getPrivUsed();
			case 28: return trail.getClientId();
			case 29: return trail.getEcontextId();
			case 30: return trail.getSessionCpu();
			case 31: return trail.getExtendedTimestamp();
			case 32: return trail.getProxySessionid();
			case 33: return trail.getGlobalUid();
			case 34: return trail.getInstanceNumber();
			case 35: return trail.getOsProcess();
			case 36: return trail.getTransactionid();
			case 37: return trail.getScn();
			case 38: return trail.getSqlBind();
			case 39: return trail.getSqlText();
			default: return null;
		}
	}

	// Row comparator. Used to sort the table; null values sort last ascending, first descending
	class RowComparator implements Comparator
	{
		private int columnIndex;	// table index, already mapped from the view index
		private boolean ascending;

		public RowComparator(int columnIndex, boolean ascending)
		{
			this.columnIndex = columnIndex;
			this.ascending = ascending;
		}

		public int compare(Object obj1, Object obj2)
		{
			// Fields are compared raw; a field value that is not Comparable throws
			// ClassCastException.
			Comparable v1 = (Comparable) getFieldValue((DbaAuditTrail) obj1, columnIndex);
			Comparable v2 = (Comparable) getFieldValue((DbaAuditTrail) obj2, columnIndex);
			if (v1 == null)
			{
				// Only the sign matters: an ascending sort puts null rows after all others, a
				// descending one before.
				return v2 == null ? 0 : (ascending ? 9999 : -9999);
			}
			if (v2 == null)
			{
				return ascending ? -9999 : 9999;
			}
			// Descending swaps the operands rather than negating the result.
			return ascending ? v1.compareTo(v2) : v2.compareTo(v1);
		}
	}

	public void sort(final int viewIndex, boolean ascending)
	{
		int index = getColumnIndex(viewIndex);

		// Collections.sort is stable and reorders the list passed to the constructor in place; the
		// selected index is left as it was.
		Collections.sort(m_objects, new RowComparator(index, ascending));

		// Update sort indicator for all columns
		for (int i = 0; i < COLUMN_SORT.length; i++)
		{
			// Every column, sortable or not, is reset to 1 before the sorted one is marked.
			COLUMN_SORT[i] = 1;
		}

		// Set sort indicator for sorted column
		COLUMN_SORT[index] = ascending ? 2 : 3;
	}

	public void setSelectedIndex(int index)
	{
		// Out-of-range indexes are ignored and keep the previous selection.
		if ((index < m_rowCount) && (index >= 0))
		{
			m_rowIndex = index;
		}
	}

	// Column names in the underlying table, also the resource keys of the headers
	public static final String[] COLUMN_NAMES = { "OS_USERNAME", "USERNAME", "USERHOST", "TERMINAL",
			"TIMESTAMP", "OWNER", "OBJ_NAME", "ACTION", "ACTION_NAME", "NEW_OWNER", "NEW_NAME",
			"OBJ_PRIVILEGE", "SYS_PRIVILEGE", "ADMIN_OPTION", "GRANTEE", "AUDIT_OPTION",
			"SES_ACTIONS", "LOGOFF_TIME", "LOGOFF_LREAD", "LOGOFF_PREAD", "LOGOFF_LWRITE",
			"LOGOFF_DLOCK", "COMMENT_TEXT", "SESSIONID", "ENTRYID", "STATEMENTID", "RETURNCODE",
			"PRIV_USED", "CLIENT_ID", "ECONTEXT_ID", "SESSION_CPU", "EXTENDED_TIMESTAMP",
			"PROXY_SESSIONID", "GLOBAL_UID", "INSTANCE_NUMBER", "OS_PROCESS", "TRANSACTIONID",
			"SCN", "SQL_BIND", "SQL_TEXT" };

	// Sort status of the column, per instance
	private int[] COLUMN_SORT = new int[COLUMN_NAMES.length];

	/**
	 * Maps a view column name (the column name itself) to its table index.
	 */
	public static final HashMap COLUMN_INDEX_MAP = new HashMap();

	/**
	 * Runs after COLUMN_NAMES and COLUMN_INDEX_MAP are initialized, since both are declared above
	 * it.
	 */
	static
	{
		for (int i = 0; i < COLUMN_NAMES.length; i++)
		{
			// Each name maps to its position, e.g. "TIMESTAMP" to 4, the value of INDEX_TIMESTAMP.
			COLUMN_INDEX_MAP.put(COLUMN_NAMES[i], new Integer(i));
		}
	}

}
