/*
 * Adds, updates and removes objects protected by a realm through stored-procedure calls. Each call
 * takes the realm name, object owner, object name and object type, bound in that order from a
 * RealmObjectView. Every method opens a JdbcStatement on the inherited connection and executes the
 * call. A false result or any exception becomes a GeneralException naming the object, and the
 * statement is closed in finally. Reading these entries back is done by the inherited queries on
 * DV$REALM_OBJECT.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.RealmObjectView;
import oracle.security.datval.util.GeneralException;

public class RealmObjectViewDAO extends RealmObjectViewDAO_ {
	
	public static final String SQL_CREATE =
		"{ call dvsys.dbms_macadm.add_object_to_realm( ?,?,?,?)}";
	public static final String SQL_STORE =
		"{ call dvsys.dbms_macadm.update_realm_object( ?,?,?,?)}";
	/**
	 * Unlike the authorization delete, removal binds all four values, so owner, object name and
	 * type must be filled in before delete is called.
	 */
	public static final String SQL_DELETE =
		"{ call dvsys.dbms_macadm.delete_object_from_realm(?,?,?,?) }";
	
	public RealmObjectViewDAO() {
		super();
	}

	public RealmObjectViewDAO(JdbcConnection c) {
		super(c);
	}
	
	public void create(RealmObjectView o)
		throws GeneralException {
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			jstmtW.prepareCall(SQL_CREATE);
			jstmtW.setValue(1, o.getRealmName());
			jstmtW.setValue(2, o.getOwner());
			jstmtW.setValue(3, o.getObjectName());
			jstmtW.setValue(4, o.getObjectType());
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmObjectViewDAO.create(1) failed for "
						+ o.getObjectName());
			}
		} catch (GeneralException ec) {
			// Rethrown unchanged so the generic catch below does not wrap this method's own
			// failure again.
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmObjectViewDAO.create(2) error for " + o.getObjectName(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
	}
	
	public void store(RealmObjectView o)
	throws GeneralException {
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			// Binds the same four values as create; no row ID is passed, so the procedure sees
			// only these fields.
			jstmtW.prepareCall(SQL_STORE);
			jstmtW.setValue(1, o.getRealmName());
			jstmtW.setValue(2, o.getOwner());
			jstmtW.setValue(3, o.getObjectName());
			jstmtW.setValue(4, o.getObjectType());
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmObjectViewDAO.store(1) failed for "
						+ o.getObjectName());
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmObjectViewDAO.store(2) error for " + o.getObjectName(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
	}
	
	public void delete(RealmObjectView o)
		throws GeneralException {
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			jstmtW.prepareCall(SQL_DELETE);
			jstmtW.setValue(1, o.getRealmName());
			jstmtW.setValue(2, o.getOwner());
			jstmtW.setValue(3, o.getObjectName());
			jstmtW.setValue(4, o.getObjectType());
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmObjectViewDAO.delete(1) delete for "
						+ o.getObjectName());
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmObjectViewDAO.delete(2) error for " + o.getObjectName(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
	}
}
