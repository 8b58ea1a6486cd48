/*
 * Presents a list of FactorTypeView rows as a table. An optional list of ViewColumn objects
 * chooses which of the eight fixed columns are shown and in what order, and getColumnIndex turns
 * each shown position into a fixed model index. Headers, types, cell values and sorting all use
 * that index. Cell reads are offset by the selected index. The per-instance COLUMN_SORT array
 * records each column's sort state: sort writes it, and setObjects reads it back through resort so
 * a replaced list keeps the last chosen order.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.FactorTypeView;

public class FactorTypeViewDataSource extends BaseDataSource {

    /**
     * Offset added to every row passed to getDataAt; it starts at zero and changes only through
     * setSelectedIndex.
     */
    private int m_rowIndex = 0;
    /**
     * Number of shown columns; it stays at 8, one per fixed column, when no view list is given.
     */
    private int m_viewCount = 8;
	private ArrayList m_viewColumnList = null;

    /**
     * With a null view list all eight columns show in fixed order. Otherwise each ViewColumn name
     * is looked up in COLUMN_INDEX_MAP, so every name must be a key there or intValue is called on
     * null and throws. For the names NAME and VERSION the index array becomes {1, 3}. Sortable
     * columns move from 0 to 1 so that sort and resort treat them as sortable.
     */
    public FactorTypeViewDataSource(ArrayList objects, ArrayList displayViewColumns) {
        m_objects = objects;
		m_viewColumnList = displayViewColumns;
		m_hasViewList = (m_viewColumnList != null) ? true : false;
		if (m_hasViewList) {
			m_viewCount = m_viewColumnList.size();
			m_viewListIndex = new int[m_viewCount];
			for (int i = 0; i < m_viewCount; i++) { // set the list and sort index
				ViewColumn nextCol = (ViewColumn) m_viewColumnList.get(i);
				Integer colIndex = (Integer) COLUMN_INDEX_MAP.get(nextCol.getName());
				m_viewListIndex[i] = colIndex.intValue();
				if (nextCol.isSortable())
					COLUMN_SORT[m_viewListIndex[i]] = 1; // unsorted
			}
		}

    }

	/**
	 * Replaces the rows, then resort reapplies the first column recorded as sorted, so a refreshed
	 * list keeps the order last chosen.
	 */
	public void setObjects(ArrayList objects) {
		m_objects = objects;
		resort();
	}

	@Override
	public ArrayList getObjects() {
		return m_objects;
	}

    public int getColumnCount() {
		return m_viewCount;
 	}

	/**
	 * Turns a shown position into a fixed model index; with the view index {1, 3}, position 1
	 * gives 3, which is VERSION. Without a view list the position already is the model index.
	 */
	private int getColumnIndex(int col) {
		if (m_hasViewList)
			return m_viewListIndex[col];
		else
			return col;
	}

    public int getColumnType(int col) {
		return COLUMN_TYPES[getColumnIndex(col)];
    }

    /**
     * Builds localized headers for the shown columns in display order, using each COLUMN_NAMES
     * entry as a key into the DataVaultMsg bundle for the current locale; empty names skip the
     * lookup. The array is sized for all eight columns, so when fewer columns are shown the
     * trailing entries stay null.
     */
    public String[] getColumnNames() {
		
		if (m_hasViewList) {
			ResourceBundle msg = ResourceBundle.getBundle(DataVaultMsg.class.getName(),getLocale());

			String[] names = new String[COLUMN_NAMES.length];
			int nameIndex;
			for (int i = 0; i < m_viewCount; i++) {
				nameIndex = getColumnIndex(i);
				if (COLUMN_NAMES[nameIndex].equals(""))
					names[i] = "";
				else
					names[i] = msg.getString(COLUMN_NAMES[nameIndex]);
			}
			return names;
		}
		else {
			return getDefaultColumnNames();
        }
    }
	/**
	 * Builds localized headers for all eight columns in fixed order, ignoring any view list.
	 * ResourceBundle.getString throws MissingResourceException for a key absent from the bundle.
	 */
	public String[] getDefaultColumnNames() {
		ResourceBundle msg = ResourceBundle.getBundle(DataVaultMsg.class.getName(),getLocale());

		String[] names = new String[COLUMN_NAMES.length];
		for (int i = 0; i < COLUMN_NAMES.length; i++) {
			if (COLUMN_NAMES[i].equals(""))
				names[i] = "";
			else
				names[i] = msg.getString(COLUMN_NAMES[i]);
		}
		return names;
	}
	/**
	 * Marks the column as sorted ascending without reordering the rows. A later resort sorts by it
	 * only if no lower-indexed column also has a status above 1.
	 */
	public void setSortedColumn(int col) {
		COLUMN_SORT[getColumnIndex(col)] = 2;
	}
    /**
     * Returns a status from 0 to 3, as listed beside COLUMN_SORT, read at the model index of the
     * shown position. Both branches give the same result, since getColumnIndex returns col
     * unchanged without a view list.
     */
    @Override
    public int getColumnSortingStatus(int col) {
		if (m_hasViewList) 
			return COLUMN_SORT[getColumnIndex(col)];
		else
			return COLUMN_SORT[col];
    }

    /**
     * Counts every row in the list, not only those after the selected index; a null list counts as
     * zero.
     */
    public int getRowCount() {
		if (m_objects == null)
			return 0;
		else {
	        return m_objects.size();
		}
    }

    /**
     * Returns the value of the given column for the row offset from the
     * selected index.
     */
    public Object getDataAt(int row, int viewColumn) {
		// Rows are relative to the selected index: with a selected index of 10, row 2 reads list
		// element 12.
		int index = getSelectedIndex() + row;
		FactorTypeView factorTypeView = (FactorTypeView) m_objects.get(index);

		// Dispatch is on the model index, so the same getter answers whatever display position the
		// column holds. An index outside 0 to 7 falls through to null.
		int col = getColumnIndex(viewColumn);
        if (col == INDEX_ID) {
           return factorTypeView.getId();
 
        } else if (col == INDEX_NAME) {
 		 	return factorTypeView.getName();
			
        } else if (col == INDEX_DESCRIPTION) {
			return factorTypeView.getDescription();

        } else if (col == INDEX_VERSION) {
			return factorTypeView.getVersion();

        } else if (col == INDEX_CREATED_BY) {
			return factorTypeView.getCreatedBy();

        } else if (col == INDEX_CREATE_DATE) {
			return factorTypeView.getCreateDate() ;

        } else if (col == INDEX_UPDATED_BY) {
			return factorTypeView.getUpdatedBy();

        } else if (col == INDEX_UPDATE_DATE) {
			return factorTypeView.getUpdateDate();

		}
  
        return null;
    }

    public void setDataAt(int row, int col, Object data) {
	
		// Replaces the whole row object and ignores col. The position is used as given, without
		// the selected-index offset that getDataAt adds.
		m_objects.set(row, data);

    }

    /**
     * All cells in this table model are read-only.
     */
    public boolean isReadOnly(int row, int col) {
        return true;
    }

    /**
     * Orders FactorTypeView rows by one model column, using each value's own compareTo. A null
     * compares as greater than any non-null value when ascending (9999) and as smaller when
     * descending (-9999), so nulls go to the bottom ascending and to the top descending; two nulls
     * are equal.
     */
    class RowComparator implements Comparator {

        private int columnIndex;
        private boolean ascending;

        /**
         * Constructs a <TT>Comparator</TT> that compares two rows by
         * the given column.
         *
         * @param   columnIndex     the column to sort by.
         * @param   ascending       sort in ascending order?
         */
        public RowComparator(int columnIndex, boolean ascending) {
            this.columnIndex = columnIndex;
            this.ascending = ascending;
        }

        /**
         * Descending order swaps the operands rather than negating the result. An unknown column
         * index returns 0 for every pair, and because Collections.sort is stable, the list order
         * is then left unchanged.
         */
        public int compare(Object o1, Object o2) {

            FactorTypeView view1 = (FactorTypeView) o1;
            FactorTypeView view2 = (FactorTypeView) o2;

            if (columnIndex == INDEX_ID) {
                if (ascending) {
					if (view1.getId() == null)
						return (view2.getId() == null) ? 0 : 9999;
					else if (view2.getId() == null)
						return (-9999);
                    return view1.getId().compareTo(view2.getId());
				}
                else {
					if (view1.getId() == null)
						return (view2.getId() == null) ? 0 : (-9999);
					else if (view2.getId() == null)
						return 9999;
                    return view2.getId().compareTo(view1.getId());
				}
            } else if (columnIndex == INDEX_NAME) {
                if (ascending) {
					if (view1.getName() == null)
						return (view2.getName() == null) ? 0 : 9999;
					else if (view2.getName() == null)
						return (-9999);
                    return view1.getName().compareTo(view2.getName());
				}
                else {
					if (view1.getName() == null)
						return (view2.getName() == null) ? 0 : (-9999);
					else if (view2.getName() == null)
						return 9999;
                    return view2.getName().compareTo(view1.getName());
				}
            } else if (columnIndex == INDEX_DESCRIPTION) {
                if (ascending) {
					if (view1.getDescription() == null)
						return (view2.getDescription() == null) ? 0 : 9999;
					else if (view2.getDescription() == null)
						return (-9999);
                    return view1.getDescription().compareTo(view2.getDescription());
				}
                else {
					if (view1.getDescription() == null)
						return (view2.getDescription() == null) ? 0 : (-9999);
					else if (view2.getDescription() == null)
						return 9999;
                    return view2.getDescription().compareTo(view1.getDescription());
				}

            } else if (columnIndex == INDEX_VERSION) {
                if (ascending) {
					if (view1.getVersion() == null)
						return (view2.getVersion() == null) ? 0 : 9999;
					else if (view2.getVersion() == null)
						return (-9999);
					return view1.getVersion().compareTo(view2.getVersion());
				}
				else {
					if (view1.getVersion() == null)
						return (view2.getVersion() == null) ? 0 : (-9999);
					else if (view2.getVersion() == null)
						return 9999;
                    return view2.getVersion().compareTo(view1.getVersion());
				}
			
            } else if (columnIndex == INDEX_CREATED_BY) {
                if (ascending) {
					if (view1.getCreatedBy() == null)
						return (view2.getCreatedBy() == null) ? 0 : 9999;
					else if (view2.getCreatedBy() == null)
						return (-9999);
					return view1.getCreatedBy().compareTo(view2.getCreatedBy());
				}
				else {
					if (view1.getCreatedBy() == null)
						return (view2.getCreatedBy() == null) ? 0 : (-9999);
					else if (view2.getCreatedBy() == null)
						return 9999;
                    return view2.getCreatedBy().compareTo(view1.getCreatedBy());
				}

            } else if (columnIndex == INDEX_CREATE_DATE) {
                if (ascending) {
					if (view1.getCreateDate() == null)
						return (view2.getCreateDate() == null) ? 0 : 9999;
					else if (view2.getCreateDate() == null)
						return (-9999);
					return view1.getCreateDate().compareTo(view2.getCreateDate());
				}
				else {
					if (view1.getCreateDate() == null)
						return (view2.getCreateDate() == null) ? 0 : (-9999);
					else if (view2.getCreateDate() == null)
						return 9999;
                    return view2.getCreateDate().compareTo(view1.getCreateDate());
				}

            } else if (columnIndex == INDEX_UPDATED_BY) {
                if (ascending) {
					if (view1.getUpdatedBy() == null)
						return (view2.getUpdatedBy() == null) ? 0 : 9999;
					else if (view2.getUpdatedBy() == null)
						return (-9999);
					return view1.getUpdatedBy().compareTo(view2.getUpdatedBy());
				}
				else {
				
					if (view1.getUpdatedBy() == null)
						return (view2.getUpdatedBy() == null) ? 0 : (-9999);
					else if (view2.getUpdatedBy() == null)
						return 9999;
                    return view2.getUpdatedBy().compareTo(view1.getUpdatedBy());
				}

            } else if (columnIndex == INDEX_UPDATE_DATE) {
                if (ascending) {
					if (view1.getUpdateDate() == null)
						return (view2.getUpdateDate() == null) ? 0 : 9999;
					else if (view2.getUpdateDate() == null)
						return (-9999);
					return view1.getUpdateDate().compareTo(view2.getUpdateDate());
				}
				else {
					if (view1.getUpdateDate() == null)
						return (view2.getUpdateDate() == null) ? 0 : (-9999);
					else if (view2.getUpdateDate() == null)
						return 9999;
                    return view2.getUpdateDate().compareTo(view1.getUpdateDate());
				}
			
			} else {
				return 0;
			}

        }

        /**
         * Two comparators are equal when they sort by the same column in
         * the same direction.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof RowComparator))
                return false;
            RowComparator c = (RowComparator)o;
            return c.columnIndex == columnIndex && c.ascending == ascending;

        }
    }

    /**
     * Sorts the list in place by the model column behind the shown position. It then sets every
     * column's status to 1, including any that held 0, and gives the chosen one 2 or 3 so that
     * resort can repeat the sort. Because Collections.sort is stable, rows with equal values keep
     * their previous relative order.
     */
    public void sort(int viewColumn, boolean ascending) {
		int col = getColumnIndex(viewColumn);
        Collections.sort(m_objects,
                         new RowComparator(col, ascending));
        for (int i=0; i<COLUMN_SORT.length; i++) {
            COLUMN_SORT[i] = 1;
        }
		COLUMN_SORT[col] = ascending ? 2 : 3;
    }
	/**
	 * Finds the first column sorted upwards (2) or downwards (3) and sorts by it again.
	 */
	private void resort() {
		// Only the lowest-indexed column with status 2 or 3 is used; if no column is above 1, the
		// list is left as it is.
		for (int i = 0; i < COLUMN_SORT.length; i++) {
			if (COLUMN_SORT[i] > 1) {
				// The loop index is a fixed column index, so the comparator is built from it
				// directly.
				Collections.sort(m_objects, new RowComparator(i, (COLUMN_SORT[i] == 2)));
				break;
			}
		}
	}
          
    public int getSelectedIndex() {
        return m_rowIndex;
    }

    public void setSelectedIndex(int selIndex) {
        m_rowIndex = selIndex;
    }

    /**
     * Fixed model indexes into COLUMN_TYPES, COLUMN_NAMES and COLUMN_SORT; they must stay in step
     * with COLUMN_INDEX_MAP.
     */
    public static final int INDEX_ID = 0;
    public static final int INDEX_NAME = 1;
    public static final int INDEX_DESCRIPTION = 2;
    public static final int INDEX_VERSION = 3;
    public static final int INDEX_CREATED_BY = 4;
    public static final int INDEX_CREATE_DATE = 5;
    public static final int INDEX_UPDATED_BY = 6;
    public static final int INDEX_UPDATE_DATE = 7;

    /**
     * Type code for each model column, returned unchanged by getColumnType.
     */
    public static final int[] COLUMN_TYPES = { 1,
											   0,
											   0,
											   1,
											   0,
											   2,
											   0,
											   2 };

	/**
	 * Each entry serves as the resource-bundle key for its header and, through COLUMN_INDEX_MAP,
	 * as the name that ViewColumn entries are matched against.
	 */
	public static final String[] COLUMN_NAMES = { "ID", 
												"NAME", 
												"DESCRIPTION",
												"VERSION",
												"CREATED_BY",
												"CREATE_DATE",
												"UPDATED_BY",
												"UPDATE_DATE"};

	//0 not sortable; 1 unsorted; 2 sorted upwards; 3 sorted downwards
	private int[] COLUMN_SORT = { 0,
								  0,
								  0,
								  0,
								  0,
								  0,
                                  0,
								  0
    };

    /**
     * Maps each column name to its fixed index; the values must match the order of COLUMN_NAMES.
     */
    public static final HashMap COLUMN_INDEX_MAP = new HashMap();

    static {
		// Keys must match the ViewColumn names that the constructor resolves; a name missing here
		// makes the constructor throw.
		COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
		COLUMN_INDEX_MAP.put("NAME", new Integer(INDEX_NAME));
		COLUMN_INDEX_MAP.put("DESCRIPTION", new Integer(INDEX_DESCRIPTION));
		COLUMN_INDEX_MAP.put("VERSION", new Integer(INDEX_VERSION));
		COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
		COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
		COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
		COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));
    }

    /**
     * List of FactorTypeView rows, shared with the caller because the constructor, getObjects and
     * setObjects all pass the reference directly. It may be null, and getRowCount treats a null
     * list as empty.
     */
    private ArrayList m_objects = null;
   	private boolean m_hasViewList = false;
	/**
	 * Maps each display position to its model index; it is filled only when a view list was given.
	 */
	private int[] m_viewListIndex;
     
}
