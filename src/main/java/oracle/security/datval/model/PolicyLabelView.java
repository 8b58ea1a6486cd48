/*
 * Holds one row of the DV$POLICY_LABEL entity as a mutable bean. Each id for identity, factor,
 * policy and label sits beside display text for it, and there is a version plus create/update
 * audit fields. Callers fill and read it through plain setters and getters, and getId/setId and
 * getPrimaryKey/setPrimaryKey read and write the same id_ field. The stored values are rendered
 * three ways from the same fields: toStringDebug for logs, toXML (also returned by toString), and
 * selectValue. selectValue serves the DataObject interface by looking a field up by property name
 * and passes unknown names on to BaseValueObject.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

/**
 * Every field may be null. No setter or constructor checks or converts its argument, so validation
 * must happen before values reach this object.
 */
public class PolicyLabelView
  extends BaseValueObject
  implements Serializable, Cloneable, DataObject
{

  /**
   * The Entity name and row primary key.
   */
  // Entity or Table name
  public static final String ENTITY_NAME = "DV$POLICY_LABEL";
  // Entity or Table primary key column name
  public static final String PRIMARY_KEY_COLUMN = "ID#";

  /**
   * Member variables.
   */
  private Long id_;
  /**
   * Each id field is kept next to a text field for the same thing (identityValue_, factorName_,
   * policyName_, label_). The setters are independent, so a caller that changes an id must also
   * set the matching text or the two disagree.
   */
  private Long identityId_;
  private String identityValue_;
  private Long factorId_;
  private String factorName_;
  private Long policyId_;
  private String policyName_;
  private Long labelId_;
  private String label_;
  /**
   * Stored and rendered as given; nothing in this class increments or compares it.
   */
  private Long version_;
  private String createdBy_;
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;


  /** Construct a new value object with the primary key as null. */
  public PolicyLabelView() { }

  /** Construct a new value object with primary key. */
  public PolicyLabelView(Long primaryKey)
  {
    // Only the key is set; every other field stays null until its setter is called.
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

  public void setId(Long id)
  {
    id_ = id;
  }

  public Long getIdentityId()
  {
    return identityId_;
  }

  public void setIdentityId(Long identityId)
  {
    identityId_ = identityId;
  }

  public String getIdentityValue()
  {
    return identityValue_;
  }

  public void setIdentityValue(String identityValue)
  {
    identityValue_ = identityValue;
  }

  public Long getFactorId()
  {
    return factorId_;
  }

  public void setFactorId(Long factorId)
  {
    factorId_ = factorId;
  }

  public String getFactorName()
  {
    return factorName_;
  }

  public void setFactorName(String factorName)
  {
    factorName_ = factorName;
  }

  public Long getPolicyId()
  {
    return policyId_;
  }

  public void setPolicyId(Long policyId)
  {
    policyId_ = policyId;
  }

  public String getPolicyName()
  {
    return policyName_;
  }

  public void setPolicyName(String policyName)
  {
    policyName_ = policyName;
  }

  public Long getLabelId()
  {
    return labelId_;
  }

  public void setLabelId(Long labelId)
  {
    labelId_ = labelId;
  }

  public String getLabel()
  {
    return label_;
  }

  public void setLabel(String label)
  {
    label_ = label;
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
   * The Date reference is kept as passed, so if the caller later mutates that Date the change
   * shows up in this object.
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
    // Same value as getId; null after the no-arg constructor until setId or setPrimaryKey is
    // called.
    return id_;
  }

  public void setPrimaryKey(Long id)
  {
    id_ = id;
  }

  /** @return A String object representing the value of PolicyLabelView */
  public String toStringDebug()
  {

    // Writes name=value for every field in declaration order, each followed by a comma, then a
    // closing bracket; a null prints as null. With only id 5 set, the output starts
    // PolicyLabelView[id=5,identityId=null, and ends updateDate=null,].
    StringBuffer s = new StringBuffer("PolicyLabelView[");
    s.append("id=");
    s.append(id_);
    s.append(",");
    s.append("identityId=");
    s.append(identityId_);
    s.append(",");
    s.append("identityValue=");
    s.append(identityValue_);
    s.append(",");
    s.append("factorId=");
    s.append(factorId_);
    s.append(",");
    s.append("factorName=");
    s.append(factorName_);
    s.append(",");
    s.append("policyId=");
    s.append(policyId_);
    s.append(",");
    s.append("policyName=");
    s.append(policyName_);
    s.append(",");
    s.append("labelId=");
    s.append(labelId_);
    s.append(",");
    s.append("label=");
    s.append(label_);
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

  /** @return A xml string representing the entity value of PolicyLabelView */
  public String toXML()
  {
    // Builds one element per field, named after the field without its underscore, in declaration
    // order. Values are inserted through string concatenation, so a null field becomes the text
    // null and a Date appears in Date.toString form.
    String s = "<PolicyLabelView>";
    s += "<id>" + id_ + "</id>";
    s += "<identityId>" + identityId_ + "</identityId>";
    s += "<identityValue>" + identityValue_ + "</identityValue>";
    s += "<factorId>" + factorId_ + "</factorId>";
    s += "<factorName>" + factorName_ + "</factorName>";
    s += "<policyId>" + policyId_ + "</policyId>";
    s += "<policyName>" + policyName_ + "</policyName>";
    s += "<labelId>" + labelId_ + "</labelId>";
    s += "<label>" + label_ + "</label>";
    s += "<version>" + version_ + "</version>";
    s += "<createdBy>" + createdBy_ + "</createdBy>";
    s += "<createDate>" + createDate_ + "</createDate>";
    s += "<updatedBy>" + updatedBy_ + "</updatedBy>";
    s += "<updateDate>" + updateDate_ + "</updateDate>";
    s += "</PolicyLabelView>";
    return s;
  }

  /**
   * Returns the XML form, so logging or concatenating this object gives XML, not the toStringDebug
   * text.
   */
  public String toString()
  {
    return toXML();
  }

  /**
   * Answers a property lookup by name: the key must exactly match a field name without its
   * trailing underscore, so "policyName" returns policyName_. Comparison is case-sensitive and
   * made on the literal, so a null or unmatched key is passed to BaseValueObject.selectValue and
   * its result returned. A field added to this class needs its own branch here, as well as lines
   * in toXML and toStringDebug, to be visible through all three.
   */
  public Object selectValue(RenderingContext context, Object o)
  {
    if ("id".equals(o)) return id_;
    else if ("identityId".equals(o)) return identityId_;
    else if ("identityValue".equals(o)) return identityValue_;
    else if ("factorId".equals(o)) return factorId_;
    else if ("factorName".equals(o)) return factorName_;
    else if ("policyId".equals(o)) return policyId_;
    else if ("policyName".equals(o)) return policyName_;
    else if ("labelId".equals(o)) return labelId_;
    else if ("label".equals(o)) return label_;
    else if ("version".equals(o)) return version_;
    else if ("createdBy".equals(o)) return createdBy_;
    else if ("createDate".equals(o)) return createDate_;
    else if ("updatedBy".equals(o)) return updatedBy_;
    else if ("updateDate".equals(o)) return updateDate_;
    else return super.selectValue(context, o);
  }
}
