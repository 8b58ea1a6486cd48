/*
 * Manages DV$IDENTITY entries, each a factor name paired with a value and a trust level, by
 * calling dvsys.dbms_macadm stored procedures, and reads them through the finders inherited from
 * IdentityViewDAO_. Every write method prepares a call on the DAO's JdbcConnection, binds
 * parameters by position, treats a false result from execute as failure and closes the statement
 * in finally. The procedures find a row by factor name and value rather than by id, so store and
 * delete load the stored row by id when they need its current names. store runs changeFactor,
 * changeValue and the update in a fixed order, so each call finds the row under the names the
 * previous call left.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.IdentityView;
import oracle.security.datval.util.GeneralException;

/**
 * You can extend this class to add more methods here.
 */
public class IdentityViewDAO extends IdentityViewDAO_ {

   // Create, update and delete methods

    public static final String SQL_CREATE          = "{ call dvsys.dbms_macadm.create_identity( ?,?,?)}";
    /**
     * The change procedures take the current factor name, the current value and then the new name,
     * in that order.
     */
    public static final String SQL_CHANGE_FACTOR   = "{ call dvsys.dbms_macadm.change_identity_factor( ?,?,?)}";
    public static final String SQL_CHANGE_VALUE    = "{ call dvsys.dbms_macadm.change_identity_value( ?,?,?)}";
    public static final String SQL_STORE           = "{ call dvsys.dbms_macadm.update_identity( ?,?,?)}";
    /**
     * Only the two key names are passed: factor name, then value.
     */
    public static final String SQL_DELETE          = "{ call dvsys.dbms_macadm.delete_identity(?,?) }";

    /**
     * Create IdentityViewDAO object with default connection.
     */
    public IdentityViewDAO() {
        super();
    }

    /**
     * Create IdentityViewDAO object with custom connection.
     */
    public IdentityViewDAO(JdbcConnection connection) {
        super(connection);
    }

    public Collection findAllOrderByFactor() throws GeneralException {
       // The clause is appended to the base SELECT by findObjects. Both keys are upper-cased, so
       // ordering ignores case and "b" sorts between "A" and "C".
       return findObjects(" ORDER BY UPPER(factor_name),UPPER(value)");
    }

    public Collection findAllForFactor(Long factorId)  throws GeneralException {
       ArrayList params = new ArrayList();
       params.add(factorId);
       // The single '?' is bound from params, so the list holds exactly factorId.
       return findObjects(" WHERE factor_id#=? ORDER BY UPPER(value)",params);
    }

    public void create(IdentityView vo) throws GeneralException {
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.prepareCall(SQL_CREATE);
          // Set update parameters
          stmt.setValue(1,vo.getFactorName());
          stmt.setValue(2,vo.getValue());
          stmt.setValue(3,vo.getTrustLevel());
          // Do the database creation
          if (!stmt.execute()) {
              // This GeneralException passes through the first catch unchanged rather than being
              // wrapped by the second.
              throw new GeneralException("IdentityViewDAO.create(1) failed for " + vo.getFactorName()+"."+vo.getValue());
          }
       } catch (GeneralException ge) {
          // Rethrow as is, so the "(1)" message reaches the caller; only other exceptions are
          // wrapped with their cause.
          throw ge;
       } catch (Exception e) {
          throw new GeneralException("IdentityViewDAO.create(2) error for " + vo.getFactorName()+"."+vo.getValue(),e);
       } finally {
          if (stmt != null) stmt.close();
       }
    }

    /**
     * findByPrimaryKey throws GeneralException when the id has no row, so in that case no
     * procedure is called.
     */
    public void store(IdentityView vo) throws GeneralException{
       // Get existing view
       IdentityView orig = findByPrimaryKey(vo.getId());
       // We cant update the factor or value names,
       // we need to call the change functions to make these changes
       // setFactorName -> changeFactor
       if (!orig.getFactorName().equals(vo.getFactorName())) {
           // Example: stored (F1,"a") and vo (F2,"b",5) give change_identity_factor(F1,"a",F2),
           // then change_identity_value(F2,"a","b"), then update_identity(F2,"b",5).
           changeFactor(orig,vo.getFactorName());
           // After the rename, changeValue must key the row as (new factor, old value); without
           // this it would bind the old factor name.
           orig.setFactorName(vo.getFactorName());
       }
       // setValue -> changeValue
       if (!orig.getValue().equals(vo.getValue())) {
           // orig still holds the old value, which changeValue binds as the key.
           changeValue(orig,vo.getValue());
       }
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          // By now the row carries vo's factor name and value, so the update is keyed by them and
          // sets the trust level. When neither name changed, this is the only call.
          stmt.prepareCall(SQL_STORE);
          // Set update parameters
          stmt.setValue(1,vo.getFactorName());
          stmt.setValue(2,vo.getValue());
          stmt.setValue(3,vo.getTrustLevel());
          // Do the database update
          if (!stmt.execute()) {
              throw new GeneralException("IdentityViewDAO.store(1) failed for " + vo.getFactorName()+"."+vo.getValue());
          }
       } catch (GeneralException ge) {
          throw ge;
       } catch (Exception e) {
          throw new GeneralException("IdentityViewDAO.store(2) error for " + vo.getFactorName()+"."+vo.getValue(),e);
       } finally {
          if (stmt != null) stmt.close();
       }
    }

    public void changeFactor(IdentityView orig,String newName) throws GeneralException {
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.prepareCall(SQL_CHANGE_FACTOR);
          // orig must hold the row's current names, because the procedure uses them to find the
          // row.
          stmt.setValue(1,orig.getFactorName());
          stmt.setValue(2,orig.getValue());
          stmt.setValue(3,newName);
          // Do the database update
          if (!stmt.execute()) {
              throw new GeneralException("IdentityViewDAO.changeFactor(1) failed for " + orig.getFactorName()+"."+orig.getValue());
          }
       } catch (GeneralException ge) {
          throw ge;
       } catch (Exception e) {
          throw new GeneralException("IdentityViewDAO.changeFactor(2) error for " + orig.getFactorName()+"."+orig.getValue(),e);
       } finally {
          if (stmt != null) stmt.close();
       }
    }

    public void changeValue(IdentityView orig,String newValue) throws GeneralException {
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.prepareCall(SQL_CHANGE_VALUE);
          // The factor name bound here is the current one; store updates orig after a factor
          // rename so this matches the row.
          stmt.setValue(1,orig.getFactorName());
          stmt.setValue(2,orig.getValue());
          stmt.setValue(3,newValue);
          // Do the database update
          if (!stmt.execute()) {
              throw new GeneralException("IdentityViewDAO.changeValue(1) failed for " + orig.getFactorName()+"."+orig.getValue());
          }
       } catch (GeneralException ge) {
          throw ge;
       } catch (Exception e) {
          throw new GeneralException("IdentityViewDAO.changeValue(2) error for " + orig.getFactorName()+"."+orig.getValue(),e);
       } finally {
          if (stmt != null) stmt.close();
       }
    }

    /**
     * Accepts either a loaded view or one holding only an id.
     */
    public void delete(IdentityView vo) throws GeneralException{
       // Note: If only given an id then fill in the
       // factor name and value first
       if (vo.getFactorName() == null) {
          // When the factor name is null, the reloaded row also supplies the value, replacing any
          // value passed in. An unknown id throws before a statement is created.
          vo = findByPrimaryKey(vo.getId());
       }
       // Create statement to execute
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.prepareCall(SQL_DELETE);
          // Set update parameters
          stmt.setValue(1,vo.getFactorName());
          stmt.setValue(2,vo.getValue());
          // Do the database deletion
          if (!stmt.execute()) {
              // A false result from execute counts as a failed delete.
              throw new GeneralException("IdentityViewDAO.delete(1) delete for " + vo.getFactorName()+"."+vo.getValue());
          }
       } catch (GeneralException ge) {
          throw ge;
       } catch (Exception e) {
          throw new GeneralException("IdentityViewDAO.delete(2) error for " + vo.getFactorName()+"."+vo.getValue(),e);
       } finally {
          // The statement is closed on success and on every exception path.
          if (stmt != null) stmt.close();
       }
    }
}
