/*
 * Reads and writes roles through RoleViewDAO, building a DAO on the delegate's JdbcConnection for
 * each call. The static getDelegate overloads create an instance and attach the interaction and
 * then a plain or wrapped connection. The full role list is kept in a field and reused while
 * getAddMode() is true; single lookups and the create, update and delete calls go to the DAO on
 * every call.
 */
package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.Collection;

import oracle.security.datval.dao.RoleViewDAO;
import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.model.RoleView;
import oracle.security.datval.util.ServerInteraction;

public class RoleDelegate extends BaseDataProvider {

  /**
   * Last loaded role list; returned again only while getAddMode() is true, otherwise reloaded and
   * overwritten.
   */
  private Collection roleCollection_ = null;

  public static RoleDelegate getDelegate() {
    return new RoleDelegate();
  }

  public static RoleDelegate getDelegate(ServerInteraction si) {
    RoleDelegate delegate = getDelegate();
    delegate.setInteraction(si);

    return delegate;
  }

  public static RoleDelegate getDelegate(Connection connection, ServerInteraction si) {
    RoleDelegate delegate = getDelegate(si);
    delegate.setConnection(connection);

    return delegate;
  }

  public static RoleDelegate getDelegate(JdbcConnection connection, ServerInteraction si) {
    RoleDelegate delegate = getDelegate(si);
    delegate.setJdbcConnection(connection);

    return delegate;
  }

  public Collection getAllRoleOrderByName() throws Exception {
    // The cached list is returned only after a previous load and while getAddMode() is true.
    if (roleCollection_ != null && getAddMode()) return roleCollection_;

    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RoleViewDAO dao = new RoleViewDAO(jc);
      roleCollection_ = dao.findAllOrderByName();
      return roleCollection_;
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public RoleView getRoleView(Long id) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RoleViewDAO dao = new RoleViewDAO(jc);
      // Returns the single role matching the id; the DAO gets its connection through the
      // constructor here rather than the setter.
      return dao.findByPrimaryKey(id);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void createRoleView(RoleView role) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RoleViewDAO dao = new RoleViewDAO();
      dao.setJdbcConnection(jc);
      dao.create(role);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void updateRoleView(RoleView role) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RoleViewDAO dao = new RoleViewDAO();
      dao.setJdbcConnection(jc);
      dao.store(role);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void deleteRoleView(RoleView role) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RoleViewDAO dao = new RoleViewDAO();
      dao.setJdbcConnection(jc);
      dao.delete(role);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }
}
