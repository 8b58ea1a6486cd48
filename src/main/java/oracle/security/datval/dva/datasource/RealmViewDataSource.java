/*
 * Feeds a table of RealmView rows: each displayed column is mapped to one of ten data columns, and
 * getDataAt turns the realm at the selected index plus a row offset into a value, a localized
 * label or an image for that column. The constructor builds the display-to-data column map from
 * ViewColumn names and marks sortable columns, and getColumnIndex applies that map in every
 * per-column method. Sort state lives in the per-instance COLUMN_SORT array, indexed by data
 * column: sort writes it, and resort reads it so that setObjects reapplies the last sort to a new
 * list. Without a view list, displayed and data columns are the same ten.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.RealmView;

public class RealmViewDataSource extends BaseDataSource
{

	// number of objects and authorizations defined in a realm
	public static final int INDEX_ID = 0;
	public static final int INDEX_NAME = 1;
	public static final int INDEX_DESCRIPTION = 2;
	public static final int INDEX_AUDIT_OPTIONS = 3;
	public static final int INDEX_ENABLED = 4;
	public static final int INDEX_VERSION = 5;
	public static final int INDEX_CREATED_BY = 6;
	public static final int INDEX_CREATE_DATE = 7;
	public static final int INDEX_UPDATED_BY = 8;
	public static final int INDEX_UPDATE_DATE = 9;

	/**
	 * Only read back through their getters; getDataAt takes the counts it shows from each row's
	 * OBJCOUNT and AUTHCOUNT custom objects instead.
	 */
	private int m_objCount;
	private int m_authCount;

	public void setObjectCount(int objCount) {this.m_objCount = objCount;};
	public int getObjectCount() { return m_objCount; };

	public void setAuthCount(int authCount) {this.m_authCount = authCount;};
	public int getAuthCount() { return m_authCount; };

	/**
	 * Absolute list index of the first row shown; getDataAt adds its row offset to it, and
	 * setSelectedIndex stores any value without checking it.
	 */
	private int m_rowIndex = 0;

	/**
	 * Number of displayed columns: stays 10, one per data column, when no view list is given, and
	 * becomes the view list size otherwise.
	 */
	private int m_viewCount = 10;

	private ArrayList m_viewColumnList;

	private ArrayList m_objects = null;

	private boolean m_hasViewList = false;

	/**
	 * Entry i holds the data column shown at display position i; only built when a view list is
	 * given.
	 */
	private int m_viewListIndex[];

	public RealmViewDataSource (ArrayList rowsToDisplay, ArrayList viewColumnList)
	  {
	    m_objects = rowsToDisplay;
	    m_viewColumnList = viewColumnList;
	    m_hasViewList = (viewColumnList != null);



    if (m_hasViewList)
	    {
	      // map each displayed column to its data column index
	      m_viewCount = m_viewColumnList.size();

	      // Example: a view list [NAME, ID] yields {1, 0}, so display position 0 shows data column
	      // 1.
	      m_viewListIndex = new int[m_viewCount];
	      for (int i = 0; i < m_viewCount; i++)
	      {
	        ViewColumn viewColumn = (ViewColumn)m_viewColumnList.get(i);

	        // The lookup key is the view column name exactly.
	        Integer index = (Integer)COLUMN_INDEX_MAP.get (viewColumn.getName());
	        // A name missing from COLUMN_INDEX_MAP gives null here, and unboxing it into the int
	        // array throws NullPointerException, so names must be the map keys such as ENABLED or
	        // CREATED_BY, not the COLUMN_NAMES label keys.
	        m_viewListIndex[i] = index;

	        // COLUMN_SORT is already filled here because instance field initializers run before
	        // the constructor body, even though it is declared further down. Sortable columns get
	        // 1 (unsorted); the others keep 0.
	        if (viewColumn.isSortable())
	          {
	            COLUMN_SORT[m_viewListIndex[i]] = 1;
	          }
	      }
	    }
	  } // end constructor


	/**
	 * With no column marked 2 or 3 the list is taken as is, including null, which getRowCount
	 * reports as 0 rows; otherwise the new list is sorted in place.
	 */
	public void setObjects(ArrayList objects)
	{
		m_objects = objects;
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
	 * Example: with view list [NAME, ID], position 0 returns 1 (INDEX_NAME); without a view list
	 * the position is returned unchanged.
	 */
	private int getColumnIndex(int i)
	{
		if (m_hasViewList)
			return m_viewListIndex[i];
		else
			return i;
	}

	public int getColumnType (int i)
	{
		         i =  getColumnIndex(i);

		return COLUMN_TYPES[i];
	}


	/**
	 * Labels are strings from the DataVaultMsg bundle in the current locale, looked up by the
	 * COLUMN_NAMES key of each mapped data column.
	 */
	public String[] getColumnNames()
	{
		if (m_hasViewList)
		{
			int columnIndex = 0;
			ResourceBundle resourceBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());

	        // The array always has ten slots; with fewer view columns, the slots from m_viewCount
	        // on stay null.
	        String[] columnLabel = new String[COLUMN_NAMES.length];

			for(int i=0;i<m_viewCount;i++)
			{
				columnIndex = getColumnIndex(i);
				if (COLUMN_NAMES[columnIndex].equals("")) {
					columnLabel[i] = "";
				} else {
					columnLabel[i] = resourceBundle.getString(COLUMN_NAMES[columnIndex]);
				}
			}

			return columnLabel;
		}
		return getDefaultColumnNames();
	}

	/**
	 * Returns all ten labels in data column order, ignoring any view list.
	 */
	public String[] getDefaultColumnNames()
	{
		ResourceBundle resourceBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());

		String[] columnLabel = new String[COLUMN_NAMES.length];

		for(int i=0;i<COLUMN_NAMES.length;i++)
		{
			if(COLUMN_NAMES[i].equals("")){
				columnLabel[i] = "";
			} else {
				columnLabel[i] = resourceBundle.getString(COLUMN_NAMES[i]);
			}
		}

		return columnLabel;
	}

	/**
	 * Marks the mapped data column ascending (2) without reordering rows or clearing other marks;
	 * resort later uses the lowest-indexed column marked 2 or 3.
	 */
	public void setSortedColumn(int i)
	{
		COLUMN_SORT[getColumnIndex(i)] = 2;
	}



	/**
	 * Status codes: 0 not marked, 1 sortable but unsorted, 2 ascending, 3 descending.
	 */
	public int getColumnSortingStatus(int i)
	{
	        if (m_hasViewList)
	        {
	          return COLUMN_SORT[getColumnIndex(i)];
	        }
		else
		return COLUMN_SORT[i];
	}

	public int getRowCount()
	{
		return m_objects == null ? 0 : m_objects.size();
	}

	/**
	 * Null counts as 0, codes 0 to 3 each select one key, and any other code yields an empty
	 * string. Any exception, such as a missing bundle or key, is swallowed and the text appended
	 * so far, which is empty, is returned. Example: 2 returns the AUDIT_SUCCESS_ONLY text.
	 */
	private String getAuditOptionsString(Long options)
	{
		StringBuffer buffer = new StringBuffer();
		try
		{
			long auditOptions = options == null ? 0 : options.longValue();
			ResourceBundle resourceBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
			if (auditOptions == 0)
				buffer.append(resourceBundle.getString("AUDIT_NEVER"));
			else if (auditOptions == 1)
				buffer.append(resourceBundle.getString("AUDIT_FAILURE"));
			else if (auditOptions == 2)
				buffer.append(resourceBundle.getString("AUDIT_SUCCESS_ONLY"));
			else if (auditOptions == 3)
				buffer.append(resourceBundle.getString("AUDIT_SUCCESS"));
		}
		catch (Exception e) {}
		return buffer.toString();
	}

	/*
	Function: getDataAt(int i, int j)
	 Purpose: returns the value to display for each column and row
	variable i specifies a row offset from the selected index
	variable j specifies a displayed column number
	 */
	public Object getDataAt(int i, int j)
	{
		// Example: with selected index 20, row offset 3 reads list entry 23; an entry past the end
		// makes the list get throw IndexOutOfBoundsException.
		int rowIndex = getSelectedIndex() + i;
		RealmView realmView = (RealmView) m_objects.get(rowIndex);
		int columnIndex = getColumnIndex(j);

		if(columnIndex == INDEX_ID) {
			return realmView.getId();
			} else if(columnIndex == INDEX_NAME) {
				 return realmView.getName();
			} else if(columnIndex == INDEX_DESCRIPTION) {
				return realmView.getDescription();
			} else if(columnIndex == INDEX_AUDIT_OPTIONS) {
				return getAuditOptionsString(realmView.getAuditOptions());
			} else if(columnIndex == INDEX_ENABLED) {
				return getStatusImage(realmView.getEnabled());
			} else if(columnIndex == INDEX_VERSION) {

				// Data column 5 does not show the version: realms whose id is 50 or less get a
				// getRowImage result built from IMG_OK, and any other id, or a null id, gets a
				// non-breaking space HTML entity. Example: id 42 gives the image, id 51 the
				// entity.
				Long id = realmView.getId();
				if(id!=null && id.longValue()<=50) {
					return getRowImage(IMG_OK, "SYSTEM_DEFINED", "Y");
				}
				return "&nbsp;";
			} else if(columnIndex == INDEX_CREATED_BY)  {
				// Data columns 6 and 8 show the OBJCOUNT and AUTHCOUNT custom objects, cast to
				// String, as task images; a non-String value throws ClassCastException.
				String count = (String)realmView.getCustomObject("OBJCOUNT");
				return getTaskImage(count, "REALM_OBJ_DEFINED");

			} else if(columnIndex == INDEX_CREATE_DATE) {
				return realmView.getCreateDate();

			} else if(columnIndex == INDEX_UPDATED_BY) {
				String count = (String)realmView.getCustomObject("AUTHCOUNT");
				return getTaskImage(count, "REALM_AUTH_DEFINED");

			} else if(columnIndex == INDEX_UPDATE_DATE) {
				return realmView.getUpdateDate();
			}

		// An index outside 0 to 9 falls through to null.
		return null;

	}

	/**
	 * Replaces the row at absolute list index i, regardless of the selected index and of j; the
	 * row must be a RealmView, since getDataAt and RowComparator cast every row.
	 */
	public void setDataAt(int i, int j, Object obj)
	{
		m_objects.set(i,obj);
	}

	public boolean isReadOnly(int i, int j)
	{
		return true;
	}

	/**
	 * Orders RealmView rows on one data column. A null value sorts after all non-null values in
	 * ascending order and before them in descending order; two nulls compare as equal.
	 */
	class RowComparator implements Comparator
	{
		private int columnIndex;
		private boolean ascending;

		public RowComparator(int columnIndex, boolean ascending)
		{
			this.columnIndex = columnIndex;
			this.ascending = ascending;
		}

		/**
		 * Each branch compares the getter for its data column with compareTo; descending swaps the
		 * operands instead of negating, and only the sign of 9999 matters. An index with no branch
		 * returns 0 for every pair, and since Collections.sort is stable the list then keeps its
		 * order.
		 */
		public int compare(Object o1, Object o2)
		{
			RealmView r1 = (RealmView)o1;
			RealmView r2 = (RealmView)o2;

			if(columnIndex == INDEX_ID) {
				if(ascending) {
					if(r1.getId() == null) return r2.getId() == null ? 0 : 9999;
					else if(r2.getId() == null) return -9999;
					return r1.getId().compareTo(r2.getId());
				} else {
					if(r1.getId() == null) return r2.getId() == null ? 0 : -9999;
					else if(r2.getId() == null) return 9999;
					return r2.getId().compareTo(r1.getId());
				}
			} else if(columnIndex == INDEX_NAME) {
				if(ascending) {
					if(r1.getName() == null) return r2.getName() == null ? 0 : 9999;
					else if(r2.getName() == null) return -9999;
					return r1.getName().compareTo(r2.getName());
				} else {
					if(r1.getName() == null) return r2.getName() == null ? 0 : -9999;
					else if(r2.getName() == null) return 9999;
					return r2.getName().compareTo(r1.getName());
				}
			} else if(columnIndex == INDEX_DESCRIPTION) {
				if(ascending) {
					if(r1.getDescription() == null) return r2.getDescription() == null ? 0 : 9999;
					else if(r2.getDescription() == null) return -9999;
					return r1.getDescription().compareTo(r2.getDescription());
				} else {
					if(r1.getDescription() == null) return r2.getDescription() == null ? 0 : -9999;
					else if(r2.getDescription() == null) return 9999;
					return r2.getDescription().compareTo(r1.getDescription());
				}
			} else if(columnIndex == INDEX_AUDIT_OPTIONS) {
				if(ascending) {
					if(r1.getAuditOptions() == null) return r2.getAuditOptions() == null ? 0 : 9999;
					else if(r2.getAuditOptions() == null) return -9999;
					return r1.getAuditOptions().compareTo(r2.getAuditOptions());
				} else {
					if(r1.getAuditOptions() == null) return r2.getAuditOptions() == null ? 0 : -9999;
					else if(r2.getAuditOptions() == null) return 9999;
					return r2.getAuditOptions().compareTo(r1.getAuditOptions());
				}
			} else if(columnIndex == INDEX_ENABLED) {
				if(ascending) {
					if(r1.getEnabled() == null) return r2.getEnabled() == null ? 0 : 9999;
					else if(r2.getEnabled() == null) return -9999;
					return r1.getEnabled().compareTo(r2.getEnabled());
				} else {
					if(r1.getEnabled() == null) return r2.getEnabled() == null ? 0 : -9999;
					else if(r2.getEnabled() == null) return 9999;
					return r2.getEnabled().compareTo(r1.getEnabled());
				}
			} else if(columnIndex == INDEX_VERSION) {
				if(ascending) {
					if(r1.getVersion() == null) return r2.getVersion() == null ? 0 : 9999;
					else if(r2.getVersion() == null) return -9999;
					return r1.getVersion().compareTo(r2.getVersion());
				} else {
					if(r1.getVersion() == null) return r2.getVersion() == null ? 0 : -9999;
					else if(r2.getVersion() == null) return 9999;
					return r2.getVersion().compareTo(r1.getVersion());
				}
			} else if(columnIndex == INDEX_CREATED_BY) {
				if(ascending) {
					if(r1.getCreatedBy() == null) return r2.getCreatedBy() == null ? 0 : 9999;
					else if(r2.getCreatedBy() == null) return -9999;
					return r1.getCreatedBy().compareTo(r2.getCreatedBy());
				} else {
					if(r1.getCreatedBy() == null) return r2.getCreatedBy() == null ? 0 : -9999;
					else if(r2.getCreatedBy() == null) return 9999;
					return r2.getCreatedBy().compareTo(r1.getCreatedBy());
				}
			} else if(columnIndex == INDEX_CREATE_DATE) {
				if(ascending) {
					if(r1.getCreateDate() == null) return r2.getCreateDate() == null ? 0 : 9999;
					else if(r2.getCreateDate() == null) return -9999;
					return r1.getCreateDate().compareTo(r2.getCreateDate());
				} else {
					if(r1.getCreateDate() == null) return r2.getCreateDate() == null ? 0 : -9999;
					else if(r2.getCreateDate() == null) return 9999;
					return r2.getCreateDate().compareTo(r1.getCreateDate());
				}
			} else if(columnIndex == INDEX_UPDATED_BY) {
				if(ascending) {
					if(r1.getUpdatedBy() == null) return r2.getUpdatedBy() == null ? 0 : 9999;
					else if(r2.getUpdatedBy() == null) return -9999;
					return r1.getUpdatedBy().compareTo(r2.getUpdatedBy());
				} else {
					if(r1.getUpdatedBy() == null) return r2.getUpdatedBy() == null ? 0 : -9999;
					else if(r2.getUpdatedBy() == null) return 9999;
					return r2.getUpdatedBy().compareTo(r1.getUpdatedBy());
				}
			} else if(columnIndex == INDEX_UPDATE_DATE) {
				if(ascending) {
					if(r1.getUpdateDate() == null) return r2.getUpdateDate() == null ? 0 : 9999;
					else if(r2.getUpdateDate() == null) return -9999;
					return r1.getUpdateDate().compareTo(r2.getUpdateDate());
				} else {
					if(r1.getUpdateDate() == null) return r2.getUpdateDate() == null ? 0 : -9999;
					else if(r2.getUpdateDate() == null) return 9999;
					return r2.getUpdateDate().compareTo(r1.getUpdateDate());
				}
			}


			return 0;

		}

		/**
		 * Two comparators are equal when both column and direction match.
		 */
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
		columnIndex = getColumnIndex(columnIndex); // get actual col index using mapping

		// Sorts in place, so the list passed to the constructor or setObjects is itself reordered.
		Collections.sort (m_objects,
	                    new RowComparator(columnIndex, ascending));

		//set sort order for all columns to unsorted
		for(int i=0;i<COLUMN_SORT.length;i++)
		{
			COLUMN_SORT[i] = 1;
		}

		//reset sort arrow direction for sorted column to new order
		COLUMN_SORT[columnIndex]=ascending?2:3;
	}

	/**
	 * Finds the first column with a sort direction and sorts on it again. Only 2 (ascending) and
	 * 3 (descending) count as sorted.
	 */
	private void resort()
	{
		for(int i=0;i<COLUMN_SORT.length;i++)
		{
			if(COLUMN_SORT[i]>1)
			{
				// The loop index is a data column index, so the comparator takes it directly.
				Collections.sort(m_objects, new RowComparator(i,COLUMN_SORT[i]==2));
				// Only the lowest-indexed marked column is reapplied; after sort at most one
				// column holds 2 or 3, but setSortedColumn can mark more.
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
		m_rowIndex = selectedIndex;
	}

	/**
	 * Type code per data column in INDEX_ order, returned by getColumnType.
	 */
	public static final int[] COLUMN_TYPES = {	1,
		0,
		0,
		0,	109,	109,		109,
		2,
		109,
		2

		};

	/**
	 * Bundle keys for the labels in INDEX_ order; several differ from the COLUMN_INDEX_MAP keys,
	 * e.g. data column 4 is chosen by ENABLED but labelled from STATUS.
	 */
	public static final String[] COLUMN_NAMES = {
		"ID",
		"NAME",
		"DESCRIPTION",
		"AUDIT_OPTIONS",
		"STATUS",
		"SYSTEM_DEFINED",
		"REALM_OBJ_DEFINED",
		"CREATE_DATE",
		"REALM_AUTH_DEFINED",
		"UPDATE_DATE"
		};

	/**
	 * Per-instance sort status by data column; each entry starts at 0 until the constructor or
	 * sort sets it.
	 */
	private int[] COLUMN_SORT= {0,0,0,
	                                0,0,0,0,
	                                0,0,0
			};

	/**
	 * Maps view column names to data column indexes; filled once by the static block and read by
	 * the constructor.
	 */
	public static final HashMap COLUMN_INDEX_MAP = new HashMap();




	static {
		COLUMN_INDEX_MAP.put("ID",new Integer(INDEX_ID));
		COLUMN_INDEX_MAP.put("NAME",new Integer(INDEX_NAME));
		COLUMN_INDEX_MAP.put("DESCRIPTION",new Integer(INDEX_DESCRIPTION));
		COLUMN_INDEX_MAP.put("AUDIT_OPTIONS",new Integer(INDEX_AUDIT_OPTIONS));
		COLUMN_INDEX_MAP.put("ENABLED",new Integer(INDEX_ENABLED));
		COLUMN_INDEX_MAP.put("VERSION",new Integer(INDEX_VERSION));
		COLUMN_INDEX_MAP.put("CREATED_BY",new Integer(INDEX_CREATED_BY));
		COLUMN_INDEX_MAP.put("CREATE_DATE",new Integer(INDEX_CREATE_DATE));
		COLUMN_INDEX_MAP.put("UPDATED_BY",new Integer(INDEX_UPDATED_BY));
		COLUMN_INDEX_MAP.put("UPDATE_DATE",new Integer(INDEX_UPDATE_DATE));
	}

}
