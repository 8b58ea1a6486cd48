/*
 * Holds one DV$RULE row, a name and a rule expression string plus version and audit columns, each
 * with a getter and setter. id_ serves as both the id and the primary key. selectValue hands the
 * fields by name to cabo UI bindings and defers other keys to BaseValueObject. toStringDebug and
 * toXML render every field as text, printing null fields as null, and toString returns the XML
 * form.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class RuleView extends BaseValueObject implements Serializable, Cloneable, DataObject
{
  // -----------------------------------------------------------------------
  // --- ATTRIBUTES
  // -----------------------------------------------------------------------
  public static final String ENTITY_NAME             = "DV$RULE";
  /**
   * Returned by getPrimaryKeyName, while the key value itself is id_.
   */
  public static final String PRIMARY_KEY_COLUMN      = "ID#";
  // Column Attributes
  private Long id_;
  private String name_;
  /**
   * Stored exactly as given, since nothing in this class parses or checks the expression.
   */
  private String ruleExpr_;
  private Long version_;
  private String createdBy_;
  /**
   * The Date getters return the stored reference, so mutating the returned Date changes this
   * object.
   */
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;

  // -----------------------------------------------------------------------
  // --- CONSTRUCTOR(S)
  // -----------------------------------------------------------------------
  public RuleView()
  {
  }

  /**
   * Sets only the key, and name, expression, version and audit fields stay null.
   */
  public RuleView( Long id )
  {
    id_ = id;
  }

  // -----------------------------------------------------------------------
  // --- ACCESSOR METHODS
  // -----------------------------------------------------------------------
  public Long getId()
  {
    return id_;
  }

  /**
   * Shares id_ with setPrimaryKey, so either call changes the value both getters return.
   */
  public void setId( Long value )
  {
    id_ = value;
  }

  public String getName()
  {
    return name_;
  }

  public void setName( String value )
  {
    name_ = value;
  }

  public String getRuleExpr()
  {
    return ruleExpr_;
  }

  public void setRuleExpr( String value )
  {
    ruleExpr_ = value;
  }

  public Long getVersion()
  {
    return version_;
  }

  public void setVersion( Long value )
  {
    version_ = value;
  }

  public String getCreatedBy()
  {
    return createdBy_;
  }

  public void setCreatedBy( String value )
  {
    createdBy_ = value;
  }

  public Date getCreateDate()
  {
    return createDate_;
  }

  public void setCreateDate( Date value )
  {
    createDate_ = value;
  }

  public String getUpdatedBy()
  {
    return updatedBy_;
  }

  public void setUpdatedBy( String value )
  {
    updatedBy_ = value;
  }

  public Date getUpdateDate()
  {
    return updateDate_;
  }

  public void setUpdateDate( Date value )
  {
    updateDate_ = value;
  }

  public String getEntityName()
  {
    return ENTITY_NAME;
  }

  public String   getPrimaryKeyName()
  {
    return PRIMARY_KEY_COLUMN;
  }

  public Long getPrimaryKey()
  {
    return id_;
  }

  /**
   * Same effect as setId, and null is accepted.
   */
  public void setPrimaryKey( Long value )
  {
    id_ = value;
  }

  public String toStringDebug()
  {
    // Produces, for example, RuleView[id=3,name=null,ruleExpr=null,...,updateDate=null,], with a
    // comma after every field including the last.
    StringBuffer strResult = new StringBuffer("RuleView[");

    strResult.append("id=");
    strResult.append(id_);
    strResult.append(",");
    strResult.append("name=");
    strResult.append(name_);
    strResult.append(",");
    strResult.append("ruleExpr=");
    strResult.append(ruleExpr_);
    strResult.append(",");
    strResult.append("version=");
    strResult.append(version_);
    strResult.append(",");
    strResult.append("createdBy=");
    strResult.append(createdBy_);
    strResult.append(",");
    strResult.append("createDate=");
    strResult.append(createDate_);
    strResult.append(",");
    strResult.append("updatedBy=");
    strResult.append(updatedBy_);
    strResult.append(",");
    strResult.append("updateDate=");
    strResult.append(updateDate_);
    strResult.append(",");
    strResult.append("]");

    return strResult.toString();
  }

  public String toXML()
  {
    // Emits one element per field in declaration order, such as
    // <RuleView><id>3</id><name>null</name>...</RuleView>, with append writing null as the text
    // null.
    StringBuffer oXML = new StringBuffer("<RuleView>");

    oXML.append("<id>");
    oXML.append(id_);
    oXML.append("</id>");
    oXML.append("<name>");
    oXML.append(name_);
    oXML.append("</name>");
    oXML.append("<ruleExpr>");
    oXML.append(ruleExpr_);
    oXML.append("</ruleExpr>");
    oXML.append("<version>");
    oXML.append(version_);
    oXML.append("</version>");
    oXML.append("<createdBy>");
    oXML.append(createdBy_);
    oXML.append("</createdBy>");
    oXML.append("<createDate>");
    oXML.append(createDate_);
    oXML.append("</createDate>");
    oXML.append("<updatedBy>");
    oXML.append(updatedBy_);
    oXML.append("</updatedBy>");
    oXML.append("<updateDate>");
    oXML.append(updateDate_);
    oXML.append("</updateDate>");
    int i = 0;
    oXML.append("</RuleView>");

    return oXML.toString();
  }

  /**
   * String conversion of this object yields the XML form rather than the debug form.
   */
  public String toString()
  {
    return this.toXML();
  }

  // -----------------------------------------------------------------------
  // --- DataObject METHODS
  // -----------------------------------------------------------------------
  public Object selectValue(RenderingContext ctx, Object key)
  {
    // Case-sensitive match on field names, where null or non-String keys never match and fall
    // through to BaseValueObject.selectValue.
    if ("id".equals(key)) return id_;
    if ("name".equals(key)) return name_;
    if ("ruleExpr".equals(key)) return ruleExpr_;
    if ("version".equals(key)) return version_;
    if ("createdBy".equals(key)) return createdBy_;
    if ("createDate".equals(key)) return createDate_;
    if ("updatedBy".equals(key)) return updatedBy_;
    if ("updateDate".equals(key)) return updateDate_;
    return super.selectValue(ctx, key);
  }
}
