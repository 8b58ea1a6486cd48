/*
 * Adds and removes links between a parent factor and a child factor by calling dvsys.dbms_macadm
 * procedures through callable statements, alongside the read methods inherited from
 * FactorLinkViewDAO_. Each method opens a JdbcStatement, binds the factor names from the
 * FactorLinkView in the order the call lists them, and closes the statement in a finally block.
 * Failures are raised as GeneralException, with the original exception passed along as well.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.FactorLinkView;

public class FactorLinkViewDAO extends FactorLinkViewDAO_
{
    /**
     * Takes three parameters, bound in create as the parent factor name, the child factor name and
     * the label indicator.
     */
    public static final String SQL_CREATE
        = "{ call dvsys.dbms_macadm.add_factor_link( ?,?,?)}";
    public static final String SQL_DELETE
        = "{ call dvsys.dbms_macadm.delete_factor_link(?,?) }";

    public FactorLinkViewDAO() {}

    public FactorLinkViewDAO( JdbcConnection con )
    {
        super( con );
    }

    public void create( FactorLinkView vo )
        throws oracle.security.datval.util.GeneralException
    {
        // A null label indicator defaults to Y and is written back into the caller's object, so vo
        // is changed even if the call then fails.
        if( vo.getLabelInd() == null ) {
            vo.setLabelInd( "Y" );
        }
        JdbcStatement stmt = new JdbcStatement( getJdbcConnection() );
        try {
            stmt.prepareCall( SQL_CREATE );
            stmt.setValue( 1, vo.getParentFactorName() );
            stmt.setValue( 2, vo.getChildFactorName() );
            stmt.setValue( 3, vo.getLabelInd() );
            // A false result from execute is treated as failure and reported with the child factor
            // name.
            if( !stmt.execute() ) {
                throw new oracle.security.datval.util.GeneralException( "FactorLinkViewDAO.create(1) failed for " + vo.getChildFactorName() );
            }
        } catch( oracle.security.datval.util.GeneralException ge ) {
            throw( ge );
        } catch( Exception e ) {
            // Unlike the read DAOs, this passes e itself to GeneralException instead of only
            // appending its text.
            throw new oracle.security.datval.util.GeneralException( "FactorLinkViewDAO.create(2) error for " + vo.getChildFactorName(), e );
        } finally {
            if( stmt != null ) {
                stmt.close();
            }
        }
    }

    /**
     * Removes the link using only the parent and child factor names; the label indicator is not
     * sent.
     */
    public void delete( FactorLinkView vo )
        throws oracle.security.datval.util.GeneralException
    {
        JdbcStatement stmt = new JdbcStatement( getJdbcConnection() );
        try {
            stmt.prepareCall( SQL_DELETE );
            stmt.setValue( 1, vo.getParentFactorName() );
            stmt.setValue( 2, vo.getChildFactorName() );
            if( !stmt.execute() ) {
                throw new oracle.security.datval.util.GeneralException( "FactorLinkViewDAO.delete(1) delete for " + vo.getChildFactorName() );
            }
        } catch( oracle.security.datval.util.GeneralException ge ) {
            throw( ge );
        } catch( Exception e ) {
            throw new oracle.security.datval.util.GeneralException( "FactorLinkViewDAO.delete(2) error for " + vo.getChildFactorName(), e );
        } finally {
            if( stmt != null ) {
                stmt.close();
            }
        }
    }
}
