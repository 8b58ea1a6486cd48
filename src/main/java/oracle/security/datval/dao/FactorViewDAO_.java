/*
 * Reads rows of the DVSYS.DV$FACTOR view into FactorView objects through the JDBC helper classes.
 * findByPrimaryKey fetches one row by ID#. The findObjects overloads all end in the SelectQuery
 * version, which runs the query and pages the results. Both routes fill each object through
 * loadRow, so the column names read there must stay in step with the two SELECT strings. Each call
 * opens its own JdbcStatement and closes it in a finally block.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.util.GeneralException;

abstract public class FactorViewDAO_ extends JdbcDAO {
    /**
     * Base query with no WHERE part; findObjects adds any caller clause through
     * SelectQuery.addSQL, so such clauses begin with WHERE themselves.
     */
    public static final String SQL_SELECT
    	= "SELECT ID#,NAME,DESCRIPTION,FACTOR_TYPE_ID#,FACTOR_TYPE_NAME,"
    	+ "ASSIGN_RULE_SET_ID#,ASSIGN_RULE_SET_NAME,GET_EXPR,VALIDATE_EXPR,"
    	+ "IDENTIFIED_BY,IDENTIFIED_BY_MEANING,LABELED_BY,LABELED_BY_MEANING,"
    	+ "EVAL_OPTIONS,EVAL_OPTIONS_MEANING,AUDIT_OPTIONS,FAIL_OPTIONS,"
    	+ "FAIL_OPTIONS_MEANING,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,"
    	+ "UPDATE_DATE,NAMESPACE,NAMESPACE_ATTRIBUTE"
    	+ " FROM DVSYS.DV$FACTOR";

    /**
     * Same column list as SQL_SELECT, limited to one ID#, which findByPrimaryKey binds as
     * parameter 1.
     */
    public static final String SQL_SELECT_BY_KEY 
    	= "SELECT ID#,NAME,DESCRIPTION,FACTOR_TYPE_ID#,FACTOR_TYPE_NAME,"
    	+ "ASSIGN_RULE_SET_ID#,ASSIGN_RULE_SET_NAME,GET_EXPR,VALIDATE_EXPR,"
    	+ "IDENTIFIED_BY,IDENTIFIED_BY_MEANING,LABELED_BY,LABELED_BY_MEANING,"
    	+ "EVAL_OPTIONS,EVAL_OPTIONS_MEANING,AUDIT_OPTIONS,FAIL_OPTIONS,"
    	+ "FAIL_OPTIONS_MEANING,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,"
    	+ "UPDATE_DATE,NAMESPACE,NAMESPACE_ATTRIBUTE"
    	+ " FROM DVSYS.DV$FACTOR WHERE ID#=?";

    public FactorViewDAO_( JdbcConnection cn ) {
        // Runs the no-argument constructor first, then attaches the given connection.
        this();
		super.setJdbcConnection( cn );
    }

    public FactorViewDAO_() {
        super();
    }

    public String getDAOName() {
        return "FactorViewJdbcDAO";
    }
    public String getEntityName() {
        return "DV$FACTOR";
    }

	/**
	 * Returns a fully loaded FactorView or throws, and never returns null. The not-found
	 * GeneralException passes through the first catch unchanged, while any other exception is
	 * wrapped with the id and the cause's text.
	 */
	public FactorView findByPrimaryKey( Long id ) throws GeneralException {
		FactorView obj = new FactorView();
		JdbcStatement ps = new JdbcStatement( getJdbcConnection() );
		try {
			ps.prepareStatement( SQL_SELECT_BY_KEY );
			ps.setValue( 1, id );
			ps.executeQuery();

			if ( ps.next() ) {
				loadRow( ps, obj );
			} else {
				throw new GeneralException(
					"Object not found FactorViewDAO_.findByPrimaryKey(1)="+id );
			}
		} catch ( GeneralException e ) {
			// rethrow
			throw e;
		} catch ( Exception e ) {
			throw new GeneralException(
				"Error FactorViewDAO_.findByPrimaryKey(2)="+id+","+e );
		} finally {
			if ( ps != null ) ps.close();
		}

		return obj;
	}
    

    
	/**
	 * Copies the current row into obj by column name, so every name read here has to appear in
	 * both SELECT strings. ID and option columns are read with getLong, and the two audit
	 * timestamps with getDate.
	 */
	protected void loadRow( JdbcStatement ps, FactorView obj ) throws Exception {
		obj.setId( ps.getLong( "ID#" ) );
		obj.setName( ps.getString( "NAME" ) );
		obj.setDescription( ps.getString( "DESCRIPTION" ) );
		obj.setFactorTypeId( ps.getLong( "FACTOR_TYPE_ID#" ) );
		obj.setFactorTypeName( ps.getString( "FACTOR_TYPE_NAME" ) );
		obj.setAssignRuleSetId( ps.getLong( "ASSIGN_RULE_SET_ID#" ) );
		obj.setAssignRuleSetName( ps.getString( "ASSIGN_RULE_SET_NAME" ) );
		obj.setGetExpr( ps.getString( "GET_EXPR" ) );
		obj.setValidateExpr( ps.getString( "VALIDATE_EXPR" ) );
		obj.setIdentifiedBy( ps.getLong( "IDENTIFIED_BY" ) );
		obj.setIdentifiedByMeaning( ps.getString( "IDENTIFIED_BY_MEANING" ) );
		obj.setLabeledBy( ps.getLong( "LABELED_BY" ) );
		obj.setLabeledByMeaning( ps.getString( "LABELED_BY_MEANING" ) );
		obj.setEvalOptions( ps.getLong( "EVAL_OPTIONS" ) );
		obj.setEvalOptionsMeaning( ps.getString( "EVAL_OPTIONS_MEANING" ) );
		obj.setAuditOptions( ps.getLong( "AUDIT_OPTIONS" ) );
		obj.setFailOptions( ps.getLong( "FAIL_OPTIONS" ) );
		obj.setFailOptionsMeaning( ps.getString( "FAIL_OPTIONS_MEANING" ) );
		obj.setVersion( ps.getLong( "VERSION" ) );
		obj.setCreatedBy( ps.getString( "CREATED_BY" ) );
		obj.setCreateDate( ps.getDate( "CREATE_DATE" ) );
		obj.setUpdatedBy( ps.getString( "UPDATED_BY" ) );
		obj.setUpdateDate( ps.getDate( "UPDATE_DATE" ) );
		obj.setNamespace( ps.getString( "NAMESPACE" ) );
		obj.setNamespaceAttribute( ps.getString( "NAMESPACE_ATTRIBUTE" ) );
    }
    
    public Collection findObjects() throws GeneralException {
    	return findObjects( (String)null, (ArrayList)null );
    }

    public Collection findObjects( String where_clause ) throws GeneralException {
    	return findObjects( where_clause, (ArrayList)null );
    }
    /**
     * A null or empty clause or parameter list is skipped, so findObjects(null, null) selects the
     * whole view.
     */
    public Collection findObjects( String where_clause , ArrayList where_parms ) throws GeneralException {
    	SelectQuery sq = new SelectQuery( SQL_SELECT );
    	if ( where_clause != null && where_clause.length() > 0 )
    		sq.addSQL( where_clause );
    	if ( where_parms != null && where_parms.size() > 0 )
    		sq.setReplaceWhereParams( where_parms );
    	return findObjects( sq );    	
	}
    
    /**
     * Unlike findByPrimaryKey, this wraps every exception, GeneralException included, in a new
     * GeneralException that carries the query's text and the cause.
     */
    public Collection findObjects( SelectQuery sq ) throws GeneralException {
    	JdbcStatement ps = new JdbcStatement( getJdbcConnection() );
		try {
			ps.findObjects( sq );
			ArrayList a = new ArrayList();
			loadResultSetToArray( ps, a, sq.getStart(), sq.getCount() );
			return a;
		} catch ( Exception e ) {
            throw new GeneralException(
				"Error FactorViewDAO_.findObjects(2)="+sq+","+e );
		} finally {
			if ( ps != null ) ps.close();
		}
    }
    
	/**
	 * Skips rows before index start and keeps at most count rows; a negative count means no limit.
	 * For 10 rows with start 2 and count 3, rows 2, 3 and 4 are loaded, and reading row 5 finds
	 * r_count equal to 3 and stops. With count 0 the first in-range row breaks the loop, and the
	 * list stays empty.
	 */
	protected void loadResultSetToArray( JdbcStatement ps, ArrayList a, int start, int count )
		throws Exception {

		FactorView obj;
		int r_index = 0;
		int r_count = 0;
		int r_max = count;
		if ( r_max < 0 ) r_max = Integer.MAX_VALUE;

		while ( ps.next() ) {
			// check if in range
			if ( r_index >= start ) {
				if ( r_count == r_max ) {
					break;
				}
				obj = new FactorView();
				loadRow( ps, obj );
				a.add( obj );
				r_count += 1;
			}
			// Counts every row read, skipped ones included, so start is an offset into the full
			// result.
			r_index += 1;
		}
	}

}
