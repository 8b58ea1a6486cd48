/*
 * Holds one row of the DV$COMMAND_RULE entity as a mutable value object that ties a command to a
 * rule set and to an object owner and name, with an enabled flag, version number and audit fields.
 * The rule set is carried both as ruleSetId_ and as ruleSetName_, and this class does nothing to
 * keep the two consistent. Persistence code addresses the row through getEntityName,
 * getPrimaryKeyName and the id_ key. Rendering code reads fields by property name through
 * selectValue, and toString yields the XML form built by toXML.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

public class CommandRuleView extends BaseValueObject implements Serializable, Cloneable, DataObject 
{

	/**
	 * Entity name returned by getEntityName; it is static, so all instances report the same
	 * entity.
	 */
	public static final String ENTITY_NAME = "DV$COMMAND_RULE";

	/**
	 * Key column name returned by getPrimaryKeyName; its value lives in id_.
	 */
	public static final String PRIMARY_KEY_COLUMN = "ID#";


	/** primary key */
	private Long id_;
  /**
   * Stored and reported as a plain number; no lookup or validation happens in this class.
   */
  private Long codeId_;
  private String command_;
  private Long ruleSetId_;
  /**
   * Set independently of ruleSetId_, so a caller that changes one must update the other itself.
   */
  private String ruleSetName_;
  private String objectOwner_;
  private String objectName_;
  /**
   * The enabled flag is a String rather than a boolean, so its allowed values are whatever callers
   * store; this class never interprets it.
   */
  private String enabled_;
  private Long version_;
  private String createdBy_;
  private Date createDate_;
  private String updatedBy_;
  private Date updateDate_;

	/** constructor */
	public CommandRuleView()
	{
		super();
	}

	/** constructor setting the primary key */
	public CommandRuleView(Long new_id)
	{
		super();
		// Only the key is set here; all other fields remain null until their setters run.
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
	      
	public Long getCodeId()
	{
		return codeId_;
	}

	public void setCodeId(Long codeId)
	{
		codeId_ = codeId;
	}
	      
	public String getCommand()
	{
		return command_;
	}

	public void setCommand(String command)
	{
		command_ = command;
	}
	      
	public Long getRuleSetId()
	{
		return ruleSetId_;
	}

	public void setRuleSetId(Long ruleSetId)
	{
		ruleSetId_ = ruleSetId;
	}
	      
	public String getRuleSetName()
	{
		return ruleSetName_;
	}

	public void setRuleSetName(String ruleSetName)
	{
		ruleSetName_ = ruleSetName;
	}
	      
	public String getObjectOwner()
	{
		return objectOwner_;
	}

	public void setObjectOwner(String objectOwner)
	{
		objectOwner_ = objectOwner;
	}
	      
	public String getObjectName()
	{
		return objectName_;
	}

	public void setObjectName(String objectName)
	{
		objectName_ = objectName;
	}
	      
	public String getEnabled()
	{
		return enabled_;
	}

	public void setEnabled(String enabled)
	{
		enabled_ = enabled;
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
	 * The Date reference is kept without copying, so later changes to the caller's Date object
	 * show up here.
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
   * Reads the same id_ field as getId, so setPrimaryKey and setId are interchangeable.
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
   * Prints all thirteen fields in declaration order, with null shown as null and a comma after
   * every field, the last included, e.g. CommandRuleView[id=7,codeId=3,...,updateDate=null,].
   */
  public String toStringDebug()
  {
    StringBuffer returnbuffer = new StringBuffer();
    returnbuffer.append("CommandRuleView[");
    
    returnbuffer.append("id=");
    returnbuffer.append(this.id_);
    returnbuffer.append(",");
       
    returnbuffer.append("codeId=");
    returnbuffer.append(this.codeId_);
    returnbuffer.append(",");
       
    returnbuffer.append("command=");
    returnbuffer.append(this.command_);
    returnbuffer.append(",");
       
    returnbuffer.append("ruleSetId=");
    returnbuffer.append(this.ruleSetId_);
    returnbuffer.append(",");
       
    returnbuffer.append("ruleSetName=");
    returnbuffer.append(this.ruleSetName_);
    returnbuffer.append(",");
       
    returnbuffer.append("objectOwner=");
    returnbuffer.append(this.objectOwner_);
    returnbuffer.append(",");
       
    returnbuffer.append("objectName=");
    returnbuffer.append(this.objectName_);
    returnbuffer.append(",");
       
    returnbuffer.append("enabled=");
    returnbuffer.append(this.enabled_);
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
   * Emits one element per field, named after it, with each value's toString text inserted
   * unaltered; nulls become the text null inside the element, and Dates use Date.toString format.
   */
  public String toXML()
  {
    StringBuffer buf = new StringBuffer();
    
    buf.append("<CommandRuleView>");

    buf.append("<id>");
    buf.append(id_);
    buf.append("</id>");    

    buf.append("<codeId>");
    buf.append(codeId_);
    buf.append("</codeId>");    

    buf.append("<command>");
    buf.append(command_);
    buf.append("</command>");    

    buf.append("<ruleSetId>");
    buf.append(ruleSetId_);
    buf.append("</ruleSetId>");    

    buf.append("<ruleSetName>");
    buf.append(ruleSetName_);
    buf.append("</ruleSetName>");    

    buf.append("<objectOwner>");
    buf.append(objectOwner_);
    buf.append("</objectOwner>");    

    buf.append("<objectName>");
    buf.append(objectName_);
    buf.append("</objectName>");    

    buf.append("<enabled>");
    buf.append(enabled_);
    buf.append("</enabled>");    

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


    buf.append("</CommandRuleView>");
    
    return buf.toString();
  }
  
  /**
   * Delegates to toXML, so logs and string concatenation show the XML form and not toStringDebug.
   */
  public String toString()
  {
    return toXML();
  }

	/** dataObject method */
	public Object selectValue(RenderingContext pContext, Object pProperty)
	{
    // Matching is exact and case-sensitive on the field names; since the literal is the receiver
    // of equals, a null property is safe to pass and simply matches no branch.
    if ("id".equals(pProperty)) 
    {
	    return (id_);
    }
    else if ("codeId".equals(pProperty)) 
    {
	    return (codeId_);
    }
    else if ("command".equals(pProperty)) 
    {
	    return (command_);
    }
    else if ("ruleSetId".equals(pProperty)) 
    {
	    return (ruleSetId_);
    }
    else if ("ruleSetName".equals(pProperty)) 
    {
	    return (ruleSetName_);
    }
    else if ("objectOwner".equals(pProperty)) 
    {
	    return (objectOwner_);
    }
    else if ("objectName".equals(pProperty)) 
    {
	    return (objectName_);
    }
    else if ("enabled".equals(pProperty)) 
    {
	    return (enabled_);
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
    
    // Properties not listed above, null included, fall through to the BaseValueObject
    // implementation.
    return super.selectValue(pContext, pProperty);
	}  

}
