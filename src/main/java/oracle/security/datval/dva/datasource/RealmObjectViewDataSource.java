package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.RealmObjectView;

/**
 * Table data source over a list of RealmObjectView rows. Table columns map to the eleven fixed
 * field indexes, either one to one or through the optional view column list.
 */
public class RealmObjectViewDataSource extends BaseDataSource {
    /**
     * When viewColumnList is non-null, each column name must be a key of COLUMN_INDEX_MAP. An
     * unknown name gives a null Integer, and unboxing it throws NullPointerException.
     */
    public RealmObjectViewDataSource(ArrayList objects, ArrayList viewColumnList){
        m_objects = objects;
        m_viewColumnList = viewColumnList;
        m_hasViewList = viewColumnList != null;
        if(m_hasViewList) {
            m_viewCount = m_viewColumnList.size();
            m_viewListIndex = new int[m_viewCount];
            for(int i=0; i < m_viewCount; i++) {
                ViewColumn column = ((ViewColumn) m_viewColumnList.get(i));
                Integer integer = (Integer) (COLUMN_INDEX_MAP.get(column.getName()));
                m_viewListIndex[i]  = integer.intValue();
                // Sortable view columns get state 1. Columns that are never marked keep state 0.
                if(column.isSortable()) COLUMN_SORT[m_viewListIndex[i]]= 1;
            }
        }
    }

    /**
     * The replacement list is sorted again by the stored sort state, so setObjects needs a list
     * that Collections.sort can reorder.
     */
    public void setObjects(ArrayList objects){
        m_objects = objects;
        resort();
    }

    public ArrayList getObjects(){
        return m_objects;
    }
    /**
     * getColumnCount should return the number of columns,
     * defaulting to a fixed number of columns for the table
     *
     * @return the number of columns of data for the table
     */
    public int getColumnCount() {
        // Without a view list this stays at 11, one column per field index.
        return m_viewCount;
    }
    
    /**
     * Turns a table column position into a field index from 0 to 10. With a view list, the
     * position must be below the number of view columns.
     */
    private int getColumnIndex(int column) {
        if(m_hasViewList) return m_viewListIndex[column];
        else return column;
    }

    /**
     * getColumnType should return the data type for the column
     *
     * @param column   the index of the column
     *
     * @return an int corresponding to the various possible data types for this column
     */
    public int getColumnType(int column) {
        return COLUMN_TYPES[getColumnIndex(column)];
    }

    /**
     * getColumnNames should return a String[] which contains a list of Strings
     * corresponding to the name of each column.
     */
    public String[] getColumnNames() {
        if(m_hasViewList) {
            ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(),getLocale());
            // The array has all eleven slots even when fewer view columns exist, so any slot past
            // the view count stays null.
            String[] names       = new String[COLUMN_NAMES.length];

            for(int i = 0; i < m_viewCount;i++) {
               int  columnIndex = getColumnIndex(i);
               // An empty key gets an empty header and is never looked up in the bundle. Any other
               // key has to exist in the DataVaultMsg bundle, or getString throws
               // MissingResourceException.
               if (COLUMN_NAMES[columnIndex].equals("")) // no name
                        names[i] = "";
               else
                  names[i]=bundle.getString(COLUMN_NAMES[columnIndex]);
            }
            
            return names;
        } else return  getDefaultColumnNames();
    }
    
    public String[] getDefaultColumnNames() {
        ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(),getLocale());
        String[] names       = new String[COLUMN_NAMES.length];
          
        for(int i=0;i<COLUMN_NAMES.length;i++) {
          if (COLUMN_NAMES[i].equals("")) // no name
            names[i] = "";
          else
               names[i]=bundle.getString(COLUMN_NAMES[i]);
        }

        return names;
    }  
    
    public void setSortedColumn(int col) {
        // Marks the column as sorted ascending (state 2) without reordering the rows and without
        // clearing any other column's state.
        COLUMN_SORT[getColumnIndex(col)] = 2;
    }
    /**
     * getColumnSortingStatus should return an int value specifying 
     * the given column's sort state
     * @param column   the index of the column.
     * @return the sort state
     * for the column
     */
    public int getColumnSortingStatus( int column ) {
        // With a view list the column position is mapped to a field index first. Without one it is
        // used as the field index directly.
        if(m_hasViewList) return COLUMN_SORT[getColumnIndex(column)];
        else return COLUMN_SORT[column];
    }    

    /**
     * getRowCount should return the number of rows.
     *
     * @return the number of rows of data, and 0 if there are no objects.
     */
     public int getRowCount() {
         return m_objects == null ? 0 : m_objects.size();
     }

    /**
     * getDataAt should return the object of the data 
     * at the given position.  The data type should be
     * the same type as reported by the getColumnType
     * method.
     *
     * @param row      the row index
     * @param column   the column index
     * @return the data, or null if not set or unavailable
     */
     public Object getDataAt(int row, int column) {
         // Rows are addressed relative to the selected index. For example, with offset 5, row 2
         // reads the element at 7. Anything outside the list gives null rather than an exception.
         int rowOffset = getSelectedIndex();
         row = rowOffset + row;
         if(row >= getRowCount() || row < 0) return null;
         RealmObjectView object = (RealmObjectView)m_objects.get(row);
         // The field index picks the getter.
         int _column = getColumnIndex(column);
         if(_column == INDEX_ID)
             return object.getId();
         if(_column == INDEX_REALM_ID)
             return object.getRealmId();
         if(_column == INDEX_REALM_NAME)
             return object.getRealmName();
         if(_column == INDEX_OWNER)
             return object.getOwner();
         if(_column == INDEX_OBJECT_NAME)
             return object.getObjectName();
         if(_column == INDEX_OBJECT_TYPE)
             return object.getObjectType();
         if(_column == INDEX_VERSION)
             return object.getVersion();
         if(_column == INDEX_CREATED_BY)
             return object.getCreatedBy();
         if(_column == INDEX_CREATE_DATE)
             return object.getCreateDate();
         if(_column == INDEX_UPDATED_BY)
             return object.getUpdatedBy();
         if(_column == INDEX_UPDATE_DATE)
             return object.getUpdateDate();
         return null;
     }

    /**
     * setDataAt replaces the object of the given row
     * with the given value; the column is ignored.
     *
     * @param row      the row index
     * @param column   the column index
     * @param value    the edit object.
     */
     public void setDataAt(int row , int column, Object value ) {
         // The row is used as an absolute list index here, unlike getDataAt, which adds the
         // selected-index offset.
         m_objects.set(row,value);
     }

    /**
     * isReadOnly should return true if the given cell should
     * be read-only, and false if editable.  If there is no
     * editing available then the implementation should always return true.
     *
     * @param row      the row index
     * @param column   the column index
     * @return true if read-only, false if editable.
     */
     public boolean isReadOnly(int row, int column ) {
         return true;
     }
        /*
         * Create a Comparator for RealmObjectView objects.
         */
        class RowComparator implements Comparator {
          private int columnIndex;
          private boolean ascending;

          public RowComparator(int columnIndex, boolean ascending) {
            this.columnIndex = columnIndex;
            this.ascending = ascending;
          }

          /* This method will compare the values in two rows */
          public int compare(Object row1, Object row2) {
            RealmObjectView r1 = (RealmObjectView)row1;
            RealmObjectView r2 = (RealmObjectView)row2;
            // Only the sign of 9999 and -9999 matters to Collections.sort. When both values are
            // null, the result is 0.
            if(columnIndex == INDEX_ID) {
              if(r1.getId() == null && r2.getId() == null) return 0;
              if (ascending) {
                if(r1.getId() == null) return 9999;
                if(r2.getId() == null) return -9999;
                return r1.getId().compareTo(r2.getId());
              } else {
                if(r1.getId() == null) return -9999;
                if(r2.getId() == null) return 9999;               
                return r2.getId().compareTo(r1.getId());
              }              
            }
            if(columnIndex == INDEX_REALM_ID) {
              if(r1.getRealmId() == null && r2.getRealmId() == null) return 0;
              if (ascending) {
                if(r1.getRealmId() == null) return 9999;
                if(r2.getRealmId() == null) return -9999;
                return r1.getRealmId().compareTo(r2.getRealmId());
              } else {
                if(r1.getRealmId() == null) return -9999;
                if(r2.getRealmId() == null) return 9999;               
                return r2.getRealmId().compareTo(r1.getRealmId());
              }              
            }
            if(columnIndex == INDEX_REALM_NAME) {
              if(r1.getRealmName() == null && r2.getRealmName() == null) return 0;
              if (ascending) {
                if(r1.getRealmName() == null) return 9999;
                if(r2.getRealmName() == null) return -9999;
                return r1.getRealmName().compareTo(r2.getRealmName());
              } else {
                if(r1.getRealmName() == null) return -9999;
                if(r2.getRealmName() == null) return 9999;               
                return r2.getRealmName().compareTo(r1.getRealmName());
              }              
            }
            if(columnIndex == INDEX_OWNER) {
              if(r1.getOwner() == null && r2.getOwner() == null) return 0;
              if (ascending) {
                if(r1.getOwner() == null) return 9999;
                if(r2.getOwner() == null) return -9999;
                return r1.getOwner().compareTo(r2.getOwner());
              } else {
                if(r1.getOwner() == null) return -9999;
                if(r2.getOwner() == null) return 9999;               
                return r2.getOwner().compareTo(r1.getOwner());
              }              
            }
            if(columnIndex == INDEX_OBJECT_NAME) {
              if(r1.getObjectName() == null && r2.getObjectName() == null) return 0;
              if (ascending) {
                if(r1.getObjectName() == null) return 9999;
                if(r2.getObjectName() == null) return -9999;
                return r1.getObjectName().compareTo(r2.getObjectName());
              } else {
                if(r1.getObjectName() == null) return -9999;
                if(r2.getObjectName() == null) return 9999;               
                return r2.getObjectName().compareTo(r1.getObjectName());
              }              
            }
            if(columnIndex == INDEX_OBJECT_TYPE) {
              if(r1.getObjectType() == null && r2.getObjectType() == null) return 0;
              if (ascending) {
                if(r1.getObjectType() == null) return 9999;
                if(r2.getObjectType() == null) return -9999;
                return r1.getObjectType().compareTo(r2.getObjectType());
              } else {
                if(r1.getObjectType() == null) return -9999;
                if(r2.getObjectType() == null) return 9999;               
                return r2.getObjectType().compareTo(r1.getObjectType());
              }              
            }
            if(columnIndex == INDEX_VERSION) {
              if(r1.getVersion() == null && r2.getVersion() == null) return 0;
              if (ascending) {
                if(r1.getVersion() == null) return 9999;
                if(r2.getVersion() == null) return -9999;
                return r1.getVersion().compareTo(r2.getVersion());
              } else {
                if(r1.getVersion() == null) return -9999;
                if(r2.getVersion() == null) return 9999;               
                return r2.getVersion().compareTo(r1.getVersion());
              }              
            }
            if(columnIndex == INDEX_CREATED_BY) {
              if(r1.getCreatedBy() == null && r2.getCreatedBy() == null) return 0;
              if (ascending) {
                if(r1.getCreatedBy() == null) return 9999;
                if(r2.getCreatedBy() == null) return -9999;
                return r1.getCreatedBy().compareTo(r2.getCreatedBy());
              } else {
                if(r1.getCreatedBy() == null) return -9999;
                if(r2.getCreatedBy() == null) return 9999;               
                return r2.getCreatedBy().compareTo(r1.getCreatedBy());
              }              
            }
            if(columnIndex == INDEX_CREATE_DATE) {
              if(r1.getCreateDate() == null && r2.getCreateDate() == null) return 0;
              if (ascending) {
                if(r1.getCreateDate() == null) return 9999;
                if(r2.getCreateDate() == null) return -9999;
                return r1.getCreateDate().compareTo(r2.getCreateDate());
              } else {
                if(r1.getCreateDate() == null) return -9999;
                if(r2.getCreateDate() == null) return 9999;               
                return r2.getCreateDate().compareTo(r1.getCreateDate());
              }              
            }
            if(columnIndex == INDEX_UPDATED_BY) {
              if(r1.getUpdatedBy() == null && r2.getUpdatedBy() == null) return 0;
              if (ascending) {
                if(r1.getUpdatedBy() == null) return 9999;
                if(r2.getUpdatedBy() == null) return -9999;
                return r1.getUpdatedBy().compareTo(r2.getUpdatedBy());
              } else {
                if(r1.getUpdatedBy() == null) return -9999;
                if(r2.getUpdatedBy() == null) return 9999;               
                return r2.getUpdatedBy().compareTo(r1.getUpdatedBy());
              }              
            }
            if(columnIndex == INDEX_UPDATE_DATE) {
              if(r1.getUpdateDate() == null && r2.getUpdateDate() == null) return 0;
              if (ascending) {
                if(r1.getUpdateDate() == null) return 9999;
                if(r2.getUpdateDate() == null) return -9999;
                return r1.getUpdateDate().compareTo(r2.getUpdateDate());
              } else {
                if(r1.getUpdateDate() == null) return -9999;
                if(r2.getUpdateDate() == null) return 9999;               
                return r2.getUpdateDate().compareTo(r1.getUpdateDate());
              }              
            }
              // A field index outside 0 to 10 compares every pair as equal, which leaves the list
              // order unchanged.
              return 0;
          }
          
          /**
           * Two comparators are equal if they sort the same column in the same order.
           */
          public boolean equals(Object obj) {
            if (obj instanceof RowComparator) {
              RowComparator compObj = (RowComparator) obj;
              return (compObj.columnIndex == columnIndex)
                     && (compObj.ascending == ascending); 
            } else
              return false;
          }
        }
    /**
     * sort sorts the RealmObjectView objects of this data source.
     *
     * @param  column   the index of the column to reorder by.
     * @param  ascending   the order for the reordering.  true
     *               for ascending, false for descending.
     */
    public void sort(int column, boolean ascending) {
        column = getColumnIndex(column);
        // The sort is in place and reorders the caller's list, and the list returned by
        // getObjects, because that list is held by reference.
        Collections.sort(m_objects, new RowComparator(column, ascending));       
        // Clears every column to the unsorted state 1 before marking the sorted one, so afterwards
        // at most one column holds state 2 or 3.
        for(int i=0; i<COLUMN_SORT.length;i++) COLUMN_SORT[i] =  1;

        // State 2 means ascending and 3 means descending. resort() reads these back.
        COLUMN_SORT[column] = ascending ?  2 :  3;
    }

    /**
     * Replays the first column whose state is 2 (ascending) or 3 (descending).
     */
    private void resort() {
        boolean found = false;
        for(int i = 0; i < COLUMN_SORT.length && (!found) ; i++) {
            if(COLUMN_SORT[i] > 1) {
                // i is already a field index, so the rows are sorted on it directly rather than
                // through sort(), which maps a column position through the view list.
                Collections.sort(m_objects, new RowComparator(i, COLUMN_SORT[i] == 2));
                found = true;
            }
        }
    }

    public int getSelectedIndex() {
        return m_rowIndex;
    }
    
    public void setSelectedIndex(int rowIndex) {
        m_rowIndex = rowIndex;
    }
    
    
    /**
     * Offset added to every row passed to getDataAt.
     */
    private int m_rowIndex = 0;
    private int m_viewCount=11;
    private ArrayList  m_viewColumnList;
    private ArrayList  m_objects = null;
    private boolean m_hasViewList = false;
    private int[] m_viewListIndex;
   
    public static final int INDEX_ID         = 0;
    public static final int INDEX_REALM_ID   = 1;
    public static final int INDEX_REALM_NAME = 2;
    public static final int INDEX_OWNER = 3;
    public static final int INDEX_OBJECT_NAME = 4;
    public static final int INDEX_OBJECT_TYPE = 5;
    public static final int INDEX_VERSION = 6;
    public static final int INDEX_CREATED_BY = 7;
    public static final int INDEX_CREATE_DATE = 8;
    public static final int INDEX_UPDATED_BY = 9;
    public static final int INDEX_UPDATE_DATE = 10;
    
    /**
     * Each entry is the type code that getColumnType reports for the field at the same index.
     */
    public static final int[] COLUMN_TYPES       = 
    {
        1,
        1,
        0,
        0,
        0,
        0,
        1,
        0,
        2,
        0,
        2
    };

    /**
     * Resource keys in the DataVaultMsg bundle. These also act as the names view columns are
     * looked up by in COLUMN_INDEX_MAP.
     */
    public static final String[] COLUMN_NAMES       = 
    {
        "ID",
        "REALM_ID",
        "REALM_NAME",
        "OWNER",
        "OBJECT_NAME",
        "OBJECT_TYPE",
        "VERSION",
        "CREATED_BY",
        "CREATE_DATE",
        "UPDATED_BY",
        "UPDATE_DATE"
    };

    /**
     * Per-field sort state, one entry per field index, held per instance. 0 is the initial value,
     * 1 means unsorted, 2 ascending and 3 descending.
     */
    private int [] COLUMN_SORT       = 
    {
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0
    };
    public static final HashMap COLUMN_INDEX_MAP    = new HashMap();
    
    static  {
         COLUMN_INDEX_MAP.put("ID",new java.lang.Integer(INDEX_ID));
         COLUMN_INDEX_MAP.put("REALM_ID",new java.lang.Integer(INDEX_REALM_ID));
         COLUMN_INDEX_MAP.put("REALM_NAME",new java.lang.Integer(INDEX_REALM_NAME));
         COLUMN_INDEX_MAP.put("OWNER",new java.lang.Integer(INDEX_OWNER));
         COLUMN_INDEX_MAP.put("OBJECT_NAME",new java.lang.Integer(INDEX_OBJECT_NAME));
         COLUMN_INDEX_MAP.put("OBJECT_TYPE",new java.lang.Integer(INDEX_OBJECT_TYPE));
         COLUMN_INDEX_MAP.put("VERSION",new java.lang.Integer(INDEX_VERSION));
         COLUMN_INDEX_MAP.put("CREATED_BY",new java.lang.Integer(INDEX_CREATED_BY));
         COLUMN_INDEX_MAP.put("CREATE_DATE",new java.lang.Integer(INDEX_CREATE_DATE));
         COLUMN_INDEX_MAP.put("UPDATED_BY",new java.lang.Integer(INDEX_UPDATED_BY));
         COLUMN_INDEX_MAP.put("UPDATE_DATE",new java.lang.Integer(INDEX_UPDATE_DATE));       
    }
}
