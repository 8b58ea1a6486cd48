/*
 * Reads rows of DVSYS.DV$DOCUMENT into DocumentView objects through a JdbcStatement on the DAO's
 * connection. findByPrimaryKey looks up one row by ID#. The findObjects overloads narrow down to
 * the SelectQuery version, which runs the query and copies a window of rows with
 * loadResultSetToArray. Both paths fill objects through loadRow, so its column names must stay in
 * step with SQL_SELECT. Every call closes its statement in a finally block.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.DocumentView;

    /**
     * Abstract holder of the query text and row mapping; it is used through its subclass,
     * DocumentViewDAO.
     */
    abstract public class DocumentViewDAO_ extends JdbcDAO
{
    /**
     * This is the column list that loadRow reads by name. It has no WHERE clause, which lets
     * SQL_SELECT_BY_KEY and findObjects append their own conditions.
     */
    public static final String SQL_SELECT
        = "SELECT "
        + "ID#,NAME,DOC_TYPE,DOC_REVISION,ENABLED,XML_DATA,VERSION,"
        + "CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE "
        + "FROM DVSYS.DV$DOCUMENT";

    /**
     * The ? is bound as parameter 1 with the ID# key in findByPrimaryKey.
     */
    public static final String SQL_SELECT_BY_KEY
        = SQL_SELECT
        + " WHERE ID#=?";

    /**
     * Runs the no-arg constructor, then stores the connection used by every query method.
     */
    public DocumentViewDAO_( JdbcConnection con )
    {
        this();
        setJdbcConnection( con );
    }

    public DocumentViewDAO_() {}

    @Override public String getDAOName() { return( "DocumentViewJdbcDAO" ); }
    @Override public String getEntityName() { return( "DV$DOCUMENT" ); }

    /**
     * Returns the DocumentView whose ID# equals pk, or throws GeneralException if no row matches
     * or the query fails.
     */
    public DocumentView findByPrimaryKey( Long pk )
        throws oracle.security.datval.util.GeneralException
    {
        DocumentView vo = new DocumentView();
        JdbcStatement stmt = new JdbcStatement( getJdbcConnection() );
        try {
            stmt.prepareStatement( SQL_SELECT_BY_KEY );
            stmt.setValue(1,pk);
            stmt.executeQuery();
            // Only the first row is used. An empty result raises an error instead of returning
            // null.
            if( !stmt.next() ) {
                throw new oracle.security.datval.util.GeneralException( "Object not found DocumentViewDAO_.findByPrimaryKey(1)=" + pk );
            }
            loadRow( stmt, vo );
            return( vo );
        } catch( oracle.security.datval.util.GeneralException ge ) {
            throw( ge );
        } catch( Exception e ) {
            // Other failures are rewrapped with the key and exception text in the message.
            throw new oracle.security.datval.util.GeneralException( "Error DocumentViewDAO_.findByPrimaryKey(2)=" + pk + "," + e );
        } finally {
            if( stmt != null ) {
                stmt.close();
            }
        }
    }

    /**
     * Fills vo from the current row. XML_DATA is read with getClob, the dates with getDate, the
     * numeric columns with getLong, and the text columns with getString.
     */
    protected void loadRow( JdbcStatement stmt, DocumentView vo )
        throws Exception
    {
        vo.setId(stmt.getLong("ID#"));
        vo.setName(stmt.getString("NAME"));
        vo.setDocType(stmt.getLong("DOC_TYPE"));
        vo.setDocRevision(stmt.getString("DOC_REVISION"));
        vo.setEnabled(stmt.getLong("ENABLED"));
        vo.setXmlData(stmt.getClob("XML_DATA"));
        vo.setVersion(stmt.getLong("VERSION"));
        vo.setCreatedBy(stmt.getString("CREATED_BY"));
        vo.setCreateDate(stmt.getDate("CREATE_DATE"));
        vo.setUpdatedBy(stmt.getString("UPDATED_BY"));
        vo.setUpdateDate(stmt.getDate("UPDATE_DATE"));
    }

    /**
     * Returns all rows, since both optional steps of the two-argument overload are skipped for
     * null.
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
     * A null or empty where string adds no SQL, and a null or empty values list sets no
     * replacement parameters.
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
     * Runs the query and returns the rows in the query's start and count window as DocumentView
     * objects. Failures are wrapped with the query's string form.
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
            throw new oracle.security.datval.util.GeneralException( "Error DocumentViewDAO_.findObjects(2)=" + sq + "," + e );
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
        // For example, start=1 and count=2 over four rows loads rows 1 and 2, then breaks at row
        // 3. A count of 0 breaks on the first row at start, so the list is empty.
        int index = 0;
        int match = 0;
        int matchMax = count < 0 ? Integer.MAX_VALUE : count;
        DocumentView vo = null;
        while( stmt.next() ) {
            if( index >= start ) {
                // This is tested before a row is loaded, so the list never grows past matchMax
                // entries.
                if( match == matchMax ) {
                    break;
                }
                vo = new DocumentView();
                loadRow( stmt, vo );
                list.add(vo);
                match++;
            }
            index++;
        }
    }
}
