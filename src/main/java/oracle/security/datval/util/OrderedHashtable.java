/*
 * Maps keys to values while keeping first-insertion order, using two parallel Vectors in which
 * index i of keys_ pairs with index i of values_. Lookups scan keys_ using equals, so they take
 * linear time.
 */
package oracle.security.datval.util;

import java.util.Enumeration;
import java.util.Vector;

public class OrderedHashtable {
  private Vector keys_ = new Vector();
  private Vector values_ = new Vector();
  /**
   * Replacing an existing key keeps its original position, e.g. putting a, b, then a again leaves
   * the keys in order a, b.
   */
  public void put(Object key, Object value) {
    int pos = keys_.indexOf(key);
    if(pos >= 0) {
      values_.remove(pos);
      values_.insertElementAt(value, pos);
    } else {
      keys_.addElement(key);
      values_.addElement(value);
    }
  }
  public Object get(Object key) {
    int pos = keys_.indexOf(key);
    Object val = null;
    if(pos >= 0) val = values_.elementAt(pos);
    return(val);
  }

  public Enumeration elements() {
    return(values_.elements());
  }
  /**
   * Returns the internal vector itself, so changes to it alter the table and can break the pairing
   * with values_.
   */
  public Vector getKeyVector() {
    return(keys_);
  }
  public Enumeration keys() {
    return(keys_.elements());
  }
  public int size() {
    return(keys_.size());
  }
  /**
   * A null key or value makes the loop throw, and the method then returns an error text instead.
   */
  public String toString() {
    String rc = null;

    try {
      StringBuffer rcBuf = new StringBuffer();
      int len = this.size();

      rcBuf.append("[");
      for(int x=0; x<len; x++) {
        if(x > 0) rcBuf.append(",");
        rcBuf.append("[");
        rcBuf.append(keys_.elementAt(x).toString());
        rcBuf.append(",");
        rcBuf.append(values_.elementAt(x).toString());
        rcBuf.append("]");
      }

      rcBuf.append("]");
      rc = rcBuf.toString();
    } catch(Exception ex) {
      rc = "OrderedHashtable.toString(),exception" + ex;
    }

    return(rc);
  }
}
