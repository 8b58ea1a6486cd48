package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.AuditTrail;
import oracle.security.datval.util.GeneralException;

/**
 * @see oracle.security.datval.database.JdbcDAO 
 * 
 */
public abstract class AuditTrailDAO_ extends JdbcDAO
{
  public AuditTrailDAO_(JdbcConnection jdbcConnection)
  {
    this();
    setJdbcConnection( jdbcConnection );
  }
  
  public AuditTrailDAO_()
  {
    super();
  }
  
  public String getDAOName()
  {    
    return( "AuditTrailJdbcDAO" );
  }
  
  public String getEntityName()
  {
    return( "AUDIT_TRAIL$" );
  }
  
  /**
   * Selects all columns of dvsys.audit_trail$
   */
  public static final String SQL_SELECT =
      "SELECT ID#," +
      "OS_USERNAME," +
      "USERNAME," +
      "USERHOST," +
      "TERMINAL," +
      "TIMESTAMP," +
      "OWNER," +
      "OBJ_NAME," +
      "ACTION," +
      "ACTION_NAME," +
      "ACTION_OBJECT_ID," +
      "ACTION_OBJECT_NAME," +
      "ACTION_COMMAND," +
      "AUDIT_OPTION," +
      "RULE_SET_ID," +
      "RULE_SET_NAME," +
      "RULE_ID," +
      "RULE_NAME," +
      "FACTOR_CONTEXT," +
      "COMMENT_TEXT," +
      "SESSIONID," +
      "ENTRYID," +
      "STATEMENTID," +
      "RETURNCODE," +
      "EXTENDED_TIMESTAMP," +
      "PROXY_SESSIONID," +
      "GLOBAL_UID," +
      "INSTANCE_NUMBER," +
      "OS_PROCESS," +
      "CREATED_BY," +
      "CREATE_DATE," +
      "UPDATED_BY," +
      "UPDATE_DATE" +
      " FROM DVSYS.AUDIT_TRAIL$";
  
  /**
   * Selects a single row by its ID#
   */
  public static final String SQL_SELECT_BY_KEY = SQL_SELECT + " WHERE ID#=?";
  
  /**
   * Loads one AuditTrail by ID#; throws GeneralException when no row matches rather than returning
   * null.
   */
  public AuditTrail findByPrimaryKey(Long id) throws GeneralException
  {
    AuditTrail ret = new AuditTrail();
    
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());
    try
    {
      boolean moreRows = false;
      jdbcStatement.prepareStatement( SQL_SELECT_BY_KEY );
      jdbcStatement.setValue(1, id);
      jdbcStatement.executeQuery();
      moreRows = jdbcStatement.next();
      if(!moreRows)
      {
        // A missing row is reported as an error, so callers cannot tell "absent" from a failure
        // except by message.
        throw new GeneralException("Object not found AuditTrailDAO_.findByPrimaryKey(1)=" + id);
      }      
      loadRow(jdbcStatement,ret);
    }
    catch (GeneralException exception)
    {
      // Rethrown as is so the not-found message is not wrapped by the generic catch below.
      throw exception;      
    }
    catch(Exception exception)
    {
      // Any other failure is wrapped with the key and the original exception text.
      throw new GeneralException("Error AuditTrailDAO_.findByPrimaryKey(2)=" + id + "," +exception);
    }
    finally
    {
     // The statement is closed on every path, including the not-found throw.
     if(jdbcStatement != null) 
     {
        jdbcStatement.close(); 
     }        
    }
    return( ret );
  }
  
  /**
   * Copies the current row of the statement into the given AuditTrail
   */
  protected void loadRow(JdbcStatement jdbcStatement, AuditTrail ret) throws Exception
  {
    // Column names here must match those listed in SQL_SELECT; a column dropped from the select
    // makes this lookup fail.
    ret.setId(jdbcStatement.getLong("ID#"));  
    ret.setOsUsername(jdbcStatement.getString("OS_USERNAME"));  
    ret.setUsername(jdbcStatement.getString("USERNAME"));  
    ret.setUserhost(jdbcStatement.getString("USERHOST"));  
    ret.setTerminal(jdbcStatement.getString("TERMINAL"));  
    ret.setTimestamp(jdbcStatement.getDate("TIMESTAMP"));  
    ret.setOwner(jdbcStatement.getString("OWNER"));  
    ret.setObjName(jdbcStatement.getString("OBJ_NAME"));  
    ret.setAction(jdbcStatement.getLong("ACTION"));  
    ret.setActionName(jdbcStatement.getString("ACTION_NAME"));  
    ret.setActionObjectId(jdbcStatement.getLong("ACTION_OBJECT_ID"));  
    ret.setActionObjectName(jdbcStatement.getString("ACTION_OBJECT_NAME"));  
    ret.setActionCommand(jdbcStatement.getString("ACTION_COMMAND"));  
    ret.setAuditOption(jdbcStatement.getString("AUDIT_OPTION"));  
    ret.setRuleSetId(jdbcStatement.getLong("RULE_SET_ID"));  
    ret.setRuleSetName(jdbcStatement.getString("RULE_SET_NAME"));  
    ret.setRuleId(jdbcStatement.getLong("RULE_ID"));  
    ret.setRuleName(jdbcStatement.getString("RULE_NAME"));  
    ret.setFactorContext(jdbcStatement.getString("FACTOR_CONTEXT"));  
    ret.setCommentText(jdbcStatement.getString("COMMENT_TEXT"));  
    ret.setSessionid(jdbcStatement.getLong("SESSIONID"));  
    ret.setEntryid(jdbcStatement.getLong("ENTRYID"));  
    ret.setStatementid(jdbcStatement.getLong("STATEMENTID"));  
    ret.setReturncode(jdbcStatement.getLong("RETURNCODE"));  
    ret.setExtendedTimestamp(jdbcStatement.getDate("EXTENDED_TIMESTAMP"));  
    ret.setProxySessionid(jdbcStatement.getLong("PROXY_SESSIONID"));  
    ret.setGlobalUid(jdbcStatement.getString("GLOBAL_UID"));  
    ret.setInstanceNumber(jdbcStatement.getLong("INSTANCE_NUMBER"));  
    ret.setOsProcess(jdbcStatement.getString("OS_PROCESS"));  
    ret.setCreatedBy(jdbcStatement.getString("CREATED_BY"));  
    ret.setCreateDate(jdbcStatement.getDate("CREATE_DATE"));  
    ret.setUpdatedBy(jdbcStatement.getString("UPDATED_BY"));  
    ret.setUpdateDate(jdbcStatement.getDate("UPDATE_DATE"));  
  }  

  /**
   * Find all AuditTrail
   * @return Collection
   */
  public Collection findObjects() throws GeneralException
  {
    // With no where clause and no parameters this selects every row of the table.
    return( findObjects(null, null) );
  }  
  
  /**
   * Find AuditTrail by where clause (the where clause does not have to start with the word 'where')
   * @return Collection
   * @param whereClause sql where clause allowed to have question mark place holders instead of actual values
   */
  public Collection findObjects(String whereClause) throws GeneralException
  {
    return( findObjects(whereClause, null) );
  }

  /**
   * Find AuditTrail by where clause (the where clause does not have to start with the word 'where')
   * @return Collection
   * @param whereClause sql where clause allowed to have question mark place holders instead of actual values
   * @param whereClauseParameters values for the question mark place holders
   */
  public Collection findObjects(String whereClause, ArrayList whereClauseParameters) throws GeneralException
  {
    SelectQuery sqy = new SelectQuery(SQL_SELECT);
    
    // Null or empty clauses are skipped, so the base select runs unfiltered.
    if(whereClause != null && whereClause.length() > 0)
    {
      sqy.addSQL(whereClause);
    }      
    
    // Parameters are only attached when there is at least one; an empty list behaves like null.
    if(whereClauseParameters != null && whereClauseParameters.size() > 0)
    {
      sqy.setReplaceWhereParams(whereClauseParameters);
    }
    
    return( findObjects(sqy) );        
  }
  
  /**
   * Find AuditTrail by select query (use when pagination control is needed)
   * @return Collection
   * @param selectQuery instance of oracle.security.datval.database.SelectQuery
   */
  public Collection findObjects(SelectQuery selectQuery) throws GeneralException
  {
    // Reads the page described by the query's start and count, closing the statement afterward
    // even when loading fails.
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());
    try
    {
      jdbcStatement.findObjects(selectQuery);
      ArrayList ret = new ArrayList();
      loadResultSetToArray(jdbcStatement, ret, selectQuery.getStart(), selectQuery.getCount());
      return( ret );
    }
    catch(Exception exception)
    {
      // All failures, including those from loadRow, surface as GeneralException carrying the query
      // text.
      throw new GeneralException("Error AuditTrailDAO_.findObjects(2)=" + selectQuery + "," +exception);
    }
    finally
    {
     if(jdbcStatement != null) 
     {
        jdbcStatement.close(); 
     }        
    }
  }
  
  /**
   * loadResultSetToArray
   * @return void
   * @param jdbcStatement
   * @param ret
   * @param start number of rows to skip
   * @param count maximum number of rows to load, negative for no limit
   */
  protected void loadResultSetToArray(JdbcStatement jdbcStatement, ArrayList ret, int start, int count) throws Exception
  {
    // Walks the result set, skipping the first start rows and loading at most count after them.
    // Example: start 2, count 3 over 10 rows loads rows 3 to 5.
    boolean moreRows = true;
    int counter = 0;
    int loaded = 0;
    int maxRows = count;
    if(maxRows < 0)
    {
      // A negative count means no limit; Integer.MAX_VALUE is never reached in practice.
      maxRows = Integer.MAX_VALUE;
    }
    
    AuditTrail row = null;
    while(moreRows)
    {
     moreRows = jdbcStatement.next();
     if(moreRows)
     {
       // Rows before start are counted but not loaded.
       if(counter >= start)
       {
         // Checked only after a further row is found, so the cursor advances one row past the last
         // loaded one before returning. A count of 0 returns an empty list after reading the first
         // row past start.
         if(loaded == maxRows)
         {
           return;
         }
         
         row = new AuditTrail();
         loadRow(jdbcStatement,row);
         ret.add(row);
         ++loaded;
       }
       // Counts every row read, loaded or skipped, so it tracks position in the result set.
       ++counter;
     }            
    }        
  }    
}
