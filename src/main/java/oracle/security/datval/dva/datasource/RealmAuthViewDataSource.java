package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.RealmAuthView;

/**
 * Table data source over a list of RealmAuthView rows (the authorizations of a realm). Table
 * columns map to the thirteen fixed field indexes, either one to one or through the optional view
 * column list.
 */
public class RealmAuthViewDataSource extends BaseDataSource {
    /**
     * The list is kept by reference, so values filled into the rows later (such as the
     * authorization option meaning) show in the table. When viewColumnList is non-null, each
     * column name must be a key of COLUMN_INDEX_MAP.
     */
    public RealmAuthViewDataSource(ArrayList objects, ArrayList viewColumnList){
        // The list is not copied; sort reorders the caller's list as well.
        m_objects = objects;
        m_viewColumnList = viewColumnList;
        // Without a view list, m_viewCount keeps its initial 13 and column positions equal field
        // indexes.
        m_hasViewList = viewColumnList != null;
        if(m_hasViewList) {
            m_viewCount = m_viewColumnList.size();
            m_viewListIndex = new int[m_viewCount];
            for(int i=0; i < m_viewCount; i++) {
                ViewColumn column = ((ViewColumn) m_viewColumnList.get(i));
                // A name missing from COLUMN_INDEX_MAP yields null here, and the unboxing on the
                // next line throws NullPointerException.
                Integer integer = (Integer) (COLUMN_INDEX_MAP.get(column.getName()));
                m_viewListIndex[i]  = integer.intValue();
                // Fields start at 0 (not sortable), and only fields of view columns marked
                // sortable become 1. The mark goes by field index, so view columns on the same
                // field share it.
                if(column.isSortable()) COLUMN_SORT[m_viewListIndex[i]]= 1;
            }
        }
    }

    public ArrayList getObjects(){
        return m_objects;
    }

    /**
     * @return the number of columns of data for the table
     */
    public int getColumnCount() {
        // This is 13 when there is no view list, else the size of the view list.
        return m_viewCount;
    }

    /**
     * Turns a table column position into a field index from 0 to 12.
     */
    private int getColumnIndex(int column) {
        if(m_hasViewList) return m_viewListIndex[column];
        else return column;
    }

    /**
     * Localized headers of the view columns; slots past the view count stay null.
     */
    public String[] getColumnNames() {
        if(m_hasViewList) {
            ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(),getLocale());
            String[] names       = new String[COLUMN_NAMES.length];
            for(int i = 0; i < m_viewCount;i++) {
               names[i]=bundle.getString(COLUMN_NAMES[getColumnIndex(i)]);
            }
            return names;
        } else return  getDefaultColumnNames();
    }

    public String[] getDefaultColumnNames() {
        ResourceBundle bundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(),getLocale());
        String[] names       = new String[COLUMN_NAMES.length];
        for(int i=0;i<COLUMN_NAMES.length;i++) {
            names[i]=bundle.getString(COLUMN_NAMES[i]);
        }
        return names;
    }

    /**
     * Marks the column as sorted ascending (state 2) without reordering the rows.
     */
    public void setSortedColumn(int col) {
        COLUMN_SORT[getColumnIndex(col)] = 2;
    }

    /**
     * @param column   the index of the column.
     * @return the sort state for the column
     */
    public int getColumnSortingStatus( int column ) {
        return COLUMN_SORT[getColumnIndex(column)];
    }

    /**
     * @return the number of rows of data, and 0 if there are no objects.
     */
    public int getRowCount() {
        return m_objects == null ? 0 : m_objects.size();
    }

    /**
     * Rows are addressed relative to the selected index; anything outside the list gives null.
     *
     * @param row      the row index
     * @param column   the column index
     * @return the data, or null if not set or unavailable
     */
    public Object getDataAt(int row, int column) {
        // Example: with selected index 25, row 0 reads list element 25 and row 3 reads element 28.
        row = getSelectedIndex() + row;
        // With a null list getRowCount is 0, so every row gives null before m_objects is touched.
        if(row >= getRowCount() || row < 0) return null;
        return getFieldValue((RealmAuthView)m_objects.get(row), getColumnIndex(column));
    }

    /**
     * The value of one field; the order has to match the INDEX_ constants and COLUMN_NAMES.
     */
    private static Object getFieldValue(RealmAuthView object, int field) {
        // A field index outside 0 to 12 gives null.
        switch(field) {
            case INDEX_ID: return object.getId();
            case INDEX_REALM_ID: return object.getRealmId();
            case INDEX_REALM_NAME: return object.getRealmName();
            case INDEX_GRANTEE: return object.getGrantee();
            case INDEX_AUTH_RULE_SET_ID: return object.getAuthRuleSetId();
            case INDEX_AUTH_RULE_SET_NAME: return object.getAuthRuleSetName();
            case INDEX_AUTH_OPTIONS: return object.getAuthOptions();
            case INDEX_AUTH_OPTIONS_MEANING: return object.getAuthOptionsMeaning();
            case INDEX_VERSION: return object.getVersion();
            case INDEX_CREATED_BY: return object.getCreatedBy();
            case INDEX_CREATE_DATE: return object.getCreateDate();
            case INDEX_UPDATED_BY: return object.getUpdatedBy();
            case INDEX_UPDATE_DATE: return object.getUpdateDate();
            default: return null;
        }
    }

    /*
     * Create a Comparator for RealmAuthView objects. Null values sort last when ascending and
     * first when descending.
     */
    class RowComparator implements Comparator {
        private int columnIndex;
        private boolean ascending;

        public RowComparator(int columnIndex, boolean ascending) {
            this.columnIndex = columnIndex;
            this.ascending = ascending;
        }

        public int compare(Object row1, Object row2) {
            // Both values come from the same field and must be Comparable, or the cast throws
            // ClassCastException.
            Comparable v1 = (Comparable)getFieldValue((RealmAuthView)row1, columnIndex);
            Comparable v2 = (Comparable)getFieldValue((RealmAuthView)row2, columnIndex);
            // Collections.sort only looks at the sign, so 9999 stands for any positive result and
            // -9999 for any negative one.
            if(v1 == null) return v2 == null ? 0 : (ascending ? 9999 : -9999);
            if(v2 == null) return ascending ? -9999 : 9999;
            // Descending swaps the operands instead of negating the result, so a compareTo
            // returning Integer.MIN_VALUE cannot overflow.
            return ascending ? v1.compareTo(v2) : v2.compareTo(v1);
        }
    }

    /**
     * sort sorts the RealmAuthView objects of this data source in place.
     *
     * @param  column   the index of the column to reorder by.
     * @param  ascending   true for ascending, false for descending.
     */
    public void sort(int column, boolean ascending) {
        // The comparator and COLUMN_SORT work on field indexes, so the view position is converted
        // first.
        column = getColumnIndex(column);
        // Collections.sort is stable, so rows with equal values keep their previous order.
        Collections.sort(m_objects, new RowComparator(column, ascending));
        // Every field is reset to 1, so only the sorted one shows a direction, 2 for ascending or
        // 3 for descending.
        for(int i=0; i<COLUMN_SORT.length;i++) COLUMN_SORT[i] =  1;
        COLUMN_SORT[column] = ascending ?  2 :  3;
    }

    public int getSelectedIndex() {
        return m_rowIndex;
    }

    public void setSelectedIndex(int rowIndex) {
        m_rowIndex = rowIndex;
    }

    /**
     * Offset added to every row passed to getDataAt.
     */
    private int m_rowIndex = 0;
    /**
     * This is the field count, replaced by the size of the view list when one is given.
     */
    private int m_viewCount=13;
    private ArrayList  m_viewColumnList;
    private ArrayList  m_objects = null;
    private boolean m_hasViewList = false;
    private int[] m_viewListIndex;

    /**
     * These values are positions in COLUMN_NAMES and COLUMN_SORT and the case labels of
     * getFieldValue, so all three must change together.
     */
    public static final int INDEX_ID                   = 0;
    public static final int INDEX_REALM_ID             = 1;
    public static final int INDEX_REALM_NAME           = 2;
    public static final int INDEX_GRANTEE              = 3;
    public static final int INDEX_AUTH_RULE_SET_ID     = 4;
    public static final int INDEX_AUTH_RULE_SET_NAME   = 5;
    public static final int INDEX_AUTH_OPTIONS         = 6;
    public static final int INDEX_AUTH_OPTIONS_MEANING = 7;
    public static final int INDEX_VERSION              = 8;
    public static final int INDEX_CREATED_BY           = 9;
    public static final int INDEX_CREATE_DATE          = 10;
    public static final int INDEX_UPDATED_BY           = 11;
    public static final int INDEX_UPDATE_DATE          = 12;

    /**
     * Resource keys in the DataVaultMsg bundle. The meaning column uses the header of the
     * authorization type, as the bundle has no key for the meaning itself.
     */
    public static final String[] COLUMN_NAMES       =
    {
        "ID",
        "REALM_ID",
        "REALM_NAME",
        "GRANTEE",
        "AUTH_RULE_SET_ID",
        "AUTH_RULE_SET_NAME",
        "AUTH_OPTIONS",
        "AUTHORIZATION_TYPE",
        "VERSION",
        "CREATED_BY",
        "CREATE_DATE",
        "UPDATED_BY",
        "UPDATE_DATE"
    };

    /**
     * Per-field sort state, held per instance: 0 not sortable, 1 unsorted, 2 ascending,
     * 3 descending.
     */
    private int [] COLUMN_SORT       =
    {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * View column names, mapped to field indexes.
     */
    public static final HashMap COLUMN_INDEX_MAP    = new HashMap();

    static  {
         COLUMN_INDEX_MAP.put("ID",new java.lang.Integer(INDEX_ID));
         COLUMN_INDEX_MAP.put("REALM_ID",new java.lang.Integer(INDEX_REALM_ID));
         COLUMN_INDEX_MAP.put("REALM_NAME",new java.lang.Integer(INDEX_REALM_NAME));
         COLUMN_INDEX_MAP.put("GRANTEE",new java.lang.Integer(INDEX_GRANTEE));
         COLUMN_INDEX_MAP.put("AUTH_RULE_SET_ID",new java.lang.Integer(INDEX_AUTH_RULE_SET_ID));
         COLUMN_INDEX_MAP.put("AUTH_RULE_SET_NAME",new java.lang.Integer(INDEX_AUTH_RULE_SET_NAME));
         COLUMN_INDEX_MAP.put("AUTH_OPTIONS",new java.lang.Integer(INDEX_AUTH_OPTIONS));
         // This view name differs from the bundle key that COLUMN_NAMES uses for the same field.
         COLUMN_INDEX_MAP.put("AUTH_OPTIONS_MEANING",new java.lang.Integer(INDEX_AUTH_OPTIONS_MEANING));
         COLUMN_INDEX_MAP.put("VERSION",new java.lang.Integer(INDEX_VERSION));
         COLUMN_INDEX_MAP.put("CREATED_BY",new java.lang.Integer(INDEX_CREATED_BY));
         COLUMN_INDEX_MAP.put("CREATE_DATE",new java.lang.Integer(INDEX_CREATE_DATE));
         COLUMN_INDEX_MAP.put("UPDATED_BY",new java.lang.Integer(INDEX_UPDATED_BY));
         COLUMN_INDEX_MAP.put("UPDATE_DATE",new java.lang.Integer(INDEX_UPDATE_DATE));
    }
}
