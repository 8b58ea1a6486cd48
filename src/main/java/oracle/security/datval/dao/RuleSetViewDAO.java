/*
 * Writes rule-set changes through stored procedures called with JDBC escape syntax, while reads
 * come from the query methods inherited from RuleSetViewDAO_. Each write method opens a
 * JdbcStatement on the DAO's connection, prepares one call and binds values by position. It treats
 * a false result from execute as failure and closes the statement in finally. store and delete
 * first look the rule set up by ID through findByPrimaryKey, because these procedures identify a
 * rule set only by name.
 */
package oracle.security.datval.dao;

import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.RuleSetView;
import oracle.security.datval.util.GeneralException;

public class RuleSetViewDAO extends RuleSetViewDAO_
{
   /**
    * The parameters run: name, description, enabled, eval options, audit options, fail options,
    * fail message, fail code, handler options, handler; create and store bind them in this order,
    * so both strings and both methods must change together.
    */
   public static final String SQL_CREATE =
      "{ call dvsys.dbms_macadm.create_rule_set(?,?,?,?,?,?,?,?,?,?)}";
   public static final String SQL_STORE =
      "{ call dvsys.dbms_macadm.update_rule_set(?,?,?,?,?,?,?,?,?,?)}";
   public static final String SQL_RENAME =
      "{ call dvsys.dbms_macadm.rename_rule_set( ?,?)}";
   public static final String SQL_DELETE =
      "{ call dvsys.dbms_macadm.delete_rule_set(?) }";
   public static final String SQL_SYNCH =
      "{ call dvsys.dbms_macadm.sync_rules }";

   public  RuleSetViewDAO() {
      super();
   }

   public  RuleSetViewDAO(JdbcConnection con) {
      super(con);
   }

   public Collection findAllOrderByName()  throws GeneralException
   {
      // UPPER makes the sort ignore case, so 'alpha', 'Beta', 'gamma' come back in that order
      // rather than with 'Beta' first.
      return findObjects(" ORDER BY UPPER(name)");
   }

   public void synchronizeAllRules() throws GeneralException {
      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try {
         statement.prepareCall(SQL_SYNCH);
         // A false result is raised as a GeneralException and rethrown unchanged by the first
         // catch; any other exception is wrapped with its cause.
         boolean st = statement.execute();
         if (!st) throw new GeneralException("RuleSetViewDAO.synchronizeAllRules(1) failed.");
      }
      catch (GeneralException ge) {throw(ge); }
      catch(Exception e) {throw new GeneralException("RuleSetViewDAO.synchronizeAllRules(2) error ",e);}
      finally {
         if (statement != null)
            statement.close();
      }
   }   

   public void create(RuleSetView obj) throws GeneralException {
      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try {
         // The default 'Y' is written onto the caller's object itself, so after the call that
         // object shows the value that was sent.
         if (obj.getEnabled() == null) obj.setEnabled("Y");
         statement.prepareCall(SQL_CREATE);

         statement.setValue(1, obj.getName());
         statement.setValue(2, obj.getDescription());
         statement.setValue(3, obj.getEnabled());
         statement.setValue(4, obj.getEvalOptions());
         statement.setValue(5, obj.getAuditOptions());
         statement.setValue(6, obj.getFailOptions());
         statement.setValue(7, obj.getFailMessage());
         statement.setValue(8, obj.getFailCode());
         statement.setValue(9, obj.getHandlerOptions());
         statement.setValue(10, obj.getHandler());
         boolean st = statement.execute();
         if (!st) throw new GeneralException("RuleSetViewDAO.create(1) failed for " + obj.getName());
      }
      catch (GeneralException ge) {throw(ge); }
      catch(Exception e) {throw new GeneralException("RuleSetViewDAO.create(2) error for " + obj.getName(),e);}
      finally {
         if (statement != null)
            statement.close();
      }
   }

   public void store(RuleSetView obj) throws GeneralException {

      // Throws when no row has this ID, before any rename or update is issued.
      RuleSetView curObj = findByPrimaryKey(obj.getId()); // check if the name is changed

      // The update call receives only the name, not the ID, so a changed name is applied first
      // through rename; the comparison is case-sensitive, so 'Gate' to 'GATE' also renames.
      if (!curObj.getName().equals(obj.getName())) // need to rename first
          rename(curObj, obj.getName());
      if (obj.getEnabled() == null) obj.setEnabled("Y");
      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try {
         statement.prepareCall(SQL_STORE);

         statement.setValue(1, obj.getName());
         statement.setValue(2, obj.getDescription());
         statement.setValue(3, obj.getEnabled());
         statement.setValue(4, obj.getEvalOptions());
         statement.setValue(5, obj.getAuditOptions());
         statement.setValue(6, obj.getFailOptions());
         statement.setValue(7, obj.getFailMessage());
         statement.setValue(8, obj.getFailCode());
         statement.setValue(9, obj.getHandlerOptions());
         statement.setValue(10, obj.getHandler());
         boolean st = statement.execute();
         if (!st) throw new GeneralException("RuleSetViewDAO.store(1) failed for " + obj.getName());
      }
      catch (GeneralException ge) {throw(ge); }
      catch(Exception e) {throw new GeneralException("RuleSetViewDAO.store(2) error for " + obj.getName(),e);}
      finally {
         if (statement != null)
            statement.close();
      }
   }

   /**
    * The old name comes from obj and the new one from newName; obj itself still carries the old
    * name afterwards.
    */
   public void rename(RuleSetView obj, String newName) throws GeneralException {

      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try {
         statement.prepareCall(SQL_RENAME);
         statement.setValue(1, obj.getName());
         statement.setValue(2, newName);
         boolean st = statement.execute();
         if (!st) throw new GeneralException("RuleSetViewDAO.rename(1) rename for " + obj.getName());
      }
      catch (GeneralException ge) {throw(ge); }
      catch(Exception e) {throw new GeneralException("RuleSetViewDAO.rename(2) error for " + obj.getName(),e);}
      finally {
         if (statement != null)
            statement.close();
      }
   }

   public void delete(RuleSetView obj) throws GeneralException {
      // The delete procedure takes only the name, so an object holding just an ID is replaced by
      // its stored copy; an unknown ID throws from findByPrimaryKey.
      if (obj.getName() == null)
         obj = findByPrimaryKey(obj.getId());

      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try {
         statement.prepareCall(SQL_DELETE);
         statement.setValue(1, obj.getName());
         boolean st = statement.execute();
         if (!st) throw new GeneralException("RuleSetViewDAO.delete(1) delete for " + obj.getName());
      }
      catch (GeneralException ge) {throw(ge); }
      catch(Exception e) {throw new GeneralException("RuleSetViewDAO.delete(2) error for " + obj.getName(),e);}
      finally {
         if (statement != null)
            statement.close();
      }
   }


}
