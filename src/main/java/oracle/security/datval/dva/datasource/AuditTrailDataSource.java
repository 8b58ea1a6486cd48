/*
 * Adapts a list of AuditTrail rows to a column-oriented table model, with an optional column
 * subset, localized headers and per-column sorting. The constructor takes the row list and an
 * optional list of ViewColumn entries. When that list is given, each view position is mapped
 * through COLUMN_INDEX_MAP to a fixed table index, and the view-indexed methods translate through
 * getColumnIndex before touching COLUMN_TYPES, COLUMN_NAMES or COLUMN_SORT. getDataAt reads one
 * AuditTrail field at the selected offset plus the row. sort() orders the list with the inner
 * RowComparator and records the sorted column in the per-instance COLUMN_SORT array, and
 * setObjects replays that recorded state through resort when new rows arrive.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.AuditTrail;
import oracle.sysman.emSDK.util.jdk.NLSUtil;

/**
 * Data source for AuditTrail
 */
public class AuditTrailDataSource extends BaseDataSource {
	/**
	 * Row count cached from the list. getDataAt checks bounds against this value rather than the
	 * live list size, so it must be refreshed whenever m_objects changes, as the constructor and
	 * setObjects do.
	 */
	private int m_rowCount = 0;
	/**
	 * Offset that getDataAt adds to each row index. It starts at 0, and setSelectedIndex only
	 * accepts values from 0 to m_rowCount - 1.
	 */
	private int m_rowIndex = 0;
	/**
	 * Defaults to 33, the number of COLUMN_NAMES entries and INDEX_ constants, which is the column
	 * count when no view list is given. The constructor replaces it with the view list size
	 * otherwise.
	 */
	private int m_viewCount = 33;			// Number of visible column
	/**
	 * Holds ViewColumn entries in display order; only the constructor reads it.
	 */
	private ArrayList m_viewColumnList;		// Selected list of column
	/**
	 * Must be non-null at construction because the constructor calls size() on it. setObjects may
	 * later set it to null, in which case getRowCount reports 0.
	 */
	private ArrayList m_objects = null;		// AuditTrail object list
	
	/**
	 * True only when a column list was passed to the constructor. It selects between translating
	 * view indexes and using them directly as table indexes.
	 */
	private boolean m_hasViewList = false;
	/**
	 * Entry i is the table index of view column i; for example, a view list of USERNAME then
	 * TIMESTAMP gives {2, 5}. It stays null without a view list, and getColumnIndex does not read
	 * it then.
	 */
	private int[] m_viewListIndex;			// Array mapping from viewIndex to tableIndex

	// indexes of the actual columns
	public static final int INDEX_ID = 0;
	public static final int INDEX_OS_USERNAME = 1;
	public static final int INDEX_USERNAME = 2;
	public static final int INDEX_USERHOST = 3;
	public static final int INDEX_TERMINAL = 4;
	/**
	 * The only column that getDataAt formats instead of returning the getter value as is.
	 */
	public static final int INDEX_TIMESTAMP = 5;
	public static final int INDEX_OWNER = 6;
	public static final int INDEX_OBJ_NAME = 7;
	public static final int INDEX_ACTION = 8;
	public static final int INDEX_ACTION_NAME = 9;
	public static final int INDEX_ACTION_OBJECT_ID = 10;
	public static final int INDEX_ACTION_OBJECT_NAME = 11;
	public static final int INDEX_ACTION_COMMAND = 12;
	public static final int INDEX_AUDIT_OPTION = 13;
	public static final int INDEX_RULE_SET_ID = 14;
	public static final int INDEX_RULE_SET_NAME = 15;
	public static final int INDEX_RULE_ID = 16;
	public static final int INDEX_RULE_NAME = 17;
	public static final int INDEX_FACTOR_CONTEXT = 18;
	public static final int INDEX_COMMENT_TEXT = 19;
	public static final int INDEX_SESSIONID = 20;
	public static final int INDEX_ENTRYID = 21;
	public static final int INDEX_STATEMENTID = 22;
	public static final int INDEX_RETURNCODE = 23;
	public static final int INDEX_EXTENDED_TIMESTAMP = 24;
	public static final int INDEX_PROXY_SESSIONID = 25;
	public static final int INDEX_GLOBAL_UID = 26;
	public static final int INDEX_INSTANCE_NUMBER = 27;
	public static final int INDEX_OS_PROCESS = 28;
	public static final int INDEX_CREATED_BY = 29;
	public static final int INDEX_CREATE_DATE = 30;
	public static final int INDEX_UPDATED_BY = 31;
	/**
	 * INDEX_UPDATE_DATE is the last table index, 32, and the constants run from 0 without gaps, so
	 * every per-column array holds 33 entries. A new column needs matching entries in
	 * COLUMN_TYPES, COLUMN_NAMES, COLUMN_SORT, COLUMN_INDEX_MAP, getDataAt and RowComparator.
	 */
	public static final int INDEX_UPDATE_DATE = 32;



	/**
	 * Precondition: objects must be non-null. With a column list, each ViewColumn name must be a
	 * key of COLUMN_INDEX_MAP; an unknown name yields a null lookup, and intValue then throws
	 * NullPointerException. Duplicate names map two view positions to the same table index.
	 */
	public AuditTrailDataSource(ArrayList objects, ArrayList columnList)
	{
		// Keeps the caller's list itself, so later sorts reorder the caller's list too.
		m_objects = objects;
		m_rowCount = m_objects.size();

		m_viewColumnList = columnList;
		// A null list shows every table column in table order and leaves all COLUMN_SORT entries
		// at 0.
		m_hasViewList = (columnList != null);

		if (m_hasViewList)
		{
			// The view list size becomes the column count, so getColumnCount and getColumnNames
			// report only the chosen columns; an empty list gives zero columns.
			m_viewCount = m_viewColumnList.size();
			m_viewListIndex = new int[m_viewCount];

			for (int i = 0; i < m_viewCount; i++)
			{
				// Each entry must be a ViewColumn, or the cast throws ClassCastException.
				ViewColumn col = (ViewColumn) m_viewColumnList.get(i);

				Integer integer = (Integer) COLUMN_INDEX_MAP.get(col.getName());
				m_viewListIndex[i] = integer.intValue();

				// Sortable view columns get status 1. Every other column keeps 0 until sort() is
				// called, which sets every entry to 1.
				if (col.isSortable())
				{
					COLUMN_SORT[m_viewListIndex[i]] = 1;
				}
			}

		}

	}

	/**
	 * Replaces the rows. Going through this method, rather than changing the list directly,
	 * refreshes the cached count and the sort order.
	 */
	public void setObjects(ArrayList objects)
	{
		m_objects = objects;
		// Recomputes the cached count from the new list, giving 0 for null. m_rowIndex is kept, so
		// an offset beyond the new size makes getDataAt return null for every row.
		m_rowCount = getRowCount();
		// Reapplies the recorded sort so the new rows follow the order chosen earlier. When no
		// column has status 2 or 3, the list keeps the order it was given in.
		resort();
	}

	@Override
	public ArrayList getObjects()
	{
		// Returns the held list itself, so the caller sees later sorts.
		return m_objects;
	}

	// Return the total number of columns displayed to user
	public int getColumnCount()
	{
		// Either 33 or the size of the view list passed to the constructor.
		return m_viewCount;
	}

	// Return the index of Column in COLUMN array, accounting for possible custom view
	private int getColumnIndex(int viewIndex)
	{
		// Example: with a view table of {2, 5}, view index 1 gives 5 (TIMESTAMP); without a view
		// list, index 1 stays 1. A view index past the view list throws
		// ArrayIndexOutOfBoundsException.
		if (m_hasViewList)
			return m_viewListIndex[viewIndex];
		else
			return viewIndex;
	}

	// Return the column type of the a View column

	public int getColumnType(int viewIndex)
	{
		// The type code is read from COLUMN_TYPES by table index, so in the {2, 5} example view
		// column 1 returns COLUMN_TYPES[5].
		return COLUMN_TYPES[getColumnIndex(viewIndex)];
	}

	// Return the column name of a View column
	public String[] getColumnNames()
	{
		if (m_hasViewList)
		{
			// Headers come from the resource bundle named after DataVaultMsg, in the locale from
			// getLocale. getString throws MissingResourceException when a key is absent.
			ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
			// The array is sized for all 33 table columns even when the view is shorter, so
			// positions from m_viewCount onward stay null. Callers should read only
			// getColumnCount() entries.
			String[] names = new String[COLUMN_NAMES.length];

			for (int i = 0; i < m_viewCount; i++)
			{
				int n = getColumnIndex(i);

				// A name equal to the empty string is copied as is and is not looked up in the
				// bundle.
				if (COLUMN_NAMES[n].equals(""))
				{
					names[i] = "";
				}

				else
				{
					names[i] = bundle.getString(COLUMN_NAMES[n]);
				}

			}

			return names;
		} else
		{
			// Without a view list, view positions equal table positions, so the full localized
			// list lines up.
			return getDefaultColumnNames();
		}

	}

	/**
	 * Localizes all 33 names in table order, whether or not a view list was given.
	 */
	public String[] getDefaultColumnNames()
	{
		ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
		String[] names = new String[COLUMN_NAMES.length];
		for (int i = 0; i < COLUMN_NAMES.length; i++)
		{
			if (COLUMN_NAMES[i].equals(""))
			{
				names[i] = "";
			}
			else
				names[i] = bundle.getString(COLUMN_NAMES[i]);
		}

		return names;
	}

	// Set ascending sorted column
	public void setSortedColumn(int viewIndex)
	{
		// Status codes in COLUMN_SORT: 0 is the initial value, 1 is set for sortable view columns
		// and by sort() for all columns, 2 means ascending and 3 means descending. Only this entry
		// changes, so another column already at 2 or 3 keeps its value, and resort then uses
		// whichever marked column has the lowest table index.
		COLUMN_SORT[getColumnIndex(viewIndex)] = 2;
	}

	// Set descending sorted column
	public void setDescSortedColumn(int viewIndex)
	{
		// Follows the same rule as setSortedColumn, but with value 3, which resort reads as
		// descending.
		COLUMN_SORT[getColumnIndex(viewIndex)] = 3;
	}

	// Implement BaseDataSource method
	// Return the sorting status of a column
	@Override
	public int getColumnSortingStatus(int viewIndex)
	{
		// Both branches read the same entry, because getColumnIndex already returns viewIndex
		// unchanged when there is no view list.
		if (m_hasViewList)

			return COLUMN_SORT[getColumnIndex(viewIndex)];

		else

			return COLUMN_SORT[viewIndex];

	}

	/**
	 * Unlike m_rowCount, this reads the live list size.
	 */
	public int getRowCount()
	{
		// A null list counts as zero rows instead of throwing.
		if (m_objects == null)
		{
			return 0;
		} else
		{
			return m_objects.size();
		}

	}

	/**
	 * Reads a cell relative to m_rowIndex. With m_rowIndex 10 and row 2 it reads element 12; with
	 * 40 rows cached, row 30 gives index 40 and returns null. A negative sum also returns null.
	 */
	public Object getDataAt(int row, int viewIndex)
	{
		int i = m_rowIndex + row;

		// The check uses the cached m_rowCount, so the list must not shrink unless setObjects is
		// called.
		if (i < m_rowCount && i >= 0)
		{

			// The element must be an AuditTrail, or the cast throws ClassCastException.
			AuditTrail trail = (AuditTrail) m_objects.get(i);

			// Return the requested data
			int j = getColumnIndex(viewIndex);

			// Each branch returns the AuditTrail getter for one table index. A table index with no
			// branch falls through to the null at the end.
			if (j == INDEX_ID)
			{
				return trail.getId();
			}
			else if (j == INDEX_OS_USERNAME)
			{
				return trail.getOsUsername();
			}
			else if (j == INDEX_USERNAME)
			{
				return trail.getUsername();
			}
			else if (j == INDEX_USERHOST)
			{
				return trail.getUserhost();
			}
			else if (j == INDEX_TERMINAL)
			{
				return trail.getTerminal();
			}
			else if (j == INDEX_TIMESTAMP)
			{
				Date ts = trail.getTimestamp();

				// A present timestamp is formatted by NLSUtil for the current locale, and a
				// missing one is returned as null. Other date columns, such as CREATE_DATE, are
				// returned unformatted.
				if (ts != null)
				{
					return NLSUtil.getFormattedDate(getLocale(), ts );
				}
				else
				{
					return ts;
				}
				
			}
			else if (j == INDEX_OWNER)
			{
				return trail.getOwner();
			}
			else if (j == INDEX_OBJ_NAME)
			{
				return trail.getObjName();
			}
			else if (j == INDEX_ACTION)
			{
				return trail.getAction();
			}
			else if (j == INDEX_ACTION_NAME)
			{
				return trail.getActionName();
			}
			else if (j == INDEX_ACTION_OBJECT_ID)
			{
				return trail.getActionObjectId();
			}
			else if (j == INDEX_ACTION_OBJECT_NAME)
			{
				return trail.getActionObjectName();
			}
			else if (j == INDEX_ACTION_COMMAND)
			{
				return trail.getActionCommand();
			}
			else if (j == INDEX_AUDIT_OPTION)
			{
				return trail.getAuditOption();
			}
			else if (j == INDEX_RULE_SET_ID)
			{
				return trail.getRuleSetId();
			}
			else if (j == INDEX_RULE_SET_NAME)
			{
				return trail.getRuleSetName();
			}
			else if (j == INDEX_RULE_ID)
			{
				return trail.getRuleId();
			}
			else if (j == INDEX_RULE_NAME)
			{
				return trail.getRuleName();
			}
			else if (j == INDEX_FACTOR_CONTEXT)
			{
				return trail.getFactorContext();
			}
			else if (j == INDEX_COMMENT_TEXT)
			{
				return trail.getCommentText();
			}

			else if (j == INDEX_SESSIONID)
			{
				return trail.getSessionid();
			}
			else if (j == INDEX_ENTRYID)
			{
				return trail.getEntryid();
			}
			else if (j == INDEX_STATEMENTID)
			{
				return trail.getStatementid();
			}
			else if (j == INDEX_RETURNCODE)
			{
				return trail.getReturncode();
			}
			else if (j == INDEX_EXTENDED_TIMESTAMP)
			{
				return trail.getExtendedTimestamp();
			}
			else if (j == INDEX_PROXY_SESSIONID)
			{
				return trail.getProxySessionid();
			}
			else if (j == INDEX_GLOBAL_UID)
			{
				return trail.getGlobalUid();
			}
			else if (j == INDEX_INSTANCE_NUMBER)
			{
				return trail.getInstanceNumber();
			}
			else if (j == INDEX_OS_PROCESS)
			{
				return trail.getOsProcess();
			}
			else if (j == INDEX_CREATED_BY)
			{
				return trail.getCreatedBy();
			}
			else if (j == INDEX_CREATE_DATE)
			{
				return trail.getCreateDate();
			}
			else if (j == INDEX_UPDATED_BY)
			{
				return trail.getUpdatedBy();
			}
			else if (j == INDEX_UPDATE_DATE)
			{
				return trail.getUpdateDate();
			}
		}
		// Returned both for rows outside the cached range and for unmatched table indexes, so
		// callers cannot tell an empty field from an invalid cell.
		return null;
	}

	public void setDataAt(int rowIndex, int viewIndex, Object value)
	{
		// Replaces the whole row object at rowIndex with value, ignoring viewIndex and m_rowIndex.
		// The value must be an AuditTrail, because getDataAt and RowComparator both cast to it.
		m_objects.set(rowIndex, value);
	}

	// All columns are read only
	public boolean isReadOnly(int row, int viewIndex)
	{
		// Ignores both arguments.
		return true;
	}

	// Row comparator. Used to sort the table
	class RowComparator implements Comparator
	{
		/**
		 * A table index, not a view index. sort converts to it before constructing the comparator,
		 * and resort passes COLUMN_SORT positions directly.
		 */
		private int columnIndex;
		/**
		 * True orders values ascending with nulls last; false reverses the order and puts nulls
		 * first.
		 */
		private boolean ascending;

		public RowComparator(int columnIndex, boolean ascending)
		{
			this.columnIndex = columnIndex;
			this.ascending = ascending;
		}

		/**
		 * Each branch compares one AuditTrail field, using the field's own compareTo when both
		 * values are present and 9999 or -9999 when exactly one is null. Example for USERNAME with
		 * values "b", null and "a": ascending gives "a", "b", null, and descending gives null,
		 * "b", "a". Both arguments must be non-null.
		 */
		@SuppressWarnings({ "unchecked" })
		public int compare(Object obj1, Object obj2)
		{

			// The casts throw ClassCastException if the list holds other types.
			AuditTrail trail1 = (AuditTrail) obj1;
			AuditTrail trail2 = (AuditTrail) obj2;

			if (columnIndex == INDEX_ID)
			{
				if (ascending)
				{
					// Two null values compare as equal.
					if (trail1.getId() == null)
					{
						return (trail2.getId() == null) ? 0 : 9999;
					}
					if (trail2.getId() == null)
					{
						return -9999;
					}
					return trail1.getId().compareTo(trail2.getId());
				}
				else
				{
					if (trail1.getId() == null)
					{
						return (trail2.getId() == null) ? 0 : -9999;
					}
					if (trail2.getId() == null)
					{
						return 9999;
					}
					// Descending order comes from swapping the operands of compareTo, not from
					// negating its result.
					return trail2.getId().compareTo(trail1.getId());
				}
			}

			if (columnIndex == INDEX_OS_USERNAME)
			{
				if (ascending)
				{
					if (trail1.getOsUsername() == null)
					{
						return (trail2.getOsUsername() == null) ? 0 : 9999;
					}
					if (trail2.getOsUsername() == null)
					{
						return -9999;
					}
					return trail1.getOsUsername().compareTo(trail2.getOsUsername());
				}
				else
				{
					if (trail1.getOsUsername() == null)
					{
						return (trail2.getOsUsername() == null) ? 0 : -9999;
					}
					if (trail2.getOsUsername() == null)
					{
						return 9999;
					}
					return trail2.getOsUsername().compareTo(trail1.getOsUsername());
				}
			}

			if (columnIndex == INDEX_USERNAME)
			{
				if (ascending)
				{
					if (trail1.getUsername() == null)
					{
						return (trail2.getUsername() == null) ? 0 : 9999;
					}
					if (trail2.getUsername() == null)
					{
						return -9999;
					}
					return trail1.getUsername().compareTo(trail2.getUsername());
				}
				else
				{
					if (trail1.getUsername() == null)
					{
						return (trail2.getUsername() == null) ? 0 : -9999;
					}
					if (trail2.getUsername() == null)
					{
						return 9999;
					}
					return trail2.getUsername().compareTo(trail1.getUsername());
				}
			}

			if (columnIndex == INDEX_USERHOST)
			{
				if (ascending)
				{
					if (trail1.getUserhost() == null)
					{
						return (trail2.getUserhost() == null) ? 0 : 9999;
					}
					if (trail2.getUserhost() == null)
					{
						return -9999;
					}
					return trail1.getUserhost().compareTo(trail2.getUserhost());
				}
				else
				{
					if (trail1.getUserhost() == null)
					{
						return (trail2.getUserhost() == null) ? 0 : -9999;
					}
					if (trail2.getUserhost() == null)
					{
						return 9999;
					}
					return trail2.getUserhost().compareTo(trail1.getUserhost());
				}
			}

			if (columnIndex == INDEX_TERMINAL)
			{
				if (ascending)
				{
					if (trail1.getTerminal() == null)
					{
						return (trail2.getTerminal() == null) ? 0 : 9999;
					}
					if (trail2.getTerminal() == null)
					{
						return -9999;
					}
					return trail1.getTerminal().compareTo(trail2.getTerminal());
				}
				else
				{
					if (trail1.getTerminal() == null)
					{
						return (trail2.getTerminal() == null) ? 0 : -9999;
					}
					if (trail2.getTerminal() == null)
					{
						return 9999;
					}
					return trail2.getTerminal().compareTo(trail1.getTerminal());
				}
			}

			if (columnIndex == INDEX_TIMESTAMP)
			{
				if (ascending)
				{
					if (trail1.getTimestamp() == null)
					{
						return (trail2.getTimestamp() == null) ? 0 : 9999;
					}
					if (trail2.getTimestamp() == null)
					{
						return -9999;
					}
					return trail1.getTimestamp().compareTo(trail2.getTimestamp());
				}
				else
				{
					if (trail1.getTimestamp() == null)
					{
						return (trail2.getTimestamp() == null) ? 0 : -9999;
					}
					if (trail2.getTimestamp() == null)
					{
						return 9999;
					}
					return trail2.getTimestamp().compareTo(trail1.getTimestamp());
				}
			}

			if (columnIndex == INDEX_OWNER)
			{
				if (ascending)
				{
					if (trail1.getOwner() == null)
					{
						return (trail2.getOwner() == null) ? 0 : 9999;
					}
					if (trail2.getOwner() == null)
					{
						return -9999;
					}
					return trail1.getOwner().compareTo(trail2.getOwner());
				}
				else
				{
					if (trail1.getOwner() == null)
					{
						return (trail2.getOwner() == null) ? 0 : -9999;
					}
					if (trail2.getOwner() == null)
					{
						return 9999;
					}
					return trail2.getOwner().compareTo(trail1.getOwner());
				}
			}

			if (columnIndex == INDEX_OBJ_NAME)
			{
				if (ascending)
				{
					if (trail1.getObjName() == null)
					{
						return (trail2.getObjName() == null) ? 0 : 9999;
					}
					if (trail2.getObjName() == null)
					{
						return -9999;
					}
					return trail1.getObjName().compareTo(trail2.getObjName());
				}
				else
				{
					if (trail1.getObjName() == null)
					{
						return (trail2.getObjName() == null) ? 0 : -9999;
					}
					if (trail2.getObjName() == null)
					{
						return 9999;
					}
					return trail2.getObjName().compareTo(trail1.getObjName());
				}
			}
			if (columnIndex == INDEX_ACTION)
			{
				if (ascending)
				{
					if (trail1.getAction() == null)
					{
						return (trail2.getAction() == null) ? 0 : 9999;
					}
					if (trail2.getAction() == null)
					{
						return -9999;
					}
					return trail1.getAction().compareTo(trail2.getAction());
				}
				else
				{
					if (trail1.getAction() == null)
					{
						return (trail2.getAction() == null) ? 0 : -9999;
					}
					if (trail2.getAction() == null)
					{
						return 9999;
					}
					return trail2.getAction().compareTo(trail1.getAction());
				}
			}

			if (columnIndex == INDEX_ACTION_NAME)
			{
				if (ascending)
				{
					if (trail1.getActionName() == null)
					{
						return (trail2.getActionName() == null) ? 0 : 9999;
					}
					if (trail2.getActionName() == null)
					{
						return -9999;
					}
					return trail1.getActionName().compareTo(trail2.getActionName());
				}
				else
				{
					if (trail1.getActionName() == null)
					{
						return (trail2.getActionName() == null) ? 0 : -9999;
					}
					if (trail2.getActionName() == null)
					{
						return 9999;
					}
					return trail2.getActionName().compareTo(trail1.getActionName());
				}
			}

			if (columnIndex == INDEX_ACTION_OBJECT_ID)
			{
				if (ascending)
				{
					if (trail1.getActionObjectId() == null)
					{
						return (trail2.getActionObjectId() == null) ? 0 : 9999;
					}
					if (trail2.getActionObjectId() == null)
					{
						return -9999;
					}
					return trail1.getActionObjectId().compareTo(trail2.getActionObjectId());
				}
				else
				{
					if (trail1.getActionObjectId() == null)
					{
						return (trail2.getActionObjectId() == null) ? 0 : -9999;
					}
					if (trail2.getActionObjectId() == null)
					{
						return 9999;
					}
					return trail2.getActionObjectId().compareTo(trail1.getActionObjectId());
				}
			}
			
			if (columnIndex == INDEX_ACTION_OBJECT_NAME)
			{
				if (ascending)
				{
					if (trail1.getActionObjectName() == null)
					{
						return (trail2.getActionObjectName() == null) ? 0 : 9999;
					}
					if (trail2.getActionObjectName() == null)
					{
						return -9999;
					}
					return trail1.getActionObjectName().compareTo(trail2.getActionObjectName());
				}
				else
				{
					if (trail1.getActionObjectName() == null)
					{
						return (trail2.getActionObjectName() == null) ? 0 : -9999;
					}
					if (trail2.getActionObjectName() == null)
					{
						return 9999;
					}
					return trail2.getActionObjectName().compareTo(trail1.getActionObjectName());
				}
			}
			
			if (columnIndex == INDEX_ACTION_COMMAND)
			{
				if (ascending)
				{
					if (trail1.getActionCommand() == null)
					{
						return (trail2.getActionCommand() == null) ? 0 : 9999;
					}
					if (trail2.getActionCommand() == null)
					{
						return -9999;
					}
					return trail1.getActionCommand().compareTo(trail2.getActionCommand());
				}
				else
				{
					if (trail1.getActionCommand() == null)
					{
						return (trail2.getActionCommand() == null) ? 0 : -9999;
					}
					if (trail2.getActionCommand() == null)
					{
						return 9999;
					}
					return trail2.getActionCommand().compareTo(trail1.getActionCommand());
				}
			}

			if (columnIndex == INDEX_AUDIT_OPTION)
			{
				if (ascending)
				{
					if (trail1.getAuditOption() == null)
					{
						return (trail2.getAuditOption() == null) ? 0 : 9999;
					}
					if (trail2.getAuditOption() == null)
					{
						return -9999;
					}
					return trail1.getAuditOption().compareTo(trail2.getAuditOption());
				}
				else
				{
					if (trail1.getAuditOption() == null)
					{
						return (trail2.getAuditOption() == null) ? 0 : -9999;
					}
					if (trail2.getAuditOption() == null)
					{
						return 9999;
					}
					return trail2.getAuditOption().compareTo(trail1.getAuditOption());
				}
			}
			
			if (columnIndex == INDEX_RULE_SET_ID)
			{
				if (ascending)
				{
					if (trail1.getRuleSetId() == null)
					{
						return (trail2.getRuleSetId() == null) ? 0 : 9999;
					}
					if (trail2.getRuleSetId() == null)
					{
						return -9999;
					}
					return trail1.getRuleSetId().compareTo(trail2.getRuleSetId());
				}
				else
				{
					if (trail1.getRuleSetId() == null)
					{
						return (trail2.getRuleSetId() == null) ? 0 : -9999;
					}
					if (trail2.getRuleSetId() == null)
					{
						return 9999;
					}
					return trail2.getRuleSetId().compareTo(trail1.getRuleSetId());
				}
			}

			if (columnIndex == INDEX_RULE_SET_NAME)
			{
				if (ascending)
				{
					if (trail1.getRuleSetName() == null)
					{
						return (trail2.getRuleSetName() == null) ? 0 : 9999;
					}
					if (trail2.getRuleSetName() == null)
					{
						return -9999;
					}
					return trail1.getRuleSetName().compareTo(trail2.getRuleSetName());
				}
				else
				{
					if (trail1.getRuleSetName() == null)
					{
						return (trail2.getRuleSetName() == null) ? 0 : -9999;
					}
					if (trail2.getRuleSetName() == null)
					{
						return 9999;
					}
					return trail2.getRuleSetName().compareTo(trail1.getRuleSetName());
				}
			}

			if (columnIndex == INDEX_RULE_ID)
			{
				if (ascending)
				{
					if (trail1.getRuleId() == null)
					{
						return (trail2.getRuleId() == null) ? 0 : 9999;
					}
					if (trail2.getRuleId() == null)
					{
						return -9999;
					}
					return trail1.getRuleId().compareTo(trail2.getRuleId());
				}
				else
				{
					if (trail1.getRuleId() == null)
					{
						return (trail2.getRuleId() == null) ? 0 : -9999;
					}
					if (trail2.getRuleId() == null)
					{
						return 9999;
					}
					return trail2.getRuleId().compareTo(trail1.getRuleId());
				}
			}

			if (columnIndex == INDEX_RULE_NAME)
			{
				if (ascending)
				{
					if (trail1.getRuleName() == null)
					{
						return (trail2.getRuleName() == null) ? 0 : 9999;
					}
					if (trail2.getRuleName() == null)
					{
						return -9999;
					}
					return trail1.getRuleName().compareTo(trail2.getRuleName());
				}
				else
				{
					if (trail1.getRuleName() == null)
					{
						return (trail2.getRuleName() == null) ? 0 : -9999;
					}
					if (trail2.getRuleName() == null)
					{
						return 9999;
					}
					return trail2.getRuleName().compareTo(trail1.getRuleName());
				}
			}

			if (columnIndex == INDEX_FACTOR_CONTEXT)
			{
				if (ascending)
				{
					if (trail1.getFactorContext() == null)
					{
						return (trail2.getFactorContext() == null) ? 0 : 9999;
					}
					if (trail2.getFactorContext() == null)
					{
						return -9999;
					}
					return trail1.getFactorContext().compareTo(trail2.getFactorContext());
				}
				else
				{
					if (trail1.getFactorContext() == null)
					{
						return (trail2.getFactorContext() == null) ? 0 : -9999;
					}
					if (trail2.getFactorContext() == null)
					{
						return 9999;
					}
					return trail2.getFactorContext().compareTo(trail1.getFactorContext());
				}
			}

			if (columnIndex == INDEX_COMMENT_TEXT)
			{
				if (ascending)
				{
					if (trail1.getCommentText() == null)
					{
						return (trail2.getCommentText() == null) ? 0 : 9999;
					}
					if (trail2.getCommentText() == null)
					{
						return -9999;
					}
					return trail1.getCommentText().compareTo(trail2.getCommentText());
				}
				else
				{
					if (trail1.getCommentText() == null)
					{
						return (trail2.getCommentText() == null) ? 0 : -9999;
					}
					if (trail2.getCommentText() == null)
					{
						return 9999;
					}
					return trail2.getCommentText().compareTo(trail1.getCommentText());
				}
			}
			
			if (columnIndex == INDEX_SESSIONID)
			{
				if (ascending)
				{
					if (trail1.getSessionid() == null)
					{
						return (trail2.getSessionid() == null) ? 0 : 9999;
					}
					if (trail2.getSessionid() == null)
					{
						return -9999;
					}
					return trail1.getSessionid().compareTo(trail2.getSessionid());
				}
				else
				{
					if (trail1.getSessionid() == null)
					{
						return (trail2.getSessionid() == null) ? 0 : -9999;
					}
					if (trail2.getSessionid() == null)
					{
						return 9999;
					}
					return trail2.getSessionid().compareTo(trail1.getSessionid());
				}
			}

			if (columnIndex == INDEX_ENTRYID)
			{
				if (ascending)
				{
					if (trail1.getEntryid() == null)
					{
						return (trail2.getEntryid() == null) ? 0 : 9999;
					}
					if (trail2.getEntryid() == null)
					{
						return -9999;
					}
					return trail1.getEntryid().compareTo(trail2.getEntryid());
				}
				else
				{
					if (trail1.getEntryid() == null)
					{
						return (trail2.getEntryid() == null) ? 0 : -9999;
					}
					if (trail2.getEntryid() == null)
					{
						return 9999;
					}
					return trail2.getEntryid().compareTo(trail1.getEntryid());
				}
			}

			if (columnIndex == INDEX_STATEMENTID)
			{
				if (ascending)
				{
					if (trail1.getStatementid() == null)
					{
						return (trail2.getStatementid() == null) ? 0 : 9999;
					}
					if (trail2.getStatementid() == null)
					{
						return -9999;
					}
					return trail1.getStatementid().compareTo(trail2.getStatementid());
				}
				else
				{
					if (trail1.getStatementid() == null)
					{
						return (trail2.getStatementid() == null) ? 0 : -9999;
					}
					if (trail2.getStatementid() == null)
					{
						return 9999;
					}
					return trail2.getStatementid().compareTo(trail1.getStatementid());
				}
			}

			if (columnIndex == INDEX_RETURNCODE)
			{
				if (ascending)
				{
					if (trail1.getReturncode() == null)
					{
						return (trail2.getReturncode() == null) ? 0 : 9999;
					}
					if (trail2.getReturncode() == null)
					{
						return -9999;
					}
					return trail1.getReturncode().compareTo(trail2.getReturncode());
				}
				else
				{
					if (trail1.getReturncode() == null)
					{
						return (trail2.getReturncode() == null) ? 0 : -9999;
					}
					if (trail2.getReturncode() == null)
					{
						return 9999;
					}
					return trail2.getReturncode().compareTo(trail1.getReturncode());
				}
			}
			
			if (columnIndex == INDEX_EXTENDED_TIMESTAMP)
			{
				if (ascending)
				{
					if (trail1.getExtendedTimestamp() == null)
					{
						return (trail2.getExtendedTimestamp() == null) ? 0 : 9999;
					}
					if (trail2.getExtendedTimestamp() == null)
					{
						return -9999;
					}
					return trail1.getExtendedTimestamp().compareTo(trail2.getExtendedTimestamp());
				}
				else
				{
					if (trail1.getExtendedTimestamp() == null)
					{
						return (trail2.getExtendedTimestamp() == null) ? 0 : -9999;
					}
					if (trail2.getExtendedTimestamp() == null)
					{
						return 9999;
					}
					return trail2.getExtendedTimestamp().compareTo(trail1.getExtendedTimestamp());
				}
			}
			
			if (columnIndex == INDEX_PROXY_SESSIONID)
			{
				if (ascending)
				{
					if (trail1.getProxySessionid() == null)
					{
						return (trail2.getProxySessionid() == null) ? 0 : 9999;
					}
					if (trail2.getProxySessionid() == null)
					{
						return -9999;
					}
					return trail1.getProxySessionid().compareTo(trail2.getProxySessionid());
				}
				else
				{
					if (trail1.getProxySessionid() == null)
					{
						return (trail2.getProxySessionid() == null) ? 0 : -9999;
					}
					if (trail2.getProxySessionid() == null)
					{
						return 9999;
					}
					return trail2.getProxySessionid().compareTo(trail1.getProxySessionid());
				}
			}

			if (columnIndex == INDEX_GLOBAL_UID)
			{
				if (ascending)
				{
					if (trail1.getGlobalUid() == null)
					{
						return (trail2.getGlobalUid() == null) ? 0 : 9999;
					}
					if (trail2.getGlobalUid() == null)
					{
						return -9999;
					}
					return trail1.getGlobalUid().compareTo(trail2.getGlobalUid());
				}
				else
				{
					if (trail1.getGlobalUid() == null)
					{
						return (trail2.getGlobalUid() == null) ? 0 : -9999;
					}
					if (trail2.getGlobalUid() == null)
					{
						return 9999;
					}
					return trail2.getGlobalUid().compareTo(trail1.getGlobalUid());
				}
			}
			
			if (columnIndex == INDEX_INSTANCE_NUMBER)
			{
				if (ascending)
				{
					if (trail1.getInstanceNumber() == null)
					{
						return (trail2.getInstanceNumber() == null) ? 0 : 9999;
					}
					if (trail2.getInstanceNumber() == null)
					{
						return -9999;
					}
					return trail1.getInstanceNumber().compareTo(trail2.getInstanceNumber());
				}
				else
				{
					if (trail1.getInstanceNumber() == null)
					{
						return (trail2.getInstanceNumber() == null) ? 0 : -9999;
					}
					if (trail2.getInstanceNumber() == null)
					{
						return 9999;
					}
					return trail2.getInstanceNumber().compareTo(trail1.getInstanceNumber());
				}
			}

			if (columnIndex == INDEX_OS_PROCESS)
			{
				if (ascending)
				{
					if (trail1.getOsProcess() == null)
					{
						return (trail2.getOsProcess() == null) ? 0 : 9999;
					}
					if (trail2.getOsProcess() == null)
					{
						return -9999;
					}
					return trail1.getOsProcess().compareTo(trail2.getOsProcess());
				}
				else
				{
					if (trail1.getOsProcess() == null)
					{
						return (trail2.getOsProcess() == null) ? 0 : -9999;
					}
					if (trail2.getOsProcess() == null)
					{
						return 9999;
					}
					return trail2.getOsProcess().compareTo(trail1.getOsProcess());
				}
			}

			if (columnIndex == INDEX_CREATED_BY)
			{
				if (ascending)
				{
					if (trail1.getCreatedBy() == null)
					{
						return (trail2.getCreatedBy() == null) ? 0 : 9999;
					}
					if (trail2.getCreatedBy() == null)
					{
						return -9999;
					}
					return trail1.getCreatedBy().compareTo(trail2.getCreatedBy());
				}
				else
				{
					if (trail1.getCreatedBy() == null)
					{
						return (trail2.getCreatedBy() == null) ? 0 : -9999;
					}
					if (trail2.getCreatedBy() == null)
					{
						return 9999;
					}
					return trail2.getCreatedBy().compareTo(trail1.getCreatedBy());
				}
			}
			
			if (columnIndex == INDEX_CREATE_DATE)
			{
				if (ascending)
				{
					if (trail1.getCreateDate() == null)
					{
						return (trail2.getCreateDate() == null) ? 0 : 9999;
					}
					if (trail2.getCreateDate() == null)
					{
						return -9999;
					}
					return trail1.getCreateDate().compareTo(trail2.getCreateDate());
				}
				else
				{
					if (trail1.getCreateDate() == null)
					{
						return (trail2.getCreateDate() == null) ? 0 : -9999;
					}
					if (trail2.getCreateDate() == null)
					{
						return 9999;
					}
					return trail2.getCreateDate().compareTo(trail1.getCreateDate());
				}
			}

			if (columnIndex == INDEX_UPDATED_BY)
			{
				if (ascending)
				{
					if (trail1.getUpdatedBy() == null)
					{
						return (trail2.getUpdatedBy() == null) ? 0 : 9999;
					}
					if (trail2.getUpdatedBy() == null)
					{
						return -9999;
					}
					return trail1.getUpdatedBy().compareTo(trail2.getUpdatedBy());
				}
				else
				{
					if (trail1.getUpdatedBy() == null)
					{
						return (trail2.getUpdatedBy() == null) ? 0 : -9999;
					}
					if (trail2.getUpdatedBy() == null)
					{
						return 9999;
					}
					return trail2.getUpdatedBy().compareTo(trail1.getUpdatedBy());
				}
			}

			if (columnIndex == INDEX_UPDATE_DATE)
			{
				if (ascending)
				{
					if (trail1.getUpdateDate() == null)
					{
						return (trail2.getUpdateDate() == null) ? 0 : 9999;
					}
					if (trail2.getUpdateDate() == null)
					{
						return -9999;
					}
					return trail1.getUpdateDate().compareTo(trail2.getUpdateDate());
				}
				else
				{
					if (trail1.getUpdateDate() == null)
					{
						return (trail2.getUpdateDate() == null) ? 0 : -9999;
					}
					if (trail2.getUpdateDate() == null)
					{
						return 9999;
					}
					return trail2.getUpdateDate().compareTo(trail1.getUpdateDate());
				}
			}
			// An unmatched column index reports every pair as equal. Because Collections.sort is
			// stable, the list then keeps its current order.
			return 0;
		}

		@Override
		public boolean equals(Object obj)
		{
			// Also returns false for null, since instanceof is false for null.
			if (!(obj instanceof RowComparator))
			{
				return false;
			}

			RowComparator comp = (RowComparator) obj;

			// Two comparators are equal when they sort the same table index in the same direction.
			return (comp.columnIndex == columnIndex &&
					comp.ascending == ascending);
		}
	}

	/**
	 * This use the Simple comparator for sorting.
	 */
	@SuppressWarnings({ "unchecked" })
	public void sort(final int viewIndex, boolean ascending)
	{
		// The view index is converted once, and both the comparator and the recorded status use
		// the resulting table index.
		int index = getColumnIndex(viewIndex);

		// Sorts m_objects in place, so the list returned by getObjects is reordered as well.
		Collections.sort(m_objects, new RowComparator(index, ascending));

		// Update sort indicator for all columns
		for (int i = 0; i < COLUMN_SORT.length; i++)
		{
			// Every column, including any that started at 0, becomes 1 here. This clears any
			// earlier 2 or 3, so resort later finds only this column.
			COLUMN_SORT[i] = 1;
		}

		// Set sort indicator for sorted column
		COLUMN_SORT[index] = ascending ? 2 : 3;
	}

	// Resort the data on sorted column
	private void resort()
	{
		// Scans by table index and stops at the first entry that is 2 or 3. It re-sorts on that
		// index, with ascending when the entry is 2.
		for (int i = 0; i < COLUMN_SORT.length; i++)
		{
			if (COLUMN_SORT[i] > 1)
			{
				// The value i is a table index, so the comparator takes it directly.
				Collections.sort(m_objects, new RowComparator(i, (COLUMN_SORT[i] == 2)));

				// Only the first marked column is used. For example, entries of 2 at index 5 and 3
				// at index 20 sort ascending by TIMESTAMP and ignore index 20.
				break;
			}
		}
	}

	public int getSelectedIndex()
	{
		// The offset that getDataAt adds to each row.
		return m_rowIndex;
	}

	public void setSelectedIndex(int index)
	{
		// Out-of-range values are ignored and the previous offset is kept; when the list is empty,
		// every value is out of range.
		if ((index < m_rowCount) && (index >= 0))
		{
			m_rowIndex = index;
		}
	}

	// Column types in the underlying table
	public static final int[] COLUMN_TYPES = { 1, 0, 0, 0, 0, 2,
			0, 0, 1, 0, 1, 0, 0, 0, 1, 0,
			1, 0, 0, 0, 1, 1, 1, 1, 2, 1,
			0, 1, 0,
			0, 2, 0, 2 };

	// Column names in the underlying table
	public static final String[] COLUMN_NAMES = { "ID", "OS_USERNAME", "USERNAME", "USERHOST",
			"TERMINAL", "TIMESTAMP", "OWNER",
			 "OBJ_NAME", "ACTION", "ACTION_NAME", "ACTION_OBJECT_ID",
			"ACTION_OBJECT_NAME", "ACTION_COMMAND", "AUDIT_OPTION",
			"RULE_SET_ID", "RULE_SET_NAME", "RULE_ID", "RULE_NAME",
			"FACTOR_CONTEXT", "COMMENT_TEXT",  "SESSIONID",
			"ENTRYID", "STATEMENTID", "RETURNCODE", "EXTENDED_TIMESTAMP", "PROXY_SESSIONID",
			"GLOBAL_UID", "INSTANCE_NUMBER", "OS_PROCESS", "CREATED_BY", "CREATE_DATE",
			"UPDATED_BY", "UPDATE_DATE" };

	// Sort status of the column
	private int[] COLUMN_SORT = { 0, 0, 0,
			0, 0, 0,
			0, 0, 0,
			0, 0, 0,
			0, 0, 0,
			0, 0, 0,
			0, 0, 0,
			0, 0, 0,
			0, 0, 0,
			0, 0, 0,
			0, 0, 0 };


	/**
	 * Maps each column name to its INDEX_ constant. The constructor resolves ViewColumn names
	 * through it, so a name is found only on an exact match, including case.
	 */
	public static final HashMap COLUMN_INDEX_MAP = new HashMap();

	/**
	 * Runs once when the class loads, before any constructor, so the map is complete before any
	 * view list is resolved. It holds 33 keys, one for each COLUMN_NAMES entry, with the same
	 * spelling.
	 */
	static
	{
		COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
		COLUMN_INDEX_MAP.put("OS_USERNAME", new Integer(INDEX_OS_USERNAME));
		COLUMN_INDEX_MAP.put("USERNAME", new Integer(INDEX_USERNAME));
		COLUMN_INDEX_MAP.put("USERHOST", new Integer(INDEX_USERHOST));
		COLUMN_INDEX_MAP.put("TERMINAL", new Integer(INDEX_TERMINAL));
		COLUMN_INDEX_MAP.put("TIMESTAMP", new Integer(INDEX_TIMESTAMP));
		COLUMN_INDEX_MAP.put("OWNER", new Integer(INDEX_OWNER));
		COLUMN_INDEX_MAP.put("OBJ_NAME", new Integer(INDEX_OBJ_NAME));
		COLUMN_INDEX_MAP.put("ACTION", new Integer(INDEX_ACTION));
		COLUMN_INDEX_MAP.put("ACTION_NAME", new Integer(INDEX_ACTION_NAME));
		COLUMN_INDEX_MAP.put("ACTION_OBJECT_ID", new Integer(INDEX_ACTION_OBJECT_ID));
		COLUMN_INDEX_MAP.put("ACTION_OBJECT_NAME", new Integer(INDEX_ACTION_OBJECT_NAME));
		COLUMN_INDEX_MAP.put("ACTION_COMMAND", new Integer(INDEX_ACTION_COMMAND));
		COLUMN_INDEX_MAP.put("AUDIT_OPTION", new Integer(INDEX_AUDIT_OPTION));
		COLUMN_INDEX_MAP.put("RULE_SET_ID", new Integer(INDEX_RULE_SET_ID));
		COLUMN_INDEX_MAP.put("RULE_SET_NAME", new Integer(INDEX_RULE_SET_NAME));
		COLUMN_INDEX_MAP.put("RULE_ID", new Integer(INDEX_RULE_ID));
		COLUMN_INDEX_MAP.put("RULE_NAME", new Integer(INDEX_RULE_NAME));
		COLUMN_INDEX_MAP.put("FACTOR_CONTEXT", new Integer(INDEX_FACTOR_CONTEXT));
		COLUMN_INDEX_MAP.put("COMMENT_TEXT", new Integer(INDEX_COMMENT_TEXT));
		COLUMN_INDEX_MAP.put("SESSIONID", new Integer(INDEX_SESSIONID));
		COLUMN_INDEX_MAP.put("ENTRYID", new Integer(INDEX_ENTRYID));
		COLUMN_INDEX_MAP.put("STATEMENTID", new Integer(INDEX_STATEMENTID));
		COLUMN_INDEX_MAP.put("RETURNCODE", new Integer(INDEX_RETURNCODE));
		COLUMN_INDEX_MAP.put("EXTENDED_TIMESTAMP", new Integer(INDEX_EXTENDED_TIMESTAMP));
		COLUMN_INDEX_MAP.put("PROXY_SESSIONID", new Integer(INDEX_PROXY_SESSIONID));
		COLUMN_INDEX_MAP.put("GLOBAL_UID", new Integer(INDEX_GLOBAL_UID));
		COLUMN_INDEX_MAP.put("INSTANCE_NUMBER", new Integer(INDEX_INSTANCE_NUMBER));
		COLUMN_INDEX_MAP.put("OS_PROCESS", new Integer(INDEX_OS_PROCESS));
		COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
		COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
		COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
		COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));	

	}

}
