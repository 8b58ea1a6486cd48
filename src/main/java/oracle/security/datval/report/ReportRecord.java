/*
 * Holds one report row as a key-to-value map. put and get fill and read the map, and the
 * DataObject selectValue exposes the same map to rendering code.
 */
package oracle.security.datval.report;

import java.util.HashMap;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class ReportRecord implements DataObject {
  private HashMap map_ = new HashMap();

  public ReportRecord() {
  }

  public int getSize() {
    return map_.size();
  }

  /**
   * Prints every key it is asked for to stderr, then returns the mapped value, or null for an
   * unknown key or when setMap_ was given null.
   */
  public Object selectValue(RenderingContext rc, Object key) {
    if (map_ == null) {
      return null;
    }
    System.err.println("selectValue:"+key);

    return map_.get(key);
  }

  public void put(Object key_, Object object_) {
    map_.put(key_, object_);
  }

  public void setMap_(HashMap map_) {
    this.map_ = map_;
  }

  public Object get(Object key_) {
    return map_.get(key_);
  }

  public HashMap getMap() {
    return map_;
  }
  /**
   * Returns an empty string instead of failing when the map has been set to null.
   */
  public String toString() {
    if (map_ == null) {
      return "";
    }
    else {
      return map_.toString();
    }
  }
}
