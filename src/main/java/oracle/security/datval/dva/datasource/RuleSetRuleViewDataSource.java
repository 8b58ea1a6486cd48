/*
 * Serves RuleSetRuleView records to a table: each record is a row, and thirteen fixed model
 * columns, named by the INDEX_ constants, map to its getters. An optional list of ViewColumn
 * objects picks and orders the shown columns. The constructor turns that list into
 * m_viewListIndex, and every method that takes a column passes it through getColumnIndex before
 * reading COLUMN_TYPES, COLUMN_NAMES, COLUMN_SORT or a getter. Sorting goes through RowComparator
 * and records the column and direction in COLUMN_SORT, and setObjects calls resort to reorder a
 * new list the same way. Rows are read starting from an offset set by setSelectedIndex.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.RuleSetRuleView;

//-------------------------------------------------------------------------
//	The RuleSetRuleView table data source
//-------------------------------------------------------------------------

public class RuleSetRuleViewDataSource extends BaseDataSource {

//-------------------------------------------------------------------------
// private
//-------------------------------------------------------------------------

  private int m_rowIndex = 0;
  /**
   * Defaults to 13, the number of INDEX_ constants, so without a view list every model column is
   * shown; the constructor replaces it with the view list size when a list is given.
   */
  private int m_viewCount = 13;
  private ArrayList m_viewColumnList = null;
  /**
   * Holds the caller's own list; sort and resort reorder it in place, so the caller sees the new
   * order as well.
   */
  private ArrayList m_objects = null;
  /**
   * Decides whether column arguments are mapped through m_viewListIndex or used as model indexes
   * directly.
   */
  private boolean m_hasViewList = false;
  /**
   * Maps each view position to its model column index; for example, a view list of RULE_NAME then
   * ENABLED gives {4, 6}.
   */
  private int m_viewListIndex[] = null;

//-------------------------------------------------------------------------
//	Constructor
//-------------------------------------------------------------------------

/* constructor
 *--------------------------------------------------------------------------*/
  public RuleSetRuleViewDataSource(ArrayList objects, ArrayList viewColumnList) {
    // The reference is stored as given, and a null list is allowed here; getRowCount then reports
    // zero rows.
    m_objects = objects;
    m_viewColumnList = viewColumnList;
    m_hasViewList = (null != m_viewColumnList);
    if (m_hasViewList) {
      m_viewCount = viewColumnList.size();
      m_viewListIndex = new int[m_viewCount];
      for (int i = 0; i < m_viewCount; i++) {
        ViewColumn vc = (ViewColumn) viewColumnList.get(i);
        // Each ViewColumn name must be a key of COLUMN_INDEX_MAP; an unknown name returns null
        // here, and intValue on the next line then throws NullPointerException.
        Integer index = (Integer) this.COLUMN_INDEX_MAP.get(vc.getName());
        m_viewListIndex[i] = index.intValue();
        // Only sortable view columns are raised from 0 to 1; COLUMN_SORT is per instance, so this
        // marking does not affect other data sources.
        if (vc.isSortable()) {
          // 1 = sortable, currently unsorted
          COLUMN_SORT[m_viewListIndex[i]] = 1;
        }
      }
    }
  }

//-------------------------------------------------------------------------
//	BaseDataSource Implementation
//-------------------------------------------------------------------------

//---------------------------------------------------------------------------
// set Objects
//---------------------------------------------------------------------------
  public void setObjects(ArrayList objects) {
    m_objects = objects;
    // Reapplies the last recorded sort so that a refreshed list keeps the order the user chose; if
    // no column is above 1, the list stays as given.
    resort();
  }

//---------------------------------------------------------------------------
// get List of Objects
//---------------------------------------------------------------------------
  @Override
  public ArrayList getObjects() {
    // Returns the live list in its current order, not a copy.
    return m_objects;
  }

//---------------------------------------------------------------------------
// get Number of Columns
//---------------------------------------------------------------------------
  public int getColumnCount() {
    // The number of visible columns: the view list size, or 13 without a view list.
    return m_viewCount;
  }

//---------------------------------------------------------------------------
// get Column index
//---------------------------------------------------------------------------
  private int getColumnIndex(int columnIndex) {
    // Converts a view position into a model column index; without a view list the two are the
    // same, and a position outside m_viewListIndex throws ArrayIndexOutOfBoundsException.
    if (m_hasViewList) {
      return m_viewListIndex[columnIndex];
    } else {
      return columnIndex;
    }
  }

//---------------------------------------------------------------------------
// get Column Type
//---------------------------------------------------------------------------
  public int getColumnType(int columnIndex) {
    // Example: with view indexes {4, 6}, column 1 maps to 6 and returns COLUMN_TYPES[6], which is
    // 0.
    return COLUMN_TYPES[getColumnIndex(columnIndex)];
  }

//---------------------------------------------------------------------------
// get the names of the columns
//---------------------------------------------------------------------------
  public String[] getColumnNames() {
    if (m_hasViewList) {
      // Headers are localized: each COLUMN_NAMES entry is a key into the DataVaultMsg resource
      // bundle for this data source's locale, and getString throws MissingResourceException if a
      // key is absent.
      ResourceBundle resBundle =
               ResourceBundle.getBundle( DataVaultMsg.class.getName(), this.getLocale() );
      String[] columNames = new String[COLUMN_NAMES.length];
      // Headers are filled in view order, so header i describes the same column that getDataAt
      // returns for column i.
      for (int i = 0; i < m_viewCount; i++) {
        int index = getColumnIndex(i);
        // An empty key is returned as an empty header without looking it up in the bundle.
        if (COLUMN_NAMES[index].equals("")) {
          columNames[i] = "";
        } else {
            columNames[i] = resBundle.getString(COLUMN_NAMES[index]);
        }
      }
      return columNames;
   } else {
      // Without a view list, all thirteen headers are returned in model order.
      return getDefaultColumnNames();
    }
  }

//---------------------------------------------------------------------------
// get the names of the columns 
//---------------------------------------------------------------------------
  public String[] getDefaultColumnNames() {
    ResourceBundle resBundle =
             ResourceBundle.getBundle( DataVaultMsg.class.getName(), this.getLocale() );
    String[] columNames = new String[COLUMN_NAMES.length];
    // Walks the model columns in INDEX_ order whatever view list is set, so this returns every
    // header even when only some columns are shown.
    for (int i = 0; i < COLUMN_NAMES.length; i++) {
      if (COLUMN_NAMES[i].equals("")) {
        columNames[i] = "";
      } else {
          columNames[i] = resBundle.getString(COLUMN_NAMES[i]);
      }
    }
    return columNames;
  }

//---------------------------------------------------------------------------
// mark a column as sorted ascending
//---------------------------------------------------------------------------
  public void setSortedColumn( int column ) {
    // Marks the column ascending (2) without clearing other columns; resort takes the lowest model
    // index above 1, so an earlier sort on a lower model column would still decide the order.
    COLUMN_SORT[getColumnIndex(column)] = 2;
  }

//---------------------------------------------------------------------------
// get the current sorting status of the columns
//---------------------------------------------------------------------------
  @Override
  public int getColumnSortingStatus(int column) {
    // Returns 0 when the column is not marked sortable, 1 when it is sortable but not current, 2
    // for ascending and 3 for descending; both branches agree, because getColumnIndex passes the
    // column through unchanged when there is no view list.
    if (m_hasViewList) {
      return COLUMN_SORT[getColumnIndex(column)];
    } else {
      return COLUMN_SORT[column];
    }
  }

//---------------------------------------------------------------------------
// get Number of Rows
//---------------------------------------------------------------------------
  public int getRowCount() {
    // A null list counts as empty instead of throwing.
    if (m_objects == null) {
      return 0;
    } else {
      return m_objects.size();
    }
  }

//---------------------------------------------------------------------------
// get Data at row/column
//---------------------------------------------------------------------------
  public Object getDataAt(int rowIndex, int columnIndex) {
    // Rows are relative to the selected index: with getSelectedIndex() at 20, row 3 reads element
    // 23 of m_objects.
    rowIndex = getSelectedIndex() + rowIndex;
    RuleSetRuleView object = (RuleSetRuleView) m_objects.get(rowIndex);

    // index the column
    columnIndex = getColumnIndex(columnIndex);

    // Each model column returns its getter's value unchanged; an index outside the thirteen falls
    // through to null.
    if (columnIndex == INDEX_ID) {
      return object.getId();
    } else if (columnIndex == INDEX_RULE_SET_ID) {
      return object.getRuleSetId();
    } else if (columnIndex == INDEX_RULE_SET_NAME) {
      return object.getRuleSetName();
    } else if (columnIndex == INDEX_RULE_ID) {
      return object.getRuleId();
    } else if (columnIndex == INDEX_RULE_NAME) {
      return object.getRuleName();
    } else if (columnIndex == INDEX_RULE_EXPR) {
      return object.getRuleExpr();
    } else if (columnIndex == INDEX_ENABLED) {
      return object.getEnabled();
    } else if (columnIndex == INDEX_RULE_ORDER) {
      return object.getRuleOrder();
    } else if (columnIndex == INDEX_VERSION) {
      return object.getVersion();
    } else if (columnIndex == INDEX_CREATED_BY) {
      return object.getCreatedBy();
    } else if (columnIndex == INDEX_CREATE_DATE) {
      return object.getCreateDate();
    } else if (columnIndex == INDEX_UPDATED_BY) {
      return object.getUpdatedBy();
    } else if (columnIndex == INDEX_UPDATE_DATE) {
      return object.getUpdateDate();
    } else {
      return null;
    }
  }

//---------------------------------------------------------------------------
// set Data at row/column
//---------------------------------------------------------------------------
  public void setDataAt(int rowIndex, int columnIndex, Object value) {
    // Replaces the whole record at rowIndex with value; unlike getDataAt, rowIndex is not offset
    // by the selected index, and columnIndex is ignored.
    m_objects.set(rowIndex, value);
  }

//---------------------------------------------------------------------------
// overriding method
//---------------------------------------------------------------------------
  public boolean isReadOnly(int rowIndex, int columnIndex) {

    // Every cell is read-only, whatever the row and column.
    return true;
  }

//-------------------------------------------------------------------------
//	Row Comparator
//-------------------------------------------------------------------------
  class RowComparator implements Comparator {

    /**
     * A model column index, already mapped by sort or resort; compare looks only at this column of
     * each record.
     */
    private int columnIndex = 0;
    private boolean ascending = true;

    /* constructor
     *------------------------------------------------------------------------*/
    public RowComparator(int index, boolean ascending) {
      columnIndex = index;
      this.ascending = ascending;
    }

    /* overriding method
     *------------------------------------------------------------------------*/
    public int compare(Object o1, Object o2) {
      // Stays 0 when columnIndex matches no INDEX_ constant, so every pair compares equal and the
      // stable Collections.sort leaves the list in its existing order.
      int result = 0;

      // Both arguments must be RuleSetRuleView; any other element type throws ClassCastException.
      RuleSetRuleView object1 = (RuleSetRuleView) o1;
      RuleSetRuleView object2 = (RuleSetRuleView) o2;

      // Every branch follows one pattern: ascending puts null values after all non-null ones,
      // descending puts them first, and two nulls compare equal; non-null values use their own
      // compareTo, with the operands swapped for descending.
      if (columnIndex == INDEX_ID) {
        if (ascending) {
          // Example, ascending: ids null and 5 give 9999, so the row with the null id sorts after
          // the row with 5.
          if (null == object1.getId()) return (null == object2.getId()) ? 0 : 9999;
          if (null == object2.getId()) return -9999;
          result = object1.getId().compareTo(object2.getId());
        } else {
          // Descending: the same pair gives -9999, so the row with the null id sorts first.
          if (null == object1.getId()) return (null == object2.getId()) ? 0 : -9999;
          if (null == object2.getId()) return 9999;
          result = object2.getId().compareTo(object1.getId());
        }
      } else if (columnIndex == INDEX_RULE_SET_ID) {
        if (ascending) {
          if (null == object1.getRuleSetId()) return (null == object2.getRuleSetId()) ? 0 : 9999;
          if (null == object2.getRuleSetId()) return -9999;
          result = object1.getRuleSetId().compareTo(object2.getRuleSetId());
        } else {
          if (null == object1.getRuleSetId()) return (null == object2.getRuleSetId()) ? 0 : -9999;
          if (null == object2.getRuleSetId()) return 9999;
          result = object2.getRuleSetId().compareTo(object1.getRuleSetId());
        }
      } else if (columnIndex == INDEX_RULE_SET_NAME) {
        if (ascending) {
          if (null == object1.getRuleSetName()) return (null == object2.getRuleSetName()) ? 0 : 9999;
          if (null == object2.getRuleSetName()) return -9999;
          result = object1.getRuleSetName().compareTo(object2.getRuleSetName());
        } else {
          if (null == object1.getRuleSetName()) return (null == object2.getRuleSetName()) ? 0 : -9999;
          if (null == object2.getRuleSetName()) return 9999;
          result = object2.getRuleSetName().compareTo(object1.getRuleSetName());
        }
      } else if (columnIndex == INDEX_RULE_ID) {
        if (ascending) {
          if (null == object1.getRuleId()) return (null == object2.getRuleId()) ? 0 : 9999;
          if (null == object2.getRuleId()) return -9999;
          result = object1.getRuleId().compareTo(object2.getRuleId());
        } else {
          if (null == object1.getRuleId()) return (null == object2.getRuleId()) ? 0 : -9999;
          if (null == object2.getRuleId()) return 9999;
          result = object2.getRuleId().compareTo(object1.getRuleId());
        }
      } else if (columnIndex == INDEX_RULE_NAME) {
        if (ascending) {
          if (null == object1.getRuleName()) return (null == object2.getRuleName()) ? 0 : 9999;
          if (null == object2.getRuleName()) return -9999;
          result = object1.getRuleName().compareTo(object2.getRuleName());
        } else {
          if (null == object1.getRuleName()) return (null == object2.getRuleName()) ? 0 : -9999;
          if (null == object2.getRuleName()) return 9999;
          result = object2.getRuleName().compareTo(object1.getRuleName());
        }
      } else if (columnIndex == INDEX_RULE_EXPR) {
        if (ascending) {
          if (null == object1.getRuleExpr()) return (null == object2.getRuleExpr()) ? 0 : 9999;
          if (null == object2.getRuleExpr()) return -9999;
          result = object1.getRuleExpr().compareTo(object2.getRuleExpr());
        } else {
          if (null == object1.getRuleExpr()) return (null == object2.getRuleExpr()) ? 0 : -9999;
          if (null == object2.getRuleExpr()) return 9999;
          result = object2.getRuleExpr().compareTo(object1.getRuleExpr());
        }
      } else if (columnIndex == INDEX_ENABLED) {
        if (ascending) {
          if (null == object1.getEnabled()) return (null == object2.getEnabled()) ? 0 : 9999;
          if (null == object2.getEnabled()) return -9999;
          result = object1.getEnabled().compareTo(object2.getEnabled());
        } else {
          if (null == object1.getEnabled()) return (null == object2.getEnabled()) ? 0 : -9999;
          if (null == object2.getEnabled()) return 9999;
          result = object2.getEnabled().compareTo(object1.getEnabled());
        }
      } else if (columnIndex == INDEX_RULE_ORDER) {
        if (ascending) {
          if (null == object1.getRuleOrder()) return (null == object2.getRuleOrder()) ? 0 : 9999;
          if (null == object2.getRuleOrder()) return -9999;
          result = object1.getRuleOrder().compareTo(object2.getRuleOrder());
        } else {
          if (null == object1.getRuleOrder()) return (null == object2.getRuleOrder()) ? 0 : -9999;
          if (null == object2.getRuleOrder()) return 9999;
          result = object2.getRuleOrder().compareTo(object1.getRuleOrder());
        }
      } else if (columnIndex == INDEX_VERSION) {
        if (ascending) {
          if (null == object1.getVersion()) return (null == object2.getVersion()) ? 0 : 9999;
          if (null == object2.getVersion()) return -9999;
          result = object1.getVersion().compareTo(object2.getVersion());
        } else {
          if (null == object1.getVersion()) return (null == object2.getVersion()) ? 0 : -9999;
          if (null == object2.getVersion()) return 9999;
          result = object2.getVersion().compareTo(object1.getVersion());
        }
      } else if (columnIndex == INDEX_CREATED_BY) {
        if (ascending) {
          if (null == object1.getCreatedBy()) return (null == object2.getCreatedBy()) ? 0 : 9999;
          if (null == object2.getCreatedBy()) return -9999;
          result = object1.getCreatedBy().compareTo(object2.getCreatedBy());
        } else {
          if (null == object1.getCreatedBy()) return (null == object2.getCreatedBy()) ? 0 : -9999;
          if (null == object2.getCreatedBy()) return 9999;
          result = object2.getCreatedBy().compareTo(object1.getCreatedBy());
        }
      } else if (columnIndex == INDEX_CREATE_DATE) {
        if (ascending) {
          if (null == object1.getCreateDate()) return (null == object2.getCreateDate()) ? 0 : 9999;
          if (null == object2.getCreateDate()) return -9999;
          result = object1.getCreateDate().compareTo(object2.getCreateDate());
        } else {
          if (null == object1.getCreateDate()) return (null == object2.getCreateDate()) ? 0 : -9999;
          if (null == object2.getCreateDate()) return 9999;
          result = object2.getCreateDate().compareTo(object1.getCreateDate());
        }
      } else if (columnIndex == INDEX_UPDATED_BY) {
        if (ascending) {
          if (null == object1.getUpdatedBy()) return (null == object2.getUpdatedBy()) ? 0 : 9999;
          if (null == object2.getUpdatedBy()) return -9999;
          result = object1.getUpdatedBy().compareTo(object2.getUpdatedBy());
        } else {
          if (null == object1.getUpdatedBy()) return (null == object2.getUpdatedBy()) ? 0 : -9999;
          if (null == object2.getUpdatedBy()) return 9999;
          result = object2.getUpdatedBy().compareTo(object1.getUpdatedBy());
        }
      } else if (columnIndex == INDEX_UPDATE_DATE) {
        if (ascending) {
          if (null == object1.getUpdateDate()) return (null == object2.getUpdateDate()) ? 0 : 9999;
          if (null == object2.getUpdateDate()) return -9999;
          result = object1.getUpdateDate().compareTo(object2.getUpdateDate());
        } else {
          if (null == object1.getUpdateDate()) return (null == object2.getUpdateDate()) ? 0 : -9999;
          if (null == object2.getUpdateDate()) return 9999;
          result = object2.getUpdateDate().compareTo(object1.getUpdateDate());
        }
      } 

      // Reached only for the non-null case or an unknown column; every null case has already
      // returned.
      return result;
    }

    /* overriding method
     *------------------------------------------------------------------------*/
    @Override
    public boolean equals(Object obj) {
      // Two comparators are equal when they sort by the same model column in the same direction.
      if (obj instanceof RowComparator) {
        RowComparator compObj = (RowComparator) obj;
        return (compObj.columnIndex == columnIndex)
                       && (compObj.ascending == ascending);
      } else {
        return false;
      }
    }
  }

//---------------------------------------------------------------------------
// perform a sort action based on the specified column and order direction
//---------------------------------------------------------------------------
  public void sort(int sortCol, boolean ascending) {
    // The view position is mapped first, so RowComparator and COLUMN_SORT both work with model
    // indexes.
    sortCol = getColumnIndex(sortCol);
    // Sorts m_objects in place; a null list throws NullPointerException here.
    Collections.sort(m_objects, new RowComparator(sortCol, ascending));

    // Every column, including those still at 0, is reset to 1, so only the sorted column keeps a
    // status above 1, which is the value resort looks for.
    for (int i = 0; i < COLUMN_SORT.length; i++) COLUMN_SORT[i] = 1;

    // 2 = ascending, 3 = descending
    COLUMN_SORT[sortCol] = ascending ? 2 : 3;
  }

//---------------------------------------------------------------------------
// resort based on current sorting column
//---------------------------------------------------------------------------
  private void resort() {
    // The first entry above 1 is taken as the current sort column; 2 means ascending and
    // any other value descending.
    for (int i = 0; i < COLUMN_SORT.length; i++) {
       // Example: after sorting model column 4 descending, COLUMN_SORT[4] is 3, so this sorts by
       // column 4 again with ascending set to false.
       if (COLUMN_SORT[i] > 1) {
        Collections.sort(m_objects, new RowComparator(i, COLUMN_SORT[i] == 2));
        break;
      }
    }
  }

//---------------------------------------------------------------------------
//	 get the current selection index
//---------------------------------------------------------------------------
  public int getSelectedIndex() {
    return m_rowIndex;
  }

//---------------------------------------------------------------------------
//	 set the current selection index
//---------------------------------------------------------------------------
  public void setSelectedIndex(int rowIndex) {
    // Sets the row offset that getDataAt adds; there is no range check, so an offset past the end
    // of the list makes getDataAt throw IndexOutOfBoundsException.
    m_rowIndex = rowIndex;
  }

//-------------------------------------------------------------------------
//	Column Definition
//-------------------------------------------------------------------------
  public final static int INDEX_ID= 0;
  /**
   * These positions index COLUMN_TYPES, COLUMN_NAMES and COLUMN_SORT, are the values in
   * COLUMN_INDEX_MAP, and choose the getter in getDataAt and RowComparator, so a new column needs
   * an entry in each place at the same position.
   */
  public final static int INDEX_RULE_SET_ID= 1;
  public final static int INDEX_RULE_SET_NAME= 2;
  public final static int INDEX_RULE_ID= 3;
  public final static int INDEX_RULE_NAME= 4;
  public final static int INDEX_RULE_EXPR= 5;
  public final static int INDEX_ENABLED= 6;
  public final static int INDEX_RULE_ORDER= 7;
  public final static int INDEX_VERSION= 8;
  public final static int INDEX_CREATED_BY= 9;
  public final static int INDEX_CREATE_DATE= 10;
  public final static int INDEX_UPDATED_BY= 11;
  public final static int INDEX_UPDATE_DATE= 12;

  //---------------------------------------------------------------------------
  public final static int[] COLUMN_TYPES= {

    1, // INDEX_ID
    1, // INDEX_RULE_SET_ID
    0, // INDEX_RULE_SET_NAME
    1, // INDEX_RULE_ID
    0, // INDEX_RULE_NAME
    0, // INDEX_RULE_EXPR
    0, // INDEX_ENABLED
    1, // INDEX_RULE_ORDER
    1, // INDEX_VERSION
    0, // INDEX_CREATED_BY
    2, // INDEX_CREATE_DATE
    0, // INDEX_UPDATED_BY
    2 // INDEX_UPDATE_DATE

  };

  //---------------------------------------------------------------------------
  public final static String[] COLUMN_NAMES= {

     "ID",
     "RULE_SET_ID",
     "RULE_SET_NAME",
     "RULE_ID",
     "RULE_NAME",
     "RULE_EXPR",
     "ENABLED",
     "RULE_ORDER",
     "VERSION",
     "CREATED_BY",
     "CREATE_DATE",
     "UPDATED_BY",
     "UPDATE_DATE"

  };

  //---------------------------------------------------------------------------
  private int[] COLUMN_SORT= {

    0, // INDEX_ID
    0, // INDEX_RULE_SET_ID
    0, // INDEX_RULE_SET_NAME
    0, // INDEX_RULE_ID
    0, // INDEX_RULE_NAME
    0, // INDEX_RULE_EXPR
    0, // INDEX_ENABLED
    0, // INDEX_RULE_ORDER
    0, // INDEX_VERSION
    0, // INDEX_CREATED_BY
    0, // INDEX_CREATE_DATE
    0, // INDEX_UPDATED_BY
    0 // INDEX_UPDATE_DATE

  };

  //---------------------------------------------------------------------------
  public final static HashMap COLUMN_INDEX_MAP= new HashMap();
  static {
    // Maps each COLUMN_NAMES string to its INDEX_ constant; the constructor looks up ViewColumn
    // names here.
    COLUMN_INDEX_MAP.put( "ID", new Integer(INDEX_ID) );
    COLUMN_INDEX_MAP.put( "RULE_SET_ID", new Integer(INDEX_RULE_SET_ID) );
    COLUMN_INDEX_MAP.put( "RULE_SET_NAME", new Integer(INDEX_RULE_SET_NAME) );
    COLUMN_INDEX_MAP.put( "RULE_ID", new Integer(INDEX_RULE_ID) );
    COLUMN_INDEX_MAP.put( "RULE_NAME", new Integer(INDEX_RULE_NAME) );
    COLUMN_INDEX_MAP.put( "RULE_EXPR", new Integer(INDEX_RULE_EXPR) );
    COLUMN_INDEX_MAP.put( "ENABLED", new Integer(INDEX_ENABLED) );
    COLUMN_INDEX_MAP.put( "RULE_ORDER", new Integer(INDEX_RULE_ORDER) );
    COLUMN_INDEX_MAP.put( "VERSION", new Integer(INDEX_VERSION) );
    COLUMN_INDEX_MAP.put( "CREATED_BY", new Integer(INDEX_CREATED_BY) );
    COLUMN_INDEX_MAP.put( "CREATE_DATE", new Integer(INDEX_CREATE_DATE) );
    COLUMN_INDEX_MAP.put( "UPDATED_BY", new Integer(INDEX_UPDATED_BY) );
    COLUMN_INDEX_MAP.put( "UPDATE_DATE", new Integer(INDEX_UPDATE_DATE) );
  }

}
