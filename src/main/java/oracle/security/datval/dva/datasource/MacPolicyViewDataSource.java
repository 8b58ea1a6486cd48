/*
 * Serves a list of MacPolicyView rows to a table as eleven model columns, which a ViewColumn list
 * given to the constructor can narrow and reorder. Methods that take a column position translate
 * it through getColumnIndex, so COLUMN_TYPES, COLUMN_NAMES and COLUMN_SORT are always read by
 * model index. sort reorders m_objects in place with RowComparator and records the direction in
 * COLUMN_SORT. setObjects reads that record back through resort, so a replacement list keeps the
 * last sort. Row reads are offset by the selected index, which acts as the first row of a window
 * onto the list.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.MacPolicyView;

public class MacPolicyViewDataSource extends BaseDataSource
{
  /**
   * Offset added to every row index in getDataAt; starting at 0 means reads begin at the head of
   * the list until setSelectedIndex moves it.
   */
  private int m_rowIndex = 0;

  /**
   * Defaults to 11, the number of model columns INDEX_ID through INDEX_UPDATE_DATE; the
   * constructor replaces it with the view list size when a view list is given.
   */
  private int m_viewCount = 11;
  private ArrayList m_viewColumnList;

  private ArrayList m_objects = null;

  private boolean m_hasViewList = false;
  /**
   * Position i holds the model index of the i-th view column; it is allocated only when a view
   * list is given and read only while m_hasViewList is true.
   */
  private int[] m_viewListIndex;

  public static final int INDEX_ID = 0;
  public static final int INDEX_POLICY_ID = 1;
  public static final int INDEX_POLICY_NAME = 2;
  public static final int INDEX_ALGORITHM_CODE_ID = 3;
  public static final int INDEX_ALGORITHM_CODE = 4;
  public static final int INDEX_ALGORITHM_MEANING = 5;
  public static final int INDEX_VERSION = 6;
  public static final int INDEX_CREATED_BY = 7;
  public static final int INDEX_CREATE_DATE = 8;
  public static final int INDEX_UPDATED_BY = 9;
  public static final int INDEX_UPDATE_DATE = 10;

  public MacPolicyViewDataSource(ArrayList objects, ArrayList viewColumnList)
  {
    m_objects = objects;
    m_viewColumnList = viewColumnList;
    // A null view list means all eleven columns are shown in model order and getColumnIndex
    // returns its argument unchanged.
    m_hasViewList = (viewColumnList != null);
    if(m_hasViewList)
    {
      m_viewCount = viewColumnList.size();
      m_viewListIndex = new int[m_viewCount];
      for(int i=0; i< m_viewCount; i++)
      {
        ViewColumn vc = (ViewColumn) m_viewColumnList.get(i);
        // The lookup uses the name exactly, so a view column name must match a COLUMN_INDEX_MAP
        // key character for character; an unmatched name gives a null
        // value and the next line throws.
        Integer value = (Integer) COLUMN_INDEX_MAP.get(vc.getName());
        m_viewListIndex[i] = value.intValue();
        // Sortable view columns get status 1; the others keep 0 until sort resets every entry to
        // 1.
        if(vc.isSortable())
          COLUMN_SORT[m_viewListIndex[i]] = 1;
      }        
    }
  }

  public void setObjects(ArrayList objects)
  {
    m_objects = objects;  
    // The new list must be assigned before resort, because resort sorts whatever m_objects holds
    // at that moment.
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
   * Maps a view position to a model index. For example, a view list of POLICY_NAME then VERSION
   * fills m_viewListIndex with {2, 6}, so position 1 becomes 6; with no view list, 1 stays 1.
   */
  private int getColumnIndex(int columnIndex)
  {
    if(m_hasViewList)
    {
      columnIndex = m_viewListIndex[columnIndex];
    }
    return columnIndex;
  }

  public int getColumnType(int columnIndex) 
  {
    return COLUMN_TYPES[getColumnIndex(columnIndex)];
  }

  public String[] getColumnNames()
  {
    if(m_hasViewList)
    {
      // Headers come from the DataVaultMsg bundle for this data source's locale, with each
      // COLUMN_NAMES entry used as a key; a key the bundle lacks makes getString throw
      // MissingResourceException. The array is sized to all eleven columns, so with three view
      // columns, entries 3 to 10 stay null.
      ResourceBundle msgBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
      String[] columnNames = new String[COLUMN_NAMES.length];
      for (int i = 0; i < m_viewCount; i++)
      {
        int columnIndex = getColumnIndex(i);
        // An empty key yields an empty header without a bundle lookup.
        if (COLUMN_NAMES[columnIndex].equals(""))
        {
          columnNames[i] = "";
        }
        else
        {
          columnNames[i] = msgBundle.getString(COLUMN_NAMES[columnIndex]);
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
   * Returns all eleven headers in model order, ignoring any view list.
   */
  public String[] getDefaultColumnNames()
  {
    ResourceBundle msgBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
    String[] columnNames = new String[COLUMN_NAMES.length];
    for (int i = 0; i < COLUMN_NAMES.length; i++)
    {
      if (COLUMN_NAMES[i].equals(""))
      {
        columnNames[i] = "";
      }
      else
      {
        columnNames[i] = msgBundle.getString(COLUMN_NAMES[i]);
      }
    }
    return columnNames;
  }

  public void setSortedColumn(int index)
  {
      // Marks the column ascending without reordering rows or clearing other marks; the mark takes
      // effect at the next setObjects, when resort picks the lowest model index whose status is
      // above 1.
      COLUMN_SORT[getColumnIndex(index)] = 2;
  }

  /**
   * Returns the model column's status: 0 as initialised, 1 once marked sortable or reset by sort,
   * 2 ascending, 3 descending.
   */
  public int getColumnSortingStatus(int index)
  {
    if(m_hasViewList)
      index = getColumnIndex(index);
    return COLUMN_SORT[index];
  }

  public int getRowCount()
  {
    // A list that has not been set reports zero rows instead of throwing.
    if (m_objects == null)
      return 0;

    return m_objects.size();
  }

  public Object getDataAt(int rowIndex, int columnIndex)
  {
    // The selected index shifts the window: with a selected index of 20, row 3 reads list element
    // 23.
    rowIndex = getSelectedIndex()+rowIndex;
    MacPolicyView macPolicyView = (MacPolicyView) m_objects.get(rowIndex);
    columnIndex = getColumnIndex(columnIndex);
    // Dispatches on the model index; an index outside 0 to 10 falls through and returns null.
    if (columnIndex == INDEX_ID)
        return macPolicyView.getId();
    else if (columnIndex == INDEX_POLICY_ID)
        return macPolicyView.getPolicyId();
    else if (columnIndex == INDEX_POLICY_NAME)
        return macPolicyView.getPolicyName();
    else if (columnIndex == INDEX_ALGORITHM_CODE_ID)
        return macPolicyView.getAlgorithmCodeId();
    else if (columnIndex == INDEX_ALGORITHM_CODE)
        return macPolicyView.getAlgorithmCode();
    else if (columnIndex == INDEX_ALGORITHM_MEANING)
        return macPolicyView.getAlgorithmMeaning();
    else if (columnIndex == INDEX_VERSION)
        return macPolicyView.getVersion();
    else if (columnIndex == INDEX_CREATED_BY)
        return (String) macPolicyView.getCustomObject("FACOBJS");
    else if (columnIndex == INDEX_CREATE_DATE)
        return macPolicyView.getCreateDate();
    else if (columnIndex == INDEX_UPDATED_BY)
        return macPolicyView.getUpdatedBy();
    else if (columnIndex == INDEX_UPDATE_DATE)
        return macPolicyView.getUpdateDate();
    return null;

  }

  public void setDataAt(int rowIndex, int columnIndex, Object value)
  {
      // Replaces the whole row object at rowIndex; columnIndex is not used.
      m_objects.set(rowIndex, value);
  }

  public boolean isReadOnly(int rowIndex, int columnIndex)
  {
      // Every cell reports read-only, whatever its row or column.
      return true;
  }

  /**
   * Orders MacPolicyView rows by one model column with each value's compareTo. In ascending order
   * a null sorts after any non-null value, and in descending order before it. Descending swaps the
   * operands rather than negating the result. For example, ascending IDs {3, null, 1} sort to {1,
   * 3, null}, and descending to {null, 3, 1}.
   */
  class RowComparator implements Comparator
  {
    private int columnIndex;
    private boolean ascending;

    public RowComparator(int columnIndex, boolean ascending)
    {
      this.columnIndex = columnIndex;
      this.ascending = ascending;
    }

    /**
     * Two rows that both have a null in the column compare as equal.
     */
    public int compare(Object o1, Object o2)
    {
      MacPolicyView macPolicyView1 = (MacPolicyView) o1;
      MacPolicyView macPolicyView2 = (MacPolicyView) o2;
        if (columnIndex == INDEX_ID)
        {
          if (ascending)
          {
            if(macPolicyView1.getId() == null)
            {
              // A null first row against a non-null second returns a positive value, which places
              // the null row after the other.
              return (macPolicyView2.getId() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getId() == null)
            {
              return -9999;
            }
            return macPolicyView1.getId().compareTo(macPolicyView2.getId());
          }
          else
          {
            if(macPolicyView1.getId() == null)
            {
              return (macPolicyView2.getId() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getId() == null)
            {
              return 9999;
            }
            // Operands are swapped so the larger value comes first.
            return macPolicyView2.getId().compareTo(macPolicyView1.getId());
          }
        }
        else if (columnIndex == INDEX_POLICY_ID)
        {
          if (ascending)
          {
            if(macPolicyView1.getPolicyId() == null)
            {
              return (macPolicyView2.getPolicyId() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getPolicyId() == null)
            {
              return -9999;
            }
            return macPolicyView1.getPolicyId().compareTo(macPolicyView2.getPolicyId());
          }
          else
          {
            if(macPolicyView1.getPolicyId() == null)
            {
              return (macPolicyView2.getPolicyId() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getPolicyId() == null)
            {
              return 9999;
            }
            return macPolicyView2.getPolicyId().compareTo(macPolicyView1.getPolicyId());
          }
        }
        else if (columnIndex == INDEX_POLICY_NAME)
        {
          if (ascending)
          {
            if(macPolicyView1.getPolicyName() == null)
            {
              return (macPolicyView2.getPolicyName() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getPolicyName() == null)
            {
              return -9999;
            }
            return macPolicyView1.getPolicyName().compareTo(macPolicyView2.getPolicyName());
          }
          else
          {
            if(macPolicyView1.getPolicyName() == null)
            {
              return (macPolicyView2.getPolicyName() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getPolicyName() == null)
            {
              return 9999;
            }
            return macPolicyView2.getPolicyName().compareTo(macPolicyView1.getPolicyName());
          }
        }
        else if (columnIndex == INDEX_ALGORITHM_CODE_ID)
        {
          if (ascending)
          {
            if(macPolicyView1.getAlgorithmCodeId() == null)
            {
              return (macPolicyView2.getAlgorithmCodeId() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getAlgorithmCodeId() == null)
            {
              return -9999;
            }
            return macPolicyView1.getAlgorithmCodeId().compareTo(macPolicyView2.getAlgorithmCodeId());
          }
          else
          {
            if(macPolicyView1.getAlgorithmCodeId() == null)
            {
              return (macPolicyView2.getAlgorithmCodeId() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getAlgorithmCodeId() == null)
            {
              return 9999;
            }
            return macPolicyView2.getAlgorithmCodeId().compareTo(macPolicyView1.getAlgorithmCodeId());
          }
        }
        else if (columnIndex == INDEX_ALGORITHM_CODE)
        {
          if (ascending)
          {
            if(macPolicyView1.getAlgorithmCode() == null)
            {
              return (macPolicyView2.getAlgorithmCode() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getAlgorithmCode() == null)
            {
              return -9999;
            }
            return macPolicyView1.getAlgorithmCode().compareTo(macPolicyView2.getAlgorithmCode());
          }
          else
          {
            if(macPolicyView1.getAlgorithmCode() == null)
            {
              return (macPolicyView2.getAlgorithmCode() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getAlgorithmCode() == null)
            {
              return 9999;
            }
            return macPolicyView2.getAlgorithmCode().compareTo(macPolicyView1.getAlgorithmCode());
          }
        }
        else if (columnIndex == INDEX_ALGORITHM_MEANING)
        {
          if (ascending)
          {
            if(macPolicyView1.getAlgorithmMeaning() == null)
            {
              return (macPolicyView2.getAlgorithmMeaning() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getAlgorithmMeaning() == null)
            {
              return -9999;
            }
            return macPolicyView1.getAlgorithmMeaning().compareTo(macPolicyView2.getAlgorithmMeaning());
          }
          else
          {
            if(macPolicyView1.getAlgorithmMeaning() == null)
            {
              return (macPolicyView2.getAlgorithmMeaning() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getAlgorithmMeaning() == null)
            {
              return 9999;
            }
            return macPolicyView2.getAlgorithmMeaning().compareTo(macPolicyView1.getAlgorithmMeaning());
          }
        }
        else if (columnIndex == INDEX_VERSION)
        {
          if (ascending)
          {
            if(macPolicyView1.getVersion() == null)
            {
              return (macPolicyView2.getVersion() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getVersion() == null)
            {
              return -9999;
            }
            return macPolicyView1.getVersion().compareTo(macPolicyView2.getVersion());
          }
          else
          {
            if(macPolicyView1.getVersion() == null)
            {
              return (macPolicyView2.getVersion() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getVersion() == null)
            {
              return 9999;
            }
            return macPolicyView2.getVersion().compareTo(macPolicyView1.getVersion());
          }
        }
        else if (columnIndex == INDEX_CREATED_BY)
        {
          if (ascending)
          {
            if(macPolicyView1.getCreatedBy() == null)
            {
              return (macPolicyView2.getCreatedBy() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getCreatedBy() == null)
            {
              return -9999;
            }
            return macPolicyView1.getCreatedBy().compareTo(macPolicyView2.getCreatedBy());
          }
          else
          {
            if(macPolicyView1.getCreatedBy() == null)
            {
              return (macPolicyView2.getCreatedBy() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getCreatedBy() == null)
            {
              return 9999;
            }
            return macPolicyView2.getCreatedBy().compareTo(macPolicyView1.getCreatedBy());
          }
        }
        else if (columnIndex == INDEX_CREATE_DATE)
        {
          if (ascending)
          {
            if(macPolicyView1.getCreateDate() == null)
            {
              return (macPolicyView2.getCreateDate() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getCreateDate() == null)
            {
              return -9999;
            }
            return macPolicyView1.getCreateDate().compareTo(macPolicyView2.getCreateDate());
          }
          else
          {
            if(macPolicyView1.getCreateDate() == null)
            {
              return (macPolicyView2.getCreateDate() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getCreateDate() == null)
            {
              return 9999;
            }
            return macPolicyView2.getCreateDate().compareTo(macPolicyView1.getCreateDate());
          }
        }
        else if (columnIndex == INDEX_UPDATED_BY)
        {
          if (ascending)
          {
            if(macPolicyView1.getUpdatedBy() == null)
            {
              return (macPolicyView2.getUpdatedBy() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getUpdatedBy() == null)
            {
              return -9999;
            }
            return macPolicyView1.getUpdatedBy().compareTo(macPolicyView2.getUpdatedBy());
          }
          else
          {
            if(macPolicyView1.getUpdatedBy() == null)
            {
              return (macPolicyView2.getUpdatedBy() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getUpdatedBy() == null)
            {
              return 9999;
            }
            return macPolicyView2.getUpdatedBy().compareTo(macPolicyView1.getUpdatedBy());
          }
        }
        else if (columnIndex == INDEX_UPDATE_DATE)
        {
          if (ascending)
          {
            if(macPolicyView1.getUpdateDate() == null)
            {
              return (macPolicyView2.getUpdateDate() == null) ? 0 : 9999;
            }
            else if(macPolicyView2.getUpdateDate() == null)
            {
              return -9999;
            }
            return macPolicyView1.getUpdateDate().compareTo(macPolicyView2.getUpdateDate());
          }
          else
          {
            if(macPolicyView1.getUpdateDate() == null)
            {
              return (macPolicyView2.getUpdateDate() == null) ? 0 : -9999;
            }
            else if(macPolicyView2.getUpdateDate() == null)
            {
              return 9999;
            }
            return macPolicyView2.getUpdateDate().compareTo(macPolicyView1.getUpdateDate());
          }          
        }
      // For a column index matched by no branch, every pair compares equal; Collections.sort is
      // stable, so the list keeps its order.
      return 0;
    }
    /**
     * Two comparators are equal when their column index and direction both match.
     */
    public boolean equals(Object o)
    {
      if(!(o instanceof RowComparator))
        return false;
      RowComparator test = (RowComparator)o;
      return test.columnIndex == columnIndex && test.ascending == ascending;
    }
  }

  public void sort(int columnIndex, boolean ascending)
  {
    // The view position is translated to a model index before sorting.
    columnIndex = getColumnIndex(columnIndex);
    Collections.sort(m_objects, new RowComparator(columnIndex, ascending));
    // Every status is reset to 1, including columns that started at 0, so that only the column
    // just sorted carries a direction.
    for (int i = 0; i < COLUMN_SORT.length; i++)
      COLUMN_SORT[i] = 1;

    // 2 records ascending and 3 records descending; resort reads these two values back.
    COLUMN_SORT[columnIndex] = ascending ? 2 : 3;
  }

  /**
   * Re-sorts on the first column whose status is 2 (ascending) or 3 (descending).
   */
  private void resort()
  {
    // Statuses 0 and 1 are skipped, so if no column carries a direction, the list is left as
    // given.
    for (int i = 0; i < COLUMN_SORT.length; i++)
      if(COLUMN_SORT[i] > 1)
      {
        // Status 2 re-sorts ascending and 3 descending; if m_objects is null at this point,
        // Collections.sort throws NullPointerException.
        Collections.sort(m_objects, new RowComparator(i, COLUMN_SORT[i] == 2));
        break;
      }
  }

  public int getSelectedIndex()
  {
    return m_rowIndex;
  }

  public void setSelectedIndex(int rowIndex)
  {
    // No bounds check is made here; getDataAt later throws IndexOutOfBoundsException from
    // ArrayList.get when the offset row passes the end of the list.
    m_rowIndex = rowIndex;
  }
  /**
   * One type code per model column, returned by getColumnType; the eleven entries must stay
   * aligned with the INDEX constants.
   */
  public static final int[] COLUMN_TYPES = {
    1,
    1,
    0,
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
   * Resource bundle keys for the headers, indexed by model column and looked up by getColumnNames
   * and getDefaultColumnNames.
   */
  public static final String[] COLUMN_NAMES = {
      "ID",
      "POLICY_ID",
      "POLICY_NAME",
      "ALGORITHM_CODE_ID",
      "ALGORITHM_CODE",
      "ALGORITHM",
      "VERSION",
      "LABEL_SECURITY_POLICY_FACTORS",
      "CREATE_DATE",
      "UPDATED_BY",
      "UPDATE_DATE"      
  };

  /**
   * Each data source has its own status array, indexed by model column and holding the 0 to 3
   * values described at getColumnSortingStatus.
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
      0     
  };

  /**
   * Maps view column names to model indexes. These exact strings are what the constructor's
   * lookup has to match.
   */
  public static final HashMap COLUMN_INDEX_MAP = new HashMap();
  /**
   * The int constants are autoboxed to Integer values, which the constructor casts back and
   * unboxes.
   */
  static
  {
    COLUMN_INDEX_MAP.put("ID", INDEX_ID);
    COLUMN_INDEX_MAP.put("POLICY_ID", INDEX_POLICY_ID);
    COLUMN_INDEX_MAP.put("POLICY_NAME", INDEX_POLICY_NAME);
    COLUMN_INDEX_MAP.put("ALGORITHM_CODE_ID", INDEX_ALGORITHM_CODE_ID);
    COLUMN_INDEX_MAP.put("ALGORITHM_CODE", INDEX_ALGORITHM_CODE);
    COLUMN_INDEX_MAP.put("ALGORITHM_MEANING", INDEX_ALGORITHM_MEANING);
    COLUMN_INDEX_MAP.put("VERSION", INDEX_VERSION);
    COLUMN_INDEX_MAP.put("CREATED_BY", INDEX_CREATED_BY);
    COLUMN_INDEX_MAP.put("CREATE_DATE", INDEX_CREATE_DATE);
    COLUMN_INDEX_MAP.put("UPDATED_BY", INDEX_UPDATED_BY);
    COLUMN_INDEX_MAP.put("UPDATE_DATE", INDEX_UPDATE_DATE);
  }
}
