/*
 * Presents a list of IdentityView records as a read-only table of ten fixed model columns, which a
 * list of ViewColumn objects can narrow and reorder. The constructor turns that list into
 * m_viewListIndex, and getColumnIndex then maps each visible position to a model index for types,
 * names, cell values and sorting. Per-column sort status lives in the instance array COLUMN_SORT.
 * sort writes it and resort reads it back, so a list supplied later through setObjects keeps the
 * last order. RowComparator compares on the model index, and cell reads are offset by the selected
 * index.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.IdentityView;

public class IdentityViewDataSource extends BaseDataSource
{
  /**
   * Row offset added to every rowIndex in getDataAt, set through setSelectedIndex.
   */
  private int                 m_rowIndex  = 0;
  /**
   * Visible column count, which stays 10 (the number of model columns) when no view list is given.
   */
  private int                 m_viewCount = 10;
  private ArrayList           m_viewColumnList;
  private ArrayList           m_objects   = null;
  private boolean             m_hasViewList = false;
  /**
   * Maps each visible position to a model index; for example, view names VALUE then ID give {3,
   * 0}. It stays null when there is no view list.
   */
  private int                 m_viewListIndex[];

  /**
   * Model column indexes, and COLUMN_TYPES, COLUMN_NAMES and COLUMN_SORT are laid out in this same
   * order.
   */
  public static final int     INDEX_ID             = 0;
  public static final int     INDEX_FACTOR_ID      = 1;
  public static final int     INDEX_FACTOR_NAME    = 2;
  public static final int     INDEX_VALUE          = 3;
  public static final int     INDEX_TRUST_LEVEL    = 4;
  public static final int     INDEX_VERSION        = 5;
  public static final int     INDEX_CREATED_BY     = 6;
  public static final int     INDEX_CREATE_DATE    = 7;
  public static final int     INDEX_UPDATED_BY     = 8;
  public static final int     INDEX_UPDATE_DATE    = 9;

  public IdentityViewDataSource(ArrayList objects, ArrayList viewColumnList)
  {
    this.m_objects = objects;
    this.m_viewColumnList = viewColumnList;
    // A null list shows all ten model columns in model order.
    this.m_hasViewList = viewColumnList != null;

    if (this.m_hasViewList)
    {
       m_viewCount = this.m_viewColumnList.size();
       m_viewListIndex = new int[m_viewCount];
       for (int i = 0; i < m_viewCount; i++)
       {
         ViewColumn viewColumn = (ViewColumn)m_viewColumnList.get(i);
         // Lookup is by exact, case-sensitive name, and a name missing from COLUMN_INDEX_MAP gives
         // null, so the unboxing below throws NullPointerException.
         Integer index = (Integer)COLUMN_INDEX_MAP.get(viewColumn.getName());
         m_viewListIndex[i] = index.intValue();
         // COLUMN_SORT is an instance field, so its initializer has already run here even though
         // it is declared further down; columns not marked here stay 0.
         if (viewColumn.isSortable())
         {
            // 1 = sortable, currently unsorted
            COLUMN_SORT[m_viewListIndex[i]] = 1;
         }
       }
    }
  }

  public void setObjects(ArrayList objects)
  {
    this.m_objects = objects;
    // Re-sorts the new list by the first column whose status is 2 or 3.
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
   * With a view list, an index at or past m_viewCount throws ArrayIndexOutOfBoundsException;
   * without one, the index passes through unchanged.
   */
  private int getColumnIndex(int columnIndex)
  {
    if (m_hasViewList)
    {
      return m_viewListIndex[columnIndex];
    }
    return columnIndex;
  }

  public int getColumnType(int columnIndex)
  {
    return IdentityViewDataSource.COLUMN_TYPES[getColumnIndex(columnIndex)];
  }

  public String[] getColumnNames()
  {
    if (m_hasViewList)
    {
      ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
      // The array has all ten slots, but only the first m_viewCount are filled, so the rest stay
      // null.
      String columnNames[] = new String[IdentityViewDataSource.COLUMN_NAMES.length];
      for (int i = 0; i < m_viewCount; i++)
      {
        int ind = getColumnIndex(i);
        // Empty names are kept empty rather than looked up, since getString throws
        // MissingResourceException for a key the bundle lacks.
        if (IdentityViewDataSource.COLUMN_NAMES[ind].equals(""))
        {
          columnNames[i] = "";
        }
        else
        {
          columnNames[i] = bundle.getString(IdentityViewDataSource.COLUMN_NAMES[ind]);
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
   * Localized labels for all ten model columns in model order, ignoring any view list.
   */
  public String[] getDefaultColumnNames()
  {
    ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
    String columnNames[] = new String[IdentityViewDataSource.COLUMN_NAMES.length];
    for (int i = 0; i < IdentityViewDataSource.COLUMN_NAMES.length; i++)
    {
      if (IdentityViewDataSource.COLUMN_NAMES[i].equals(""))
      {
        columnNames[i] = "";
      }
      else
      {
        columnNames[i] = bundle.getString(IdentityViewDataSource.COLUMN_NAMES[i]);
      }
    }
    return columnNames;
  }

  public void setSortedColumn(int columnIndex)
  {
    // Only marks the column as ascending; the list itself is not reordered and other columns keep
    // their status.
    COLUMN_SORT[getColumnIndex(columnIndex)] = 2;
  }
  public int getColumnSortingStatus(int columnIndex)
  {
    if (m_hasViewList)
    {
      return COLUMN_SORT[getColumnIndex(columnIndex)];
    }
    return COLUMN_SORT[columnIndex];
  }

  public int getRowCount()
  {
    if (m_objects == null)
      return 0;
    else
      return m_objects.size();
  }

  public Object getDataAt(int rowIndex, int columnIndex)
  {
    IdentityView  identityView;

    // For example, a selected index of 5 and a rowIndex of 2 read list element 7, so the list must
    // be long enough for the offset row.
    int foundIndex = getSelectedIndex() + rowIndex;
    identityView = (IdentityView) m_objects.get(foundIndex);

    int ind = getColumnIndex(columnIndex);
    if (ind == IdentityViewDataSource.INDEX_ID)
    {
      return identityView.getId();
    }
    if (ind == IdentityViewDataSource.INDEX_FACTOR_ID)
    {
      return identityView.getFactorId();
    }
    if (ind == IdentityViewDataSource.INDEX_FACTOR_NAME)
    {
      return identityView.getFactorName();
    }
    if (ind == IdentityViewDataSource.INDEX_VALUE)
    {
      return identityView.getValue();
    }
    if (ind == IdentityViewDataSource.INDEX_TRUST_LEVEL)
    {
      return identityView.getTrustLevel();
    }
    if (ind == IdentityViewDataSource.INDEX_VERSION)
    {
      return identityView.getVersion();
    }
    if (ind == IdentityViewDataSource.INDEX_CREATED_BY)
    {
      return identityView.getCreatedBy();
    }
    if (ind == IdentityViewDataSource.INDEX_CREATE_DATE)
    {
      return identityView.getCreateDate();
    }
    if (ind == IdentityViewDataSource.INDEX_UPDATED_BY)
    {
      return identityView.getUpdatedBy();
    }
    if (ind == IdentityViewDataSource.INDEX_UPDATE_DATE)
    {
      return identityView.getUpdateDate();
    }
    // Reached only for a model index outside 0 to 9.
    return null;
  }


  public void setDataAt(int rowIndex, int columnIndex, Object value)
  {
    // Replaces the whole record at rowIndex, without the selected-index offset that getDataAt
    // applies.
    m_objects.set(rowIndex, value);
  }
  public boolean isReadOnly(int rowIndex, int columnIndex)
  {
    return true;
  }

  /**
   * Orders IdentityView records by one model column, using each field's own compareTo. A null
   * value sorts after non-null values when ascending and before them when descending. Two nulls
   * are equal, and an unknown column index makes every pair equal.
   */
  class RowComparator implements Comparator
  {
    private int     columnIndex;
    private boolean ascending;

    public RowComparator(int columnIndex, boolean ascending)
    {
      this.columnIndex  = columnIndex;
      this.ascending    = ascending;
    }

    public int compare(Object object1, Object object2)
    {
      IdentityView identity1 = (IdentityView)object1;
      IdentityView identity2 = (IdentityView)object2;

      if (columnIndex == INDEX_ID)
      {
        if (ascending)
        {
          // Only the sign of 9999 and -9999 matters to Comparator callers; for example, ascending
          // with identity1 null and identity2 set returns 9999, placing identity1 after.
          if (identity1.getId() == null) return (identity2.getId() == null) ? 0 : 9999;
          if (identity2.getId() == null) return -9999;
          return identity1.getId().compareTo(identity2.getId());
        }
        else
        {
          if (identity1.getId() == null) return (identity2.getId() == null) ? 0 : -9999;
          if (identity2.getId() == null) return 9999;
          // Swapping the operands gives descending order without negating the result.
          return identity2.getId().compareTo(identity1.getId());
        }
      }

      if (columnIndex == INDEX_FACTOR_ID)
      {
        if (ascending)
        {
          if (identity1.getFactorId() == null) return (identity2.getFactorId() == null) ? 0 : 9999;
          if (identity2.getFactorId() == null) return -9999;
          return identity1.getFactorId().compareTo(identity2.getFactorId());
        }
        else
        {
          if (identity1.getFactorId() == null) return (identity2.getFactorId() == null) ? 0 : -9999;
          if (identity2.getFactorId() == null) return 9999;
          return identity2.getFactorId().compareTo(identity1.getFactorId());
        }
      }

      if (columnIndex == INDEX_FACTOR_NAME)
      {
        if (ascending)
        {
          if (identity1.getFactorName() == null) return (identity2.getFactorName() == null) ? 0 : 9999;
          if (identity2.getFactorName() == null) return -9999;
          return identity1.getFactorName().compareTo(identity2.getFactorName());
        }
        else
        {
          if (identity1.getFactorName() == null) return (identity2.getFactorName() == null) ? 0 : -9999;
          if (identity2.getFactorName() == null) return 9999;
          return identity2.getFactorName().compareTo(identity1.getFactorName());
        }
      }

      if (columnIndex == INDEX_VALUE)
      {
        if (ascending)
        {
          if (identity1.getValue() == null) return (identity2.getValue() == null) ? 0 : 9999;
          if (identity2.getValue() == null) return -9999;
          return identity1.getValue().compareTo(identity2.getValue());
        }
        else
        {
          if (identity1.getValue() == null) return (identity2.getValue() == null) ? 0 : -9999;
          if (identity2.getValue() == null) return 9999;
          return identity2.getValue().compareTo(identity1.getValue());
        }
      }

      if (columnIndex == INDEX_TRUST_LEVEL)
      {
        if (ascending)
        {
          if (identity1.getTrustLevel() == null) return (identity2.getTrustLevel() == null) ? 0 : 9999;
          if (identity2.getTrustLevel() == null) return -9999;
          return identity1.getTrustLevel().compareTo(identity2.getTrustLevel());
        }
        else
        {
          if (identity1.getTrustLevel() == null) return (identity2.getTrustLevel() == null) ? 0 : -9999;
          if (identity2.getTrustLevel() == null) return 9999;
          return identity2.getTrustLevel().compareTo(identity1.getTrustLevel());
        }
      }

      if (columnIndex == INDEX_VERSION)
      {
        if (ascending)
        {
          if (identity1.getVersion() == null) return (identity2.getVersion() == null) ? 0 : 9999;
          if (identity2.getVersion() == null) return -9999;
          return identity1.getVersion().compareTo(identity2.getVersion());
        }
        else
        {
          if (identity1.getVersion() == null) return (identity2.getVersion() == null) ? 0 : -9999;
          if (identity2.getVersion() == null) return 9999;
          return identity2.getVersion().compareTo(identity1.getVersion());
        }
      }

      if (columnIndex == INDEX_CREATED_BY)
      {
        if (ascending)
        {
          if (identity1.getCreatedBy() == null) return (identity2.getCreatedBy() == null) ? 0 : 9999;
          if (identity2.getCreatedBy() == null) return -9999;
          return identity1.getCreatedBy().compareTo(identity2.getCreatedBy());
        }
        else
        {
          if (identity1.getCreatedBy() == null) return (identity2.getCreatedBy() == null) ? 0 : -9999;
          if (identity2.getCreatedBy() == null) return 9999;
          return identity2.getCreatedBy().compareTo(identity1.getCreatedBy());
        }
      }

      if (columnIndex == INDEX_CREATE_DATE)
      {
        if (ascending)
        {
          if (identity1.getCreateDate() == null) return (identity2.getCreateDate() == null) ? 0 : 9999;
          if (identity2.getCreateDate() == null) return -9999;
          return identity1.getCreateDate().compareTo(identity2.getCreateDate());
        }
        else
        {
          if (identity1.getCreateDate() == null) return (identity2.getCreateDate() == null) ? 0 : -9999;
          if (identity2.getCreateDate() == null) return 9999;
          return identity2.getCreateDate().compareTo(identity1.getCreateDate());
        }
      }

      if (columnIndex == INDEX_UPDATED_BY)
      {
        if (ascending)
        {
          if (identity1.getUpdatedBy() == null) return (identity2.getUpdatedBy() == null) ? 0 : 9999;
          if (identity2.getUpdatedBy() == null) return -9999;
          return identity1.getUpdatedBy().compareTo(identity2.getUpdatedBy());
        }
        else
        {
          if (identity1.getUpdatedBy() == null) return (identity2.getUpdatedBy() == null) ? 0 : -9999;
          if (identity2.getUpdatedBy() == null) return 9999;
          return identity2.getUpdatedBy().compareTo(identity1.getUpdatedBy());
        }
      }

      if (columnIndex == INDEX_UPDATE_DATE)
      {
        if (ascending)
        {
          if (identity1.getUpdateDate() == null) return (identity2.getUpdateDate() == null) ? 0 : 9999;
          if (identity2.getUpdateDate() == null) return -9999;
          return identity1.getUpdateDate().compareTo(identity2.getUpdateDate());
        }
        else
        {
          if (identity1.getUpdateDate() == null) return (identity2.getUpdateDate() == null) ? 0 : -9999;
          if (identity2.getUpdateDate() == null) return 9999;
          return identity2.getUpdateDate().compareTo(identity1.getUpdateDate());
        }
      }

      return 0;
    }

    /**
     * Two comparators are equal when they sort the same column in the same direction.
     */
    public boolean equals(Object object)
    {
      if (!(object instanceof RowComparator))
        return false;

      RowComparator comparator = (RowComparator)object;

      return (comparator.columnIndex == columnIndex && comparator.ascending == ascending);
    }
  }

  public void sort(int columnIndex, boolean ascending)
  {
     // The comparator and COLUMN_SORT both take the model index, so the visible index is mapped
     // first; with view {3, 0}, sort(0, false) sorts by VALUE.
     columnIndex = getColumnIndex(columnIndex);
     Comparator comparator = new RowComparator(columnIndex, ascending);
     // Collections.sort is stable, so rows with equal keys keep their previous relative order.
     Collections.sort(this.m_objects, comparator);

     for (int i = 0; i < COLUMN_SORT.length; i++)
     {
       COLUMN_SORT[i] = 1;
     }
     // 2 = sorted ascending, 3 = sorted descending
     COLUMN_SORT[columnIndex] = (ascending) ? 2 : 3;
  }

  /**
   * resort sorts by a fixed index directly, without mapping it through getColumnIndex.
   */
  private void resort()
  {
    // Scans in model order and uses the first entry above 1, and the list keeps its order if there
    // is none. Since sort leaves only one such entry, this reproduces the last sort made through
    // sort.
    for (int i = 0; i < COLUMN_SORT.length; i++)
    {
      if (COLUMN_SORT[i] > 1)
      {
        Collections.sort(this.m_objects, new RowComparator(i, (COLUMN_SORT[i] == 2)));
        break;
      }
    }
  }

  public int getSelectedIndex()
  {
    return m_rowIndex;
  }

  public void setSelectedIndex(int rowIndex)
  {
    m_rowIndex = rowIndex;
  }

  /**
   * Per-model-column type codes returned as they are by getColumnType, indexed by the INDEX_
   * constants.
   */
  public static final int[] COLUMN_TYPES =
  {
    1,  // ID
    1,  // FACTOR_ID
    0,  // FACTOR_NAME
    0,  // VALUE
    1,  // TRUST_LEVEL
    1,  // VERSION
    0,  // CREATED_BY
    2,  // CREATE_DATE
    0,  // UPDATED_BY
    2,  // UPDATE_DATE
  };

  /**
   * Each entry is both the DataVaultMsg bundle key for the header and, through COLUMN_INDEX_MAP,
   * the name a ViewColumn must use.
   */
  public static final String[] COLUMN_NAMES =
  {
    "ID",
    "FACTOR_ID",
    "FACTOR_NAME",
    "VALUE",
    "TRUST_LEVEL",
    "VERSION",
    "CREATED_BY",
    "CREATE_DATE",
    "UPDATED_BY",
    "UPDATE_DATE",
  };

  /**
   * Sort status for each model column, where 0 means the constructor did not mark it sortable; 1
   * to 3 are explained where they are set.
   */
  private int[] COLUMN_SORT = {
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
  };

  /**
   * Static lookup from column name to model index, filled once by the static block below when the
   * class loads.
   */
  public static final HashMap COLUMN_INDEX_MAP = new HashMap();
  static
  {
    COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
    COLUMN_INDEX_MAP.put("FACTOR_ID", new Integer(INDEX_FACTOR_ID));
    COLUMN_INDEX_MAP.put("FACTOR_NAME", new Integer(INDEX_FACTOR_NAME));
    COLUMN_INDEX_MAP.put("VALUE", new Integer(INDEX_VALUE));
    COLUMN_INDEX_MAP.put("TRUST_LEVEL", new Integer(INDEX_TRUST_LEVEL));
    COLUMN_INDEX_MAP.put("VERSION", new Integer(INDEX_VERSION));
    COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
    COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
    COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
    COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));
  }
}
