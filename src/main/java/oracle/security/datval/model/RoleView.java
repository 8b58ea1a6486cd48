package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class RoleView extends BaseValueObject implements Serializable, Cloneable,
DataObject {
  public static final String ENTITY_NAME = "DV$ROLE";
  public static final String PRIMARY_KEY_COLUMN = "ID#";

  /**
   * Read and written by both getId/setId and getPrimaryKey/setPrimaryKey.
   */
  private Long id_;
  private String role_;
  /**
   * Stored independently of ruleName_; setting one never changes the other.
   */
  private Long ruleSetId_;
  private String ruleName_;
  private String enabled_;
  private Long version_;
  private String createdBy_;
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;

  public RoleView() {
  }

  /**
   * Only the id is set; role, rule fields and audit fields remain null.
   */
  public RoleView(Long id) {
    this.id_ = id;
  }

  public Long getId() {
    return id_;
  }

  public void setId(Long id) {
    this.id_ = id;
  }

  public String getRole() {
    return role_;
  }

  public void setRole(String role) {
    this.role_ = role;
  }

  public Long getRuleSetId() {
    return ruleSetId_;
  }

  public void setRuleSetId(Long ruleSetId) {
    this.ruleSetId_ = ruleSetId;
  }

  public String getRuleName() {
    return ruleName_;
  }

  public void setRuleName(String ruleName) {
    this.ruleName_ = ruleName;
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

  public String getEntityName() {
    return ENTITY_NAME;
  }

  public String getPrimaryKeyName() {
    return PRIMARY_KEY_COLUMN;
  }

  /**
   * Same field as getId, so callers working through the base-class primary-key methods see the id
   * directly.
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
   * Each field is followed by a comma, including the last, so new RoleView(3L) gives
   * RoleView[id=3,role=null,...,updateDate=null,].
   */
  public String toStringDebug() {
    StringBuffer sb = new StringBuffer("RoleView[");
    sb.append("id="); sb.append(id_); sb.append(",");
    sb.append("role="); sb.append(role_); sb.append(",");
    sb.append("ruleSetId="); sb.append(ruleSetId_); sb.append(",");
    sb.append("ruleName="); sb.append(ruleName_); sb.append(",");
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
   * Null fields print as the text null inside their element, and the two Date fields use
   * Date.toString, so output depends on the default time zone.
   */
  public String toXML() {
    StringBuffer sb = new StringBuffer("<RoleView>");
    sb.append("<id>"); sb.append(id_); sb.append("</id>");
    sb.append("<role>"); sb.append(role_); sb.append("</role>");
    sb.append("<ruleSetId>"); sb.append(ruleSetId_); sb.append("</ruleSetId>");
    sb.append("<ruleName>"); sb.append(ruleName_); sb.append("</ruleName>");
    sb.append("<enabled>"); sb.append(enabled_); sb.append("</enabled>");
    sb.append("<version>"); sb.append(version_); sb.append("</version>");
    sb.append("<createdBy>"); sb.append(createdBy_); sb.append("</createdBy>");
    sb.append("<createDate>"); sb.append(createDate_); sb.append("</createDate>");
    sb.append("<updatedBy>"); sb.append(updatedBy_); sb.append("</updatedBy>");
    sb.append("<updateDate>"); sb.append(updateDate_); sb.append("</updateDate>");
    sb.append("</RoleView>");
    return sb.toString();
  }

  /**
   * String conversion of a RoleView yields the XML form, not the debug form.
   */
  @Override
  public String toString() {
    return toXML();
  }

  /**
   * Compares the key with each literal using equals on the literal, which also makes a null key
   * safe to pass; any unmatched key, including a differently cased one like "Role", goes to the
   * base implementation.
   */
  @Override
  public Object selectValue(RenderingContext rc, Object obj) {
    if ("id".equals(obj)) {
      return id_;
    } else if ("role".equals(obj)) {
      return role_;
    } else if ("ruleSetId".equals(obj)) {
      return ruleSetId_;
    } else if ("ruleName".equals(obj)) {
      return ruleName_;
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
