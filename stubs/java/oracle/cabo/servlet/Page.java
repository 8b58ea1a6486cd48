// Stand-in for the web framework's Page: a page name with string properties.
package oracle.cabo.servlet;

import java.util.Dictionary;
import java.util.Hashtable;

public class Page {

    private final String m_name;
    private final Hashtable<String, String> m_properties = new Hashtable<>();

    public Page(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public Dictionary getProperties() {
        return m_properties;
    }

    public String getProperty(String key) {
        return m_properties.get(key);
    }

    public void setProperty(String key, String value) {
        m_properties.put(key, value);
    }
}
