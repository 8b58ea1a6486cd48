/*
 * Serves a list of PolicyLabelView rows as a table of fourteen master columns, which a list of
 * view columns can narrow and reorder. The constructor turns each view column name into a master
 * index through COLUMN_INDEX_MAP and marks sortable columns in the per-instance COLUMN_SORT array.
 * The type, cell and sort lookups pass a view position through getColumnIndex before reading the
 * master arrays. sort orders the held list in place with RowComparator and records the column and
 * direction in COLUMN_SORT, and setObjects reads that record back through resort so a replaced
 * list keeps the same order.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.PolicyLabelView;

/**
 * Inherits getLocale from BaseDataSource, which getColumnNames and getDefaultColumnNames use to
 * choose the bundle locale for column names.
 */
public class PolicyLabelViewDataSource extends BaseDataSource {

	private int m_rowIndex = 0;//index of first visible row of the folder (as per the current sort order)
	/**
	 * Defaults to 14, the length of the master arrays, which is the count reported when no view
	 * list is given; otherwise the constructor replaces it with the view list size.
	 */
	private int m_viewCount = 14;//number of columns in table
	/**
	 * Elements are cast to ViewColumn in the constructor, and their order is the display order of
	 * the view positions.
	 */
	private ArrayList m_viewColumnList;
	/**
	 * Held by reference: sort and resort reorder this same list in place, so a caller holding it
	 * sees the new order.
	 */
	private ArrayList m_objects = null;//list of model objects to be displayed in the table data source
	private boolean m_hasViewList = false;//flag to remember if we have a view column list
	/**
	 * Entry i holds the master index of the view column shown at position i, e.g. a view list of
	 * LABEL then POLICY_NAME gives {8, 6}.
	 */
	private int[]   m_viewListIndex;//array containing the list of visible view column from master table column list.

	//column index constants
	public static final int INDEX_ID = 0;
	/**
	 * Each constant is a master index into COLUMN_TYPES, COLUMN_NAMES and COLUMN_SORT and the
	 * value stored in COLUMN_INDEX_MAP, so those arrays must keep this order.
	 */
	public static final int INDEX_IDENTITY_ID = 1;
	public static final int INDEX_IDENTITY_VALUE = 2;
	public static final int INDEX_FACTOR_ID = 3;
	public static final int INDEX_FACTOR_NAME = 4;
	public static final int INDEX_POLICY_ID = 5;
	public static final int INDEX_POLICY_NAME = 6;
	public static final int INDEX_LABEL_ID = 7;
	public static final int INDEX_LABEL = 8;
	public static final int INDEX_VERSION = 9;
	public static final int INDEX_CREATED_BY = 10;
	public static final int INDEX_CREATE_DATE = 11;
	public static final int INDEX_UPDATED_BY = 12;
	public static final int INDEX_UPDATE_DATE = 13;


	/**
	 *
	 * @param objects - list of model objects
	 * @param viewColumnList - list of view columns for this table
	 */
	public PolicyLabelViewDataSource(ArrayList objects, ArrayList viewColumnList)
	{
		m_objects = objects;
		m_viewColumnList = viewColumnList;
		// A null list keeps m_viewCount at 14 and makes view positions equal to master indices.
		m_hasViewList = (m_viewColumnList != null ? true : false);

		if (m_hasViewList) {
			//mark visible columns for all the columns on table
			m_viewCount = m_viewColumnList.size();
			m_viewListIndex = new int[m_viewCount];

			for (int i = 0; i < m_viewCount; i++) {
				// A name absent from COLUMN_INDEX_MAP makes get return null and the intValue call
				// throw NullPointerException, so each ViewColumn name must match a map key
				// exactly.
				ViewColumn viewColumn = (ViewColumn)m_viewColumnList.get(i);
				//update the index in master table index
				m_viewListIndex[i] = ( (Integer)this.COLUMN_INDEX_MAP.get(viewColumn.getName())).intValue();

				if (viewColumn.isSortable() ) {

					// Only raises a master column to 1; columns left out of the view list or not
					// sortable keep their initial 0 until sort resets all of them.
					this.COLUMN_SORT[m_viewListIndex[i]] = 1;
				}
			}

		}
	}

	/**
	 * Set all the objects for this data source and sort again as the sort order may change based
	 * on CRUD operations
	 * @param objects
	 */
	public void setObjects(ArrayList objects)
	{
		// The new list replaces the old one by reference, and the row offset in m_rowIndex is kept
		// as it was.
		m_objects = objects;
		// The new list is sorted in place under the last sort column and direction, if any column
		// has status 2 or 3.
		this.resort();
	}

	/**
	 * Gets the model objects listed in this table
	 * @return
	 */
	@Override
	public ArrayList getObjects()
	{
		return m_objects;
	}

	/**
	 * Counts view columns when a view list was given, else the 14 master columns.
	 */
	public int getColumnCount() {
		return m_viewCount;
	}

	/**
	 * Return the actual index on table available to show on UI
	 * @param columnIndex
	 * @return
	 */
	private int getColumnIndex(final int columnIndex) {
		// No bounds check here: with a view list, a position at or past m_viewCount throws
		// ArrayIndexOutOfBoundsException, and without one any value passes through unchanged.
		int actualColumnIndex = columnIndex;
		if (m_hasViewList) {
			// Example: with view indices {8, 6}, position 1 returns master index 6, POLICY_NAME.
			actualColumnIndex = m_viewListIndex[columnIndex];
		}
		return actualColumnIndex;
	}

	public int getColumnType(int columnIndex) {
		// Returns the code from COLUMN_TYPES for the mapped master column; with view indices {8,
		// 6}, position 0 reads entry 8 and gets 0.
		return COLUMN_TYPES[getColumnIndex(columnIndex)];
	}

	/**
	 * returns already localized column names
	 * @return
	 */
	public String[] getColumnNames() {
		String[] localeColumnNames;

		if (m_hasViewList) {
			ResourceBundle resourceBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), this.getLocale());
			// The array keeps the master length, so with a view of 5 columns, entries 5 through 13
			// stay null.
			localeColumnNames = new String[this.COLUMN_NAMES.length];

			for (int i = 0; i < m_viewCount; i++) {
				final int columnIndex = getColumnIndex(i);
				if (COLUMN_NAMES[columnIndex].equals("")) {
					localeColumnNames[i] = "";
				}
				else {
					// getString throws MissingResourceException when the bundle lacks the key, so
					// each name in COLUMN_NAMES needs an entry in the DataVaultMsg bundle.
					localeColumnNames[i] = resourceBundle.getString(COLUMN_NAMES[columnIndex]);
				}
			}
		}
		else {
			//localize the column names based on locale
			localeColumnNames = getDefaultColumnNames();
		}

		return localeColumnNames;
	}

	/**
	 * Names every master column in master order regardless of any view list, and getColumnNames
	 * returns this when no view list was given.
	 */
	public String[] getDefaultColumnNames() {
		ResourceBundle resourceBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), this.getLocale());
		String[] localeColumnNames = new String[COLUMN_NAMES.length];
		for (int i = 0; i < this.COLUMN_NAMES.length; i++) {
			if (COLUMN_NAMES[i].equals("")) {
				localeColumnNames[i] = "";
			}
			else {
				localeColumnNames[i] = resourceBundle.getString(COLUMN_NAMES[i]);
			}
		}

		return localeColumnNames;
	}

	public void setSortedColumn(int columnIndex) {
		// Sets status 2 on the mapped master column without clearing others, so when several
		// columns hold 2 or 3, resort picks the one with the lowest master index.
		this.COLUMN_SORT[getColumnIndex(columnIndex)] = 2;
	}

	@Override
	public int getColumnSortingStatus(int columnIndex) {
		int sortingStatus;
		// Both branches read the same entry, since getColumnIndex returns its argument unchanged
		// when there is no view list.
		if (m_hasViewList) {
			sortingStatus = this.COLUMN_SORT[getColumnIndex(columnIndex)];
		}
		else {
			sortingStatus = this.COLUMN_SORT[columnIndex];
		}
		return sortingStatus;
	}

	public int getRowCount() {
		// A null list reads as zero rows rather than throwing.
		if (m_objects == null)
			return 0;
		return m_objects.size();
	}

	public Object getDataAt(int rowIndex, int columnIndex) {
		Object data = null;

		// Rows are relative to the selected index: with m_rowIndex 20, rowIndex 3 reads list
		// element 23, and an index past the end throws IndexOutOfBoundsException from the list.
		int index = this.getSelectedIndex() +  rowIndex;
		PolicyLabelView policyLabel = (PolicyLabelView) m_objects.get(index);
		int actualColumnIndex = getColumnIndex(columnIndex);

		// Any other master index returns null.
		switch (actualColumnIndex) {
			case INDEX_ID:
				data = policyLabel.getId();
				break;
			case INDEX_IDENTITY_ID:
				data = policyLabel.getIdentityId();
				break;
			case INDEX_IDENTITY_VALUE:
				data = policyLabel.getIdentityValue();
				break;
			case INDEX_FACTOR_ID:
				data = policyLabel.getFactorId();
				break;
			case INDEX_FACTOR_NAME:
				data = policyLabel.getFactorName();
				break;
			case INDEX_POLICY_ID:
				data = policyLabel.getPolicyId();
				break;
			case INDEX_POLICY_NAME:
				data = policyLabel.getPolicyName();
				break;
			case INDEX_LABEL_ID:
				data = policyLabel.getLabelId();
				break;
			case INDEX_LABEL:
				data = policyLabel.getLabel();
				break;
			case INDEX_VERSION:
				data = policyLabel.getVersion();
				break;
			case INDEX_CREATED_BY:
				data = policyLabel.getCreatedBy();
				break;
			case INDEX_CREATE_DATE:
				data = policyLabel.getCreateDate();
				break;
			case INDEX_UPDATED_BY:
				data = policyLabel.getUpdatedBy();
				break;
			case INDEX_UPDATE_DATE:
				data = policyLabel.getUpdateDate();
				break;
		}

		return data;
	}

	/**
	 * Replace the object at the given row index; the column index is ignored
	 * @param rowIndex
	 * @param columnIndex
	 * @param data
	 */
	public void setDataAt(int rowIndex, int columnIndex, Object data)
	{
		// rowIndex is used as the list index as given; getDataAt and RowComparator cast each
		// element to PolicyLabelView, so data must be one.
		m_objects.set(rowIndex, data);
	}


	/**
	 * Every cell reports read-only; neither index is checked.
	 */
	public boolean isReadOnly (int rowIndex, int colIndex)
	{
	   return true;
	}


	/**
	 * Orders rows by one master column. In both directions, a null value on the first row is
	 * checked before the second, and two null values compare as equal.
	 */
	class RowComparator implements Comparator {
		/**
		 * A master index, not a view position: sort maps it before constructing the comparator and
		 * resort passes its loop index directly.
		 */
		private int columnIndex;
		private boolean ascending;

		public RowComparator(int columnIndex, boolean ascending) {
			this.columnIndex = columnIndex;
			this.ascending = ascending;
		}

		public int compare(Object o1, Object o2) {
			PolicyLabelView label1 = (PolicyLabelView) o1;
			PolicyLabelView label2 = (PolicyLabelView) o2;
			// With ascending true a null value sorts after each non-null one, e.g. null against
			// "A" returns 9999; with ascending false the signs flip so nulls come first, and
			// non-null values are compared with the operands swapped.
			if (columnIndex == INDEX_ID) {
				 if (ascending) {
					 if (label1.getId()  == null) {
						return label2.getId() == null ? 0 : 9999;
					 }
					 if (label2.getId() == null) {
						return -9999;
					 }
					 return label1.getId().compareTo(label2.getId());
				 }
				 else {
					 if (label1.getId()  == null) {
						return label2.getId() == null ? 0 : -9999;
					 }
					 if (label2.getId()  == null) {
						return 9999;
					 }
					 return label2.getId().compareTo(label1.getId());
				 }
			}
			else if (columnIndex == INDEX_IDENTITY_ID) {
				 if (ascending) {
					 if (label1.getIdentityId() == null) {
						return label2.getIdentityId() == null ? 0 : 9999;
					 }
					 if (label2.getIdentityId() == null) {
						return -9999;
					 }
					 return label1.getIdentityId().compareTo(label2.getIdentityId());
				 }
				 else {
					 if (label1.getIdentityId() == null) {
						return label2.getIdentityId() == null ? 0 : -9999;
					 }
					 if (label2.getIdentityId() == null) {
						return 9999;
					 }
					 return label2.getIdentityId().compareTo(label1.getIdentityId());
				 }
			}
			else if (columnIndex == INDEX_IDENTITY_VALUE) {
				 if (ascending) {
					 if (label1.getIdentityValue() == null) {
						return label2.getIdentityValue() == null ? 0 : 9999;
					 }
					 if (label2.getIdentityValue() == null) {
						return -9999;
					 }
					 return label1.getIdentityValue().compareTo(label2.getIdentityValue());
				 }
				 else {
					 if (label1.getIdentityValue() == null) {
						return label2.getIdentityValue() == null ? 0 : -9999;
					 }
					 if (label2.getIdentityValue() == null) {
						return 9999;
					 }
					 return label2.getIdentityValue().compareTo(label1.getIdentityValue());
				 }
			}
			else  if (columnIndex == INDEX_FACTOR_ID) {
				 if (ascending) {
					 if (label1.getFactorId() == null) {
						return label2.getFactorId() == null ? 0 : 9999;
					 }
					 if (label2.getFactorId() == null) {
						return -9999;
					 }
					 return label1.getFactorId().compareTo(label2.getFactorId());
				 }
				 else {
					 if (label1.getFactorId() == null) {
						return label2.getFactorId() == null ? 0 : -9999;
					 }
					 if (label2.getFactorId() == null) {
						return 9999;
					 }
					 return label2.getFactorId().compareTo(label1.getFactorId());
				 }
			}
			else if (columnIndex == INDEX_FACTOR_NAME) {
				 if (ascending) {
					 if (label1.getFactorName() == null) {
						return label2.getFactorName() == null ? 0 : 9999;
					 }
					 if (label2.getFactorName() == null) {
						return -9999;
					 }
					 return label1.getFactorName().compareTo(label2.getFactorName());
				 }
				 else {
					 if (label1.getFactorName() == null) {
						return label2.getFactorName() == null ? 0 : -9999;
					 }
					 if (label2.getFactorName() == null) {
						return 9999;
					 }
					 return label2.getFactorName().compareTo(label1.getFactorName());
				 }
			}
			else if (columnIndex == INDEX_POLICY_ID) {
				 if (ascending) {
					 if (label1.getPolicyId() == null) {
						return label2.getPolicyId() == null ? 0 : 9999;
					 }
					 if (label2.getPolicyId() == null) {
						return -9999;
					 }
					 return label1.getPolicyId().compareTo(label2.getPolicyId());
				 }
				 else {
					 if (label1.getPolicyId() == null) {
						return label2.getPolicyId() == null ? 0 : -9999;
					 }
					 if (label2.getPolicyId() == null) {
						return 9999;
					 }
					 return label2.getPolicyId().compareTo(label1.getPolicyId());
				 }
			}
			else if (columnIndex == INDEX_POLICY_NAME) {
				 if (ascending) {
					 if (label1.getPolicyName() == null) {
						return label2.getPolicyName() == null ? 0 : 9999;
					 }
					 if (label2.getPolicyName() == null) {
						return -9999;
					 }
					 return label1.getPolicyName().compareTo(label2.getPolicyName());
				 }
				 else {
					 if (label1.getPolicyName() == null) {
						return label2.getPolicyName() == null ? 0 : -9999;
					 }
					 if (label2.getPolicyName() == null) {
						return 9999;
					 }
					 return label2.getPolicyName().compareTo(label1.getPolicyName());
				 }
			}

			else if (columnIndex == INDEX_LABEL_ID) {
				 if (ascending) {
					 if (label1.getLabelId() == null) {
						return label2.getLabelId() == null ? 0 : 9999;
					 }
					 if (label2.getLabelId() == null) {
						return -9999;
					 }
					 return label1.getLabelId().compareTo(label2.getLabelId());
				 }
				 else {
					 if (label1.getLabelId() == null) {
						return label2.getLabelId() == null ? 0 : -9999;
					 }
					 if (label2.getLabelId() == null) {
						return 9999;
					 }
					 return label2.getLabelId().compareTo(label1.getLabelId());
				 }
			}
			else if (columnIndex == INDEX_LABEL) {
				 if (ascending) {
					 if (label1.getLabel() == null) {
						return label2.getLabel() == null ? 0 : 9999;
					 }
					 if (label2.getLabel() == null) {
						return -9999;
					 }
					 return label1.getLabel().compareTo(label2.getLabel());
				 }
				 else {
					 if (label1.getLabel() == null) {
						return label2.getLabel() == null ? 0 : -9999;
					 }
					 if (label2.getLabel() == null) {
						return 9999;
					 }
					 return label2.getLabel().compareTo(label1.getLabel());
				 }
			}
			else if (columnIndex == INDEX_VERSION) {
				 if (ascending) {
					 if (label1.getVersion() == null) {
						return label2.getVersion() == null ? 0 : 9999;
					 }
					 if (label2.getVersion() == null) {
						return -9999;
					 }
					 return label1.getVersion().compareTo(label2.getVersion());
				 }
				 else {
					 if (label1.getVersion() == null) {
						return label2.getVersion() == null ? 0 : -9999;
					 }
					 if (label2.getVersion() == null) {
						return 9999;
					 }
					 return label2.getVersion().compareTo(label1.getVersion());
				 }
			}
			else if (columnIndex == INDEX_CREATED_BY) {
				 if (ascending) {
					 if (label1.getCreatedBy() == null) {
						return label2.getCreatedBy() == null ? 0 : 9999;
					 }
					 if (label2.getCreatedBy() == null) {
						return -9999;
					 }
					 return label1.getCreatedBy().compareTo(label2.getCreatedBy());
				 }
				 else {
					 if (label1.getCreatedBy() == null) {
						return label2.getCreatedBy() == null ? 0 : -9999;
					 }
					 if (label2.getCreatedBy() == null) {
						return 9999;
					 }
					 return label2.getCreatedBy().compareTo(label1.getCreatedBy());
				 }
			}
			else if (columnIndex == INDEX_CREATE_DATE) {
				 if (ascending) {
					 if (label1.getCreateDate() == null) {
						return label2.getCreateDate() == null ? 0 : 9999;
					 }
					 if (label2.getCreateDate() == null) {
						return -9999;
					 }
					 return label1.getCreateDate().compareTo(label2.getCreateDate());
				 }
				 else {
					 if (label1.getCreateDate() == null) {
						return label2.getCreateDate() == null ? 0 : -9999;
					 }
					 if (label2.getCreateDate() == null) {
						return 9999;
					 }
					 return label2.getCreateDate().compareTo(label1.getCreateDate());
				 }
			}
			else if (columnIndex == INDEX_UPDATED_BY) {
				 if (ascending) {
					 if (label1.getUpdatedBy() == null) {
						return label2.getUpdatedBy() == null ? 0 : 9999;
					 }
					 if (label2.getUpdatedBy() == null) {
						return -9999;
					 }
					 return label1.getUpdatedBy().compareTo(label2.getUpdatedBy());
				 }
				 else {
					 if (label1.getUpdatedBy() == null) {
						return label2.getUpdatedBy() == null ? 0 : -9999;
					 }
					 if (label2.getUpdatedBy() == null) {
						return 9999;
					 }
					 return label2.getUpdatedBy().compareTo(label1.getUpdatedBy());
				 }
			}
			else if (columnIndex == INDEX_UPDATE_DATE) {
				 if (ascending) {
					 if (label1.getUpdateDate() == null) {
						return label2.getUpdateDate() == null ? 0 : 9999;
					 }
					 if (label2.getUpdateDate() == null) {
						return -9999;
					 }
					 return label1.getUpdateDate().compareTo(label2.getUpdateDate());
				 }
				 else {
					 if (label1.getUpdateDate() == null) {
						return label2.getUpdateDate() == null ? 0 : -9999;
					 }
					 if (label2.getUpdateDate() == null) {
						return 9999;
					 }
					 return label2.getUpdateDate().compareTo(label1.getUpdateDate());
				 }
			}
			// An index matching no branch ranks all rows equal; Collections.sort is stable, so the
			// list keeps its current order.
			return 0;
		}

		@Override
		public boolean equals(Object obj) {
			// Two comparators are equal when they sort the same master column in the same
			// direction.
			if (!(obj instanceof RowComparator)) {
				return false;
			}

			RowComparator comp = (RowComparator) obj;
			return (comp.columnIndex == columnIndex)
					&& (comp.ascending == ascending);
		}
	}


	/**
	 * sort the list of objects
	 * @param columnIndex
	 * @param ascending - if true then sort in ascending order other descending order
	 */
	public void sort(int columnIndex, boolean ascending)
    {

		// Example: with view indices {8, 6}, sort(1, false) orders by POLICY_NAME descending and
		// leaves COLUMN_SORT[6] at 3.
		int actualColumnIndex = getColumnIndex(columnIndex);
		// Sorts m_objects in place, so a null list throws NullPointerException here before any
		// status changes.
		Collections.sort(m_objects, new RowComparator(actualColumnIndex, ascending) );
		//mark all columns as sortable
		for (int i = 0; i < COLUMN_SORT.length; i++) {
			// The reset sets every column to 1, including those the constructor left at 0, so only
			// the column just sorted holds 2 or 3 afterwards.
			COLUMN_SORT[i] = 1;
		}
		//mark current column sort status
		COLUMN_SORT[actualColumnIndex] = (ascending ? 2 : 3);
    }

	/**
	 * apply same sort as before
	 */
	private void resort() {
		//find sort column
		for (int i = 0; i < COLUMN_SORT.length; i++){
			// The first column with status 2 or 3 is re-sorted. The index i is a master index,
			// so the comparator takes it directly.
			if (COLUMN_SORT[i] > 1) {
				// When no column holds 2 or 3, as before the first sort, the loop ends without
				// sorting and the list stays as given.
				Collections.sort(m_objects, new RowComparator(i, COLUMN_SORT[i] == 2));
				break;
			}
		}

	}

	/**
	 * The offset added to each row in getDataAt; getRowCount does not subtract it.
	 */
	public int getSelectedIndex() {
		return m_rowIndex;
	}

	public void setSelectedIndex(int rowIndex) {
		// Stored without a check against getRowCount, so a later getDataAt can fall past the end
		// of the list.
		m_rowIndex = rowIndex;
	}

	//column types
	public static final int[] COLUMN_TYPES =
		{
		1, //"ID    ",
		1, //"IDENTITY_ID    ",
		0, //"IDENTITY_VALUE   ",
		1, //"FACTOR_ID    ",
		0, //"FACTOR_NAME   ",
		1, //"POLICY_ID    ",
		0, //"POLICY_NAME   ",
		1, //"LABEL_ID   ",
		0, //"LABEL  ",
		1, //"VERSION  ",
		0, //"CREATED_BY  ",
		2, //"CREATE_DATE  ",
		0, //"UPDATED_BY    ",
		2 //"UPDATE_DATE   "
		};

	/**
	 * Serves both as resource bundle keys in getColumnNames and getDefaultColumnNames and as the
	 * keys of COLUMN_INDEX_MAP; entry i names master index i.
	 */
	public static final String[] COLUMN_NAMES =
		{
			"ID", //INDEX_ID
			"IDENTITY_ID", //INDEX_IDENTITY_ID
			"IDENTITY_VALUE", //INDEX_IDENTITY_VALUE
			"FACTOR_ID", //INDEX_FACTOR_ID
			"FACTOR_NAME",   //INDEX_FACTOR_NAME
			"POLICY_ID", //INDEX_POLICY_ID
			"POLICY_NAME", //INDEX_POLICY_NAME
			"LABEL_ID", //INDEX_LABEL_ID
			"LABEL", //INDEX_LABEL
			"VERSION", //INDEX_VERSION
			"CREATED_BY", //INDEX_CREATED_BY
			"CREATE_DATE", //INDEX_CREATE_DATE
			"UPDATED_BY", //INDEX_UPDATED_BY
			"UPDATE_DATE"//INDEX_UPDATE_DATE

		};

	/**
	 * Per-instance sort state indexed by master column: the constructor sets 1 for sortable view
	 * columns, sort sets 1 everywhere and then 2 for ascending or 3 for descending, and
	 * setSortedColumn sets 2.
	 */
	private int[] COLUMN_SORT = {
		0, //INDEX_ID
		0, //INDEX_IDENTITY_ID
		0, //INDEX_IDENTITY_VALUE
		0, //INDEX_FACTOR_ID
		0, //INDEX_FACTOR_NAME
		0, //INDEX_POLICY_ID
		0, //INDEX_POLICY_NAME
		0, //INDEX_LABEL_ID
		0, //INDEX_LABEL
		0, //INDEX_VERSION
		0, //INDEX_CREATED_BY
		0, //INDEX_CREATE_DATE
		0, //INDEX_UPDATED_BY
		0 //INDEX_UPDATE_DATE

		};
	/**
	 * Keys are view column names, so a lookup must use that exact spelling.
	 */
	public static final java.util.HashMap COLUMN_INDEX_MAP = new HashMap();
	static {
         // Each name maps to the INDEX constant at the same position in COLUMN_NAMES; the map is
         // static, filled once when the class loads and shared by every instance.
         COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
         COLUMN_INDEX_MAP.put("IDENTITY_ID", new Integer(INDEX_IDENTITY_ID));
         COLUMN_INDEX_MAP.put("IDENTITY_VALUE", new Integer(INDEX_IDENTITY_VALUE));
         COLUMN_INDEX_MAP.put("FACTOR_ID", new Integer(INDEX_FACTOR_ID));
         COLUMN_INDEX_MAP.put("FACTOR_NAME", new Integer(INDEX_FACTOR_NAME));
         COLUMN_INDEX_MAP.put("POLICY_ID", new Integer(INDEX_POLICY_ID));
         COLUMN_INDEX_MAP.put("POLICY_NAME", new Integer(INDEX_POLICY_NAME));
         COLUMN_INDEX_MAP.put("LABEL_ID", new Integer(INDEX_LABEL_ID));
         COLUMN_INDEX_MAP.put("LABEL", new Integer(INDEX_LABEL));
         COLUMN_INDEX_MAP.put("VERSION", new Integer(INDEX_VERSION));
         COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
         COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
         COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
         COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));

	}





}
