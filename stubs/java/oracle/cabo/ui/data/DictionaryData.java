// Stand-in for the web framework's DictionaryData: a DataObject backed by a map.
package oracle.cabo.ui.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import oracle.cabo.ui.RenderingContext;

public class DictionaryData implements DataObject, Serializable {

    private final Map<Object, Object> m_values = new HashMap<>();

    public DictionaryData() {
    }

    public void put(Object key, Object value) {
        m_values.put(key, value);
    }

    public Object selectValue(RenderingContext ctx, Object key) {
        return m_values.get(key);
    }
}
