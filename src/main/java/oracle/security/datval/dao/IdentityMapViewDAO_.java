/*
 * Reads rows of the DVSYS.DV$IDENTITY_MAP view into IdentityMapView objects; the subclass adds the
 * write calls. findByPrimaryKey loads a single row by ID#. The findObjects overloads build a
 * SelectQuery and end in one method that runs it and pages the rows. Both paths fill objects
 * through loadRow, whose column names must match the two SELECT strings. Every call uses its own
 * JdbcStatement, closed in finally.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.IdentityMapView;
import oracle.security.datval.util.GeneralException;

abstract public class IdentityMapViewDAO_ extends JdbcDAO {
    /**
     * Base query with no WHERE; a caller clause such as the subclass's "WHERE identity_id#=? ORDER
     * BY ..." is added after it through addSQL.
     */
    public static final String SQL_SELECT
    	= "SELECT ID#,IDENTITY_ID#,IDENTITY_VALUE,FACTOR_ID#,FACTOR_NAME,"
    	+ "FACTOR_LINK_ID#,OPERATION_CODE_ID#,OPERATION_CODE,OPERATION_VALUE,"
    	+ "OPERAND1,OPERAND2,PARENT_FACTOR_NAME,CHILD_FACTOR_NAME,LABEL_IND,"
    	+ "VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE"
    	+ " FROM DVSYS.DV$IDENTITY_MAP";

    /**
     * Same columns as SQL_SELECT, filtered on ID#, which findByPrimaryKey binds as parameter 1.
     */
    public static final String SQL_SELECT_BY_KEY 
    	= "SELECT ID#,IDENTITY_ID#,IDENTITY_VALUE,FACTOR_ID#,FACTOR_NAME,"
    	+ "FACTOR_LINK_ID#,OPERATION_CODE_ID#,OPERATION_CODE,OPERATION_VALUE,"
    	+ "OPERAND1,OPERAND2,PARENT_FACTOR_NAME,CHILD_FACTOR_NAME,LABEL_IND,"
    	+ "VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE"
    	+ " FROM DVSYS.DV$IDENTITY_MAP WHERE ID#=?";

    public IdentityMapViewDAO_( JdbcConnection cn ) {
        // Runs the no-argument constructor, then attaches cn.
        this();
		super.setJdbcConnection( cn );
    }

    public IdentityMapViewDAO_() {
        super();
    }

    public String getDAOName() {
        return "IdentityMapViewJdbcDAO";
    }
    public String getEntityName() {
        return "DV$IDENTITY_MAP";
    }

	/**
	 * Either returns a loaded object or throws. A missing row raises a GeneralException that the
	 * first catch rethrows as is, and other exceptions are wrapped with the id and the cause's
	 * text.
	 */
	public IdentityMapView findByPrimaryKey( Long id ) throws GeneralException {
		IdentityMapView obj = new IdentityMapView();
		JdbcStatement ps = new JdbcStatement( getJdbcConnection() );
		try {
			ps.prepareStatement( SQL_SELECT_BY_KEY );
			ps.setValue( 1, id );
			ps.executeQuery();

			if ( ps.next() ) {
				loadRow( ps, obj );
			} else {
				throw new GeneralException(
					"Object not found IdentityMapViewDAO_.findByPrimaryKey(1)="+id );
			}

		} catch ( GeneralException e ) {
			// rethrow
			throw e;
		} catch ( Exception e ) {
			throw new GeneralException(
				"Error IdentityMapViewDAO_.findByPrimaryKey(2)="+id+","+e );
		} finally {
			if ( ps != null ) ps.close();
		}

		return obj;
	}
    

    
	/**
	 * Copies the current row by column name; a field added here needs its column in both SELECT
	 * strings. ID# columns and VERSION use getLong, the audit dates getDate, and the rest
	 * getString.
	 */
	protected void loadRow( JdbcStatement ps, IdentityMapView obj ) throws Exception {
		obj.setId( ps.getLong( "ID#" ) );
		obj.setIdentityId( ps.getLong( "IDENTITY_ID#" ) );
		obj.setIdentityValue( ps.getString( "IDENTITY_VALUE" ) );
		obj.setFactorId( ps.getLong( "FACTOR_ID#" ) );
		obj.setFactorName( ps.getString( "FACTOR_NAME" ) );
		obj.setFactorLinkId( ps.getLong( "FACTOR_LINK_ID#" ) );
		obj.setOperationCodeId( ps.getLong( "OPERATION_CODE_ID#" ) );
		obj.setOperationCode( ps.getString( "OPERATION_CODE" ) );
		obj.setOperationValue( ps.getString( "OPERATION_VALUE" ) );
		obj.setOperand1( ps.getString( "OPERAND1" ) );
		obj.setOperand2( ps.getString( "OPERAND2" ) );
		obj.setParentFactorName( ps.getString( "PARENT_FACTOR_NAME" ) );
		obj.setChildFactorName( ps.getString( "CHILD_FACTOR_NAME" ) );
		obj.setLabelInd( ps.getString( "LABEL_IND" ) );
		obj.setVersion( ps.getLong( "VERSION" ) );
		obj.setCreatedBy( ps.getString( "CREATED_BY" ) );
		obj.setCreateDate( ps.getDate( "CREATE_DATE" ) );
		obj.setUpdatedBy( ps.getString( "UPDATED_BY" ) );
		obj.setUpdateDate( ps.getDate( "UPDATE_DATE" ) );
    }
    
    public Collection findObjects() throws GeneralException {
    	return findObjects( (String)null, (ArrayList)null );
    }

    public Collection findObjects( String where_clause ) throws GeneralException {
    	return findObjects( where_clause, (ArrayList)null );
    }
    /**
     * Empty or null arguments are ignored, so both shorter overloads fall through to the plain
     * SQL_SELECT over the whole view.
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
     * Any failure, GeneralException included, is rewrapped with the query's text and the cause, so
     * callers see a single error type.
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
				"Error IdentityMapViewDAO_.findObjects(2)="+sq+","+e );
		} finally {
			if ( ps != null ) ps.close();
		}
    }
    
	/**
	 * Pages the result: rows with index below start are read and dropped, then up to count rows
	 * are loaded, and a negative count removes the cap. With start 0 and count 2 over 5 rows, rows
	 * 0 and 1 are kept and the loop breaks when row 2 is read.
	 */
	protected void loadResultSetToArray( JdbcStatement ps, ArrayList a, int start, int count )
		throws Exception {

		IdentityMapView obj;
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
				obj = new IdentityMapView();
				loadRow( ps, obj );
				a.add( obj );
				r_count += 1;
			}
			// Advances for every row, kept or skipped, so start counts from the first row of the
			// query.
			r_index += 1;
		}
	}

}
