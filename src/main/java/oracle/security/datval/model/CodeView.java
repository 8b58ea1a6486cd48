/*
 * Holds one row of the DV$CODE entity as a mutable value object: a code within a code group, with
 * its value, language, description, version number and audit fields. Persistence code can address
 * the row through getEntityName, getPrimaryKeyName and getPrimaryKey, and the key is the same id_
 * field that getId and setId reach. Rendering code reads fields by property name through
 * selectValue. toString renders the same fields as XML-like text via toXML.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class CodeView extends BaseValueObject implements Serializable, Cloneable, DataObject 
{

	/**
	 * Entity name returned by getEntityName; it is static, so every instance reports the same
	 * entity.
	 */
	public static final String ENTITY_NAME = "DV$CODE";

	/**
	 * Key column name returned by getPrimaryKeyName; it names the column whose value id_ holds.
	 */
	public static final String PRIMARY_KEY_COLUMN = "ID#";


	/** primary key */
	private Long id_;
  private String codeGroup_;
  private String code_;
  private String value_;
  private String language_;
  private String description_;
  /**
   * The version is only stored and reported; no method in this class increments or compares it.
   */
  private Long version_;
  private String createdBy_;
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;

	/** constructor */
	public CodeView()
	{
		super();
	}

	/** constructor setting the primary key */
	public CodeView(Long new_id)
	{
		super();
		// Only the key is set here; every other field stays null until its setter is called.
		id_ = new_id;
	}

	  
	public Long getId()
	{
		return id_;
	}

	public void setId(Long id)
	{
		id_ = id;
	}
	      
	public String getCodeGroup()
	{
		return codeGroup_;
	}

	public void setCodeGroup(String codeGroup)
	{
		codeGroup_ = codeGroup;
	}
	      
	public String getCode()
	{
		return code_;
	}

	public void setCode(String code)
	{
		code_ = code;
	}
	      
	public String getValue()
	{
		return value_;
	}

	public void setValue(String value)
	{
		value_ = value;
	}
	      
	public String getLanguage()
	{
		return language_;
	}

	public void setLanguage(String language)
	{
		language_ = language;
	}
	      
	public String getDescription()
	{
		return description_;
	}

	public void setDescription(String description)
	{
		description_ = description;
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
	 * The passed Date reference is stored directly, so a caller that later mutates that Date
	 * object also changes this view.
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
	
	
	public String getEntityName()
	{
		return ENTITY_NAME;
	}

	public String getPrimaryKeyName()
	{
		return PRIMARY_KEY_COLUMN;
	}

  /**
   * Reads the same field as getId, so the id and primary-key accessors always agree, and
   * setPrimaryKey and setId overwrite each other.
   */
  public Long getPrimaryKey()
  {
      return id_;
  }
  
  public void setPrimaryKey(Long id)
  {
      id_ = id;
  }
  
  /**
   * Lists all eleven fields in declaration order, and null fields print as null; a comma follows
   * every field, including the last, e.g. CodeView[id=5,codeGroup=null,...,updateDate=null,].
   */
  public String toStringDebug()
  {
    StringBuffer returnbuffer = new StringBuffer();
    returnbuffer.append("CodeView[");
    
    returnbuffer.append("id=");
    returnbuffer.append(this.id_);
    returnbuffer.append(",");
       
    returnbuffer.append("codeGroup=");
    returnbuffer.append(this.codeGroup_);
    returnbuffer.append(",");
       
    returnbuffer.append("code=");
    returnbuffer.append(this.code_);
    returnbuffer.append(",");
       
    returnbuffer.append("value=");
    returnbuffer.append(this.value_);
    returnbuffer.append(",");
       
    returnbuffer.append("language=");
    returnbuffer.append(this.language_);
    returnbuffer.append(",");
       
    returnbuffer.append("description=");
    returnbuffer.append(this.description_);
    returnbuffer.append(",");
       
    returnbuffer.append("version=");
    returnbuffer.append(this.version_);
    returnbuffer.append(",");
       
    returnbuffer.append("createdBy=");
    returnbuffer.append(this.createdBy_);
    returnbuffer.append(",");
       
    returnbuffer.append("createDate=");
    returnbuffer.append(this.createDate_);
    returnbuffer.append(",");
       
    returnbuffer.append("updatedBy=");
    returnbuffer.append(this.updatedBy_);
    returnbuffer.append(",");
       
    returnbuffer.append("updateDate=");
    returnbuffer.append(this.updateDate_);
    returnbuffer.append(",");
       
    returnbuffer.append("]");
    
    return returnbuffer.toString();
  }
  
  /**
   * Wraps each field in an element named after it, inserting the value's toString text as-is; a
   * null field yields text such as <code>null</code> rather than an empty or missing element, and
   * Dates appear in Date.toString format.
   */
  public String toXML()
  {
    StringBuffer buf = new StringBuffer();
    
    buf.append("<CodeView>");

    buf.append("<id>");
    buf.append(id_);
    buf.append("</id>");    

    buf.append("<codeGroup>");
    buf.append(codeGroup_);
    buf.append("</codeGroup>");    

    buf.append("<code>");
    buf.append(code_);
    buf.append("</code>");    

    buf.append("<value>");
    buf.append(value_);
    buf.append("</value>");    

    buf.append("<language>");
    buf.append(language_);
    buf.append("</language>");    

    buf.append("<description>");
    buf.append(description_);
    buf.append("</description>");    

    buf.append("<version>");
    buf.append(version_);
    buf.append("</version>");    

    buf.append("<createdBy>");
    buf.append(createdBy_);
    buf.append("</createdBy>");    

    buf.append("<createDate>");
    buf.append(createDate_);
    buf.append("</createDate>");    

    buf.append("<updatedBy>");
    buf.append(updatedBy_);
    buf.append("</updatedBy>");    

    buf.append("<updateDate>");
    buf.append(updateDate_);
    buf.append("</updateDate>");    


    buf.append("</CodeView>");
    
    return buf.toString();
  }
  
  /**
   * Delegates to toXML, so string concatenation and logging show the XML form rather than
   * toStringDebug.
   */
  public String toString()
  {
    return toXML();
  }

	/** dataObject method */
	public Object selectValue(RenderingContext pContext, Object pProperty)
	{
    // Property names are matched case-sensitively against the field names; a null or non-String
    // property matches none of these branches.
    if ("id".equals(pProperty)) 
    {
	    return (id_);
    }
    else if ("codeGroup".equals(pProperty)) 
    {
	    return (codeGroup_);
    }
    else if ("code".equals(pProperty)) 
    {
	    return (code_);
    }
    else if ("value".equals(pProperty)) 
    {
	    return (value_);
    }
    else if ("language".equals(pProperty)) 
    {
	    return (language_);
    }
    else if ("description".equals(pProperty)) 
    {
	    return (description_);
    }
    else if ("version".equals(pProperty)) 
    {
	    return (version_);
    }
    else if ("createdBy".equals(pProperty)) 
    {
	    return (createdBy_);
    }
    else if ("createDate".equals(pProperty)) 
    {
	    return (createDate_);
    }
    else if ("updatedBy".equals(pProperty)) 
    {
	    return (updatedBy_);
    }
    else if ("updateDate".equals(pProperty)) 
    {
	    return (updateDate_);
    }
    
    // Any property not named above, including null, is passed on to the BaseValueObject
    // implementation.
    return super.selectValue(pContext, pProperty);
	}  

}
