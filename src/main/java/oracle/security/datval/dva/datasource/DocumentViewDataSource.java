package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.DocumentView;

/**
 * Table data source over a list of DocumentView rows. Columns are either the full fixed set of
 * eleven or the subset and order given by a list of ViewColumn objects.
 */
public class DocumentViewDataSource extends BaseDataSource {

  /**
   * Only stored and returned here; nothing in this class checks it against the row count.
   */
  private int m_rowIndex = 0; // the index to the row that is currently
                              // selected
  private int m_viewCount = 11; // The number of columns that the user has
                                // selected for viewing
  private ArrayList m_viewColumnList;
  private ArrayList m_objects = null;
  private boolean m_hasViewList = false;

  /**
   * Maps a view column position to an index in the static column arrays, so view column 0 may read
   * COLUMN_TYPES[3] when the view lists DOC_REVISION first.
   */
  private int[] m_viewListIndex; // A list index property that compensates for
                                 // column re-ordering
  public static final int INDEX_ID = 0;
  public static final int INDEX_NAME = 1;
  public static final int INDEX_DOC_TYPE = 2;
  public static final int INDEX_DOC_REVISION = 3;
  public static final int INDEX_ENABLED = 4;
  public static final int INDEX_XML_DATA = 5;
  public static final int INDEX_VERSION = 6;
  public static final int INDEX_CREATED_BY = 7;
  public static final int INDEX_CREATE_DATE = 8;
  public static final int INDEX_UPDATED_BY = 9;
  public static final int INDEX_UPDATE_DATE = 10;

  /**
   * A null viewColumnList means all eleven columns in their fixed order; otherwise the column
   * count is the size of that list.
   */
  public DocumentViewDataSource(ArrayList objects, ArrayList viewColumnList) {
    m_objects = objects;
    m_viewColumnList = viewColumnList;
    m_hasViewList = (m_viewColumnList != null);
    if (m_hasViewList) {
      m_viewCount = m_viewColumnList.size();
      m_viewListIndex = new int[m_viewCount];
      // cross-reference view_columnlist with this class's columnlist
      for (int i = 0; i < m_viewCount; i++) {
        ViewColumn viewColumn = (ViewColumn)m_viewColumnList.get(i);
        // The lookup is by exact name, so a name that is not a key yields null and the unboxing on
        // the next line throws NullPointerException.
        Integer viewOrder = (Integer)COLUMN_INDEX_MAP.get(viewColumn.getName());
        m_viewListIndex[i] = viewOrder.intValue();
        // If this column type is 'sortable',update the column_sort array
        // entry
        // for this column. Initialize the sort status of the column
        // via the
        // sortable flag. The convention of the sort vector is to carry
        // the current
        // sort status for a column: 1 = column is not sorted, 2 = column
        // is sorted
        // in an ascending sequence, 3 = column is sorted in a descending
        // sequence.
        if (viewColumn.isSortable()) {
          // COLUMN_SORT is per instance, so this only marks columns for this data source; columns
          // that are not sortable keep 0.
          COLUMN_SORT[m_viewListIndex[i]] = 1;
        }
      }
    }
  }

  public void setObjects(ArrayList objects) {
    m_objects = objects;
    // Reapplies the current sort to the new list; with no column marked 2 or 3 the list keeps its
    // given order.
    resort();
  }

  public ArrayList getObjects() {
    return m_objects;
  }

  public int getColumnCount() {
    return m_viewCount;
  }

  // Returns the index to be used for the column type in the static arrays
  // of this class based on whether or not a view object list is available.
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
   * The array is sized for all eleven columns, so with a view of three columns the entries after
   * index 2 stay null.
   */
  public String[] getColumnNames() {
    // If there is a view list for this object's data source
    // lookup the column names in a list of valid columns
    // and return the names for this view in the appropriate order
    if (m_hasViewList) {
      ResourceBundle rb =
        ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
      String[] colnames = new String[COLUMN_NAMES.length];
      for (int i = 0; i < m_viewCount; i++) {
        int index = getColumnIndex(i);
        // An empty key is kept as an empty name rather than looked up in the bundle.
        if (COLUMN_NAMES[index].equals(""))
          colnames[i] = "";
        else
          colnames[i] = rb.getString(COLUMN_NAMES[index]);
      }
      return colnames;
    } else {
      return getDefaultColumnNames();
    }
  }

  public String[] getDefaultColumnNames() {
    // retrieve a list of the names of all possible columns from
    // currently hard coded list in this class and
    // return the default names in the appropriate order
    ResourceBundle rb =
      ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
    String[] colnames = new String[COLUMN_NAMES.length];
    for (int i = 0; i < COLUMN_NAMES.length; i++) {
      if (COLUMN_NAMES[i].equals(""))
        colnames[i] = "";
      else
        colnames[i] = rb.getString(COLUMN_NAMES[i]);
    }
    return colnames;
  }

  /**
   * Marks the column ascending without clearing other marks or reordering the rows.
   */
  public void setSortedColumn(int col) {
    //
    // Update column_sort to respect view sorting.
    // Need to convert the current view relative column number to the column
    // number that will be used through this class, then mark that column
    // as sorted in an ascending sequence.
    //
    COLUMN_SORT[getColumnIndex(col)] = 2;
  }

  /**
   * Both branches give the same result, since getColumnIndex already returns col when there is no
   * view list.
   */
  public int getColumnSortingStatus(int col) {
    if (m_hasViewList)
      return COLUMN_SORT[getColumnIndex(col)];
    else
      return COLUMN_SORT[col];
  }

  public int getRowCount() {
    // A null list counts as zero rows, but getDataAt and sort still need a non-null list.
    return ((m_objects == null) ? 0 : m_objects.size());
  }

  // Return the value for the row and view column specified. The view column
  // is translated into this class's column index before the lookup.
  public Object getDataAt(int row, int view_col) {
    // Throws IndexOutOfBoundsException for a row outside the list and ClassCastException if the
    // element is not a DocumentView.
    DocumentView obj = (DocumentView)m_objects.get(row);
    int col = getColumnIndex(view_col);
    if (col == INDEX_ID) {
      return obj.getId();
    } else if (col == INDEX_NAME) {
      return obj.getName();
    } else if (col == INDEX_DOC_TYPE) {
      return obj.getDocType();
    } else if (col == INDEX_DOC_REVISION) {
      return obj.getDocRevision();
    } else if (col == INDEX_ENABLED) {
      return obj.getEnabled();
    } else if (col == INDEX_XML_DATA) {
      return obj.getXmlData();
    } else if (col == INDEX_VERSION) {
      return obj.getVersion();
    } else if (col == INDEX_CREATED_BY) {
      return obj.getCreatedBy();
    } else if (col == INDEX_CREATE_DATE) {
      return obj.getCreateDate();
    } else if (col == INDEX_UPDATED_BY) {
      return obj.getUpdatedBy();
    } else if (col == INDEX_UPDATE_DATE) {
      return obj.getUpdateDate();
    } else {
      return null;
    }
  }

  // Replaces the whole row object at the given row; the column is ignored.
  public void setDataAt(int row, int col, Object value) {
    // Replaces the whole row object; the column is ignored, so the value should be a DocumentView
    // for later reads and sorts.
    m_objects.set(row, value);
  }

  // Returns whether or not this column in this row is read only.
  public boolean isReadOnly(int row, int col) {
    return true;
  }

  // Comparator class to be used when the column data is sorted
  class RowComparator implements Comparator {
    private int columnIndex;
    private boolean ascending;

    public RowComparator(int columnIndex, boolean ascending) {
      this.columnIndex = columnIndex;
      this.ascending = ascending;
    }

    /**
     * Only the sign of 9999 and -9999 matters to Collections.sort. An unknown column index returns
     * 0, which leaves the list order unchanged because the sort is stable.
     */
    public int compare(Object o1, Object o2) {
      DocumentView obj1 = (DocumentView)o1;
      DocumentView obj2 = (DocumentView)o2;
      int result = 0;

      if (columnIndex == INDEX_ID) {
        if (ascending) {
          if (obj1.getId() == null)
            return (obj2.getId() == null) ? 0 : 9999;
          if (obj2.getId() == null)
            return -9999;
          return obj1.getId().compareTo(obj2.getId());
        }
        if (obj1.getId() == null)
          return (obj2.getId() == null) ? 0 : -9999;
        if (obj2.getId() == null)
          return 9999;
        return obj2.getId().compareTo(obj1.getId());
      } else if (columnIndex == INDEX_NAME) {
        if (ascending) {
          if (obj1.getName() == null)
            return (obj2.getName() == null) ? 0 : 9999;
          if (obj2.getName() == null)
            return -9999;
          return obj1.getName().compareTo(obj2.getName());
        }
        if (obj1.getName() == null)
          return (obj2.getName() == null) ? 0 : -9999;
        if (obj2.getName() == null)
          return 9999;
        return obj2.getName().compareTo(obj1.getName());
      } else if (columnIndex == INDEX_DOC_TYPE) {
        if (ascending) {
          if (obj1.getDocType() == null)
            return (obj2.getDocType() == null) ? 0 : 9999;
          if (obj2.getDocType() == null)
            return -9999;
          return obj1.getDocType().compareTo(obj2.getDocType());
        }
        if (obj1.getDocType() == null)
          return (obj2.getDocType() == null) ? 0 : -9999;
        if (obj2.getDocType() == null)
          return 9999;
        return obj2.getDocType().compareTo(obj1.getDocType());
      } else if (columnIndex == INDEX_DOC_REVISION) {
        if (ascending) {
          if (obj1.getDocRevision() == null)
            return (obj2.getDocRevision() == null) ? 0 : 9999;
          if (obj2.getDocRevision() == null)
            return -9999;
          return obj1.getDocRevision().compareTo(obj2.getDocRevision());
        }
        if (obj1.getDocRevision() == null)
          return (obj2.getDocRevision() == null) ? 0 : -9999;
        if (obj2.getDocRevision() == null)
          return 9999;
        return obj2.getDocRevision().compareTo(obj1.getDocRevision());
      } else if (columnIndex == INDEX_ENABLED) {
        if (ascending) {
          if (obj1.getEnabled() == null)
            return (obj2.getEnabled() == null) ? 0 : 9999;
          if (obj2.getEnabled() == null)
            return -9999;
          return obj1.getEnabled().compareTo(obj2.getEnabled());
        }
        if (obj1.getEnabled() == null)
          return (obj2.getEnabled() == null) ? 0 : -9999;
        if (obj2.getEnabled() == null)
          return 9999;
        return obj2.getEnabled().compareTo(obj1.getEnabled());
      } else if (columnIndex == INDEX_XML_DATA) {
        if (ascending) {
          if (obj1.getXmlData() == null)
            return (obj2.getXmlData() == null) ? 0 : 9999;
          if (obj2.getXmlData() == null)
            return -9999;
          return obj1.getXmlData().compareTo(obj2.getXmlData());
        }
        if (obj1.getXmlData() == null)
          return (obj2.getXmlData() == null) ? 0 : -9999;
        if (obj2.getXmlData() == null)
          return 9999;
        return obj2.getXmlData().compareTo(obj1.getXmlData());
      } else if (columnIndex == INDEX_VERSION) {
        if (ascending) {
          if (obj1.getVersion() == null)
            return (obj2.getVersion() == null) ? 0 : 9999;
          if (obj2.getVersion() == null)
            return -9999;
          return obj1.getVersion().compareTo(obj2.getVersion());
        }
        if (obj1.getVersion() == null)
          return (obj2.getVersion() == null) ? 0 : -9999;
        if (obj2.getVersion() == null)
          return 9999;
        return obj2.getVersion().compareTo(obj1.getVersion());
      } else if (columnIndex == INDEX_CREATED_BY) {
        if (ascending) {
          if (obj1.getCreatedBy() == null)
            return (obj2.getCreatedBy() == null) ? 0 : 9999;
          if (obj2.getCreatedBy() == null)
            return -9999;
          return obj1.getCreatedBy().compareTo(obj2.getCreatedBy());
        }
        if (obj1.getCreatedBy() == null)
          return (obj2.getCreatedBy() == null) ? 0 : -9999;
        if (obj2.getCreatedBy() == null)
          return 9999;
        return obj2.getCreatedBy().compareTo(obj1.getCreatedBy());
      } else if (columnIndex == INDEX_CREATE_DATE) {
        if (ascending) {
          if (obj1.getCreateDate() == null)
            return (obj2.getCreateDate() == null) ? 0 : 9999;
          if (obj2.getCreateDate() == null)
            return -9999;
          return obj1.getCreateDate().compareTo(obj2.getCreateDate());
        }
        if (obj1.getCreateDate() == null)
          return (obj2.getCreateDate() == null) ? 0 : -9999;
        if (obj2.getCreateDate() == null)
          return 9999;
        return obj2.getCreateDate().compareTo(obj1.getCreateDate());
      } else if (columnIndex == INDEX_UPDATED_BY) {
        if (ascending) {
          if (obj1.getUpdatedBy() == null)
            return (obj2.getUpdatedBy() == null) ? 0 : 9999;
          if (obj2.getUpdatedBy() == null)
            return -9999;
          return obj1.getUpdatedBy().compareTo(obj2.getUpdatedBy());
        }
        if (obj1.getUpdatedBy() == null)
          return (obj2.getUpdatedBy() == null) ? 0 : -9999;
        if (obj2.getUpdatedBy() == null)
          return 9999;
        return obj2.getUpdatedBy().compareTo(obj1.getUpdatedBy());
      } else if (columnIndex == INDEX_UPDATE_DATE) {
        if (ascending) {
          if (obj1.getUpdateDate() == null)
            return (obj2.getUpdateDate() == null) ? 0 : 9999;
          if (obj2.getUpdateDate() == null)
            return -9999;
          return obj1.getUpdateDate().compareTo(obj2.getUpdateDate());
        }
        if (obj1.getUpdateDate() == null)
          return (obj2.getUpdateDate() == null) ? 0 : -9999;
        if (obj2.getUpdateDate() == null)
          return 9999;
        return obj2.getUpdateDate().compareTo(obj1.getUpdateDate());
      } else
        return result;
    }

    /**
     * Two comparators are equal when they share the column index and direction; hashCode is left
     * as the Object default.
     */
    public boolean equals(Object obj) {
      if (!(obj instanceof RowComparator)) {
        return false;
      }

      RowComparator newComparator = (RowComparator)obj;
      return (newComparator.columnIndex == this.columnIndex) &&
        (newComparator.ascending == this.ascending);
    }
  }

  // Resorts the grid based on the values in the specified column using a
  // RowComparator for that column.
  public void sort(int col, boolean ascending) {
    // Obtain the column_sort index based on whether or not a view list
    // exists
    int index = getColumnIndex(col);

    // Sort the rows and update the column_sort array.

    Collections.sort(m_objects, new RowComparator(index, ascending));

    // Set all "sorted" attributes to false
    for (int i = 0; i < COLUMN_SORT.length; i++)
      COLUMN_SORT[i] = 1;
    // Set this one only
    COLUMN_SORT[index] = (ascending) ? 2 : 3;
  }

  // If any column's sort setting is 2 or 3 (sorted), sort the
  // grid based on the values in that column.
  // This method is used when the contents of the table are updated
  // externally and after this update sort should be maintained
  private void resort() {
    // find the first column that is sorted and sort based on this column
    for (int i = 0; i < COLUMN_SORT.length; i++)
      if (COLUMN_SORT[i] > 1) {
        // The comparator takes the array index directly, so no view column mapping is applied.
        Collections.sort(m_objects, new RowComparator(i, COLUMN_SORT[i] == 2));
        // Only the first marked column is used.
        break;
      }
  }

  public int getSelectedIndex() {
    return m_rowIndex;
  }

  public void setSelectedIndex(int rowIndex) {
    this.m_rowIndex = rowIndex;
  }

  /**
   * One type code per column, in INDEX_* order; the codes are read by callers through
   * getColumnType.
   */
  public static final int[] COLUMN_TYPES =
  {
    1, 0, 1, 0, 1, 1, 1, 0, 2, 0, 2    }

  ;

  /**
   * Bundle keys in INDEX_* order; the length of this array is also the column count when there is
   * no view list.
   */
  public static final String[] COLUMN_NAMES =
  {
    "ID", "NAME", "DOC_TYPE", "DOC_REVISION", 
    "ENABLED", "XML_DATA", "VERSION", "CREATED_BY", 
    "CREATE_DATE", "UPDATED_BY", "UPDATE_DATE"    }

  ;

  // Sorting variable that specifies whether or not a sort column and what
  // type of sort is to be done on the column.
  // Values are: 0 = no requirement,
  // 1 = column is not sorted, 2 = column is sorted in an
  // ascending sequence, 3 = column is sorted in a descending sequence.
  private int[] COLUMN_SORT =
  {
    0,0,0,0,0,0,0,0,0,0,0
  }
  /**
   * Starts with every column at 0; the constructor sets sortable view columns to 1 and sort sets
   * one column to 2 or 3.
   */
  ;

  // The following map is used to translate the column name of a ViewColumn
  // object into a column index to
  // provide the appropriate translation between a View object's column
  // information and the zero relative static arrays provided locally in
  // this class.
  public static final java.util.HashMap COLUMN_INDEX_MAP =
    new java.util.HashMap();
  static {
    // The key matches the bundle key used in COLUMN_NAMES.
    COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
    COLUMN_INDEX_MAP.put("NAME", new Integer(INDEX_NAME));
    COLUMN_INDEX_MAP.put("DOC_TYPE", new Integer(INDEX_DOC_TYPE));
    COLUMN_INDEX_MAP.put("DOC_REVISION", new Integer(INDEX_DOC_REVISION));
    COLUMN_INDEX_MAP.put("ENABLED", new Integer(INDEX_ENABLED));
    COLUMN_INDEX_MAP.put("XML_DATA", new Integer(INDEX_XML_DATA));
    COLUMN_INDEX_MAP.put("VERSION", new Integer(INDEX_VERSION));
    COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
    COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
    COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
    COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));
  }

}
