// Stand-in for the web framework's AbstractTwoDDataSource: a table of rows and columns. getDataAt
// rows are relative to the selected index (the paging offset). The defaults below are what a source
// without sorting or headers answers; getLocale never returns null.
package oracle.sysman.emSDK.data;

import java.io.Serializable;
import java.util.Locale;

public abstract class AbstractTwoDDataSource implements Serializable {

    private int m_selectedIndex;
    private Locale m_locale;

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract Object getDataAt(int row, int col);

    public abstract void setDataAt(int row, int col, Object value);

    /** 0 text, 1 number, 2 date, 109 markup. */
    public int getColumnType(int col) {
        return 0;
    }

    public String[] getColumnNames() {
        return new String[getColumnCount()];
    }

    /** 0 not sortable, 1 sortable and unsorted, 2 ascending, 3 descending. */
    public int getColumnSortingStatus(int col) {
        return 0;
    }

    /** Marks a column as sorted; a source without sorting has nothing to mark. */
    public void setSortedColumn(int col) {
    }

    /** Sorts the rows; a source without sorting keeps its order. */
    public void sort(int col, boolean ascending) {
    }

    public boolean isReadOnly(int row, int col) {
        return true;
    }

    public int getSelectedIndex() {
        return m_selectedIndex;
    }

    public void setSelectedIndex(int index) {
        m_selectedIndex = index;
    }

    public Locale getLocale() {
        return m_locale != null ? m_locale : Locale.getDefault();
    }

    public void setLocale(Locale locale) {
        m_locale = locale;
    }
}
