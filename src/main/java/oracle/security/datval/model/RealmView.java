/*
 * Holds one realm record as nullable fields with plain getters and setters, and exposes the same
 * values three other ways: by property name through selectValue for the UIX rendering layer, as an
 * element-per-field XML string that toString also returns, and as a bracketed name=value debug
 * line. The id field doubles as the primary key, so getId/setId and getPrimaryKey/setPrimaryKey
 * read and write one value. Keys that selectValue does not recognise are passed on to
 * BaseValueObject.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class RealmView extends BaseValueObject implements Serializable, Cloneable,
DataObject {
  public static final String ENTITY_NAME = "DV$REALM";
  public static final String PRIMARY_KEY_COLUMN = "ID#";

  /**
   * Backing field for both the id and the primary-key accessors; null after the no-argument
   * constructor.
   */
  private Long id_;
  private String name_;
  private String description_;
  private Long auditOptions_;
  private String enabled_;
  private Long version_;
  private String createdBy_;
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;

  public RealmView() {
  }

  /**
   * Sets only the id; every other field stays null until its setter is called.
   */
  public RealmView(Long id) {
    this.id_ = id;
  }

  public Long getId() {
    return id_;
  }

  public void setId(Long id) {
    this.id_ = id;
  }

  public String getName() {
    return name_;
  }

  public void setName(String name) {
    this.name_ = name;
  }

  public String getDescription() {
    return description_;
  }

  public void setDescription(String description) {
    this.description_ = description;
  }

  public Long getAuditOptions() {
    return auditOptions_;
  }

  public void setAuditOptions(Long auditOptions) {
    this.auditOptions_ = auditOptions;
  }

  public String getEnabled() {
    return enabled_;
  }

  public void setEnabled(String enabled) {
    this.enabled_ = enabled;
  }

  public Long getVersion() {
    return version_;
  }

  public void setVersion(Long version) {
    this.version_ = version;
  }

  public String getCreatedBy() {
    return createdBy_;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy_ = createdBy;
  }

  public Date getCreateDate() {
    return createDate_;
  }

  public void setCreateDate(Date createDate) {
    this.createDate_ = createDate;
  }

  public String getUpdatedBy() {
    return updatedBy_;
  }

  public void setUpdatedBy(String updatedBy) {
    this.updatedBy_ = updatedBy;
  }

  public Date getUpdateDate() {
    return updateDate_;
  }

  public void setUpdateDate(Date updateDate) {
    this.updateDate_ = updateDate;
  }

  /**
   * Returns the class constant, so every instance reports the same name whatever its field values.
   */
  public String getEntityName() {
    return ENTITY_NAME;
  }

  public String getPrimaryKeyName() {
    return PRIMARY_KEY_COLUMN;
  }

  /**
   * Alias for getId: both read id_, so a value stored through setPrimaryKey is returned by getId
   * and the reverse.
   */
  @Override
  public Long getPrimaryKey() {
    return id_;
  }

  @Override
  public void setPrimaryKey(Long primaryKey) {
    this.id_ = primaryKey;
  }
  
  /**
   * Every field, the last included, is followed by a comma, so a fresh instance gives
   * RealmView[id=null,name=null,...,updateDate=null,].
   */
  public String toStringDebug() {
    StringBuffer sb = new StringBuffer("RealmView[");
    sb.append("id="); sb.append(id_); sb.append(",");
    sb.append("name="); sb.append(name_); sb.append(",");
    sb.append("description="); sb.append(description_); sb.append(",");
    sb.append("auditOptions="); sb.append(auditOptions_); sb.append(",");
    sb.append("enabled="); sb.append(enabled_); sb.append(",");
    sb.append("version="); sb.append(version_); sb.append(",");
    sb.append("createdBy="); sb.append(createdBy_); sb.append(",");
    sb.append("createDate="); sb.append(createDate_); sb.append(",");
    sb.append("updatedBy="); sb.append(updatedBy_); sb.append(",");
    sb.append("updateDate="); sb.append(updateDate_); sb.append(",");
    sb.append("]");
    return sb.toString();
  }
  
  /**
   * Fields appear in declaration order; StringBuffer.append writes a null as the text null, so new
   * RealmView(5L) starts <RealmView><id>5</id><name>null</name>, and dates appear in Date.toString
   * form.
   */
  public String toXML() {
    StringBuffer sb = new StringBuffer("<RealmView>");
    sb.append("<id>"); sb.append(id_); sb.append("</id>");
    sb.append("<name>"); sb.append(name_); sb.append("</name>");
    sb.append("<description>"); sb.append(description_); sb.append("</description>");
    sb.append("<auditOptions>"); sb.append(auditOptions_); sb.append("</auditOptions>");
    sb.append("<enabled>"); sb.append(enabled_); sb.append("</enabled>");
    sb.append("<version>"); sb.append(version_); sb.append("</version>");
    sb.append("<createdBy>"); sb.append(createdBy_); sb.append("</createdBy>");
    sb.append("<createDate>"); sb.append(createDate_); sb.append("</createDate>");
    sb.append("<updatedBy>"); sb.append(updatedBy_); sb.append("</updatedBy>");
    sb.append("<updateDate>"); sb.append(updateDate_); sb.append("</updateDate>");
    sb.append("</RealmView>");
    return sb.toString();
  }

  @Override
  public String toString() {
    return toXML();
  }

  /**
   * Matching is exact string equality against the literal, so a null key, a non-String key or one
   * in another case such as "Name" is not matched here and falls through to the base class.
   */
  @Override
  public Object selectValue(RenderingContext rc, Object obj) {
    if ("id".equals(obj)) {
      return id_;
    } else if ("name".equals(obj)) {
      return name_;
    } else if ("description".equals(obj)) {
      return description_;
    } else if ("auditOptions".equals(obj)) {
      return auditOptions_;
    } else if ("enabled".equals(obj)) {
      return enabled_;
    } else if ("version".equals(obj)) {
      return version_;
    } else if ("createdBy".equals(obj)) {
      return createdBy_;
    } else if ("createDate".equals(obj)) {
      return createDate_;
    } else if ("updatedBy".equals(obj)) {
      return updatedBy_;
    } else if ("updateDate".equals(obj)) {
      return updateDate_;
    } else {
      return super.selectValue(rc, obj);
    }
  }
}
