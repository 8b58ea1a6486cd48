/*
 * Adds to the DV$POLICY_LABEL reader a lookup of all labels for one identity, plus create and
 * delete. Create and delete go through the dvsys.dbms_macadm stored procedures rather than direct
 * DML on the view.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.PolicyLabelView;
import oracle.security.datval.util.GeneralException;

/**
* Object Access for policy store functional labels DV$POLICY_LABEL
*/

public class PolicyLabelViewDAO extends PolicyLabelViewDAO_
{   
  /**
   * Placeholders bind in order: factor name, identity value, policy name and label; create and
   * delete use the same order.
   */
  public static final String SQL_CREATE = "{ call dvsys.dbms_macadm.create_policy_label( ?,?,?,?)}";
  public static final String SQL_DELETE = "{ call dvsys.dbms_macadm.delete_policy_label( ?,?,?,?)}";
	
  public PolicyLabelViewDAO(){}
	public PolicyLabelViewDAO(JdbcConnection jdbc){super(jdbc);}
	
  /**
  Find all policy labels by identity
  @param identityId identity identifier
  */
  public Collection findAllByIdentity(Long identityId) throws GeneralException
  {
    // The single bound value fills the identity_id# placeholder. Results are sorted
    // case-insensitively by policy name, then label.
    ArrayList al = new ArrayList();
    al.add(identityId);
    return findObjects("WHERE identity_id#=? ORDER BY UPPER(policy_name),UPPER(label)", al);
  }

  /**
   * Runs the create procedure on a new statement, closed in finally. Unlike the base class, the
   * wrap here keeps the original exception as the cause.
   */
  public void create(PolicyLabelView pl) throws GeneralException
  { 
    JdbcStatement js = new JdbcStatement(this.getJdbcConnection());
    try
    { 
      js.prepareCall(SQL_CREATE);
      js.setValue(1,pl.getFactorName());
      js.setValue(2,pl.getIdentityValue());
      js.setValue(3,pl.getPolicyName());
      js.setValue(4,pl.getLabel());
      // A false result from execute is reported as a failure with all four values in the message.
      if(js.execute() == false) throw new GeneralException("PolicyLabelViewDAO.create(1) failed for "+pl.getFactorName()+","+pl.getIdentityValue()+","+pl.getPolicyName()+","+pl.getLabel());
    }
    catch(GeneralException e){throw e;}
    catch(Exception e){throw new GeneralException("PolicyLabelViewDAO.create(2) error for "+pl.getFactorName()+","+pl.getIdentityValue()+","+pl.getPolicyName()+","+pl.getLabel(),e);}
    finally{if(js != null)js.close();}
  }

  /**
   * Mirrors create with the delete procedure: same four arguments, same handling of a false
   * result, same closing of the statement.
   */
  public void delete(PolicyLabelView pl) throws GeneralException
  {
    JdbcStatement js = new JdbcStatement(this.getJdbcConnection());
    try
    { 
      js.prepareCall(SQL_DELETE);
      js.setValue(1,pl.getFactorName());
      js.setValue(2,pl.getIdentityValue());
      js.setValue(3,pl.getPolicyName());
      js.setValue(4,pl.getLabel());
      if(js.execute() == false) throw new GeneralException("PolicyLabelViewDAO.delete(1) delete for "+pl.getFactorName()+","+pl.getIdentityValue()+","+pl.getPolicyName()+","+pl.getLabel());
    }
    catch(GeneralException e){throw e;}
    catch(Exception e){throw new GeneralException("PolicyLabelViewDAO.delete(2) error for "+pl.getFactorName()+","+pl.getIdentityValue()+","+pl.getPolicyName()+","+pl.getLabel(),e);}
    finally{if(js != null)js.close();}
 }
}
