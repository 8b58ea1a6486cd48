/*
 * Presents a list of IdentityMapView rows as a read-only table. Its columns are either all
 * nineteen model fields in index order or a subset chosen by the caller as ViewColumn objects. The
 * constructor turns that subset into an array that maps each display position to a model index.
 * Every column-based method (types, names, data, sorting status, sort) passes its col through
 * getColumnIndex before it reads the static column tables. Sorting reorders the shared row list in
 * place with RowComparator and records a status for each column in COLUMN_SORT, which resort reads
 * when setObjects supplies a new list.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.IdentityMapView;

/**
 * Status codes kept in COLUMN_SORT for each model column: 0 as initialised, 1 once the column is
 * marked sortable or after another column is sorted, 2 for ascending and 3 for descending. resort
 * treats only values above 1 as an active sort.
 */
public class IdentityMapViewDataSource extends BaseDataSource
{

  /**
   * Offset added to every row passed to getDataAt, so table row 0 is list element m_rowIndex.
   */
  private int m_rowIndex = 0;
  /**
   * Number of displayed columns. It defaults to 19, the count of model columns from INDEX_ID
   * through INDEX_UPDATE_DATE, and is replaced by the view list size when a view list is given.
   */
  private int m_viewCount = 19;
  /**
   * ViewColumn entries in display order; only the constructor reads them.
   */
  private ArrayList m_viewColumnList;
  /**
   * Row list shared with the caller; sort and resort reorder it in place, so the caller sees the
   * new order too. A null list gives zero rows in getRowCount.
   */
  private ArrayList m_objects = null;
  /**
   * True exactly when the constructor received a non-null view list; it decides whether
   * getColumnIndex maps through m_viewListIndex.
   */
  private boolean m_hasViewList = false;
  /**
   * Maps display position to model index; for example, a view list of FACTOR_NAME then VERSION
   * yields {4, 14}. It is only allocated when m_hasViewList is true.
   */
  private int[] m_viewListIndex;



  /**
   * Keeps the given list object and, when viewColumnList_ is non-null, builds m_viewListIndex by
   * looking up each column name in COLUMN_INDEX_MAP. A name repeated in the view list maps two
   * display columns to the same model index.
   */
  public IdentityMapViewDataSource(ArrayList objects, ArrayList viewColumnList_)
  {
     m_objects = objects;
     m_viewColumnList = viewColumnList_;
     m_hasViewList = (viewColumnList_==null)?false:true;
     if (m_hasViewList)
     {
       m_viewCount = m_viewColumnList.size();
       m_viewListIndex = new int[m_viewCount];
       for (int i=0;i<m_viewCount;i++)
       {
         ViewColumn vc = (ViewColumn) m_viewColumnList.get(i);
         // The lookup needs an exact key match; a name not in the map gives null, and the intValue
         // call then throws NullPointerException, so every ViewColumn name must be one of the
         // nineteen COLUMN_NAMES strings.
         Integer index = (Integer)COLUMN_INDEX_MAP.get(vc.getName());
         m_viewListIndex[i]=index.intValue();
         if (vc.isSortable())
         {
           // Sortable view columns start at status 1 and the others stay at 0; without a view list
           // every status stays 0 until setSortedColumn or sort changes it.
           COLUMN_SORT[m_viewListIndex[i]] = 1;
         }
       }
     }
  }

  /**
   * <p> Setup list of IdentityMapView. </p>
   */
  public void setObjects(ArrayList objects)
  {
    // resort must run after this assignment because it sorts m_objects; it reapplies the first
    // column whose status is 2 or 3, so the new list takes the order last chosen.
    m_objects = objects;
    resort();
  }


  /**
   * <p> Get the list of IdentityMapView. </p>
   */
  @Override
  public ArrayList getObjects()
  {
    // Returns the same list object the data source sorts, in its current order.
    return m_objects;
  }

  /**
   * The size of the view list when one was given, otherwise 19.
   */
  public int getColumnCount()
  {
    return m_viewCount;
  }

  /**
   * Converts a display position to a model index. Without a view list the two are equal; with one,
   * col must be below m_viewCount or the array access throws.
   */
  private int getColumnIndex(int col)
  {
    if (m_hasViewList)
    {
      return m_viewListIndex[col];
    }
    else
    {
      return col; 
    }
  }

  public int getColumnType(int col)
  {
    // COLUMN_TYPES is indexed by model column, so the display position is mapped first; its codes
    // are 0, 1 or 2.
    return COLUMN_TYPES[getColumnIndex(col)];
  }

  public String[] getColumnNames()
  {   
    // With a view list, the labels come from the DataVaultMsg resource bundle for getLocale(), one
    // per displayed column, keyed by the COLUMN_NAMES entry of each mapped model column.
    if (m_hasViewList)
    {
      ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
      // The array always has COLUMN_NAMES.length (19) slots even when fewer columns are shown;
      // slots from m_viewCount onward stay null.
      String[] defaultColumns = new String[COLUMN_NAMES.length];
      for (int i=0;i<m_viewCount;i++)
      {
        int x = getColumnIndex(i);
        // An empty key is not looked up and gives an empty label. ResourceBundle.getString throws
        // MissingResourceException for any other key that the bundle lacks.
        if (COLUMN_NAMES[x].equals(""))
          defaultColumns[i] = "";
        else
          defaultColumns[i] = bundle.getString(COLUMN_NAMES[x]);
      }
      return defaultColumns;
    }
    else
    {
      // Without a view list the display positions are the model indexes, so the full label list
      // applies as is.
      return getDefaultColumnNames();
    }
  }
  /**
   * Returns all nineteen localised labels in model index order, regardless of the view list.
   */
  public String[] getDefaultColumnNames()
  {
    ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
    String[] defaultColumns = new String[COLUMN_NAMES.length];
    for (int i=0;i<COLUMN_NAMES.length;i++)
    {
      if (COLUMN_NAMES[i].equals(""))
        defaultColumns[i] = "";
      else
        defaultColumns[i] = bundle.getString(COLUMN_NAMES[i]);
    }

    return defaultColumns;
  }

  /**
   * <p> Give a hint that user wants to sort column. </p>
   */
  public void setSortedColumn(int col)
  {
    // Marks the mapped model column as ascending (2) without sorting and without clearing other
    // statuses. A later resort picks the lowest model index with a status above 1, which may be a
    // different column.
    COLUMN_SORT[getColumnIndex(col)] = 2;
  }


  /**
   * <p> Returns the ColumnSort attribute of the IdentityMapViewDataSource object. </p>
   */
  @Override
  public int getColumnSortingStatus(int col)
  {
    // Status is stored by model index; without a view list, col already is one.
    if (m_hasViewList)
    {
      return COLUMN_SORT[getColumnIndex(col)];
    }
    else
    {
      return COLUMN_SORT[col]; 
    }
  }


  /**
   * Counts every row in the list, without subtracting the selected-index offset that getDataAt
   * adds.
   */
  public int getRowCount()
  {
    if (m_objects == null)
    {
      return 0;
    }
    else
    {
      return m_objects.size();
    }
  }

  public Object getDataAt(int row, int col)
  {

    // For example, after setSelectedIndex(10), table row 2 reads list element 12. Row plus offset
    // must stay below the list size, or get throws IndexOutOfBoundsException.
    row += getSelectedIndex();

    IdentityMapView identityMapView = (IdentityMapView)m_objects.get(row);

    // From here on, col is a model index.
    col = getColumnIndex(col);

    // The tests cover model indexes 0 to 18 in order, and each returns its getter's value, which
    // may be null. Any other index falls through to null.
    if (col == INDEX_ID) return identityMapView.getId();
    if (col == INDEX_IDENTITY_ID) return identityMapView.getIdentityId();
    if (col == INDEX_IDENTITY_VALUE) return identityMapView.getIdentityValue();
    if (col == INDEX_FACTOR_ID) return identityMapView.getFactorId();
    if (col == INDEX_FACTOR_NAME) return identityMapView.getFactorName();
    if (col == INDEX_FACTOR_LINK_ID) return identityMapView.getFactorLinkId();
    if (col == INDEX_OPERATION_CODE_ID) return identityMapView.getOperationCodeId();
    if (col == INDEX_OPERATION_CODE) return identityMapView.getOperationCode();
    if (col == INDEX_OPERATION_VALUE) return identityMapView.getOperationValue();
    if (col == INDEX_OPERAND1) return identityMapView.getOperand1();
    if (col == INDEX_OPERAND2) return identityMapView.getOperand2();
    if (col == INDEX_PARENT_FACTOR_NAME) return identityMapView.getParentFactorName();
    if (col == INDEX_CHILD_FACTOR_NAME) return identityMapView.getChildFactorName();
    if (col == INDEX_LABEL_IND) return identityMapView.getLabelInd();
    if (col == INDEX_VERSION) return identityMapView.getVersion();
    if (col == INDEX_CREATED_BY) return identityMapView.getCreatedBy();
    if (col == INDEX_CREATE_DATE) return identityMapView.getCreateDate();
    if (col == INDEX_UPDATED_BY) return identityMapView.getUpdatedBy();
    if (col == INDEX_UPDATE_DATE) return identityMapView.getUpdateDate();

    return null;
  }

  /**
   * Replaces the whole list element at row with data; col is ignored and, unlike in getDataAt, no
   * selected-index offset is added.
   */
  public void setDataAt(int row, int col, Object data)
  {
    m_objects.set(row, data);
  }
  
  public boolean isReadOnly(int row, int col)
  {
    // Every cell reports read-only, whatever row and col are.
    return true;
  }

  /**
   * Orders IdentityMapView rows by one model column. In ascending mode null values sort after all
   * non-null ones, and in descending mode before them; two nulls compare equal. Collections.sort
   * uses only the sign of the ±9999 results.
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
    public int compare(Object o1, Object o2)
    {
      IdentityMapView s1 = (IdentityMapView)o1;
      IdentityMapView s2 = (IdentityMapView)o2;

      // Every branch follows one pattern: the both-null check, then null placement, then the
      // field's own compareTo, with the operands swapped for descending order. For example,
      // sorting ascending on ID with null against 5 gives 9999, so the null row goes after the row
      // with 5.
      if (columnIndex ==  INDEX_ID)
      {
        if (s1.getId()==null && s2.getId()==null) return 0;
        if (ascending)
        {
          if (s1.getId()==null) return 9999;
          if (s2.getId()==null) return -9999;
          return s1.getId().compareTo(s2.getId());
        }
        else
        {
          if (s1.getId()==null) return -9999;
          if (s2.getId()==null) return 9999;
          return s2.getId().compareTo(s1.getId());
        }
      }
      else
      if (columnIndex ==  INDEX_IDENTITY_ID)
      {
        if (s1.getIdentityId()==null && s2.getIdentityId()==null) return 0;
        if (ascending)
        {
          if (s1.getIdentityId()==null) return 9999;
          if (s2.getIdentityId()==null) return -9999;
          return s1.getIdentityId().compareTo(s2.getIdentityId());
        }
        else
        {
          if (s1.getIdentityId()==null) return -9999;
          if (s2.getIdentityId()==null) return 9999;
          return s2.getIdentityId().compareTo(s1.getIdentityId());
        }
      }
      else
      if (columnIndex ==  INDEX_IDENTITY_VALUE)
      {
        if (s1.getIdentityValue()==null && s2.getIdentityValue()==null) return 0;
        if (ascending)
        {
          if (s1.getIdentityValue()==null) return 9999;
          if (s2.getIdentityValue()==null) return -9999;
          return s1.getIdentityValue().compareTo(s2.getIdentityValue());
        }
        else
        {
          if (s1.getIdentityValue()==null) return -9999;
          if (s2.getIdentityValue()==null) return 9999;
          return s2.getIdentityValue().compareTo(s1.getIdentityValue());
        }
      }
      else
      if (columnIndex ==  INDEX_FACTOR_ID)
      {
        if (s1.getFactorId()==null && s2.getFactorId()==null) return 0;
        if (ascending)
        {
          if (s1.getFactorId()==null) return 9999;
          if (s2.getFactorId()==null) return -9999;
          return s1.getFactorId().compareTo(s2.getFactorId());
        }
        else
        {
          if (s1.getFactorId()==null) return -9999;
          if (s2.getFactorId()==null) return 9999;
          return s2.getFactorId().compareTo(s1.getFactorId());
        }
      }
      else
      if (columnIndex ==  INDEX_FACTOR_NAME)
      {
        if (s1.getFactorName()==null && s2.getFactorName()==null) return 0;
        if (ascending)
        {
          if (s1.getFactorName()==null) return 9999;
          if (s2.getFactorName()==null) return -9999;
          return s1.getFactorName().compareTo(s2.getFactorName());
        }
        else
        {
          if (s1.getFactorName()==null) return -9999;
          if (s2.getFactorName()==null) return 9999;
          return s2.getFactorName().compareTo(s1.getFactorName());
        }
      }
      else
      if (columnIndex ==  INDEX_FACTOR_LINK_ID)
      {
        if (s1.getFactorLinkId()==null && s2.getFactorLinkId()==null) return 0;
        if (ascending)
        {
          if (s1.getFactorLinkId()==null) return 9999;
          if (s2.getFactorLinkId()==null) return -9999;
          return s1.getFactorLinkId().compareTo(s2.getFactorLinkId());
        }
        else
        {
          if (s1.getFactorLinkId()==null) return -9999;
          if (s2.getFactorLinkId()==null) return 9999;
          return s2.getFactorLinkId().compareTo(s1.getFactorLinkId());
        }
      }
      else
      if (columnIndex ==  INDEX_OPERATION_CODE_ID)
      {
        if (s1.getOperationCodeId()==null && s2.getOperationCodeId()==null) return 0;
        if (ascending)
        {
          if (s1.getOperationCodeId()==null) return 9999;
          if (s2.getOperationCodeId()==null) return -9999;
          return s1.getOperationCodeId().compareTo(s2.getOperationCodeId());
        }
        else
        {
          if (s1.getOperationCodeId()==null) return -9999;
          if (s2.getOperationCodeId()==null) return 9999;
          return s2.getOperationCodeId().compareTo(s1.getOperationCodeId());
        }
      }
      else
      if (columnIndex ==  INDEX_OPERATION_CODE)
      {
        if (s1.getOperationCode()==null && s2.getOperationCode()==null) return 0;
        if (ascending)
        {
          if (s1.getOperationCode()==null) return 9999;
          if (s2.getOperationCode()==null) return -9999;
          return s1.getOperationCode().compareTo(s2.getOperationCode());
        }
        else
        {
          if (s1.getOperationCode()==null) return -9999;
          if (s2.getOperationCode()==null) return 9999;
          return s2.getOperationCode().compareTo(s1.getOperationCode());
        }
      }
      else
      if (columnIndex ==  INDEX_OPERATION_VALUE)
      {
        if (s1.getOperationValue()==null && s2.getOperationValue()==null) return 0;
        if (ascending)
        {
          if (s1.getOperationValue()==null) return 9999;
          if (s2.getOperationValue()==null) return -9999;
          return s1.getOperationValue().compareTo(s2.getOperationValue());
        }
        else
        {
          if (s1.getOperationValue()==null) return -9999;
          if (s2.getOperationValue()==null) return 9999;
          return s2.getOperationValue().compareTo(s1.getOperationValue());
        }
      }
      else
      if (columnIndex ==  INDEX_OPERAND1)
      {
        if (s1.getOperand1()==null && s2.getOperand1()==null) return 0;
        if (ascending)
        {
          if (s1.getOperand1()==null) return 9999;
          if (s2.getOperand1()==null) return -9999;
          return s1.getOperand1().compareTo(s2.getOperand1());
        }
        else
        {
          if (s1.getOperand1()==null) return -9999;
          if (s2.getOperand1()==null) return 9999;
          return s2.getOperand1().compareTo(s1.getOperand1());
        }
      }
      else
      if (columnIndex ==  INDEX_OPERAND2)
      {
        if (s1.getOperand2()==null && s2.getOperand2()==null) return 0;
        if (ascending)
        {
          if (s1.getOperand2()==null) return 9999;
          if (s2.getOperand2()==null) return -9999;
          return s1.getOperand2().compareTo(s2.getOperand2());
        }
        else
        {
          if (s1.getOperand2()==null) return -9999;
          if (s2.getOperand2()==null) return 9999;
          return s2.getOperand2().compareTo(s1.getOperand2());
        }
      }
      else
      if (columnIndex ==  INDEX_PARENT_FACTOR_NAME)
      {
        if (s1.getParentFactorName()==null && s2.getParentFactorName()==null) return 0;
        if (ascending)
        {
          if (s1.getParentFactorName()==null) return 9999;
          if (s2.getParentFactorName()==null) return -9999;
          return s1.getParentFactorName().compareTo(s2.getParentFactorName());
        }
        else
        {
          if (s1.getParentFactorName()==null) return -9999;
          if (s2.getParentFactorName()==null) return 9999;
          return s2.getParentFactorName().compareTo(s1.getParentFactorName());
        }
      }
      else
      if (columnIndex ==  INDEX_CHILD_FACTOR_NAME)
      {
        if (s1.getChildFactorName()==null && s2.getChildFactorName()==null) return 0;
        if (ascending)
        {
          if (s1.getChildFactorName()==null) return 9999;
          if (s2.getChildFactorName()==null) return -9999;
          return s1.getChildFactorName().compareTo(s2.getChildFactorName());
        }
        else
        {
          if (s1.getChildFactorName()==null) return -9999;
          if (s2.getChildFactorName()==null) return 9999;
          return s2.getChildFactorName().compareTo(s1.getChildFactorName());
        }
      }
      else
      if (columnIndex ==  INDEX_LABEL_IND)
      {
        if (s1.getLabelInd()==null && s2.getLabelInd()==null) return 0;
        if (ascending)
        {
          if (s1.getLabelInd()==null) return 9999;
          if (s2.getLabelInd()==null) return -9999;
          return s1.getLabelInd().compareTo(s2.getLabelInd());
        }
        else
        {
          if (s1.getLabelInd()==null) return -9999;
          if (s2.getLabelInd()==null) return 9999;
          return s2.getLabelInd().compareTo(s1.getLabelInd());
        }
      }
      else
      if (columnIndex ==  INDEX_VERSION)
      {
        if (s1.getVersion()==null && s2.getVersion()==null) return 0;
        if (ascending)
        {
          if (s1.getVersion()==null) return 9999;
          if (s2.getVersion()==null) return -9999;
          return s1.getVersion().compareTo(s2.getVersion());
        }
        else
        {
          if (s1.getVersion()==null) return -9999;
          if (s2.getVersion()==null) return 9999;
          return s2.getVersion().compareTo(s1.getVersion());
        }
      }
      else
      if (columnIndex ==  INDEX_CREATED_BY)
      {
        if (s1.getCreatedBy()==null && s2.getCreatedBy()==null) return 0;
        if (ascending)
        {
          if (s1.getCreatedBy()==null) return 9999;
          if (s2.getCreatedBy()==null) return -9999;
          return s1.getCreatedBy().compareTo(s2.getCreatedBy());
        }
        else
        {
          if (s1.getCreatedBy()==null) return -9999;
          if (s2.getCreatedBy()==null) return 9999;
          return s2.getCreatedBy().compareTo(s1.getCreatedBy());
        }
      }
      else
      if (columnIndex ==  INDEX_CREATE_DATE)
      {
        if (s1.getCreateDate()==null && s2.getCreateDate()==null) return 0;
        if (ascending)
        {
          if (s1.getCreateDate()==null) return 9999;
          if (s2.getCreateDate()==null) return -9999;
          return s1.getCreateDate().compareTo(s2.getCreateDate());
        }
        else
        {
          if (s1.getCreateDate()==null) return -9999;
          if (s2.getCreateDate()==null) return 9999;
          return s2.getCreateDate().compareTo(s1.getCreateDate());
        }
      }
      else
      if (columnIndex ==  INDEX_UPDATED_BY)
      {
        if (s1.getUpdatedBy()==null && s2.getUpdatedBy()==null) return 0;
        if (ascending)
        {
          if (s1.getUpdatedBy()==null) return 9999;
          if (s2.getUpdatedBy()==null) return -9999;
          return s1.getUpdatedBy().compareTo(s2.getUpdatedBy());
        }
        else
        {
          if (s1.getUpdatedBy()==null) return -9999;
          if (s2.getUpdatedBy()==null) return 9999;
          return s2.getUpdatedBy().compareTo(s1.getUpdatedBy());
        }
      }
      else
      if (columnIndex ==  INDEX_UPDATE_DATE)
      {
        // This is the last field branch. An index outside 0..18 reaches the final else, where
        // every pair compares equal, so the stable Collections.sort leaves the order unchanged.
        if (s1.getUpdateDate()==null && s2.getUpdateDate()==null) return 0;
        if (ascending)
        {
          if (s1.getUpdateDate()==null) return 9999;
          if (s2.getUpdateDate()==null) return -9999;
          return s1.getUpdateDate().compareTo(s2.getUpdateDate());
        }
        else
        {
          if (s1.getUpdateDate()==null) return -9999;
          if (s2.getUpdateDate()==null) return 9999;
          return s2.getUpdateDate().compareTo(s1.getUpdateDate());
        }
      }
      else
        return 0;
    }

    @Override
    public boolean equals(Object obj) 
    {
       // Two comparators are equal when both their column and their direction match.
       if (!(obj instanceof RowComparator)) return false;
      RowComparator rc = (RowComparator)obj;
      return (rc.columnIndex==columnIndex && rc.ascending==ascending);
    }

  }

  /**
   * <p> Sort table. </p>
   */
  public void sort(int column, boolean ascending)
  {
    // Converts the display position so that the comparator and COLUMN_SORT both work with model
    // indexes.
    column = getColumnIndex(column);
    // Sorts the shared list in place. Collections.sort is stable, so rows with equal keys keep
    // their previous relative order, and a column sorted earlier acts as the secondary ordering.
    Collections.sort(m_objects, new RowComparator(column, ascending));
    // Resets every status to 1 so that afterwards exactly one column holds 2 or 3, the single
    // active sort that resort looks for.
    for (int i=0;i<COLUMN_SORT.length;i++)
    {
      COLUMN_SORT[i] = 1;
    }
    COLUMN_SORT[column] = ascending?2:3;
  }

  /**
   * <p> Resort according to last sort. </p>
   */
  private void resort()
  {
    // Only a status of 2 (ascending) or 3 (descending) counts as sorted.
    for (int i=0;i<COLUMN_SORT.length;i++)
    {
      // Scans from model index 0 upward and stops at the first match, so only one column is
      // reapplied; if no column has a status above 1, the list is left unchanged.
      if (COLUMN_SORT[i] > 1)
      {
        Collections.sort(m_objects, new RowComparator(i, COLUMN_SORT[i]==2));
        return;
      }
    }
  }


  /**
   * <p> Get selected index in object list. </p>
   */
  public int getSelectedIndex()
  {
    // The same offset that getDataAt adds to each row.
    return m_rowIndex;
  }

  /**
   * <p> Setup selected index for viewing. </p>
   */
  public void setSelectedIndex(int index)
  {
    // Not range-checked here; an out-of-range value only fails later, when getDataAt reads the
    // list.
    m_rowIndex = index;
  }


  /**
  * ID Column.
  */
  public static final int INDEX_ID = 0;
  /**
  * IDENTITY_ID Column.
  */
  public static final int INDEX_IDENTITY_ID = 1;
  /**
  * IDENTITY_VALUE Column.
  */
  public static final int INDEX_IDENTITY_VALUE = 2;
  /**
  * FACTOR_ID Column.
  */
  public static final int INDEX_FACTOR_ID = 3;
  /**
  * FACTOR_NAME Column.
  */
  public static final int INDEX_FACTOR_NAME = 4;
  /**
  * FACTOR_LINK_ID Column.
  */
  public static final int INDEX_FACTOR_LINK_ID = 5;
  /**
  * OPERATION_CODE_ID Column.
  */
  public static final int INDEX_OPERATION_CODE_ID = 6;
  /**
  * OPERATION_CODE Column.
  */
  public static final int INDEX_OPERATION_CODE = 7;
  /**
  * OPERATION_VALUE Column.
  */
  public static final int INDEX_OPERATION_VALUE = 8;
  /**
  * OPERAND1 Column.
  */
  public static final int INDEX_OPERAND1 = 9;
  /**
  * OPERAND2 Column.
  */
  public static final int INDEX_OPERAND2 = 10;
  /**
  * PARENT_FACTOR_NAME Column.
  */
  public static final int INDEX_PARENT_FACTOR_NAME = 11;
  /**
  * CHILD_FACTOR_NAME Column.
  */
  public static final int INDEX_CHILD_FACTOR_NAME = 12;
  /**
  * LABEL_IND Column.
  */
  public static final int INDEX_LABEL_IND = 13;
  /**
  * VERSION Column.
  */
  public static final int INDEX_VERSION = 14;
  /**
  * CREATED_BY Column.
  */
  public static final int INDEX_CREATED_BY = 15;
  /**
  * CREATE_DATE Column.
  */
  public static final int INDEX_CREATE_DATE = 16;
  /**
  * UPDATED_BY Column.
  */
  public static final int INDEX_UPDATED_BY = 17;
  /**
  * UPDATE_DATE Column.
  */
  public static final int INDEX_UPDATE_DATE = 18;

  /**
   * <p> Column types to be used in the table model. </p>
   */
  public static final int[] COLUMN_TYPES = new int[]
  {
    1,  // ID (PK)
    1,  // IDENTITY_ID
    0,  // IDENTITY_VALUE
    1,  // FACTOR_ID
    0,  // FACTOR_NAME
    1,  // FACTOR_LINK_ID
    1,  // OPERATION_CODE_ID
    0,  // OPERATION_CODE
    0,  // OPERATION_VALUE
    0,  // OPERAND1
    0,  // OPERAND2
    0,  // PARENT_FACTOR_NAME
    0,  // CHILD_FACTOR_NAME
    0,  // LABEL_IND
    1,  // VERSION
    0,  // CREATED_BY
    2,  // CREATE_DATE
    0,  // UPDATED_BY
    2,  // UPDATE_DATE
  };


  /**
   * <p> Column names to be used in the view. </p>
   */
  public static final String[] COLUMN_NAMES =
  {
    "ID",  // ID (PK)
    "IDENTITY_ID",  // IDENTITY_ID
    "IDENTITY_VALUE",  // IDENTITY_VALUE
    "FACTOR_ID",  // FACTOR_ID
    "FACTOR_NAME",  // FACTOR_NAME
    "FACTOR_LINK_ID",  // FACTOR_LINK_ID
    "OPERATION_CODE_ID",  // OPERATION_CODE_ID
    "OPERATION_CODE",  // OPERATION_CODE
    "OPERATION_VALUE",  // OPERATION_VALUE
    "OPERAND1",  // OPERAND1
    "OPERAND2",  // OPERAND2
    "PARENT_FACTOR_NAME",  // PARENT_FACTOR_NAME
    "CHILD_FACTOR_NAME",  // CHILD_FACTOR_NAME
    "LABEL_IND",  // LABEL_IND
    "VERSION",  // VERSION
    "CREATED_BY",  // CREATED_BY
    "CREATE_DATE",  // CREATE_DATE
    "UPDATED_BY",  // UPDATED_BY
    "UPDATE_DATE",  // UPDATE_DATE
  };

  /**
   * <p> Column sorting status to be used in the view. </p>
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
   * This maps ViewColumn names to model column indexes for the constructor. Lookups match keys
   * exactly.
   */
  public static final HashMap COLUMN_INDEX_MAP = new HashMap();

  /**
   * <p> Static Initialization. </p>
   */
  static
  {
    // The keys are the same strings as COLUMN_NAMES, and the constructor resolves ViewColumn names
    // only through this map, so these keys are the only names a ViewColumn can use.
    COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
    COLUMN_INDEX_MAP.put("IDENTITY_ID", new Integer(INDEX_IDENTITY_ID));
    COLUMN_INDEX_MAP.put("IDENTITY_VALUE", new Integer(INDEX_IDENTITY_VALUE));
    COLUMN_INDEX_MAP.put("FACTOR_ID", new Integer(INDEX_FACTOR_ID));
    COLUMN_INDEX_MAP.put("FACTOR_NAME", new Integer(INDEX_FACTOR_NAME));
    COLUMN_INDEX_MAP.put("FACTOR_LINK_ID", new Integer(INDEX_FACTOR_LINK_ID));
    COLUMN_INDEX_MAP.put("OPERATION_CODE_ID", new Integer(INDEX_OPERATION_CODE_ID));
    COLUMN_INDEX_MAP.put("OPERATION_CODE", new Integer(INDEX_OPERATION_CODE));
    COLUMN_INDEX_MAP.put("OPERATION_VALUE", new Integer(INDEX_OPERATION_VALUE));
    COLUMN_INDEX_MAP.put("OPERAND1", new Integer(INDEX_OPERAND1));
    COLUMN_INDEX_MAP.put("OPERAND2", new Integer(INDEX_OPERAND2));
    COLUMN_INDEX_MAP.put("PARENT_FACTOR_NAME", new Integer(INDEX_PARENT_FACTOR_NAME));
    COLUMN_INDEX_MAP.put("CHILD_FACTOR_NAME", new Integer(INDEX_CHILD_FACTOR_NAME));
    COLUMN_INDEX_MAP.put("LABEL_IND", new Integer(INDEX_LABEL_IND));
    COLUMN_INDEX_MAP.put("VERSION", new Integer(INDEX_VERSION));
    COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
    COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
    COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
    COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));
  }
}
