package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import oracle.security.datval.dao.AuditTrailDAO;
import oracle.security.datval.dao.DbaAuditTrailDAO;
import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.util.ServerInteraction;

/**
 * The delegate used for audit trail data access.
 *
 */
public class AuditDelegate extends BaseDataProvider {
	/**
	 * Counts rows per action name whose create_date lies in the inclusive range bound to the two
	 * placeholders, start first and end second.
	 */
	private static final String AUDIT_TRAIL_COUNT_SQL = 
"select action_name,count(*) from dvsys.audit_trail$  "+ 
" where create_date between ? and ? "+ 
" group by action_name";

	/**
	 * Return an instance without configuration information
	 */
    public static AuditDelegate getDelegate() {
        return new AuditDelegate();
    }

	/**
	 * Return an instance with an server interaction object for retreiving 
	 * configuration properties
	 */
    public static AuditDelegate getDelegate(ServerInteraction delegateRequest) {
    	// The interaction is set before any connection so that its user properties are available
    	// as a fallback.
    	AuditDelegate delegate = getDelegate();
    	delegate.setInteraction(delegateRequest);
        return delegate;
    }

    /**
     * Return an instance with an existing connction and a server interaction object for retreiving 
     * configuration properties
     */
    public static AuditDelegate getDelegate(Connection dbc, ServerInteraction delegateRequest) {
    	AuditDelegate delegate = getDelegate(delegateRequest);
    	delegate.setConnection(dbc);
        return delegate;
    }

	/**
	 * Return an instance with an existing connction and a server interaction object for retreiving 
	 * configuration properties
	 */
	public static AuditDelegate getDelegate(JdbcConnection jdbc, ServerInteraction delegateRequest) {
		AuditDelegate delegate = getDelegate(delegateRequest);
		delegate.setJdbcConnection(jdbc);
		return delegate;
	}

	/*
	 * getAuditTrailCount() - get count of audit trail records for each action over the specified time period
	 */
	public ArrayList getAuditTrailCount(Date startDate, Date endDate) throws Exception {
		JdbcConnection jdbc = null;
		JdbcStatement jdbcStmt = null;
		ArrayList retList = new ArrayList();
		try {
			jdbc = getJdbcConnection();
			jdbcStmt = new JdbcStatement(jdbc);
			jdbcStmt.prepareStatement(AUDIT_TRAIL_COUNT_SQL);
			jdbcStmt.setValue(1, startDate);
			jdbcStmt.setValue(2, endDate);
			jdbcStmt.executeQuery();
			// Every column is read back as a string, so each row holds the action name and its
			// count as text, for example ["LOGON", "12"].
			int maxCol = jdbcStmt.getColumnCount();
			while (jdbcStmt.next()) {
				ArrayList rowData = new ArrayList();
				for (int colNum=0; colNum < maxCol; ++colNum)
					rowData.add(jdbcStmt.getString(colNum+1));
				retList.add(rowData);
			}
		} catch (Exception e) {
			// The error is logged and then rethrown unchanged, so callers still see the original
			// exception.
			System.err.println("getAuditTrailCount(error):"+e.toString());
			throw e;
		} finally {
			// Only the statement is closed here; the connection stays open for the delegate to
			// reuse.
			if (jdbcStmt != null) jdbcStmt.close();
		}
		return retList;
	}

	/**
	 * getAuditTrail() - return trail records matching the date criteria
	 */
	public Collection getAuditTrail(Date startDate, Date endDate) throws Exception {
		JdbcConnection jdbc = null;
		try {
			try {
				jdbc = getJdbcConnection();
				AuditTrailDAO dao = new AuditTrailDAO(jdbc);
				return dao.findTrailViolations(startDate, endDate);
			} catch (Exception e) {
				throw e;
			}
		} finally {
			// CLOSE_CONNECTIONS is false, so this reset never runs and the connection outlives the
			// call.
			if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
		}
	}
	
	/**
	 * getDbaAuditTrailPolicyChanges() - return DBA trail records for policy changes matching the date criteria
	 */
	public Collection getDbaAuditTrailPolicyChanges(Date startDate, Date endDate) throws Exception {
		JdbcConnection jdbc = null;
		try {
			try {
				jdbc = getJdbcConnection();
				DbaAuditTrailDAO dao = new DbaAuditTrailDAO(jdbc);
				return dao.findTrailPolicyChanges(startDate, endDate);
			} catch (Exception e) {
				throw e;
			}
		} finally {
			if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
		}
	}		
 
	/*
	 * getDbaAuditTrailStructureChanges() - return the DBA audit log records for DDL structure changes 
	 * in the specified date range.
	 */
	public Collection getDbaAuditTrailStructureChanges(Date startDate, Date endDate) throws Exception {
		JdbcConnection jdbc = null;
		try {
			try {
				jdbc = getJdbcConnection();
				DbaAuditTrailDAO dao = new DbaAuditTrailDAO(jdbc);
				return dao.findTrailStructural(startDate, endDate);
			} catch (Exception e) {
				throw e;
			}
		} finally {
			if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
		}
	}
}
