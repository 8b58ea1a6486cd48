/*
 * Holds one row of the DV$REALM_AUTH entity: a realm id and name, a grantee, an auth rule set id
 * and name, numeric auth options with a separate text meaning, a version and create/update audit
 * fields. Values enter and leave only through setters and getters, and getId/setId and
 * getPrimaryKey/setPrimaryKey share the single id_ field. toStringDebug, toXML (which toString
 * returns) and selectValue each read the same fields. selectValue gives the DataObject interface a
 * lookup by property name, with fallback to BaseValueObject.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

/**
 * No field is validated or defaulted here; any of them may be null when read back.
 */
public class RealmAuthView
  extends BaseValueObject
  implements Serializable, Cloneable, DataObject
{

  /**
   * The Entity name and row primary key.
   */
  // Entity or Table name
  public static final String ENTITY_NAME = "DV$REALM_AUTH";
  // Entity or Table primary key column name
  public static final String PRIMARY_KEY_COLUMN = "ID#";

  /**
   * Member variables.
   */
  private Long id_;
  /**
   * realmId_ and realmName_, like authRuleSetId_ and authRuleSetName_, are set by separate
   * setters. A caller changing an id must set the name too for the two to stay consistent.
   */
  private Long realmId_;
  private String realmName_;
  private String grantee_;
  private Long authRuleSetId_;
  private String authRuleSetName_;
  /**
   * Held as a Long. authOptionsMeaning_ is separate text that nothing in this class derives from
   * it, so the caller must set both.
   */
  private Long authOptions_;
  private String authOptionsMeaning_;
  private Long version_;
  private String createdBy_;
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;


  /** Construct a new value object with the primary key as null. */
  public RealmAuthView() { }

  /** Construct a new value object with primary key. */
  public RealmAuthView(Long primaryKey)
  {
    // Leaves all fields except the key null.
    id_ = primaryKey;
  }

  /**
   ** Access methods for fields
   **/

  // Primary Key getter and setter methods

  public Long getId()
  {
    return id_;
  }

  /**
   * Writes the same field as setPrimaryKey; either can be used to assign the key.
   */
  public void setId(Long id)
  {
    id_ = id;
  }

  public Long getRealmId()
  {
    return realmId_;
  }

  public void setRealmId(Long realmId)
  {
    realmId_ = realmId;
  }

  public String getRealmName()
  {
    return realmName_;
  }

  public void setRealmName(String realmName)
  {
    realmName_ = realmName;
  }

  public String getGrantee()
  {
    return grantee_;
  }

  public void setGrantee(String grantee)
  {
    grantee_ = grantee;
  }

  public Long getAuthRuleSetId()
  {
    return authRuleSetId_;
  }

  public void setAuthRuleSetId(Long authRuleSetId)
  {
    authRuleSetId_ = authRuleSetId;
  }

  public String getAuthRuleSetName()
  {
    return authRuleSetName_;
  }

  public void setAuthRuleSetName(String authRuleSetName)
  {
    authRuleSetName_ = authRuleSetName;
  }

  public Long getAuthOptions()
  {
    return authOptions_;
  }

  public void setAuthOptions(Long authOptions)
  {
    authOptions_ = authOptions;
  }

  public String getAuthOptionsMeaning()
  {
    return authOptionsMeaning_;
  }

  public void setAuthOptionsMeaning(String authOptionsMeaning)
  {
    authOptionsMeaning_ = authOptionsMeaning;
  }

  public Long getVersion()
  {
    return version_;
  }

  public void setVersion(Long version)
  {
    version_ = version;
  }

  public String getCreatedBy()
  {
    return createdBy_;
  }

  public void setCreatedBy(String createdBy)
  {
    createdBy_ = createdBy;
  }

  public Date getCreateDate()
  {
    return createDate_;
  }

  public void setCreateDate(Date createDate)
  {
    // Stores the caller's Date object itself, so later mutation of it by the caller changes this
    // view too.
    createDate_ = createDate;
  }

  public String getUpdatedBy()
  {
    return updatedBy_;
  }

  public void setUpdatedBy(String updatedBy)
  {
    updatedBy_ = updatedBy;
  }

  public Date getUpdateDate()
  {
    return updateDate_;
  }

  public void setUpdateDate(Date updateDate)
  {
    updateDate_ = updateDate;
  }


  /** return the entity name */
  public String getEntityName() { return ENTITY_NAME; }

  /** return the primary key name */
  public String getPrimaryKeyName() { return  PRIMARY_KEY_COLUMN; }

  /** @return the primary key for this entity */
  public Long getPrimaryKey()
  {
    return id_;
  }

  public void setPrimaryKey(Long id)
  {
    id_ = id;
  }

  /** @return A String object representing the value of RealmAuthView */
  public String toStringDebug()
  {

    // Lists every field as name=value in declaration order with a comma after each, including the
    // last; a null shows as null. For id 7 and nothing else set, output begins
    // RealmAuthView[id=7,realmId=null, and ends updateDate=null,].
    StringBuffer s = new StringBuffer("RealmAuthView[");
    s.append("id=");
    s.append(id_);
    s.append(",");
    s.append("realmId=");
    s.append(realmId_);
    s.append(",");
    s.append("realmName=");
    s.append(realmName_);
    s.append(",");
    s.append("grantee=");
    s.append(grantee_);
    s.append(",");
    s.append("authRuleSetId=");
    s.append(authRuleSetId_);
    s.append(",");
    s.append("authRuleSetName=");
    s.append(authRuleSetName_);
    s.append(",");
    s.append("authOptions=");
    s.append(authOptions_);
    s.append(",");
    s.append("authOptionsMeaning=");
    s.append(authOptionsMeaning_);
    s.append(",");
    s.append("version=");
    s.append(version_);
    s.append(",");
    s.append("createdBy=");
    s.append(createdBy_);
    s.append(",");
    s.append("createDate=");
    s.append(createDate_);
    s.append(",");
    s.append("updatedBy=");
    s.append(updatedBy_);
    s.append(",");
    s.append("updateDate=");
    s.append(updateDate_);
    s.append(",");
    s.append("]");
    return s.toString();
  }

  /** @return A xml string representing the entity value of RealmAuthView */
  public String toXML()
  {
    // Each field becomes an element named like its property, in declaration order. Concatenation
    // turns a null into the text null and a Date into its Date.toString form.
    String s = "<RealmAuthView>";
    s += "<id>" + id_ + "</id>";
    s += "<realmId>" + realmId_ + "</realmId>";
    s += "<realmName>" + realmName_ + "</realmName>";
    s += "<grantee>" + grantee_ + "</grantee>";
    s += "<authRuleSetId>" + authRuleSetId_ + "</authRuleSetId>";
    s += "<authRuleSetName>" + authRuleSetName_ + "</authRuleSetName>";
    s += "<authOptions>" + authOptions_ + "</authOptions>";
    s += "<authOptionsMeaning>" + authOptionsMeaning_ + "</authOptionsMeaning>";
    s += "<version>" + version_ + "</version>";
    s += "<createdBy>" + createdBy_ + "</createdBy>";
    s += "<createDate>" + createDate_ + "</createDate>";
    s += "<updatedBy>" + updatedBy_ + "</updatedBy>";
    s += "<updateDate>" + updateDate_ + "</updateDate>";
    s += "</RealmAuthView>";
    return s;
  }

  /**
   * Delegates to toXML, so string conversion of this object yields XML.
   */
  public String toString()
  {
    return toXML();
  }

  /**
   * Maps a property name to its field by exact, case-sensitive match on the field name minus the
   * underscore; for example, "authOptionsMeaning" gives authOptionsMeaning_. A null or unknown key
   * goes to BaseValueObject.selectValue. Keep this chain, toXML and toStringDebug in step when
   * adding a field.
   */
  public Object selectValue(RenderingContext context, Object o)
  {
    if ("id".equals(o)) return id_;
    else if ("realmId".equals(o)) return realmId_;
    else if ("realmName".equals(o)) return realmName_;
    else if ("grantee".equals(o)) return grantee_;
    else if ("authRuleSetId".equals(o)) return authRuleSetId_;
    else if ("authRuleSetName".equals(o)) return authRuleSetName_;
    else if ("authOptions".equals(o)) return authOptions_;
    else if ("authOptionsMeaning".equals(o)) return authOptionsMeaning_;
    else if ("version".equals(o)) return version_;
    else if ("createdBy".equals(o)) return createdBy_;
    else if ("createDate".equals(o)) return createDate_;
    else if ("updatedBy".equals(o)) return updatedBy_;
    else if ("updateDate".equals(o)) return updateDate_;
    else return super.selectValue(context, o);
  }
}
