package oracle.security.datval.model;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

    /**
     * Value object for one row of the DV$MAC_POLICY view, with the policy, its algorithm code and
     * meaning, and an error label for display.
     */
    public class MacPolicyView extends   oracle.security.datval.util.BaseValueObject  implements java.io.Serializable,Cloneable, DataObject {

	  public   MacPolicyView()   {
     }
	  /**
	   * The key goes into id_, shared with getPrimaryKey and setPrimaryKey.
	   */
	  public   MacPolicyView(Long pPrimaryKey)   {
		id_=pPrimaryKey;
     }
  
  private    Long  id_;
  private    Long  policyId_;
  private    String  policyName_;
  private    Long  algorithmCodeId_;
  private    String  algorithmCode_;
  private    String  algorithmMeaning_;
  private    Long  version_;
  private    String  createdBy_;
  private    java.util.Date   createDate_;
  private    String  updatedBy_;
  private    java.util.Date   updateDate_;
  /**
   * errorLabel_ is reachable through its accessors and through selectValue as "errorLabel", but
   * toStringDebug and toXML never include it.
   */
  private     String    errorLabel_;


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
	This method is responsible for getting policyName attribute

	@return  policyName_  String
	*/
	public  String getPolicyName()   {
		return this.policyName_;
	}


	/**
	This method is responsible for setting policyName attribute

	@param   String policyName_
	*/
	public  void setPolicyName(String  policyName_)   {
		this.policyName_ = policyName_;
	}

	/**
	This method is responsible for getting algorithmCodeId attribute

	@return  algorithmCodeId_  Long
	*/
	public  Long getAlgorithmCodeId()   {
		return this.algorithmCodeId_;
	}


	/**
	This method is responsible for setting algorithmCodeId attribute

	@param   Long algorithmCodeId_
	*/
	public  void setAlgorithmCodeId(Long  algorithmCodeId_)   {
		this.algorithmCodeId_ = algorithmCodeId_;
	}

	/**
	This method is responsible for getting algorithmCode attribute

	@return  algorithmCode_  String
	*/
	public  String getAlgorithmCode()   {
		return this.algorithmCode_;
	}


	/**
	This method is responsible for setting algorithmCode attribute

	@param   String algorithmCode_
	*/
	public  void setAlgorithmCode(String  algorithmCode_)   {
		this.algorithmCode_ = algorithmCode_;
	}

	/**
	This method is responsible for getting algorithmMeaning attribute

	@return  algorithmMeaning_  String
	*/
	public  String getAlgorithmMeaning()   {
		return this.algorithmMeaning_;
	}


	/**
	This method is responsible for setting algorithmMeaning attribute

	@param   String algorithmMeaning_
	*/
	public  void setAlgorithmMeaning(String  algorithmMeaning_)   {
		this.algorithmMeaning_ = algorithmMeaning_;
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
	   This method is responsible for getting the errorLabel attribute value

	   */
     	public  String getErrorLabel()   {
     		return this.errorLabel_;
     	}
    	/**
    	   This method is responsible for setting the errorLabel attribute value

    	   */
     	public  void setErrorLabel(String  errorLabel_)   {
    		this.errorLabel_ =errorLabel_;
     	}

     /**
      * Returned by getEntityName and getPrimaryKeyName; both must match the view and its key
      * column.
      */
     public static final String ENTITY_NAME  = "DV$MAC_POLICY";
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
	 * Lists every field except errorLabel_, each followed by a comma, so the text ends with ",]".
	 */
	public String  toStringDebug()   {
		StringBuffer buf=new StringBuffer("MacPolicyView[");
  		
    		buf.append("id=");buf.append(id_);buf.append(",");
 		
    		buf.append("policyId=");buf.append(policyId_);buf.append(",");
 		
    		buf.append("policyName=");buf.append(policyName_);buf.append(",");
 		
    		buf.append("algorithmCodeId=");buf.append(algorithmCodeId_);buf.append(",");
 		
    		buf.append("algorithmCode=");buf.append(algorithmCode_);buf.append(",");
 		
    		buf.append("algorithmMeaning=");buf.append(algorithmMeaning_);buf.append(",");
 		
    		buf.append("version=");buf.append(version_);buf.append(",");
 		
    		buf.append("createdBy=");buf.append(createdBy_);buf.append(",");
 		
    		buf.append("createDate=");buf.append(createDate_);buf.append(",");
 		
    		buf.append("updatedBy=");buf.append(updatedBy_);buf.append(",");
 		
    		buf.append("updateDate=");buf.append(updateDate_);buf.append(",");
		buf.append("]");
		return buf.toString();
	}


	/**
	 * Values are written unescaped with nulls as "null", and errorLabel_ is not written, so this
	 * text cannot restore that field.
	 */
	public String   toXML()   {
		StringBuffer buf=new StringBuffer("<MacPolicyView>");
  		buf.append("<id>");buf.append(id_);buf.append("</id>");
 		buf.append("<policyId>");buf.append(policyId_);buf.append("</policyId>");
 		buf.append("<policyName>");buf.append(policyName_);buf.append("</policyName>");
 		buf.append("<algorithmCodeId>");buf.append(algorithmCodeId_);buf.append("</algorithmCodeId>");
 		buf.append("<algorithmCode>");buf.append(algorithmCode_);buf.append("</algorithmCode>");
 		buf.append("<algorithmMeaning>");buf.append(algorithmMeaning_);buf.append("</algorithmMeaning>");
 		buf.append("<version>");buf.append(version_);buf.append("</version>");
 		buf.append("<createdBy>");buf.append(createdBy_);buf.append("</createdBy>");
 		buf.append("<createDate>");buf.append(createDate_);buf.append("</createDate>");
 		buf.append("<updatedBy>");buf.append(updatedBy_);buf.append("</updatedBy>");
 		buf.append("<updateDate>");buf.append(updateDate_);buf.append("</updateDate>");
		buf.append("</MacPolicyView>");
		return buf.toString();
	}


	/**
	This method converts the class details into XML form


	*/
	public String   toString()   {
		
		return toXML();
	}

	/**
	 * Exact, case-sensitive match; "errorLabel" is checked before the audit fields, and any other
	 * name, or null, goes to the base class.
	 */
	public Object   selectValue(RenderingContext ctx, Object data) { 
		if("id".equals(data)) {
			return this.id_;
		}
		if("policyId".equals(data)) {
			return this.policyId_;
		}
		if("policyName".equals(data)) {
			return this.policyName_;
		}
		if("algorithmCodeId".equals(data)) {
			return this.algorithmCodeId_;
		}
		if("algorithmCode".equals(data)) {
			return this.algorithmCode_;
		}
		if("algorithmMeaning".equals(data)) {
			return this.algorithmMeaning_;
		}
             	if("errorLabel".equals(data)) {
             		return this.errorLabel_;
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
		// Reached only when none of the twelve names above matched.
		return super.selectValue(ctx,data);
	}

}
