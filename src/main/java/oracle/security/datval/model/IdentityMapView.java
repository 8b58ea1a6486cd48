/*
 * Holds one row of the DV$IDENTITY_MAP entity as a mutable bean, pairing an identity value with a
 * factor, an operation code with its two operands, the names of parent and child factors, and
 * audit columns. Callers fill it through the setters, and id_ backs both the id accessors and the
 * primary-key accessors. A rendering component reads fields by key through selectValue, while
 * toStringDebug and toXML render every field in declaration order and toString returns the XML
 * form.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

/**
 * Shares the BaseValueObject base with FactorView, passing unrecognized selectValue keys up to it,
 * and implements DataObject for key-based reads.
 */
public class IdentityMapView extends BaseValueObject implements Serializable, Cloneable, DataObject {

   /**
    * Row identifier; getPrimaryKey and setPrimaryKey read and write this same field.
    */
   private Long id_;
   /**
    * identityId_ is a numeric reference and identityValue_ a separate string; neither setter
    * touches the other.
    */
   private Long identityId_;
   private String identityValue_;
   /**
    * factorId_ and factorName_ are stored independently, so changing the id leaves the name as it
    * was until a caller sets it too.
    */
   private Long factorId_;
   private String factorName_;
   private Long factorLinkId_;
   /**
    * operationCodeId_ is the numeric code, and operationCode_ and operationValue_ are strings kept
    * beside it; no method here keeps the three consistent.
    */
   private Long operationCodeId_;
   private String operationCode_;
   private String operationValue_;
   /**
    * Two operands held as plain strings and passed through unchanged by every method in this
    * class.
    */
   private String operand1_;
   private String operand2_;
   private String parentFactorName_;
   private String childFactorName_;
   /**
    * Indicator kept as a String rather than a Boolean, so it holds whatever text the caller sets.
    */
   private String labelInd_;
   private Long version_;
   /**
    * Audit columns; the Date fields keep the reference passed to the setter, so later changes to
    * that Date object appear here as well.
    */
   private String createdBy_;
   private Date createDate_;
   private String updatedBy_;
   private Date updateDate_;

   /** The entity name. */
   public static final String ENTITY_NAME = "DV$IDENTITY_MAP";

   /** The primary key column for this entity. */
   public static final String PRIMARY_KEY_COLUMN = "ID#";

   public IdentityMapView() {
   }

   /**
    * Builds a view with only the identifier set; for example new IdentityMapView(3L) gives getId()
    * 3 and null for every other field.
    */
   public IdentityMapView(Long id) {
      this.id_ = id;
   }

   public Long getId() {
      return id_;
   }

   public void setId(Long id) {
      this.id_ = id;
   }

   public Long getIdentityId() {
      return identityId_;
   }

   public void setIdentityId(Long identityId) {
      identityId_ = identityId;
   }

   public String getIdentityValue() {
      return identityValue_;
   }

   public void setIdentityValue(String identityValue) {
      identityValue_ = identityValue;
   }

   public Long getFactorId() {
      return factorId_;
   }

   public void setFactorId(Long factorId) {
      factorId_ = factorId;
   }

   public String getFactorName() {
      return factorName_;
   }

   public void setFactorName(String factorName) {
      factorName_ = factorName;
   }

   public Long getFactorLinkId() {
      return factorLinkId_;
   }

   public void setFactorLinkId(Long factorLinkId) {
      factorLinkId_ = factorLinkId;
   }

   public Long getOperationCodeId() {
      return operationCodeId_;
   }

   public void setOperationCodeId(Long operationCodeId) {
      operationCodeId_ = operationCodeId;
   }

   public String getOperationCode() {
      return operationCode_;
   }

   public void setOperationCode(String operationCode) {
      operationCode_ = operationCode;
   }

   public String getOperationValue() {
      return operationValue_;
   }

   public void setOperationValue(String operationValue) {
      operationValue_ = operationValue;
   }

   public String getOperand1() {
      return operand1_;
   }

   public void setOperand1(String operand1) {
      operand1_ = operand1;
   }

   public String getOperand2() {
      return operand2_;
   }

   public void setOperand2(String operand2) {
      operand2_ = operand2;
   }

   public String getParentFactorName() {
      return parentFactorName_;
   }

   public void setParentFactorName(String parentFactorName) {
      parentFactorName_ = parentFactorName;
   }

   public String getChildFactorName() {
      return childFactorName_;
   }

   public void setChildFactorName(String childFactorName) {
      childFactorName_ = childFactorName;
   }

   public String getLabelInd() {
      return labelInd_;
   }

   public void setLabelInd(String labelInd) {
      labelInd_ = labelInd;
   }

   public Long getVersion() {
      return version_;
   }

   public void setVersion(Long version) {
      version_ = version;
   }

   public String getCreatedBy() {
      return createdBy_;
   }

   public void setCreatedBy(String createdBy) {
      createdBy_ = createdBy;
   }

   public Date getCreateDate() {
      return createDate_;
   }

   public void setCreateDate(Date createDate) {
      createDate_ = createDate;
   }

   public String getUpdatedBy() {
      return updatedBy_;
   }

   public void setUpdatedBy(String updatedBy) {
      updatedBy_ = updatedBy;
   }

   public Date getUpdateDate() {
      return updateDate_;
   }

   public void setUpdateDate(Date updateDate) {
      updateDate_ = updateDate;
   }

   /**
    * Returns a constant fixed for the class, ENTITY_NAME here and PRIMARY_KEY_COLUMN in
    * getPrimaryKeyName.
    */
   public String getEntityName() {
      return ENTITY_NAME;
   }

   public String getPrimaryKeyName() {
      return PRIMARY_KEY_COLUMN;
   }

   public Long getPrimaryKey() {
      return id_;
   }

   /**
    * Writes id_, the same field setId writes, so the two setters are interchangeable.
    */
   public void setPrimaryKey(Long key) {
      this.id_ = key;
   }

   /**
    * Produces IdentityMapView[id=...,identityId=...,...,updateDate=...,] with fields in
    * declaration order; null values print as null, and a comma comes before the closing bracket.
    */
   public String toStringDebug() {
      StringBuffer sb = new StringBuffer("IdentityMapView[");
      sb.append("id=");
      sb.append(id_);
      sb.append(",");
      sb.append("identityId=");
      sb.append(identityId_);
      sb.append(",");
      sb.append("identityValue=");
      sb.append(identityValue_);
      sb.append(",");
      sb.append("factorId=");
      sb.append(factorId_);
      sb.append(",");
      sb.append("factorName=");
      sb.append(factorName_);
      sb.append(",");
      sb.append("factorLinkId=");
      sb.append(factorLinkId_);
      sb.append(",");
      sb.append("operationCodeId=");
      sb.append(operationCodeId_);
      sb.append(",");
      sb.append("operationCode=");
      sb.append(operationCode_);
      sb.append(",");
      sb.append("operationValue=");
      sb.append(operationValue_);
      sb.append(",");
      sb.append("operand1=");
      sb.append(operand1_);
      sb.append(",");
      sb.append("operand2=");
      sb.append(operand2_);
      sb.append(",");
      sb.append("parentFactorName=");
      sb.append(parentFactorName_);
      sb.append(",");
      sb.append("childFactorName=");
      sb.append(childFactorName_);
      sb.append(",");
      sb.append("labelInd=");
      sb.append(labelInd_);
      sb.append(",");
      sb.append("version=");
      sb.append(version_);
      sb.append(",");
      sb.append("createdBy=");
      sb.append(createdBy_);
      sb.append(",");
      sb.append("createDate=");
      sb.append(createDate_);
      sb.append(",");
      sb.append("updatedBy=");
      sb.append(updatedBy_);
      sb.append(",");
      sb.append("updateDate=");
      sb.append(updateDate_);
      sb.append(",");
      sb.append("]");
      return sb.toString();
   }

   /**
    * Emits one element per field inside an IdentityMapView root element, using as the tag the same
    * key name that selectValue accepts; a null field becomes the text null.
    */
   public String toXML() {
      StringBuffer sb = new StringBuffer("<IdentityMapView>");
      sb.append("<id>");
      sb.append(id_);
      sb.append("</id>");
      sb.append("<identityId>");
      sb.append(identityId_);
      sb.append("</identityId>");
      sb.append("<identityValue>");
      sb.append(identityValue_);
      sb.append("</identityValue>");
      sb.append("<factorId>");
      sb.append(factorId_);
      sb.append("</factorId>");
      sb.append("<factorName>");
      sb.append(factorName_);
      sb.append("</factorName>");
      sb.append("<factorLinkId>");
      sb.append(factorLinkId_);
      sb.append("</factorLinkId>");
      sb.append("<operationCodeId>");
      sb.append(operationCodeId_);
      sb.append("</operationCodeId>");
      sb.append("<operationCode>");
      sb.append(operationCode_);
      sb.append("</operationCode>");
      sb.append("<operationValue>");
      sb.append(operationValue_);
      sb.append("</operationValue>");
      sb.append("<operand1>");
      sb.append(operand1_);
      sb.append("</operand1>");
      sb.append("<operand2>");
      sb.append(operand2_);
      sb.append("</operand2>");
      sb.append("<parentFactorName>");
      sb.append(parentFactorName_);
      sb.append("</parentFactorName>");
      sb.append("<childFactorName>");
      sb.append(childFactorName_);
      sb.append("</childFactorName>");
      sb.append("<labelInd>");
      sb.append(labelInd_);
      sb.append("</labelInd>");
      sb.append("<version>");
      sb.append(version_);
      sb.append("</version>");
      sb.append("<createdBy>");
      sb.append(createdBy_);
      sb.append("</createdBy>");
      sb.append("<createDate>");
      sb.append(createDate_);
      sb.append("</createDate>");
      sb.append("<updatedBy>");
      sb.append(updatedBy_);
      sb.append("</updatedBy>");
      sb.append("<updateDate>");
      sb.append(updateDate_);
      sb.append("</updateDate>");
      sb.append("</IdentityMapView>");
      return sb.toString();
   }

   /**
    * Delegates to toXML, so logging a view prints its XML form.
    */
   public String toString() {
      return toXML();
   }

   /**
    * Compares the key with each field name through "name".equals(o), so a null key cannot throw
    * here and, like any unrecognized key, goes to the superclass; for example selectValue(ctx,
    * "operand2") returns operand2_, and ctx is used only in the fallback call.
    */
   public Object selectValue(RenderingContext ctx, Object o) {
      if ("id".equals(o)) return id_;
      else if ("identityId".equals(o)) return identityId_;
      else if ("identityValue".equals(o)) return identityValue_;
      else if ("factorId".equals(o)) return factorId_;
      else if ("factorName".equals(o)) return factorName_;
      else if ("factorLinkId".equals(o)) return factorLinkId_;
      else if ("operationCodeId".equals(o)) return operationCodeId_;
      else if ("operationCode".equals(o)) return operationCode_;
      else if ("operationValue".equals(o)) return operationValue_;
      else if ("operand1".equals(o)) return operand1_;
      else if ("operand2".equals(o)) return operand2_;
      else if ("parentFactorName".equals(o)) return parentFactorName_;
      else if ("childFactorName".equals(o)) return childFactorName_;
      else if ("labelInd".equals(o)) return labelInd_;
      else if ("version".equals(o)) return version_;
      else if ("createdBy".equals(o)) return createdBy_;
      else if ("createDate".equals(o)) return createDate_;
      else if ("updatedBy".equals(o)) return updatedBy_;
      else if ("updateDate".equals(o)) return updateDate_;
      else return super.selectValue(ctx, o);
   }
}
