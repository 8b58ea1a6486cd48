package oracle.security.datval.model;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

    /**
     * Value object for one row of the DV$MAC_POLICY_FACTOR view, carrying the factor and MAC
     * policy identifiers and names for UIX binding.
     */
    public class MacPolicyFactorView extends   oracle.security.datval.util.BaseValueObject  implements java.io.Serializable,Cloneable, DataObject {

	  public   MacPolicyFactorView()   {
     }
	  /**
	   * The key goes into id_, the same field getPrimaryKey and setPrimaryKey use.
	   */
	  public   MacPolicyFactorView(Long pPrimaryKey)   {
		id_=pPrimaryKey;
     }
  
  private    Long  id_;
  private    Long  factorId_;
  private    String  factorName_;
  /**
   * macPolicyId_ and policyId_ are separate fields with separate binding names; setting one never
   * changes the other.
   */
  private    Long  macPolicyId_;
  private    Long  policyId_;
  private    String  macPolicyName_;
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
	This method is responsible for getting macPolicyId attribute

	@return  macPolicyId_  Long
	*/
	public  Long getMacPolicyId()   {
		return this.macPolicyId_;
	}


	/**
	This method is responsible for setting macPolicyId attribute

	@param   Long macPolicyId_
	*/
	public  void setMacPolicyId(Long  macPolicyId_)   {
		this.macPolicyId_ = macPolicyId_;
	}

	/**
	This method is responsible for getting policyId attribute

	@return  policyId_  Long
	*/
	public  Long getPolicyId()   {
		return this.policyId_;
	}


	/**
	This method is responsible for setting policyId attribute

	@param   Long policyId_
	*/
	public  void setPolicyId(Long  policyId_)   {
		this.policyId_ = policyId_;
	}

	/**
	This method is responsible for getting macPolicyName attribute

	@return  macPolicyName_  String
	*/
	public  String getMacPolicyName()   {
		return this.macPolicyName_;
	}


	/**
	This method is responsible for setting macPolicyName attribute

	@param   String macPolicyName_
	*/
	public  void setMacPolicyName(String  macPolicyName_)   {
		this.macPolicyName_ = macPolicyName_;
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
      * These names are what getEntityName and getPrimaryKeyName hand to shared code, so they must
      * stay in step with the database view.
      */
     public static final String ENTITY_NAME  = "DV$MAC_POLICY_FACTOR";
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
	 * Each field is followed by a comma, so the text ends with ",]"; unset fields show as "null".
	 */
	public String  toStringDebug()   {
		StringBuffer buf=new StringBuffer("MacPolicyFactorView[");
  		
    		buf.append("id=");buf.append(id_);buf.append(",");
 		
    		buf.append("factorId=");buf.append(factorId_);buf.append(",");
 		
    		buf.append("factorName=");buf.append(factorName_);buf.append(",");
 		
    		buf.append("macPolicyId=");buf.append(macPolicyId_);buf.append(",");
 		
    		buf.append("policyId=");buf.append(policyId_);buf.append(",");
 		
    		buf.append("macPolicyName=");buf.append(macPolicyName_);buf.append(",");
 		
    		buf.append("version=");buf.append(version_);buf.append(",");
 		
    		buf.append("createdBy=");buf.append(createdBy_);buf.append(",");
 		
    		buf.append("createDate=");buf.append(createDate_);buf.append(",");
 		
    		buf.append("updatedBy=");buf.append(updatedBy_);buf.append(",");
 		
    		buf.append("updateDate=");buf.append(updateDate_);buf.append(",");
		buf.append("]");
		return buf.toString();
	}


	/**
	 * Field values are written without escaping, and nulls appear as the text "null" inside their
	 * tags.
	 */
	public String   toXML()   {
		StringBuffer buf=new StringBuffer("<MacPolicyFactorView>");
  		buf.append("<id>");buf.append(id_);buf.append("</id>");
 		buf.append("<factorId>");buf.append(factorId_);buf.append("</factorId>");
 		buf.append("<factorName>");buf.append(factorName_);buf.append("</factorName>");
 		buf.append("<macPolicyId>");buf.append(macPolicyId_);buf.append("</macPolicyId>");
 		buf.append("<policyId>");buf.append(policyId_);buf.append("</policyId>");
 		buf.append("<macPolicyName>");buf.append(macPolicyName_);buf.append("</macPolicyName>");
 		buf.append("<version>");buf.append(version_);buf.append("</version>");
 		buf.append("<createdBy>");buf.append(createdBy_);buf.append("</createdBy>");
 		buf.append("<createDate>");buf.append(createDate_);buf.append("</createDate>");
 		buf.append("<updatedBy>");buf.append(updatedBy_);buf.append("</updatedBy>");
 		buf.append("<updateDate>");buf.append(updateDate_);buf.append("</updateDate>");
		buf.append("</MacPolicyFactorView>");
		return buf.toString();
	}


	/**
	This method converts the class details into XML form


	*/
	public String   toString()   {
		
		return toXML();
	}

	/**
	 * Exact, case-sensitive name match per field; names not handled here, and null, are passed to
	 * the base class.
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
		if("macPolicyId".equals(data)) {
			return this.macPolicyId_;
		}
		if("policyId".equals(data)) {
			return this.policyId_;
		}
		if("macPolicyName".equals(data)) {
			return this.macPolicyName_;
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
		// Reached only when none of the eleven names above matched.
		return super.selectValue(ctx,data);
	}

}
