/*
 * Holds one row of the DV$FACTOR_TYPE entity: a name and description plus version and audit
 * columns, all mutable and set without checks. The id field doubles as the primary key, and the
 * fields are read through getters, a bracketed debug string, an XML string that toString returns,
 * and selectValue, which looks a field up by its name before deferring to the base class.
 */
package oracle.security.datval.model;

import java.io.Serializable;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class FactorTypeView extends BaseValueObject implements Serializable,Cloneable,DataObject {
    public static final String ENTITY_NAME = "DV$FACTOR_TYPE";
    /**
     * Paired with ENTITY_NAME through getPrimaryKeyName and getEntityName, so generic code can
     * build key lookups without naming this class.
     */
    public static final String PRIMARY_KEY_COLUMN = "ID#";

    private Long id_;
    private String name_;
    private String description_;
    private Long version_;
    private String createdBy_;
    private java.util.Date createDate_;
    private String updatedBy_;
    private java.util.Date updateDate_;

    public FactorTypeView() {
        // Default constructor
    }

    /**
     * Sets id only; name, description, version and the audit fields remain null.
     */
    public FactorTypeView(Long id) {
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
    

    public String getDescription () {
        return description_;
    }

    public void setDescription (String description) {
        this.description_ = description;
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
     * Returns id_, so it always equals getId; setPrimaryKey writes the same field as setId.
     */
    public Long getPrimaryKey() 
    {	return id_; 	}

    public void setPrimaryKey(Long id) 
    {	this.id_ = id; 	}

    public String toStringDebug()
    {
        // Each field is followed by a comma, the last included: new FactorTypeView(2L) gives
        // FactorTypeView[id=2,name=null,description=null,version=null,createdBy=null,createDate=null,updatedBy=null,updateDate=null,].
        StringBuffer sb = new StringBuffer("FactorTypeView[");
        sb.append("id=");
	sb.append(id_);
        sb.append(",");
        sb.append("name=");
	sb.append(name_);
        sb.append(",");
        sb.append("description=");
	sb.append(description_);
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
        // Each field's string form sits inside a tag of its own name in declaration order; null
        // fields appear as the text null, dates in java.util.Date's toString form, and text values
        // are copied in unchanged.
        StringBuffer sb = new StringBuffer("<FactorTypeView>");
        sb.append("<id>");
        sb.append(id_);
        sb.append("</id>");
        sb.append("<name>");
        sb.append(name_);
        sb.append("</name>");
        sb.append("<description>");
        sb.append(description_);
        sb.append("</description>");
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
        sb.append("</FactorTypeView>");
        return sb.toString();
    }

    /**
     * Returns the XML form, so logging this object shows XML, not the debug form.
     */
    public String toString() 
    {	return toXML();		}

    public Object selectValue(RenderingContext context, Object key)
    {
        // Exact, case-sensitive match with the literal as receiver, so a null key does not throw
        // here and falls through to the base class along with any non-String key.
        if ("id".equals(key))
          return id_;
        if ("name".equals(key))
          return name_;
        if ("description".equals(key))
          return description_;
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
        return super.selectValue(context, key);
    }

}
