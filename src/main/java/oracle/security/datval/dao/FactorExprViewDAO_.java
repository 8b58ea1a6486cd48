/*
 * Loads rows of DVSYS.DV$FACTOR_EXPR into FactorExprView objects, each holding a factor's
 * expression, evaluation order and evaluation rule set. findByPrimaryKey fetches one row by ID#.
 * The findObjects overloads all end in the SelectQuery version, which runs the query and copies a
 * window of rows through loadResultSetToArray. loadRow is the single place where columns map to
 * the object's setters, so it must match SQL_SELECT. Each call opens and closes its own
 * JdbcStatement.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.FactorExprView;

    /**
     * Declared abstract, so the query and mapping logic here is reached through its subclass,
     * FactorExprViewDAO.
     */
    abstract public class FactorExprViewDAO_ extends JdbcDAO
{
    /**
     * These column names are read back one by one in loadRow. With no WHERE clause, the string can
     * be extended by SQL_SELECT_BY_KEY and by findObjects.
     */
    public static final String SQL_SELECT
        = "SELECT "
        + "ID#,FACTOR_ID#,FACTOR_NAME,GET_EXPR,EVAL_ORDER,EVAL_RULE_SET_ID#,"
        + "EVAL_RULE_SET_NAME,VERSION,"
        + "CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE "
        + "FROM DVSYS.DV$FACTOR_EXPR";

    /**
     * Parameter 1 is bound to the ID# key by findByPrimaryKey.
     */
    public static final String SQL_SELECT_BY_KEY
        = SQL_SELECT
        + " WHERE ID#=?";

    /**
     * Calls the no-arg constructor, then sets the connection used to build each JdbcStatement.
     */
    public FactorExprViewDAO_( JdbcConnection con )
    {
        this();
        setJdbcConnection( con );
    }

    public FactorExprViewDAO_() {}

    @Override public String getDAOName() { return( "FactorExprViewJdbcDAO" ); }
    @Override public String getEntityName() { return( "DV$FACTOR_EXPR" ); }

    /**
     * Returns the FactorExprView with ID# equal to pk, or throws GeneralException when no row
     * exists or the lookup fails.
     */
    public FactorExprView findByPrimaryKey( Long pk )
        throws oracle.security.datval.util.GeneralException
    {
        FactorExprView vo = new FactorExprView();
        JdbcStatement stmt = new JdbcStatement( getJdbcConnection() );
        try {
            stmt.prepareStatement( SQL_SELECT_BY_KEY );
            stmt.setValue(1,pk);
            stmt.executeQuery();
            // Reads only the first row. No row is reported as an error rather than as a null
            // result.
            if( !stmt.next() ) {
                throw new oracle.security.datval.util.GeneralException( "Object not found FactorExprViewDAO_.findByPrimaryKey(1)=" + pk );
            }
            loadRow( stmt, vo );
            return( vo );
        } catch( oracle.security.datval.util.GeneralException ge ) {
            throw( ge );
        } catch( Exception e ) {
            // Other exceptions are turned into GeneralException with the key and the exception's
            // text.
            throw new oracle.security.datval.util.GeneralException( "Error FactorExprViewDAO_.findByPrimaryKey(2)=" + pk + "," + e );
        } finally {
            if( stmt != null ) {
                stmt.close();
            }
        }
    }

    /**
     * Copies the current row into vo. The ID columns, EVAL_ORDER and VERSION use getLong, the two
     * dates use getDate, and the remaining columns use getString.
     */
    protected void loadRow( JdbcStatement stmt, FactorExprView vo )
        throws Exception
    {
        vo.setId(stmt.getLong("ID#"));
        vo.setFactorId(stmt.getLong("FACTOR_ID#"));
        vo.setFactorName(stmt.getString("FACTOR_NAME"));
        vo.setGetExpr(stmt.getString("GET_EXPR"));
        vo.setEvalOrder(stmt.getLong("EVAL_ORDER"));
        vo.setEvalRuleSetId(stmt.getLong("EVAL_RULE_SET_ID#"));
        vo.setEvalRuleSetName(stmt.getString("EVAL_RULE_SET_NAME"));
        vo.setVersion(stmt.getLong("VERSION"));
        vo.setCreatedBy(stmt.getString("CREATED_BY"));
        vo.setCreateDate(stmt.getDate("CREATE_DATE"));
        vo.setUpdatedBy(stmt.getString("UPDATED_BY"));
        vo.setUpdateDate(stmt.getDate("UPDATE_DATE"));
    }

    /**
     * Returns every row, since null arguments skip both optional steps of the two-argument
     * overload.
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
     * Empty strings and empty lists are ignored just like null, so findObjects("") returns the
     * same rows as findObjects().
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
     * Runs the query and returns FactorExprView objects limited to the query's start and count.
     * Errors are wrapped with the query text.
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
            throw new oracle.security.datval.util.GeneralException( "Error FactorExprViewDAO_.findObjects(2)=" + sq + "," + e );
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
        // For example, start=0 and count=1 loads only the first row and breaks on the second. A
        // negative count sets matchMax to Integer.MAX_VALUE, so every row from start onward is
        // loaded.
        int index = 0;
        int match = 0;
        int matchMax = count < 0 ? Integer.MAX_VALUE : count;
        FactorExprView vo = null;
        while( stmt.next() ) {
            if( index >= start ) {
                // Checked before creating the object, so once matchMax rows are loaded the loop
                // stops without reading another row.
                if( match == matchMax ) {
                    break;
                }
                vo = new FactorExprView();
                loadRow( stmt, vo );
                list.add(vo);
                match++;
            }
            index++;
        }
    }
}
