/*
 * Holds one row of the DV$FACTOR entity as a mutable bean that the UI layer reads by key through
 * selectValue and that callers persist through the entity and primary-key accessors. Each field
 * has a plain getter and setter, and id_ backs both the id pair and the primary-key pair.
 * toStringDebug and toXML render the same field set in a fixed order, and toString returns the XML
 * form. validate runs one cross-field check before saving: when a name is set and the
 * identification type is one of two constants, a non-blank retrieval expression is required, and a
 * failure is reported on the servlet request.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.util.BaseValueObject;
import oracle.security.datval.util.DataVaultConstants;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageInfo;

/**
 * Extends BaseValueObject, which receives any selectValue key this class does not recognize, and
 * implements DataObject so a rendering component can pull a field by its key name.
 */
public class FactorView extends BaseValueObject implements Serializable, Cloneable, DataObject {

   /**
    * Row identifier; getPrimaryKey and setPrimaryKey read and write this same field, so both
    * accessor pairs change one value.
    */
   private Long id_;
   private String name_;
   private String description_;
   /**
    * factorTypeId_ and factorTypeName_ carry an id and its display name side by side; setting one
    * never updates the other, so a caller that changes the id has to keep the name in step itself.
    */
   private Long factorTypeId_;
   private String factorTypeName_;
   private Long assignRuleSetId_;
   private String assignRuleSetName_;
   /**
    * Retrieval expression; validate treats null and all-whitespace text alike as missing when the
    * identification type requires one.
    */
   private String getExpr_;
   private String validateExpr_;
   /**
    * Identification type code; validate compares its long value with
    * DataVaultConstants.FACTOR_IDENTIFIED_BY_METHOD and FACTOR_IDENTIFIED_BY_CONSTANTS, while
    * identifiedByMeaning_ holds separate display text.
    */
   private Long identifiedBy_;
   private String identifiedByMeaning_;
   private Long labeledBy_;
   private String labeledByMeaning_;
   /**
    * Each Meaning field is a display string kept apart from its numeric code; no method here
    * derives one from the other.
    */
   private Long evalOptions_;
   private String evalOptionsMeaning_;
   private Long auditOptions_;
   private Long failOptions_;
   private String failOptionsMeaning_;
   private Long version_;
   /**
    * Audit columns filled in by callers; the Date fields keep the very reference passed to the
    * setter, so later changes to that Date object show through here.
    */
   private String createdBy_;
   private Date createDate_;
   private String updatedBy_;
   private Date updateDate_;

   /**
    * namespace_ and namespaceAttribute_ have getters and setters but are left out of
    * toStringDebug, toXML and selectValue, so selectValue passes the keys namespace and
    * namespaceAttribute on to the superclass.
    */
   private String namespace_;
   private String namespaceAttribute_;

   /** The entity name. */
   public static final String ENTITY_NAME = "DV$FACTOR";

   /** The primary key column for this entity. */
   public static final String PRIMARY_KEY_COLUMN = "ID#";

   public FactorView() {
   }

   /**
    * Builds a view holding only the identifier; for example new FactorView(7L) gives
    * getPrimaryKey() 7 and null for every other field.
    */
   public FactorView(Long id) {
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
      name_ = name;
   }

   public String getDescription() {
      return description_;
   }

   public void setDescription(String description) {
      description_ = description;
   }

   public Long getFactorTypeId() {
      return factorTypeId_;
   }

   public void setFactorTypeId(Long factorTypeId) {
      factorTypeId_ = factorTypeId;
   }

   public String getFactorTypeName() {
      return factorTypeName_;
   }

   public void setFactorTypeName(String factorTypeName) {
      factorTypeName_ = factorTypeName;
   }

   public Long getAssignRuleSetId() {
      return assignRuleSetId_;
   }

   public void setAssignRuleSetId(Long assignRuleSetId) {
      assignRuleSetId_ = assignRuleSetId;
   }

   public String getNamespace() {
      return namespace_;
   }

   public void setNamespace(String namespace) {
      this.namespace_ = namespace;
   }

   public String getNamespaceAttribute() {
      return namespaceAttribute_;
   }

   public void setNamespaceAttribute(String namespaceAttribute) {
      this.namespaceAttribute_ = namespaceAttribute;
   }

   public String getAssignRuleSetName() {
      return assignRuleSetName_;
   }

   public void setAssignRuleSetName(String assignRuleSetName) {
      assignRuleSetName_ = assignRuleSetName;
   }

   public String getGetExpr() {
      return getExpr_;
   }

   public void setGetExpr(String getExpr) {
      getExpr_ = getExpr;
   }

   public String getValidateExpr() {
      return validateExpr_;
   }

   public void setValidateExpr(String validateExpr) {
      validateExpr_ = validateExpr;
   }

   public Long getIdentifiedBy() {
      return identifiedBy_;
   }

   public void setIdentifiedBy(Long identifiedBy) {
      identifiedBy_ = identifiedBy;
   }

   public String getIdentifiedByMeaning() {
      return identifiedByMeaning_;
   }

   public void setIdentifiedByMeaning(String identifiedByMeaning) {
      identifiedByMeaning_ = identifiedByMeaning;
   }

   public Long getLabeledBy() {
      return labeledBy_;
   }

   public void setLabeledBy(Long labeledBy) {
      labeledBy_ = labeledBy;
   }

   public String getLabeledByMeaning() {
      return labeledByMeaning_;
   }

   public void setLabeledByMeaning(String labeledByMeaning) {
      labeledByMeaning_ = labeledByMeaning;
   }

   public Long getEvalOptions() {
      return evalOptions_;
   }

   public void setEvalOptions(Long evalOptions) {
      evalOptions_ = evalOptions;
   }

   public String getEvalOptionsMeaning() {
      return evalOptionsMeaning_;
   }

   public void setEvalOptionsMeaning(String evalOptionsMeaning) {
      evalOptionsMeaning_ = evalOptionsMeaning;
   }

   public Long getAuditOptions() {
      return auditOptions_;
   }

   public void setAuditOptions(Long auditOptions) {
      auditOptions_ = auditOptions;
   }

   public Long getFailOptions() {
      return failOptions_;
   }

   public void setFailOptions(Long failOptions) {
      failOptions_ = failOptions;
   }

   public String getFailOptionsMeaning() {
      return failOptionsMeaning_;
   }

   public void setFailOptionsMeaning(String failOptionsMeaning) {
      failOptionsMeaning_ = failOptionsMeaning;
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
    * Returns the constant ENTITY_NAME, the same for every instance; getPrimaryKeyName likewise
    * returns the constant PRIMARY_KEY_COLUMN.
    */
   public String getEntityName() {
      return ENTITY_NAME;
   }

   public String getPrimaryKeyName() {
      return PRIMARY_KEY_COLUMN;
   }

   /**
    * Reads id_, the same field as getId, so setPrimaryKey and setId overwrite each other.
    */
   public Long getPrimaryKey() {
      return id_;
   }

   public void setPrimaryKey(Long key) {
      this.id_ = key;
   }

   /**
    * Builds a one-line dump of name=value pairs in field declaration order, separated by commas;
    * StringBuffer.append writes a null field as the text null, and a comma also precedes the
    * closing bracket, giving for example FactorView[id=7,name=null,...,updateDate=null,].
    */
   public String toStringDebug() {
      StringBuffer sb = new StringBuffer("FactorView[");
      sb.append("id=");
      sb.append(id_);
      sb.append(",");
      sb.append("name=");
      sb.append(name_);
      sb.append(",");
      sb.append("description=");
      sb.append(description_);
      sb.append(",");
      sb.append("factorTypeId=");
      sb.append(factorTypeId_);
      sb.append(",");
      sb.append("factorTypeName=");
      sb.append(factorTypeName_);
      sb.append(",");
      sb.append("assignRuleSetId=");
      sb.append(assignRuleSetId_);
      sb.append(",");
      sb.append("assignRuleSetName=");
      sb.append(assignRuleSetName_);
      sb.append(",");
      sb.append("getExpr=");
      sb.append(getExpr_);
      sb.append(",");
      sb.append("validateExpr=");
      sb.append(validateExpr_);
      sb.append(",");
      sb.append("identifiedBy=");
      sb.append(identifiedBy_);
      sb.append(",");
      sb.append("identifiedByMeaning=");
      sb.append(identifiedByMeaning_);
      sb.append(",");
      sb.append("labeledBy=");
      sb.append(labeledBy_);
      sb.append(",");
      sb.append("labeledByMeaning=");
      sb.append(labeledByMeaning_);
      sb.append(",");
      sb.append("evalOptions=");
      sb.append(evalOptions_);
      sb.append(",");
      sb.append("evalOptionsMeaning=");
      sb.append(evalOptionsMeaning_);
      sb.append(",");
      sb.append("auditOptions=");
      sb.append(auditOptions_);
      sb.append(",");
      sb.append("failOptions=");
      sb.append(failOptions_);
      sb.append(",");
      sb.append("failOptionsMeaning=");
      sb.append(failOptionsMeaning_);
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
    * Wraps each field in an element named after its selectValue key, inside a FactorView root
    * element and in the same order as toStringDebug; values go in through String.valueOf, so a
    * null name yields <name>null</name> and dates appear in Date.toString form.
    */
   public String toXML() {
      StringBuffer sb = new StringBuffer("<FactorView>");
      sb.append("<id>");
      sb.append(id_);
      sb.append("</id>");
      sb.append("<name>");
      sb.append(name_);
      sb.append("</name>");
      sb.append("<description>");
      sb.append(description_);
      sb.append("</description>");
      sb.append("<factorTypeId>");
      sb.append(factorTypeId_);
      sb.append("</factorTypeId>");
      sb.append("<factorTypeName>");
      sb.append(factorTypeName_);
      sb.append("</factorTypeName>");
      sb.append("<assignRuleSetId>");
      sb.append(assignRuleSetId_);
      sb.append("</assignRuleSetId>");
      sb.append("<assignRuleSetName>");
      sb.append(assignRuleSetName_);
      sb.append("</assignRuleSetName>");
      sb.append("<getExpr>");
      sb.append(getExpr_);
      sb.append("</getExpr>");
      sb.append("<validateExpr>");
      sb.append(validateExpr_);
      sb.append("</validateExpr>");
      sb.append("<identifiedBy>");
      sb.append(identifiedBy_);
      sb.append("</identifiedBy>");
      sb.append("<identifiedByMeaning>");
      sb.append(identifiedByMeaning_);
      sb.append("</identifiedByMeaning>");
      sb.append("<labeledBy>");
      sb.append(labeledBy_);
      sb.append("</labeledBy>");
      sb.append("<labeledByMeaning>");
      sb.append(labeledByMeaning_);
      sb.append("</labeledByMeaning>");
      sb.append("<evalOptions>");
      sb.append(evalOptions_);
      sb.append("</evalOptions>");
      sb.append("<evalOptionsMeaning>");
      sb.append(evalOptionsMeaning_);
      sb.append("</evalOptionsMeaning>");
      sb.append("<auditOptions>");
      sb.append(auditOptions_);
      sb.append("</auditOptions>");
      sb.append("<failOptions>");
      sb.append(failOptions_);
      sb.append("</failOptions>");
      sb.append("<failOptionsMeaning>");
      sb.append(failOptionsMeaning_);
      sb.append("</failOptionsMeaning>");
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
      sb.append("</FactorView>");
      return sb.toString();
   }

   /**
    * Returns the XML form, so string concatenation and logging of a FactorView produce the toXML
    * output.
    */
   public String toString() {
      return toXML();
   }

   /**
    * Maps a key to its field by exact string match, for example "failOptions" returns
    * failOptions_; a null or non-String key, or any key not listed, falls to
    * BaseValueObject.selectValue, and ctx is used only in that fallback call.
    */
   public Object selectValue(RenderingContext ctx, Object o) {
      if ("id".equals(o)) return id_;
      else if ("name".equals(o)) return name_;
      else if ("description".equals(o)) return description_;
      else if ("factorTypeId".equals(o)) return factorTypeId_;
      else if ("factorTypeName".equals(o)) return factorTypeName_;
      else if ("assignRuleSetId".equals(o)) return assignRuleSetId_;
      else if ("assignRuleSetName".equals(o)) return assignRuleSetName_;
      else if ("getExpr".equals(o)) return getExpr_;
      else if ("validateExpr".equals(o)) return validateExpr_;
      else if ("identifiedBy".equals(o)) return identifiedBy_;
      else if ("identifiedByMeaning".equals(o)) return identifiedByMeaning_;
      else if ("labeledBy".equals(o)) return labeledBy_;
      else if ("labeledByMeaning".equals(o)) return labeledByMeaning_;
      else if ("evalOptions".equals(o)) return evalOptions_;
      else if ("evalOptionsMeaning".equals(o)) return evalOptionsMeaning_;
      else if ("auditOptions".equals(o)) return auditOptions_;
      else if ("failOptions".equals(o)) return failOptions_;
      else if ("failOptionsMeaning".equals(o)) return failOptionsMeaning_;
      else if ("version".equals(o)) return version_;
      else if ("createdBy".equals(o)) return createdBy_;
      else if ("createDate".equals(o)) return createDate_;
      else if ("updatedBy".equals(o)) return updatedBy_;
      else if ("updateDate".equals(o)) return updateDate_;
      else return super.selectValue(ctx, o);
   }

   /**
    * Returns true unless a retrieval expression is required and missing; in that case it records
    * the RETRIEVAL_METHOD_REQUIRED message under ERROR_SAVE on the request taken from pInfo and
    * returns false.
    */
   public boolean validate(PageInfo pInfo) {
      // Starts true so that every path that finds no problem falls through to success.
      boolean result = true;
      // nothing to check while no name is set
      if ((name_ == null) || (name_.trim().equals(""))) {
         return result;
      }
      // Only identification by method or by constants triggers the check; any other identifiedBy_
      // value returns true without reading getExpr_. Example: name "F1", identifiedBy_ equal to
      // FACTOR_IDENTIFIED_BY_METHOD and getExpr_ "  ", which trims to empty, so the error is set
      // and false is returned.
      if ((identifiedBy_.longValue() == DataVaultConstants.FACTOR_IDENTIFIED_BY_METHOD) || (identifiedBy_.longValue() == DataVaultConstants.FACTOR_IDENTIFIED_BY_CONSTANTS)) {
         // these identification types need a retrieval expression
         if ((getExpr_ == null) || ((getExpr_!= null) && (getExpr_.trim().equals("")))) {
            // pInfo and its servlet request are used only on this failing path; the message text
            // is looked up through the DataVaultMsg class.
            ViewUtil.setLastError(pInfo.getServletRequest(), DataVaultMsg.class, "ERROR_SAVE", "RETRIEVAL_METHOD_REQUIRED",true);
            result = false;
         }
      }
      return result;
   }
}
