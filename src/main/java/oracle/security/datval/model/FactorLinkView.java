/*
 * Holds one row of the DV$FACTOR_LINK entity, pairing a parent factor with a child factor by id
 * and by name, with a labelInd string, a version and audit columns. All fields are plain mutable
 * values set through setters without checks; the id field also serves as the primary key. The
 * parent and child ids and names are stored independently, so nothing here stops a link whose
 * parent equals its child or whose name and id disagree. Callers read the fields through getters,
 * the bracketed debug string, the XML string that toString also returns, or selectValue, which
 * resolves a field by its name.
 */
package oracle.security.datval.model;

import java.io.Serializable;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class FactorLinkView extends BaseValueObject implements Serializable,Cloneable,DataObject {
    public static final String ENTITY_NAME = "DV$FACTOR_LINK";
    /**
     * Reported by getPrimaryKeyName, with ENTITY_NAME from getEntityName, so shared code can name
     * the table and key column without knowing this class.
     */
    public static final String PRIMARY_KEY_COLUMN = "ID#";

    private Long id_;
    private Long parentFactorId_;
    private String parentFactorName_;
    private Long childFactorId_;
    private String childFactorName_;
    /**
     * Kept as a free-form String; no method here limits which values it may take.
     */
    private String labelInd_;
    private Long version_;
    private String createdBy_;
    private java.util.Date createDate_;
    private String updatedBy_;
    private java.util.Date updateDate_;

    public FactorLinkView() {
        // Default constructor
    }

    /**
     * Sets id alone; the other ten fields stay null until their setters run.
     */
    public FactorLinkView(Long id) {
        this.id_ = id;
    }
    

    public Long getId () {
        return id_;
    }

    public void setId (Long id) {
        this.id_ = id;
    }
    

    public Long getParentFactorId () {
        return parentFactorId_;
    }

    public void setParentFactorId (Long parentFactorId) {
        this.parentFactorId_ = parentFactorId;
    }
    

    public String getParentFactorName () {
        return parentFactorName_;
    }

    public void setParentFactorName (String parentFactorName) {
        this.parentFactorName_ = parentFactorName;
    }
    

    public Long getChildFactorId () {
        return childFactorId_;
    }

    public void setChildFactorId (Long childFactorId) {
        this.childFactorId_ = childFactorId;
    }
    

    public String getChildFactorName () {
        return childFactorName_;
    }

    public void setChildFactorName (String childFactorName) {
        this.childFactorName_ = childFactorName;
    }
    

    public String getLabelInd () {
        return labelInd_;
    }

    public void setLabelInd (String labelInd) {
        this.labelInd_ = labelInd;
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
     * Reads id_, the same field as getId, so changing either one through its setter changes both.
     */
    public Long getPrimaryKey() 
    {	return id_; 	}

    public void setPrimaryKey(Long id) 
    {	this.id_ = id; 	}

    public String toStringDebug()
    {
        // Appends name=value and a comma for each field, the last one too, so new
        // FactorLinkView(5L) gives FactorLinkView[id=5,parentFactorId=null,...,updateDate=null,].
        StringBuffer sb = new StringBuffer("FactorLinkView[");
        sb.append("id=");
	sb.append(id_);
        sb.append(",");
        sb.append("parentFactorId=");
	sb.append(parentFactorId_);
        sb.append(",");
        sb.append("parentFactorName=");
	sb.append(parentFactorName_);
        sb.append(",");
        sb.append("childFactorId=");
	sb.append(childFactorId_);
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

    public String toXML() 
    {
        // One element per field in declaration order, parent before child; each holds the value's
        // string form, so null shows as the text null and text values are copied in unchanged.
        StringBuffer sb = new StringBuffer("<FactorLinkView>");
        sb.append("<id>");
        sb.append(id_);
        sb.append("</id>");
        sb.append("<parentFactorId>");
        sb.append(parentFactorId_);
        sb.append("</parentFactorId>");
        sb.append("<parentFactorName>");
        sb.append(parentFactorName_);
        sb.append("</parentFactorName>");
        sb.append("<childFactorId>");
        sb.append(childFactorId_);
        sb.append("</childFactorId>");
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
        // Dates use java.util.Date's toString form rather than a fixed XML date format.
        sb.append(createDate_);
        sb.append("</createDate>");
        sb.append("<updatedBy>");
        sb.append(updatedBy_);
        sb.append("</updatedBy>");
        sb.append("<updateDate>");
        sb.append(updateDate_);
        sb.append("</updateDate>");
        sb.append("</FactorLinkView>");
        return sb.toString();
    }

    /**
     * Delegates to toXML, so concatenation and logging give the XML form rather than the debug
     * form.
     */
    public String toString() 
    {	return toXML();		}

    public Object selectValue(RenderingContext context, Object key)
    {
        // The literal is the receiver of equals, so a null key passes through to the base class;
        // names match exactly and case-sensitively, and the first hit returns its field.
        if ("id".equals(key))
          return id_;
        if ("parentFactorId".equals(key))
          return parentFactorId_;
        if ("parentFactorName".equals(key))
          return parentFactorName_;
        if ("childFactorId".equals(key))
          return childFactorId_;
        if ("childFactorName".equals(key))
          return childFactorName_;
        if ("labelInd".equals(key))
          return labelInd_;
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
        // Unlisted names and keys that are not Strings are left to the base class.
        return super.selectValue(context, key);
    }

}
