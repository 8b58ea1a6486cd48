/*
 * Instantiable subclass of DocumentViewDAO_ that only adds constructors passing the connection up.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;

public class DocumentViewDAO extends DocumentViewDAO_
{
    public DocumentViewDAO() {}

    public DocumentViewDAO( JdbcConnection con )
    {
        super( con );
    }
}
