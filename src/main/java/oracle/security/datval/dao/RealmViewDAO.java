/*
 * Manages realms themselves: creating, updating, renaming and deleting them through
 * stored-procedure calls that identify a realm by name, plus a name-ordered listing built on the
 * inherited findObjects. Because these calls take no ID, store first reads the stored realm by ID
 * and renames it when the name has changed. The delete methods look the name up by ID when the
 * caller supplied only the key. Each call uses its own JdbcStatement, closed in finally, and
 * failures surface as GeneralException.
 */
package oracle.security.datval.dao;

import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.RealmView;
import oracle.security.datval.util.GeneralException;

public class RealmViewDAO extends RealmViewDAO_ {
	
	public static final String SQL_CREATE =
		"{ call dvsys.dbms_macadm.create_realm( ?,?,?,?)}";
	public static final String SQL_STORE =
		"{ call dvsys.dbms_macadm.update_realm( ?,?,?,?)}";
	public static final String SQL_RENAME =
		"{ call dvsys.dbms_macadm.rename_realm( ?,?)}";
	public static final String SQL_DELETE =
		"{ call dvsys.dbms_macadm.delete_realm(?) }";
	public static final String SQL_DELETE_CASCADE =
		"{ call dvsys.dbms_macadm.delete_realm_cascade(?) }";

	public RealmViewDAO() {
		super();
	}

	public RealmViewDAO(JdbcConnection c) {
		super(c);
	}
	
	public Collection findAllOrderByName()
		throws GeneralException {
		// UPPER makes the ordering ignore case; the clause is passed to findObjects as its SQL
		// suffix.
		return this.findObjects(" ORDER BY UPPER(name)");
	}
	
	public void create(RealmView o)
		throws GeneralException {
		// A null enabled flag defaults to "Y", and that default is written back into the caller's
		// object.
		if (o.getEnabled() == null) {
			o.setEnabled("Y");
		}
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			jstmtW.prepareCall(SQL_CREATE);
			jstmtW.setValue(1, o.getName());
			jstmtW.setValue(2, o.getDescription());
			jstmtW.setValue(3, o.getEnabled());
			jstmtW.setValue(4, o.getAuditOptions());
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmViewDAO.create(1) failed for "
						+ o.getName());
			}
		} catch (GeneralException ec) {
			// Rethrown as is so failures raised inside the try are not wrapped twice.
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmViewDAO.create(2) error for " + o.getName(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
	}

	public void store(RealmView o)
	throws GeneralException {
		if (o.getEnabled() == null) {
			o.setEnabled("Y");
		}
		// check if rename required
		RealmView orgO = this.findByPrimaryKey(o.getId());
		// The rename must run before the update, because the update call carries no ID, only the
		// name, so the realm must already be under its new name. Example: stored name SALES, new
		// name SALES_EU: first rename SALES to SALES_EU, then update SALES_EU.
		if (!orgO.getName().equals(o.getName())) {
			rename(orgO, o.getName());
		}
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			jstmtW.prepareCall(SQL_STORE);
			jstmtW.setValue(1, o.getName());
			jstmtW.setValue(2, o.getDescription());
			jstmtW.setValue(3, o.getEnabled());
			jstmtW.setValue(4, o.getAuditOptions());
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmViewDAO.store(1) failed for "
						+ o.getName());
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmViewDAO.store(2) error for " + o.getName(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
	}
	
	/**
	 * Takes the realm's current name from orgO and the new name separately; orgO itself is not
	 * changed.
	 */
	public void rename(RealmView orgO, String name)
		throws GeneralException {
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			jstmtW.prepareCall(SQL_RENAME);
			jstmtW.setValue(1, orgO.getName());
			jstmtW.setValue(2, name);
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmViewDAO.rename(1) failed for "
						+ orgO.getName());
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmViewDAO.rename(2) error for " + orgO.getName(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
	}
	
	public void delete(RealmView o)
		throws GeneralException {
		// only the primary key given: load the name
		if (o.getName() == null) {
			// Reassigns only the local variable, so the caller's object keeps its null name.
			o = this.findByPrimaryKey(o.getId());
		}
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			jstmtW.prepareCall(SQL_DELETE);
			jstmtW.setValue(1, o.getName());
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmViewDAO.delete(1) delete for "
						+ o.getName());
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmViewDAO.delete(2) error for " + o.getName(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
		return;
	}
	
	public void deleteCascade(RealmView o)
		throws GeneralException {
		// only the primary key given: load the name
		if (o.getName() == null) {
			o = this.findByPrimaryKey(o.getId());
		}
		JdbcStatement jstmtW = new JdbcStatement(this.getJdbcConnection());
		try {
			// Differs from delete only in the procedure called; the name lookup by ID is the same.
			jstmtW.prepareCall(SQL_DELETE_CASCADE);
			jstmtW.setValue(1, o.getName());
			boolean isSuccess = jstmtW.execute();
			if (!isSuccess) {
				throw new GeneralException(
					"RealmViewDAO.delete_cascade(1) delete for "
						+ o.getName());
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			throw new GeneralException(
				"RealmViewDAO.delete_cascade(2) error for " + o.getName(),
				ea);
		} finally {
			if (jstmtW != null) {
				jstmtW.close();
			}
		}
		return;
	}
}
