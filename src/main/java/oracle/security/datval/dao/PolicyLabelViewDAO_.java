/*
 * Reads DVSYS.DV$POLICY_LABEL into PolicyLabelView objects, which tie a factor identity to a
 * policy label, with id, version and audit columns. One row is found by ID#, or a list through
 * SQL_SELECT plus an optional WHERE clause and bound values. Each read opens its own JdbcStatement
 * and closes it in finally. Both paths fill objects through loadRow. loadResultSetToArray copies
 * only the rows inside the SelectQuery's start and count window.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.PolicyLabelView;
import oracle.security.datval.util.GeneralException;

/**
 * Object Access for policy store functional labels DV$POLICY_LABEL
 * This is the base class and should not be modified.
 */
public abstract class PolicyLabelViewDAO_ extends JdbcDAO
{
	/** SQL to select from DV$POLICY_LABEL */
	public static final String SQL_SELECT = "SELECT ID#,IDENTITY_ID#,IDENTITY_VALUE,FACTOR_ID#,FACTOR_NAME,POLICY_ID#,POLICY_NAME,LABEL_ID#,LABEL,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$POLICY_LABEL";
	/** SQL to select from DV$POLICY_LABEL by PolicyLabelViewId */
	public static final String SQL_SELECT_BY_KEY = "SELECT ID#,IDENTITY_ID#,IDENTITY_VALUE,FACTOR_ID#,FACTOR_NAME,POLICY_ID#,POLICY_NAME,LABEL_ID#,LABEL,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$POLICY_LABEL WHERE ID#=?";
	
  /**
   * Constructor
   */
	public PolicyLabelViewDAO_(JdbcConnection jdbc){ this(); setJdbcConnection(jdbc); }
	/**
	 * Sets no connection, so one must be set before any find call builds its statement.
	 */
	public PolicyLabelViewDAO_(){}
	public String getDAOName(){return "PolicyLabelViewJdbcDAO";}
	public String getEntityName() {return "DV$POLICY_LABEL";}
	
  /**
   * Looks up by the unique ID# and loads only the first row. No row raises "not found", which the
   * GeneralException catch rethrows unwrapped. Other failures are wrapped with the id and message.
   */
  public PolicyLabelView findByPrimaryKey(Long policyLabelViewId) throws GeneralException
  {
  	PolicyLabelView obj = new PolicyLabelView();
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());  
    try
    {
    	jdbcStatement.prepareStatement(SQL_SELECT_BY_KEY);
    	jdbcStatement.setValue(1,policyLabelViewId);
    	jdbcStatement.executeQuery();
    	if(jdbcStatement.next()){
    		this.loadRow(jdbcStatement,obj); 
    	}else
    		throw new GeneralException("Object not found PolicyLabelViewDAO_.findByPrimaryKey(1)="+policyLabelViewId);
      return obj;
    }
    catch(GeneralException e){throw e;}
    catch(Exception e){throw new GeneralException("Error PolicyLabelViewDAO_.findByPrimaryKey(2)="+policyLabelViewId+","+e);}
  	finally{if(jdbcStatement!=null)jdbcStatement.close();}   	
  } 
 
  /**
   * Reads all fourteen columns named in both select strings, in the same order; a column added to
   * the view must be added to all three.
   */
  protected void loadRow(JdbcStatement jdbcStatement,PolicyLabelView obj) throws Exception
  {
  	obj.setId(jdbcStatement.getLong("ID#"));
  	obj.setIdentityId(jdbcStatement.getLong("IDENTITY_ID#"));
  	obj.setIdentityValue(jdbcStatement.getString("IDENTITY_VALUE"));
  	obj.setFactorId(jdbcStatement.getLong("FACTOR_ID#"));
  	obj.setFactorName(jdbcStatement.getString("FACTOR_NAME"));
  	obj.setPolicyId(jdbcStatement.getLong("POLICY_ID#"));
  	obj.setPolicyName(jdbcStatement.getString("POLICY_NAME"));
  	obj.setLabelId(jdbcStatement.getLong("LABEL_ID#"));
  	obj.setLabel(jdbcStatement.getString("LABEL"));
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
    if(sqlWhere!=null && sqlWhere.length()>0) selectQuery.addSQL(sqlWhere);
    // Without values, a clause with placeholders has nothing bound; findAllByIdentity in the
    // subclass always passes one.
    if(paramValues!=null && paramValues.size()>0)selectQuery.setReplaceWhereParams(paramValues);
    return findObjects(selectQuery);
  }
  
  public Collection findObjects(SelectQuery selectQuery) throws GeneralException
  {
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());  
    try
    {
      // The statement runs the query built from the SelectQuery; rows are then copied from its
      // result set.
      jdbcStatement.findObjects(selectQuery);
      ArrayList arrayList = new ArrayList();
      this.loadResultSetToArray(jdbcStatement, arrayList, selectQuery.getStart(), selectQuery.getCount() );
      return arrayList;
    }
    catch (Exception e){throw new GeneralException("Error PolicyLabelViewDAO_.findObjects(2)="+selectQuery+","+e);}
    finally{if (jdbcStatement != null) jdbcStatement.close();}    
  }

  /**
   * Rows with index below start are skipped. Rows are then copied until count have been added. For
   * start 3 and count 2 over four rows, only row 3 is copied, because the result set runs out
   * first.
   */
  protected void loadResultSetToArray(JdbcStatement statement, ArrayList arrayList, int start, int count) throws Exception
  {
    int num = 0, loop = 0;
    // Negative means no limit; zero stops at the first row past start.
    count = (count < 0) ? Integer.MAX_VALUE : count; 
    PolicyLabelView obj = null;
    while (statement.next())
    {
      if (num >= start)
      {
        if(loop==count) break; 
        obj = new PolicyLabelView();
        this.loadRow(statement,obj);
        arrayList.add(obj);
        ++loop;
      }
      ++num;
    }
  } 
}
