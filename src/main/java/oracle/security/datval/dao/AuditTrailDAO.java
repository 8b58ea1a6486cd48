/*
 * Reads the audit trail rows created within a date range, newest first, capped at a fixed number
 * of rows. It builds the query on the inherited column list and hands it to the inherited paged
 * loader.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.SelectQuery;

/**
 * @see oracle.security.datval.database.JdbcDAO
 *
 */
public class AuditTrailDAO extends AuditTrailDAO_
{
  private static final int MAX_ROWS = 1000;
  
  public AuditTrailDAO()
  {
    super();
  }

  public AuditTrailDAO(JdbcConnection jdbcConnection)
  {
    super(jdbcConnection);
  }
   
  public Collection findTrailViolations(Date startDate, Date endDate) throws Exception  
  {
    SelectQuery sqy = new SelectQuery();
    sqy.addSQL(AuditTrailDAO_.SQL_SELECT);
    // BETWEEN includes both ends of the range. The two placeholders are filled from params in
    // order, start date first.
    sqy.addSQL(" WHERE CREATE_DATE BETWEEN ? AND ? ORDER BY CREATE_DATE DESC");
    
    ArrayList params = new ArrayList();
    params.add(startDate);
    params.add(endDate);
    
    sqy.setReplaceWhereParams(params);
    
    // Caps the number of rows loaded; because of the newest-first order, matches older than the
    // first 1000 are left out.
    sqy.setCount(MAX_ROWS);
    
    return findObjects(sqy);
  }    
}
