/*
 * Serves a list of RoleView records as a read-only table with ten base columns, which a list of
 * ViewColumn entries can narrow and reorder. The constructor turns that list into an array that
 * maps each display position to a base index through COLUMN_INDEX_MAP. Every accessor passes its
 * column through getColumnIndex before it reads the type, label, sort status or record field.
 * Sorting reorders the held list in place with RowComparator and records the column and direction
 * in COLUMN_SORT, which setObjects then uses to sort a replacement list the same way. Row reads
 * are offset by the selected index.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.RoleView;

/**
 * Callers pass display positions, while the arrays and INDEX constants below use base indexes 0 to
 * 9.
 */
public class RoleViewDataSource
  extends BaseDataSource
{

  /**
   * Row Index for details display
   */
  private int m_rowIndex = 0;

  /**
   * No of columns.
   */
  private int m_viewCount = 10;

  /**
   * View columns.
   */
  private ArrayList m_viewColumnList = null;

  /**
   * Base role view list.
   */
  private ArrayList m_objects = null;

  /**
   * True only when a view list was passed; when false, display positions equal base indexes and
   * the column count stays at 10.
   */
  private boolean m_hasViewList = false;
  
  /**
   * Holds one base index per display position, in view-list order, and stays null when no view
   * list is given.
   */
  private int[] m_viewListIndex = null;

  /**
   * Constructor
   * @param objects ArrayList the role view list
   * @param viewList ArrayList the view column list
   */
  public RoleViewDataSource(ArrayList objects,
                            ArrayList viewList)
  {
    m_objects = objects;
    m_viewColumnList = viewList;
    m_hasViewList = (viewList != null);
    if (m_hasViewList)
    {
      m_viewCount = viewList.size();
      m_viewListIndex = new int[m_viewCount];
      for(int i=0; i<m_viewCount; i++)
      {
        ViewColumn viewColumn = (ViewColumn)viewList.get(i);
        // Every view column name must be a key in COLUMN_INDEX_MAP, such as "RULE_NAME" or
        // "ENABLED"; an unknown name yields null and the intValue call throws
        // NullPointerException.
        Integer index = (Integer)COLUMN_INDEX_MAP.get(viewColumn.getName());
        m_viewListIndex[i] = index.intValue();
        // Sortable columns are marked 1 and the rest keep 0. Example: view list [ROLE,
        // UPDATE_DATE] with only ROLE sortable gives m_viewListIndex {1, 9} and COLUMN_SORT[1] =
        // 1.
        if (viewColumn.isSortable())
          this.COLUMN_SORT[m_viewListIndex[i]] = 1;
      }
    }
  }

  public void setObjects(ArrayList objects)
  {
    m_objects = objects;
    // The resort runs after the swap so that the new list shows in the last chosen order rather
    // than in the order it arrived.
    resort();
  }

  public ArrayList getObjects()
  {
    // Returns the held list itself, so sorts made through this source also reorder the list seen
    // here.
    return m_objects;
  }

  /**
   * get number of columns.
   * @return int number of columns.
   */
  public int getColumnCount()
  {
    // This is 10 without a view list, matching the ten base columns, and the view list size
    // otherwise.
    return m_viewCount;
  }

  /**
   * Maps a display position to a base index: with m_viewListIndex {1, 9}, position 1 gives 9. A
   * position past the end of the view list throws ArrayIndexOutOfBoundsException.
   */
  private int getColumnIndex(int column)
  {
    if (m_hasViewList)
      return m_viewListIndex[column];
    return column;
  }

  /**
   * Get the type of a column.
   * @param column int
   * @return int
   */
  public int getColumnType(int column)
  {
    // The type is read by base index, so it follows the column wherever the view list places it.
    return COLUMN_TYPES[getColumnIndex(column)];
  }

  /**
   * get the column names.
   * @return String[]
   */
  public String[] getColumnNames()
  {
    if (m_hasViewList)
    {
      // The labels are looked up on each call in the DataVaultMsg bundle for the locale that
      // getLocale returns.
      ResourceBundle dataValMsg = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
      String[] names = new String[COLUMN_NAMES.length];
      for (int i = 0; i < m_viewCount; i++)
      {
        int index = getColumnIndex(i);
        // The slot for display position i gets the label of its base column, so with
        // m_viewListIndex {1, 9} the first two labels are those for ROLE and UPDATE_DATE.
        names[i] = COLUMN_NAMES[index].equals("") ? "" : dataValMsg.getString(COLUMN_NAMES[index]);
      }
      return names;
    }
    return getDefaultColumnNames();
  }
  
  /**
   * Returns all ten labels in base order, whatever the view list says; a key missing from the
   * bundle makes getString throw MissingResourceException.
   */
  public String[] getDefaultColumnNames()
  {
    ResourceBundle dataValMsg = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
    String[] names = new String[COLUMN_NAMES.length];
    for(int i=0; i<COLUMN_NAMES.length; i++)
    {
      names[i] = COLUMN_NAMES[i].equals("") ? "" : dataValMsg.getString(COLUMN_NAMES[i]);
    }
    return names;    
  }
  
  public void setSortedColumn(int index)
  {
    // Marks the column as ascending (status 2) without reordering any rows or clearing the status
    // of other columns.
    this.COLUMN_SORT[getColumnIndex(index)] = 2;
  }

  public int getColumnSortingStatus(int column)
  {
    // The codes are 0 as set at start, 1 for sortable or reset by a sort, 2 for ascending and 3
    // for descending. Both branches give the same result, because getColumnIndex returns the
    // column unchanged when there is no view list.
    return m_hasViewList ? COLUMN_SORT[getColumnIndex(column)] : COLUMN_SORT[column];
  }


  /**
   * Get the no of rows.
   * @return int
   */
  public int getRowCount()
  {
    // A null list reads as zero rows.
    if (m_objects == null)
      return 0;
    return m_objects.size();
  }

  /**
   * Get the Object in the specified row and column.
   * @param row int
   * @param column int
   * @return Object
   */
  public Object getDataAt(int row, int column)
  {
    // Rows count from the selected index: with index 20, row 3 reads element 23 of the list.
    int selIndex = getSelectedIndex() + row;
    RoleView view = (RoleView) m_objects.get(selIndex);
    column = getColumnIndex(column);

    // A base index outside 0 to 9 returns null.
    if (column == INDEX_ID)
      return view.getId();
    else if (column == INDEX_ROLE)
      return view.getRole();
    else if (column == INDEX_RULE_SET_ID)
      return view.getRuleSetId();
    else if (column == INDEX_RULE_NAME)
      return view.getRuleName();
    else if (column == INDEX_ENABLED)
      return getStatusImage(view.getEnabled());
    else if (column == INDEX_VERSION)
      return view.getVersion();
    else if (column == INDEX_CREATED_BY)
      return view.getCreatedBy();
    else if (column == INDEX_CREATE_DATE)
      return view.getCreateDate();
    else if (column == INDEX_UPDATED_BY)
      return view.getUpdatedBy();
    else if (column == INDEX_UPDATE_DATE)
      return view.getUpdateDate();
    return null;
  }

  /**
   * Sets the data at the specified row and column.
   * @param row int
   * @param column int
   * @param value Object
   */
  public void setDataAt(int row, int column, Object value)
  {
    // Replaces the whole record at the given list position; the column argument plays no part.
    m_objects.set(row, value);
  }

  /**
   * read only.
   * @param row int
   * @param column int
   * @return boolean
   */
  public boolean isReadOnly(int row, int column)
  {
    // Every cell is read-only, whatever the row or column.
    return true;
  }

  /**
   * Comparator class for sorting the rows.
   */
  class RowComparator
    implements Comparator
  {
    /**
     * Holds a base index, not a display position; sort maps the column before it builds the
     * comparator.
     */
    private int columnIndex;
    private boolean ascending;

    /**
     * constructor.
     * @param index int
     * @param order boolean
     */
    public RowComparator(int index, boolean order)
    {
      columnIndex = index;
      ascending = order;
    }

    /**
     * compare two rows.
     * @param obj1 Object
     * @param obj2 Object
     * @return int
     */
    public int compare(Object obj1, Object obj2)
    {
      RoleView r1 = (RoleView) obj1;
      RoleView r2 = (RoleView) obj2;

      // Worked case for nulls: IDs [null, 5, 3] sort ascending to [3, 5, null] and descending to
      // [null, 5, 3]. Each branch compares one field with that field's own compareTo.
      if (columnIndex == INDEX_ID)
      {
        if (ascending)
        {
          // Ascending puts null values after all non-null ones; descending puts them first. Two
          // null values compare as equal.
          if (r1.getId() == null)
            return r2.getId() == null ? 0 : 9999;
          else if (r2.getId() == null)
            return -9999;

          return r1.getId().compareTo(r2.getId());
        }
        else
        {
          if (r1.getId() == null)
            return r2.getId() == null ? 0 : -9999;
          else if (r2.getId() == null)
            return 9999;

          // Descending order swaps the operands instead of negating the result.
          return r2.getId().compareTo(r1.getId());
        }
      }
      else if (columnIndex == INDEX_ROLE)
      {
        if (ascending)
        {
          if (r1.getRole() == null)
            return r2.getRole() == null ? 0 : 9999;
          else if (r2.getRole() == null)
            return -9999;

          return r1.getRole().compareTo(r2.getRole());
        }
        else
        {
          if (r1.getRole() == null)
            return r2.getRole() == null ? 0 : -9999;
          else if (r2.getRole() == null)
            return 9999;

          return r2.getRole().compareTo(r1.getRole());
        }
      }
      else if (columnIndex == INDEX_RULE_SET_ID)
      {
        if (ascending)
        {
          if (r1.getRuleSetId() == null)
            return r2.getRuleSetId() == null ? 0 : 9999;
          else if (r2.getRuleSetId() == null)
            return -9999;

          return r1.getRuleSetId().compareTo(r2.getRuleSetId());
        }
        else
        {
          if (r1.getRuleSetId() == null)
            return r2.getRuleSetId() == null ? 0 : -9999;
          else if (r2.getRuleSetId() == null)
            return 9999;

          return r2.getRuleSetId().compareTo(r1.getRuleSetId());
        }
      }
      else if (columnIndex == INDEX_RULE_NAME)
      {
        if (ascending)
        {
          if (r1.getRuleName() == null)
            return r2.getRuleName() == null ? 0 : 9999;
          else if (r2.getRuleName() == null)
            return -9999;

          return r1.getRuleName().compareTo(r2.getRuleName());
        }
        else
        {
          if (r1.getRuleName() == null)
            return r2.getRuleName() == null ? 0 : -9999;
          else if (r2.getRuleName() == null)
            return 9999;

          return r2.getRuleName().compareTo(r1.getRuleName());
        }
      }
      else if (columnIndex == INDEX_ENABLED)
      {
        if (ascending)
        {
          if (r1.getEnabled() == null)
            return r2.getEnabled() == null ? 0 : 9999;
          else if (r2.getEnabled() == null)
            return -9999;

          return r1.getEnabled().compareTo(r2.getEnabled());
        }
        else
        {
          if (r1.getEnabled() == null)
            return r2.getEnabled() == null ? 0 : -9999;
          else if (r2.getEnabled() == null)
            return 9999;

          return r2.getEnabled().compareTo(r1.getEnabled());
        }
      }
      else if (columnIndex == INDEX_VERSION)
      {
        if (ascending)
        {
          if (r1.getVersion() == null)
            return r2.getVersion() == null ? 0 : 9999;
          else if (r2.getVersion() == null)
            return -9999;

          return r1.getVersion().compareTo(r2.getVersion());
        }
        else
        {
          if (r1.getVersion() == null)
            return r2.getVersion() == null ? 0 : -9999;
          else if (r2.getVersion() == null)
            return 9999;

          return r2.getVersion().compareTo(r1.getVersion());
        }
      }
      else if (columnIndex == INDEX_CREATED_BY)
      {
        if (ascending)
        {
          if (r1.getCreatedBy() == null)
            return r2.getCreatedBy() == null ? 0 : 9999;
          else if (r2.getCreatedBy() == null)
            return -9999;

          return r1.getCreatedBy().compareTo(r2.getCreatedBy());
        }
        else
        {
          if (r1.getCreatedBy() == null)
            return r2.getCreatedBy() == null ? 0 : -9999;
          else if (r2.getCreatedBy() == null)
            return 9999;

          return r2.getCreatedBy().compareTo(r1.getCreatedBy());
        }
      }
      else if (columnIndex == INDEX_CREATE_DATE)
      {
        if (ascending)
        {
          if (r1.getCreateDate() == null)
            return r2.getCreateDate() == null ? 0 : 9999;
          else if (r2.getCreateDate() == null)
            return -9999;

          return r1.getCreateDate().compareTo(r2.getCreateDate());
        }
        else
        {
          if (r1.getCreateDate() == null)
            return r2.getCreateDate() == null ? 0 : -9999;
          else if (r2.getCreateDate() == null)
            return 9999;

          return r2.getCreateDate().compareTo(r1.getCreateDate());
        }
      }
      else if (columnIndex == INDEX_UPDATED_BY)
      {
        if (ascending)
        {
          if (r1.getUpdatedBy() == null)
            return r2.getUpdatedBy() == null ? 0 : 9999;
          else if (r2.getUpdatedBy() == null)
            return -9999;

          return r1.getUpdatedBy().compareTo(r2.getUpdatedBy());
        }
        else
        {
          if (r1.getUpdatedBy() == null)
            return r2.getUpdatedBy() == null ? 0 : -9999;
          else if (r2.getUpdatedBy() == null)
            return 9999;

          return r2.getUpdatedBy().compareTo(r1.getUpdatedBy());
        }
      }
      else if (columnIndex == INDEX_UPDATE_DATE)
      {
        if (ascending)
        {
          if (r1.getUpdateDate() == null)
            return r2.getUpdateDate() == null ? 0 : 9999;
          else if (r2.getUpdateDate() == null)
            return -9999;

          return r1.getUpdateDate().compareTo(r2.getUpdateDate());
        }
        else
        {
          if (r1.getUpdateDate() == null)
            return r2.getUpdateDate() == null ? 0 : -9999;
          else if (r2.getUpdateDate() == null)
            return 9999;

          return r2.getUpdateDate().compareTo(r1.getUpdateDate());
        }
      }

      // A base index that matches no branch makes all rows compare equal, so the stable
      // Collections.sort leaves their order as it is.
      return 0;
    }

    /**
     * test with other objects.
     * @param other Object
     * @return boolean
     */
    public boolean equals(Object other)
    {
      // Two comparators are equal when they share both the column and the direction.
      if (! (other instanceof RowComparator))
        return false;
      RowComparator comp = (RowComparator) other;
      return comp.columnIndex == columnIndex &&
          comp.ascending == ascending;
    }
  }

  public void sort(int column, boolean ascending)
  {
    // The column is mapped to its base index before both the comparator and the status array use
    // it.
    column = getColumnIndex(column);
    // Sorts m_objects in place; Collections.sort throws NullPointerException when no list has been
    // set.
    Collections.sort(m_objects, new RowComparator(column, ascending));
    // Every status is reset to 1, including the 0 entries that the constructor left, so only the
    // chosen column carries a direction. Example: sort(0, false) with view {1, 9} sets
    // COLUMN_SORT[1] = 3 and every other entry to 1.
    for(int i=0; i< this.COLUMN_SORT.length; i++)
      this.COLUMN_SORT[i] = 1;
    this.COLUMN_SORT[column] = ascending ? 2 : 3;
  }

  /**
   * Called by setObjects after the list has been replaced.
   */
  private void resort()
  {
    // Repeats the sort of the first column whose status is 2 (ascending) or 3 (descending). With
    // no such entry, the new list keeps its given order.
    for(int i=0; i< this.COLUMN_SORT.length; i++)
    {
      if (COLUMN_SORT[i] > 1)
      {
        // The loop holds a base index, so the sort is repeated here without mapping it again
        // through getColumnIndex.
        Collections.sort(m_objects, new RowComparator(i, COLUMN_SORT[i] == 2));
        return;
      }
    }
  }

  /**
   * Returns the row offset that getDataAt adds to each row; it is not bounds-checked, so an offset
   * plus row past the end of the list fails in the list get.
   */
  public int getSelectedIndex()
  {
    return this.m_rowIndex;
  }

  public void setSelectedIndex(int value)
  {
    this.m_rowIndex = value;
  }

  /**
   * These base indexes key COLUMN_TYPES, COLUMN_NAMES, COLUMN_SORT, COLUMN_INDEX_MAP and the
   * branches of getDataAt and RowComparator, so all of them must stay in step.
   */
  public static final int INDEX_ID = 0;
  public static final int INDEX_ROLE = 1;
  public static final int INDEX_RULE_SET_ID = 2;
  public static final int INDEX_RULE_NAME = 3;
  public static final int INDEX_ENABLED = 4;
  public static final int INDEX_VERSION = 5;
  public static final int INDEX_CREATED_BY = 6;
  public static final int INDEX_CREATE_DATE = 7;
  public static final int INDEX_UPDATED_BY = 8;
  public static final int INDEX_UPDATE_DATE = 9;

  /**
   * Holds one type code per base index, which getColumnType reads.
   */
  public static final int[] COLUMN_TYPES =
  { 1,
    0,
    1,
    0,
    109,
    1,
    0,
    2,
    0,
    2
  };
  /**
   * Holds the resource-bundle keys for the column labels, in base order.
   */
  public static final String[] COLUMN_NAMES =
  {
    "ID",
    "ROLE",
    "RULE_SET_ID",
    "RULE_SET_NAME",
    "STATUS",
    "VERSION",
    "CREATED_BY",
    "CREATE_DATE",
    "UPDATED_BY",
    "UPDATE_DATE"
  };

  /**
   * This is an instance field, so each data source keeps its own sort state, one entry per base
   * index.
   */
  private int[] COLUMN_SORT =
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
    0
  };
  /**
   * Maps view column names to base indexes and is filled once by the static block below.
   */
  public static final HashMap COLUMN_INDEX_MAP;

  static
  {
    COLUMN_INDEX_MAP = new HashMap();
    COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
    COLUMN_INDEX_MAP.put("ROLE", new Integer(INDEX_ROLE));
    COLUMN_INDEX_MAP.put("RULE_SET_ID", new Integer(INDEX_RULE_SET_ID));
    COLUMN_INDEX_MAP.put("RULE_NAME", new Integer(INDEX_RULE_NAME));
    COLUMN_INDEX_MAP.put("ENABLED", new Integer(INDEX_ENABLED));
    COLUMN_INDEX_MAP.put("VERSION", new Integer(INDEX_VERSION));
    COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
    COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
    COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
    COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));
  }

}
