package oracle.security.datval.model;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

    /**
     * Value object for one row of the DV$IDENTITY view, exposed to UIX rendering through
     * DataObject so bound attribute names resolve to these fields.
     */
    public class IdentityView extends   oracle.security.datval.util.BaseValueObject  implements java.io.Serializable,Cloneable, DataObject {

	  public   IdentityView()   {
     }
	  /**
	   * The key goes into id_, the same field getPrimaryKey and setPrimaryKey read and write, so a
	   * row built this way already knows its key.
	   */
	  public   IdentityView(Long pPrimaryKey)   {
		id_=pPrimaryKey;
     }
  
  private    Long  id_;
  private    Long  factorId_;
  private    String  factorName_;
  private    String  value_;
  private    Long  trustLevel_;
  private    Long  version_;
  private    String  createdBy_;
  private    java.util.Date   createDate_;
  private    String  updatedBy_;
  private    java.util.Date   updateDate_;

	/**
	This method is responsible for getting id attribute

	@return  id_  Long
	*/
	public  Long getId()   {
		return this.id_;
	}


	/**
	This method is responsible for setting id attribute

	@param   Long id_
	*/
	public  void setId(Long  id_)   {
		this.id_ = id_;
	}

	/**
	This method is responsible for getting factorId attribute

	@return  factorId_  Long
	*/
	public  Long getFactorId()   {
		return this.factorId_;
	}


	/**
	This method is responsible for setting factorId attribute

	@param   Long factorId_
	*/
	public  void setFactorId(Long  factorId_)   {
		this.factorId_ = factorId_;
	}

	/**
	This method is responsible for getting factorName attribute

	@return  factorName_  String
	*/
	public  String getFactorName()   {
		return this.factorName_;
	}


	/**
	This method is responsible for setting factorName attribute

	@param   String factorName_
	*/
	public  void setFactorName(String  factorName_)   {
		this.factorName_ = factorName_;
	}

	/**
	This method is responsible for getting value attribute

	@return  value_  String
	*/
	public  String getValue()   {
		return this.value_;
	}


	/**
	This method is responsible for setting value attribute

	@param   String value_
	*/
	public  void setValue(String  value_)   {
		this.value_ = value_;
	}

	/**
	This method is responsible for getting trustLevel attribute

	@return  trustLevel_  Long
	*/
	public  Long getTrustLevel()   {
		return this.trustLevel_;
	}


	/**
	This method is responsible for setting trustLevel attribute

	@param   Long trustLevel_
	*/
	public  void setTrustLevel(Long  trustLevel_)   {
		this.trustLevel_ = trustLevel_;
	}

	/**
	This method is responsible for getting version attribute

	@return  version_  Long
	*/
	public  Long getVersion()   {
		return this.version_;
	}


	/**
	This method is responsible for setting version attribute

	@param   Long version_
	*/
	public  void setVersion(Long  version_)   {
		this.version_ = version_;
	}

	/**
	This method is responsible for getting createdBy attribute

	@return  createdBy_  String
	*/
	public  String getCreatedBy()   {
		return this.createdBy_;
	}


	/**
	This method is responsible for setting createdBy attribute

	@param   String createdBy_
	*/
	public  void setCreatedBy(String  createdBy_)   {
		this.createdBy_ = createdBy_;
	}

	/**
	This method is responsible for getting createDate attribute

	@return  createDate_  java.util.Date
	*/
	public  java.util.Date getCreateDate()   {
		return this.createDate_;
	}


	/**
	This method is responsible for setting createDate attribute

	@param   java.util.Date createDate_
	*/
	public  void setCreateDate(java.util.Date  createDate_)   {
		this.createDate_ = createDate_;
	}

	/**
	This method is responsible for getting updatedBy attribute

	@return  updatedBy_  String
	*/
	public  String getUpdatedBy()   {
		return this.updatedBy_;
	}


	/**
	This method is responsible for setting updatedBy attribute

	@param   String updatedBy_
	*/
	public  void setUpdatedBy(String  updatedBy_)   {
		this.updatedBy_ = updatedBy_;
	}

	/**
	This method is responsible for getting updateDate attribute

	@return  updateDate_  java.util.Date
	*/
	public  java.util.Date getUpdateDate()   {
		return this.updateDate_;
	}


	/**
	This method is responsible for setting updateDate attribute

	@param   java.util.Date updateDate_
	*/
	public  void setUpdateDate(java.util.Date  updateDate_)   {
		this.updateDate_ = updateDate_;
	}

     /**
      * Entity and key column names are returned by getEntityName and getPrimaryKeyName; changing
      * either changes which view and column the shared base logic targets.
      */
     public static final String ENTITY_NAME  = "DV$IDENTITY";
     public static final String PRIMARY_KEY_COLUMN  = "ID#";
  
	public String getEntityName() {
		return ENTITY_NAME;
	}	

	public String   getPrimaryKeyName() {
		return PRIMARY_KEY_COLUMN;
	}	

  public Long   getPrimaryKey() {
     return this.id_;
  }

  
  public void setPrimaryKey(Long  pPrimaryKey) {
     this.id_=pPrimaryKey;
  }
	
	/**
	 * Every field, the last one included, is followed by a comma, so the output ends with ",]";
	 * nulls print as "null".
	 */
	public String  toStringDebug()   {
		StringBuffer buf=new StringBuffer("IdentityView[");
  		
    		buf.append("id=");buf.append(id_);buf.append(",");
 		
    		buf.append("factorId=");buf.append(factorId_);buf.append(",");
 		
    		buf.append("factorName=");buf.append(factorName_);buf.append(",");
 		
    		buf.append("value=");buf.append(value_);buf.append(",");
 		
    		buf.append("trustLevel=");buf.append(trustLevel_);buf.append(",");
 		
    		buf.append("version=");buf.append(version_);buf.append(",");
 		
    		buf.append("createdBy=");buf.append(createdBy_);buf.append(",");
 		
    		buf.append("createDate=");buf.append(createDate_);buf.append(",");
 		
    		buf.append("updatedBy=");buf.append(updatedBy_);buf.append(",");
 		
    		buf.append("updateDate=");buf.append(updateDate_);buf.append(",");
		buf.append("]");
		return buf.toString();
	}


	/**
	 * Values are appended unescaped, so a value holding "<" or "&" yields text that is not
	 * well-formed XML; a null field prints as "<value>null</value>".
	 */
	public String   toXML()   {
		StringBuffer buf=new StringBuffer("<IdentityView>");
  		buf.append("<id>");buf.append(id_);buf.append("</id>");
 		buf.append("<factorId>");buf.append(factorId_);buf.append("</factorId>");
 		buf.append("<factorName>");buf.append(factorName_);buf.append("</factorName>");
 		buf.append("<value>");buf.append(value_);buf.append("</value>");
 		buf.append("<trustLevel>");buf.append(trustLevel_);buf.append("</trustLevel>");
 		buf.append("<version>");buf.append(version_);buf.append("</version>");
 		buf.append("<createdBy>");buf.append(createdBy_);buf.append("</createdBy>");
 		buf.append("<createDate>");buf.append(createDate_);buf.append("</createDate>");
 		buf.append("<updatedBy>");buf.append(updatedBy_);buf.append("</updatedBy>");
 		buf.append("<updateDate>");buf.append(updateDate_);buf.append("</updateDate>");
		buf.append("</IdentityView>");
		return buf.toString();
	}


	/**
	This method converts the class details into XML form


	*/
	public String   toString()   {
		
		return toXML();
	}

	/**
	 * Attribute names must match exactly and are case sensitive; any name not listed here,
	 * including null, falls through to the base class lookup.
	 */
	public Object   selectValue(RenderingContext ctx, Object data) { 
		if("id".equals(data)) {
			return this.id_;
		}
		if("factorId".equals(data)) {
			return this.factorId_;
		}
		if("factorName".equals(data)) {
			return this.factorName_;
		}
		if("value".equals(data)) {
			return this.value_;
		}
		if("trustLevel".equals(data)) {
			return this.trustLevel_;
		}
		if("version".equals(data)) {
			return this.version_;
		}
		if("createdBy".equals(data)) {
			return this.createdBy_;
		}
		if("createDate".equals(data)) {
			return this.createDate_;
		}
		if("updatedBy".equals(data)) {
			return this.updatedBy_;
		}
		if("updateDate".equals(data)) {
			return this.updateDate_;
		}
		// Reached only when none of the ten names above matched.
		return super.selectValue(ctx,data);
	}

}
