/*
 * Instantiable form of the abstract object-view DAO, adding nothing; its key lookup matches on
 * OBJECT_ID, not ID#.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;

public class SysObjectViewDAO extends SysObjectViewDAO_ {
  public SysObjectViewDAO() {
    super();
  }
  public SysObjectViewDAO(JdbcConnection p_jdbcConnection) {
    super(p_jdbcConnection);
  }
}
