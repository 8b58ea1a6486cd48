package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.CodeView;
import oracle.security.datval.util.GeneralException;

/**
 * @see oracle.security.datval.database.JdbcDAO 
 * 
 */
public abstract class CodeViewDAO_ extends JdbcDAO
{
  public CodeViewDAO_(JdbcConnection jdbcConnection)
  {
    this();
    setJdbcConnection( jdbcConnection );
  }
  
  public CodeViewDAO_()
  {
    super();
  }
  
  public String getDAOName()
  {    
    return( "CodeViewJdbcDAO" );
  }
  
  public String getEntityName()
  {
    return( "DV$CODE" );
  }
  
  /**
   * Selects all columns of dvsys.dv$code
   */
  public static final String SQL_SELECT =
      "SELECT ID#," +
      "CODE_GROUP," +
      "CODE," +
      "VALUE," +
      "LANGUAGE," +
      "DESCRIPTION," +
      "VERSION," +
      "CREATED_BY," +
      "CREATE_DATE," +
      "UPDATED_BY," +
      "UPDATE_DATE" +
      " FROM DVSYS.DV$CODE";
  
  /**
   * Selects a single row by its ID#
   */
  public static final String SQL_SELECT_BY_KEY = SQL_SELECT + " WHERE ID#=?";
  
  /**
   * Loads one CodeView by ID#; a missing row throws GeneralException instead of returning null.
   */
  public CodeView findByPrimaryKey(Long id) throws GeneralException
  {
    CodeView ret = new CodeView();
    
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
        // Thrown inside the try and passed through unchanged by the first catch.
        throw new GeneralException("Object not found CodeViewDAO_.findByPrimaryKey(1)=" + id);
      }      
      loadRow(jdbcStatement,ret);
    }
    catch (GeneralException exception)
    {
      // Keeps the not-found exception from being rewrapped by the generic catch.
      throw exception;      
    }
    catch(Exception exception)
    {
      throw new GeneralException("Error CodeViewDAO_.findByPrimaryKey(2)=" + id + "," +exception);
    }
    finally
    {
     // Runs on every path so the statement is released even after a not-found error.
     if(jdbcStatement != null) 
     {
        jdbcStatement.close(); 
     }        
    }
    return( ret );
  }
  
  /**
   * Copies the current row of the statement into the given CodeView
   */
  protected void loadRow(JdbcStatement jdbcStatement, CodeView ret) throws Exception
  {
    // Each column name must appear in SQL_SELECT, otherwise reading this row fails.
    ret.setId(jdbcStatement.getLong("ID#"));  
    ret.setCodeGroup(jdbcStatement.getString("CODE_GROUP"));  
    ret.setCode(jdbcStatement.getString("CODE"));  
    ret.setValue(jdbcStatement.getString("VALUE"));  
    ret.setLanguage(jdbcStatement.getString("LANGUAGE"));  
    ret.setDescription(jdbcStatement.getString("DESCRIPTION"));  
    ret.setVersion(jdbcStatement.getLong("VERSION"));  
    ret.setCreatedBy(jdbcStatement.getString("CREATED_BY"));  
    ret.setCreateDate(jdbcStatement.getDate("CREATE_DATE"));  
    ret.setUpdatedBy(jdbcStatement.getString("UPDATED_BY"));  
    ret.setUpdateDate(jdbcStatement.getDate("UPDATE_DATE"));  
  }  

  /**
   * Find all CodeView
   * @return Collection
   */
  public Collection findObjects() throws GeneralException
  {
    // Null clause and parameters select all rows of the table.
    return( findObjects(null, null) );
  }  
  
  /**
   * Find CodeView by where clause (the where clause does not have to start with the word 'where')
   * @return Collection
   * @param whereClause sql where clause allowed to have question mark place holders instead of actual values
   */
  public Collection findObjects(String whereClause) throws GeneralException
  {
    return( findObjects(whereClause, null) );
  }

  /**
   * Find CodeView by where clause (the where clause does not have to start with the word 'where')
   * @return Collection
   * @param whereClause sql where clause allowed to have question mark place holders instead of actual values
   * @param whereClauseParameters values for the question mark place holders
   */
  public Collection findObjects(String whereClause, ArrayList whereClauseParameters) throws GeneralException
  {
    SelectQuery sqy = new SelectQuery(SQL_SELECT);
    
    // The clause is appended after FROM, so it should start with WHERE or ORDER BY as the callers
    // do.
    if(whereClause != null && whereClause.length() > 0)
    {
      sqy.addSQL(whereClause);
    }      
    
    // An empty parameter list is treated the same as null.
    if(whereClauseParameters != null && whereClauseParameters.size() > 0)
    {
      sqy.setReplaceWhereParams(whereClauseParameters);
    }
    
    return( findObjects(sqy) );        
  }
  
  /**
   * Find CodeView by select query (use when pagination control is needed)
   * @return Collection
   * @param selectQuery instance of oracle.security.datval.database.SelectQuery
   */
  public Collection findObjects(SelectQuery selectQuery) throws GeneralException
  {
    // Honours the query's start and count for paging and always closes the statement.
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
      throw new GeneralException("Error CodeViewDAO_.findObjects(2)=" + selectQuery + "," +exception);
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
    // Skips start rows, then loads up to count rows; a negative count loads all remaining rows.
    // Example: start 0, count 1 loads only the first row.
    boolean moreRows = true;
    int counter = 0;
    int loaded = 0;
    int maxRows = count;
    if(maxRows < 0)
    {
      maxRows = Integer.MAX_VALUE;
    }
    
    CodeView row = null;
    while(moreRows)
    {
     moreRows = jdbcStatement.next();
     if(moreRows)
     {
       // Rows before start are read and discarded.
       if(counter >= start)
       {
         // The limit is tested after fetching a further row, so one extra row is read before
         // stopping.
         if(loaded == maxRows)
         {
           return;
         }
         
         row = new CodeView();
         loadRow(jdbcStatement,row);
         ret.add(row);
         ++loaded;
       }
       // Incremented for every row read so the skip comparison stays positional.
       ++counter;
     }            
    }        
  }    
}
