/*
 * Instantiable subclass of FactorExprViewDAO_ that only forwards its connection to the parent
 * constructor.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;

public class FactorExprViewDAO extends FactorExprViewDAO_
{
    public FactorExprViewDAO() {}

    public FactorExprViewDAO( JdbcConnection con )
    {
        super( con );
    }
}
