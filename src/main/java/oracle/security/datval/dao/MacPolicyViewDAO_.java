/*
 * Reads the DVSYS.DV$MAC_POLICY view into MacPolicyView objects, either one row by ID# or a list
 * filtered by a caller's WHERE clause. Each read opens a new JdbcStatement on the DAO's connection
 * and closes it in a finally block. Both paths fill objects through loadRow. loadResultSetToArray
 * applies the query's start and count window.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.MacPolicyView;
import oracle.security.datval.util.GeneralException;

/**
 * Object Access for discloses view DV$MAC_POLICY
 * This is the base class and should not be modified.
 */
public abstract class MacPolicyViewDAO_ extends JdbcDAO
{
	/** SQL to select from DV$MAC_POLICY */
	public static final String SQL_SELECT = "SELECT ID#,POLICY_ID#,POLICY_NAME,ALGORITHM_CODE_ID#,ALGORITHM_CODE,ALGORITHM_MEANING,ERROR_LABEL,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$MAC_POLICY";
	/** SQL to select from DV$MAC_POLICY by MacPolicyViewId */
	public static final String SQL_SELECT_BY_KEY = "SELECT ID#,POLICY_ID#,POLICY_NAME,ALGORITHM_CODE_ID#,ALGORITHM_CODE,ALGORITHM_MEANING,ERROR_LABEL,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$MAC_POLICY WHERE ID#=?";
	
  /**
   * Constructor
   */
	public MacPolicyViewDAO_(JdbcConnection jdbc){ this(); setJdbcConnection(jdbc); }
	/**
	 * The no-argument form sets no connection, but every find method calls getJdbcConnection()
	 * when it runs, so set one before the first query.
	 */
	public MacPolicyViewDAO_(){}
	public String getDAOName(){return "MacPolicyViewJdbcDAO";}
	public String getEntityName() {return "DV$MAC_POLICY";}
	
  /**
   * Binds the key to the one placeholder and loads only the first row returned. The "not found"
   * GeneralException is rethrown as is by the first catch, so it is not wrapped a second time. Any
   * other exception is wrapped with the key and its message.
   */
  public MacPolicyView findByPrimaryKey(Long macPolicyViewId) throws GeneralException
  {
  	MacPolicyView obj = new MacPolicyView();
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());  
    try
    {
    	jdbcStatement.prepareStatement(SQL_SELECT_BY_KEY);
    	jdbcStatement.setValue(1,macPolicyViewId);
    	jdbcStatement.executeQuery();
    	if(jdbcStatement.next()){
    		this.loadRow(jdbcStatement,obj); 
    	}else
    		throw new GeneralException("Object not found MacPolicyViewDAO_.findByPrimaryKey(1)="+macPolicyViewId);
      return obj;
    }
    catch(GeneralException e){throw e;}
    catch(Exception e){throw new GeneralException("Error MacPolicyViewDAO_.findByPrimaryKey(2)="+macPolicyViewId+","+e);}
  	finally{if(jdbcStatement!=null)jdbcStatement.close();}   	
  } 
 
  /**
   * Each column read here appears in the select lists of SQL_SELECT and SQL_SELECT_BY_KEY, so
   * adding or dropping a field means changing this method and both strings together.
   */
  protected void loadRow(JdbcStatement jdbcStatement,MacPolicyView obj) throws Exception
  {
  	obj.setId(jdbcStatement.getLong("ID#"));
  	obj.setPolicyId(jdbcStatement.getLong("POLICY_ID#"));
  	obj.setPolicyName(jdbcStatement.getString("POLICY_NAME"));
  	obj.setAlgorithmCodeId(jdbcStatement.getLong("ALGORITHM_CODE_ID#"));
  	obj.setAlgorithmCode(jdbcStatement.getString("ALGORITHM_CODE"));
  	obj.setAlgorithmMeaning(jdbcStatement.getString("ALGORITHM_MEANING"));
  	obj.setErrorLabel(jdbcStatement.getString("ERROR_LABEL"));
  	obj.setVersion(jdbcStatement.getLong("VERSION"));
  	obj.setCreatedBy(jdbcStatement.getString("CREATED_BY"));
  	obj.setCreateDate(jdbcStatement.getDate("CREATE_DATE"));
  	obj.setUpdatedBy(jdbcStatement.getString("UPDATED_BY"));
  	obj.setUpdateDate(jdbcStatement.getDate("UPDATE_DATE")); 
  }

  public Collection findObjects() throws GeneralException
  {
    return findObjects(null,null);
  }

  /**
  @param sqlWhere SQL includes where keyword, value specified with question mark.
  */ 
  public Collection findObjects(String sqlWhere) throws GeneralException
  { 
    return findObjects(sqlWhere,null);
  }

  /**
  @param sqlWhere SQL includes where keyword, value specified with question mark.
  @param paramValues parameter values for sqlWhere
  */
  public Collection findObjects(String sqlWhere, ArrayList paramValues) throws GeneralException
  {
    SelectQuery selectQuery = new SelectQuery(SQL_SELECT);
    // A null or empty clause leaves the view unfiltered, which is how findObjects() returns every
    // row.
    if(sqlWhere!=null && sqlWhere.length()>0) selectQuery.addSQL(sqlWhere);
    if(paramValues!=null && paramValues.size()>0)selectQuery.setReplaceWhereParams(paramValues);
    return findObjects(selectQuery);
  }
  
  public Collection findObjects(SelectQuery selectQuery) throws GeneralException
  {
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());  
    try
    {
      jdbcStatement.findObjects(selectQuery);
      ArrayList arrayList = new ArrayList();
      this.loadResultSetToArray(jdbcStatement, arrayList, selectQuery.getStart(), selectQuery.getCount() );
      return arrayList;
    }
    catch (Exception e){throw new GeneralException("Error MacPolicyViewDAO_.findObjects(2)="+selectQuery+","+e);}
    finally{if (jdbcStatement != null) jdbcStatement.close();}    
  }

  /**
   * Skips the first start rows and copies at most count rows after them. With start 2 and count 3
   * over ten rows, rows 0 and 1 only advance num, and rows 2 to 4 are loaded. On row 5, loop
   * equals 3, so the loop breaks. A count of 0 returns an empty list.
   */
  protected void loadResultSetToArray(JdbcStatement statement, ArrayList arrayList, int start, int count) throws Exception
  {
    int num = 0, loop = 0;
    // A negative count becomes Integer.MAX_VALUE, so loop==count never matches and every remaining
    // row is read.
    count = (count < 0) ? Integer.MAX_VALUE : count; 
    MacPolicyView obj = null;
    while (statement.next())
    {
      if (num >= start)
      {
        if(loop==count) break; 
        obj = new MacPolicyView();
        this.loadRow(statement,obj);
        arrayList.add(obj);
        ++loop;
      }
      ++num;
    }
  } 
}
