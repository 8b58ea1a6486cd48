/*
 * Provides a service layer for factors, factor types, factor links and the links between policies
 * and factors, building a fresh DAO on the base class's JDBC connection for each call. The
 * getDelegate overloads set the interaction and connection that every later method reads, so a
 * delegate needs them before it queries. Two fields cache the full factor and factor-type lists; a
 * cached list is reused only while add mode is on. The two save methods compare the stored links
 * with a caller's list of id strings, deleting links that are absent and creating ones that are
 * missing. Link rows are written by name, so factor and policy names are looked up first, and
 * every caught exception is rethrown unchanged.
 */
package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.security.datval.dao.FactorLinkViewDAO;
import oracle.security.datval.dao.FactorTypeViewDAO;
import oracle.security.datval.dao.FactorViewDAO;
import oracle.security.datval.dao.MacPolicyFactorViewDAO;
import oracle.security.datval.dao.MacPolicyViewDAO;
import oracle.security.datval.dao.OLSPolicyViewDAO;
import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.model.FactorLinkView;
import oracle.security.datval.model.FactorTypeView;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.model.MacPolicyFactorView;
import oracle.security.datval.model.OLSPolicyView;
import oracle.security.datval.util.ServerInteraction;

public class FactorDelegate extends BaseDataProvider
{
  /**
   * Last list loaded by getAllFactorOrderByName, each FactorView carrying an "AuditOptions" custom
   * object; null until the first load.
   */
  private Collection factorCollection_;
  /**
   * Last list loaded by getAllFactorTypeOrderByName; null until the first load, and refreshed
   * under the same add-mode rule as the factor list.
   */
  private Collection factorTypeCollection_;

  /**
   * Returns a new instance with no connection or interaction, so callers must set both before any
   * query method runs.
   */
  public static FactorDelegate getDelegate()
  {
    return new FactorDelegate();
  }

  /**
   * Each overload below builds on this one, so an interaction is always set before the connection.
   */
  public static FactorDelegate getDelegate(ServerInteraction interaction)
  {
    FactorDelegate delegate= FactorDelegate.getDelegate();
    delegate.setInteraction(interaction);
    return delegate;
  }

  public static FactorDelegate getDelegate(Connection dbconn,
                                           ServerInteraction interaction)
  {
    FactorDelegate delegate= FactorDelegate.getDelegate(interaction);
    delegate.setConnection(dbconn);
    return delegate;
  }

  /**
   * Only this overload and the setJdbcConnection calls fill the JdbcConnection that every DAO in
   * this class is built on.
   */
  public static FactorDelegate getDelegate(JdbcConnection jdbcConnection_,
                                           ServerInteraction interaction)
  {
    FactorDelegate delegate= FactorDelegate.getDelegate(interaction);
    delegate.setJdbcConnection(jdbcConnection_);
    return delegate;
  }

  public Collection getAllFactorOrderByName() throws Exception{
    // The cache is reused only when it is already loaded and add mode is true; with add mode
    // false, each call queries again and replaces the field, and the first call always loads.
    if( factorCollection_ == null || 
        getAddMode() == false) { 
      try {
        // A separate BaseDelegate on the same connection and interaction reads the "FACTOR_AUDIT"
        // codes once per load, so each factor's options are mapped against one shared code list.
        BaseDelegate bHandler= new BaseDelegate();
        bHandler.setJdbcConnection( getJdbcConnection() );
        bHandler.setInteraction( getInteraction() );
        Collection auditCodes=bHandler.getCodesByCodeGroup("FACTOR_AUDIT");
        JdbcConnection jdbcConn_= getJdbcConnection();
        FactorViewDAO daoHome= new FactorViewDAO( jdbcConn_ );
        factorCollection_ = daoHome.findAllOrderByName();
        Iterator itr=factorCollection_.iterator(); 
        FactorView factorView;
        while (itr.hasNext()) {
          factorView= (FactorView)itr.next();
          // Replaces each factor's raw audit options with the meaning text that buildCodeMeaning
          // derives from the code list, under the key "AuditOptions".
          factorView.setCustomObject("AuditOptions",
                                 bHandler.buildCodeMeaning( auditCodes, factorView.getAuditOptions() ));
        }
      } catch( Exception ex ) {
        throw ex;
      } finally {
      }
    }
    return factorCollection_;
  }

  /**
   * Returns every factor that is not a child of the given parent in dv$factor_link, ordered
   * case-insensitively by name; the id binds to the single placeholder.
   */
  public Collection getFactorsNotLinked(Long idFactorLinkParent_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorViewDAO daoHome= new FactorViewDAO( jdbcConn_ );
      ArrayList params= new ArrayList();
      params.add( idFactorLinkParent_ );
      return daoHome.findObjects( " WHERE NOT EXISTS (SELECT 'x' FROM dvsys.dv$factor_link WHERE dv$factor_link.parent_factor_id# = ? AND dv$factor_link.child_factor_id# = dv$factor.id#) ORDER BY UPPER(name)", params);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Returns the factors that have a dv$mac_policy_factor row for the given policy id;
   * getFactorsNotLinkedToMACPolicy below uses the same subquery with NOT EXISTS.
   */
  public Collection getFactorsLinkedToMACPolicy(Long idMacPolicy_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorViewDAO daoHome= new FactorViewDAO( jdbcConn_ );
      ArrayList params= new ArrayList();
      params.add( idMacPolicy_ );
      String whereClause= " WHERE EXISTS (SELECT 'x' FROM dvsys.dv$mac_policy_factor d " +
                          " WHERE d.MAC_POLICY_ID# = ? AND d.factor_id# = dv$factor.id#) ORDER BY UPPER(name)";
      return daoHome.findObjects( whereClause, params);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Returns the complement of getFactorsLinkedToMACPolicy for the same policy id, with the same
   * name ordering.
   */
  public Collection getFactorsNotLinkedToMACPolicy(Long idMacPolicy_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorViewDAO daoHome= new FactorViewDAO( jdbcConn_ );
      ArrayList params= new ArrayList();
      params.add( idMacPolicy_ );
      String whereClause= " WHERE NOT EXISTS (SELECT 'x' FROM dvsys.dv$mac_policy_factor d " +
                          " WHERE d.MAC_POLICY_ID# = ? AND d.factor_id# = dv$factor.id#) ORDER BY UPPER(name)";
      return daoHome.findObjects( whereClause, params);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Returns the current children of the parent; saveFactorLinks uses this list as the starting
   * state it reconciles against.
   */
  public Collection getFactorsLinked(Long idFactorLinkParent_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorViewDAO daoHome= new FactorViewDAO( jdbcConn_ );
      ArrayList params= new ArrayList();
      params.add( idFactorLinkParent_ );
      return daoHome.findObjects( " WHERE EXISTS (SELECT 'x' FROM dvsys.dv$factor_link WHERE dv$factor_link.parent_factor_id# = ? AND dv$factor_link.child_factor_id# = dv$factor.id#) ORDER BY UPPER(name)", params);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Reads one factor by id through findByPrimaryKey, as getFactorView below does.
   */
  public FactorView getFactorByPrimaryKey( Long idFactor ) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorViewDAO daoHome= new FactorViewDAO( jdbcConn_ );
      return daoHome.findByPrimaryKey(idFactor);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  public FactorView getFactorView(Long factorId) throws Exception
  {
    try {
      JdbcConnection jdbcConn= getJdbcConnection();
      FactorViewDAO factorViewDao= new FactorViewDAO( jdbcConn );
      return factorViewDao.findByPrimaryKey(factorId);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Fills the display names that a stored factor needs: the factor-type name comes from its type
   * id, and the rule-set name is looked up only when it is still null and the rule-set id is
   * positive, so ids of null or 0 skip that lookup.
   */
  private void resolveFactorView(FactorView factorView_) throws Exception
  {
    if(factorView_.getFactorTypeId() != null){
       factorView_.setFactorTypeName( getFactorTypeByPrimaryKey( factorView_.getFactorTypeId() ).getName() );
    }
    
    if (factorView_.getAssignRuleSetName() == null && (factorView_.getAssignRuleSetId() != null && factorView_.getAssignRuleSetId().longValue() > 0))
    {
        // A RuleSetDelegate on this delegate's connection and interaction supplies the rule-set
        // name.
        factorView_.setAssignRuleSetName( 
            RuleSetDelegate.getDelegate( getJdbcConnection(), 
                                         getInteraction() )
                .getRuleSetView(factorView_.getAssignRuleSetId()).getName() );
    }
  }

  /**
   * Runs resolveFactorView before the DAO create, so the type and rule-set names are set on the
   * view before it is written; the same object passed in is returned.
   */
  public FactorView createFactor(FactorView factorView_) throws Exception{
    try {
      resolveFactorView(factorView_);
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorViewDAO daoHome= new FactorViewDAO();
      daoHome.setJdbcConnection( jdbcConn_ );
      daoHome.create(factorView_);
      return factorView_;
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Resolves the names the same way before the store, so an update carries current type and
   * rule-set names.
   */
  public FactorView updateFactor(FactorView factorView_) throws Exception{
    try {
      resolveFactorView(factorView_);
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorViewDAO daoHome= new FactorViewDAO();
      daoHome.setJdbcConnection( jdbcConn_ );
      daoHome.store(factorView_);
      return factorView_;
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Deletes the factor without resolving names and returns the argument unchanged.
   */
  public FactorView deleteFactor(FactorView factorView_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorViewDAO daoHome= new FactorViewDAO();
      daoHome.setJdbcConnection( jdbcConn_ );
      daoHome.delete(factorView_);
      return factorView_;
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Uses the same rule as getAllFactorOrderByName: the cached list is reused only while add mode
   * is on.
   */
  public Collection getAllFactorTypeOrderByName() throws Exception{
    if( factorTypeCollection_ == null || 
        getAddMode() == false) { 
      try {
        JdbcConnection jdbcConn_= getJdbcConnection();
        FactorTypeViewDAO daoHome= new FactorTypeViewDAO( jdbcConn_ );
        factorTypeCollection_ = daoHome.findAllOrderByName();
      } catch( Exception ex ) {
        throw ex;
      } finally {
      }
    }
    return factorTypeCollection_;
  }

  public FactorTypeView getFactorTypeByPrimaryKey( Long idFactorType ) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorTypeViewDAO daoHome= new FactorTypeViewDAO( jdbcConn_ );
      return daoHome.findByPrimaryKey(idFactorType);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Writes the factor type through a DAO given this connection and returns the same object passed
   * in; the update and delete methods below follow the same steps.
   */
  public FactorTypeView createFactorTypeView(FactorTypeView factorTypeView_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorTypeViewDAO daoHome= new FactorTypeViewDAO();
      daoHome.setJdbcConnection( jdbcConn_ );
      daoHome.create(factorTypeView_);
      return factorTypeView_;
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  public FactorTypeView updateFactorTypeView(FactorTypeView factorTypeView_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorTypeViewDAO daoHome= new FactorTypeViewDAO();
      daoHome.setJdbcConnection( jdbcConn_ );
      daoHome.store(factorTypeView_);
      return factorTypeView_;
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  public FactorTypeView deleteFactorTypeView(FactorTypeView factorTypeView_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorTypeViewDAO daoHome= new FactorTypeViewDAO();
      daoHome.setJdbcConnection( jdbcConn_ );
      daoHome.delete(factorTypeView_);
      return factorTypeView_;
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Returns the policy-factor rows whose mac_policy_id# equals the given id.
   */
  public Collection getAllFactorForPolicy(Long idPolicy_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      MacPolicyFactorViewDAO daoHome= new MacPolicyFactorViewDAO( jdbcConn_ );
      ArrayList params= new ArrayList();
      params.add( idPolicy_ );
      
      return daoHome.findObjects( " WHERE mac_policy_id#=?", params);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Reads the policy by primary key, then passes that record to delete, which takes two calls to
   * the DAO.
   */
  public void deleteMacPolicy(Long idPolicy_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      MacPolicyViewDAO daoHome= new MacPolicyViewDAO(jdbcConn_);
      daoHome.delete(daoHome.findByPrimaryKey( idPolicy_));
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * The link row is built from a policy name and a factor name only; no ids are set before the
   * create.
   */
  public void createFactorForPolicy(String PolicyName_, String factorName_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      MacPolicyFactorViewDAO daoHome= new MacPolicyFactorViewDAO( jdbcConn_ );
      MacPolicyFactorView mPFV= new MacPolicyFactorView();
      mPFV.setFactorName(factorName_);
      mPFV.setMacPolicyName(PolicyName_);
      daoHome.create(mPFV);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Builds the same name-only key as createFactorForPolicy and passes it to delete.
   */
  public void removeFactorForPolicy(String PolicyName_, String factorName_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      MacPolicyFactorViewDAO daoHome= new MacPolicyFactorViewDAO( jdbcConn_ );
      MacPolicyFactorView mPFV= new MacPolicyFactorView();
      mPFV.setFactorName(factorName_);
      mPFV.setMacPolicyName(PolicyName_);
      daoHome.delete(mPFV);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  public Collection getAllPolicyForFactor(Long idFactor_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      MacPolicyFactorViewDAO daoHome= new MacPolicyFactorViewDAO( jdbcConn_ );
      return daoHome.findAllByFactor(idFactor_);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Makes the policies linked to a factor match listPolicyId_, which holds ids as strings.
   * Example: linked policies 10 and 20 with the list ["20","30"] remove the link to 10, keep 20
   * and create a link to 30.
   */
  public void saveFactorPolicies(Long idFactor_,
                                 ArrayList listPolicyId_) throws Exception{
    try {
      // This snapshot is read once before any deletes, and both loops below use it.
      Collection linkedPolicyCollection=getOLSPolicyLinkedToFactor(idFactor_); 
      // A second delegate on the same connection and interaction reads the factor, whose name keys
      // every link row written below.
      FactorDelegate fct=getDelegate();
      fct.setJdbcConnection(getJdbcConnection());
      fct.setInteraction(getInteraction());
      FactorView fctView=fct.getFactorView(idFactor_);
      JdbcConnection jdbcConn_=getJdbcConnection();
      MacPolicyFactorView macPolicyFactorViewKey= null;
      OLSPolicyView policyView= null;

      boolean bLinked = false;
      
      if(linkedPolicyCollection != null){
        Iterator itr=linkedPolicyCollection.iterator();
        while(itr.hasNext()){
          policyView = (OLSPolicyView)itr.next();
          // if not found on the listPolicyId_ we should delete object.
          if( listPolicyId_.contains( policyView.getPolicyId().toString() ) == false ){
            macPolicyFactorViewKey = new MacPolicyFactorView();
            macPolicyFactorViewKey.setFactorName(fctView.getName()); 
            macPolicyFactorViewKey.setMacPolicyName(policyView.getPolicyName()); 
            (new MacPolicyFactorViewDAO(jdbcConn_)).delete(macPolicyFactorViewKey);
          }
        }
      }
      
      String policyIdString_;
      Long policyIdLong_;
      Iterator allPolicy;
      for(int i=0;i<listPolicyId_.size();i++){
        policyIdString_=(String)listPolicyId_.get(i);
        // A string that is not numeric makes new Long throw NumberFormatException, which is
        // rethrown; any deletes already done stay in place.
        policyIdLong_= new Long(policyIdString_);
        bLinked = false;
        // Searches the snapshot taken before the deletes; a deleted policy cannot reach this
        // search because its id was absent from the list.
        if( linkedPolicyCollection != null )
          allPolicy=linkedPolicyCollection.iterator();
        else
          allPolicy=null;
        
        while(allPolicy != null && allPolicy.hasNext() ){
          if( policyIdLong_.equals( ((OLSPolicyView)allPolicy.next()).getPolicyId() ) )
          {
            bLinked = true;
            break;
          }
        }

        if( bLinked == false ){
          macPolicyFactorViewKey = new MacPolicyFactorView();
          // For each missing link, an IdentityDelegate reads the policy by id to get the policy
          // name that the new row needs.
          IdentityDelegate idDelegate= IdentityDelegate.getDelegate();
          idDelegate.setJdbcConnection(getJdbcConnection());
          idDelegate.setInteraction(getInteraction());
          policyView= idDelegate.getOLSPolicy(policyIdLong_);
          macPolicyFactorViewKey.setMacPolicyName(policyView.getPolicyName()); 
          macPolicyFactorViewKey.setFactorName(fctView.getName()); 
          (new MacPolicyFactorViewDAO(jdbcConn_)).create(macPolicyFactorViewKey);
        }
      }
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Returns the policies that have no dv$mac_policy_factor row for the given factor, ordered
   * case-insensitively by policy name.
   */
  public Collection getOLSPolicyNotLinkedToFactor(Long factorId_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      OLSPolicyViewDAO daoHome= new OLSPolicyViewDAO( jdbcConn_ );
      ArrayList params= new ArrayList();
      params.add( factorId_ );
      return daoHome.findObjects( " WHERE NOT EXISTS (SELECT 'x' FROM dvsys.dv$mac_policy_factor WHERE dv$mac_policy_factor.factor_id# = ? AND dv$mac_policy_factor.policy_id# = dv$ols_policy.policy_id) ORDER BY UPPER(policy_name)", params);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Returns the policies linked to the factor; saveFactorPolicies uses this list as the starting
   * state it reconciles against.
   */
  public Collection getOLSPolicyLinkedToFactor(Long factorId_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      OLSPolicyViewDAO daoHome= new OLSPolicyViewDAO( jdbcConn_ );
      ArrayList params= new ArrayList();
      params.add( factorId_ );
      return daoHome.findObjects( " WHERE EXISTS (SELECT 'x' FROM dvsys.dv$mac_policy_factor WHERE dv$mac_policy_factor.factor_id# = ? AND dv$mac_policy_factor.policy_id# = dv$ols_policy.policy_id) ORDER BY UPPER(policy_name)", params);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  public FactorLinkView getFactorLinkView( Long idFactorLink_ ) throws Exception
  {
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorLinkViewDAO objHome= new FactorLinkViewDAO( jdbcConn_ );
      return objHome.findByPrimaryKey(idFactorLink_);
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Deletes, one at a time, each link under the parent that no dv$identity_map row refers to;
   * links that an identity map refers to are kept.
   */
  public void deleteObsoleteFactorLinks(Long parentFactorId_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorLinkViewDAO daoHome= new FactorLinkViewDAO( jdbcConn_ );
      ArrayList params= new ArrayList();
      params.add( parentFactorId_ );
      String where= " WHERE parent_factor_id#=? AND NOT EXISTS (SELECT 'x' FROM dvsys.dv$identity_map a WHERE a.factor_link_id# = dv$factor_link.id#)";
      // The cast needs findObjects to return an ArrayList; any other Collection type makes it
      // throw ClassCastException.
      ArrayList list=(ArrayList)daoHome.findObjects(where,params); 
      FactorLinkView view=null;
      for(int i=0;i<list.size();i++){
        view=(FactorLinkView)list.get(i);
        daoHome.delete(view);
      }
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Looks up the link by parent and child ids and returns the first match. Only when no match
   * exists does it read both factors and create a link from their names, with a view whose id
   * starts as 0.
   */
  public FactorLinkView createFactorLinkIfNotExist(Long factorIdParent_, Long factorIdChild_) throws Exception
  {
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorLinkViewDAO daoHome= new FactorLinkViewDAO( jdbcConn_ );
      ArrayList params= new ArrayList();
      ArrayList findRecords=null;
      params.add( factorIdParent_ );
      params.add( factorIdChild_ );
      String where= " WHERE parent_factor_id#=? AND child_factor_id#=?";
      findRecords=(ArrayList)daoHome.findObjects(where,params); 
      if(findRecords.size() == 0){
        FactorLinkView view = new FactorLinkView( new Long(0) );
        FactorView parentFactor= getFactorView(factorIdParent_);
        FactorView childFactor=getFactorView(factorIdChild_);

        view.setParentFactorName(parentFactor.getName());
        view.setChildFactorName(childFactor.getName());
        daoHome.create(view);       
        return view;
      } else {
        return (FactorLinkView)findRecords.get(0);
      }
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Makes the parent's child links match listFactorIdChild_, following the same two steps as
   * saveFactorPolicies. Example: children 5 and 7 with the list ["7","9"] remove the link to 5,
   * keep 7 and add 9.
   */
  public void saveFactorLinks( Long factorIdParent_, ArrayList listFactorIdChild_ ) throws Exception
  {
    try {
      Collection linkedCollection=getFactorsLinked(factorIdParent_);
      FactorView parentFactor= getFactorView(factorIdParent_);
      JdbcConnection jdbcConn_=getJdbcConnection();
      FactorLinkView factorLinksViewKey= null;
      FactorView linkedFactor= null;
      boolean bLinked = false;
      if(linkedCollection != null){
        Iterator itr=linkedCollection.iterator();
        while(itr.hasNext()){
          linkedFactor=(FactorView)itr.next();
          // The same exact string match against the id's toString applies here, so entries must
          // use plain decimal form.
          if( listFactorIdChild_.contains( linkedFactor.getId().toString() ) == false ){
            factorLinksViewKey = new FactorLinkView();
            factorLinksViewKey.setParentFactorName(parentFactor.getName());
            factorLinksViewKey.setChildFactorName(linkedFactor.getName());
            (new FactorLinkViewDAO(jdbcConn_)).delete(factorLinksViewKey);
          }
        }
      }
      
      String factorIdChildString_;
      Long factorIdChildLong_;
      Iterator allFactorLinks;
      
      for(int i=0;i<listFactorIdChild_.size();i++){
        factorIdChildString_=(String)listFactorIdChild_.get(i);
        // A string that is not numeric makes new Long throw NumberFormatException; deletes already
        // done are not undone.
        factorIdChildLong_= new Long(factorIdChildString_);
        bLinked = false;
        
        if( linkedCollection != null )
          allFactorLinks=linkedCollection.iterator();
        else
          allFactorLinks=null;
        
        while(allFactorLinks != null && allFactorLinks.hasNext() ){
          if( factorIdChildLong_.equals( ((FactorView)allFactorLinks.next()).getId() ) )
          {
            bLinked = true;
            break;
          }
        }

        if( bLinked == false ){
          factorLinksViewKey = new FactorLinkView();
          factorLinksViewKey.setParentFactorName(parentFactor.getName());
          // Reads each new child factor by id, because link rows are created from the parent and
          // child names.
          factorLinksViewKey.setChildFactorName(getFactorView(factorIdChildLong_).getName());
          (new FactorLinkViewDAO(jdbcConn_)).create(factorLinksViewKey);
        }
      }
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }

  /**
   * Returns every factor link ordered by parent name, then child name. The list starts with an
   * extra view of id 0 whose parent name is the string argument, so real links start at index 1.
   */
  public Collection getAllFactorLinks(String factorIdParent_) throws Exception{
    try {
      JdbcConnection jdbcConn_= getJdbcConnection();
      FactorLinkViewDAO daoHome= new FactorLinkViewDAO( jdbcConn_ );
      ArrayList linksCollection= (ArrayList)daoHome.findObjects( " ORDER BY UPPER(parent_factor_name),UPPER(child_factor_name)" );
      FactorLinkView linkView = new FactorLinkView( new Long(0) );
      BaseDelegate bHandler= new BaseDelegate();
      bHandler.setJdbcConnection( getJdbcConnection() );
      bHandler.setInteraction( getInteraction() );
      linkView.setParentFactorName(factorIdParent_);
      linksCollection.add(0, linkView); 
      return linksCollection;
    } catch( Exception ex ) {
      throw ex;
    } finally {
    }
  }
}
