/*
 * Wraps the view DAOs for identities, MAC policies, OLS policies and labels, policy labels and
 * identity maps behind one delegate. Each data method gets the JdbcConnection from
 * BaseDataProvider, builds a fresh DAO on it, runs one query or write, and rethrows any exception
 * unchanged. Two fields cache identity and identity-map query results, and those results are
 * reused only while the provider reports add mode. saveIdentityLabels and the identity-map writers
 * combine several lookups, some through a FactorDelegate that shares this delegate's connection
 * and interaction. The getDelegate overloads attach the interaction and connection that later
 * calls read back.
 */
package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.security.datval.dao.IdentityMapViewDAO;
import oracle.security.datval.dao.IdentityViewDAO;
import oracle.security.datval.dao.MacPolicyViewDAO;
import oracle.security.datval.dao.OLSPolicyLabelViewDAO;
import oracle.security.datval.dao.OLSPolicyViewDAO;
import oracle.security.datval.dao.PolicyLabelViewDAO;
import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.model.FactorLinkView;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.model.IdentityMapView;
import oracle.security.datval.model.IdentityView;
import oracle.security.datval.model.MacPolicyView;
import oracle.security.datval.model.OLSPolicyLabelView;
import oracle.security.datval.model.OLSPolicyView;
import oracle.security.datval.model.PolicyLabelView;
import oracle.security.datval.util.KeyPair;
import oracle.security.datval.util.ServerInteraction;

/**
 * BaseDataProvider supplies the connection, interaction, add-mode flag and named parameters that
 * every method here reads through its getters.
 */
public class IdentityDelegate extends BaseDataProvider
{
  /**
   * Parameter key that getAllIdentityMap reads with getParameter; when it is set, the identity
   * maps are filtered to that parent identity id.
   */
  public static final String PARENT_ID_MAP = "pididmap";
  /**
   * Holds the last result of getAllIdentityOrderByFactor so that add mode can return it without
   * running the query again.
   */
  private Collection identityCollection_;
  /**
   * One field shared by getAllIdentityMapForIdentity and getAllIdentityMap, so in add mode either
   * method returns whichever collection was loaded last, whatever identity id or parameter is now
   * in effect.
   */
  private Collection identityMapCollection_;



  /**
   * Each call returns a new instance, so caches and settings are never shared between delegates.
   */
  public static IdentityDelegate getDelegate() {
    return new IdentityDelegate();
  }



  /**
   * Builds on the no-argument factory and then attaches the interaction, which saveIdentityLabels
   * and populateIdentityMapView pass on to a FactorDelegate.
   */
  public static IdentityDelegate getDelegate(ServerInteraction interact) {
    IdentityDelegate delegate = getDelegate();
    delegate.setInteraction(interact);

    return delegate;
  }



  /**
   * Sets the interaction first through the overload above and then wraps a plain JDBC Connection
   * through setConnection.
   */
  public static IdentityDelegate getDelegate(Connection connection, ServerInteraction interact) {
    IdentityDelegate delegate = getDelegate(interact);
    delegate.setConnection(connection);

    return delegate;
  }



  /**
   * Same chain as the Connection overload, but it takes an existing JdbcConnection wrapper.
   */
  public static IdentityDelegate getDelegate(JdbcConnection jdbcConn, ServerInteraction interact) {
    IdentityDelegate delegate = getDelegate(interact);
    delegate.setJdbcConnection(jdbcConn);

    return delegate;
  }





  public Collection getAllIdentityOrderByFactor() throws Exception {

    // Outside add mode, the query always runs and replaces the cache, so a later add-mode call
    // sees the most recent list.
    if ((identityCollection_ != null) && getAddMode()) {
      // In add mode, reuse the cached collection
      return identityCollection_;
    }

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      identityCollection_ = (new IdentityViewDAO(jdbcConnection)).findAllOrderByFactor();

      return identityCollection_;

    } catch (Exception ex) {
      // The exception is rethrown unchanged. The finally block is empty, so nothing in this class
      // closes the connection.
      throw ex;
    } finally {

    }

  }





  /*
  * Return a list of IdentityView objects for the specified factor
  */
  public Collection getAllIdentityForFactor(Long factorId) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      return (new IdentityViewDAO(jdbcConnection)).findAllForFactor(factorId);

    } catch (Exception ex) {
      throw ex;
    } finally {

    }

  }





  /*
  * Return the IdentityView object for the given factor name and value,
  * or null if there is none.
  */
  public IdentityView getIdentityView(String factorName, String value) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      IdentityViewDAO identityViewDAO = new IdentityViewDAO(jdbcConnection);

      ArrayList parms = new ArrayList(5);
      parms.add(factorName);
      parms.add(value);
      // Values bind to the placeholders in list order, with factor_name first and value second. If
      // several rows match, only the first is returned.
      ArrayList al = (ArrayList) identityViewDAO.findObjects(" WHERE factor_name=? AND value=?",parms);
      if (al.size() == 0)
        return null;
      return (IdentityView)al.get(0);
    } catch (Exception ex) {
      throw ex;
    } finally {

    }

  }







  /*
  * Return an IdentityView object based on the record's primary key.
  */
  public IdentityView getIdentityView(Long pk) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      return (new IdentityViewDAO(jdbcConnection)).findByPrimaryKey(pk);

    } catch (Exception ex) {
      throw ex;

    } finally {

    }
  }





  /*
  * Insert the record which is represented in the vo.
  */
  public IdentityView createIdentityView(IdentityView vo) throws Exception {

    IdentityViewDAO identityViewDAO  = null;
    JdbcConnection  jdbcConnection = null;

    try {

      jdbcConnection   = getJdbcConnection();
      identityViewDAO  = new IdentityViewDAO(jdbcConnection);

      // Returns the same object it was given, so any fields the DAO sets on it during create are
      // visible to the caller.
      identityViewDAO.create(vo);

      return vo;

    } catch (Exception ex) {

      throw ex;

    } finally {

    }

  }







  /*
  * Store the record represented by vo in the database.
  */
  public IdentityView updateIdentityView(IdentityView vo) throws Exception {
    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      IdentityViewDAO identityViewDAO  = new IdentityViewDAO(jdbcConnection);
      identityViewDAO.setJdbcConnection(jdbcConnection);
      identityViewDAO.store(vo);

      return vo;

    } catch (Exception ex) {

      throw ex;

    } finally {

    }
  }






  /*
  * Delete the identity record represented by vo
  * from the database.
  */
  public IdentityView deleteIdentityView(IdentityView vo) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      IdentityViewDAO identityViewDAO  = new IdentityViewDAO(jdbcConnection);

      identityViewDAO.delete(vo);

      return vo;

    } catch (Exception ex) {
      throw ex;
    } finally {
    }

  }









  /*
  * Return all MacPolicyView objects ordered by policy name
  */
  public Collection getAllMacPolicy() throws Exception {
    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      // UPPER makes the sort case-insensitive, so for example "abc" and "ABC" sort next to each
      // other.
      return (new MacPolicyViewDAO(jdbcConnection)).findObjects(" ORDER BY UPPER(policy_name)");

    } catch (Exception ex) {
      throw ex;
    } finally {

    }

  }






  /*
  * Return the MacPolicyView with the given policy name, or null if there is none
  */
  public MacPolicyView getMacPolicy(String policyName) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      MacPolicyViewDAO dao = new MacPolicyViewDAO(jdbcConnection);

      ArrayList parms = new ArrayList(5);
      parms.add(policyName);
      // A missing policy gives null here, while the OLS lookups further down throw an exception
      // instead.
      ArrayList al = (ArrayList) dao.findObjects(" WHERE policy_name=?",parms);
      if (al.size() == 0)
        return null;
      return (MacPolicyView)al.get(0);
    } catch (Exception ex) {
      throw ex;
    } finally {
    }

  }






  /*
  * Store existing mac policies and create new ones
  */
  public void saveMacPolicies(Collection macPolicies) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      MacPolicyViewDAO macPolicyViewDAO = new MacPolicyViewDAO(jdbcConnection);

      Iterator iter = macPolicies.iterator();
      while (iter.hasNext()) {
        MacPolicyView mac = (MacPolicyView) iter.next();
        // A positive id marks an existing row to update. Zero or a negative id means a new row, so
        // for example an id of 0 is created and an id of 12 is stored. The items are written in
        // iteration order, and an exception stops the loop at the item that failed.
        if (mac.getId() > 0) {
          macPolicyViewDAO.store(mac);
        } else {
          macPolicyViewDAO.create(mac);
        }
      }

    } catch (Exception ex) {
      throw ex;
    } finally {

    }

  }






  /*
  * Return a list of OLSPolicyView objects which have not
  * already been associated with a mac policy.
  */
  public Collection getAllOLSPolicyNotMapped() throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      // The correlated NOT EXISTS leaves out every OLS policy whose policy_id already appears as
      // policy_id# in dv$mac_policy.
      return (new OLSPolicyViewDAO(jdbcConnection)).findObjects(" WHERE NOT EXISTS(SELECT 'x' FROM dvsys.dv$mac_policy d WHERE d.policy_id# = dv$ols_policy.policy_id) ORDER BY UPPER(policy_name)");

    } catch (Exception ex) {
      throw ex;
    } finally {

    }

  }








  /*
  * Return all OLSPolicyView objects ordered by policy name
  */
  public Collection getAllOLSPolicy() throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      return (new OLSPolicyViewDAO(jdbcConnection)).findObjects(" ORDER BY UPPER(policy_name)");

    } catch (Exception ex) {
      throw ex;
    } finally {

    }

  }






  /*
  * Return the OLSPolicyView for the given policy id
  */
  public OLSPolicyView getOLSPolicy(Long policyId) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      OLSPolicyViewDAO dao = new OLSPolicyViewDAO(jdbcConnection);

      ArrayList parms = new ArrayList(5);
      parms.add(policyId);
      ArrayList al = (ArrayList) dao.findObjects(" WHERE policy_id=?",parms);
      // Exactly one row is required. Zero rows, or two rows for the same id, raise an exception
      // rather than returning null.
      if (al.size() != 1) {
        throw new Exception("OLSPolicyView not found for policy=" + policyId);
      }
      return (OLSPolicyView)al.get(0);
    } catch (Exception ex) {
      throw ex;
    } finally {
    }

  }







  /*
  * Return all OLS policy label objects ordered by policy name and label
  */
  public Collection getAllOLSPolicyLabel() throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      // This ordering does not use UPPER, so unlike the other listings it is case-sensitive.
      return (new OLSPolicyLabelViewDAO(jdbcConnection)).findObjects(" ORDER BY policy_name,label");

    } catch (Exception ex) {
      throw ex;
    } finally {

    }

  }






  /*
  * Return the OLS policy label object for the given policy and label ids
  */
  public OLSPolicyLabelView getOLSPolicyLabel(Long policyId, Long labelId) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      OLSPolicyLabelViewDAO dao = new OLSPolicyLabelViewDAO(jdbcConnection);

      ArrayList parms = new ArrayList(5);
      parms.add(policyId);
      parms.add(labelId);
      ArrayList al = (ArrayList) dao.findObjects(" WHERE policy_id=? AND label_id=?",parms);
      // The same exactly-one rule applies as in getOLSPolicy. saveIdentityLabels relies on this
      // throw when it is given an unknown pair.
      if (al.size() != 1) {
        throw new Exception("OLSPolicyLabelView not found for policy=" + policyId + ",label=" + labelId);
      }
      return (OLSPolicyLabelView)al.get(0);
    } catch (Exception ex) {
      throw ex;
    } finally {
    }

  }






  /*
  * Delete Policy Label
  */
  public void deletePolicyLabelView(PolicyLabelView proto) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      (new PolicyLabelViewDAO(jdbcConnection)).delete(proto);

    } catch (Exception ex) {
      throw ex;
    }
    finally {
    }
  }






  /*
   * Return a list of PolicyLabelView records by identity
   */
  public Collection getAllPolicyLabelForIdentity(Long identityId) throws Exception {
    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      return (new PolicyLabelViewDAO(jdbcConnection)).findAllByIdentity(identityId);

    } catch (Exception ex) {
      throw ex;
    }
    finally {
    }

  }




  /*
  * Return a list of OLSPolicyLabelView records not linked to the specified identity
  */
  public Collection getOLSPolicyLabelNotLinkedToIdentity(Long identityId) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      OLSPolicyLabelViewDAO dao = new OLSPolicyLabelViewDAO(jdbcConnection);

      ArrayList parms = new ArrayList(10);
      parms.add(identityId);
      StringBuffer sql = new StringBuffer(1024);
      sql.append(" WHERE NOT EXISTS (SELECT 'x' FROM dvsys.dv$policy_label ");
      // The identity id binds to the one placeholder. The subquery matches on both policy id and
      // label id, so a label is excluded only when that exact pair is linked to the identity.
      sql.append("WHERE dv$policy_label.identity_id# = ? AND dv$policy_label.policy_id# = dv$ols_policy_label.policy_id  AND dv$policy_label.label_id# = dv$ols_policy_label.label_id) ORDER BY UPPER(policy_name),UPPER(label)");

      return dao.findObjects(sql.toString(), parms);

    } catch (Exception ex) {
      throw ex;
    } finally {

    }

  }






  /*
  * Return a list of OLSPolicyLabelView records linked to the specified identity
  */
  public Collection getOLSPolicyLabelLinkedToIdentity(Long identityId) throws Exception {

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();

      OLSPolicyLabelViewDAO dao = new OLSPolicyLabelViewDAO(jdbcConnection);

      ArrayList parms = new ArrayList(10);
      parms.add(identityId);
      StringBuffer sql = new StringBuffer(1024);
      sql.append(" WHERE EXISTS (SELECT 'x' FROM dvsys.dv$policy_label ");
      // This is the EXISTS complement of getOLSPolicyLabelNotLinkedToIdentity. Together the two
      // lists split every OLS label into linked and not linked for one identity.
      sql.append("WHERE dv$policy_label.identity_id# = ? AND dv$policy_label.policy_id# = dv$ols_policy_label.policy_id  AND dv$policy_label.label_id# = dv$ols_policy_label.label_id) ORDER BY UPPER(policy_name),UPPER(label)");

      return dao.findObjects(sql.toString(), parms);

    } catch (Exception ex) {
      throw ex;
    } finally {

    }

  }




  /*
   * Update this identity record labels
   */
  public void saveIdentityLabels(Long identityId, ArrayList ids) throws Exception {
    JdbcConnection jdbcConnection = null;

    try {

      // The current links are read before any change, so both passes below compare against the
      // state before the save and not against rows deleted in the first pass.
      Collection olsPolicyLabels = getOLSPolicyLabelLinkedToIdentity(identityId);

      IdentityView identity = getIdentityView(identityId);

      // The FactorDelegate is given this delegate's connection and interaction, so its lookup runs
      // on the same connection as the writes below.
      FactorDelegate fDel = FactorDelegate.getDelegate();
      // Populate base info
      fDel.setJdbcConnection(getJdbcConnection());
      fDel.setInteraction(getInteraction());

      // The factor name and the identity value, not the numeric ids, are what the PolicyLabelView
      // rows below are built from.
      FactorView factor = fDel.getFactorView(identity.getFactorId());

      jdbcConnection = getJdbcConnection();

      // Delete linked labels that are no longer selected
      if (olsPolicyLabels != null) {
        PolicyLabelView pLabel = null;
        Iterator iter = olsPolicyLabels.iterator();
        while (iter.hasNext()) {
          OLSPolicyLabelView oLabel = (OLSPolicyLabelView) iter.next();
          KeyPair keys = new KeyPair(oLabel.getPolicyId(), oLabel.getLabelId());
          // The ids list holds KeyPair(policyId, labelId), and contains depends on KeyPair.equals.
          // For example, with links (1,5) and (1,7) and ids [(1,5),(2,3)], only (1,7) is deleted.
          if (!ids.contains(keys)) {
            // The row to delete is described by identity value, factor name, policy name and
            // label, and no primary key is set.
            pLabel = new PolicyLabelView();
            pLabel.setIdentityValue(identity.getValue());
            pLabel.setFactorName(factor.getName());
            pLabel.setPolicyName(oLabel.getPolicyName());
            pLabel.setLabel(oLabel.getLabel());
            (new PolicyLabelViewDAO(jdbcConnection)).delete(pLabel);
          }
        }
      }

      // Insert any new policy info
      PolicyLabelView pLabel = null;
      OLSPolicyLabelView oLabel = null;
      Iterator iter = ids.iterator();
      // This second pass creates each requested pair that was not in the original links.
      // Continuing the example, (2,3) is created and (1,5) is left as it is.
      while (iter.hasNext()) {
        KeyPair keys = (KeyPair) iter.next();
        boolean found = false;
        if (olsPolicyLabels != null) {
          Iterator i2 = olsPolicyLabels.iterator();
          while (i2.hasNext()) {
            oLabel = (OLSPolicyLabelView) i2.next();
            if (keys.equals(new KeyPair(oLabel.getPolicyId(), oLabel.getLabelId()))) {
              found = true;
              break;
            }
          }
        }
        if (!found) {
          pLabel = new PolicyLabelView();
          pLabel.setIdentityValue(identity.getValue());
          pLabel.setFactorName(factor.getName());
          // Looks up the OLS label to get its names. An unknown pair throws here, which ends the
          // save after any deletes and creates already done.
          oLabel = getOLSPolicyLabel(keys.getKey1(), keys.getKey2());
          pLabel.setPolicyName(oLabel.getPolicyName());
          pLabel.setLabel(oLabel.getLabel());
          (new PolicyLabelViewDAO(jdbcConnection)).create(pLabel);
        }
      }

    } catch (Exception ex) {
      throw ex;
    }
    finally {
    }
  }







  /*
   * Return a list of IdentityMapView records by identity
   */
  public Collection getAllIdentityMapForIdentity(Long identityId) throws Exception {

    // The cached collection is returned without checking that it was loaded for this identityId.
    if ((identityMapCollection_ != null) && getAddMode()) {
      // In add mode, reuse the cached collection
      return identityMapCollection_;
    }

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      identityMapCollection_ = (new IdentityMapViewDAO(jdbcConnection)).findAllByIdentity(identityId);

      return identityMapCollection_;

    } catch (Exception ex) {
      throw ex;
    }
    finally {
    }

  }




  /*
   * Return a list of IdentityMapView records filtered if required by parent id value
   */
  public Collection getAllIdentityMap() throws Exception {

    if ((identityMapCollection_ != null) && getAddMode()) {
      // In add mode, reuse the cached collection
      return identityMapCollection_;
    }

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      IdentityMapViewDAO dao = new IdentityMapViewDAO(jdbcConnection);
      // May be null, and in that case no filter is added and every identity map is returned.
      Object idValue = getParameter(PARENT_ID_MAP);

      StringBuffer sql = new StringBuffer();
      ArrayList parms = new ArrayList();
      if (idValue != null) {
        sql.append(" WHERE identity_id#=? ");
        parms.add(idValue);
      }
      // The ORDER BY is always appended, so when there is no filter the SQL is only the ordering
      // clause and parms stays empty.
      sql.append(" ORDER BY identity_value,child_factor_name,operand1");
      identityMapCollection_ = dao.findObjects(sql.toString(), parms);

      return identityMapCollection_;

    } catch (Exception ex) {
      throw ex;
    }
    finally {
    }

  }



  public IdentityMapView getIdentityMapView(Long id) throws Exception {
    JdbcConnection jdbcConnection = null;

    try {
      jdbcConnection = getJdbcConnection();
      return (new IdentityMapViewDAO(jdbcConnection)).findByPrimaryKey(id);
    } catch (Exception ex) {
      throw ex;
    }
  }



  /*
   * Fill in the factor and identity names missing from this identity mapping record
   */
  public void populateIdentityMapView(IdentityMapView vo) throws Exception {

    // Parent and child factor names are filled only when the parent name is missing and a factor
    // link id is present. Records that already have names are left untouched.
    if ((vo.getParentFactorName() == null) && (vo.getFactorLinkId() != null)) {
     FactorDelegate fDel = FactorDelegate.getDelegate();
     fDel.setJdbcConnection(getJdbcConnection());
     fDel.setInteraction(getInteraction());
     FactorLinkView fLinkView = fDel.getFactorLinkView(vo.getFactorLinkId());
     vo.setParentFactorName(fLinkView.getParentFactorName());
     vo.setChildFactorName(fLinkView.getChildFactorName());
    }

    // The identity part is checked on its own, so a record may get factor names, identity names,
    // both or neither.
    if ((vo.getIdentityValue() == null) && (vo.getIdentityId() != null)) {
      IdentityView idView = getIdentityView(vo.getIdentityId());
      vo.setFactorName(idView.getFactorName());
      vo.setIdentityValue(idView.getValue());
    }

  }




  /*
   * Create this identity mapping record
   */
  public void createIdentityMapView(IdentityMapView vo) throws Exception {

    // Names are filled in before the write, so the DAO receives a record with both the ids and the
    // display names.
    populateIdentityMapView(vo);

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      // Uses the no-argument constructor and then sets the connection, which reaches the same
      // state as the constructor form used elsewhere.
      IdentityMapViewDAO dao = new IdentityMapViewDAO();
      dao.setJdbcConnection(jdbcConnection);
      dao.create(vo);

    } catch (Exception ex) {
      throw ex;
    }
    finally {
    }
  }






  /*
   * Update this identity mapping record
   */
  public void updateIdentityMapView(IdentityMapView vo) throws Exception {

    populateIdentityMapView(vo);

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      IdentityMapViewDAO dao = new IdentityMapViewDAO();
      dao.setJdbcConnection(jdbcConnection);
      dao.store(vo);

    } catch (Exception ex) {
      throw ex;
    }
    finally {
    }
  }






  /*
   * Delete this identity mapping record
   */
  public void deleteIdentityMapView(IdentityMapView vo) throws Exception {

    // A null operation code is taken to mean a partly filled record, so the full row is reloaded
    // by id. The reloaded object is then populated and deleted, and the caller's original object
    // is not changed.
    if (vo.getOperationCode() == null) {
      vo = getIdentityMapView(vo.getId());
    }
    populateIdentityMapView(vo);

    JdbcConnection jdbcConnection = null;

    try {

      jdbcConnection = getJdbcConnection();
      IdentityMapViewDAO dao = new IdentityMapViewDAO();
      dao.setJdbcConnection(jdbcConnection);
      dao.delete(vo);

    } catch (Exception ex) {
      throw ex;
    }
    finally {
    }
  }

}
