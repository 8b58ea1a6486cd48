package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.MacPolicyView;
import oracle.security.datval.util.GeneralException;

/**
 * You can extend this class to add more methods here.
 */
public class MacPolicyViewDAO extends MacPolicyViewDAO_ {

    // Create, update and delete methods

    public static final String SQL_CREATE          = "{ call dvsys.dbms_macadm.create_mac_policy( ?,?,?)}";
    public static final String SQL_STORE           = "{ call dvsys.dbms_macadm.update_mac_policy( ?,?,?)}";
    /**
     * The cascade call takes only the policy name.
     */
    public static final String SQL_DELETE          = "{ call dvsys.dbms_macadm.delete_mac_policy_cascade(?) }";

    /**
     * Create MacPolicyViewDAO object with default connection.
     */
    public MacPolicyViewDAO() {
        super();
    }

    /**
     * Create MacPolicyViewDAO object with custom connection.
     */
    public MacPolicyViewDAO(JdbcConnection connection) {
        super(connection);
    }

    /**
     * Policy name, algorithm code and error label are bound in the order the call expects.
     */
    public void create(MacPolicyView vo) throws GeneralException {
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.prepareCall(SQL_CREATE);
          // Set update parameters
          stmt.setValue(1,vo.getPolicyName());
          stmt.setValue(2,vo.getAlgorithmCode());
          stmt.setValue(3,vo.getErrorLabel());
          // Do the database creation
          if (!stmt.execute()) {
              throw new GeneralException("MacPolicyViewDAO.create(1) failed for " + vo.getPolicyName());
          }
       } catch (GeneralException ge) {
          throw ge;
       } catch (Exception e) {
          throw new GeneralException("MacPolicyViewDAO.create(2) error for " + vo.getPolicyName(),e);
       } finally {
          if (stmt != null) stmt.close();
       }
    }

    /**
     * The policy is located by name, so this call cannot rename it; only the algorithm code and
     * error label are sent as new values.
     */
    public void store(MacPolicyView vo) throws GeneralException{
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.prepareCall(SQL_STORE);
          // Set update parameters
          stmt.setValue(1,vo.getPolicyName());
          stmt.setValue(2,vo.getAlgorithmCode());
          stmt.setValue(3,vo.getErrorLabel());
          // Do the database update
          if (!stmt.execute()) {
              throw new GeneralException("MacPolicyViewDAO.store(1) failed for " + vo.getPolicyName());
          }
       } catch (GeneralException ge) {
          throw ge;
       } catch (Exception e) {
          throw new GeneralException("MacPolicyViewDAO.store(2) error for " + vo.getPolicyName(),e);
       } finally {
          if (stmt != null) stmt.close();
       }
    }

    public void delete(MacPolicyView vo) throws GeneralException{
       // If only given an id then fill in the policy name first
       if (vo.getPolicyName() == null) {
          // A view carrying only an id is replaced by the stored row, which throws if the id does
          // not exist.
          vo = findByPrimaryKey(vo.getId());
       }
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.prepareCall(SQL_DELETE);
          // Set update parameters
          stmt.setValue(1,vo.getPolicyName());
          // Do the database deletion
          if (!stmt.execute()) {
              throw new GeneralException("MacPolicyViewDAO.delete(1) delete for " + vo.getPolicyName());
          }
       } catch (GeneralException ge) {
          throw ge;
       } catch (Exception e) {
          throw new GeneralException("MacPolicyViewDAO.delete(2) error for " + vo.getPolicyName(),e);
       } finally {
          if (stmt != null) stmt.close();
       }
    }

}
