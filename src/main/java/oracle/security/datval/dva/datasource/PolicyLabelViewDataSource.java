package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.PolicyLabelView;

/**
 * Table data source over a list of PolicyLabelView rows. It maps visible column positions to fixed
 * master column indexes 0..13, keeps a per-column sort status, and re-applies the last sort when
 * the object list is replaced.
 */
public class PolicyLabelViewDataSource extends BaseDataSource {

	private int m_rowIndex = 0;//index of first visible row of the folder (as per the current sort order)
	/**
	 * Stays 14 (all master columns) when no view column list is given; otherwise it becomes the
	 * size of that list.
	 */
	private int m_viewCount = 14;//number of columns in table
	private ArrayList m_viewColumnList;
	/**
	 * May be null; getRowCount then reports 0, but getDataAt and sort would throw on a null list.
	 */
	private ArrayList m_objects = null;//list of model objects to be displayed in the table data source
	private boolean m_hasViewList = false;//flag to remember if we have a view column list
	/**
	 * Entry i holds the master column index shown at visible position i. For example, a view list
	 * of FACTOR_NAME then LABEL gives {4, 8}.
	 */
	private int[]   m_viewListIndex;//array containing the list of visible view column from master table column list.

	//column index constants
	public static final int INDEX_ID = 0;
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
		// A null view column list means every master column is shown in master order, and visible
		// index equals master index.
		m_hasViewList = (m_viewColumnList != null ? true : false);

		if (m_hasViewList) {
			//mark visible columns for all the columns on table
			m_viewCount = m_viewColumnList.size();
			m_viewListIndex = new int[m_viewCount];

			for (int i = 0; i < m_viewCount; i++) {
				ViewColumn viewColumn = (ViewColumn)m_viewColumnList.get(i);
				//update the index in master table index
				m_viewListIndex[i] = ( (Integer)this.COLUMN_INDEX_MAP.get(viewColumn.getName())).intValue();

				if (viewColumn.isSortable() ) {

					// COLUMN_SORT is per instance, so marking a column sortable here only affects
					// this data source.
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

	public int getColumnCount() {
		return m_viewCount;
	}

	/**
	 * Return the actual index on table available to show on UI
	 * @param columnIndex
	 * @return
	 */
	private int getColumnIndex(final int columnIndex) {
		int actualColumnIndex = columnIndex;
		if (m_hasViewList) {
			actualColumnIndex = m_viewListIndex[columnIndex];
		}
		return actualColumnIndex;
	}

	public int getColumnType(int columnIndex) {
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
			// The array is sized to all 14 master names, so when fewer columns are visible the
			// trailing entries stay null.
			localeColumnNames = new String[this.COLUMN_NAMES.length];

			for (int i = 0; i < m_viewCount; i++) {
				final int columnIndex = getColumnIndex(i);
				// Empty names are kept as empty strings rather than looked up in the resource
				// bundle.
				if (COLUMN_NAMES[columnIndex].equals("")) {
					localeColumnNames[i] = "";
				}
				else {
					// ResourceBundle.getString throws MissingResourceException if a key is absent.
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
	 * Returns all 14 localized names in master order, ignoring any view list.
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
		// Status 2 marks the column as sorted ascending, without reordering any rows.
		this.COLUMN_SORT[getColumnIndex(columnIndex)] = 2;
	}

	@Override
	public int getColumnSortingStatus(int columnIndex) {
		int sortingStatus;
		if (m_hasViewList) {
			// In both branches the status comes from COLUMN_SORT; with a view list the index is
			// mapped first, since getColumnIndex already passes it through otherwise.
			sortingStatus = this.COLUMN_SORT[getColumnIndex(columnIndex)];
		}
		else {
			sortingStatus = this.COLUMN_SORT[columnIndex];
		}
		return sortingStatus;
	}

	public int getRowCount() {
		if (m_objects == null)
			return 0;
		return m_objects.size();
	}

	public Object getDataAt(int rowIndex, int columnIndex) {
		Object data = null;

		// The row is offset by the first visible row index. For example, with getSelectedIndex() =
		// 10, row 2 reads element 12 of the list.
		int index = this.getSelectedIndex() +  rowIndex;
		PolicyLabelView qr = (PolicyLabelView) m_objects.get(index);
		int actualColumnIndex = getColumnIndex(columnIndex);

		// Cases follow the INDEX_* constants. Any other master index returns null.
		switch (actualColumnIndex) {
			case 0:
				data = qr.getId();
				break;
			case 1:
				data = qr.getIdentityId();
				break;
			case 2:
				data = qr.getIdentityValue();
				break;
			case 3:
				data = qr.getFactorId();
				break;
			case 4:
				data = qr.getFactorName();
				break;
			case 5:
				data = qr.getPolicyId();
				break;
			case 6:
				data = qr.getPolicyName();
				break;
			case 7:
				data = qr.getLabelId();
				break;
			case 8:
				data = qr.getLabel();
				break;
			case 9:
				data = qr.getVersion();
				break;
			case 10:
				data = qr.getCreatedBy();
				break;
			case 11:
				data = qr.getCreateDate();
				break;
			case 12:
				data = qr.getUpdatedBy();
				break;
			case 13:
				data = qr.getUpdateDate();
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
		// The row index is not offset by getSelectedIndex, unlike getDataAt, and the column is
		// ignored.
		m_objects.set(rowIndex, data);
	}


	public boolean isReadOnly (int rowIndex, int colIndex)
	{
	   return true;
	}


	/**
	 * Orders rows by one master column. In both directions, a null value on the first row is
	 * checked before the second, and two null values compare as equal.
	 */
	class RowComparator implements Comparator {
		private int columnIndex;
		private boolean ascending;

		public RowComparator(int columnIndex, boolean ascending) {
			this.columnIndex = columnIndex;
			this.ascending = ascending;
		}

		public int compare(Object o1, Object o2) {
			PolicyLabelView qr1 = (PolicyLabelView) o1;
			PolicyLabelView qr2 = (PolicyLabelView) o2;
			if (columnIndex == 0) {
				 if (ascending) {
					 if (qr1.getId()  == null) {
						// Ascending: a null on the first row sorts after the other row. The
						// descending branch puts nulls first instead.
						return qr2.getId() == null ? 0 : 9999;
					 }
					 if (qr2.getId() == null) {
						return -9999;
					 }
					 return qr1.getId().compareTo(qr2.getId());
				 }
				 else {
					 if (qr1.getId()  == null) {
						return qr2.getId() == null ? 0 : -9999;
					 }
					 if (qr2.getId()  == null) {
						return 9999;
					 }
					 // Descending is done by swapping the operands rather than negating the
					 // result.
					 return qr2.getId().compareTo(qr1.getId());
				 }
			}
			else if (columnIndex == 1) {
				 if (ascending) {
					 if (qr1.getIdentityId() == null) {
						return qr2.getIdentityId() == null ? 0 : 9999;
					 }
					 if (qr2.getIdentityId() == null) {
						return -9999;
					 }
					 return qr1.getIdentityId().compareTo(qr2.getIdentityId());
				 }
				 else {
					 if (qr1.getIdentityId() == null) {
						return qr2.getIdentityId() == null ? 0 : -9999;
					 }
					 if (qr2.getIdentityId() == null) {
						return 9999;
					 }
					 return qr2.getIdentityId().compareTo(qr1.getIdentityId());
				 }
			}
			else if (columnIndex == 2) {
				 if (ascending) {
					 if (qr1.getIdentityValue() == null) {
						return qr2.getIdentityValue() == null ? 0 : 9999;
					 }
					 if (qr2.getIdentityValue() == null) {
						return -9999;
					 }
					 return qr1.getIdentityValue().compareTo(qr2.getIdentityValue());
				 }
				 else {
					 if (qr1.getIdentityValue() == null) {
						return qr2.getIdentityValue() == null ? 0 : -9999;
					 }
					 if (qr2.getIdentityValue() == null) {
						return 9999;
					 }
					 return qr2.getIdentityValue().compareTo(qr1.getIdentityValue());
				 }
			}
			else  if (columnIndex == 3) {
				 if (ascending) {
					 if (qr1.getFactorId() == null) {
						return qr2.getFactorId() == null ? 0 : 9999;
					 }
					 if (qr2.getFactorId() == null) {
						return -9999;
					 }
					 return qr1.getFactorId().compareTo(qr2.getFactorId());
				 }
				 else {
					 if (qr1.getFactorId() == null) {
						return qr2.getFactorId() == null ? 0 : -9999;
					 }
					 if (qr2.getFactorId() == null) {
						return 9999;
					 }
					 return qr2.getFactorId().compareTo(qr1.getFactorId());
				 }
			}
			else if (columnIndex == 4) {
				 if (ascending) {
					 if (qr1.getFactorName() == null) {
						return qr2.getFactorName() == null ? 0 : 9999;
					 }
					 if (qr2.getFactorName() == null) {
						return -9999;
					 }
					 return qr1.getFactorName().compareTo(qr2.getFactorName());
				 }
				 else {
					 if (qr1.getFactorName() == null) {
						return qr2.getFactorName() == null ? 0 : -9999;
					 }
					 if (qr2.getFactorName() == null) {
						return 9999;
					 }
					 return qr2.getFactorName().compareTo(qr1.getFactorName());
				 }
			}
			else if (columnIndex == 5) {
				 if (ascending) {
					 if (qr1.getPolicyId() == null) {
						return qr2.getPolicyId() == null ? 0 : 9999;
					 }
					 if (qr2.getPolicyId() == null) {
						return -9999;
					 }
					 return qr1.getPolicyId().compareTo(qr2.getPolicyId());
				 }
				 else {
					 if (qr1.getPolicyId() == null) {
						return qr2.getPolicyId() == null ? 0 : -9999;
					 }
					 if (qr2.getPolicyId() == null) {
						return 9999;
					 }
					 return qr2.getPolicyId().compareTo(qr1.getPolicyId());
				 }
			}
			else if (columnIndex == 6) {
				 if (ascending) {
					 if (qr1.getPolicyName() == null) {
						return qr2.getPolicyName() == null ? 0 : 9999;
					 }
					 if (qr2.getPolicyName() == null) {
						return -9999;
					 }
					 return qr1.getPolicyName().compareTo(qr2.getPolicyName());
				 }
				 else {
					 if (qr1.getPolicyName() == null) {
						return qr2.getPolicyName() == null ? 0 : -9999;
					 }
					 if (qr2.getPolicyName() == null) {
						return 9999;
					 }
					 return qr2.getPolicyName().compareTo(qr1.getPolicyName());
				 }
			}

			else if (columnIndex == 7) {
				 if (ascending) {
					 if (qr1.getLabelId() == null) {
						return qr2.getLabelId() == null ? 0 : 9999;
					 }
					 if (qr2.getLabelId() == null) {
						return -9999;
					 }
					 return qr1.getLabelId().compareTo(qr2.getLabelId());
				 }
				 else {
					 if (qr1.getLabelId() == null) {
						return qr2.getLabelId() == null ? 0 : -9999;
					 }
					 if (qr2.getLabelId() == null) {
						return 9999;
					 }
					 return qr2.getLabelId().compareTo(qr1.getLabelId());
				 }
			}
			else if (columnIndex == 8) {
				 if (ascending) {
					 if (qr1.getLabel() == null) {
						return qr2.getLabel() == null ? 0 : 9999;
					 }
					 if (qr2.getLabel() == null) {
						return -9999;
					 }
					 return qr1.getLabel().compareTo(qr2.getLabel());
				 }
				 else {
					 if (qr1.getLabel() == null) {
						return qr2.getLabel() == null ? 0 : -9999;
					 }
					 if (qr2.getLabel() == null) {
						return 9999;
					 }
					 return qr2.getLabel().compareTo(qr1.getLabel());
				 }
			}
			else if (columnIndex == 9) {
				 if (ascending) {
					 if (qr1.getVersion() == null) {
						return qr2.getVersion() == null ? 0 : 9999;
					 }
					 if (qr2.getVersion() == null) {
						return -9999;
					 }
					 return qr1.getVersion().compareTo(qr2.getVersion());
				 }
				 else {
					 if (qr1.getVersion() == null) {
						return qr2.getVersion() == null ? 0 : -9999;
					 }
					 if (qr2.getVersion() == null) {
						return 9999;
					 }
					 return qr2.getVersion().compareTo(qr1.getVersion());
				 }
			}
			else if (columnIndex == 10) {
				 if (ascending) {
					 if (qr1.getCreatedBy() == null) {
						return qr2.getCreatedBy() == null ? 0 : 9999;
					 }
					 if (qr2.getCreatedBy() == null) {
						return -9999;
					 }
					 return qr1.getCreatedBy().compareTo(qr2.getCreatedBy());
				 }
				 else {
					 if (qr1.getCreatedBy() == null) {
						return qr2.getCreatedBy() == null ? 0 : -9999;
					 }
					 if (qr2.getCreatedBy() == null) {
						return 9999;
					 }
					 return qr2.getCreatedBy().compareTo(qr1.getCreatedBy());
				 }
			}
			else if (columnIndex == 11) {
				 if (ascending) {
					 if (qr1.getCreateDate() == null) {
						return qr2.getCreateDate() == null ? 0 : 9999;
					 }
					 if (qr2.getCreateDate() == null) {
						return -9999;
					 }
					 return qr1.getCreateDate().compareTo(qr2.getCreateDate());
				 }
				 else {
					 if (qr1.getCreateDate() == null) {
						return qr2.getCreateDate() == null ? 0 : -9999;
					 }
					 if (qr2.getCreateDate() == null) {
						return 9999;
					 }
					 return qr2.getCreateDate().compareTo(qr1.getCreateDate());
				 }
			}
			else if (columnIndex == 12) {
				 if (ascending) {
					 if (qr1.getUpdatedBy() == null) {
						return qr2.getUpdatedBy() == null ? 0 : 9999;
					 }
					 if (qr2.getUpdatedBy() == null) {
						return -9999;
					 }
					 return qr1.getUpdatedBy().compareTo(qr2.getUpdatedBy());
				 }
				 else {
					 if (qr1.getUpdatedBy() == null) {
						return qr2.getUpdatedBy() == null ? 0 : -9999;
					 }
					 if (qr2.getUpdatedBy() == null) {
						return 9999;
					 }
					 return qr2.getUpdatedBy().compareTo(qr1.getUpdatedBy());
				 }
			}
			else if (columnIndex == 13) {
				 if (ascending) {
					 if (qr1.getUpdateDate() == null) {
						return qr2.getUpdateDate() == null ? 0 : 9999;
					 }
					 if (qr2.getUpdateDate() == null) {
						return -9999;
					 }
					 return qr1.getUpdateDate().compareTo(qr2.getUpdateDate());
				 }
				 else {
					 if (qr1.getUpdateDate() == null) {
						return qr2.getUpdateDate() == null ? 0 : -9999;
					 }
					 if (qr2.getUpdateDate() == null) {
						return 9999;
					 }
					 return qr2.getUpdateDate().compareTo(qr1.getUpdateDate());
				 }
			}
			// An unknown column index leaves every pair equal, so the stable sort keeps the
			// existing order.
			return 0;
		}

		@Override
		public boolean equals(Object obj) {
			// equals is overridden without hashCode.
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

		// The comparator receives the master index, so RowComparator branches on INDEX_* values,
		// not on visible positions.
		int actualColumnIndex = getColumnIndex(columnIndex);
		Collections.sort(m_objects, new RowComparator(actualColumnIndex, ascending) );
		//mark all columns as sortable
		for (int i = 0; i < COLUMN_SORT.length; i++) {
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
			// so it is mapped back to its visible position before being passed to sort.
			if (COLUMN_SORT[i] > 1) {
				int viewIndex = i;
				for (int j = 0; m_hasViewList && j < m_viewCount; j++) {
					if (m_viewListIndex[j] == i) {
						viewIndex = j;
					}
				}
				this.sort(viewIndex, COLUMN_SORT[i] == 2);
				break;
			}
		}

	}

	public int getSelectedIndex() {
		return m_rowIndex;
	}

	public void setSelectedIndex(int rowIndex) {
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
	 * Initial status 0 means the column is not yet marked. The constructor sets it to 1 for
	 * sortable view columns.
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
