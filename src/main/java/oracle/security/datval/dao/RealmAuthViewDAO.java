/*
 * Writes realm authorization entries through stored-procedure calls that add an entry, update it
 * or remove it. Each method opens its own JdbcStatement on the connection held by the JdbcDAO
 * base. It binds fields of the RealmAuthView in the procedure's parameter order, executes the call
 * and closes the statement in finally. Reading entries back uses the inherited queries on the
 * DV$REALM_AUTH view, so a typical round trip is to load a view object there, change it and pass
 * it to these methods.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.RealmAuthView;
import oracle.security.datval.util.GeneralException;

public class RealmAuthViewDAO extends RealmAuthViewDAO_ {
	
	public static final String SQL_CREATE =
		"{ call dvsys.dbms_macadm.add_auth_to_realm( ?,?,?,?)}";
	/**
	 * Takes the same four arguments in the same order as SQL_CREATE, so create and store bind
	 * their parameters identically.
	 */
	public static final String SQL_STORE =
		"{ call dvsys.dbms_macadm.update_realm_auth( ?,?,?,?)}";
	/**
	 * Only realm name and grantee identify the entry to remove; rule set and options are not
	 * passed.
	 */
	public static final String SQL_DELETE =
		"{ call dvsys.dbms_macadm.delete_auth_from_realm(?,?) }";
	
	public RealmAuthViewDAO() {
		super();
	}

	public RealmAuthViewDAO(JdbcConnection c) {
		super(c);
	}
	
	public void create(RealmAuthView o)
		throws GeneralException {
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			jstmtW.prepareCall(SQL_CREATE);
			jstmtW.setValue(1, o.getRealmName());
			jstmtW.setValue(2, o.getGrantee());
			jstmtW.setValue(3, o.getAuthRuleSetName());
			jstmtW.setValue(4, o.getAuthOptions());
			// A false result from execute is treated as failure and reported with the grantee's
			// name.
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmAuthViewDAO.create(1) failed for "
						+ o.getGrantee());
			}
		} catch (GeneralException ec) {
			// Rethrown as is so the generic catch below does not wrap this method's own failure a
			// second time.
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmAuthViewDAO.create(2) error for " + o.getGrantee(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
	}

	public void store(RealmAuthView o)
	throws GeneralException {
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			jstmtW.prepareCall(SQL_STORE);
			jstmtW.setValue(1, o.getRealmName());
			jstmtW.setValue(2, o.getGrantee());
			jstmtW.setValue(3, o.getAuthRuleSetName());
			jstmtW.setValue(4, o.getAuthOptions());
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmAuthViewDAO.store(1) failed for "
						+ o.getGrantee());
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmAuthViewDAO.store(2) error for " + o.getGrantee(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
	}
	
	public void delete(RealmAuthView o)
		throws GeneralException {
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			jstmtW.prepareCall(SQL_DELETE);
			jstmtW.setValue(1, o.getRealmName());
			jstmtW.setValue(2, o.getGrantee());
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmAuthViewDAO.delete(1) delete for "
						+ o.getGrantee());
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmAuthViewDAO.delete(2) error for " + o.getGrantee(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
	}
}
