/*
 * Holds one DV$SYS_OBJECT_OWNER row whose only column, the username, is also its key.
 * getPrimaryKey turns that name into a Long through String.hashCode, and setPrimaryKey changes
 * nothing. selectValue exposes the name to cabo UI bindings under the key "username" and defers
 * other keys to BaseValueObject, while toString returns the toXML text.
 */
package oracle.security.datval.model;

import java.io.Serializable;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class SysObjectOwnerView extends BaseValueObject implements Serializable, Cloneable, DataObject
{
  // -----------------------------------------------------------------------
  // --- ATTRIBUTES
  // -----------------------------------------------------------------------
  public static final String ENTITY_NAME             = "DV$SYS_OBJECT_OWNER";
  /**
   * Names the string key column, while getPrimaryKey returns the Long derived from it.
   */
  public static final String PRIMARY_KEY_COLUMN      = "USERNAME";
  // Column Attributes
  private String username_;

  // -----------------------------------------------------------------------
  // --- CONSTRUCTOR(S)
  // -----------------------------------------------------------------------
  public SysObjectOwnerView()
  {
  }

  /**
   * Setting the username here also fixes the value getPrimaryKey returns.
   */
  public SysObjectOwnerView( String username )
  {
    username_ = username;
  }

  // -----------------------------------------------------------------------
  // --- ACCESSOR METHODS
  // -----------------------------------------------------------------------
  public String getUsername()
  {
    return username_;
  }

  public void setUsername( String value )
  {
    username_ = value;
  }

  public String getEntityName()
  {
    return ENTITY_NAME;
  }

  public String   getPrimaryKeyName()
  {
    return PRIMARY_KEY_COLUMN;
  }

  // The key column is a string, so its hash code stands in for a numeric key
  public Long getPrimaryKey()
  {
    // A null username gives a null key, which avoids calling hashCode on null.
    if(username_ == null)
    {
      return null;
    }
    // Widens the int hash into a Long, for example "a" gives 97 and "ab" gives 3105.
    return new Long(username_.hashCode());
  }

  /**
   * Leaves username_ untouched, so the key changes only through setUsername.
   */
  public void setPrimaryKey( Long value )
  {
  }

  public String toStringDebug()
  {
    StringBuffer strResult = new StringBuffer("SysObjectOwnerView[");

    strResult.append("username=");
    strResult.append(username_);
    strResult.append(",");
    strResult.append("]");

    return strResult.toString();
  }

  public String toXML()
  {
    // A null username appears as <username>null</username>, because append writes null as that
    // text.
    StringBuffer oXML = new StringBuffer("<SysObjectOwnerView>");

    oXML.append("<username>");
    oXML.append(username_);
    oXML.append("</username>");
    int i = 0;
    oXML.append("</SysObjectOwnerView>");

    return oXML.toString();
  }

  public String toString()
  {
    return this.toXML();
  }

  // -----------------------------------------------------------------------
  // --- DataObject METHODS
  // -----------------------------------------------------------------------
  public Object selectValue(RenderingContext ctx, Object key)
  {
    // The match is case-sensitive, so "USERNAME" or any other key goes to
    // BaseValueObject.selectValue.
    if ("username".equals(key)) return username_;
    return super.selectValue(ctx, key);
  }
}
