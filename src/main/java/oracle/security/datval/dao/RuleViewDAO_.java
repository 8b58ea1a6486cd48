/*
 * Reads rules from the DVSYS.DV$RULE view into RuleView objects. It offers a key lookup and
 * findObjects overloads that collapse into one SelectQuery run, with a single loadRow mapping used
 * by both. Every query opens a JdbcStatement on the inherited connection and closes it in finally.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.RuleView;
import oracle.security.datval.util.GeneralException;

public abstract class RuleViewDAO_ extends JdbcDAO
{
  /**
   * Columns must match the names loadRow reads; SQL_SELECT_BY_KEY repeats the list with an ID#
   * filter, so change both together.
   */
  public static final String SQL_SELECT =
    "SELECT ID#,NAME,RULE_EXPR,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$RULE";

   public static final String SQL_SELECT_BY_KEY =
      "SELECT ID#,NAME,RULE_EXPR,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$RULE WHERE ID#=?";

  /**
   * Stores the connection after the no-arg constructor runs; every query reads it back through
   * getJdbcConnection.
   */
  public RuleViewDAO_(JdbcConnection con)
  {
    this();
    setJdbcConnection(con);
  }

  public RuleViewDAO_() {
  }

  public String getDAOName()
  {
    return "RuleViewJdbcDAO";
  }

  public String getEntityName()
  {
    return "DV$RULE";
  }

  public RuleView findByPrimaryKey(Long p1)  throws GeneralException
  {
    RuleView obj = new RuleView();
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());
    try
    {
      statement.prepareStatement(SQL_SELECT_BY_KEY);
      statement.setValue(1, p1);
      statement.executeQuery();
      // No row raises GeneralException naming the ID; other failures are rethrown with the cause's
      // text in the message, not as an attached cause.
      if(!statement.next())
        throw new GeneralException("Object not found RuleViewDAO_.findByPrimaryKey(1)=" + p1);
      loadRow(statement, obj);
      return obj;
    }
    catch(GeneralException ge) {throw ge;}
    catch(Exception e) {throw new GeneralException("Error RuleViewDAO_.findByPrimaryKey(2)=" + p1+","+e);}
    finally {
      if (statement != null)
        statement.close();
    }
  }

  /**
   * Columns are read by name, so their order in the SELECT does not matter.
   */
  protected void loadRow(JdbcStatement statement, RuleView obj) throws Exception
  {
    obj.setId(statement.getLong("ID#"));
    obj.setName(statement.getString("NAME"));
    obj.setRuleExpr(statement.getString("RULE_EXPR"));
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
    if (sqlSuffix!=null && sqlSuffix.length()>0) query.addSQL(sqlSuffix);
    // A blank suffix or empty parameter list leaves the query as the plain SQL_SELECT.
    if (params!=null && params.size()>0) query.setReplaceWhereParams(params);
    return findObjects(query);
  }

  public Collection findObjects(SelectQuery query)  throws GeneralException
  {
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());
    try
    {
      // Every exception from here, GeneralException included, is rewrapped with the query and
      // error text in the message.
      statement.findObjects(query);
      ArrayList col = new ArrayList();
      loadResultSetToArray(statement, col, query.getStart(), query.getCount() );
      return col;
    }
    catch(Exception e) {throw new GeneralException("Error RuleViewDAO_.findObjects(2)=" + query+","+e);}
    finally {
      if (statement != null)
        statement.close();
    }
  }

  protected void loadResultSetToArray(JdbcStatement statement, ArrayList col, int start, int count) throws Exception
  {
    int currentRowNumber = 0;
    int objectsCopied = 0;
    // A negative count means all rows from start on. Start 0 and count 2 over 5 rows copies rows 0
    // and 1 and stops when row 2 is read; a start beyond the last row returns an empty list.
    int countToBeCopied = (count >= 0) ? count : Integer.MAX_VALUE;
    Object obj = null;
    while(statement.next())
    {
      if (currentRowNumber >= start)
      {
        // copy only objects starting from object #start to object #start+count
        if (objectsCopied == countToBeCopied)
          break;
        obj = new RuleView();
        loadRow(statement, (RuleView)obj);
        col.add(obj);
        objectsCopied++;
      }
      currentRowNumber++;
    }
  }

}
