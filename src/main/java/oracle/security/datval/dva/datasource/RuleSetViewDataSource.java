/*
 * Serves a list of RuleSetView rows to a table through the BaseDataSource interface, mapping each
 * table column to one of eighteen model fields and turning some of them into localized strings or
 * images. An optional list of ViewColumn objects picks and orders the visible columns.
 * m_viewListIndex then translates each view position into a model index, and that index is what
 * COLUMN_TYPES, COLUMN_NAMES, COLUMN_SORT and getDataAt use. Sorting goes through RowComparator.
 * COLUMN_SORT records a per-column state (0 untouched, 1 sortable or unsorted, 2 ascending, 3
 * descending), which lets setObjects reapply the last sort to a new list through resort.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.RuleSetView;

public class RuleSetViewDataSource
    extends BaseDataSource
{
    /**
     * Offset added to every row argument of getDataAt, set through setSelectedIndex; it starts at
     * 0, so by default table row n is list element n.
     */
    private int m_rowIndex = 0;
    /**
     * Defaults to 18 (INDEX_UPDATE_DATE is 17), the full model column count, and the constructor
     * replaces it with the view list size when a view list is given.
     */
    private int m_viewCount = INDEX_UPDATE_DATE+1;
    private ArrayList m_viewColumnList;
    /**
     * Row list held by reference, not copied, so sort and resort reorder the caller's own list in
     * place; it may be null, in which case getRowCount reports 0.
     */
    private ArrayList m_objects = null;
    private boolean m_hasViewList = false;
    /**
     * Maps view position i to a model index; it is allocated only when a view list is given, and
     * getColumnIndex reads it only in that case.
     */
    private int[] m_viewListIndex;

    public RuleSetViewDataSource(ArrayList objects, ArrayList viewColumnList)
    {
        m_objects = objects;
        m_viewColumnList = viewColumnList;
        // A null view list means all 18 model columns are shown in model order, and every column
        // translation becomes the identity.
        m_hasViewList = (viewColumnList != null);
        if (m_hasViewList)
        {
            m_viewCount = viewColumnList.size();
            m_viewListIndex = new int[m_viewCount];
            for (int i=0; i<m_viewCount; i++)
            {
                ViewColumn viewColumn = (ViewColumn)viewColumnList.get(i);
                // View columns are looked up by their ViewColumn name in COLUMN_INDEX_MAP, whose
                // keys differ in places from the resource keys in COLUMN_NAMES (ENABLED here,
                // STATUS there); a name absent from the map makes get return null, and intValue
                // then throws NullPointerException.
                Integer viewColNo = (Integer)COLUMN_INDEX_MAP.get(viewColumn.getName()); 
                m_viewListIndex[i] = viewColNo.intValue();
                // Sortable view columns move from 0 to 1. Columns left at 0 are never picked up by
                // resort, which looks only for a state of 2 or 3. A column at 0 therefore does not
                // block any later column from being resorted.
                if (viewColumn.isSortable())
                    COLUMN_SORT[m_viewListIndex[i]] = 1;
            }
        }
    }

    public void setObjects(ArrayList objects)
    {
        m_objects = objects;
        // Reorders the new list by the sort the table last applied, so replacing the data keeps
        // the visible ordering; if no column holds state 2 or 3, the list stays in the order
        // given.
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
     * Translates a view position to a model index. Example: with a view of NAME then ENABLED,
     * position 1 gives 3 (INDEX_ENABLED); without a view list, position 1 stays 1.
     */
    private int getColumnIndex(int col)
    {
        if (m_hasViewList)
            return m_viewListIndex[col];
        return col;
    }

    public int getColumnType(int col)
    {
        // COLUMN_TYPES is indexed by model index, so the type follows the field, not the view
        // position.
        return COLUMN_TYPES[getColumnIndex(col)];
    }

    public String[] getColumnNames()
    {
        if (m_hasViewList)
        {
            ResourceBundle b = 
                ResourceBundle.getBundle(DataVaultMsg.class.getName(), 
                                         getLocale());
            // The array is sized for all 18 model columns even when fewer are viewed; only the
            // first m_viewCount entries are filled and the rest stay null. Example: a view of
            // NAME, ENABLED fills names[0] from key NAME and names[1] from key STATUS.
            String names[] = new String[COLUMN_NAMES.length];
            for (int i=0, j=0; i<m_viewCount; i++)
            {
                j = getColumnIndex(i);
                // An empty key yields an empty header without a bundle lookup; any other key must
                // exist in the DataVaultMsg bundle, or getString throws MissingResourceException.
                if (COLUMN_NAMES[j].equals(""))
                    names[i] = "";
                else
                    names[i] = b.getString(COLUMN_NAMES[j]);
            }
            return names;
        }

        return getDefaultColumnNames();
    }

    public String[] getDefaultColumnNames()
    {
        // Builds headers for every model column in model order, localized for getLocale(),
        // whatever view list is in use.
        ResourceBundle b = 
            ResourceBundle.getBundle(DataVaultMsg.class.getName(), 
                                     getLocale());
        String names[] = new String[COLUMN_NAMES.length];
        for (int i=0; i<COLUMN_NAMES.length; i++)
        {
            if (COLUMN_NAMES[i].equals(""))
                names[i] = "";
            else
                names[i] = b.getString(COLUMN_NAMES[i]);
        }
        return names;
    }

    public void setSortedColumn(int col)
    {
        // Marks the column ascending without sorting and without clearing the other columns'
        // states; if several columns then hold 2 or 3, resort applies only the one with the lowest
        // model index.
        COLUMN_SORT[getColumnIndex(col)] = 2;
    }

    public int getColumnSortingStatus(int col)
    {
        // Both branches give the same result, because getColumnIndex already returns col unchanged
        // when there is no view list.
        if (m_hasViewList)
            return COLUMN_SORT[getColumnIndex(col)];
        return COLUMN_SORT[col];
    }

    public int getRowCount()
    {
        // A null row list counts as empty.
        if (m_objects == null)
            return 0;
        else 
            return m_objects.size();       
    }

    /**
     * Converts the audit option code to a localized label: null counts as 0, and 0, 1, 2 and 3
     * select the keys AUDIT_NEVER, AUDIT_FAILURE, AUDIT_SUCCESS_ONLY and AUDIT_SUCCESS. Any other
     * code, or any exception during the lookup, leaves the result an empty string.
     */
    private String getAuditOptionsString(Long a)
    {
        StringBuffer auditStr = new StringBuffer("");
        try
        {
            long audit = (a == null) ? 0 : a.longValue();

            ResourceBundle b = 
                ResourceBundle.getBundle(DataVaultMsg.class.getName(), 
                                         getLocale());

            if (audit == 0L)
                auditStr.append(b.getString("AUDIT_NEVER"));
            else if (audit == 1L)
                auditStr.append(b.getString("AUDIT_FAILURE"));
            else if (audit == 2L)
                auditStr.append(b.getString("AUDIT_SUCCESS_ONLY"));
            else if (audit == 3L)
                auditStr.append(b.getString("AUDIT_SUCCESS"));
        }
        catch (Exception e) { }
        return auditStr.toString();
    }

    public Object getDataAt(int row, int col)
    {
        // Row is relative to the selected index. Example: after setSelectedIndex(20), row 3 reads
        // list element 23. Row plus offset must stay below getRowCount, or get throws.
        row += getSelectedIndex();
        RuleSetView model = 
            (RuleSetView)m_objects.get(row);

        // From here on col is a model index, so the INDEX_ constants below are compared against
        // field positions rather than view positions.
        col = getColumnIndex(col);

        // Each model index returns one RuleSetView field. The enabled column goes through
        // getStatusImage and the audit column through getAuditOptionsString; every other branch
        // except the created-by position returns the raw getter value.
        if (col == INDEX_ID)
            return model.getId();
        else if (col == INDEX_NAME)
            return model.getName();
        else if (col == INDEX_DESCRIPTION)
            return model.getDescription(); 
        else if (col == INDEX_ENABLED)
            return getStatusImage(model.getEnabled()); 
        else if (col == INDEX_EVAL_OPTIONS)
            return model.getEvalOptions(); 
        else if (col == INDEX_EVAL_OPTIONS_MEANING)
            return model.getEvalOptionsMeaning(); 
        else if (col == INDEX_AUDIT_OPTIONS)
            return getAuditOptionsString(model.getAuditOptions());
        else if (col == INDEX_FAIL_OPTIONS)
            return model.getFailOptions();
        else if (col == INDEX_FAIL_OPTIONS_MEANING)
            return model.getFailOptionsMeaning();
        else if (col == INDEX_FAIL_MESSAGE)
            return model.getFailMessage(); 
        else if (col == INDEX_FAIL_CODE)
            return model.getFailCode(); 
        else if (col == INDEX_HANDLER_OPTIONS)
            return model.getHandlerOptions();
        else if (col == INDEX_HANDLER)
            return model.getHandler(); 
        else if (col == INDEX_VERSION)
            return model.getVersion();
        else if (col == INDEX_CREATED_BY)
        {
            // This position shows an image built from the row's OBJCOUNT custom object and the
            // RULES_DEFINED label; the cast requires that object to be a String or null.
            String count = (String)model.getCustomObject("OBJCOUNT");
            return getTaskImage(count, "RULES_DEFINED");
        }
        else if (col == INDEX_CREATE_DATE)
            return model.getCreateDate();
        else if (col == INDEX_UPDATED_BY)
            return model.getUpdatedBy();
        else if (col == INDEX_UPDATE_DATE)
            return model.getUpdateDate();

        // Reached only when col is none of the eighteen INDEX_ values, which can happen only
        // without a view list and with an out-of-range position.
        return null;
    }

    public void setDataAt(int row, int col, Object data)
    {
        // Replaces the whole row object at that list index, whatever col is; unlike getDataAt, row
        // is used here without adding the selected-index offset.
        m_objects.set(row, data);
    }

    public boolean isReadOnly(int row, int col)
    {
        return true;
    }

    /**
     * Orders RuleSetView rows by one model column, chosen by its INDEX_ value, using each field's
     * own compareTo. Ascending order puts nulls last, because a null left value returns 9999.
     * Descending swaps the compareTo operands and negates the null results, so nulls come first.
     * Collections.sort reads only the sign of 9999 and -9999.
     */
    class RowComparator 
        implements Comparator
    {
        /**
         * Holds a model index, not a view position: sort translates the position before
         * constructing the comparator, and resort passes COLUMN_SORT positions, which are already
         * model indices.
         */
        private int columnIndex;
        private boolean ascending;

        public RowComparator(int col, boolean asc)
        {
            columnIndex = col;
            ascending = asc;
        }
        
        /**
         * Two rows that both hold null compare as equal in either argument order, which keeps the
         * consistent contract that Collections.sort expects.
         */
        public int compare(Object o1, Object o2)
        {
            RuleSetView m1 = (RuleSetView)o1;
            RuleSetView m2 = (RuleSetView)o2;

            if (columnIndex == INDEX_ID)
            {
                if (ascending)
                {
                    if (m1.getId() == null)
                        return (m2.getId() == null) ? 0 : 9999;
                    if (m2.getId() == null)
                        return -9999;
                    // Example: if m1 holds the smaller id, the result is negative and m1 sorts
                    // first; the descending branch below swaps the operands, so m1 then sorts
                    // after m2.
                    return m1.getId().compareTo(m2.getId());
                }
                else
                {
                    // Example: descending, a null id on m1 against a non-null id on m2 gives
                    // -9999, which places the null row first.
                    if (m1.getId() == null)
                        return (m2.getId() == null) ? 0 : -9999;
                    if (m2.getId() == null)
                        return 9999;
                    return m2.getId().compareTo(m1.getId());
                }
            }
            else if (columnIndex == INDEX_NAME)
            {
                if (ascending)
                {
                    if (m1.getName() == null)
                        return (m2.getName() == null) ? 0 : 9999;
                    if (m2.getName() == null)
                        return -9999;
                    return m1.getName().compareTo(m2.getName());
                }
                else
                {
                    if (m1.getName() == null)
                        return (m2.getName() == null) ? 0 : -9999;
                    if (m2.getName() == null)
                        return 9999;
                    return m2.getName().compareTo(m1.getName());
                }
            }
            else if (columnIndex == INDEX_DESCRIPTION)
            {
                if (ascending)
                {
                    if (m1.getDescription() == null)
                        return (m2.getDescription() == null) ? 0 : 9999;
                    if (m2.getDescription() == null)
                        return -9999;
                    return m1.getDescription().compareTo(m2.getDescription());
                }
                else
                {
                    if (m1.getDescription() == null)
                        return (m2.getDescription() == null) ? 0 : -9999;
                    if (m2.getDescription() == null)
                        return 9999;
                    return m2.getDescription().compareTo(m1.getDescription());
                }
            }
            else if (columnIndex == INDEX_ENABLED)
            {
                if (ascending)
                {
                    if (m1.getEnabled() == null)
                        return (m2.getEnabled() == null) ? 0 : 9999;
                    if (m2.getEnabled() == null)
                        return -9999;
                    return m1.getEnabled().compareTo(m2.getEnabled());
                }
                else
                {
                    if (m1.getEnabled() == null)
                        return (m2.getEnabled() == null) ? 0 : -9999;
                    if (m2.getEnabled() == null)
                        return 9999;
                    return m2.getEnabled().compareTo(m1.getEnabled());
                }
            }
            else if (columnIndex == INDEX_EVAL_OPTIONS)
            {
                if (ascending)
                {
                    if (m1.getEvalOptions() == null)
                        return (m2.getEvalOptions() == null) ? 0 : 9999;
                    if (m2.getEvalOptions() == null)
                        return -9999;
                    return m1.getEvalOptions().compareTo(m2.getEvalOptions());
                }
                else
                {
                    if (m1.getEvalOptions() == null)
                        return (m2.getEvalOptions() == null) ? 0 : -9999;
                    if (m2.getEvalOptions() == null)
                        return 9999;
                    return m2.getEvalOptions().compareTo(m1.getEvalOptions());
                }
            }
            else if (columnIndex == INDEX_EVAL_OPTIONS_MEANING)
            {
                if (ascending)
                {
                    if (m1.getEvalOptionsMeaning() == null)
                        return (m2.getEvalOptionsMeaning() == null) ? 0 : 9999;
                    if (m2.getEvalOptionsMeaning() == null)
                        return -9999;
                    return m1.getEvalOptionsMeaning().compareTo(m2.getEvalOptionsMeaning());
                }
                else
                {
                    if (m1.getEvalOptionsMeaning() == null)
                        return (m2.getEvalOptionsMeaning() == null) ? 0 : -9999;
                    if (m2.getEvalOptionsMeaning() == null)
                        return 9999;
                    return m2.getEvalOptionsMeaning().compareTo(m1.getEvalOptionsMeaning());
                }
            }
            else if (columnIndex == INDEX_AUDIT_OPTIONS)
            {
                if (ascending)
                {
                    if (m1.getAuditOptions() == null)
                        return (m2.getAuditOptions() == null) ? 0 : 9999;
                    if (m2.getAuditOptions() == null)
                        return -9999;
                    return m1.getAuditOptions().compareTo(m2.getAuditOptions());
                }
                else
                {
                    if (m1.getAuditOptions() == null)
                        return (m2.getAuditOptions() == null) ? 0 : -9999;
                    if (m2.getAuditOptions() == null)
                        return 9999;
                    return m2.getAuditOptions().compareTo(m1.getAuditOptions());
                }
            }
            else if (columnIndex == INDEX_FAIL_OPTIONS)
            {
                if (ascending)
                {
                    if (m1.getFailOptions() == null)
                        return (m2.getFailOptions() == null) ? 0 : 9999;
                    if (m2.getFailOptions() == null)
                        return -9999;
                    return m1.getFailOptions().compareTo(m2.getFailOptions());
                }
                else
                {
                    if (m1.getFailOptions() == null)
                        return (m2.getFailOptions() == null) ? 0 : -9999;
                    if (m2.getFailOptions() == null)
                        return 9999;
                    return m2.getFailOptions().compareTo(m1.getFailOptions());
                }
            }
            else if (columnIndex == INDEX_FAIL_OPTIONS_MEANING)
            {
                if (ascending)
                {
                    if (m1.getFailOptionsMeaning() == null)
                        return (m2.getFailOptionsMeaning() == null) ? 0 : 9999;
                    if (m2.getFailOptionsMeaning() == null)
                        return -9999;
                    return m1.getFailOptionsMeaning().compareTo(m2.getFailOptionsMeaning());
                }
                else
                {
                    if (m1.getFailOptionsMeaning() == null)
                        return (m2.getFailOptionsMeaning() == null) ? 0 : -9999;
                    if (m2.getFailOptionsMeaning() == null)
                        return 9999;
                    return m2.getFailOptionsMeaning().compareTo(m1.getFailOptionsMeaning());
                }
            }
            else if (columnIndex == INDEX_FAIL_MESSAGE)
            {
                if (ascending)
                {
                    if (m1.getFailMessage() == null)
                        return (m2.getFailMessage() == null) ? 0 : 9999;
                    if (m2.getFailMessage() == null)
                        return -9999;
                    return m1.getFailMessage().compareTo(m2.getFailMessage());
                }
                else
                {
                    if (m1.getFailMessage() == null)
                        return (m2.getFailMessage() == null) ? 0 : -9999;
                    if (m2.getFailMessage() == null)
                        return 9999;
                    return m2.getFailMessage().compareTo(m1.getFailMessage());
                }
            }
            else if (columnIndex == INDEX_FAIL_CODE)
            {
                if (ascending)
                {
                    if (m1.getFailCode() == null)
                        return (m2.getFailCode() == null) ? 0 : 9999;
                    if (m2.getFailCode() == null)
                        return -9999;
                    return m1.getFailCode().compareTo(m2.getFailCode());
                }
                else
                {
                    if (m1.getFailCode() == null)
                        return (m2.getFailCode() == null) ? 0 : -9999;
                    if (m2.getFailCode() == null)
                        return 9999;
                    return m2.getFailCode().compareTo(m1.getFailCode());
                }
            }
            else if (columnIndex == INDEX_HANDLER_OPTIONS)
            {
                if (ascending)
                {
                    if (m1.getHandlerOptions() == null)
                        return (m2.getHandlerOptions() == null) ? 0 : 9999;
                    if (m2.getHandlerOptions() == null)
                        return -9999;
                    return m1.getHandlerOptions().compareTo(m2.getHandlerOptions());
                }
                else
                {
                    if (m1.getHandlerOptions() == null)
                        return (m2.getHandlerOptions() == null) ? 0 : -9999;
                    if (m2.getHandlerOptions() == null)
                        return 9999;
                    return m2.getHandlerOptions().compareTo(m1.getHandlerOptions());
                }
            }
            else if (columnIndex == INDEX_HANDLER)
            {
                if (ascending)
                {
                    if (m1.getHandler() == null)
                        return (m2.getHandler() == null) ? 0 : 9999;
                    if (m2.getHandler() == null)
                        return -9999;
                    return m1.getHandler().compareTo(m2.getHandler());
                }
                else
                {
                    if (m1.getHandler() == null)
                        return (m2.getHandler() == null) ? 0 : -9999;
                    if (m2.getHandler() == null)
                        return 9999;
                    return m2.getHandler().compareTo(m1.getHandler());
                }
            }
            else if (columnIndex == INDEX_VERSION)
            {
                if (ascending)
                {
                    if (m1.getVersion() == null)
                        return (m2.getVersion() == null) ? 0 : 9999;
                    if (m2.getVersion() == null)
                        return -9999;
                    return m1.getVersion().compareTo(m2.getVersion());
                }
                else
                {
                    if (m1.getVersion() == null)
                        return (m2.getVersion() == null) ? 0 : -9999;
                    if (m2.getVersion() == null)
                        return 9999;
                    return m2.getVersion().compareTo(m1.getVersion());
                }
            }
            else if (columnIndex == INDEX_CREATED_BY)
            {
                if (ascending)
                {
                    if (m1.getCreatedBy() == null)
                        return (m2.getCreatedBy() == null) ? 0 : 9999;
                    if (m2.getCreatedBy() == null)
                        return -9999;
                    return m1.getCreatedBy().compareTo(m2.getCreatedBy());
                }
                else
                {
                    if (m1.getCreatedBy() == null)
                        return (m2.getCreatedBy() == null) ? 0 : -9999;
                    if (m2.getCreatedBy() == null)
                        return 9999;
                    return m2.getCreatedBy().compareTo(m1.getCreatedBy());
                }
            }
            else if (columnIndex == INDEX_CREATE_DATE)
            {
                if (ascending)
                {
                    if (m1.getCreateDate() == null)
                        return (m2.getCreateDate() == null) ? 0 : 9999;
                    if (m2.getCreateDate() == null)
                        return -9999;
                    return m1.getCreateDate().compareTo(m2.getCreateDate());
                }
                else
                {
                    if (m1.getCreateDate() == null)
                        return (m2.getCreateDate() == null) ? 0 : -9999;
                    if (m2.getCreateDate() == null)
                        return 9999;
                    return m2.getCreateDate().compareTo(m1.getCreateDate());
                }
            }
            else if (columnIndex == INDEX_UPDATED_BY)
            {
                if (ascending)
                {
                    if (m1.getUpdatedBy() == null)
                        return (m2.getUpdatedBy() == null) ? 0 : 9999;
                    if (m2.getUpdatedBy() == null)
                        return -9999;
                    return m1.getUpdatedBy().compareTo(m2.getUpdatedBy());
                }
                else
                {
                    if (m1.getUpdatedBy() == null)
                        return (m2.getUpdatedBy() == null) ? 0 : -9999;
                    if (m2.getUpdatedBy() == null)
                        return 9999;
                    return m2.getUpdatedBy().compareTo(m1.getUpdatedBy());
                }
            }
            else if (columnIndex ==  INDEX_UPDATE_DATE)
            {
                if (ascending)
                {
                    if (m1.getUpdateDate() == null)
                        return (m2.getUpdateDate() == null) ? 0 : 9999;
                    if (m2.getUpdateDate() == null)
                        return -9999;
                    return m1.getUpdateDate().compareTo(m2.getUpdateDate());
                }
                else
                {
                    if (m1.getUpdateDate() == null)
                        return (m2.getUpdateDate() == null) ? 0 : -9999;
                    if (m2.getUpdateDate() == null)
                        return 9999;
                    return m2.getUpdateDate().compareTo(m1.getUpdateDate());
                }
            }

            // An unrecognised column index makes every pair equal, and because Collections.sort is
            // stable the list keeps its current order.
            return 0;
        }

        /**
         * Two comparators are equal when they sort the same model column in the same direction.
         */
        public boolean equals(Object c) 
        {
            if (!(c instanceof RowComparator))
                return false;

            RowComparator l = (RowComparator)c;

            return (l.columnIndex == columnIndex) &&
                   (l.ascending == ascending);
        }
    }

    public void sort(int col, boolean asc)
    {
        // Translates the view position before sorting, because RowComparator and COLUMN_SORT both
        // work with model indices.
        col = getColumnIndex(col);
        Collections.sort(m_objects, new RowComparator(col, asc));
        // Every column, including those the constructor left at 0, is reset to 1 before the chosen
        // one is marked, so after this call exactly one column holds 2 or 3 and resort reapplies
        // that sort. Example: sort(1, false) with a view of NAME, ENABLED sets COLUMN_SORT[3] to
        // 3.
        for (int i=0; i<COLUMN_SORT.length; i++)
            COLUMN_SORT[i] = 1;
        COLUMN_SORT[col] = (asc) ? 2 : 3;
    }

    /**
     * Reapplies the first column whose state is 2 or 3. i is a model index and is passed straight
     * to the comparator, so it is not translated again as a view position.
     */
    private void resort()
    {
        for (int i=0; i<COLUMN_SORT.length; i++)
        {
            if (COLUMN_SORT[i] > 1)
            {
                // State 2 selects ascending and 3 descending, matching how sort records the
                // direction.
                Collections.sort(m_objects, new RowComparator(i, (COLUMN_SORT[i] == 2)));
                break;
            }
        }
    }

    /**
     * Returns the offset that getDataAt adds to every row argument; it is not checked against the
     * row count.
     */
    public int getSelectedIndex()
    {
        return m_rowIndex;
    }

    public void setSelectedIndex(int index)
    {
        m_rowIndex = index;
    }

    /**
     * Model indices of the eighteen fields, 0 through 17. COLUMN_TYPES, COLUMN_NAMES and
     * COLUMN_SORT are all indexed by them, so adding a field means extending all three arrays and
     * COLUMN_INDEX_MAP in the same order.
     */
    public final static int INDEX_ID                      = 0;
    public final static int INDEX_NAME                    = 1;
    public final static int INDEX_DESCRIPTION             = INDEX_NAME+1;
    public final static int INDEX_ENABLED                 = INDEX_DESCRIPTION+1;
    public final static int INDEX_EVAL_OPTIONS            = INDEX_ENABLED+1;
    public final static int INDEX_EVAL_OPTIONS_MEANING   = INDEX_EVAL_OPTIONS+1;
    public final static int INDEX_AUDIT_OPTIONS           = INDEX_EVAL_OPTIONS_MEANING+1;
    public final static int INDEX_FAIL_OPTIONS            = INDEX_AUDIT_OPTIONS+1;
    public final static int INDEX_FAIL_OPTIONS_MEANING    = INDEX_FAIL_OPTIONS+1;
    public final static int INDEX_FAIL_MESSAGE            = INDEX_FAIL_OPTIONS_MEANING+1;
    public final static int INDEX_FAIL_CODE               = INDEX_FAIL_MESSAGE+1;
    public final static int INDEX_HANDLER_OPTIONS         = INDEX_FAIL_CODE+1;
    public final static int INDEX_HANDLER                 = INDEX_HANDLER_OPTIONS+1;
    public final static int INDEX_VERSION                 = INDEX_HANDLER+1;
    public final static int INDEX_CREATED_BY              = INDEX_VERSION+1;
    public final static int INDEX_CREATE_DATE             = INDEX_CREATED_BY+1;
    public final static int INDEX_UPDATED_BY              = INDEX_CREATE_DATE+1;
    public final static int INDEX_UPDATE_DATE             = INDEX_UPDATED_BY+1;

    /**
     * One type code per model index, returned by getColumnType and read by callers of that method.
     */
    public final static int[] COLUMN_TYPES = 
    {
        1, 
        0, 
        0, 
        109, 
        1, 
        0, 
        0, 
        1, 
        0, 
        0, 
        0, 
        1, 
        0, 
        1, 
        109, 
        2, 
        0, 
        2 
    };

    /**
     * Resource keys in the DataVaultMsg bundle, one per model index; the two meaning columns reuse
     * the keys of their option columns and so get the same header text.
     */
    public final static String[] COLUMN_NAMES = 
    {
        "ID",
        "NAME",
        "DESCRIPTION",
        "STATUS",
        "EVAL_OPTIONS",
        "EVAL_OPTIONS", 
        "AUDIT_OPTIONS",
        "FAIL_OPTIONS",
        "FAIL_OPTIONS", 
        "FAIL_MESSAGE",
        "FAIL_CODE", 
        "HANDLER_OPTIONS",
        "HANDLER", 
        "VERSION",
        "RULES_DEFINED",
        "CREATE_DATE",
        "UPDATED_BY",
        "UPDATE_DATE"
    };

    /**
     * Per-instance sort state for each model index, written by the constructor, sort and
     * setSortedColumn and read by resort and getColumnSortingStatus; despite its constant-style
     * name it changes at run time.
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
        0
    };

    /**
     * Maps ViewColumn names to model indices for the constructor; the static block below fills it
     * when the class loads.
     */
    public final static HashMap COLUMN_INDEX_MAP = new HashMap();

    static
    {
        COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
        COLUMN_INDEX_MAP.put("NAME", new Integer(INDEX_NAME));
        COLUMN_INDEX_MAP.put("DESCRIPTION", new Integer(INDEX_DESCRIPTION));
        COLUMN_INDEX_MAP.put("ENABLED", new Integer(INDEX_ENABLED));
        COLUMN_INDEX_MAP.put("EVAL_OPTIONS", new Integer(INDEX_EVAL_OPTIONS));
        COLUMN_INDEX_MAP.put("EVAL_OPTIONS_MEANING", new Integer(INDEX_EVAL_OPTIONS_MEANING));
        COLUMN_INDEX_MAP.put("AUDIT_OPTIONS", new Integer(INDEX_AUDIT_OPTIONS));
        COLUMN_INDEX_MAP.put("FAIL_OPTIONS", new Integer(INDEX_FAIL_OPTIONS));
        COLUMN_INDEX_MAP.put("FAIL_OPTIONS_MEANING", new Integer(INDEX_FAIL_OPTIONS_MEANING));
        COLUMN_INDEX_MAP.put("FAIL_MESSAGE", new Integer(INDEX_FAIL_MESSAGE));
        COLUMN_INDEX_MAP.put("FAIL_CODE", new Integer(INDEX_FAIL_CODE));
        COLUMN_INDEX_MAP.put("HANDLER_OPTIONS", new Integer(INDEX_HANDLER_OPTIONS));
        COLUMN_INDEX_MAP.put("HANDLER", new Integer(INDEX_HANDLER));
        COLUMN_INDEX_MAP.put("VERSION", new Integer(INDEX_VERSION));
        COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
        COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
        COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
        COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));
    }
}
