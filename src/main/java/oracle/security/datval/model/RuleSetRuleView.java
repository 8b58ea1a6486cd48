package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class RuleSetRuleView extends BaseValueObject implements Serializable,
Cloneable, DataObject {
  public static final String ENTITY_NAME = "DV$RULE_SET_RULE";
  public static final String PRIMARY_KEY_COLUMN = "ID#";

  /**
   * Backing field for getId/setId and getPrimaryKey/setPrimaryKey alike; null until one of them or
   * the id constructor sets it.
   */
  private Long id_;
  private Long ruleSetId_;
  private String ruleSetName_;
  private Long ruleId_;
  private String ruleName_;
  /**
   * Held as plain text; this class neither parses nor checks it.
   */
  private String ruleExpr_;
  private String enabled_;
  /**
   * A Long that may be null; nothing here sorts by it or enforces uniqueness within a rule set.
   */
  private Long ruleOrder_;
  private Long version_;
  private String createdBy_;
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;

  public RuleSetRuleView() {
  }

  /**
   * Sets only the id; all thirteen other fields start null.
   */
  public RuleSetRuleView(Long id) {
    this.id_ = id;
  }

  public Long getId() {
    return id_;
  }

  public void setId(Long id) {
    this.id_ = id;
  }

  public Long getRuleSetId() {
    return ruleSetId_;
  }

  public void setRuleSetId(Long ruleSetId) {
    this.ruleSetId_ = ruleSetId;
  }

  public String getRuleSetName() {
    return ruleSetName_;
  }

  public void setRuleSetName(String ruleSetName) {
    this.ruleSetName_ = ruleSetName;
  }

  public Long getRuleId() {
    return ruleId_;
  }

  public void setRuleId(Long ruleId) {
    this.ruleId_ = ruleId;
  }

  public String getRuleName() {
    return ruleName_;
  }

  public void setRuleName(String ruleName) {
    this.ruleName_ = ruleName;
  }

  public String getRuleExpr() {
    return ruleExpr_;
  }

  public void setRuleExpr(String ruleExpr) {
    this.ruleExpr_ = ruleExpr;
  }

  public String getEnabled() {
    return enabled_;
  }

  public void setEnabled(String enabled) {
    this.enabled_ = enabled;
  }

  public Long getRuleOrder() {
    return ruleOrder_;
  }

  public void setRuleOrder(Long ruleOrder) {
    this.ruleOrder_ = ruleOrder;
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
   * Alias for getId; a key set here is what getId, toXML and selectValue("id") then report.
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
   * Thirteen name=value pairs in declaration order, each followed by a comma, so a fresh instance
   * ends with updateDate=null,] after ruleOrder=null and the other fields.
   */
  public String toStringDebug() {
    StringBuffer sb = new StringBuffer("RuleSetRuleView[");
    sb.append("id="); sb.append(id_); sb.append(",");
    sb.append("ruleSetId="); sb.append(ruleSetId_); sb.append(",");
    sb.append("ruleSetName="); sb.append(ruleSetName_); sb.append(",");
    sb.append("ruleId="); sb.append(ruleId_); sb.append(",");
    sb.append("ruleName="); sb.append(ruleName_); sb.append(",");
    sb.append("ruleExpr="); sb.append(ruleExpr_); sb.append(",");
    sb.append("enabled="); sb.append(enabled_); sb.append(",");
    sb.append("ruleOrder="); sb.append(ruleOrder_); sb.append(",");
    sb.append("version="); sb.append(version_); sb.append(",");
    sb.append("createdBy="); sb.append(createdBy_); sb.append(",");
    sb.append("createDate="); sb.append(createDate_); sb.append(",");
    sb.append("updatedBy="); sb.append(updatedBy_); sb.append(",");
    sb.append("updateDate="); sb.append(updateDate_); sb.append(",");
    sb.append("]");
    return sb.toString();
  }
  
  /**
   * Each field becomes one element named after it; a null field appears as null, so new
   * RuleSetRuleView(7L) starts <RuleSetRuleView><id>7</id><ruleSetId>null</ruleSetId>, and dates
   * use Date.toString.
   */
  public String toXML() {
    StringBuffer sb = new StringBuffer("<RuleSetRuleView>");
    sb.append("<id>"); sb.append(id_); sb.append("</id>");
    sb.append("<ruleSetId>"); sb.append(ruleSetId_); sb.append("</ruleSetId>");
    sb.append("<ruleSetName>"); sb.append(ruleSetName_); sb.append("</ruleSetName>");
    sb.append("<ruleId>"); sb.append(ruleId_); sb.append("</ruleId>");
    sb.append("<ruleName>"); sb.append(ruleName_); sb.append("</ruleName>");
    sb.append("<ruleExpr>"); sb.append(ruleExpr_); sb.append("</ruleExpr>");
    sb.append("<enabled>"); sb.append(enabled_); sb.append("</enabled>");
    sb.append("<ruleOrder>"); sb.append(ruleOrder_); sb.append("</ruleOrder>");
    sb.append("<version>"); sb.append(version_); sb.append("</version>");
    sb.append("<createdBy>"); sb.append(createdBy_); sb.append("</createdBy>");
    sb.append("<createDate>"); sb.append(createDate_); sb.append("</createDate>");
    sb.append("<updatedBy>"); sb.append(updatedBy_); sb.append("</updatedBy>");
    sb.append("<updateDate>"); sb.append(updateDate_); sb.append("</updateDate>");
    sb.append("</RuleSetRuleView>");
    return sb.toString();
  }

  /**
   * Returns toXML, so concatenating or logging this object gives the element text.
   */
  @Override
  public String toString() {
    return toXML();
  }

  /**
   * Looks up one of the thirteen field names by exact, case-sensitive equality; because equals is
   * called on the literal, a null key just fails every test and reaches the base class.
   */
  @Override
  public Object selectValue(RenderingContext rc, Object obj) {
    if ("id".equals(obj)) {
      return id_;
    } else if ("ruleSetId".equals(obj)) {
      return ruleSetId_;
    } else if ("ruleSetName".equals(obj)) {
      return ruleSetName_;
    } else if ("ruleId".equals(obj)) {
      return ruleId_;
    } else if ("ruleName".equals(obj)) {
      return ruleName_;
    } else if ("ruleExpr".equals(obj)) {
      return ruleExpr_;
    } else if ("enabled".equals(obj)) {
      return enabled_;
    } else if ("ruleOrder".equals(obj)) {
      return ruleOrder_;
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
      // The base class decides the result for any other key.
      return super.selectValue(rc, obj);
    }
  }
}
