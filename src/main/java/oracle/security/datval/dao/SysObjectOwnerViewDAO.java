/*
 * Concrete, instantiable form of the abstract owner-view DAO; all querying and row loading are
 * inherited unchanged.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;

public class SysObjectOwnerViewDAO extends SysObjectOwnerViewDAO_ {
  public SysObjectOwnerViewDAO() {
    super();
  }
  public SysObjectOwnerViewDAO(JdbcConnection p_jdbcConnection) {
    super(p_jdbcConnection);
  }
}
