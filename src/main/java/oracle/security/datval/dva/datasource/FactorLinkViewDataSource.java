/*
 * Presents a list of FactorLinkView rows as an 11-column table, optionally narrowed and reordered
 * by a list of ViewColumn entries. The constructor maps each view column name through
 * COLUMN_INDEX_MAP to a fixed column index. Column type, header, cell data, sort status and
 * sorting all go through getColumnIndex to apply that mapping. Cell values come from
 * FactorLinkView getters picked by fixed index, and headers come from the DataVaultMsg resource
 * bundle keyed by COLUMN_NAMES. Sorting reorders the held list in place with RowComparator and
 * records a status per column in COLUMN_SORT, which setObjects reads to re-sort a replaced list.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.FactorLinkView;

public class FactorLinkViewDataSource extends BaseDataSource
{

    /**
     * Row offset that getDataAt adds to each requested row. It is set through setSelectedIndex and
     * starts at 0, so by default row i is list element i.
     */
    private int          m_rowIndex = 0;
    /**
     * Number of columns reported by getColumnCount. The value 11 matches the fixed INDEX_
     * constants and applies only when no view list is given; otherwise the constructor replaces it
     * with the view list size.
     */
    private int          m_viewCount = 11;
    private ArrayList    m_viewColumnList;
    private ArrayList    m_objects = null;
    /**
     * True when a view list was supplied. It decides whether getColumnIndex translates positions
     * through m_viewListIndex or uses them as fixed indexes.
     */
    private boolean      m_hasViewList = false;
    /**
     * Maps a displayed column position to a fixed column index. For a view list of
     * CHILD_FACTOR_NAME then VERSION it holds {4, 6}, so displayed position 1 reads getVersion.
     */
    private int []       m_viewListIndex;
    
	public static final int INDEX_ID = 0;
	public static final int INDEX_PARENT_FACTOR_ID = 1;
	public static final int INDEX_PARENT_FACTOR_NAME = 2;
	public static final int INDEX_CHILD_FACTOR_ID = 3;
	public static final int INDEX_CHILD_FACTOR_NAME = 4;
	public static final int INDEX_LABEL_IND = 5;
	public static final int INDEX_VERSION = 6;
	public static final int INDEX_CREATED_BY = 7;
	public static final int INDEX_CREATE_DATE = 8;
	public static final int INDEX_UPDATED_BY = 9;
	public static final int INDEX_UPDATE_DATE = 10;


    public FactorLinkViewDataSource( ArrayList objects, ArrayList vcl )
    {
        m_objects       = objects;
        m_viewColumnList = vcl;
        // A null vcl means all 11 fixed columns are shown in their fixed order.
        m_hasViewList = vcl != null; 
        if ( m_hasViewList )
        {
            m_viewCount = vcl.size(); 
            m_viewListIndex = new int[m_viewCount];
            for ( int i = 0; i < m_viewCount; i++ )
            {
                ViewColumn vc = (ViewColumn)m_viewColumnList.get( i );
                // The name must be a key of COLUMN_INDEX_MAP. An unknown name yields null here,
                // and intValue then throws NullPointerException, which aborts construction.
                Integer index = (Integer)COLUMN_INDEX_MAP.get(vc.getName());
                m_viewListIndex[i] = index.intValue();
                if ( vc.isSortable() )
                {
                     // mark the column as "not yet sorted"
                    COLUMN_SORT[m_viewListIndex[i]] = 1;
                }
            }
        }
    }

    /**
     * Replaces the row list and re-applies the last recorded sort so that a refreshed list keeps
     * its displayed order. The sort works in place, so the list object passed in is reordered as
     * well.
     */
    public void setObjects( ArrayList objects )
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

    //-------------------------------------------------------------------------
    // 
    // This method is only internal
    //
    //-------------------------------------------------------------------------    
    private int getColumnIndex(int index) 
    { 
        // Translates a displayed column position to a fixed INDEX_ value. Without a view list the
        // position already is the fixed index. With a view list, a position at or beyond
        // m_viewCount throws ArrayIndexOutOfBoundsException.
        int columnIndex;
        if ( m_hasViewList )
        {
            columnIndex = m_viewListIndex[index];
        } else
        {
            columnIndex = index;
        }
        return columnIndex;
    }
    
    public int getColumnType(int index) 
    { 
        return COLUMN_TYPES[getColumnIndex(index)]; 
    }

    /**
     * Returns headers for the displayed columns in display order, looked up in the DataVaultMsg
     * bundle for the current locale. With a view list the array still has 11 slots, and only the
     * first m_viewCount are filled while the rest stay null. A key missing from the bundle makes
     * getString throw MissingResourceException.
     */
    public String[] getColumnNames() 
    {
        String[] cols;
        ResourceBundle res;
        if ( m_hasViewList )
        {
            res = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
            cols = new String[COLUMN_NAMES.length];
            for( int i = 0; i < m_viewCount; i++ ) 
            {
                int columnIndex = getColumnIndex(i);
                // A blank name gives a blank header without a bundle lookup.
                if ( COLUMN_NAMES[columnIndex].equals("") )
                {
                    cols[i] = "";
                } else {
                    cols[i] = res.getString(COLUMN_NAMES[columnIndex]);
                }
            }
        } else
        {
            cols = getDefaultColumnNames();
        }
        return cols;
    }
    
    /**
     * Returns headers for all fixed columns in fixed order, whatever the view list holds. It also
     * serves as the fallback of getColumnNames when no view list exists.
     */
    public String[] getDefaultColumnNames() 
    {
        ResourceBundle res = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());
        String[] cols = new String[COLUMN_NAMES.length];
        for( int i = 0; i < cols.length; i++ ) 
        {
            if ( COLUMN_NAMES[i].equals("") )
            {
                cols[i] = "";
            } else {
                cols[i] = res.getString(COLUMN_NAMES[i]);
            }
        }
        return cols;
    }

    // marks the given column as sorted ascending
    public void setSortedColumn(int i) 
    { 
        // Only the status changes; the rows are not reordered here. A later setObjects sorts
        // ascending by the first column, in fixed order, whose status is 2 or 3.
        COLUMN_SORT[getColumnIndex(i)] = 2;
    }

    public int getColumnSortingStatus(int i) 
    { 
        // Both branches give the same index, since getColumnIndex returns i unchanged when there
        // is no view list.
        return m_hasViewList ? 
            COLUMN_SORT[getColumnIndex(i)] :
            COLUMN_SORT[i]; 
            
    }

    public int getRowCount()
    {
        // A null list, which occurs when the constructor received null, counts as zero rows.
        if (m_objects == null) 
        {
            return 0;
        } else 
        {
            return m_objects.size(); 
        }
    }

    public Object getDataAt( int i, int columnIndex )
    {
        // Row i is relative to the selected index. With a selected index of 20, i = 3 reads list
        // element 23.
        int rowIndex = getSelectedIndex()+i;
        FactorLinkView object = (FactorLinkView)m_objects.get(rowIndex);
        // The column is translated once here and then matched against the fixed INDEX_ constants.
        // An index that matches none of them returns null.
        columnIndex = getColumnIndex(columnIndex);
        if ( columnIndex == INDEX_ID) 
        { 
            return object.getId();
        }
        if ( columnIndex == INDEX_PARENT_FACTOR_ID) 
        { 
            return object.getParentFactorId();
        }
        if ( columnIndex == INDEX_PARENT_FACTOR_NAME) 
        { 
            return object.getParentFactorName();
        }
        if ( columnIndex == INDEX_CHILD_FACTOR_ID) 
        { 
            return object.getChildFactorId();
        }
        if ( columnIndex == INDEX_CHILD_FACTOR_NAME) 
        { 
            return object.getChildFactorName();
        }
        if ( columnIndex == INDEX_LABEL_IND) 
        { 
            return object.getLabelInd();
        }
        if ( columnIndex == INDEX_VERSION) 
        { 
            return object.getVersion();
        }
        if ( columnIndex == INDEX_CREATED_BY) 
        { 
            return object.getCreatedBy();
        }
        if ( columnIndex == INDEX_CREATE_DATE) 
        { 
            return object.getCreateDate();
        }
        if ( columnIndex == INDEX_UPDATED_BY) 
        { 
            return object.getUpdatedBy();
        }
        if ( columnIndex == INDEX_UPDATE_DATE) 
        { 
            return object.getUpdateDate();
        }
        return null;
    }

    public void setDataAt( int i, int j, Object value )
    {
        // Replaces the whole row element at list position i with value. isReadOnly reports every
        // cell as read-only.
        m_objects.set(i, value);
    }

    public boolean isReadOnly( int i, int j )
    {
        return true;
    }

    /**
     * Orders FactorLinkView rows by one fixed column. Ascending order puts null values after all
     * non-null ones, and descending order swaps the operands and puts nulls first. The ±9999
     * results only carry a sign for Collections.sort.
     */
    class RowComparator implements Comparator
    {
        private int  columnIndex;
        private boolean ascending;

        public RowComparator( int columnIndex, boolean ascending )
        {
            this.columnIndex = columnIndex;
            this.ascending = ascending;
        }

        public int compare( Object a, Object b )
        {
            FactorLinkView one = (FactorLinkView)a;
            FactorLinkView two = (FactorLinkView)b;

           if ( columnIndex == INDEX_ID) 
           {
                if( ascending )
                {
                    // Ascending example: a null value against 5 returns 9999, so the null row
                    // sorts after the 5 row; 5 against null returns -9999.
                    if ( one.getId() == null ) return two.getId() == null ? 0 : 9999;
                    if ( two.getId() == null ) return - 9999;
                    return one.getId().compareTo(two.getId());
                } else {
                    // Descending mirrors this, so a null row sorts before every non-null row.
                    if ( one.getId() == null ) return two.getId() == null ? 0 : - 9999;
                    if ( two.getId() == null ) return 9999;
                    return two.getId().compareTo(one.getId());
                }
            }
           if ( columnIndex == INDEX_PARENT_FACTOR_ID) 
           {
                if( ascending )
                {
                    if ( one.getParentFactorId() == null ) return two.getParentFactorId() == null ? 0 : 9999;
                    if ( two.getParentFactorId() == null ) return - 9999;
                    return one.getParentFactorId().compareTo(two.getParentFactorId());
                } else {
                    if ( one.getParentFactorId() == null ) return two.getParentFactorId() == null ? 0 : - 9999;
                    if ( two.getParentFactorId() == null ) return 9999;
                    return two.getParentFactorId().compareTo(one.getParentFactorId());
                }
            }
           if ( columnIndex == INDEX_PARENT_FACTOR_NAME) 
           {
                if( ascending )
                {
                    if ( one.getParentFactorName() == null ) return two.getParentFactorName() == null ? 0 : 9999;
                    if ( two.getParentFactorName() == null ) return - 9999;
                    return one.getParentFactorName().compareTo(two.getParentFactorName());
                } else {
                    if ( one.getParentFactorName() == null ) return two.getParentFactorName() == null ? 0 : - 9999;
                    if ( two.getParentFactorName() == null ) return 9999;
                    return two.getParentFactorName().compareTo(one.getParentFactorName());
                }
            }
           if ( columnIndex == INDEX_CHILD_FACTOR_ID) 
           {
                if( ascending )
                {
                    if ( one.getChildFactorId() == null ) return two.getChildFactorId() == null ? 0 : 9999;
                    if ( two.getChildFactorId() == null ) return - 9999;
                    return one.getChildFactorId().compareTo(two.getChildFactorId());
                } else {
                    if ( one.getChildFactorId() == null ) return two.getChildFactorId() == null ? 0 : - 9999;
                    if ( two.getChildFactorId() == null ) return 9999;
                    return two.getChildFactorId().compareTo(one.getChildFactorId());
                }
            }
           if ( columnIndex == INDEX_CHILD_FACTOR_NAME) 
           {
                if( ascending )
                {
                    if ( one.getChildFactorName() == null ) return two.getChildFactorName() == null ? 0 : 9999;
                    if ( two.getChildFactorName() == null ) return - 9999;
                    return one.getChildFactorName().compareTo(two.getChildFactorName());
                } else {
                    if ( one.getChildFactorName() == null ) return two.getChildFactorName() == null ? 0 : - 9999;
                    if ( two.getChildFactorName() == null ) return 9999;
                    return two.getChildFactorName().compareTo(one.getChildFactorName());
                }
            }
           if ( columnIndex == INDEX_LABEL_IND) 
           {
                if( ascending )
                {
                    if ( one.getLabelInd() == null ) return two.getLabelInd() == null ? 0 : 9999;
                    if ( two.getLabelInd() == null ) return - 9999;
                    return one.getLabelInd().compareTo(two.getLabelInd());
                } else {
                    if ( one.getLabelInd() == null ) return two.getLabelInd() == null ? 0 : - 9999;
                    if ( two.getLabelInd() == null ) return 9999;
                    return two.getLabelInd().compareTo(one.getLabelInd());
                }
            }
           if ( columnIndex == INDEX_VERSION) 
           {
                if( ascending )
                {
                    if ( one.getVersion() == null ) return two.getVersion() == null ? 0 : 9999;
                    if ( two.getVersion() == null ) return - 9999;
                    return one.getVersion().compareTo(two.getVersion());
                } else {
                    if ( one.getVersion() == null ) return two.getVersion() == null ? 0 : - 9999;
                    if ( two.getVersion() == null ) return 9999;
                    return two.getVersion().compareTo(one.getVersion());
                }
            }
           if ( columnIndex == INDEX_CREATED_BY) 
           {
                if( ascending )
                {
                    if ( one.getCreatedBy() == null ) return two.getCreatedBy() == null ? 0 : 9999;
                    if ( two.getCreatedBy() == null ) return - 9999;
                    return one.getCreatedBy().compareTo(two.getCreatedBy());
                } else {
                    if ( one.getCreatedBy() == null ) return two.getCreatedBy() == null ? 0 : - 9999;
                    if ( two.getCreatedBy() == null ) return 9999;
                    return two.getCreatedBy().compareTo(one.getCreatedBy());
                }
            }
           if ( columnIndex == INDEX_CREATE_DATE) 
           {
                if( ascending )
                {
                    if ( one.getCreateDate() == null ) return two.getCreateDate() == null ? 0 : 9999;
                    if ( two.getCreateDate() == null ) return - 9999;
                    return one.getCreateDate().compareTo(two.getCreateDate());
                } else {
                    if ( one.getCreateDate() == null ) return two.getCreateDate() == null ? 0 : - 9999;
                    if ( two.getCreateDate() == null ) return 9999;
                    return two.getCreateDate().compareTo(one.getCreateDate());
                }
            }
           if ( columnIndex == INDEX_UPDATED_BY) 
           {
                if( ascending )
                {
                    if ( one.getUpdatedBy() == null ) return two.getUpdatedBy() == null ? 0 : 9999;
                    if ( two.getUpdatedBy() == null ) return - 9999;
                    return one.getUpdatedBy().compareTo(two.getUpdatedBy());
                } else {
                    if ( one.getUpdatedBy() == null ) return two.getUpdatedBy() == null ? 0 : - 9999;
                    if ( two.getUpdatedBy() == null ) return 9999;
                    return two.getUpdatedBy().compareTo(one.getUpdatedBy());
                }
            }
           if ( columnIndex == INDEX_UPDATE_DATE) 
           {
                if( ascending )
                {
                    if ( one.getUpdateDate() == null ) return two.getUpdateDate() == null ? 0 : 9999;
                    if ( two.getUpdateDate() == null ) return - 9999;
                    return one.getUpdateDate().compareTo(two.getUpdateDate());
                } else {
                    if ( one.getUpdateDate() == null ) return two.getUpdateDate() == null ? 0 : - 9999;
                    if ( two.getUpdateDate() == null ) return 9999;
                    return two.getUpdateDate().compareTo(one.getUpdateDate());
                }
            }
            // A column index that matches no branch treats all rows as equal. Collections.sort is
            // stable, so the list then keeps its order.
            return 0;     
        }
        
        /**
         * Two comparators are equal when they sort by the same fixed column in the same direction.
         */
        public boolean equals(Object obj) 
        {
            if( !(obj instanceof RowComparator) )
            {
                return false;
            } else 
            {
                RowComparator other = (RowComparator)obj;
                return other.columnIndex == this.columnIndex && 
                       other.ascending == this.ascending;
            }
        }
    }    

    /**
     * Sorts the held list in place by a displayed column, then records the result. columnIndex is
     * a display position and is translated once, so RowComparator and COLUMN_SORT both use the
     * fixed index.
     */
    public void sort(int columnIndex, boolean ascending) 
    {
        int ci = getColumnIndex(columnIndex);
        
        Collections.sort(m_objects, new RowComparator( ci, ascending ) );

        // Every column, including columns not marked sortable, is reset to 1 before the sorted one
        // is set to 2 or 3. After this call exactly one column holds a status above 1, and resort
        // picks that one.
        for( int i = 0; i < COLUMN_SORT.length; i++ ) 
        {
            COLUMN_SORT[i] = 1;
        }
        COLUMN_SORT[ci] = ascending ? 2 : 3;
    }


    /**
     * Sorts by the first column whose status is 2 or 3, ascending when that status is 2. Only one
     * column is used, then the loop stops.
     */
    private void resort() 
    {
        // If no status is above 1, as before any sort, the list keeps its given order.
        for (int i=0; i< COLUMN_SORT.length; i++) 
        {
            if (COLUMN_SORT[i] > 1) 
            {
                // i is a fixed column index, so the comparator is used directly and no
                // translation through m_viewListIndex takes place.
                Collections.sort(m_objects, new RowComparator( i, COLUMN_SORT[i] == 2 ) );
                break;
            }
        }
    }

    public int getSelectedIndex()
    {
        return m_rowIndex;
    }

    /**
     * Sets the offset that getDataAt adds to each row index. There is no range check here, so an
     * offset past the list end makes getDataAt throw IndexOutOfBoundsException.
     */
    public void setSelectedIndex(int index)
    {
        m_rowIndex = index;
    }

    /**
     * Type code for each fixed column in INDEX_ order, returned by getColumnType after
     * translation. Its order must stay aligned with the INDEX_ constants.
     */
    public static final int[] COLUMN_TYPES = new int[] 
        { 
			1, /* ID */
			1, /* PARENT_FACTOR_ID */
			0, /* PARENT_FACTOR_NAME */
			1, /* CHILD_FACTOR_ID */
			0, /* CHILD_FACTOR_NAME */
			0, /* LABEL_IND */
			1, /* VERSION */
			0, /* CREATED_BY */
			2, /* CREATE_DATE */
			0, /* UPDATED_BY */
			2, /* UPDATE_DATE */
       }; 

    /**
     * These strings serve both as resource keys for headers and, through COLUMN_INDEX_MAP, as the
     * names that ViewColumn entries must use. Their order matches the INDEX_ constants.
     */
    public static final String[] COLUMN_NAMES = new String[]
      {
            "ID",
            "PARENT_FACTOR_ID",
            "PARENT_FACTOR_NAME",
            "CHILD_FACTOR_ID",
            "CHILD_FACTOR_NAME",
            "LABEL_IND",
            "VERSION",
            "CREATED_BY",
            "CREATE_DATE",
            "UPDATED_BY",
            "UPDATE_DATE"
      };
      
      /**
       * Sort status for each fixed column, kept per instance unlike the static tables. The values
       * are 0 initially, 1 when set for sortable view columns or reset by sort, 2 for ascending
       * and 3 for descending. resort reads it to reapply the order.
       */
      private int [] COLUMN_SORT =
      {
    		  0, /* ID */
            0, /* PARENT_FACTOR_ID */
            0, /* PARENT_FACTOR_NAME */
            0, /* CHILD_FACTOR_ID */
            0, /* CHILD_FACTOR_NAME */
            0, /* LABEL_IND */
            0, /* VERSION */
            0, /* CREATED_BY */
            0, /* CREATE_DATE */
            0, /* UPDATED_BY */
            0, /* UPDATE_DATE */
      };
      
    /**
     * Static lookup from name to fixed index, filled in the static block below. The constructor
     * resolves view column names through it.
     */
    public static final HashMap COLUMN_INDEX_MAP;

   static {
        COLUMN_INDEX_MAP = new HashMap();
       COLUMN_INDEX_MAP.put("ID",new Integer(INDEX_ID));
       COLUMN_INDEX_MAP.put("PARENT_FACTOR_ID",new Integer(INDEX_PARENT_FACTOR_ID));
       COLUMN_INDEX_MAP.put("PARENT_FACTOR_NAME",new Integer(INDEX_PARENT_FACTOR_NAME));
       COLUMN_INDEX_MAP.put("CHILD_FACTOR_ID",new Integer(INDEX_CHILD_FACTOR_ID));
       COLUMN_INDEX_MAP.put("CHILD_FACTOR_NAME",new Integer(INDEX_CHILD_FACTOR_NAME));
       COLUMN_INDEX_MAP.put("LABEL_IND",new Integer(INDEX_LABEL_IND));
       COLUMN_INDEX_MAP.put("VERSION",new Integer(INDEX_VERSION));
       COLUMN_INDEX_MAP.put("CREATED_BY",new Integer(INDEX_CREATED_BY));
       COLUMN_INDEX_MAP.put("CREATE_DATE",new Integer(INDEX_CREATE_DATE));
       COLUMN_INDEX_MAP.put("UPDATED_BY",new Integer(INDEX_UPDATED_BY));
       COLUMN_INDEX_MAP.put("UPDATE_DATE",new Integer(INDEX_UPDATE_DATE));
   }
}
