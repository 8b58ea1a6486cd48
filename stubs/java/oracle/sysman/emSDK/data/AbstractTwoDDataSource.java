// Stand-in for the web framework's AbstractTwoDDataSource: a table of rows and columns. getDataAt
// rows are relative to the selected index (the paging offset). The defaults below are what a source
// without sorting or headers answers; getLocale never returns null.
package oracle.sysman.emSDK.data;

import java.io.Serializable;
import java.util.Locale;

public abstract class AbstractTwoDDataSource implements Serializable {

    private Locale m_locale;

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract Object getDataAt(int row, int col);

    public String[] getColumnNames() {
        return new String[getColumnCount()];
    }

    /** 0 not sortable, 1 sortable and unsorted, 2 ascending, 3 descending. */
    public int getColumnSortingStatus(int col) {
        return 0;
    }

    /** Sorts the rows; a source without sorting keeps its order. */
    public void sort(int col, boolean ascending) {
    }

    /** The paging offset; each source that pages keeps its own. */
    public void setSelectedIndex(int index) {
    }

    public Locale getLocale() {
        return m_locale != null ? m_locale : Locale.getDefault();
    }

    public void setLocale(Locale locale) {
        m_locale = locale;
    }
}
