/*
 * Maps rows of DVSYS.DV$OLS_POLICY_LABEL to OLSPolicyLabelView objects, by POLICY_ID or through a
 * WHERE clause with bound values. Each query runs on a fresh JdbcStatement that is closed in
 * finally on success and failure alike. loadRow turns a row into an object. loadResultSetToArray
 * applies the SelectQuery's start and count when filling the list.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.OLSPolicyLabelView;
import oracle.security.datval.util.GeneralException;

/**
 * Object Access for discloses view DV$OLS_POLICY_LABEL
 * This is the base class and should not be modified.
 */
public abstract class OLSPolicyLabelViewDAO_ extends JdbcDAO
{
	/** SQL to select from DV$OLS_POLICY_LABEL */
	public static final String SQL_SELECT = "SELECT POLICY_ID,POLICY_NAME,LABEL_ID,LABEL FROM DVSYS.DV$OLS_POLICY_LABEL";
	/** SQL to select from DV$OLS_POLICY_LABEL by OLSPolicyLabelViewId */
	public static final String SQL_SELECT_BY_KEY = "SELECT POLICY_ID,POLICY_NAME,LABEL_ID,LABEL FROM DVSYS.DV$OLS_POLICY_LABEL WHERE POLICY_ID=?";
	
  /**
   * Constructor
   */
	public OLSPolicyLabelViewDAO_(JdbcConnection jdbc){ this(); setJdbcConnection(jdbc); }
	/**
	 * Leaves the connection unset; call setJdbcConnection before any find method, since each one
	 * reads getJdbcConnection() when it runs.
	 */
	public OLSPolicyLabelViewDAO_(){}
	public String getDAOName(){return "OLSPolicyLabelViewJdbcDAO";}
	public String getEntityName() {return "DV$OLS_POLICY_LABEL";}
	
  /**
   * The key column is POLICY_ID, so several rows can match one id. Only the first is loaded and
   * any others are ignored. No match raises GeneralException, and the first catch passes it
   * through unwrapped.
   */
  public OLSPolicyLabelView findByPrimaryKey(Long oLSPolicyLabelViewId) throws GeneralException
  {
  	OLSPolicyLabelView obj = new OLSPolicyLabelView();
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());  
    try
    {
    	jdbcStatement.prepareStatement(SQL_SELECT_BY_KEY);
    	jdbcStatement.setValue(1,oLSPolicyLabelViewId);
    	jdbcStatement.executeQuery();
    	if(jdbcStatement.next()){
    		this.loadRow(jdbcStatement,obj); 
    	}else
    		throw new GeneralException("Object not found OLSPolicyLabelViewDAO_.findByPrimaryKey(1)="+oLSPolicyLabelViewId);
      return obj;
    }
    catch(GeneralException e){throw e;}
    catch(Exception e){throw new GeneralException("Error OLSPolicyLabelViewDAO_.findByPrimaryKey(2)="+oLSPolicyLabelViewId+","+e);}
  	finally{if(jdbcStatement!=null)jdbcStatement.close();}   	
  } 
 
  /**
   * The four columns read here are exactly the select list of both SQL constants; keep all three
   * in step.
   */
  protected void loadRow(JdbcStatement jdbcStatement,OLSPolicyLabelView obj) throws Exception
  {
  	obj.setPolicyId(jdbcStatement.getLong("POLICY_ID"));
  	obj.setPolicyName(jdbcStatement.getString("POLICY_NAME"));
  	obj.setLabelId(jdbcStatement.getLong("LABEL_ID"));
  	obj.setLabel(jdbcStatement.getString("LABEL"));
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
    if(sqlWhere!=null && sqlWhere.length()>0) selectQuery.addSQL(sqlWhere);
    // The values are attached only when the list is non-empty, so a clause with placeholders needs
    // a list of matching length.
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
    catch (Exception e){throw new GeneralException("Error OLSPolicyLabelViewDAO_.findObjects(2)="+selectQuery+","+e);}
    finally{if (jdbcStatement != null) jdbcStatement.close();}    
  }

  /**
   * Rows before index start are read and skipped. From there, rows are copied until count have
   * been added. For start 1 and count 2, rows 1 and 2 are loaded, and the loop stops while looking
   * at row 3.
   */
  protected void loadResultSetToArray(JdbcStatement statement, ArrayList arrayList, int start, int count) throws Exception
  {
    int num = 0, loop = 0;
    // A negative count means no upper limit.
    count = (count < 0) ? Integer.MAX_VALUE : count; 
    OLSPolicyLabelView obj = null;
    while (statement.next())
    {
      if (num >= start)
      {
        if(loop==count) break; 
        obj = new OLSPolicyLabelView();
        this.loadRow(statement,obj);
        arrayList.add(obj);
        ++loop;
      }
      ++num;
    }
  } 
}
