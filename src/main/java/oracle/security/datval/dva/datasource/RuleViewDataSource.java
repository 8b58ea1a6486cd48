/*
 * Presents a list of RuleView objects as a read-only table of eight model columns, with an
 * optional ViewColumn list that picks which columns are shown and in what order. The constructor
 * turns that list into m_viewListIndex, and every method that takes a column number passes it
 * through getColumnIndex to reach the model column used by COLUMN_TYPES, COLUMN_NAMES, COLUMN_SORT
 * and getDataAt. sort reorders m_objects in place with a RowComparator and records the column and
 * direction in COLUMN_SORT; setObjects reads those flags back through resort so a new list keeps
 * the same order. getDataAt reads rows offset by the selected index.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.RuleView;

/**
 * RuleView Datasource.
 * <p>
 */
public class RuleViewDataSource extends BaseDataSource
{
  /**
   * Offset added to every row number in getDataAt, set through setSelectedIndex.
   */
  private int m_rowIndex = 0;

  /**
   * Number of visible columns; stays at 8, the full model column count, when no view list is
   * given.
   */
  private int m_viewCount = 8;

  private ArrayList m_viewColumnList;

  private ArrayList m_objects = null;

  /**
   * Decides whether column numbers are display positions to translate or already model indexes.
   */
  private boolean m_hasViewList = false;

  /**
   * Maps display position i to a model column index, e.g. a view list of UPDATE_DATE then NAME
   * gives {7, 1}.
   */
  private int[] m_viewListIndex;

  // View column indexes
  public static final int INDEX_ID           = 0;
  public static final int INDEX_NAME         = 1;
  public static final int INDEX_RULE_EXPR    = 2;
  public static final int INDEX_VERSION      = 3;
  public static final int INDEX_CREATED_BY   = 4;
  public static final int INDEX_CREATE_DATE  = 5;
  public static final int INDEX_UPDATED_BY   = 6;
  public static final int INDEX_UPDATE_DATE  = 7;

  /**
   * Either list may be null: a null object list reads as zero rows, and a null view list shows all
   * eight model columns in their natural order.
   */
  public RuleViewDataSource(ArrayList arlObjects, ArrayList arlViewColumn)
  {
    m_objects = arlObjects;
    m_viewColumnList = arlViewColumn;

    m_hasViewList = (arlViewColumn != null);

    if (m_hasViewList)
    {
      m_viewCount = m_viewColumnList.size();
      m_viewListIndex = new int[m_viewCount];
      for( int i = 0; i< m_viewCount; i++ )
      {
        ViewColumn column = (ViewColumn)m_viewColumnList.get(i);
        // Column names must match keys of COLUMN_INDEX_MAP; an unknown name gives null here and
        // the intValue call throws NullPointerException.
        Integer indexObj = (Integer)COLUMN_INDEX_MAP.get(column.getName());
        m_viewListIndex[i] = indexObj.intValue();
        // Runs after the field initializers, so COLUMN_SORT already holds its array; non-sortable
        // columns keep flag 0.
        if( column.isSortable() )
        {
          // Mark it as sortable
          COLUMN_SORT[m_viewListIndex[i]] = 1;
        }
      }
    }
  }

  /**
   * The new list is sorted in place by resort, so the caller's list object is reordered.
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
   * Translates a display position to a model column; without a view list the two are the same.
   */
  private int getColumnIndex(int columnIndex)
  {
    if( m_hasViewList )
    {
      return m_viewListIndex[columnIndex];
    }
    return columnIndex;
  }

  public int getColumnType( int column )
  {
    return COLUMN_TYPES[getColumnIndex(column)];
  }

  /**
   * Labels come from the DataVaultMsg bundle for the current locale, keyed by COLUMN_NAMES.
   */
  public String[] getColumnNames()
  {
    if( m_hasViewList )
    {
      ResourceBundle resBundle = ResourceBundle
          .getBundle(DataVaultMsg.class.getName(),getLocale());
      // Sized for all eight model columns, so with a shorter view list the slots past m_viewCount
      // stay null; e.g. three view columns leave slots 3 to 7 null.
      String[] columnNames = new String[COLUMN_NAMES.length];
      int columnListIndex;
      for( int i = 0; i < m_viewCount; i++ )
      {
        columnListIndex = getColumnIndex(i);
        // An empty key skips the bundle lookup and gives an empty label.
        if( COLUMN_NAMES[columnListIndex].equals(""))
        {
          columnNames[i] = "";
        }
        else
        {
          columnNames[i] = resBundle.getString(COLUMN_NAMES[columnListIndex]);
        }
      }
      return columnNames;
    }
    else
    {
      return getDefaultColumnNames();
    }
  }

  /**
   * Labels for all eight model columns in model order, ignoring any view list.
   */
  public String[] getDefaultColumnNames()
  {
    ResourceBundle resBundle = ResourceBundle
          .getBundle(DataVaultMsg.class.getName(),getLocale());
    String[] columnNames = new String[COLUMN_NAMES.length];
    for( int i = 0; i < COLUMN_NAMES.length; i++ )
    {
      if( COLUMN_NAMES[i].equals(""))
      {
        columnNames[i] = "";
      }
      else
      {
        columnNames[i] = resBundle.getString(COLUMN_NAMES[i]);
      }
    }
    return columnNames;
  }

  /**
   * Sets the ascending flag without clearing the other columns' flags, unlike sort.
   */
  public void setSortedColumn( int column )
  {
    COLUMN_SORT[getColumnIndex(column)] = 2;
  }

  /**
   * Both branches give the same result, since getColumnIndex returns the column unchanged when
   * there is no view list.
   */
  public int getColumnSortingStatus( int column )
  {
    if( m_hasViewList )
    {
      return COLUMN_SORT[getColumnIndex(column)];
    }
    else
    {
      return COLUMN_SORT[column];
    }
  }

  public int getRowCount()
  {
    if( m_objects == null )
      return 0;
    else
      return m_objects.size();
  }

  /**
   * Rows are counted from the selected index, so with index 10, row 2 reads list element 12.
   */
  public Object getDataAt( int row, int column )
  {

    int rowIndex = getSelectedIndex() + row;
    RuleView object = (RuleView)m_objects.get(rowIndex);
    column=getColumnIndex(column);

    if( column == INDEX_ID )
    {
      return object.getId();
    }
    else if( column == INDEX_NAME )
    {
      return object.getName();
    }
    else if( column == INDEX_RULE_EXPR )
    {
      return object.getRuleExpr();
    }
    else if( column == INDEX_VERSION)
    {
      return object.getVersion();
    }
    else if( column == INDEX_CREATED_BY)
    {
      return object.getCreatedBy();
    }
    else if( column == INDEX_CREATE_DATE)
    {
      return object.getCreateDate();
    }
    else if( column == INDEX_UPDATED_BY)
    {
      return object.getUpdatedBy();
    }
    else if( column == INDEX_UPDATE_DATE)
    {
      return object.getUpdateDate();
    }
    // Reached only for a model index outside 0 to 7.
    return null;
  }

  /**
   * Replaces the whole list element at row, ignoring column and without the selected-index offset
   * that getDataAt adds.
   */
  public void setDataAt( int row, int column, Object value )
  {
    m_objects.set(row , value);
    return;
  }

  /**
   * Every cell is read-only, whatever row or column is asked.
   */
  public boolean isReadOnly( int row, int column )
  {
    return true;
  }

  /**
   * Orders RuleView rows by one model column; ascending places null values last, descending places
   * them first, and two nulls compare equal.
   */
  class RowComparator
    implements Comparator
  {

    private int columnIndex;

    private boolean ascending;

    public RowComparator(int columnIndex, boolean ascending)
    {
      this.columnIndex = columnIndex;
      this.ascending = ascending;
    }

    public int compare(Object obj1, Object obj2)
    {
      RuleView data1 = (RuleView)obj1;
      RuleView data2 = (RuleView)obj2;
      if (columnIndex == INDEX_ID )
      {
        if (data1.getId() == null && data2.getId() == null)
        {
          return 0;
        }
        if (ascending)
        {
          // Only one null reaches this point, since two nulls are reported as equal above.
          if (data1.getId() == null)
          {
            // Only the sign of 9999 matters to Collections.sort; the size has no meaning.
            return 9999;
          }
          if (data2.getId() == null)
          {
            return -9999;
          }
          return data1.getId().compareTo(data2.getId());
        }
        else
        {
          if (data1.getId() == null)
          {
            return -9999;
          }
          if (data2.getId() == null)
          {
            return 9999;
          }
          // Descending order comes from swapping the operands rather than negating the result.
          return data2.getId().compareTo(data1.getId());
        }
      }
      else if (columnIndex == INDEX_NAME )
      {
        if (data1.getName() == null && data2.getName() == null)
        {
          return 0;
        }
        if (ascending)
        {
          if (data1.getName() == null)
          {
            return 9999;
          }
          if (data2.getName() == null)
          {
            return -9999;
          }
          return data1.getName().compareTo(data2.getName());
        }
        else
        {
          if (data1.getName() == null)
          {
            return -9999;
          }
          if (data2.getName() == null)
          {
            return 9999;
          }
          return data2.getName().compareTo(data1.getName());
        }
      }
      else if (columnIndex == INDEX_RULE_EXPR )
      {
        if (data1.getRuleExpr() == null && data2.getRuleExpr() == null)
        {
          return 0;
        }
        if (ascending)
        {
          if (data1.getRuleExpr() == null)
          {
            return 9999;
          }
          if (data2.getRuleExpr() == null)
          {
            return -9999;
          }
          return data1.getRuleExpr().compareTo(data2.getRuleExpr());
        }
        else
        {
          if (data1.getRuleExpr() == null)
          {
            return -9999;
          }
          if (data2.getRuleExpr() == null)
          {
            return 9999;
          }
          return data2.getRuleExpr().compareTo(data1.getRuleExpr());
        }
      }
      else if (columnIndex == INDEX_VERSION )
      {
        if (data1.getVersion() == null && data2.getVersion() == null)
        {
          return 0;
        }
        if (ascending)
        {
          if (data1.getVersion() == null)
          {
            return 9999;
          }
          if (data2.getVersion() == null)
          {
            return -9999;
          }
          return data1.getVersion().compareTo(data2.getVersion());
        }
        else
        {
          if (data1.getVersion() == null)
          {
            return -9999;
          }
          if (data2.getVersion() == null)
          {
            return 9999;
          }
          return data2.getVersion().compareTo(data1.getVersion());
        }
      }
      else if (columnIndex == INDEX_CREATED_BY )
      {
        if (data1.getCreatedBy() == null && data2.getCreatedBy() == null)
        {
          return 0;
        }
        if (ascending)
        {
          if (data1.getCreatedBy() == null)
          {
            return 9999;
          }
          if (data2.getCreatedBy() == null)
          {
            return -9999;
          }
          return data1.getCreatedBy().compareTo(data2.getCreatedBy());
        }
        else
        {
          if (data1.getCreatedBy() == null)
          {
            return -9999;
          }
          if (data2.getCreatedBy() == null)
          {
            return 9999;
          }
          return data2.getCreatedBy().compareTo(data1.getCreatedBy());
        }
      }
      else if (columnIndex == INDEX_CREATE_DATE )
      {
        if (data1.getCreateDate() == null && data2.getCreateDate() == null)
        {
          return 0;
        }
        if (ascending)
        {
          if (data1.getCreateDate() == null)
          {
            return 9999;
          }
          if (data2.getCreateDate() == null)
          {
            return -9999;
          }
          return data1.getCreateDate().compareTo(data2.getCreateDate());
        }
        else
        {
          if (data1.getCreateDate() == null)
          {
            return -9999;
          }
          if (data2.getCreateDate() == null)
          {
            return 9999;
          }
          return data2.getCreateDate().compareTo(data1.getCreateDate());
        }
      }
      else if (columnIndex == INDEX_UPDATED_BY )
      {
        if (data1.getUpdatedBy() == null && data2.getUpdatedBy() == null)
        {
          return 0;
        }
        if (ascending)
        {
          if (data1.getUpdatedBy() == null)
          {
            return 9999;
          }
          if (data2.getUpdatedBy() == null)
          {
            return -9999;
          }
          return data1.getUpdatedBy().compareTo(data2.getUpdatedBy());
        }
        else
        {
          if (data1.getUpdatedBy() == null)
          {
            return -9999;
          }
          if (data2.getUpdatedBy() == null)
          {
            return 9999;
          }
          return data2.getUpdatedBy().compareTo(data1.getUpdatedBy());
        }
      }
      else if (columnIndex == INDEX_UPDATE_DATE )
      {
        if (data1.getUpdateDate() == null && data2.getUpdateDate() == null)
        {
          return 0;
        }
        if (ascending)
        {
          if (data1.getUpdateDate() == null)
          {
            return 9999;
          }
          if (data2.getUpdateDate() == null)
          {
            return -9999;
          }
          return data1.getUpdateDate().compareTo(data2.getUpdateDate());
        }
        else
        {
          if (data1.getUpdateDate() == null)
          {
            return -9999;
          }
          if (data2.getUpdateDate() == null)
          {
            return 9999;
          }
          return data2.getUpdateDate().compareTo(data1.getUpdateDate());
        }
      }
      // An unknown column index leaves every pair equal, so the sort keeps the list order
      // unchanged.
      return 0;
    }

    /**
     * Two comparators are equal when they sort the same column in the same direction.
     */
    public boolean equals(Object obj)
    {
      if (obj instanceof RowComparator)
      {
        RowComparator comp = (RowComparator) obj;
        return (comp.columnIndex == columnIndex)
            && (comp.ascending == ascending);
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * The column is a display position; the comparator and flags use the model index it maps to.
   */
  public void sort(int column, boolean ascending)
  {
    int realColumnIndex = getColumnIndex(column);
    // Sorts m_objects in place, so a caller holding the list sees the new order; Collections.sort
    // is stable, so rows that compare equal keep their relative order.
    Collections.sort(m_objects, new RowComparator(realColumnIndex, ascending));
    // Cleanup other column sort flags
    for( int i = 0; i< COLUMN_SORT.length; i++ )
    {
      // Every flag becomes 1, including columns that were never marked sortable and held 0.
      COLUMN_SORT[i] = 1;
    }
    // 2 records ascending and 3 descending; resort reads these values back.
    COLUMN_SORT[realColumnIndex] = ascending ? 2 : 3;
  }

  /**
   * Sorts again by the first COLUMN_SORT entry that is 2 or 3. With no such entry, the order is
   * left unchanged.
   */
  private void resort()
  {
    // find last sort column
    for( int i = 0; i<COLUMN_SORT.length; i++ )
    {
      // After sort exactly one entry is 2 or 3, but setSortedColumn can add more, and then the
      // lowest model index wins.
      if( COLUMN_SORT[i] == 2 || COLUMN_SORT[i] == 3 )
      {
        // found last sort column
        Collections.sort(m_objects, new RowComparator(i, (COLUMN_SORT[i] == 2)));
        return;
      }
    }
  }
  /**
   * Offset that getDataAt adds to each row number.
   */
  public int getSelectedIndex() { 
      return m_rowIndex; 
  }

  /**
   * Takes any int as given; a value that pushes a row past the list makes getDataAt throw
   * IndexOutOfBoundsException.
   */
  public void setSelectedIndex( int idx ) {
      m_rowIndex = idx; 
  }

  /**
   * Type code for each model column, indexed by model index and returned by getColumnType.
   */
  public static final int[] COLUMN_TYPES =
  {
    1,
    0,
    0,
    1,
    0,
    2,
    0,
    2
  };

  /**
   * Each entry is both the bundle key for the label and the name a ViewColumn must use, matching
   * COLUMN_INDEX_MAP.
   */
  public static final String[] COLUMN_NAMES =
  {
    "ID",
    "NAME",
    "RULE_EXPR",
    "VERSION",
    "CREATED_BY",
    "CREATE_DATE",
    "UPDATED_BY",
    "UPDATE_DATE"
  };

  /**
   * Per-instance sort flags by model index: 0 as initialized, 1 after the constructor marks a
   * column sortable or sort resets it, 2 ascending, 3 descending.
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
    0
  };


  /**
   * Shared by all instances; maps a ViewColumn name to its model index for the constructor.
   */
  public static final HashMap COLUMN_INDEX_MAP = new HashMap();
  /**
   * Filled once when the class loads, before any constructor can read the map.
   */
  static
  {
    COLUMN_INDEX_MAP.put("ID",new Integer(INDEX_ID));
    COLUMN_INDEX_MAP.put("NAME",new Integer(INDEX_NAME));
    COLUMN_INDEX_MAP.put("RULE_EXPR",new Integer(INDEX_RULE_EXPR));
    COLUMN_INDEX_MAP.put("VERSION",new Integer(INDEX_VERSION));
    COLUMN_INDEX_MAP.put("CREATED_BY",new Integer(INDEX_CREATED_BY));
    COLUMN_INDEX_MAP.put("CREATE_DATE",new Integer(INDEX_CREATE_DATE));
    COLUMN_INDEX_MAP.put("UPDATED_BY",new Integer(INDEX_UPDATED_BY));
    COLUMN_INDEX_MAP.put("UPDATE_DATE",new Integer(INDEX_UPDATE_DATE));

  }
}
