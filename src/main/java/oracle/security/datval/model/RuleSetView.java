/*
 * Holds one DV$RULE_SET row as a mutable value object, with a getter and setter for each column.
 * It exposes the same values three ways: through typed accessors, by string key through
 * selectValue for cabo UI data binding, and as text through toStringDebug and toXML. The id_ field
 * is also the primary key, so getId/setId and getPrimaryKey/setPrimaryKey read and write the same
 * state. No method validates or converts a value, and every field starts null until set.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class RuleSetView extends BaseValueObject implements Serializable, Cloneable, DataObject
{
  // -----------------------------------------------------------------------
  // --- ATTRIBUTES
  // -----------------------------------------------------------------------
  public static final String ENTITY_NAME             = "DV$RULE_SET";
  /**
   * This and ENTITY_NAME are what getEntityName and getPrimaryKeyName return, while the key value
   * itself lives in id_.
   */
  public static final String PRIMARY_KEY_COLUMN      = "ID#";
  // Column Attributes
  private Long id_;
  private String name_;
  private String description_;
  private String enabled_;
  /**
   * evalOptions_ holds a numeric code and evalOptionsMeaning_ holds text that is set separately.
   * Nothing in this class derives one from the other, so a caller that changes the code must also
   * set the matching meaning.
   */
  private Long evalOptions_;
  private String evalOptionsMeaning_;
  private Long auditOptions_;
  /**
   * Same pairing as evalOptions_: failOptions_ and failOptionsMeaning_ are independent fields that
   * only the caller keeps in step.
   */
  private Long failOptions_;
  private String failOptionsMeaning_;
  private String failMessage_;
  private String failCode_;
  private Long handlerOptions_;
  private String handler_;
  /**
   * version_ is plain storage, and no method here changes it on its own.
   */
  private Long version_;
  private String createdBy_;
  /**
   * getCreateDate and getUpdateDate return the stored Date reference, so a caller that mutates
   * that Date also changes this object.
   */
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;

  // -----------------------------------------------------------------------
  // --- CONSTRUCTOR(S)
  // -----------------------------------------------------------------------
  public RuleSetView()
  {
  }

  /**
   * Sets only the key, and every other field stays null until its setter is called.
   */
  public RuleSetView( Long id )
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
   * Also changes what getPrimaryKey returns, because both methods use id_.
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

  public String getDescription()
  {
    return description_;
  }

  public void setDescription( String value )
  {
    description_ = value;
  }

  public String getEnabled()
  {
    return enabled_;
  }

  public void setEnabled( String value )
  {
    enabled_ = value;
  }

  public Long getEvalOptions()
  {
    return evalOptions_;
  }

  public void setEvalOptions( Long value )
  {
    evalOptions_ = value;
  }

  public String getEvalOptionsMeaning()
  {
    return evalOptionsMeaning_;
  }

  public void setEvalOptionsMeaning( String value )
  {
    evalOptionsMeaning_ = value;
  }

  public Long getAuditOptions()
  {
    return auditOptions_;
  }

  public void setAuditOptions( Long value )
  {
    auditOptions_ = value;
  }

  public Long getFailOptions()
  {
    return failOptions_;
  }

  public void setFailOptions( Long value )
  {
    failOptions_ = value;
  }

  public String getFailOptionsMeaning()
  {
    return failOptionsMeaning_;
  }

  public void setFailOptionsMeaning( String value )
  {
    failOptionsMeaning_ = value;
  }

  public String getFailMessage()
  {
    return failMessage_;
  }

  public void setFailMessage( String value )
  {
    failMessage_ = value;
  }

  public String getFailCode()
  {
    return failCode_;
  }

  public void setFailCode( String value )
  {
    failCode_ = value;
  }

  public Long getHandlerOptions()
  {
    return handlerOptions_;
  }

  public void setHandlerOptions( Long value )
  {
    handlerOptions_ = value;
  }

  public String getHandler()
  {
    return handler_;
  }

  public void setHandler( String value )
  {
    handler_ = value;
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

  /**
   * Returns id_ itself, so the result is null for an object built with the no-argument
   * constructor.
   */
  public Long getPrimaryKey()
  {
    return id_;
  }

  /**
   * Writes id_ exactly as setId does, and a null value is stored as is.
   */
  public void setPrimaryKey( Long value )
  {
    id_ = value;
  }

  public String toStringDebug()
  {
    // Builds "RuleSetView[field=value,...]" in declaration order. StringBuffer.append writes a
    // null field as the text null and a Date through Date.toString.
    StringBuffer strResult = new StringBuffer("RuleSetView[");

    strResult.append("id=");
    strResult.append(id_);
    strResult.append(",");
    strResult.append("name=");
    strResult.append(name_);
    strResult.append(",");
    strResult.append("description=");
    strResult.append(description_);
    strResult.append(",");
    strResult.append("enabled=");
    strResult.append(enabled_);
    strResult.append(",");
    strResult.append("evalOptions=");
    strResult.append(evalOptions_);
    strResult.append(",");
    strResult.append("evalOptionsMeaning=");
    strResult.append(evalOptionsMeaning_);
    strResult.append(",");
    strResult.append("auditOptions=");
    strResult.append(auditOptions_);
    strResult.append(",");
    strResult.append("failOptions=");
    strResult.append(failOptions_);
    strResult.append(",");
    strResult.append("failOptionsMeaning=");
    strResult.append(failOptionsMeaning_);
    strResult.append(",");
    strResult.append("failMessage=");
    strResult.append(failMessage_);
    strResult.append(",");
    strResult.append("failCode=");
    strResult.append(failCode_);
    strResult.append(",");
    strResult.append("handlerOptions=");
    strResult.append(handlerOptions_);
    strResult.append(",");
    strResult.append("handler=");
    strResult.append(handler_);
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
    // The comma after the last field is kept, so the text ends ",]", for example
    // RuleSetView[id=7,name=null,...,updateDate=null,].
    strResult.append(",");
    strResult.append("]");

    return strResult.toString();
  }

  public String toXML()
  {
    // Wraps each field in an element named after it, in the same order as toStringDebug. For an
    // object with only id 7 set, the output starts <RuleSetView><id>7</id><name>null</name>,
    // because a null field becomes the text null rather than an empty element.
    StringBuffer oXML = new StringBuffer("<RuleSetView>");

    oXML.append("<id>");
    oXML.append(id_);
    oXML.append("</id>");
    oXML.append("<name>");
    oXML.append(name_);
    oXML.append("</name>");
    oXML.append("<description>");
    oXML.append(description_);
    oXML.append("</description>");
    oXML.append("<enabled>");
    oXML.append(enabled_);
    oXML.append("</enabled>");
    oXML.append("<evalOptions>");
    oXML.append(evalOptions_);
    oXML.append("</evalOptions>");
    oXML.append("<evalOptionsMeaning>");
    oXML.append(evalOptionsMeaning_);
    oXML.append("</evalOptionsMeaning>");
    oXML.append("<auditOptions>");
    oXML.append(auditOptions_);
    oXML.append("</auditOptions>");
    oXML.append("<failOptions>");
    oXML.append(failOptions_);
    oXML.append("</failOptions>");
    oXML.append("<failOptionsMeaning>");
    oXML.append(failOptionsMeaning_);
    oXML.append("</failOptionsMeaning>");
    oXML.append("<failMessage>");
    oXML.append(failMessage_);
    oXML.append("</failMessage>");
    oXML.append("<failCode>");
    oXML.append(failCode_);
    oXML.append("</failCode>");
    oXML.append("<handlerOptions>");
    oXML.append(handlerOptions_);
    oXML.append("</handlerOptions>");
    oXML.append("<handler>");
    oXML.append(handler_);
    oXML.append("</handler>");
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
    oXML.append("</RuleSetView>");

    return oXML.toString();
  }

  /**
   * Returns the XML form, so string concatenation and logging of this object show toXML output,
   * not the toStringDebug format.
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
    // Keys are matched case-sensitively against the field names. Because equals on a string
    // literal returns false for a null or non-String key, such keys fall through to the
    // superclass. The ctx argument is not used by any key handled here.
    if ("id".equals(key)) return id_;
    if ("name".equals(key)) return name_;
    if ("description".equals(key)) return description_;
    if ("enabled".equals(key)) return enabled_;
    if ("evalOptions".equals(key)) return evalOptions_;
    if ("evalOptionsMeaning".equals(key)) return evalOptionsMeaning_;
    if ("auditOptions".equals(key)) return auditOptions_;
    if ("failOptions".equals(key)) return failOptions_;
    if ("failOptionsMeaning".equals(key)) return failOptionsMeaning_;
    if ("failMessage".equals(key)) return failMessage_;
    if ("failCode".equals(key)) return failCode_;
    if ("handlerOptions".equals(key)) return handlerOptions_;
    if ("handler".equals(key)) return handler_;
    if ("version".equals(key)) return version_;
    if ("createdBy".equals(key)) return createdBy_;
    if ("createDate".equals(key)) return createDate_;
    if ("updatedBy".equals(key)) return updatedBy_;
    if ("updateDate".equals(key)) return updateDate_;
    // Any key not listed above, including a field name in different case such as "ID", is resolved
    // by BaseValueObject.selectValue.
    return super.selectValue(ctx, key);
  }
}
