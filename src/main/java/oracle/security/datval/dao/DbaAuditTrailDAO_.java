/*
 * Reads rows of DBA_AUDIT_TRAIL into DbaAuditTrail objects through a JdbcStatement built on the
 * DAO's connection. findByPrimaryKey binds an ENTRYID into SQL_SELECT_BY_KEY and loads the first
 * matching row. The findObjects overloads all end in the SelectQuery version, which runs the query
 * and pages through the results with loadResultSetToArray. Both paths fill each object with
 * loadRow, so the column list in SQL_SELECT and the names read there have to agree. Each call
 * opens its own statement and closes it in a finally block.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.DbaAuditTrail;

    /**
     * Declared abstract, so it is only used through a subclass; it holds the query text and
     * row-mapping logic that subclasses inherit.
     */
    abstract public class DbaAuditTrailDAO_ extends JdbcDAO
{
    /**
     * This is the column list that loadRow reads back by name. It has no WHERE clause of its own,
     * so SQL_SELECT_BY_KEY and findObjects extend it.
     */
    public static final String SQL_SELECT
        = "SELECT "
        + "OS_USERNAME,USERNAME,USERHOST,TERMINAL,TIMESTAMP,OWNER,OBJ_NAME,ACTION,ACTION_NAME,NEW_OWNER,"
        + "NEW_NAME,OBJ_PRIVILEGE,SYS_PRIVILEGE,ADMIN_OPTION,GRANTEE,AUDIT_OPTION,SES_ACTIONS,"
        + "LOGOFF_TIME,LOGOFF_LREAD,LOGOFF_PREAD,LOGOFF_LWRITE,LOGOFF_DLOCK,COMMENT_TEXT,SESSIONID,"
        + "ENTRYID,STATEMENTID,RETURNCODE,PRIV_USED,CLIENT_ID,ECONTEXT_ID,SESSION_CPU,EXTENDED_TIMESTAMP,"
        + "PROXY_SESSIONID,GLOBAL_UID,INSTANCE_NUMBER,OS_PROCESS,TRANSACTIONID,SCN,SQL_BIND,SQL_TEXT "
        + "FROM DBA_AUDIT_TRAIL";

    /**
     * The single ? is bound as parameter 1 in findByPrimaryKey, which makes ENTRYID the lookup key
     * for this view.
     */
    public static final String SQL_SELECT_BY_KEY
        = SQL_SELECT
        + " WHERE ENTRYID=?";

    /**
     * Runs the no-arg constructor first, then attaches the connection that every later find call
     * gets through getJdbcConnection.
     */
    public DbaAuditTrailDAO_( JdbcConnection con )
    {
        this();
        setJdbcConnection( con );
    }

    public DbaAuditTrailDAO_() {}

    /**
     * These are fixed identifiers reported to JdbcDAO callers; the entity name matches the table
     * queried by SQL_SELECT.
     */
    @Override public String getDAOName() { return( "DbaAuditTrailJdbcDAO" ); }
    @Override public String getEntityName() { return( "DBA_AUDIT_TRAIL" ); }

    /**
     * Returns a fully loaded DbaAuditTrail for one ENTRYID. It throws GeneralException when no row
     * matches or when any other failure occurs.
     */
    public DbaAuditTrail findByPrimaryKey( Long pk )
        throws oracle.security.datval.util.GeneralException
    {
        DbaAuditTrail vo = new DbaAuditTrail();
        JdbcStatement stmt = new JdbcStatement( getJdbcConnection() );
        try {
            stmt.prepareStatement( SQL_SELECT_BY_KEY );
            stmt.setValue(1,pk);
            stmt.executeQuery();
            // Only the first row is read. An empty result is treated as an error rather than
            // returned as null.
            if( !stmt.next() ) {
                throw new oracle.security.datval.util.GeneralException( "Object not found DbaAuditTrailDAO_.findByPrimaryKey(1)=" + pk );
            }
            loadRow( stmt, vo );
            return( vo );
        } catch( oracle.security.datval.util.GeneralException ge ) {
            throw( ge );
        } catch( Exception e ) {
            // Any other exception, such as a query or column-read failure, is converted into a
            // GeneralException whose message holds the key and the exception text.
            throw new oracle.security.datval.util.GeneralException( "Error DbaAuditTrailDAO_.findByPrimaryKey(2)=" + pk + "," + e );
        } finally {
            // Runs on success and on every exception path, so the statement is closed even when
            // loadRow fails partway through.
            if( stmt != null ) {
                stmt.close();
            }
        }
    }

    /**
     * Copies the current row into vo by column name, and every name read here must appear in
     * SQL_SELECT. Numeric columns use getLong, date columns use getDate, TRANSACTIONID uses getRAW
     * and the rest use getString.
     */
    protected void loadRow( JdbcStatement stmt, DbaAuditTrail vo )
        throws Exception
    {
        vo.setOsUsername(stmt.getString("OS_USERNAME"));
        vo.setUsername(stmt.getString("USERNAME"));
        vo.setUserhost(stmt.getString("USERHOST"));
        vo.setTerminal(stmt.getString("TERMINAL"));
        vo.setTimestamp(stmt.getDate("TIMESTAMP"));
        vo.setOwner(stmt.getString("OWNER"));
        vo.setObjName(stmt.getString("OBJ_NAME"));
        vo.setAction(stmt.getLong("ACTION"));
        vo.setActionName(stmt.getString("ACTION_NAME"));
        vo.setNewOwner(stmt.getString("NEW_OWNER"));
        vo.setNewName(stmt.getString("NEW_NAME"));
        vo.setObjPrivilege(stmt.getString("OBJ_PRIVILEGE"));
        vo.setSysPrivilege(stmt.getString("SYS_PRIVILEGE"));
        vo.setAdminOption(stmt.getString("ADMIN_OPTION"));
        vo.setGrantee(stmt.getString("GRANTEE"));
        vo.setAuditOption(stmt.getString("AUDIT_OPTION"));
        vo.setSesActions(stmt.getString("SES_ACTIONS"));
        vo.setLogoffTime(stmt.getDate("LOGOFF_TIME"));
        vo.setLogoffLread(stmt.getLong("LOGOFF_LREAD"));
        vo.setLogoffPread(stmt.getLong("LOGOFF_PREAD"));
        vo.setLogoffLwrite(stmt.getLong("LOGOFF_LWRITE"));
        vo.setLogoffDlock(stmt.getString("LOGOFF_DLOCK"));
        vo.setCommentText(stmt.getString("COMMENT_TEXT"));
        vo.setSessionid(stmt.getLong("SESSIONID"));
        vo.setEntryid(stmt.getLong("ENTRYID"));
        vo.setStatementid(stmt.getLong("STATEMENTID"));
        vo.setReturncode(stmt.getLong("RETURNCODE"));
        vo.setPrivUsed(stmt.getString("PRIV_USED"));
        vo.setClientId(stmt.getString("CLIENT_ID"));
        vo.setSessionCpu(stmt.getLong("SESSION_CPU"));
        vo.setExtendedTimestamp(stmt.getDate("EXTENDED_TIMESTAMP"));
        vo.setProxySessionid(stmt.getLong("PROXY_SESSIONID"));
        vo.setGlobalUid(stmt.getString("GLOBAL_UID"));
        vo.setInstanceNumber(stmt.getLong("INSTANCE_NUMBER"));
        vo.setOsProcess(stmt.getString("OS_PROCESS"));
        vo.setTransactionid(stmt.getRAW("TRANSACTIONID"));
        vo.setScn(stmt.getLong("SCN"));
        vo.setSqlBind(stmt.getString("SQL_BIND"));
        vo.setSqlText(stmt.getString("SQL_TEXT"));
    }

    /**
     * Loads every row, because a null where and null values skip both optional steps in the
     * two-argument overload.
     */
    public Collection findObjects()
        throws oracle.security.datval.util.GeneralException
    {
        return( findObjects( null, null ));
    }

    public Collection findObjects( String where )
        throws oracle.security.datval.util.GeneralException
    {
        return( findObjects( where, null ));
    }

    /**
     * Builds a SelectQuery from SQL_SELECT. An empty where string or an empty values list is
     * treated the same as null and ignored.
     */
    public Collection findObjects( String where, ArrayList values )
        throws oracle.security.datval.util.GeneralException
    {
        SelectQuery sq = new SelectQuery(SQL_SELECT);
        if( where != null && where.length() > 0 ) {
            sq.addSQL( where );
        }
        if( values != null && values.size() > 0 ) {
            sq.setReplaceWhereParams( values );
        }
        return( findObjects( sq ));
    }

    /**
     * Runs the query and returns a list of DbaAuditTrail objects limited to the query's start and
     * count. Any failure becomes a GeneralException carrying the query's string form.
     */
    public Collection findObjects( SelectQuery sq )
        throws oracle.security.datval.util.GeneralException
    {
        JdbcStatement stmt = new JdbcStatement( getJdbcConnection() );
        try {
            stmt.findObjects( sq );
            ArrayList list = new ArrayList();
            loadResultSetToArray( stmt, list, sq.getStart(), sq.getCount() );
            return( list );
        } catch( Exception e ) {
            throw new oracle.security.datval.util.GeneralException( "Error DbaAuditTrailDAO_.findObjects(2)=" + sq + "," + e );
        } finally {
            if( stmt != null ) {
                stmt.close();
            }
        }
    }

    // skips rows before start and loads at most count rows (negative count means no limit)
    protected void loadResultSetToArray( JdbcStatement stmt, ArrayList list, int start, int count )
        throws Exception
    {
        // For example, with start=2 and count=3 over ten rows, rows 2, 3 and 4 are loaded, and the
        // loop breaks at row 5 because match equals 3. With count=0 the loop breaks on the first
        // row at start, leaving the list empty.
        int index = 0;
        int match = 0;
        int matchMax = count < 0 ? Integer.MAX_VALUE : count;
        DbaAuditTrail vo = null;
        while( stmt.next() ) {
            if( index >= start ) {
                // The limit is checked before loading, so no extra row enters the list once it is
                // reached. Rows before start only advance index.
                if( match == matchMax ) {
                    break;
                }
                vo = new DbaAuditTrail();
                loadRow( stmt, vo );
                list.add(vo);
                match++;
            }
            index++;
        }
    }
}
