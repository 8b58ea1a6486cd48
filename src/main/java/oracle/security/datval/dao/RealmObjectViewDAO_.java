/*
 * Loads realm object rows from the DVSYS.DV$REALM_OBJECT view into RealmObjectView objects, either
 * one row by ID# or a filtered, windowed list. Each query runs on a fresh JdbcStatement over the
 * inherited connection, copies rows with loadRow and closes the statement in finally. The list
 * path builds a SelectQuery from SQL_SELECT, an optional suffix and bind values, then keeps only
 * the rows from the query's start up to its count.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.RealmObjectView;
import oracle.security.datval.util.GeneralException;

public abstract class RealmObjectViewDAO_ extends JdbcDAO {

	public static final String SQL_SELECT =
		"SELECT "
			+ "ID#,"
			+ "REALM_ID#,"
			+ "REALM_NAME,"
			+ "OWNER,"
			+ "OBJECT_NAME,"
			+ "OBJECT_TYPE,"
			+ "VERSION,"
			+ "CREATED_BY,"
			+ "CREATE_DATE,"
			+ "UPDATED_BY,"
			+ "UPDATE_DATE "
			+ "FROM DVSYS.DV$REALM_OBJECT";

	/**
	 * Same column list as SQL_SELECT plus an ID# filter; both must keep the column names that
	 * loadRow reads.
	 */
	public static final String SQL_SELECT_BY_KEY =
		"SELECT "
			+ "ID#,"
			+ "REALM_ID#,"
			+ "REALM_NAME,"
			+ "OWNER,"
			+ "OBJECT_NAME,"
			+ "OBJECT_TYPE,"
			+ "VERSION,"
			+ "CREATED_BY,"
			+ "CREATE_DATE,"
			+ "UPDATED_BY,"
			+ "UPDATE_DATE "
			+ "FROM DVSYS.DV$REALM_OBJECT "
			+ "WHERE "
			+ "ID#=?";

	public RealmObjectViewDAO_(JdbcConnection c) {
		this();
		this.setJdbcConnection(c);
	}

	public RealmObjectViewDAO_() {
		super();
	}

	@Override
	public String getDAOName() {
		return "RealmObjectViewJdbcDAO";
	}

	@Override
	public String getEntityName() {
		return "DV$REALM_OBJECT";
	}

	public RealmObjectView findByPrimaryKey(Long pRealmObjectId)
		throws GeneralException {
		RealmObjectView tabRealmObject = new RealmObjectView();
		JdbcStatement s = new JdbcStatement(this.getJdbcConnection());
		try {
			s.prepareStatement(SQL_SELECT_BY_KEY);
			s.setValue(1, pRealmObjectId);
			s.executeQuery();
			// A missing ID# raises a not-found GeneralException instead of returning an empty
			// view; only the first row is read.
			if (s.next()) {
				loadRow(s, tabRealmObject);
			} else {
				throw new GeneralException(
					"Object not found RealmObjectViewDAO_.findByPrimaryKey(1)="
						+ pRealmObjectId);
			}
		} catch (GeneralException ec) {
			throw ec;
		} catch (Exception ea) {
			// Failures other than GeneralException are reduced to their text in the message; no
			// cause is attached.
			throw new GeneralException(
				"Error RealmObjectViewDAO_.findByPrimaryKey(2)="
					+ pRealmObjectId
					+ ","
					+ ea);
		} finally {
			if (s != null) { s.close(); }
		}
		return tabRealmObject;
	}

	/**
	 * Reads by column name from the current row, so next() must have returned true before this is
	 * called.
	 */
	protected void loadRow(
		JdbcStatement s,
		RealmObjectView tabRealmObject)
		throws Exception {
		tabRealmObject.setId(s.getLong("ID#"));
		tabRealmObject.setRealmId(s.getLong("REALM_ID#"));
		tabRealmObject.setRealmName(s.getString("REALM_NAME"));
		tabRealmObject.setOwner(s.getString("OWNER"));
		tabRealmObject.setObjectName(s.getString("OBJECT_NAME"));
		tabRealmObject.setObjectType(s.getString("OBJECT_TYPE"));
		tabRealmObject.setVersion(s.getLong("VERSION"));
		tabRealmObject.setCreatedBy(s.getString("CREATED_BY"));
		tabRealmObject.setCreateDate(s.getDate("CREATE_DATE"));
		tabRealmObject.setUpdatedBy(s.getString("UPDATED_BY"));
		tabRealmObject.setUpdateDate(s.getDate("UPDATE_DATE"));
	}

	/**
	 * Returns every row of the view: no suffix and no bind values.
	 */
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
			loadResultSetToArray(
				s,
				arrayObject,
				sq.getStart(),
				sq.getCount());
			return arrayObject;
		} catch (Exception ea) {
			throw new GeneralException(
				"Error RealmObjectViewDAO_.findObjects(2)="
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
		// A negative count lifts the limit. For start=1, count=2 over four rows: row 0 is skipped,
		// rows 1 and 2 are added, and at row 3 loaded equals 2, so the method returns without
		// reading further.
		int maxRows = (count < 0 ? Integer.MAX_VALUE : count);
		Object obj = null;
		while (s.next()) {
			if (rowIndex >= start) {
				if (loaded == maxRows) {
					return;
				}
				RealmObjectView tabRealmObject =
					new RealmObjectView();
				loadRow(s, tabRealmObject);
				arrayObject.add(tabRealmObject);
				++loaded;
			}
			++rowIndex;
		}
	}
}
