// Stand-in for the web framework's SimpleTableUIDataSource: one page of a two-D source for a table
// view. Paging moves the two-D source's selected index, so getDataAt(row, col) with a row relative
// to the page reads the right row.
package oracle.sysman.emSDK.data;

import java.io.Serializable;

public class SimpleTableUIDataSource implements Serializable {

    /** 0-based index of the first row on the current page. */
    protected int indexOfFirstVisibleRow;

    private AbstractTwoDDataSource m_source;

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

    /** Accepted and not used: the views page by the block size of the two-D source. */
    public void setShowAll(String showAll) {
    }
}
