// Stand-in for the web framework's GenDataObjectList: an ordered list of DataObjects (tree nodes,
// column headers and formats of the report tree).
package oracle.sysman.db.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.cabo.ui.data.DataObject;

public class GenDataObjectList implements Serializable {

    private final List<DataObject> m_items = new ArrayList<>();

    public GenDataObjectList() {
    }

    /** The flag has no meaning here. */
    public GenDataObjectList(boolean flag) {
    }

    public void addItem(DataObject item) {
        m_items.add(item);
    }

    public int getLength() {
        return m_items.size();
    }

    public DataObject getItem(int index) {
        return m_items.get(index);
    }
}
