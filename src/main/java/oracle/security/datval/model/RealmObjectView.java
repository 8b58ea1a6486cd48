/*
 * Holds one row of the DV$REALM_OBJECT entity: the realm it belongs to by id and name, an owner,
 * object name and object type, a version and create/update audit fields. Setters and getters are
 * the only way values move in and out. The key lives in id_, which getId/setId and
 * getPrimaryKey/setPrimaryKey both use. toStringDebug, toXML (behind toString) and the DataObject
 * lookup selectValue all render from these same fields.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

/**
 * Nothing here validates, trims or defaults a value; every field can be null.
 */
public class RealmObjectView
  extends BaseValueObject
  implements Serializable, Cloneable, DataObject
{

  /**
   * The Entity name and row primary key.
   */
  // Entity or Table name
  public static final String ENTITY_NAME = "DV$REALM_OBJECT";
  // Entity or Table primary key column name
  public static final String PRIMARY_KEY_COLUMN = "ID#";

  /**
   * Member variables.
   */
  private Long id_;
  private Long realmId_;
  private String realmName_;
  /**
   * Three independent strings; this class never joins them into one qualified name or checks what
   * objectType_ holds.
   */
  private String owner_;
  private String objectName_;
  private String objectType_;
  private Long version_;
  private String createdBy_;
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;


  /** Construct a new value object with the primary key as null. */
  public RealmObjectView() { }

  /** Construct a new value object with primary key. */
  public RealmObjectView(Long primaryKey)
  {
    // All fields other than the key remain null.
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
   * Shares id_ with setPrimaryKey, so the last call of either wins.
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

  public String getOwner()
  {
    return owner_;
  }

  public void setOwner(String owner)
  {
    owner_ = owner;
  }

  public String getObjectName()
  {
    return objectName_;
  }

  public void setObjectName(String objectName)
  {
    objectName_ = objectName;
  }

  public String getObjectType()
  {
    return objectType_;
  }

  public void setObjectType(String objectType)
  {
    objectType_ = objectType;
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

  /**
   * Keeps the caller's Date reference rather than its own, so mutating that Date afterwards alters
   * this view's createDate_.
   */
  public void setCreateDate(Date createDate)
  {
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
    // Returns id_, identical to getId; null until a key is given.
    return id_;
  }

  public void setPrimaryKey(Long id)
  {
    id_ = id;
  }

  /** @return A String object representing the value of RealmObjectView */
  public String toStringDebug()
  {

    // Emits name=value per field in declaration order, with a comma after each one including
    // updateDate, then the closing bracket. With id 3 only, it starts
    // RealmObjectView[id=3,realmId=null,.
    StringBuffer s = new StringBuffer("RealmObjectView[");
    s.append("id=");
    s.append(id_);
    s.append(",");
    s.append("realmId=");
    s.append(realmId_);
    s.append(",");
    s.append("realmName=");
    s.append(realmName_);
    s.append(",");
    s.append("owner=");
    s.append(owner_);
    s.append(",");
    s.append("objectName=");
    s.append(objectName_);
    s.append(",");
    s.append("objectType=");
    s.append(objectType_);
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

  /** @return A xml string representing the entity value of RealmObjectView */
  public String toXML()
  {
    // One element per field in declaration order. A null field becomes the text null, and
    // createDate_ and updateDate_ use Date.toString.
    String s = "<RealmObjectView>";
    s += "<id>" + id_ + "</id>";
    s += "<realmId>" + realmId_ + "</realmId>";
    s += "<realmName>" + realmName_ + "</realmName>";
    s += "<owner>" + owner_ + "</owner>";
    s += "<objectName>" + objectName_ + "</objectName>";
    s += "<objectType>" + objectType_ + "</objectType>";
    s += "<version>" + version_ + "</version>";
    s += "<createdBy>" + createdBy_ + "</createdBy>";
    s += "<createDate>" + createDate_ + "</createDate>";
    s += "<updatedBy>" + updatedBy_ + "</updatedBy>";
    s += "<updateDate>" + updateDate_ + "</updateDate>";
    s += "</RealmObjectView>";
    return s;
  }

  /**
   * Returns the XML text, not toStringDebug.
   */
  public String toString()
  {
    return toXML();
  }

  public Object selectValue(RenderingContext context, Object o)
  {
    // Returns the field whose name minus the underscore equals the key exactly; for example,
    // "objectType" gives objectType_. A null or unmatched key is answered by
    // BaseValueObject.selectValue. Adding a field means adding a branch here plus entries in toXML
    // and toStringDebug.
    if ("id".equals(o)) return id_;
    else if ("realmId".equals(o)) return realmId_;
    else if ("realmName".equals(o)) return realmName_;
    else if ("owner".equals(o)) return owner_;
    else if ("objectName".equals(o)) return objectName_;
    else if ("objectType".equals(o)) return objectType_;
    else if ("version".equals(o)) return version_;
    else if ("createdBy".equals(o)) return createdBy_;
    else if ("createDate".equals(o)) return createDate_;
    else if ("updatedBy".equals(o)) return updatedBy_;
    else if ("updateDate".equals(o)) return updateDate_;
    else return super.selectValue(context, o);
  }
}
