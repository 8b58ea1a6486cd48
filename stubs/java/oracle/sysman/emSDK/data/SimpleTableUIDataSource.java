// Stand-in for the web framework's SimpleTableUIDataSource: one page of a two-D source for a table
// view. Paging moves the two-D source's selected index, so getDataAt(row, col) with a row relative
// to the page reads the right row.
package oracle.sysman.emSDK.data;

import java.io.Serializable;

public class SimpleTableUIDataSource implements Serializable {

    /** 0-based index of the first row on the current page. */
    protected int indexOfFirstVisibleRow;

    private AbstractTwoDDataSource m_source;
    private String m_showAll = "no";
    private int m_blockSize = 25;

    public SimpleTableUIDataSource() {
    }

    public SimpleTableUIDataSource(AbstractTwoDDataSource source) {
        m_source = source;
    }

    public AbstractTwoDDataSource getTwoDDataSource() {
        return m_source;
    }

    /** Row relative to the current page; the two-D source adds the offset. */
    public Object getDataAt(int row, int col) {
        return getTwoDDataSource().getDataAt(row, col);
    }

    public void setIndexOfFirstVisibleRow(int index) {
        indexOfFirstVisibleRow = index;
        if (m_source != null) {
            m_source.setSelectedIndex(index);
        }
    }

    public int getIndexOfFirstVisibleRow() {
        return indexOfFirstVisibleRow;
    }

    /** "yes" shows all rows, "no" one block per page. */
    public void setShowAll(String showAll) {
        m_showAll = showAll;
    }

    public String getShowAll() {
        return m_showAll;
    }

    public int getBlockSize() {
        return m_blockSize;
    }

    public void setBlockSize(int blockSize) {
        m_blockSize = blockSize;
    }

    /** Total rows of the two-D source. */
    public int getRowCount() {
        return m_source == null ? 0 : m_source.getRowCount();
    }

    /** Rows on the current page. */
    public int getVisibleRowCount() {
        int rest = Math.max(0, getRowCount() - indexOfFirstVisibleRow);
        return "yes".equals(m_showAll) ? rest : Math.min(m_blockSize, rest);
    }

    public int getColumnCount() {
        return m_source == null ? 0 : m_source.getColumnCount();
    }

    public String[] getColumnNames() {
        return m_source == null ? new String[0] : m_source.getColumnNames();
    }

    public int getColumnType(int col) {
        return m_source.getColumnType(col);
    }

    public int getColumnSortingStatus(int col) {
        return m_source.getColumnSortingStatus(col);
    }
}
