/*
 * Holds one row of the DV$FACTOR_EXPR entity: a factor reference, an expression string, an
 * evaluation order and a rule-set reference, plus version and audit columns. Every field is set
 * and read through plain accessors without checks, and the id field serves as the primary key.
 * factorId sits beside factorName and evalRuleSetId beside evalRuleSetName as separately stored
 * fields, so nothing here keeps each pair in step; whoever fills the object must set both. The
 * fields are exposed as a bracketed debug string, an XML string also returned by toString, and a
 * by-name lookup in selectValue.
 */
package oracle.security.datval.model;

import java.io.Serializable;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class FactorExprView extends BaseValueObject implements Serializable,Cloneable,DataObject {
    public static final String ENTITY_NAME = "DV$FACTOR_EXPR";
    /**
     * Given out by getPrimaryKeyName alongside ENTITY_NAME from getEntityName, letting generic
     * code address the table and key column.
     */
    public static final String PRIMARY_KEY_COLUMN = "ID#";

    private Long id_;
    private Long factorId_;
    private String factorName_;
    /**
     * Backs the getGetExpr and setGetExpr pair, the getExpr key in selectValue, and the getExpr
     * entry in both string forms.
     */
    private String getExpr_;
    /**
     * Stored as given; no method here sorts by it or checks its range.
     */
    private Long evalOrder_;
    private Long evalRuleSetId_;
    private String evalRuleSetName_;
    private Long version_;
    private String createdBy_;
    private java.util.Date createDate_;
    private String updatedBy_;
    private java.util.Date updateDate_;

    public FactorExprView() {
        // Default constructor
    }

    /**
     * Fills only id; the other eleven fields stay null until set.
     */
    public FactorExprView(Long id) {
        this.id_ = id;
    }
    

    public Long getId () {
        return id_;
    }

    public void setId (Long id) {
        this.id_ = id;
    }
    

    public Long getFactorId () {
        return factorId_;
    }

    public void setFactorId (Long factorId) {
        this.factorId_ = factorId;
    }
    

    public String getFactorName () {
        return factorName_;
    }

    public void setFactorName (String factorName) {
        this.factorName_ = factorName;
    }
    

    public String getGetExpr () {
        return getExpr_;
    }

    public void setGetExpr (String getExpr) {
        this.getExpr_ = getExpr;
    }
    

    public Long getEvalOrder () {
        return evalOrder_;
    }

    public void setEvalOrder (Long evalOrder) {
        this.evalOrder_ = evalOrder;
    }
    

    public Long getEvalRuleSetId () {
        return evalRuleSetId_;
    }

    public void setEvalRuleSetId (Long evalRuleSetId) {
        this.evalRuleSetId_ = evalRuleSetId;
    }
    

    public String getEvalRuleSetName () {
        return evalRuleSetName_;
    }

    public void setEvalRuleSetName (String evalRuleSetName) {
        this.evalRuleSetName_ = evalRuleSetName;
    }
    

    public Long getVersion () {
        return version_;
    }

    public void setVersion (Long version) {
        this.version_ = version;
    }
    

    public String getCreatedBy () {
        return createdBy_;
    }

    public void setCreatedBy (String createdBy) {
        this.createdBy_ = createdBy;
    }
    

    public java.util.Date getCreateDate () {
        return createDate_;
    }

    public void setCreateDate (java.util.Date createDate) {
        this.createDate_ = createDate;
    }
    

    public String getUpdatedBy () {
        return updatedBy_;
    }

    public void setUpdatedBy (String updatedBy) {
        this.updatedBy_ = updatedBy;
    }
    

    public java.util.Date getUpdateDate () {
        return updateDate_;
    }

    public void setUpdateDate (java.util.Date updateDate) {
        this.updateDate_ = updateDate;
    }
    

    public String getEntityName () 
    {	return ENTITY_NAME;		}
	
    public String getPrimaryKeyName () 
    {	return PRIMARY_KEY_COLUMN;	}
	
    /**
     * Returns id_, the same slot getId and setId use, so both pairs always agree.
     */
    public Long getPrimaryKey() 
    {	return id_; 	}

    public void setPrimaryKey(Long id) 
    {	this.id_ = id; 	}

    public String toStringDebug()
    {
        // Writes name=value then a comma for every field, the last included, so new
        // FactorExprView(3L) gives FactorExprView[id=3,factorId=null,...,updateDate=null,].
        StringBuffer sb = new StringBuffer("FactorExprView[");
        sb.append("id=");
	sb.append(id_);
        sb.append(",");
        sb.append("factorId=");
	sb.append(factorId_);
        sb.append(",");
        sb.append("factorName=");
	sb.append(factorName_);
        sb.append(",");
        sb.append("getExpr=");
	sb.append(getExpr_);
        sb.append(",");
        sb.append("evalOrder=");
	sb.append(evalOrder_);
        sb.append(",");
        sb.append("evalRuleSetId=");
	sb.append(evalRuleSetId_);
        sb.append(",");
        sb.append("evalRuleSetName=");
	sb.append(evalRuleSetName_);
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

    public String toXML() 
    {
        // Emits one element per field in declaration order with the value's string form as
        // content, so a null field reads as the text null and the getExpr text is copied in
        // unchanged.
        StringBuffer sb = new StringBuffer("<FactorExprView>");
        sb.append("<id>");
        sb.append(id_);
        sb.append("</id>");
        sb.append("<factorId>");
        sb.append(factorId_);
        sb.append("</factorId>");
        sb.append("<factorName>");
        sb.append(factorName_);
        sb.append("</factorName>");
        sb.append("<getExpr>");
        sb.append(getExpr_);
        sb.append("</getExpr>");
        sb.append("<evalOrder>");
        sb.append(evalOrder_);
        sb.append("</evalOrder>");
        sb.append("<evalRuleSetId>");
        sb.append(evalRuleSetId_);
        sb.append("</evalRuleSetId>");
        sb.append("<evalRuleSetName>");
        sb.append(evalRuleSetName_);
        sb.append("</evalRuleSetName>");
        sb.append("<version>");
        sb.append(version_);
        sb.append("</version>");
        sb.append("<createdBy>");
        sb.append(createdBy_);
        sb.append("</createdBy>");
        sb.append("<createDate>");
        // Uses java.util.Date's toString form, not a fixed XML date format.
        sb.append(createDate_);
        sb.append("</createDate>");
        sb.append("<updatedBy>");
        sb.append(updatedBy_);
        sb.append("</updatedBy>");
        sb.append("<updateDate>");
        sb.append(updateDate_);
        sb.append("</updateDate>");
        sb.append("</FactorExprView>");
        return sb.toString();
    }

    /**
     * Returns the XML form, so logging this object prints XML; toStringDebug gives the bracketed
     * form.
     */
    public String toString() 
    {	return toXML();		}

    public Object selectValue(RenderingContext context, Object key)
    {
        // Compares the literal with the key, so a null key does not throw here; matching is exact
        // and case-sensitive, and the first equal name returns its field.
        if ("id".equals(key))
          return id_;
        if ("factorId".equals(key))
          return factorId_;
        if ("factorName".equals(key))
          return factorName_;
        if ("getExpr".equals(key))
          return getExpr_;
        if ("evalOrder".equals(key))
          return evalOrder_;
        if ("evalRuleSetId".equals(key))
          return evalRuleSetId_;
        if ("evalRuleSetName".equals(key))
          return evalRuleSetName_;
        if ("version".equals(key))
          return version_;
        if ("createdBy".equals(key))
          return createdBy_;
        if ("createDate".equals(key))
          return createDate_;
        if ("updatedBy".equals(key))
          return updatedBy_;
        if ("updateDate".equals(key))
          return updateDate_;
        // Names not listed above, and keys that are not Strings, go to the base class.
        return super.selectValue(context, key);
    }

}
