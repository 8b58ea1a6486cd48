/*
 * Adds write calls and an identity lookup to the inherited read-only identity-map DAO. create,
 * store and delete each prepare a call to a DVSYS.DBMS_MACADM procedure and bind the same seven
 * IdentityMapView fields in the same order. Each then runs the call on its own JdbcStatement and
 * closes it in finally. findAllByIdentity reuses the inherited findObjects with one bound
 * parameter.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.IdentityMapView;
import oracle.security.datval.util.GeneralException;

public class IdentityMapViewDAO extends IdentityMapViewDAO_ {
    
	/**
	 * All three procedure strings take seven placeholders, which the setValue calls 1 to 7 in
	 * create, store and delete fill by position.
	 */
	public static final String SQL_CREATE 
		= "{ call dvsys.dbms_macadm.create_identity_map( ?,?,?,?,?,?,?)}";
	public static final String SQL_STORE 
		= "{ call dvsys.dbms_macadm.update_identity_map( ?,?,?,?,?,?,?)}";
	public static final String SQL_DELETE
		= "{ call dvsys.dbms_macadm.delete_identity_map( ?,?,?,?,?,?,?)}";

	public IdentityMapViewDAO() {
        super();
    }

	public IdentityMapViewDAO( JdbcConnection cn ) {
        super(cn);
    }
	
	/**
	 * Binds identity_id as the only parameter; rows come back sorted case-insensitively by
	 * identity value, then by child factor name.
	 */
	public Collection findAllByIdentity( Long identity_id ) 
		throws GeneralException {
		ArrayList whereParms = new ArrayList();
		whereParms.add( identity_id );
		return super.findObjects( 
				"WHERE identity_id#=? ORDER BY UPPER(identity_value),UPPER(child_factor_name)", 
				whereParms );
	}
	
	/**
	 * A false result from ps.execute() becomes a GeneralException naming the factor and identity
	 * value. The GeneralException catch lets that pass unchanged, and any other exception is
	 * wrapped with the original as its cause.
	 */
	public void create( IdentityMapView obj ) throws GeneralException {
		JdbcStatement ps = new JdbcStatement( super.getJdbcConnection() );
		try {
			// load statement
			ps.prepareCall( SQL_CREATE );
			// This order must match the procedure's parameter list; store and delete bind in the
			// identical order, so changing one means checking all three.
			ps.setValue( 1, obj.getFactorName() );
			ps.setValue( 2, obj.getIdentityValue() );
			ps.setValue( 3, obj.getParentFactorName() );
			ps.setValue( 4, obj.getChildFactorName() );
			ps.setValue( 5, obj.getOperationCode() );
			ps.setValue( 6, obj.getOperand1() );
			ps.setValue( 7, obj.getOperand2() );
			
			// create
			if ( ps.execute() ) {
				// Success
			} else {
				// Failed
				throw new GeneralException( "IdentityMapViewDAO.create(1) failed" +
						" for " + obj.getFactorName() + "." 
						+ obj.getIdentityValue() );
			}
		} catch ( GeneralException e ) {
			// rethrow
			throw e;				
        } catch ( Exception e ) {
            throw new GeneralException( "IdentityMapViewDAO.create(2) error" +
					" for " + obj.getFactorName() + "." 
					+ obj.getIdentityValue(), 
					e );
        } finally {
            if ( ps != null ) ps.close();
        }		
	}
	/**
	 * Same flow and error handling as create, but it calls the update procedure.
	 */
	public void store( IdentityMapView obj ) throws GeneralException {
		JdbcStatement ps = new JdbcStatement( super.getJdbcConnection() );
		try {
			// load statement
			ps.prepareCall( SQL_STORE );
			ps.setValue( 1, obj.getFactorName() );
			ps.setValue( 2, obj.getIdentityValue() );
			ps.setValue( 3, obj.getParentFactorName() );
			ps.setValue( 4, obj.getChildFactorName() );
			ps.setValue( 5, obj.getOperationCode() );
			ps.setValue( 6, obj.getOperand1() );
			ps.setValue( 7, obj.getOperand2() );
			
			// store
			if ( ps.execute() ) {
				// Success
			}  else {
				// Failed
				throw new GeneralException( "IdentityMapViewDAO.store(1) failed" +
						" for " + obj.getFactorName() + "." 
						+ obj.getIdentityValue() );
			}
		} catch ( GeneralException e ) {
			// rethrow
			throw e;				
        } catch ( Exception e ) {
            throw new GeneralException( "IdentityMapViewDAO.store(2) error" +
					" for " + obj.getFactorName() + "." 
					+ obj.getIdentityValue(), 
					e );
        } finally {
            if ( ps != null ) ps.close();
        }		
	}
	
	/**
	 * Same flow as create, calling the delete procedure; it still sends the operation code and
	 * both operands, not only the names.
	 */
	public void delete( IdentityMapView obj ) throws GeneralException {
		JdbcStatement ps = new JdbcStatement( super.getJdbcConnection() );
		try {
			// load statement
			ps.prepareCall( SQL_DELETE );
			ps.setValue( 1, obj.getFactorName() );
			ps.setValue( 2, obj.getIdentityValue() );
			ps.setValue( 3, obj.getParentFactorName() );
			ps.setValue( 4, obj.getChildFactorName() );
			ps.setValue( 5, obj.getOperationCode() );
			ps.setValue( 6, obj.getOperand1() );
			ps.setValue( 7, obj.getOperand2() );
			
			// delete
			if ( ps.execute() ) {
				// Success
			}  else {
				// Failed
				throw new GeneralException( "IdentityMapViewDAO.delete(1) delete" +
						" for " + obj.getFactorName() + "." 
						+ obj.getIdentityValue() );
			}
		} catch ( GeneralException e ) {
			// rethrow
			throw e;				
        } catch ( Exception e ) {
            throw new GeneralException( "IdentityMapViewDAO.delete(2) error" +
					" for " + obj.getFactorName() + "." 
					+ obj.getIdentityValue(), 
					e );
        } finally {
            if ( ps != null ) ps.close();
        }		
	}

	
}
