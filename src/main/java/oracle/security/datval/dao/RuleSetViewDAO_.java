/*
 * Reads rule sets from the DVSYS.DV$RULE_SET view and turns each row into a RuleSetView. Every
 * query opens a JdbcStatement on the inherited connection and closes it in finally. The
 * findObjects overloads narrow down to the one taking a SelectQuery, which runs the query and
 * copies the window of rows set by the query's start and count. loadRow is the single
 * row-to-object mapping, shared by the key lookup and the list reads.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.RuleSetView;
import oracle.security.datval.util.GeneralException;

public abstract class RuleSetViewDAO_ extends JdbcDAO
{

   /**
    * The column list must stay in step with the names loadRow reads and with SQL_SELECT_BY_KEY,
    * which repeats it with an ID# filter.
    */
   public static final String SQL_SELECT =
         "SELECT ID#,NAME,DESCRIPTION,ENABLED,EVAL_OPTIONS,EVAL_OPTIONS_MEANING,AUDIT_OPTIONS,FAIL_OPTIONS,FAIL_OPTIONS_MEANING,FAIL_MESSAGE,FAIL_CODE,HANDLER_OPTIONS,HANDLER,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$RULE_SET";
   public static final String SQL_SELECT_BY_KEY =
      "SELECT ID#,NAME,DESCRIPTION,ENABLED,EVAL_OPTIONS,EVAL_OPTIONS_MEANING,AUDIT_OPTIONS,FAIL_OPTIONS,FAIL_OPTIONS_MEANING,FAIL_MESSAGE,FAIL_CODE,HANDLER_OPTIONS,HANDLER,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$RULE_SET WHERE ID#=?";

   /**
    * Runs the no-arg constructor, then stores the connection that every query method reads back
    * through getJdbcConnection.
    */
   public RuleSetViewDAO_(JdbcConnection con)
   {
      this();
      setJdbcConnection(con);
   }

   public RuleSetViewDAO_() {
   }

   public String getDAOName()
   {
      return "RuleSetViewJdbcDAO";
   }

   public String getEntityName()
   {
      return "DV$RULE_SET";
   }

   public RuleSetView findByPrimaryKey(Long p1)  throws GeneralException
   {
      RuleSetView obj = new RuleSetView();
      // A GeneralException passes through unchanged; any other failure is rethrown with its text
      // appended to the message and no cause attached.
      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try {
         statement.prepareStatement(SQL_SELECT_BY_KEY);
         statement.setValue(1, p1);
         statement.executeQuery();
         // Zero rows means the ID is unknown and raises GeneralException; otherwise only the first
         // row is mapped.
         if(!statement.next()) {
            throw new GeneralException("Object not found RuleSetViewDAO_.findByPrimaryKey(1)=" + p1);
         }
         loadRow(statement, obj);
         return obj;
      }
      catch(GeneralException ge) {throw ge;}
      catch(Exception e) {throw new GeneralException("Error RuleSetViewDAO_.findByPrimaryKey(2)=" + p1+","+e);}
      finally {
         if (statement != null)
            statement.close();
      }
   }

   /**
    * Columns are read by name, so their order in SQL_SELECT is free, but every name here must
    * appear there; the two MEANING columns are read here although create and store in
    * RuleSetViewDAO do not send them.
    */
   protected void loadRow(JdbcStatement statement, RuleSetView obj) throws Exception
   {
      obj.setId(statement.getLong("ID#"));
      obj.setName(statement.getString("NAME"));
      obj.setDescription(statement.getString("DESCRIPTION"));
      obj.setEnabled(statement.getString("ENABLED"));
      obj.setEvalOptions(statement.getLong("EVAL_OPTIONS"));
      obj.setEvalOptionsMeaning(statement.getString("EVAL_OPTIONS_MEANING"));
      obj.setAuditOptions(statement.getLong("AUDIT_OPTIONS"));
      obj.setFailOptions(statement.getLong("FAIL_OPTIONS"));
      obj.setFailOptionsMeaning(statement.getString("FAIL_OPTIONS_MEANING"));
      obj.setFailMessage(statement.getString("FAIL_MESSAGE"));
      obj.setFailCode(statement.getString("FAIL_CODE"));
      obj.setHandlerOptions(statement.getLong("HANDLER_OPTIONS"));
      obj.setHandler(statement.getString("HANDLER"));
      obj.setVersion(statement.getLong("VERSION"));
      obj.setCreatedBy(statement.getString("CREATED_BY"));
      obj.setCreateDate(statement.getDate("CREATE_DATE"));
      obj.setUpdatedBy(statement.getString("UPDATED_BY"));
      obj.setUpdateDate(statement.getDate("UPDATE_DATE"));
   }

   public Collection findObjects()  throws GeneralException
   {
      return findObjects(null, null);
   }

   public Collection findObjects(String sqlSuffix)  throws GeneralException
   {
      return findObjects(sqlSuffix, null);
   }

   public Collection findObjects(String sqlSuffix, ArrayList params)  throws GeneralException
   {
      SelectQuery query =  new SelectQuery(SQL_SELECT);
      // An empty suffix or parameter list is skipped, so findObjects() and findObjects("") both
      // run the bare SQL_SELECT.
      if (sqlSuffix!=null && sqlSuffix.length()>0) query.addSQL(sqlSuffix);
      if (params!=null && params.size()>0) query.setReplaceWhereParams(params);
      return findObjects(query);
   }

   public Collection findObjects(SelectQuery query)  throws GeneralException
   {
      JdbcStatement statement = new JdbcStatement(getJdbcConnection());
      try {
         // Unlike findByPrimaryKey, the catch below rewraps every exception, GeneralException
         // included.
         statement.findObjects(query);
         ArrayList col = new ArrayList();
         loadResultSetToArray(statement, col, query.getStart(), query.getCount() );
         return col;
      }
      catch(Exception e) {throw new GeneralException("Error RuleSetViewDAO_.findObjects(2)=" + query+","+e);}
      finally {
         if (statement != null)
            statement.close();
      }
   }

   protected void loadResultSetToArray(JdbcStatement statement, ArrayList col, int start, int count) throws Exception
   {
      int currentRowNumber = 0;
      int objectsCopied = 0;
      // A negative count means no limit. With start 2 and count 3 over 10 rows, rows 0 and 1 are
      // skipped, rows 2 to 4 are copied, and the loop stops on reading row 5; a count of 0 returns
      // an empty list.
      int countToBeCopied = (count >= 0) ? count : Integer.MAX_VALUE;
      Object obj = null;
      while(statement.next())
      {
         if (currentRowNumber >= start)
         {
            // copy only objects starting from object #start to object #start+count
            if (objectsCopied == countToBeCopied)
               break;
            obj = new RuleSetView();
            loadRow(statement, (RuleSetView)obj);
            col.add(obj);
            objectsCopied++;
         }
         currentRowNumber++;
      }
   }

}
