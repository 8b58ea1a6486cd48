/*
 * Holds one DV$SYS_GRANTEE row with two string columns, the grantee name and type. The name is the
 * key column, so getPrimaryKey derives a Long from it instead of storing one, and setPrimaryKey
 * leaves all state unchanged. selectValue maps the two field names to their values for cabo UI
 * bindings and passes any other key to BaseValueObject, while toString returns the XML form.
 */
package oracle.security.datval.model;

import java.io.Serializable;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class SysGranteeView extends BaseValueObject implements Serializable, Cloneable, DataObject
{
  // -----------------------------------------------------------------------
  // --- ATTRIBUTES
  // -----------------------------------------------------------------------
  public static final String ENTITY_NAME             = "DV$SYS_GRANTEE";
  /**
   * getPrimaryKeyName reports this string column, even though getPrimaryKey returns a Long derived
   * from it.
   */
  public static final String PRIMARY_KEY_COLUMN      = "GRANTEE_NAME";
  // Column Attributes
  private String granteeName_;
  private String granteeType_;

  // -----------------------------------------------------------------------
  // --- CONSTRUCTOR(S)
  // -----------------------------------------------------------------------
  public SysGranteeView()
  {
  }

  /**
   * The name given here is also what getPrimaryKey derives its value from.
   */
  public SysGranteeView( String granteeName )
  {
    granteeName_ = granteeName;
  }

  // -----------------------------------------------------------------------
  // --- ACCESSOR METHODS
  // -----------------------------------------------------------------------
  public String getGranteeName()
  {
    return granteeName_;
  }

  public void setGranteeName( String value )
  {
    granteeName_ = value;
  }

  public String getGranteeType()
  {
    return granteeType_;
  }

  public void setGranteeType( String value )
  {
    granteeType_ = value;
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
    // A null name yields a null key instead of calling hashCode on null.
    if(granteeName_ == null)
    {
      return null;
    }
    // The int hash widens to a Long unchanged, so negative hashes stay negative. For example, "ab"
    // gives 97*31+98 = 3105.
    return new Long(granteeName_.hashCode());
  }

  /**
   * Ignores its argument, because the key is computed from granteeName_ and changes only through
   * setGranteeName or the constructor.
   */
  public void setPrimaryKey( Long value )
  {
  }

  public String toStringDebug()
  {
    StringBuffer strResult = new StringBuffer("SysGranteeView[");

    strResult.append("granteeName=");
    strResult.append(granteeName_);
    strResult.append(",");
    strResult.append("granteeType=");
    strResult.append(granteeType_);
    strResult.append(",");
    strResult.append("]");

    return strResult.toString();
  }

  public String toXML()
  {
    // For name "X" and a null type, this gives
    // <SysGranteeView><granteeName>X</granteeName><granteeType>null</granteeType></SysGranteeView>.
    StringBuffer oXML = new StringBuffer("<SysGranteeView>");

    oXML.append("<granteeName>");
    oXML.append(granteeName_);
    oXML.append("</granteeName>");
    oXML.append("<granteeType>");
    oXML.append(granteeType_);
    oXML.append("</granteeType>");
    int i = 0;
    oXML.append("</SysGranteeView>");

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
    // Only these two exact keys are served here, and null or non-String keys reach the superclass.
    if ("granteeName".equals(key)) return granteeName_;
    if ("granteeType".equals(key)) return granteeType_;
    return super.selectValue(ctx, key);
  }
}
