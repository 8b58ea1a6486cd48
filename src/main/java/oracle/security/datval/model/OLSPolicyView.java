package oracle.security.datval.model;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

    /**
     * Value object for one row of the DV$OLS_POLICY view, keyed by policy id.
     */
    public class OLSPolicyView extends   oracle.security.datval.util.BaseValueObject  implements java.io.Serializable,Cloneable, DataObject {

	  public   OLSPolicyView()   {
     }
	  /**
	   * The key goes into policyId_, which setPolicyId and setPrimaryKey both write.
	   */
	  public   OLSPolicyView(Long pPrimaryKey)   {
		policyId_=pPrimaryKey;
     }
  
  private    Long  policyId_;
  private    String  policyName_;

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

     public static final String ENTITY_NAME  = "DV$OLS_POLICY";
     public static final String PRIMARY_KEY_COLUMN  = "POLICY_ID";
  
	public String getEntityName() {
		return ENTITY_NAME;
	}	

	public String   getPrimaryKeyName() {
		return PRIMARY_KEY_COLUMN;
	}	

  public Long   getPrimaryKey() {
     return this.policyId_;
  }

  
  public void setPrimaryKey(Long  pPrimaryKey) {
     this.policyId_=pPrimaryKey;
  }
	
	/**
	 * Each field is followed by a comma, so the text ends with ",]".
	 */
	public String  toStringDebug()   {
		StringBuffer buf=new StringBuffer("OLSPolicyView[");
  		
    		buf.append("policyId=");buf.append(policyId_);buf.append(",");
 		
    		buf.append("policyName=");buf.append(policyName_);buf.append(",");
		buf.append("]");
		return buf.toString();
	}


	/**
	 * Values are written unescaped, with nulls as "null".
	 */
	public String   toXML()   {
		StringBuffer buf=new StringBuffer("<OLSPolicyView>");
  		buf.append("<policyId>");buf.append(policyId_);buf.append("</policyId>");
 		buf.append("<policyName>");buf.append(policyName_);buf.append("</policyName>");
		buf.append("</OLSPolicyView>");
		return buf.toString();
	}


	/**
	This method converts the class details into XML form


	*/
	public String   toString()   {
		
		return toXML();
	}

	/**
	 * Names other than these two, and null, are passed to the base class.
	 */
	public Object   selectValue(RenderingContext ctx, Object data) { 
		if("policyId".equals(data)) {
			return this.policyId_;
		}
		if("policyName".equals(data)) {
			return this.policyName_;
		}
		return super.selectValue(ctx,data);
	}

}
