/*
 * Writes rules through stored procedures called with JDBC escape syntax, each taking the rule name
 * and, for create and update, the rule expression; reads come from RuleViewDAO_. Every write
 * method prepares one call on a new JdbcStatement, binds values by position, treats a false result
 * from execute as failure and closes the statement in finally. store and delete fall back to
 * findByPrimaryKey because the procedures know a rule only by name.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.RuleView;
import oracle.security.datval.util.GeneralException;

public class RuleViewDAO
        extends RuleViewDAO_
{
   /**
    * create and update both take the name, then the expression, bound at positions 1 and 2.
    */
   public static final String SQL_CREATE =
              "{ call dvsys.dbms_macadm.create_rule( ?,?)}";
   public static final String SQL_STORE =
              "{ call dvsys.dbms_macadm.update_rule( ?,?)}";
   public static final String SQL_RENAME =
              "{ call dvsys.dbms_macadm.rename_rule( ?,?)}";
   public static final String SQL_DELETE =
              "{ call dvsys.dbms_macadm.delete_rule(?) }";


  public RuleViewDAO() {
    super();
  }

  public RuleViewDAO(JdbcConnection con) {
    super(con);
  }


   public void create(RuleView obj) throws GeneralException
   {
      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try
      {
         statement.prepareCall(SQL_CREATE);
         statement.setValue(1, obj.getName());
         statement.setValue(2, obj.getRuleExpr());
         boolean st = statement.execute();
         // A false result becomes a GeneralException that the first catch rethrows as is; other
         // exceptions are wrapped with their cause.
         if (!st) throw new GeneralException("RuleViewDAO.create(1) failed for " + obj.getName());
      }
      catch (GeneralException ge) {throw(ge); }
      catch (Exception e)
      {
         throw new GeneralException("RuleViewDAO.create(2) error for " + obj.getName(), e);
      }
      finally {
         if(statement != null) statement.close();
      }
   }

   public void rename(RuleView obj, String newName) throws GeneralException
   {

      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try
      {
         statement.prepareCall(SQL_RENAME);
         // Old name first, new name second; obj keeps its old name after the call.
         statement.setValue(1, obj.getName());
         statement.setValue(2, newName);
         boolean st = statement.execute();
         if (!st) throw new GeneralException("RuleViewDAO.rename(1) failed for " + obj.getName());
      }
      catch (GeneralException ge) {throw(ge); }
      catch (Exception e)
      {
         throw new GeneralException("RuleViewDAO.rename(2) error for " + obj.getName(), e);
      }
      finally {
         if(statement != null) statement.close();
      }
   }


   public void store(RuleView obj) throws GeneralException
   {

      // Throws when the ID is unknown, before any rename or update is issued.
      RuleView curObj = findByPrimaryKey(obj.getId());

      // check if name changed
      if (!curObj.getName().equals(obj.getName())) {
         // update_rule gets only the name, so a differing name (case counts) is applied first
         // through rename, after which the stored rule carries the name bound below.
         rename(curObj, obj.getName());
      }

      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try
      {
         statement.prepareCall(SQL_STORE);
         statement.setValue(1, obj.getName());
         statement.setValue(2, obj.getRuleExpr());
         boolean st = statement.execute();
         if (!st) throw new GeneralException("RuleViewDAO.store(1) failed for " + obj.getName());
      }
      catch (GeneralException ge) {throw(ge); }
      catch (Exception e)
      {
         throw new GeneralException("RuleViewDAO.store(2) error for " + obj.getName(), e);
      }
      finally {
         if(statement != null) statement.close();
      }
   }

   public void delete(RuleView obj) throws GeneralException
   {
      // Only the name is sent to delete_rule, so an object carrying just an ID is replaced by its
      // stored copy; an unknown ID throws.
      if (obj.getName() == null)
         obj = findByPrimaryKey(obj.getId());

      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try
      {
         statement.prepareCall(SQL_DELETE);
         statement.setValue(1, obj.getName());
         boolean st = statement.execute();
         if (!st) throw new GeneralException("RuleViewDAO.delete(1) delete for " + obj.getName());
      }
      catch (GeneralException ge) {throw(ge); }
      catch (Exception e)
      {
         throw new GeneralException("RuleViewDAO.delete(2) error for " + obj.getName(), e);
      }
      finally {
         if(statement != null) statement.close();
      }
   }

}
