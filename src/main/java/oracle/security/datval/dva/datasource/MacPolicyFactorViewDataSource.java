/*
 * Presents a list of MacPolicyFactorView records as a read-only table of eleven fixed columns,
 * which a list of ViewColumn entries can narrow and reorder. Each visible column number is
 * translated to a fixed index by getColumnIndex. That fixed index selects the column type, the
 * localized header, the cell value and the sort comparator. sort reorders the rows in place and
 * records each column's status in COLUMN_SORT, and setObjects swaps in a new list and calls resort
 * to reapply that status. Every cell read adds the selected index to the requested row, so
 * setSelectedIndex shifts which rows getDataAt returns.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.MacPolicyFactorView;

public class MacPolicyFactorViewDataSource extends BaseDataSource
{
  /**
   * Offset added to every row number in getDataAt; it starts at 0 and changes only through
   * setSelectedIndex.
   */
  private int           m_rowIndex  = 0;

  /**
   * Number of visible columns: 11, one per fixed index, when there is no view list, or the view
   * list size when there is one.
   */
  private int           m_viewCount = 11;

  private ArrayList     m_viewColumnList;

  private ArrayList     m_objects   = null;

  /**
   * Chooses between translated and direct column numbering in getColumnIndex, getColumnNames and
   * getColumnSortingStatus.
   */
  private boolean       m_hasViewList = false;

  /**
   * Entry i holds the fixed index shown at visible column i; for example, a view list of
   * FACTOR_NAME then VERSION gives {2, 6}.
   */
  private int[]         m_viewListIndex;

  /**
   * Fixed indexes into COLUMN_TYPES, COLUMN_NAMES and COLUMN_SORT, and the branch keys in
   * getDataAt and RowComparator.
   */
  public static final int INDEX_ID             = 0;
  public static final int INDEX_FACTOR_ID          = 1;
  public static final int INDEX_FACTOR_NAME        = 2;
  public static final int INDEX_MAC_POLICY_ID      = 3;
  public static final int INDEX_POLICY_ID        = 4;
  public static final int INDEX_MAC_POLICY_NAME      = 5;
  public static final int INDEX_VERSION          = 6;
  public static final int INDEX_CREATED_BY       = 7;
  public static final int INDEX_CREATE_DATE        = 8;
  public static final int INDEX_UPDATED_BY       = 9;
  public static final int INDEX_UPDATE_DATE        = 10;

  /**
   * With a null view list, all eleven columns show in fixed order and COLUMN_SORT stays all 0
   * until sort runs; otherwise each ViewColumn is resolved to its fixed index, and the sortable
   * ones are marked 1.
   */
  public MacPolicyFactorViewDataSource( ArrayList objects, ArrayList viewColumnList )
  {
    m_objects = objects;
    m_viewColumnList = viewColumnList;
    m_hasViewList = ( viewColumnList != null );
    if ( m_hasViewList )
    {
      m_viewCount = m_viewColumnList.size();
      m_viewListIndex = new int[m_viewCount];
      for ( int i = 0; i < m_viewCount; i++ )
      {
        ViewColumn vc = (ViewColumn)viewColumnList.get( i );
        // Map keys must match the view column names exactly.
        Integer x = (Integer)COLUMN_INDEX_MAP.get( vc.getName() );
        // A name missing from the map makes get return null, so intValue throws
        // NullPointerException and construction fails.
        m_viewListIndex[i] = x.intValue();
        if ( vc.isSortable() )
        {
          // Only sortable view columns are marked here; the others stay 0 until a later sort call
          // resets every column to 1.
          COLUMN_SORT[m_viewListIndex[i]] = 1;
        }
      }
    }
  }

  public void setObjects( ArrayList objects )
  {
    m_objects = objects;
    // The new list is stored as given and then reordered by the recorded sort status; the selected
    // index is left unchanged.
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
   * Translates a visible column number to its fixed index; without a view list, the number already
   * is the fixed index.
   */
  private int getColumnIndex( int index )
  {
    if ( m_hasViewList )
    {
      return m_viewListIndex[index];
    }
    return index;
  }

  public int getColumnType( int column )
  {
    // The lookup goes through the translated index, so visible column 0 of a FACTOR_NAME-first
    // view returns entry 2.
    return COLUMN_TYPES[getColumnIndex(column)];
  }

  public String[] getColumnNames()
  {
    if ( m_hasViewList )
    {
      ResourceBundle resbndl = ResourceBundle.getBundle(
        DataVaultMsg.class.getName(), this.getLocale() );

      // The array is sized for all eleven columns, so with a shorter view list the trailing
      // entries stay null.
      String[] names = new String[COLUMN_NAMES.length];
      for ( int i = 0; i < m_viewCount; i++ )
      {
        int j = this.getColumnIndex( i );
        // A blank key gets a blank header with no bundle lookup; any other key must exist in the
        // bundle, or getString throws MissingResourceException.
        if ( COLUMN_NAMES[j].equals("") )
        {
          names[i] = "";
        }
        else
        {
          names[i] = resbndl.getString( COLUMN_NAMES[j] );
        }
      }
      return names;
    }
    return getDefaultColumnNames();
  }

  /**
   * Returns headers for all eleven fixed columns in fixed order and ignores any view list.
   */
  public String[] getDefaultColumnNames()
  {
    ResourceBundle resbndl = ResourceBundle.getBundle(
        DataVaultMsg.class.getName(), this.getLocale() );

    String[] names = new String[COLUMN_NAMES.length];
    for ( int i = 0; i < COLUMN_NAMES.length; i++ )
    {
      if ( COLUMN_NAMES[i].equals("") )
      {
        names[i] = "";
      }
      else
      {
        names[i] = resbndl.getString( COLUMN_NAMES[i] );
      }
    }
    return names;
  }

  public void setSortedColumn( int column )
  {
    // Marks the column as ascending without reordering rows or clearing other columns' status, so
    // a later resort may pick this column or a lower-indexed one.
    COLUMN_SORT[getColumnIndex(column)] = 2;
  }

  public int getColumnSortingStatus( int column )
  {
    if ( m_hasViewList )
    {
      return COLUMN_SORT[getColumnIndex(column)];
    }
    else
    {
      // Without a view list, getColumnIndex returns its argument unchanged, so this reads the same
      // entry as the branch above.
      return COLUMN_SORT[column];
    }
  }

  public int getRowCount()
  {
    // A null list counts as zero rows, matching the null guard in resort.
    if ( null == m_objects )
    {
      return 0;
    }
    else
    {
      return m_objects.size();
    }
  }

  public Object getDataAt( int row, int column )
  {
    // For example, selected index 5 and row 2 read list element 7; the sum must stay below the
    // list size or get throws.
    int rowindex = (getSelectedIndex() + row);
    oracle.security.datval.model.MacPolicyFactorView obj = ((oracle.security.datval.model.MacPolicyFactorView)
      m_objects.get( rowindex ));

    // After translation, a view list of FACTOR_NAME then VERSION turns column 1 into 6, which
    // returns getVersion.
    column = getColumnIndex( column );

    if (column == INDEX_ID)
    {
      return obj.getId();
    }
    else if (column == INDEX_FACTOR_ID)
    {
      return obj.getFactorId();
    }
    else if (column == INDEX_FACTOR_NAME)
    {
      return obj.getFactorName();
    }
    else if (column == INDEX_MAC_POLICY_ID)
    {
      return obj.getMacPolicyId();
    }
    else if (column == INDEX_POLICY_ID)
    {
      return obj.getPolicyId();
    }
    else if (column == INDEX_MAC_POLICY_NAME)
    {
      return obj.getMacPolicyName();
    }
    else if (column == INDEX_VERSION)
    {
      return obj.getVersion();
    }
    else if (column == INDEX_CREATED_BY)
    {
      return obj.getCreatedBy();
    }
    else if (column == INDEX_CREATE_DATE)
    {
      return obj.getCreateDate();
    }
    else if (column == INDEX_UPDATED_BY)
    {
      return obj.getUpdatedBy();
    }
    else if (column == INDEX_UPDATE_DATE)
    {
      return obj.getUpdateDate();
    }
    // Reached only for a fixed index outside 0 to 10.
    return null;
  }

  public void setDataAt( int row, int column, Object obj )
  {
    // Replaces the whole row object at the raw row number; column is ignored, and the
    // selected-index offset is not added.
    m_objects.set( row, obj );
  }

  public boolean isReadOnly( int row, int column )
  {
    // Every cell reports read-only, whatever the row or column.
    return true;
  }

  /**
   * Orders rows by one fixed column. Null values sort last in ascending order and first in
   * descending order. Two null values compare as equal.
   */
  class RowComparator implements Comparator
  {
    /**
     * Fixed index that the caller has already translated from the visible column.
     */
    private int     columnIndex;

    private boolean ascending;

    public RowComparator( int columnIndex, boolean ascending )
    {
      this.columnIndex = columnIndex;
      this.ascending = ascending;
    }

    public int compare( Object o1, Object o2 )
    {
      // Elements that are not MacPolicyFactorView throw ClassCastException here, which aborts the
      // enclosing Collections.sort.
      oracle.security.datval.model.MacPolicyFactorView obj1 = (oracle.security.datval.model.MacPolicyFactorView)o1;
      oracle.security.datval.model.MacPolicyFactorView obj2 = (oracle.security.datval.model.MacPolicyFactorView)o2;

      if (columnIndex == INDEX_ID)
      {
        if ( this.ascending )
        {
          if ( obj1.getId() == null )
          {
            // Only the sign of 9999 matters to Collections.sort, so a null on the left sorts after
            // any non-null value in ascending order.
            return ( obj2.getId() == null ) ? 0 : 9999;
          }
          else if ( obj2.getId() == null )
          {
            return -9999;
          }
          return obj1.getId().compareTo( obj2.getId() );
        }
        else
        {
          if ( obj1.getId() == null )
          {
            return ( obj2.getId() == null ) ? 0 : -9999;
          }
          else if ( obj2.getId() == null )
          {
            return 9999;
          }
          // Descending order swaps the operands of compareTo instead of negating its result.
          return obj2.getId().compareTo( obj1.getId() );
        }
      }
      else if (columnIndex == INDEX_FACTOR_ID)
      {
        if ( this.ascending )
        {
          if ( obj1.getFactorId() == null )
          {
            return ( obj2.getFactorId() == null ) ? 0 : 9999;
          }
          else if ( obj2.getFactorId() == null )
          {
            return -9999;
          }
          return obj1.getFactorId().compareTo( obj2.getFactorId() );
        }
        else
        {
          if ( obj1.getFactorId() == null )
          {
            return ( obj2.getFactorId() == null ) ? 0 : -9999;
          }
          else if ( obj2.getFactorId() == null )
          {
            return 9999;
          }
          return obj2.getFactorId().compareTo( obj1.getFactorId() );
        }
      }
      else if (columnIndex == INDEX_FACTOR_NAME)
      {
        if ( this.ascending )
        {
          if ( obj1.getFactorName() == null )
          {
            return ( obj2.getFactorName() == null ) ? 0 : 9999;
          }
          else if ( obj2.getFactorName() == null )
          {
            return -9999;
          }
          return obj1.getFactorName().compareTo( obj2.getFactorName() );
        }
        else
        {
          if ( obj1.getFactorName() == null )
          {
            return ( obj2.getFactorName() == null ) ? 0 : -9999;
          }
          else if ( obj2.getFactorName() == null )
          {
            return 9999;
          }
          return obj2.getFactorName().compareTo( obj1.getFactorName() );
        }
      }
      else if (columnIndex == INDEX_MAC_POLICY_ID)
      {
        if ( this.ascending )
        {
          if ( obj1.getMacPolicyId() == null )
          {
            return ( obj2.getMacPolicyId() == null ) ? 0 : 9999;
          }
          else if ( obj2.getMacPolicyId() == null )
          {
            return -9999;
          }
          return obj1.getMacPolicyId().compareTo( obj2.getMacPolicyId() );
        }
        else
        {
          if ( obj1.getMacPolicyId() == null )
          {
            return ( obj2.getMacPolicyId() == null ) ? 0 : -9999;
          }
          else if ( obj2.getMacPolicyId() == null )
          {
            return 9999;
          }
          return obj2.getMacPolicyId().compareTo( obj1.getMacPolicyId() );
        }
      }
      else if (columnIndex == INDEX_POLICY_ID)
      {
        if ( this.ascending )
        {
          if ( obj1.getPolicyId() == null )
          {
            return ( obj2.getPolicyId() == null ) ? 0 : 9999;
          }
          else if ( obj2.getPolicyId() == null )
          {
            return -9999;
          }
          return obj1.getPolicyId().compareTo( obj2.getPolicyId() );
        }
        else
        {
          if ( obj1.getPolicyId() == null )
          {
            return ( obj2.getPolicyId() == null ) ? 0 : -9999;
          }
          else if ( obj2.getPolicyId() == null )
          {
            return 9999;
          }
          return obj2.getPolicyId().compareTo( obj1.getPolicyId() );
        }
      }
      else if (columnIndex == INDEX_MAC_POLICY_NAME)
      {
        if ( this.ascending )
        {
          if ( obj1.getMacPolicyName() == null )
          {
            return ( obj2.getMacPolicyName() == null ) ? 0 : 9999;
          }
          else if ( obj2.getMacPolicyName() == null )
          {
            return -9999;
          }
          return obj1.getMacPolicyName().compareTo( obj2.getMacPolicyName() );
        }
        else
        {
          if ( obj1.getMacPolicyName() == null )
          {
            return ( obj2.getMacPolicyName() == null ) ? 0 : -9999;
          }
          else if ( obj2.getMacPolicyName() == null )
          {
            return 9999;
          }
          return obj2.getMacPolicyName().compareTo( obj1.getMacPolicyName() );
        }
      }
      else if (columnIndex == INDEX_VERSION)
      {
        if ( this.ascending )
        {
          if ( obj1.getVersion() == null )
          {
            return ( obj2.getVersion() == null ) ? 0 : 9999;
          }
          else if ( obj2.getVersion() == null )
          {
            return -9999;
          }
          return obj1.getVersion().compareTo( obj2.getVersion() );
        }
        else
        {
          if ( obj1.getVersion() == null )
          {
            return ( obj2.getVersion() == null ) ? 0 : -9999;
          }
          else if ( obj2.getVersion() == null )
          {
            return 9999;
          }
          return obj2.getVersion().compareTo( obj1.getVersion() );
        }
      }
      else if (columnIndex == INDEX_CREATED_BY)
      {
        if ( this.ascending )
        {
          if ( obj1.getCreatedBy() == null )
          {
            return ( obj2.getCreatedBy() == null ) ? 0 : 9999;
          }
          else if ( obj2.getCreatedBy() == null )
          {
            return -9999;
          }
          return obj1.getCreatedBy().compareTo( obj2.getCreatedBy() );
        }
        else
        {
          if ( obj1.getCreatedBy() == null )
          {
            return ( obj2.getCreatedBy() == null ) ? 0 : -9999;
          }
          else if ( obj2.getCreatedBy() == null )
          {
            return 9999;
          }
          return obj2.getCreatedBy().compareTo( obj1.getCreatedBy() );
        }
      }
      else if (columnIndex == INDEX_CREATE_DATE)
      {
        if ( this.ascending )
        {
          if ( obj1.getCreateDate() == null )
          {
            return ( obj2.getCreateDate() == null ) ? 0 : 9999;
          }
          else if ( obj2.getCreateDate() == null )
          {
            return -9999;
          }
          return obj1.getCreateDate().compareTo( obj2.getCreateDate() );
        }
        else
        {
          if ( obj1.getCreateDate() == null )
          {
            return ( obj2.getCreateDate() == null ) ? 0 : -9999;
          }
          else if ( obj2.getCreateDate() == null )
          {
            return 9999;
          }
          return obj2.getCreateDate().compareTo( obj1.getCreateDate() );
        }
      }
      else if (columnIndex == INDEX_UPDATED_BY)
      {
        if ( this.ascending )
        {
          if ( obj1.getUpdatedBy() == null )
          {
            return ( obj2.getUpdatedBy() == null ) ? 0 : 9999;
          }
          else if ( obj2.getUpdatedBy() == null )
          {
            return -9999;
          }
          return obj1.getUpdatedBy().compareTo( obj2.getUpdatedBy() );
        }
        else
        {
          if ( obj1.getUpdatedBy() == null )
          {
            return ( obj2.getUpdatedBy() == null ) ? 0 : -9999;
          }
          else if ( obj2.getUpdatedBy() == null )
          {
            return 9999;
          }
          return obj2.getUpdatedBy().compareTo( obj1.getUpdatedBy() );
        }
      }
      else if (columnIndex == INDEX_UPDATE_DATE)
      {
        if ( this.ascending )
        {
          if ( obj1.getUpdateDate() == null )
          {
            return ( obj2.getUpdateDate() == null ) ? 0 : 9999;
          }
          else if ( obj2.getUpdateDate() == null )
          {
            return -9999;
          }
          return obj1.getUpdateDate().compareTo( obj2.getUpdateDate() );
        }
        else
        {
          if ( obj1.getUpdateDate() == null )
          {
            return ( obj2.getUpdateDate() == null ) ? 0 : -9999;
          }
          else if ( obj2.getUpdateDate() == null )
          {
            return 9999;
          }
          return obj2.getUpdateDate().compareTo( obj1.getUpdateDate() );
        }
      }
      // An unknown index treats all rows as equal; Collections.sort is stable, so the existing
      // order stays.
      return 0;
    }

    public boolean equals( Object obj )
    {
      if ( obj instanceof RowComparator == false )
      {
        return false;
      }
      RowComparator comp = (RowComparator)obj;
      return ( comp.columnIndex == this.columnIndex )
              && ( comp.ascending == this.ascending );
    }
  }

  /**
   * Sorts the rows by the given column in ascending or descending order
   * Estimated complexity:  O(N logN) where N = number of rows
   *
   * @param column index of the column to be sorted
   * @param ascending true for ascending order, false for descending
   */
  public void sort( int column, boolean ascending )
  {
    // The comparator and COLUMN_SORT both take the fixed index, not the visible column number.
    column = this.getColumnIndex( column );
    Collections.sort( m_objects, new RowComparator( column, ascending ) );
    // Resets every column to 1, which also marks columns that were 0 as sortable.
    for ( int i = 0; i < COLUMN_SORT.length; i++ )
    {
      COLUMN_SORT[i] = 1;
    }
    // For example, sorting ascending on a view whose column 0 is FACTOR_NAME leaves every entry at
    // 1 except index 2, which becomes 2.
    COLUMN_SORT[column] = ( ascending ? 2 : 3 );
  }

  /**
   * Reapplies the first column whose status is 2 or 3. Before any sort has run no column matches,
   * so the rows keep their order.
   */
  private void resort()
  {
    if ( m_objects == null )
    {
      return;
    }
    // The scan starts at index 0, so if setSortedColumn has left several columns above 1, the
    // lowest index wins.
    for ( int i = 0; i < COLUMN_SORT.length; i++ )
    {
      if ( COLUMN_SORT[i] > 1 )
      {
        // i is already a fixed index, so the rows are sorted by it directly.
        Collections.sort( m_objects, new RowComparator( i, ( COLUMN_SORT[i] == 2) ) );
        break;
      }
    }
  }

  public int getSelectedIndex()
  {
    // This is the row offset that getDataAt adds to every requested row.
    return m_rowIndex;
  }

  public void setSelectedIndex( int index )
  {
    // No bounds check is made here, and the rows are not reordered.
    m_rowIndex = index;
  }

  /**
   * Indexed by fixed column; getColumnType returns the entry for the translated column.
   */
  public static final int[] COLUMN_TYPES = {
    1, 1, 0, 1, 1, 0, 1,
    0, 2, 0, 2
    };

  /**
   * Each name serves both as a resource bundle key for headers and as a key of COLUMN_INDEX_MAP.
   */
  public static final String[] COLUMN_NAMES = {
    "ID", "FACTOR_ID", "FACTOR_NAME",
    "MAC_POLICY_ID", "POLICY_ID", "MAC_POLICY_NAME", "VERSION",
    "CREATED_BY", "CREATE_DATE", "UPDATED_BY", "UPDATE_DATE" };

  // Sort status per column: 1 = sortable but unsorted, 2 = ascending, 3 = descending
  private int[] COLUMN_SORT = {
    0, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0 };

  /**
   * Static, so all instances share it; the constructor resolves ViewColumn names to fixed indexes
   * through it.
   */
  public static final HashMap COLUMN_INDEX_MAP = new HashMap();

  /**
   * Filled once at class initialization; the entries mirror COLUMN_NAMES and the INDEX_ constants
   * one for one, so adding a column means updating all three.
   */
  static
  {
    COLUMN_INDEX_MAP.put( "ID", new Integer(INDEX_ID) );
    COLUMN_INDEX_MAP.put( "FACTOR_ID", new Integer(INDEX_FACTOR_ID) );
    COLUMN_INDEX_MAP.put( "FACTOR_NAME", new Integer(INDEX_FACTOR_NAME) );
    COLUMN_INDEX_MAP.put( "MAC_POLICY_ID", new Integer(INDEX_MAC_POLICY_ID) );
    COLUMN_INDEX_MAP.put( "POLICY_ID", new Integer(INDEX_POLICY_ID) );
    COLUMN_INDEX_MAP.put( "MAC_POLICY_NAME", new Integer(INDEX_MAC_POLICY_NAME) );
    COLUMN_INDEX_MAP.put( "VERSION", new Integer(INDEX_VERSION) );
    COLUMN_INDEX_MAP.put( "CREATED_BY", new Integer(INDEX_CREATED_BY) );
    COLUMN_INDEX_MAP.put( "CREATE_DATE", new Integer(INDEX_CREATE_DATE) );
    COLUMN_INDEX_MAP.put( "UPDATED_BY", new Integer(INDEX_UPDATED_BY) );
    COLUMN_INDEX_MAP.put( "UPDATE_DATE", new Integer(INDEX_UPDATE_DATE) );
  };

}
