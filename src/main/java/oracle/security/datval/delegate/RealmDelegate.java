/*
 * Serves realms, the objects placed in them and their authorizations, plus lists of database
 * owners, grantees and objects. Each call builds a fresh DAO on the delegate's JdbcConnection. The
 * static getDelegate overloads create an instance, attach the interaction and then a plain or
 * wrapped connection, so a connection must be set before any data method runs. The three list
 * loaders keep their last result in instance fields and reuse it while getAddMode() is true. The
 * object and authorization loaders take an optional realm key from the PARENT_ID_REALM parameter,
 * which their Long-argument overloads set before delegating.
 */
package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.security.datval.dao.RealmAuthViewDAO;
import oracle.security.datval.dao.RealmObjectViewDAO;
import oracle.security.datval.dao.RealmViewDAO;
import oracle.security.datval.dao.SysGranteeViewDAO;
import oracle.security.datval.dao.SysObjectOwnerViewDAO;
import oracle.security.datval.dao.SysObjectViewDAO;
import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.model.RealmAuthView;
import oracle.security.datval.model.RealmObjectView;
import oracle.security.datval.model.RealmView;
import oracle.security.datval.model.SysObjectOwnerView;
import oracle.security.datval.util.ServerInteraction;

public class RealmDelegate extends BaseDataProvider {

  /**
   * Last results of the realm, authorization and object list loaders; each is returned again only
   * while getAddMode() is true, and is overwritten on every other call.
   */
  private Collection realmCollection_ = null;
  private Collection realmAuthCollection_ = null;
  private Collection realmObjCollection_ = null;

  /**
   * Parameter key holding the realm id that filters the object and authorization lists; the
   * no-argument loaders read it back, so a key stored by an overload applies to them too.
   */
  public final static String PARENT_ID_REALM  = "pidrlm";

  public static RealmDelegate getDelegate() {
    return new RealmDelegate();
  }

  public static RealmDelegate getDelegate(ServerInteraction si) {
    RealmDelegate delegate = getDelegate();
    delegate.setInteraction(si);

    return delegate;
  }

  /**
   * Takes a raw java.sql.Connection; the interaction is attached first through the single-argument
   * overload.
   */
  public static RealmDelegate getDelegate(Connection connection, ServerInteraction si) {
    RealmDelegate delegate = getDelegate(si);
    delegate.setConnection(connection);

    return delegate;
  }

  /**
   * Same as above but for the project's JdbcConnection wrapper, which every data method reads
   * through getJdbcConnection().
   */
  public static RealmDelegate getDelegate(JdbcConnection connection, ServerInteraction si) {
    RealmDelegate delegate = getDelegate(si);
    delegate.setJdbcConnection(connection);

    return delegate;
  }

  public RealmView getRealmView(Long id) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmViewDAO dao = new RealmViewDAO();
      dao.setJdbcConnection(jc);
      // Returns the single realm row matching the id, as found by the DAO.
      return dao.findByPrimaryKey(id);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public Collection getAllRealmOrderByName() throws Exception {
    // Skips the database only when an earlier call already loaded the list and getAddMode() is
    // true.
    if (realmCollection_ != null && getAddMode()) return realmCollection_;

    JdbcConnection jc = null;

    try {
      // A separate BaseDelegate sharing this delegate's connection and interaction resolves the
      // audit code meanings.
      BaseDelegate bc = new BaseDelegate();
      bc.setJdbcConnection(getJdbcConnection());
      bc.setInteraction(getInteraction());
      // The REALM_AUDIT code group is loaded once, before the loop, so each realm is translated
      // without a further query.
      Collection c = bc.getCodesByCodeGroup("REALM_AUDIT");

      jc = getJdbcConnection();

      RealmViewDAO dao = new RealmViewDAO(jc);
      realmCollection_ = dao.findAllOrderByName();
      Iterator i = realmCollection_.iterator();

      RealmView realm = null;

      while (i.hasNext()) {
        realm = (RealmView)i.next();
        // Stores the readable meaning of the realm's audit options under the custom key
        // AuditOptions; the views changed here are the same ones held in the cached field.
        realm.setCustomObject("AuditOptions",bc.buildCodeMeaning(c,realm.getAuditOptions()));
      }
      return realmCollection_;
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void createRealmView(RealmView realm) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmViewDAO dao = new RealmViewDAO();
      dao.setJdbcConnection(jc);
      dao.create(realm);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void updateRealmView(RealmView realm) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmViewDAO dao = new RealmViewDAO();
      dao.setJdbcConnection(jc);
      dao.store(realm);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void deleteRealmView(RealmView realm) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmViewDAO dao = new RealmViewDAO();
      dao.setJdbcConnection(jc);
      dao.delete(realm);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void deleteCascadeRealmView(RealmView realm) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmViewDAO dao = new RealmViewDAO();
      dao.setJdbcConnection(jc);
      dao.deleteCascade(realm);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public Collection getAllRealmObjectsOrderOwnerTypeName(Long realmKey) throws Exception {
    setParameter(PARENT_ID_REALM,realmKey);
    // The key is passed through the parameter store rather than as an argument, so the no-argument
    // form builds the filter.
    return getAllRealmObjectsOrderOwnerTypeName();
  }

  public Collection getAllRealmObjectsOrderOwnerTypeName() throws Exception {
    // Same cache rule as the realm list: reused only after a load and while getAddMode() is true.
    if (realmObjCollection_ != null && getAddMode()) return realmObjCollection_;

    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();

      RealmObjectViewDAO dao = new RealmObjectViewDAO(jc);

      Object realmKey = getParameter(PARENT_ID_REALM);

      StringBuffer query = new StringBuffer();
      ArrayList args = new ArrayList();

      // With a key the fragment reads " WHERE realm_id#=?  ORDER BY ..." and the key is the one
      // bind argument; without it no WHERE clause is added.
      if (realmKey != null) {
        query.append(" WHERE realm_id#=? ");
        args.add(realmKey);
      }

      // Sorts case-insensitively by realm name, then by owner, object type and object name.
      query.append(" ORDER BY UPPER(realm_name),owner,object_type,object_name");

      // The realm key travels in args as a bind value and is never written into the query text.
      realmObjCollection_ = dao.findObjects(query.toString(),args);

      return realmObjCollection_;
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public RealmObjectView getRealmObjectView(Long id) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmObjectViewDAO dao = new RealmObjectViewDAO();
      dao.setJdbcConnection(jc);
      return dao.findByPrimaryKey(id);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  /**
   * The realm name is filled in before insert, at the cost of one extra read through getRealmView.
   */
  public void createRealmObjectView(RealmObjectView obj) throws Exception {

    // If the realm name is not set get it from the DB
    if (obj.getRealmId() != null && obj.getRealmName() == null) {
      RealmView view = getRealmView(obj.getRealmId());
      obj.setRealmName(view.getName());
    }

    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmObjectViewDAO dao = new RealmObjectViewDAO();
      dao.setJdbcConnection(jc);
      dao.create(obj);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void updateRealmObjectView(RealmObjectView obj) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmObjectViewDAO dao = new RealmObjectViewDAO();
      dao.setJdbcConnection(jc);
      dao.store(obj);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void deleteRealmObjectView(RealmObjectView obj) throws Exception {

    // If the owner is not set, load the full object from the DB before deleting
    if (obj.getOwner() == null) {
      RealmObjectView vo = getRealmObjectView(obj.getId());
      // Only the local reference is replaced: the reloaded row is deleted and the caller's object
      // is left unchanged.
      obj = vo;
    }

    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmObjectViewDAO dao = new RealmObjectViewDAO();
      dao.setJdbcConnection(jc);
      dao.delete(obj);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public Collection getAllRealmAuthOrderByGrantee(Long realmKey) throws Exception {
    setParameter(PARENT_ID_REALM,realmKey);
    return getAllRealmAuthOrderByGrantee();
  }

  public Collection getAllRealmAuthOrderByGrantee() throws Exception {
    // Same cache rule as the other list loaders.
    if (realmAuthCollection_ != null && getAddMode()) return realmAuthCollection_;

    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();

      RealmAuthViewDAO dao = new RealmAuthViewDAO(jc);

      Object realmKey = getParameter(PARENT_ID_REALM);

      StringBuffer query = new StringBuffer();
      ArrayList args = new ArrayList();

      if (realmKey != null) {
        query.append(" WHERE realm_id#=? ");
        args.add(realmKey);
      }

      // The key filter works as in the object list; rows sort by realm name ignoring case, then
      // grantee.
      query.append(" ORDER BY UPPER(realm_name),grantee");

      realmAuthCollection_ = dao.findObjects(query.toString(),args);

      return realmAuthCollection_;

    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void createRealmAuthView(RealmAuthView auth) throws Exception {

    // If the realm name is not set get it from the DB
    if (auth.getRealmId() != null && auth.getRealmName() == null) {
      RealmView view = getRealmView(auth.getRealmId());
      auth.setRealmName(view.getName());
    }

    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmAuthViewDAO dao = new RealmAuthViewDAO();
      dao.setJdbcConnection(jc);
      dao.create(auth);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  /**
   * Like create, an update without a realm name looks it up first so the stored row carries it.
   */
  public void updateRealmAuthView(RealmAuthView auth) throws Exception {

    // If the realm name is not set get it from the DB
    if (auth.getRealmId() != null && auth.getRealmName() == null) {
      RealmView view = getRealmView(auth.getRealmId());
      auth.setRealmName(view.getName());
    }
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmAuthViewDAO dao = new RealmAuthViewDAO();
      dao.setJdbcConnection(jc);
      dao.store(auth);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public void deleteRealmAuthView(RealmAuthView auth) throws Exception {

    // If the grantee is not set, load the full object from the DB before deleting
    if (auth.getGrantee() == null) {
      RealmAuthView vo = getRealmAuthView(auth.getId());
      // The reloaded row replaces the local reference, so the delete uses a fully populated
      // authorization.
      auth = vo;
    }

    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmAuthViewDAO dao = new RealmAuthViewDAO();
      dao.setJdbcConnection(jc);
      dao.delete(auth);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public RealmAuthView getRealmAuthView(Long id) throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      RealmAuthViewDAO dao = new RealmAuthViewDAO();
      dao.setJdbcConnection(jc);
      return dao.findByPrimaryKey(id);
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public Collection getAllSysObjectOwnersWithAll() throws Exception {
    // The cast requires the DAO to return an ArrayList; any other Collection type raises
    // ClassCastException.
    ArrayList al = (ArrayList)getAllSysObjectOwners();
    // Adds an entry whose values are "%", the SQL LIKE wildcard, at index 0 so it comes before the
    // owners sorted by the DAO.
    SysObjectOwnerView all = new SysObjectOwnerView("%");
    all.setUsername("%");
    al.add(0,all);

    return al;
  }

  public Collection getAllSysObjectOwners() throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      SysObjectOwnerViewDAO dao = new SysObjectOwnerViewDAO(jc);
      // ORDER BY 1 sorts by the first selected column.
      return dao.findObjects(" ORDER BY 1");
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public Collection getAllSysGrantees() throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      SysGranteeViewDAO dao = new SysGranteeViewDAO(jc);
      // Grantees are likewise sorted by their first selected column.
      return dao.findObjects(" ORDER BY 1");
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }

  public Collection getAllSysObjects() throws Exception {
    JdbcConnection jc = null;

    try {
      jc = getJdbcConnection();
      SysObjectViewDAO dao = new SysObjectViewDAO(jc);
      // Objects sort by owner, then type, then name, the same order the realm object list uses
      // within a realm.
      return dao.findObjects(" ORDER BY owner,object_type,object_name");
    } catch (Exception e) {
      throw e;
    } finally {
    }
  }
}
