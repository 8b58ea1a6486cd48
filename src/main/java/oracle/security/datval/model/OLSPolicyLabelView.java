package oracle.security.datval.model;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

    /**
     * Value object for one row of the DV$OLS_POLICY_LABEL view; unlike the ID#-keyed views, its
     * key is the policy id.
     */
    public class OLSPolicyLabelView extends   oracle.security.datval.util.BaseValueObject  implements java.io.Serializable,Cloneable, DataObject {

	  public   OLSPolicyLabelView()   {
     }
	  /**
	   * The key goes into policyId_, so this constructor sets the policy id, and setPolicyId and
	   * setPrimaryKey write the same field.
	   */
	  public   OLSPolicyLabelView(Long pPrimaryKey)   {
		policyId_=pPrimaryKey;
     }
  
  private    Long  policyId_;
  private    String  policyName_;
  private    Long  labelId_;
  private    String  label_;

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
	This method is responsible for getting labelId attribute

	@return  labelId_  Long
	*/
	public  Long getLabelId()   {
		return this.labelId_;
	}


	/**
	This method is responsible for setting labelId attribute

	@param   Long labelId_
	*/
	public  void setLabelId(Long  labelId_)   {
		this.labelId_ = labelId_;
	}

	/**
	This method is responsible for getting label attribute

	@return  label_  String
	*/
	public  String getLabel()   {
		return this.label_;
	}


	/**
	This method is responsible for setting label attribute

	@param   String label_
	*/
	public  void setLabel(String  label_)   {
		this.label_ = label_;
	}

     public static final String ENTITY_NAME  = "DV$OLS_POLICY_LABEL";
     /**
      * The key column is POLICY_ID, so several labels of one policy share the same primary key
      * value.
      */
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
		StringBuffer buf=new StringBuffer("OLSPolicyLabelView[");
  		
    		buf.append("policyId=");buf.append(policyId_);buf.append(",");
 		
    		buf.append("policyName=");buf.append(policyName_);buf.append(",");
 		
    		buf.append("labelId=");buf.append(labelId_);buf.append(",");
 		
    		buf.append("label=");buf.append(label_);buf.append(",");
		buf.append("]");
		return buf.toString();
	}


	/**
	 * Values are written unescaped, with nulls as "null".
	 */
	public String   toXML()   {
		StringBuffer buf=new StringBuffer("<OLSPolicyLabelView>");
  		buf.append("<policyId>");buf.append(policyId_);buf.append("</policyId>");
 		buf.append("<policyName>");buf.append(policyName_);buf.append("</policyName>");
 		buf.append("<labelId>");buf.append(labelId_);buf.append("</labelId>");
 		buf.append("<label>");buf.append(label_);buf.append("</label>");
		buf.append("</OLSPolicyLabelView>");
		return buf.toString();
	}


	/**
	This method converts the class details into XML form


	*/
	public String   toString()   {
		
		return toXML();
	}

	/**
	 * Names not listed here, and null, go to the base class lookup.
	 */
	public Object   selectValue(RenderingContext ctx, Object data) { 
		if("policyId".equals(data)) {
			return this.policyId_;
		}
		if("policyName".equals(data)) {
			return this.policyName_;
		}
		if("labelId".equals(data)) {
			return this.labelId_;
		}
		if("label".equals(data)) {
			return this.label_;
		}
		return super.selectValue(ctx,data);
	}

}
