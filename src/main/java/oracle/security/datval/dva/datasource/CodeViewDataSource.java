/*
 * Presents a list of CodeView rows as a table of eleven fixed model columns, optionally narrowed
 * and reordered by a list of ViewColumn names. The constructor maps each view position to a model
 * column through COLUMN_INDEX_MAP, and getColumnIndex turns every view index a caller passes into
 * that model index before any lookup. Each column's sort status lives in COLUMN_SORT: 0 by
 * default, 1 once marked sortable or after another column is sorted, 2 for ascending and 3 for
 * descending. sort() reorders the row list in place with RowComparator and records the status, and
 * setObjects re-applies that recorded order to a replacement list.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.CodeView;

/**
 * Data source for table UI.
 * 
 */

public class CodeViewDataSource extends BaseDataSource
{
  /**
   * Construct a data source for the given code views, optionally
   * restricted to the given view columns.
   * 
   */

  public CodeViewDataSource(ArrayList codeViews,ArrayList viewColumnList)
  {
    // The caller's list is stored as is, so sorting here reorders that same list.
    m_objects = codeViews ;
    m_viewColumnList = viewColumnList;
    
    // With no view list every model column is shown in model order, and m_viewCount keeps its
    // default of 11.
    m_hasViewList = viewColumnList!=null;
    
    if(m_hasViewList)
    {
      
      m_viewCount = viewColumnList.size();
      // m_viewListIndex[i] holds the model column shown at view position i. For example, names
      // DESCRIPTION then CODE give {5, 2}, so getColumnCount returns 2 and getDataAt(row, 1)
      // returns the row's code.
      m_viewListIndex = new int[m_viewCount];
      for(int i=0;i<m_viewCount;i++)
      {
        ViewColumn vc = (ViewColumn)viewColumnList.get(i);
        // A name missing from the map gives null here and the unboxing below throws.
        Integer index = (Integer)COLUMN_INDEX_MAP.get(vc.getName());
        m_viewListIndex[i] = index.intValue();
        // Only sortable view columns are raised from 0 to 1; the others stay 0 until a later sort
        // resets the array.
        if ( vc.isSortable())
          COLUMN_SORT[ m_viewListIndex[i]] = 1;

      }
    }

  }
  
  /**
   * Replaces the rows and sorts them by the first column whose status is 2 or 3; with no such
   * column the new order is kept.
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
    // 11 without a view list, otherwise the number of view columns.
    return m_viewCount;
  }

  /**
   * viewIndex must lie below getColumnCount; without a view list it already is the model index.
   */
  private int getColumnIndex(int viewIndex)
  {
    if(m_hasViewList)
      return m_viewListIndex[viewIndex];
    else 
      return viewIndex;
  }
  public int getColumnType(int viewIndex)
  {   
    // The type code is read by model index, so view columns report the type of the model column
    // they show.
    return COLUMN_TYPES[getColumnIndex(viewIndex)];
  }

  public String[] getColumnNames()
  {
    if(m_hasViewList)
    {
    // ResourceBundle.getString throws for a missing key here, unlike getMessageText, which falls
    // back to the key.
    ResourceBundle rb;
    rb = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
      // The array has eleven slots but only the first getColumnCount are filled, in view order.
      String[] cols = new String[COLUMN_NAMES.length];
      for(int i=0;i<m_viewCount;i++)
      {
        int index = getColumnIndex(i);
        // An empty name skips the bundle lookup and gives an empty label.
        if(COLUMN_NAMES[index].equals(""))
          cols[i]="";
        else
          cols[i] = rb.getString(COLUMN_NAMES[index]); 
      }
      return cols;
    }
    else
      return getDefaultColumnNames();
  }
  /**
   * Labels for all eleven model columns in model order, resolved for the current locale.
   */
  public String[] getDefaultColumnNames()
  {
    ResourceBundle rb;
    rb = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
      String[] cols = new String[COLUMN_NAMES.length];
      for(int i=0;i<COLUMN_NAMES.length;i++)
      {
        if(COLUMN_NAMES[i].equals(""))
          cols[i]="";
        else
          cols[i] = rb.getString(COLUMN_NAMES[i]); 
      }
      return cols;
  }

  /**
   * Marks the column as ascending without reordering rows or clearing other statuses, so a later
   * setObjects sorts by the lowest model index marked 2 or 3.
   */
  public void setSortedColumn(int viewIndex)
  {
    int i = getColumnIndex(viewIndex);
    COLUMN_SORT[i] = 2;
  }
  /**
   * Both branches read the same slot when there is no view list, since getColumnIndex then returns
   * viewIndex unchanged.
   */
  public int getColumnSortingStatus(int viewIndex)
  {
    if(m_hasViewList)
      return COLUMN_SORT[getColumnIndex(viewIndex)];
    else
      return COLUMN_SORT[viewIndex];
  }

  public int getRowCount()
  {
    // A null row list counts as zero rows.
    if (m_objects == null)
    {
      return 0;
    }
    else
    {
      return m_objects.size();
    }
  }

  public Object getDataAt(int row, int viewIndex)
  {
    // row must be within the list; the row object must be a CodeView.
    CodeView cv = (CodeView) m_objects.get(row);

    int col = getColumnIndex(viewIndex);

    

    Object obj = null;
    // Each model index selects one getter; an index matching none of them yields null.
    if (col == INDEX_ID)
    {
      obj = cv.getId();
    }
    else
      if (col == INDEX_CODE_GROUP)
      {
        obj = cv.getCodeGroup();
      }
      else
        if (col == INDEX_CODE)
        {
          obj = cv.getCode();
        }  
        else
          if (col == INDEX_VALUE)
          {
            obj = cv.getValue();
          }
          else
            if (col == INDEX_LANGUAGE)
            {
              obj = cv.getLanguage();
            }
            else
              if (col == INDEX_DESCRIPTION)
              {
                obj = cv.getDescription();
              }
              else
                if (col == INDEX_VERSION)
                {
                  obj = cv.getVersion();
                }
                else
                  if (col == INDEX_CREATED_BY)
                  {
                    obj = cv.getCreatedBy();
                  }
                  else
                    if (col == INDEX_CREATE_DATE)
                    {
                      obj = cv.getCreateDate();
                    }
                    else
                      if (col == INDEX_UPDATED_BY)
                      {
                        obj = cv.getUpdatedBy();
                      }
                      else
                        if (col == INDEX_UPDATE_DATE)
                        {
                          obj = cv.getUpdateDate();
                        }  
    return obj;
  }

  public void setDataAt(int row, int col, Object obj)
  {
    // Replaces the whole row object and ignores col; because isReadOnly reports every cell
    // read-only, table edits are not expected to reach here.
    m_objects.set(row, obj);
  }

  public boolean isReadOnly(int row, int col)
  {  
    return true;
  }

  /**
   * Orders CodeView rows by one model column using each field's own compareTo. In ascending order
   * nulls come after all values, and descending is the exact reverse, with nulls first; two nulls
   * compare equal. For ids 3, null, 1, ascending gives 1, 3, null and descending gives null, 3, 1.
   * An unknown column compares everything as equal, and because Collections.sort is stable the
   * order is then left unchanged.
   */
  class RowComparator implements Comparator
  {

    public RowComparator(int column, boolean ascending)
    {
      this.columnIndex = column;
      this.ascending = ascending;
    }

    public int compare(Object a, Object b)
    {

      CodeView objA = (CodeView) a;
      CodeView objB = (CodeView) b;

      if (columnIndex == INDEX_ID)
      {
        if (ascending)
        {
          // The return values only need the right sign; 9999 places A after B and -9999 before it.
          if (objA.getId() == null) return (objB.getId() == null) ? 0 : 9999;
          if (objB.getId() == null) return -9999;

          return ((objA.getId()).compareTo(objB.getId()));
        }
        else
        {
          if (objA.getId() == null) return (objB.getId() == null) ? 0 : -9999;
          if (objB.getId() == null) return 9999;

          // Swapping the operands reverses the order instead of negating the result.
          return ((objB.getId()).compareTo(objA.getId()));
        }
      }
      else
        if (columnIndex == INDEX_CODE_GROUP)
        {
          if (ascending)
          {
            if (objA.getCodeGroup() == null) return (objB.getCodeGroup() == null) ? 0 : 9999;
            if (objB.getCodeGroup() == null) return -9999;

            return ((objA.getCodeGroup()).compareTo(objB.getCodeGroup()));
          }
          else
          {
            if (objA.getCodeGroup() == null) return (objB.getCodeGroup() == null) ? 0 : -9999;
            if (objB.getCodeGroup() == null) return 9999;

            return ((objB.getCodeGroup()).compareTo(objA.getCodeGroup()));
          }
        }
        else
          if (columnIndex == INDEX_CODE)
          {
            if (ascending)
            {
              if (objA.getCode() == null) return (objB.getCode() == null) ? 0 : 9999;
              if (objB.getCode() == null) return -9999;

              return ((objA.getCode()).compareTo(objB.getCode()));
            }
            else
            {
              if (objA.getCode() == null) return (objB.getCode() == null) ? 0 : -9999;
              if (objB.getCode() == null) return 9999;

              return ((objB.getCode()).compareTo(objA.getCode()));
            }
          }
          else
            if (columnIndex == INDEX_VALUE)
            {
              if (ascending)
              {
                if (objA.getValue() == null) return (objB.getValue() == null) ? 0 : 9999;
                if (objB.getValue() == null) return -9999;

                return ((objA.getValue()).compareTo(objB.getValue()));
              }
              else
              {
                if (objA.getValue() == null) return (objB.getValue() == null) ? 0 : -9999;
                if (objB.getValue() == null) return 9999;

                return ((objB.getValue()).compareTo(objA.getValue()));
              }
            }
            else
              if (columnIndex == INDEX_LANGUAGE)
              {
                if (ascending)
                {
                  if (objA.getLanguage() == null) return (objB.getLanguage() == null) ? 0 : 9999;
                  if (objB.getLanguage() == null) return -9999;

                  return ((objA.getLanguage()).compareTo(objB.getLanguage()));
                }
                else
                {
                  if (objA.getLanguage() == null) return (objB.getLanguage() == null) ? 0 : -9999;
                  if (objB.getLanguage() == null) return 9999;

                  return ((objB.getLanguage()).compareTo(objA.getLanguage()));
                }
              }
              else if (columnIndex == INDEX_DESCRIPTION)
              {
                if (ascending)
                {
                  if (objA.getDescription() == null) return (objB.getDescription() == null) ? 0 : 9999;
                  if (objB.getDescription() == null) return -9999;

                  return ((objA.getDescription()).compareTo(objB.getDescription()));
                }
                else
                {
                  if (objA.getDescription() == null) return (objB.getDescription() == null) ? 0 : -9999;
                  if (objB.getDescription() == null) return 9999;

                  return ((objB.getDescription()).compareTo(objA.getDescription()));
                }
              }
              else
                if (columnIndex == INDEX_VERSION)
                {
                  if (ascending)
                  {
                    if (objA.getVersion() == null) return (objB.getVersion() == null) ? 0 : 9999;
                    if (objB.getVersion() == null) return -9999;

                    return ((objA.getVersion()).compareTo(objB.getVersion()));
                  }
                  else
                  {
                    if (objA.getVersion() == null) return (objB.getVersion() == null) ? 0 : -9999;
                    if (objB.getVersion() == null) return 9999;

                    return ((objB.getVersion()).compareTo(objA.getVersion()));
                  }
                }
                else
                  if (columnIndex == INDEX_CREATED_BY)
                  {
                    if (ascending)
                    {
                      if (objA.getCreatedBy() == null) return (objB.getCreatedBy() == null) ? 0 : 9999;
                      if (objB.getCreatedBy() == null) return -9999;

                      return ((objA.getCreatedBy()).compareTo(objB.getCreatedBy()));
                    }
                    else
                    {
                      if (objA.getCreatedBy() == null) return (objB.getCreatedBy() == null) ? 0 : -9999;
                      if (objB.getCreatedBy() == null) return 9999;

                      return ((objB.getCreatedBy()).compareTo(objA.getCreatedBy()));
                    }
                  }
                  else
                    if (columnIndex == INDEX_CREATE_DATE)
                    {
                      if (ascending)
                      {
                        if (objA.getCreateDate() == null) return (objB.getCreateDate() == null) ? 0 : 9999;
                        if (objB.getCreateDate() == null) return -9999;

                        return ((objA.getCreateDate()).compareTo(objB.getCreateDate()));
                      }
                      else
                      {
                        if (objA.getCreateDate() == null) return (objB.getCreateDate() == null) ? 0 : -9999;
                        if (objB.getCreateDate() == null) return 9999;

                        return ((objB.getCreateDate()).compareTo(objA.getCreateDate()));
                      }
                    }
                    else
                      if (columnIndex == INDEX_UPDATED_BY)
                      {
                        if (ascending)
                        {
                          if (objA.getUpdatedBy() == null) return (objB.getUpdatedBy() == null) ? 0 : 9999;
                          if (objB.getUpdatedBy() == null) return -9999;

                          return ((objA.getUpdatedBy()).compareTo(objB.getUpdatedBy()));
                        }
                        else
                        {
                          if (objA.getUpdatedBy() == null) return (objB.getUpdatedBy() == null) ? 0 : -9999;
                          if (objB.getUpdatedBy() == null) return 9999;

                          return ((objB.getUpdatedBy()).compareTo(objA.getUpdatedBy()));
                        }
                      }
                      else
                        if (columnIndex == INDEX_UPDATE_DATE)
                        {
                          if (ascending)
                          {
                            if (objA.getUpdateDate() == null) return (objB.getUpdateDate() == null) ? 0 : 9999;
                            if (objB.getUpdateDate() == null) return -9999;

                            return ((objA.getUpdateDate()).compareTo(objB.getUpdateDate()));
                          }
                          else
                          {
                            if (objA.getUpdateDate() == null) return (objB.getUpdateDate() == null) ? 0 : -9999;
                            if (objB.getUpdateDate() == null) return 9999;

                            return ((objB.getUpdateDate()).compareTo(objA.getUpdateDate()));
                          }
                        }  
                        else
                          return 0;
    }

    /**
     * Test to check if two comparator are equal. 2 comparators are equal if they are the same
     * type and they have the same column and sort order.
     */
    public boolean equals(Object o)
    {
      /* Verify class */
      if (!(o instanceof RowComparator)) return false;
      // Equal comparators sort the same column in the same direction.
      RowComparator rc = (RowComparator) o;

      return (rc.columnIndex == columnIndex && rc.ascending == ascending);
    }

    private int     columnIndex;
    private boolean ascending;
  }

  /**
   * Sorts the rows in place by the model column behind viewIndex, then resets every status to 1
   * and marks only that column 2 or 3. For example, with view list DESCRIPTION then CODE, sort(0,
   * false) orders by description descending and sets COLUMN_SORT[5] to 3.
   */
  public void sort(int viewIndex, boolean ascending)
  {
    int index = getColumnIndex(viewIndex);
    Collections.sort(m_objects, new RowComparator(index, ascending));

    for(int i=0 ; i<COLUMN_SORT.length ; i++)
    {
      COLUMN_SORT[i] = 1;
    }

    COLUMN_SORT[index] = ascending ? 2 : 3;
  }

  /**
   * Re-applies the last recorded order, used by setObjects when the row list is replaced.
   */
  private void resort()
  {
    for(int i=0 ; i<COLUMN_SORT.length ; i++)
    {
      if(COLUMN_SORT[i] == 2 || COLUMN_SORT[i] == 3)
      {
        // The loop index is a model index, so the rows are sorted by that column directly; the
        // first column marked sorted ascending or descending wins and keeps its status.
        Collections.sort(m_objects, new RowComparator(i, (COLUMN_SORT[i] == 2)));
        break;
      }
    }
  }

  /**
   * Row list shared with the caller; null until set, in which case the row counts report 0.
   */
  private ArrayList           m_objects = null;

  /**
   * A stored row position, 0 by default and never checked against the row count.
   */
  public int getSelectedIndex()
  {
    return this.m_rowIndex;
  }

  public void setSelectedIndex(int value)
  {
    this.m_rowIndex = value;
  }

  private boolean m_hasViewList = false;
  private int m_rowIndex    = 0;
  /**
   * Default equals the number of model columns, used when there is no view list.
   */
  private int m_viewCount = 11;

  private ArrayList m_viewColumnList;
  /**
   * Left null without a view list; getColumnIndex does not read it then.
   */
  private int[] m_viewListIndex;

  /**
   * Model positions shared by COLUMN_TYPES, COLUMN_NAMES, COLUMN_SORT and COLUMN_INDEX_MAP, so all
   * of them must keep this order.
   */
  public static final int          INDEX_ID              = 0;
  public static final int          INDEX_CODE_GROUP      = 1;
  public static final int          INDEX_CODE            = 2;
  public static final int          INDEX_VALUE           = 3;
  public static final int          INDEX_LANGUAGE        = 4;
  public static final int          INDEX_DESCRIPTION      = 5;
  public static final int          INDEX_VERSION      = 6;
  public static final int          INDEX_CREATED_BY      = 7;
  public static final int          INDEX_CREATE_DATE     = 8;
  public static final int          INDEX_UPDATED_BY      = 9;
  public static final int          INDEX_UPDATE_DATE     = 10;

  public static final int          COLUMN_TYPES[]        =
                                                         { 1, 
                                                          0, 
                                                          0, 
                                                          0, 
                                                          0, 
                                                          0,
                                                          1,
                                                          0,
                                                          2,
                                                          0,
                                                          2};
  /**
   * Each entry is both the message bundle key for the label and the view-column name accepted by
   * COLUMN_INDEX_MAP.
   */
  public static final String       COLUMN_NAMES[]      =
                                   {"ID",
                                   "CODE_GROUP", 
                                   "CODE",
                                   "VALUE", 
                                   "LANGUAGE", 
                                   "DESCRIPTION",
                                   "VERSION",
                                   "CREATED_BY",
                                   "CREATE_DATE",
                                   "UPDATED_BY",
                                   "UPDATE_DATE"
                                   };
  /**
   * Per instance rather than static, so each data source keeps its own sort status.
   */
  private int[]                    COLUMN_SORT           =
                                                         { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  /**
   * Static and filled once when the class loads; a ViewColumn name must match one of these keys
   * exactly.
   */
  public static final HashMap      COLUMN_INDEX_MAP      = new HashMap();
  static
  {
 
    COLUMN_INDEX_MAP.put( "ID", new Integer( INDEX_ID));
    COLUMN_INDEX_MAP.put( "CODE_GROUP", new Integer( INDEX_CODE_GROUP));
    COLUMN_INDEX_MAP.put( "CODE", new Integer( INDEX_CODE));
    COLUMN_INDEX_MAP.put( "VALUE", new Integer( INDEX_VALUE));
    COLUMN_INDEX_MAP.put( "LANGUAGE", new Integer( INDEX_LANGUAGE));
    COLUMN_INDEX_MAP.put( "DESCRIPTION", new Integer( INDEX_DESCRIPTION));
    COLUMN_INDEX_MAP.put( "VERSION", new Integer( INDEX_VERSION));
    COLUMN_INDEX_MAP.put( "CREATED_BY", new Integer( INDEX_CREATED_BY));
    COLUMN_INDEX_MAP.put( "CREATE_DATE", new Integer( INDEX_CREATE_DATE));
    COLUMN_INDEX_MAP.put( "UPDATED_BY", new Integer( INDEX_UPDATED_BY));
    COLUMN_INDEX_MAP.put( "UPDATE_DATE", new Integer( INDEX_UPDATE_DATE));

   }
  
}
