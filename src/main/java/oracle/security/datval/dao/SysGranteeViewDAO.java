/*
 * Adds only constructors over SysGranteeViewDAO_, passing any supplied connection to it.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;

public class SysGranteeViewDAO extends SysGranteeViewDAO_
{
  public SysGranteeViewDAO() {
    super();
  }

  public SysGranteeViewDAO(JdbcConnection con) {
    super(con);
  }

}
