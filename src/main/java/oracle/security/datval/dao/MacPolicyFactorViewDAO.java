/*
 * Links and unlinks a factor and a MAC policy by calling dvsys.dbms_macadm procedures, and lists
 * the links for one factor through the finders inherited from MacPolicyFactorViewDAO_. create and
 * delete both bind the policy name first and the factor name second, so neither needs the row id.
 * Each call runs on the DAO's JdbcConnection, treats a false result from execute as failure and
 * closes its statement in finally.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.MacPolicyFactorView;
import oracle.security.datval.util.GeneralException;

/**
 * You can extend this class to add more methods here.
 */
public class MacPolicyFactorViewDAO extends MacPolicyFactorViewDAO_ {

   // Create and delete methods

    public static final String SQL_CREATE          = "{ call dvsys.dbms_macadm.add_policy_factor(?,?)}";
    /**
     * Both procedures take the policy name, then the factor name.
     */
    public static final String SQL_DELETE          = "{ call dvsys.dbms_macadm.delete_policy_factor(?,?) }";

    /**
     * Create MacPolicyFactorViewDAO object with default connection.
     */
    public MacPolicyFactorViewDAO() {
        super();
    }

    /**
     * Create MacPolicyFactorViewDAO object with custom connection.
     */
    public MacPolicyFactorViewDAO(JdbcConnection connection) {
        super(connection);
    }

    public Collection findAllByFactor(Long factorId)  throws GeneralException {
       ArrayList params = new ArrayList();
       params.add(factorId);
       // factorId is bound to the single '?'. Results are sorted by policy name with case ignored.
       return findObjects("WHERE factor_id#=? ORDER BY UPPER(mac_policy_name)",params);
    }

    /**
     * Both names must be set on vo; the ids it carries are not read.
     */
    public void create(MacPolicyFactorView vo) throws GeneralException {
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.prepareCall(SQL_CREATE);
          // Set update parameters
          stmt.setValue(1,vo.getMacPolicyName());
          stmt.setValue(2,vo.getFactorName());
          // Do the database creation
          if (!stmt.execute()) {
              // This exception passes through the next catch unchanged, keeping the "(1)" message.
              throw new GeneralException("MacPolicyFactorViewDAO.create(1) failed for " + vo.getMacPolicyName()+"."+vo.getFactorName());
          }
       } catch (GeneralException ge) {
          throw ge;
       } catch (Exception e) {
          // Any other exception is wrapped with its cause, and the message shows policy.factor.
          throw new GeneralException("MacPolicyFactorViewDAO.create(2) error for " + vo.getMacPolicyName()+"."+vo.getFactorName(),e);
       } finally {
          if (stmt != null) stmt.close();
       }
    }

    /**
     * No lookup by id is made here, so both names must already be set on vo.
     */
    public void delete(MacPolicyFactorView vo) throws GeneralException{
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.prepareCall(SQL_DELETE);
          // Set update parameters
          stmt.setValue(1,vo.getMacPolicyName());
          stmt.setValue(2,vo.getFactorName());
          // Do the database deletion
          if (!stmt.execute()) {
              // A false result from execute counts as a failed delete.
              throw new GeneralException("MacPolicyFactorViewDAO.delete(1) delete for " + vo.getMacPolicyName()+"."+vo.getFactorName());
          }
       } catch (GeneralException ge) {
          throw ge;
       } catch (Exception e) {
          throw new GeneralException("MacPolicyFactorViewDAO.delete(2) error for " + vo.getMacPolicyName()+"."+vo.getFactorName(),e);
       } finally {
          // The statement is closed on success and on failure.
          if (stmt != null) stmt.close();
       }
    }

}
