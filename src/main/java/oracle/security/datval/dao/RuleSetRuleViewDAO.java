/*
 * Adds rules to and removes rules from rule sets by calling DVSYS.DBMS_MACADM procedures with the
 * rule set name and the rule name. It inherits the DV$RULE_SET_RULE reads from
 * RuleSetRuleViewDAO_. Both calls raise GeneralException on a false execute result or on any other
 * failure, and close the statement in finally.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.RuleSetRuleView;
import oracle.security.datval.util.GeneralException;

public class RuleSetRuleViewDAO extends RuleSetRuleViewDAO_ {
    /**
     * Parameter 1 is the rule set name and parameter 2 the rule name; SQL_DELETE uses the same
     * order.
     */
    public static final String SQL_CREATE = "{ call dvsys.dbms_macadm.add_rule_to_rule_set( ?,?)}";        
    public static final String SQL_STORE = "{ call dvsys.dbms_macadm.update_dba_dv_rule_set_rule( ?,?,?,?,?)}";
    public static final String SQL_DELETE = "{ call dvsys.dbms_macadm.delete_rule_from_rule_set(?,?) }";
    
    public RuleSetRuleViewDAO() {
    }

    public RuleSetRuleViewDAO(JdbcConnection conn) {
        super(conn);
    }
      
    /**
     * Only the two names are sent. The object's ids, order and enabled flag are not passed.
     */
    public void create(RuleSetRuleView object) throws GeneralException {
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareCall(SQL_CREATE);
            stmt.setValue(1,object.getRuleSetName());
            stmt.setValue(2,object.getRuleName());
            if (stmt.execute() == false) {
                throw new GeneralException("RuleSetRuleViewDAO.create(1) failed for "+object.getRuleSetName()+"."+object.getRuleName());
            }
        }
        catch(GeneralException aex) {
            throw aex;
        }
        catch(Exception ex) {
            throw new GeneralException("RuleSetRuleViewDAO.create(2) error for "+object.getRuleSetName()+"."+object.getRuleName(), ex);
        }
        finally {
            if (stmt != null) {
               stmt.close();
            }
        }
    } 

    /**
     * Identifies the link by names alone. Unlike RoleViewDAO.delete, no reload by id happens, so
     * both names have to be filled in beforehand.
     */
    public void delete(RuleSetRuleView object) throws GeneralException {
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareCall(SQL_DELETE);
            stmt.setValue(1,object.getRuleSetName());
            stmt.setValue(2,object.getRuleName());
            if (stmt.execute() == false) {
                throw new GeneralException("RuleSetRuleViewDAO.delete(1) delete for "+object.getRuleSetName()+"."+object.getRuleName());
            }
        }
        catch(GeneralException aex) {
            throw aex;
        }
        catch(Exception ex) {
            throw new GeneralException("RuleSetRuleViewDAO.delete(2) error for "+object.getRuleSetName()+"."+object.getRuleName() , ex);
        }
        finally {
            if (stmt != null) {
               stmt.close();
            }
        }
    } 
}
