/*
 * Adapts a list of CommandRuleView rows into a read-only two-dimensional table with thirteen real
 * columns, fixed by the INDEX_ constants and the parallel COLUMN_TYPES and COLUMN_NAMES arrays. An
 * optional list of ViewColumn objects picks which real columns are shown and in what order.
 * getColumnIndex turns display column numbers into real indexes before cell, type, name and sort
 * lookups. Sorting goes through the inner RowComparator, and the per-instance COLUMN_SORT array
 * remembers which real column was sorted and in which direction, so setObjects can reapply that
 * order to a new row list through resort. getDataAt reads rows relative to the offset kept by
 * setSelectedIndex.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.CommandRuleView;

/**
 *  This class encapsulates the information for all the command rule view objects in the table.
 *
 *
 */
public class CommandRuleViewDataSource extends BaseDataSource
{
    // -------------------------------------------------------
    // constructors
    // -------------------------------------------------------

    private int m_rowIndex = 0;
    /**
     * Number of display columns. It stays 13, one per real column, when no view list is given;
     * otherwise the constructor sets it to the view list's size.
     */
    private int m_viewCount = 13;

    private ArrayList m_viewColumnList = null;
    /**
     * Rows as CommandRuleView objects. This is the same list object the caller passed in, and sort
     * and resort reorder it in place, so the caller sees the new order too.
     */
    private ArrayList m_objects = null;

    /**
     * True when the constructor received a non-null view list; it decides whether display column
     * numbers are remapped.
     */
    private boolean m_hasViewList = false;
    /**
     * For each display position, the real column index shown there. It is built only when a view
     * list exists and stays null otherwise, so only the view-list branch of getColumnIndex reads
     * it.
     */
    private int[] m_viewListIndex = null;

    //
    // This will be an ArrayList of CommandRuleView objects
    //

    public CommandRuleViewDataSource(ArrayList objects, ArrayList list)
    {
        // The row list may be null; getRowCount then reports zero rows.
        m_objects = objects;
        m_viewColumnList = list;

        //
        // Initialize the view column list. If it is null then all of the columns
        // in the table will be in use. Otherwise use the view list to initialize
        // the real index of the columns
        //

        m_hasViewList = (list != null);

        // Example: a view list naming COMMAND and OBJECT_NAME gives m_viewCount 2 and
        // m_viewListIndex {2, 6}, so display column 1 reads real column 6.
        if (m_hasViewList == true)
        {
            m_viewCount = list.size();
            m_viewListIndex = new int[m_viewCount];

            for (int i = 0; i < m_viewCount; i++)
            {
                // Every element of the view list must be a ViewColumn; any other object fails this
                // cast with ClassCastException.
                ViewColumn col = (ViewColumn)
                    list.get(i);

                // The lookup is by exact string, so a view column name must match a
                // COLUMN_INDEX_MAP key character for character. A
                // name with no key gives null here and the next line throws NullPointerException.
                Integer index = (Integer) COLUMN_INDEX_MAP.get(col.getName());

                m_viewListIndex[i] = index.intValue();

                //
                // Make sure that all of the columns are marked as un-sorted
                //

                if (col.isSortable() == true)
                {
                    // Only sortable view columns get status 1 (un-sorted); the rest keep 0, which
                    // resort does not treat as sorted.
                    COLUMN_SORT[m_viewListIndex[i]] = 1;
                }
            }
        }
    }

    /**
     * Replaces the rows, then reorders them by the column currently marked as sorted, so a reload
     * keeps the order last chosen. If no column is marked, the new list keeps the order it was
     * given.
     */
    public void setObjects(ArrayList objects)
    {
        m_objects = objects;

        // We have to resort the data because the user may have previously
        // modified the data sort order

        resort();
    }

    public ArrayList getObjects()
    {
        return (m_objects);
    }

    // -------------------------------------------------------
    // public interface - 2D Data Source
    // -------------------------------------------------------
    /**
     *  Returns the column count for the table.
     *
     *  @return   The column count.
     *
     */
    public int getColumnCount()
    {
        // Counts display columns, not real ones. With a view list of two names this is 2, although
        // 13 real columns exist.
        return (m_viewCount);
    }

    /**
     * Maps a display column to a real column index. With a view list, col must be below the view
     * list's size or the array access throws. Without one, the number already is the real index.
     */
    private int getColumnIndex(int col)
    {
        if (m_hasViewList == true)
        {
            return (m_viewListIndex[col]);
        }

        else
        {
            return (col);
        }
    }

    public int getColumnType(int col)
    {
        // The type comes from COLUMN_TYPES at the real index, so with a view list, display column
        // 0 can report the type of any real column.
        return (COLUMN_TYPES[getColumnIndex(col)]);
    }

    public String[] getColumnNames()
    {
        if (m_hasViewList == true)
        {
            // COLUMN_NAMES entries serve as keys into the DataVaultMsg bundle for this source's
            // locale. A key missing from the bundle makes getString throw
            // MissingResourceException.
            ResourceBundle ui = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());

            // Not all UI components use certain columns, but all columns are used to sort
            // each component and they expect the columns names to always be the default
            // set order, but only the columns that are being displayed should have names.

            String[] names = new String[ COLUMN_NAMES.length ];

            // Only the first m_viewCount slots are filled, in display order, and the rest of the
            // 13-slot array stays null. Example: with view columns COMMAND and OBJECT_NAME,
            // names[0] and names[1] hold those two localized labels and names[2] through names[12]
            // are null.
            for (int i = 0; i < m_viewCount; i++)
            {
                int col = getColumnIndex(i);

                // An empty key yields an empty name without a bundle lookup.
                if (COLUMN_NAMES[col].equals("") == true)
                {
                    names[i] = "";
                }

                else
                {
                    names[i] = ui.getString(COLUMN_NAMES[col]);
                }
            }

            return (names);
        }

        else
        {
            // Without a view list the display order is the real order, so the full default name
            // array lines up with the display columns.
            return (getDefaultColumnNames());
        }
    }

    /**
     * Builds all 13 localized names in real column order, whatever view list is in use.
     */
    public String[] getDefaultColumnNames()
    {
        ResourceBundle ui = ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());

        String[] names = new String[ COLUMN_NAMES.length ];

        for (int i = 0; i < COLUMN_NAMES.length; i++)
        {
            if (COLUMN_NAMES[i].equals("") == true)
            {
                names[i] = "";
            }

            else
            {
                names[i] = ui.getString(COLUMN_NAMES[i]);
            }
        }

        return (names);
    }

    public void setSortedColumn(int col)
    {
        // Marks the column as sorted ascending but neither reorders the rows nor clears other
        // columns' marks. resort later applies the lowest real index holding 2 or 3, which need
        // not be this column.
        COLUMN_SORT[getColumnIndex(col)] = 2;
    }

    public int getColumnSortingStatus(int col)
    {
        // Both branches give the same value, because getColumnIndex returns col unchanged when no
        // view list exists. A column that is not sortable in the view list and has never been
        // through sort still reports 0.
        if (m_hasViewList == true)
        {
            return (COLUMN_SORT[getColumnIndex(col)]);
        }

        else
        {
            return (COLUMN_SORT[col]);
        }
    }

    // -------------------------------------------------------
    // public interface - Model
    // -------------------------------------------------------

    public int getRowCount()
    {
        // A null row list counts as no rows.
        if (m_objects == null)
        {
            return (0);
        }

        return (m_objects.size());
    }

    public Object getDataAt(int row, int col)
    {
	// Row numbers are relative to the selected index: with selected index 20, row 3 reads list
	// element 23. If the sum reaches the list size, get throws IndexOutOfBoundsException.
	int rowIdx = getSelectedIndex() + row;

        CommandRuleView crv = (CommandRuleView) m_objects.get(rowIdx);

        // From here on, col is a real column index and is matched against the INDEX_ constants.
        col = getColumnIndex(col);

        if (col == INDEX_ID)
        {
            return (crv.getId());
        }

        else if (col == INDEX_CODE_ID)
        {
            return (crv.getCodeId());
        }

        else if (col == INDEX_COMMAND)
        {
            return (crv.getCommand());
        }

        else if (col == INDEX_RULE_SET_ID)
        {
            return (crv.getRuleSetId());
        }

        else if (col == INDEX_RULE_SET_NAME)
        {
            return (crv.getRuleSetName());
        }

        else if (col == INDEX_OBJECT_OWNER)
        {
            return (crv.getObjectOwner());
        }

        else if (col == INDEX_OBJECT_NAME)
        {
            return (crv.getObjectName());
        }

        else if (col == INDEX_ENABLED)
        {
            // The enabled value goes through the inherited getStatusImage rather than being
            // returned raw.
            return ( getStatusImage(crv.getEnabled()) );
        }

        else if (col == INDEX_VERSION)
        {
            return (crv.getVersion());
        }

        else if (col == INDEX_CREATED_BY)
        {
            return (crv.getCreatedBy());
        }

        else if (col == INDEX_CREATE_DATE)
        {
            return (crv.getCreateDate());
        }

        else if (col == INDEX_UPDATED_BY)
        {
            return (crv.getUpdatedBy());
        }

        else if (col == INDEX_UPDATE_DATE)
        {
            return (crv.getUpdateDate());
        }

        // A real index that matches none of the thirteen branches yields null.
        return (null);
    }

    public void setDataAt(int row, int col, Object obj)
    {
        // Replaces the whole row object at list position row. col is ignored, and no
        // selected-index offset is added, unlike in getDataAt.
        m_objects.set(row, obj);
    }

    public boolean isReadOnly(int row, int col)
    {
        // Every cell reports read-only, whatever the row and column.
        return (true);
    }

    /**
     * Row data comparator.
     *            -9999  the element on the left<the element of the right
     *            9999  the element on the left>the element of the right
     *            The opposite of the above is for reverse sorting.
     *
     */
    class RowComparator
        implements Comparator
    {
        /**
         * A real column index, not a display position; sort translates the display position before
         * building the comparator.
         */
        private int columnIndex;
        /**
         * True puts smaller values first; false swaps the operands of compareTo.
         */
        private boolean ascending;

        /**
         * Row data comparator's contructor.
         * @param column_index : sorted index of columns.
         * @param ascending : true for ascending sort, false for descending sort.
         */
        public RowComparator(int column_index, boolean ascending)
        {
            this.columnIndex = column_index;
            this.ascending = ascending;
        }

        /**
         * Comparator interface.
         * @param o1 : left element for comparison.
         * @param o2 : right element for comparison.
         * @return  Return an integer value such as -9999,9999 to compare the elements.
         */
        public int compare(Object o1, Object o2)
        {
            // Both arguments must be CommandRuleView objects. Each branch compares one field, and
            // the field type's own compareTo orders two non-null values.
            CommandRuleView data1 = (CommandRuleView) o1;
            CommandRuleView data2 = (CommandRuleView) o2;

            if (columnIndex == INDEX_ID)
            {
                if (ascending == true)
                {
                    // In ascending order a null field is "greater", so it sinks to the end; two
                    // null fields compare as equal.
                    if (data1.getId() == null)
                    {
                        return ((data2.getId() == null) ? 0 : 9999);
                    }

                    if (data2.getId() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getId().compareTo(data2.getId()));
                }

                else
                {
                    // Descending mirrors ascending, so nulls compare as smaller and move to the
                    // front. Example: ids 5, null, 2 sort to null, 5, 2 here and to 2, 5, null
                    // when ascending.
                    if (data1.getId() == null)
                    {
                        return ((data2.getId() == null) ? 0 : -9999);
                    }

                    if (data2.getId() == null)
                    {
                        return (9999);
                    }

                    return (data2.getId().compareTo(data1.getId()));
                }
            }

            else if (columnIndex == INDEX_CODE_ID)
            {
                if (ascending == true)
                {
                    if (data1.getCodeId() == null)
                    {
                        return ((data2.getCodeId() == null) ? 0 : 9999);
                    }

                    if (data2.getCodeId() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getCodeId().compareTo(data2.getCodeId()));
                }

                else
                {
                    if (data1.getCodeId() == null)
                    {
                        return ((data2.getCodeId() == null) ? 0 : -9999);
                    }

                    if (data2.getCodeId() == null)
                    {
                        return (9999);
                    }

                    return (data2.getCodeId().compareTo(data1.getCodeId()));
                }
            }

            else if (columnIndex == INDEX_COMMAND)
            {
                if (ascending == true)
                {
                    if (data1.getCommand() == null)
                    {
                        return ((data2.getCommand() == null) ? 0 : 9999);
                    }

                    if (data2.getCommand() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getCommand().compareTo(data2.getCommand()));
                }

                else
                {
                    if (data1.getCommand() == null)
                    {
                        return ((data2.getCommand() == null) ? 0 : -9999);
                    }

                    if (data2.getCommand() == null)
                    {
                        return (9999);
                    }

                    return (data2.getCommand().compareTo(data1.getCommand()));
                }
            }

            else if (columnIndex == INDEX_RULE_SET_ID)
            {
                if (ascending == true)
                {
                    if (data1.getRuleSetId() == null)
                    {
                        return ((data2.getRuleSetId() == null) ? 0 : 9999);
                    }

                    if (data2.getRuleSetId() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getRuleSetId().compareTo(data2.getRuleSetId()));
                }

                else
                {
                    if (data1.getRuleSetId() == null)
                    {
                        return ((data2.getRuleSetId() == null) ? 0 : -9999);
                    }

                    if (data2.getRuleSetId() == null)
                    {
                        return (9999);
                    }

                    return (data2.getRuleSetId().compareTo(data1.getRuleSetId()));
                }
            }

            else if (columnIndex == INDEX_RULE_SET_NAME)
            {
                if (ascending == true)
                {
                    if (data1.getRuleSetName() == null)
                    {
                        return ((data2.getRuleSetName() == null) ? 0 : 9999);
                    }

                    if (data2.getRuleSetName() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getRuleSetName().compareTo(data2.getRuleSetName()));
                }

                else
                {
                    if (data1.getRuleSetName() == null)
                    {
                        return ((data2.getRuleSetName() == null) ? 0 : -9999);
                    }

                    if (data2.getRuleSetName() == null)
                    {
                        return (9999);
                    }

                    return (data2.getRuleSetName().compareTo(data1.getRuleSetName()));
                }
            }

            else if (columnIndex == INDEX_OBJECT_OWNER)
            {
                if (ascending == true)
                {
                    if (data1.getObjectOwner() == null)
                    {
                        return ((data2.getObjectOwner() == null) ? 0 : 9999);
                    }

                    if (data2.getObjectOwner() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getObjectOwner().compareTo(data2.getObjectOwner()));
                }

                else
                {
                    if (data1.getObjectOwner() == null)
                    {
                        return ((data2.getObjectOwner() == null) ? 0 : -9999);
                    }

                    if (data2.getObjectOwner() == null)
                    {
                        return (9999);
                    }

                    return (data2.getObjectOwner().compareTo(data1.getObjectOwner()));
                }
            }

            else if (columnIndex == INDEX_OBJECT_NAME)
            {
                if (ascending == true)
                {
                    if (data1.getObjectName() == null)
                    {
                        return ((data2.getObjectName() == null) ? 0 : 9999);
                    }

                    if (data2.getObjectName() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getObjectName().compareTo(data2.getObjectName()));
                }

                else
                {
                    if (data1.getObjectName() == null)
                    {
                        return ((data2.getObjectName() == null) ? 0 : -9999);
                    }

                    if (data2.getObjectName() == null)
                    {
                        return (9999);
                    }

                    return (data2.getObjectName().compareTo(data1.getObjectName()));
                }
            }

            else if (columnIndex == INDEX_ENABLED)
            {
                if (ascending == true)
                {
                    if (data1.getEnabled() == null)
                    {
                        return ((data2.getEnabled() == null) ? 0 : 9999);
                    }

                    if (data2.getEnabled() == null)
                    {
                        return (-9999);
                    }

                    // The enabled column is ordered by its raw value, not by the image getDataAt
                    // returns for it.
                    return (data1.getEnabled().compareTo(data2.getEnabled()));
                }

                else
                {
                    if (data1.getEnabled() == null)
                    {
                        return ((data2.getEnabled() == null) ? 0 : -9999);
                    }

                    if (data2.getEnabled() == null)
                    {
                        return (9999);
                    }

                    return (data2.getEnabled().compareTo(data1.getEnabled()));
                }
            }

            else if (columnIndex == INDEX_VERSION)
            {
                if (ascending == true)
                {
                    if (data1.getVersion() == null)
                    {
                        return ((data2.getVersion() == null) ? 0 : 9999);
                    }

                    if (data2.getVersion() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getVersion().compareTo(data2.getVersion()));
                }

                else
                {
                    if (data1.getVersion() == null)
                    {
                        return ((data2.getVersion() == null) ? 0 : -9999);
                    }

                    if (data2.getVersion() == null)
                    {
                        return (9999);
                    }

                    return (data2.getVersion().compareTo(data1.getVersion()));
                }
            }

            else if (columnIndex == INDEX_CREATED_BY)
            {
                if (ascending == true)
                {
                    if (data1.getCreatedBy() == null)
                    {
                        return ((data2.getCreatedBy() == null) ? 0 : 9999);
                    }

                    if (data2.getCreatedBy() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getCreatedBy().compareTo(data2.getCreatedBy()));
                }

                else
                {
                    if (data1.getCreatedBy() == null)
                    {
                        return ((data2.getCreatedBy() == null) ? 0 : -9999);
                    }

                    if (data2.getCreatedBy() == null)
                    {
                        return (9999);
                    }

                    return (data2.getCreatedBy().compareTo(data1.getCreatedBy()));
                }
            }

            else if (columnIndex == INDEX_CREATE_DATE)
            {
                if (ascending == true)
                {
                    if (data1.getCreateDate() == null)
                    {
                        return ((data2.getCreateDate() == null) ? 0 : 9999);
                    }

                    if (data2.getCreateDate() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getCreateDate().compareTo(data2.getCreateDate()));
                }

                else
                {
                    if (data1.getCreateDate() == null)
                    {
                        return ((data2.getCreateDate() == null) ? 0 : -9999);
                    }

                    if (data2.getCreateDate() == null)
                    {
                        return (9999);
                    }

                    return (data2.getCreateDate().compareTo(data1.getCreateDate()));
                }
            }

            else if (columnIndex == INDEX_UPDATED_BY)
            {
                if (ascending == true)
                {
                    if (data1.getUpdatedBy() == null)
                    {
                        return ((data2.getUpdatedBy() == null) ? 0 : 9999);
                    }

                    if (data2.getUpdatedBy() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getUpdatedBy().compareTo(data2.getUpdatedBy()));
                }

                else
                {
                    if (data1.getUpdatedBy() == null)
                    {
                        return ((data2.getUpdatedBy() == null) ? 0 : -9999);
                    }

                    if (data2.getUpdatedBy() == null)
                    {
                        return (9999);
                    }

                    return (data2.getUpdatedBy().compareTo(data1.getUpdatedBy()));
                }
            }

            else if (columnIndex == INDEX_UPDATE_DATE)
            {
                if (ascending == true)
                {
                    if (data1.getUpdateDate() == null)
                    {
                        return ((data2.getUpdateDate() == null) ? 0 : 9999);
                    }

                    if (data2.getUpdateDate() == null)
                    {
                        return (-9999);
                    }

                    return (data1.getUpdateDate().compareTo(data2.getUpdateDate()));
                }

                else
                {
                    if (data1.getUpdateDate() == null)
                    {
                        return ((data2.getUpdateDate() == null) ? 0 : -9999);
                    }

                    if (data2.getUpdateDate() == null)
                    {
                        return (9999);
                    }

                    return (data2.getUpdateDate().compareTo(data1.getUpdateDate()));
                }
            }

            // A column index that matches no branch makes every pair equal. Collections.sort is
            // stable, so the rows then keep their current order.
            return (0);
        }

        /**
         * Two comparators are equal when they sort the same real column in the same direction.
         */
        public boolean equals(Object obj)
        {
            if ( (obj instanceof RowComparator) == false)
            {
                return (false);
            }

            RowComparator objx = (RowComparator) obj;

            return (objx.columnIndex == this.columnIndex && objx.ascending == this.ascending);
        }
    }

   /**
     * Sort data in the table model.
     * @param col : index of columns.
     * @param ascending : true for ascending sort, false for descending sort.
     */
    public void sort(int col, boolean ascending)
    {
        // Translates the display column first, so the comparator and the COLUMN_SORT mark both use
        // the real index. Example: with view columns COMMAND and OBJECT_NAME, sort(1, false) sorts
        // on real column 6 descending and ends with COLUMN_SORT[6] equal to 3 and every other
        // entry equal to 1.
        col = getColumnIndex(col);

        // Reorders the row list in place; a null row list makes this throw NullPointerException.
        Collections.sort(m_objects, new RowComparator(col, ascending));

        //
        // Mark a specific column as sorted
        //

        // First mark all of the columns as un-sorted.

        for (int i = 0; i < COLUMN_SORT.length; i++)
        {
            // This also turns 0 entries into 1, so after any sort every column except the chosen
            // one reports un-sorted, whether it is sortable or not.
            COLUMN_SORT[i] = 1;

        }

        // Reset the sorting status of the processed column

        COLUMN_SORT[col] = ascending == true ? 2 : 3;
    }

    /**
     *  This is used to rebuild the sorting on the data source following
     *  something that might have changed it.
     *
     */
    private void resort()
    {
        // Reapplies the first column whose status is 2 or 3.
        for (int i = 0; i < COLUMN_SORT.length; i++)
        {
            // Right after sort exactly one entry holds 2 or 3, so this repeats the last sort. A
            // later setSortedColumn call can put a lower index first, and that column then wins.
            if (COLUMN_SORT[i] == 2 || COLUMN_SORT[i] == 3)
            {
                // Here i is a real column index, so the comparator takes it directly.
                Collections.sort(m_objects, new RowComparator(i, COLUMN_SORT[i] == 2));

                return;
            }
        }
    }

    public int getSelectedIndex()
    {
        // The offset that getDataAt adds to every row number; it starts at 0.
        return m_rowIndex;
    }

    public void setSelectedIndex(int i)
    {
        // No range check is made here; an offset that pushes row plus offset past the list makes
        // getDataAt throw.
        m_rowIndex = i;
    }

    // -------------------------------------------------------
    // Globals
    // -------------------------------------------------------

    // Indexes into the columns that the members of this bean represent.
    // Note that these arrays appear to be linear, but they are parallel
    // to each other, and the values of the objects being accessed.

    public static final int INDEX_ID = 0;
    public static final int INDEX_CODE_ID = 1;
    public static final int INDEX_COMMAND = 2;
    public static final int INDEX_RULE_SET_ID = 3;
    public static final int INDEX_RULE_SET_NAME = 4;
    public static final int INDEX_OBJECT_OWNER = 5;
    public static final int INDEX_OBJECT_NAME = 6;
    public static final int INDEX_ENABLED = 7;
    public static final int INDEX_VERSION = 8;
    public static final int INDEX_CREATED_BY = 9;
    public static final int INDEX_CREATE_DATE = 10;
    public static final int INDEX_UPDATED_BY = 11;
    /**
     * The highest index, 12, bounds every per-column array: COLUMN_TYPES, COLUMN_NAMES and
     * COLUMN_SORT each hold 13 entries.
     */
    public static final int INDEX_UPDATE_DATE = 12;

    /**
     * One type code per real column in INDEX_ order. getColumnType reads it through the display
     * mapping.
     */
    public static final int COLUMN_TYPES[] =
    {
        1,      // ID
        1,      // CODE_ID
        0,      // COMMAND
        1,      // RULE_SET_ID
        0,      // RULE_SET_NAME
        0,      // OBJECT_OWNER
        0,      // OBJECT_NAME
        109,    // ENABLED
        1,      // VERSION
        0,      // CREATED_BY
        2,      // CREATE_DATE
        0,      // UPDATED_BY
        2       // UPDATE_DATE
    };

    /**
     * Resource-bundle keys for the column labels in INDEX_ order, used by getColumnNames and
     * getDefaultColumnNames.
     */
    public static final String COLUMN_NAMES[] = {
        "ID",                       // INDEX_ID
        "CODE_ID",                  // INDEX_CODE_ID
        "COMMAND",                  // INDEX_COMMAND
        "RULE_SET_ID",	            // INDEX_RULE_SET_ID
        "RULE_SET_NAME",            // INDEX_RULE_SET_NAME
        "OBJECT_OWNER",	            // INDEX_OBJECT_OWNER
        "OBJECT_NAME",              // INDEX_OBJECT_NAME
        "STATUS",                   // INDEX_ENABLED
        "VERSION",                  // INDEX_VERSION
        "CREATED_BY",               // INDEX_CREATED_BY
        "CREATE_DATE",              // INDEX_CREATE_DATE
        "UPDATED_BY",               // INDEX_UPDATED_BY
        "UPDATE_DATE"               // INDEX_UPDATE_DATE
    };

    // Sorting status per column: 1 un-sorted, 2 sorted ascending, 3 sorted descending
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
        0
    };

    //
    // Some statics used for ViewColumns
    //

    public static final HashMap COLUMN_INDEX_MAP = new HashMap();

    /**
     * Fills the name-to-index map once, when the class loads. Every view column name given to the
     * constructor must be one of these 13 keys.
     */
    static
    {
        COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
        COLUMN_INDEX_MAP.put("CODE_ID", new Integer(INDEX_CODE_ID));
        COLUMN_INDEX_MAP.put("COMMAND", new Integer(INDEX_COMMAND));
        COLUMN_INDEX_MAP.put("RULE_SET_ID", new Integer(INDEX_RULE_SET_ID));
        COLUMN_INDEX_MAP.put("RULE_SET_NAME", new Integer(INDEX_RULE_SET_NAME));
        COLUMN_INDEX_MAP.put("OBJECT_OWNER", new Integer(INDEX_OBJECT_OWNER));
        COLUMN_INDEX_MAP.put("OBJECT_NAME", new Integer(INDEX_OBJECT_NAME));
        // The enabled column is keyed ENABLED here, whereas its label key in COLUMN_NAMES is
        // STATUS; a view list must use ENABLED.
        COLUMN_INDEX_MAP.put("ENABLED", new Integer(INDEX_ENABLED));
        COLUMN_INDEX_MAP.put("VERSION", new Integer(INDEX_VERSION));
        COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
        COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
        COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
        COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));
    }
}
