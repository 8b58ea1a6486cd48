/*
 * Wraps a HashMap as a UI DataObject; selectValue ignores the rendering context and returns the
 * value stored by put, or null.
 */
package oracle.security.datval.util;

import java.util.HashMap;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class HashDataObject implements DataObject {
  private HashMap m_map = new HashMap();
  public Object put(Object key, Object value) { return m_map.put(key,value); }
  public Object get(Object key) { return m_map.get(key); }
  public Object selectValue(RenderingContext context, Object key) { return m_map.get(key); }
}
