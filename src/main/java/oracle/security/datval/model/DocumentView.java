/*
 * Holds one row of the DV$DOCUMENT entity as a mutable bean whose fields are set and read only
 * through plain accessors, with no checks on any value. The id field doubles as the primary key,
 * so the id and primary-key accessors read and write the same slot. The same fields feed three
 * read paths: a bracketed debug string, an XML string that toString also returns, and selectValue,
 * which lets a rendering layer fetch a field by its name and passes unknown names to the base
 * class.
 */
package oracle.security.datval.model;

import java.io.Serializable;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class DocumentView extends BaseValueObject implements Serializable,Cloneable,DataObject {
    public static final String ENTITY_NAME = "DV$DOCUMENT";
    /**
     * Returned by getPrimaryKeyName and paired with ENTITY_NAME from getEntityName, so generic
     * code can name the table and key column without knowing this class.
     */
    public static final String PRIMARY_KEY_COLUMN = "ID#";

    private Long id_;
    private String name_;
    private Long docType_;
    private String docRevision_;
    private Long enabled_;
    private String xmlData_;
    private Long version_;
    private String createdBy_;
    private java.util.Date createDate_;
    private String updatedBy_;
    private java.util.Date updateDate_;

    public DocumentView() {
        // Default constructor
    }

    /**
     * Sets only the id; every other field starts null until a setter fills it.
     */
    public DocumentView(Long id) {
        this.id_ = id;
    }
    

    public Long getId () {
        return id_;
    }

    public void setId (Long id) {
        this.id_ = id;
    }
    

    public String getName () {
        return name_;
    }

    public void setName (String name) {
        this.name_ = name;
    }
    

    public Long getDocType () {
        return docType_;
    }

    public void setDocType (Long docType) {
        this.docType_ = docType;
    }
    

    public String getDocRevision () {
        return docRevision_;
    }

    public void setDocRevision (String docRevision) {
        this.docRevision_ = docRevision;
    }
    

    public Long getEnabled () {
        return enabled_;
    }

    public void setEnabled (Long enabled) {
        this.enabled_ = enabled;
    }
    

    public String getXmlData () {
        return xmlData_;
    }

    public void setXmlData (String xmlData) {
        this.xmlData_ = xmlData;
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
     * Reads id_, so it always matches getId; changing the key through setPrimaryKey also changes
     * what getId returns.
     */
    public Long getPrimaryKey() 
    {	return id_; 	}

    public void setPrimaryKey(Long id) 
    {	this.id_ = id; 	}

    public String toStringDebug()
    {
        // Each field is written as name=value followed by a comma, the last one included, so a
        // fresh DocumentView(7L) yields DocumentView[id=7,name=null,...,updateDate=null,]; null
        // fields print as the text null.
        StringBuffer sb = new StringBuffer("DocumentView[");
        sb.append("id=");
	sb.append(id_);
        sb.append(",");
        sb.append("name=");
	sb.append(name_);
        sb.append(",");
        sb.append("docType=");
	sb.append(docType_);
        sb.append(",");
        sb.append("docRevision=");
	sb.append(docRevision_);
        sb.append(",");
        sb.append("enabled=");
	sb.append(enabled_);
        sb.append(",");
        sb.append("xmlData=");
	sb.append(xmlData_);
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
        // Each field's string form goes between a start and end tag named after the field, in
        // declaration order; a null field yields the text null inside its tags, not an empty
        // element.
        StringBuffer sb = new StringBuffer("<DocumentView>");
        sb.append("<id>");
        sb.append(id_);
        sb.append("</id>");
        sb.append("<name>");
        sb.append(name_);
        sb.append("</name>");
        sb.append("<docType>");
        sb.append(docType_);
        sb.append("</docType>");
        sb.append("<docRevision>");
        sb.append(docRevision_);
        sb.append("</docRevision>");
        sb.append("<enabled>");
        sb.append(enabled_);
        sb.append("</enabled>");
        sb.append("<xmlData>");
        // The stored text is copied in unchanged, so any markup it holds ends up inside the
        // xmlData element as written.
        sb.append(xmlData_);
        sb.append("</xmlData>");
        sb.append("<version>");
        sb.append(version_);
        sb.append("</version>");
        sb.append("<createdBy>");
        sb.append(createdBy_);
        sb.append("</createdBy>");
        sb.append("<createDate>");
        // Dates appear in java.util.Date's toString form, not in any fixed XML date format.
        sb.append(createDate_);
        sb.append("</createDate>");
        sb.append("<updatedBy>");
        sb.append(updatedBy_);
        sb.append("</updatedBy>");
        sb.append("<updateDate>");
        sb.append(updateDate_);
        sb.append("</updateDate>");
        sb.append("</DocumentView>");
        return sb.toString();
    }

    /**
     * Delegates to toXML, so string concatenation and logging of this object produce the XML form;
     * use toStringDebug for the bracketed form.
     */
    public String toString() 
    {	return toXML();		}

    public Object selectValue(RenderingContext context, Object key)
    {
        // Keys are matched by exact, case-sensitive string equality in the order below, with the
        // literal on the left so a null key reaches the base class instead of throwing here.
        if ("id".equals(key))
          return id_;
        if ("name".equals(key))
          return name_;
        if ("docType".equals(key))
          return docType_;
        if ("docRevision".equals(key))
          return docRevision_;
        if ("enabled".equals(key))
          return enabled_;
        if ("xmlData".equals(key))
          return xmlData_;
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
        // Any key not listed above, including keys that are not Strings, is resolved by the base
        // class.
        return super.selectValue(context, key);
    }

}
