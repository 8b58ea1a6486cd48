/*
 * Loads POLICY_ID and POLICY_NAME pairs from DVSYS.DV$OLS_POLICY into OLSPolicyView objects. Data
 * comes either from a lookup by POLICY_ID or from the full select with an optional WHERE clause
 * and bound values. Every query uses its own JdbcStatement, closed in finally. Both paths fill
 * objects through loadRow, and list results are windowed by the SelectQuery's start and count.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.OLSPolicyView;
import oracle.security.datval.util.GeneralException;

/**
 * Object Access for discloses view DV$OLS_POLICY
 * This is the base class and should not be modified.
 */
public abstract class OLSPolicyViewDAO_ extends JdbcDAO
{
	/** SQL to select from DV$OLS_POLICY */
	public static final String SQL_SELECT = "SELECT POLICY_ID,POLICY_NAME FROM DVSYS.DV$OLS_POLICY";
	/** SQL to select from DV$OLS_POLICY by OLSPolicyViewId */
	public static final String SQL_SELECT_BY_KEY = "SELECT POLICY_ID,POLICY_NAME FROM DVSYS.DV$OLS_POLICY WHERE POLICY_ID=?";
	
  /**
   * Constructor
   */
	public OLSPolicyViewDAO_(JdbcConnection jdbc){ this(); setJdbcConnection(jdbc); }
	/**
	 * No connection is set here, so the caller must set one before querying.
	 */
	public OLSPolicyViewDAO_(){}
	public String getDAOName(){return "OLSPolicyViewJdbcDAO";}
	public String getEntityName() {return "DV$OLS_POLICY";}
	
  /**
   * Loads only the first row for the given POLICY_ID. An empty result throws "not found", and that
   * GeneralException is passed through unchanged. Other exceptions are wrapped with the id and
   * their message.
   */
  public OLSPolicyView findByPrimaryKey(Long oLSPolicyViewId) throws GeneralException
  {
  	OLSPolicyView obj = new OLSPolicyView();
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());  
    try
    {
    	jdbcStatement.prepareStatement(SQL_SELECT_BY_KEY);
    	jdbcStatement.setValue(1,oLSPolicyViewId);
    	jdbcStatement.executeQuery();
    	if(jdbcStatement.next()){
    		this.loadRow(jdbcStatement,obj); 
    	}else
    		throw new GeneralException("Object not found OLSPolicyViewDAO_.findByPrimaryKey(1)="+oLSPolicyViewId);
      return obj;
    }
    catch(GeneralException e){throw e;}
    catch(Exception e){throw new GeneralException("Error OLSPolicyViewDAO_.findByPrimaryKey(2)="+oLSPolicyViewId+","+e);}
  	finally{if(jdbcStatement!=null)jdbcStatement.close();}   	
  } 
 
  /**
   * Reads the two columns named in both select strings; a change to the columns must touch all
   * three places.
   */
  protected void loadRow(JdbcStatement jdbcStatement,OLSPolicyView obj) throws Exception
  {
  	obj.setPolicyId(jdbcStatement.getLong("POLICY_ID"));
  	obj.setPolicyName(jdbcStatement.getString("POLICY_NAME"));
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
    // The clause is appended after SQL_SELECT, so it must start with WHERE or another keyword
    // valid at that point.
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
    catch (Exception e){throw new GeneralException("Error OLSPolicyViewDAO_.findObjects(2)="+selectQuery+","+e);}
    finally{if (jdbcStatement != null) jdbcStatement.close();}    
  }

  /**
   * Skips start rows, then loads up to count. With start 0 and count 1, only the first row is
   * returned.
   */
  protected void loadResultSetToArray(JdbcStatement statement, ArrayList arrayList, int start, int count) throws Exception
  {
    int num = 0, loop = 0;
    // A negative count is turned into an unbounded limit.
    count = (count < 0) ? Integer.MAX_VALUE : count; 
    OLSPolicyView obj = null;
    while (statement.next())
    {
      if (num >= start)
      {
        if(loop==count) break; 
        obj = new OLSPolicyView();
        this.loadRow(statement,obj);
        arrayList.add(obj);
        ++loop;
      }
      ++num;
    }
  } 
}
