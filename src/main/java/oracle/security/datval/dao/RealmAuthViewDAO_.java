/*
 * Reads realm authorization rows from the DVSYS.DV$REALM_AUTH view into RealmAuthView objects,
 * either a single row by ID# or a list narrowed by an optional SQL suffix and bind values. Both
 * paths run a query through a JdbcStatement on the inherited connection, copy each row with
 * loadRow and close the statement in finally. List reads keep only the window of rows given by the
 * SelectQuery's start and count.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.RealmAuthView;
import oracle.security.datval.util.GeneralException;

public abstract class RealmAuthViewDAO_
extends JdbcDAO {

	/**
	 * loadRow looks columns up by these names, so this list and SQL_SELECT_BY_KEY must stay in
	 * step with it.
	 */
	public static final String SQL_SELECT =
		"SELECT "
			+ "ID#,"
			+ "REALM_ID#,"
			+ "REALM_NAME,"
			+ "GRANTEE,"
			+ "AUTH_RULE_SET_ID#,"
			+ "AUTH_RULE_SET_NAME,"
			+ "AUTH_OPTIONS,"
			+ "AUTH_OPTIONS_MEANING,"
			+ "VERSION,"
			+ "CREATED_BY,"
			+ "CREATE_DATE,"
			+ "UPDATED_BY,"
			+ "UPDATE_DATE "
			+ "FROM DVSYS.DV$REALM_AUTH";

	public static final String SQL_SELECT_BY_KEY =
		"SELECT "
			+ "ID#,"
			+ "REALM_ID#,"
			+ "REALM_NAME,"
			+ "GRANTEE,"
			+ "AUTH_RULE_SET_ID#,"
			+ "AUTH_RULE_SET_NAME,"
			+ "AUTH_OPTIONS,"
			+ "AUTH_OPTIONS_MEANING,"
			+ "VERSION,"
			+ "CREATED_BY,"
			+ "CREATE_DATE,"
			+ "UPDATED_BY,"
			+ "UPDATE_DATE "
			+ "FROM DVSYS.DV$REALM_AUTH "
			+ "WHERE "
			+ "ID#=?";

	/**
	 * Calls the no-argument constructor first, then attaches the connection that every later query
	 * uses.
	 */
	public RealmAuthViewDAO_(JdbcConnection c) {
		this();
		this.setJdbcConnection(c);
	}

	public RealmAuthViewDAO_() {
		super();
	}

	@Override
	public String getDAOName() {
		return "RealmAuthViewJdbcDAO";
	}

	@Override
	public String getEntityName() {
		return "DV$REALM_AUTH";
	}

	public RealmAuthView findByPrimaryKey(Long pRealmAuthId)
		throws GeneralException {
		RealmAuthView tabRealmAuth = new RealmAuthView();
		JdbcStatement s = new JdbcStatement(this.getJdbcConnection());
		try {
			s.prepareStatement(SQL_SELECT_BY_KEY);
			s.setValue(1, pRealmAuthId);
			s.executeQuery();
			// Only the first matching row is loaded; no row at all is reported as not found rather
			// than returned as an empty object.
			if (s.next()) {
				loadRow(s, tabRealmAuth);
			} else {
				throw new GeneralException(
					"Object not found RealmAuthViewDAO_.findByPrimaryKey(1)="
						+ pRealmAuthId);
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			// Other exceptions are folded into the message text by string concatenation, not
			// attached as a cause.
			throw new GeneralException(
				"Error RealmAuthViewDAO_.findByPrimaryKey(2)="
					+ pRealmAuthId
					+ ","
					+ ea);
		} finally {
			if (s != null) { s.close(); }
		}
		return tabRealmAuth;
	}

	/**
	 * Copies every selected column into the view object by column name; the statement must already
	 * be positioned on a row by next().
	 */
	protected void loadRow(
		JdbcStatement s,
		RealmAuthView tabRealmAuth)
		throws Exception {
		tabRealmAuth.setId(s.getLong("ID#"));
		tabRealmAuth.setRealmId(s.getLong("REALM_ID#"));
		tabRealmAuth.setRealmName(s.getString("REALM_NAME"));
		tabRealmAuth.setGrantee(s.getString("GRANTEE"));
		tabRealmAuth.setAuthRuleSetId(s.getLong("AUTH_RULE_SET_ID#"));
		tabRealmAuth.setAuthRuleSetName(s.getString("AUTH_RULE_SET_NAME"));
		tabRealmAuth.setAuthOptions(s.getLong("AUTH_OPTIONS"));
		tabRealmAuth.setAuthOptionsMeaning(
			s.getString("AUTH_OPTIONS_MEANING"));
		tabRealmAuth.setVersion(s.getLong("VERSION"));
		tabRealmAuth.setCreatedBy(s.getString("CREATED_BY"));
		tabRealmAuth.setCreateDate(s.getDate("CREATE_DATE"));
		tabRealmAuth.setUpdatedBy(s.getString("UPDATED_BY"));
		tabRealmAuth.setUpdateDate(s.getDate("UPDATE_DATE"));
	}

	public Collection findObjects() throws GeneralException {
		return findObjects(null, null);
	}

	public Collection findObjects(String wherePrefix)
		throws GeneralException {
		return findObjects(wherePrefix, null);
	}

	public Collection findObjects(
		String wherePrefix,
		ArrayList values)
		throws GeneralException {
		SelectQuery sq = new SelectQuery(SQL_SELECT);
		// A null or empty suffix is skipped, leaving the unfiltered SELECT over the whole view.
		if (wherePrefix != null && wherePrefix.length() > 0) {
			sq.addSQL(wherePrefix);
		}
		if (values != null && values.size() > 0) {
			sq.setReplaceWhereParams(values);
		}
		return findObjects(sq);
	}

	public Collection findObjects(SelectQuery sq)
		throws GeneralException {
		JdbcStatement s = new JdbcStatement(this.getJdbcConnection());
		try {
			s.findObjects(sq);
			ArrayList arrayObject = new ArrayList();
			// The window is applied in loadResultSetToArray by stepping over the rows before
			// start.
			loadResultSetToArray(
				s,
				arrayObject,
				sq.getStart(),
				sq.getCount());
			return arrayObject;
		} catch (Exception ea) {
			throw new GeneralException(
				"Error RealmAuthViewDAO_.findObjects(2)="
					+ sq
					+ ","
					+ ea);
		} finally {
			if (s != null) { s.close(); }
		}
	}

	protected void loadResultSetToArray(
		JdbcStatement s,
		ArrayList arrayObject,
		int start,
		int count)
		throws Exception {
		int rowIndex = 0;
		int loaded = 0;
		// A negative count means no limit. Example: start=2, count=3 over ten rows skips rows 0
		// and 1, loads rows 2, 3 and 4, and returns on row 5 because loaded has reached 3; count=0
		// returns at row start with nothing loaded.
		int maxRows = (count < 0 ? Integer.MAX_VALUE : count);
		Object obj = null;
		while (s.next()) {
			if (rowIndex >= start) {
				if (loaded == maxRows) {
					return;
				}
				RealmAuthView tabRealmAuth = new RealmAuthView();
				loadRow(s, tabRealmAuth);
				arrayObject.add(tabRealmAuth);
				++loaded;
			}
			++rowIndex;
		}
	}
}
