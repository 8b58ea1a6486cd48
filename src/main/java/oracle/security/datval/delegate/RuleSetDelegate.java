/*
 * Serves rule sets, rules and the rule-set/rule links between them by opening a fresh DAO on the
 * delegate's current JDBC connection for each call. The list methods keep their last result in
 * instance fields and return that cached list instead of querying again only while the base
 * class's add mode is on. Two parameter keys stored on the delegate narrow the list queries to one
 * rule set or one rule, and a key stays in effect for later calls once it is set. Before a link
 * row is created, the rule set name and rule name are looked up and filled in, and before one is
 * deleted, an incomplete link is reloaded by its id.
 */
package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.security.datval.dao.RuleSetRuleViewDAO;
import oracle.security.datval.dao.RuleSetViewDAO;
import oracle.security.datval.dao.RuleViewDAO;
import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.model.RuleSetRuleView;
import oracle.security.datval.model.RuleSetView;
import oracle.security.datval.model.RuleView;
import oracle.security.datval.util.ServerInteraction;

public class RuleSetDelegate 
extends BaseDataProvider
{
  /**
   * Parameter key for a rule set id; the one-argument getAllRuleSetRulesOrderByName stores the id
   * here and the no-argument version reads it to add a WHERE filter.
   */
  public final static String PARENT_ID_SET = "pidset";
  /**
   * Parameter key for a rule id; when it holds a value, getAllRulesOrderByName returns only the
   * rule with that ID#.
   */
  public final static String PARENT_ID_RULE = "pidrul";
  
  /**
   * Each of these cached lists is reused only while add mode is on; otherwise the matching list
   * method queries again and replaces it.
   */
  private Collection ruleSetCollection_ ;
  private Collection ruleSetRules_;
  private Collection ruleCollection_;
  
  public static RuleSetDelegate getDelegate()
  {
    return new RuleSetDelegate();
  }
  
  public static RuleSetDelegate getDelegate(ServerInteraction si)
  {
    RuleSetDelegate delegate = RuleSetDelegate.getDelegate();
    delegate.setInteraction(si);
    return delegate;
  }
  
  /**
   * The connection overloads first build an instance through the interaction-only factory, then
   * attach either a raw connection or a wrapped one.
   */
  public static RuleSetDelegate getDelegate(Connection conn, ServerInteraction si)
  {
    RuleSetDelegate delegate = RuleSetDelegate.getDelegate(si);
    delegate.setConnection(conn);
    return delegate;
  }
  
  public static RuleSetDelegate getDelegate(JdbcConnection jdbcConn, ServerInteraction si)
  {
    RuleSetDelegate delegate = RuleSetDelegate.getDelegate(si);
    delegate.setJdbcConnection(jdbcConn);
    return delegate;
  }
  
  /**
   * Gives the name-sorted rule sets with one extra view inserted at index 0, carrying id 0 and the
   * given name. For example, sets [A, B] and the name "None" give [None, A, B]. The cast requires
   * the list from getAllRuleSetOrderByName to be an ArrayList.
   */
  public Collection getAllRuleSetOrderByNameWithNone(String rsName) throws Exception
  {
    ArrayList returnVal = (ArrayList)this.getAllRuleSetOrderByName();
    RuleSetView rsView = new RuleSetView(new Long(0));
    BaseDelegate delegate = new BaseDelegate();
    delegate.setJdbcConnection(this.getJdbcConnection());
    delegate.setInteraction(getInteraction());
    rsView.setName(rsName);
    returnVal.add(0,rsView);
    return returnVal;
  }
  
  /**
   * Loads every rule set ordered by name. It then translates each set's audit and handler option
   * values into readable meanings, which it stores as the custom objects "AuditOptions" and
   * "HandlerOptions". When add mode is on and a list is already cached, that list is returned
   * without the translation being run again.
   */
  public Collection getAllRuleSetOrderByName() throws Exception
  {
    if(ruleSetCollection_!=null && this.getAddMode())
    {
      return ruleSetCollection_;
    }
    RuleSetViewDAO ruleSetViewDAO = null;
    Collection returnVal;
    Collection auditCodes;
    Collection handlerCodes;
    
    try 
    {
      BaseDelegate delegate = new BaseDelegate();
      delegate.setJdbcConnection(this.getJdbcConnection());
      delegate.setInteraction(getInteraction());
      // Both code groups are fetched once before the loop, so every set's translation reuses the
      // same two lists instead of querying for each set.
      auditCodes = delegate.getCodesByCodeGroup("RULESET_AUDIT");
      handlerCodes = delegate.getCodesByCodeGroup("RULESET_EVENT");
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetViewDAO = new RuleSetViewDAO(jdbcConn);
      ruleSetCollection_ = ruleSetViewDAO.findAllOrderByName();
      // The views are changed in place, so the cached list and the returned list hold the
      // translated options.
      for(Iterator iter=ruleSetCollection_.iterator();iter.hasNext( ); )
      {
        RuleSetView setView = (RuleSetView)iter.next();
        String aOpts = delegate.buildCodeMeaning(auditCodes,setView.getAuditOptions());
        String hOpts = delegate.buildCodeMeaning(handlerCodes,setView.getHandlerOptions());
        setView.setCustomObject("AuditOptions",aOpts);
        setView.setCustomObject("HandlerOptions",hOpts);
      }
      returnVal = ruleSetCollection_;
    } 
    catch (Exception ex) 
    {
      throw ex;
    } 
    finally 
    {
    }
    return returnVal;
}
  
  public RuleSetView getRuleSetView(Long ruleSetViewPK)throws Exception
  {
    RuleSetViewDAO ruleSetViewDAO = null;
    RuleSetView returnVal;
    
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetViewDAO = new RuleSetViewDAO();
      ruleSetViewDAO.setJdbcConnection(jdbcConn);
      returnVal = ruleSetViewDAO.findByPrimaryKey(ruleSetViewPK);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
    }
    return returnVal;
  }

  public void createRuleSetView(RuleSetView ruleSetView)throws Exception
  {
    RuleSetViewDAO ruleSetViewDAO = null;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetViewDAO = new RuleSetViewDAO();
      ruleSetViewDAO.setJdbcConnection(jdbcConn);
      ruleSetViewDAO.create(ruleSetView);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
    }
  }
  
  /**
   * Any exception from the synchronisation is caught and discarded, so this method returns
   * normally whether or not the DAO call succeeded.
   */
  public void synchronizeAllRules()
  {
    RuleSetViewDAO ruleSetViewDAO = null;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetViewDAO = new RuleSetViewDAO();
      ruleSetViewDAO.setJdbcConnection(jdbcConn);
      ruleSetViewDAO.synchronizeAllRules( );
    }
    catch (Exception ex)
    {
    }
    finally
    {
      
    }
  }
  
  public void updateRuleSetView(RuleSetView ruleSetView)throws Exception
  {
    RuleSetViewDAO ruleSetViewDAO = null;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetViewDAO = new RuleSetViewDAO();
      ruleSetViewDAO.setJdbcConnection(jdbcConn);
      ruleSetViewDAO.store(ruleSetView);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
  }
  
  public void deleteRuleSetView(RuleSetView ruleSetView)throws Exception
  {
    RuleSetViewDAO ruleSetViewDAO = null;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetViewDAO = new RuleSetViewDAO();
      ruleSetViewDAO.setJdbcConnection(jdbcConn);
      ruleSetViewDAO.delete(ruleSetView);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
  }
  
  /**
   * Removes every link between this set and its rules one by one, then deletes the set itself. The
   * links go first so that the set row is deleted only after its association rows.
   */
  public void deleteCascadeRuleSetView(RuleSetView ruleSetView)throws Exception
  {
    RuleSetViewDAO ruleSetViewDAO = null;
    try
    {
      /*first disassociate all of the rules from this set*/
      ruleSetRules_ = null;
      // Clearing the cache just before this call forces a fresh query even in add mode, so the
      // links deleted are those of this set and not a list cached for another one. The call also
      // leaves this set's id in the PARENT_ID_SET parameter for later calls on this delegate.
      ArrayList associations = (ArrayList)this.getAllRuleSetRulesOrderByName(ruleSetView.getId());
      for(Iterator iter=associations.iterator();iter.hasNext();)
      {
        RuleSetRuleView assoc = (RuleSetRuleView)iter.next();
        this.deleteRuleSetRuleView(assoc);
      }
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetViewDAO = new RuleSetViewDAO();
      ruleSetViewDAO.setJdbcConnection(jdbcConn);
      ruleSetViewDAO.delete(ruleSetView);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
  }
  
  /**
   * Each entry in ruleIds must be a numeric String. Each one is parsed into a Long and turned into
   * an enabled link to the set, with both names looked up, and the link is created straight away.
   * A non-numeric id throws during parsing, and links created for earlier ids in the loop are not
   * undone here.
   */
  public void addRulesToSet(Long ruleSetId, Collection ruleIds)throws Exception
  {
    RuleSetRuleViewDAO ruleSetRuleViewDAO;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetRuleViewDAO = new RuleSetRuleViewDAO();
      ruleSetRuleViewDAO.setJdbcConnection(jdbcConn);
      for(Iterator iter=ruleIds.iterator(); iter.hasNext();)
      {
        String ruleId = (String)iter.next();
        RuleSetRuleView assoc = new RuleSetRuleView(new Long(0));
        assoc.setRuleId(new Long(ruleId));
        assoc.setRuleSetId(ruleSetId);
        assoc.setEnabled("Y");
        populateRuleSetRuleView(assoc);
        ruleSetRuleViewDAO.create(assoc);
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
    }
  }
  
  
  
  /**
   * Builds a SQL fragment with bind values for the DAO. With a rule id of 5 in the parameter, it
   * becomes " WHERE ID#=?  ORDER BY UPPER(name)" with the values [5]. With no id, it is only the
   * ORDER BY clause with an empty value list.
   */
  public Collection getAllRulesOrderByName()throws Exception
  {
    if(ruleCollection_ != null && this.getAddMode())
    {
      return ruleCollection_;
    }
    RuleViewDAO ruleViewDAO;
    Collection returnVal;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleViewDAO = new RuleViewDAO(jdbcConn);
      Object ruleId = this.getParameter(this.PARENT_ID_RULE);
      StringBuffer clause = new StringBuffer();
      ArrayList values = new ArrayList();
      if(ruleId!=null)
      {
        clause.append(" WHERE ID#=? ");
        values.add(ruleId);
      }
      clause.append(" ORDER BY UPPER(name)");
      ruleCollection_ = ruleViewDAO.findObjects(clause.toString(),values);
      returnVal = ruleCollection_;
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
    return returnVal;
  }
  
  public RuleView getRuleView(Long ruleViewPK)throws Exception
  {
    RuleViewDAO ruleViewDAO = null;
    RuleView returnVal;
    
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleViewDAO = new RuleViewDAO();
      ruleViewDAO.setJdbcConnection(jdbcConn);
      returnVal = ruleViewDAO.findByPrimaryKey(ruleViewPK);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
    }
    return returnVal;
  }
  
  public void createRuleView(RuleView ruleView)throws Exception
  {
    RuleViewDAO ruleViewDAO = null;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleViewDAO = new RuleViewDAO();
      ruleViewDAO.setJdbcConnection(jdbcConn);
      ruleViewDAO.create(ruleView);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
    }
  }
  
  public void updateRuleView(RuleView ruleView)throws Exception
  {
    RuleViewDAO ruleViewDAO = null;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleViewDAO = new RuleViewDAO();
      ruleViewDAO.setJdbcConnection(jdbcConn);
      ruleViewDAO.store(ruleView);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
  }
  
  public void deleteRuleView(RuleView ruleView)throws Exception
  {
    RuleViewDAO ruleViewDAO = null;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleViewDAO = new RuleViewDAO();
      ruleViewDAO.setJdbcConnection(jdbcConn);
      ruleViewDAO.delete(ruleView);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
  }
  
  /**
   * The id is stored as a parameter before the shared query runs, so it also narrows later calls
   * to the no-argument version until it is changed.
   */
  public Collection getAllRuleSetRulesOrderByName(Long ruleSetViewId)throws Exception
  {
    this.setParameter(this.PARENT_ID_SET, ruleSetViewId);
    return this.getAllRuleSetRulesOrderByName();    
  }
  
  /**
   * Sorts links by rule set name without regard to case, then by rule_order within each set.
   * Without a PARENT_ID_SET value, links for all sets are returned.
   */
  public Collection getAllRuleSetRulesOrderByName()throws Exception
  {
    RuleSetRuleViewDAO ruleSetRuleViewDAO;
    Collection returnVal;
    try
    {
      if(ruleSetRules_ != null && this.getAddMode())
      {
        return ruleSetRules_;
      }
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetRuleViewDAO = new RuleSetRuleViewDAO(jdbcConn);
      Object ruleSetId = this.getParameter(this.PARENT_ID_SET);
      StringBuffer clause = new StringBuffer();
      ArrayList values = new ArrayList();
      if(ruleSetId!=null)
      {
        clause.append(" WHERE RULE_SET_ID#=? ");
        values.add(ruleSetId);
      }
      clause.append(" ORDER BY UPPER(rule_set_name),rule_order");
      ruleSetRules_ = ruleSetRuleViewDAO.findObjects(clause.toString(),values);
      returnVal = ruleSetRules_;
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
    return returnVal;
  }
  
  /**
   * Finds rules that have no link row for the given set, using a subquery matched on rule id, and
   * sorts them by name without regard to case. The id is bound to the single placeholder. The
   * result is not cached, so each call queries the database.
   */
  public Collection getUnlinkedRules(Long ruleSetId)throws Exception
  {
    RuleViewDAO ruleViewDAO;
    Collection returnVal;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleViewDAO = new RuleViewDAO(jdbcConn);
      ArrayList args = new ArrayList();
      args.add(ruleSetId);
      StringBuffer clause = new StringBuffer();
      clause.append(" WHERE NOT EXISTS");
      clause.append("(SELECT 1 FROM dvsys.dv$rule_set_rule ");
      clause.append("WHERE dv$rule_set_rule.rule_set_id#=? ");
      clause.append("AND dv$rule_set_rule.rule_id# = dv$rule.id#)");
      clause.append(" ORDER BY UPPER(name)");
      returnVal = ruleViewDAO.findObjects(clause.toString(),args);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
    return returnVal;
  }
  
  /**
   * Fills the rule set name and rule name only where the matching id is present and the name is
   * still null. Each missing name costs one primary-key lookup, and names that are already set are
   * left alone.
   */
  public void populateRuleSetRuleView(RuleSetRuleView assoc)throws Exception
  {
    if(assoc.getRuleSetId()!=null && assoc.getRuleSetName()==null)
    {
      assoc.setRuleSetName(this.getRuleSetView(assoc.getRuleSetId()).getName());
    }
    
    if(assoc.getRuleId()!=null && assoc.getRuleName()==null)
    {
      assoc.setRuleName(this.getRuleView(assoc.getRuleId()).getName());
    }
  }
  
  /**
   * The names are filled in before the DAO create, so the stored link carries both names even when
   * the caller set only the ids.
   */
  public void createRuleSetRuleView(RuleSetRuleView assoc)throws Exception
  {
    populateRuleSetRuleView(assoc);
    RuleSetRuleViewDAO ruleSetRuleViewDAO = null;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetRuleViewDAO = new RuleSetRuleViewDAO();
      ruleSetRuleViewDAO.setJdbcConnection(jdbcConn);
      ruleSetRuleViewDAO.create(assoc);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
    }
  }
  
  /**
   * A missing rule set name is taken as a sign that the view is incomplete, so the full row is
   * reloaded by its id and that loaded view is what the DAO deletes.
   */
  public void deleteRuleSetRuleView(RuleSetRuleView assoc)throws Exception
  {
    if(assoc.getRuleSetName()==null)
    {
      assoc = this.getRuleSetRuleView(assoc.getId());
    }
    RuleSetRuleViewDAO ruleSetRuleViewDAO = null;
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetRuleViewDAO = new RuleSetRuleViewDAO();
      ruleSetRuleViewDAO.setJdbcConnection(jdbcConn);
      ruleSetRuleViewDAO.delete(assoc);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
    }
  }
  
  /**
   * Loads one link by its primary key through a new DAO on the current connection, with no cache
   * involved.
   */
  public RuleSetRuleView getRuleSetRuleView(Long ruleSetRuleViewPK)throws Exception
  {
    RuleSetRuleViewDAO ruleSetRuleViewDAO = null;
    RuleSetRuleView returnVal;
    
    try
    {
      JdbcConnection jdbcConn = this.getJdbcConnection();
      ruleSetRuleViewDAO = new RuleSetRuleViewDAO();
      ruleSetRuleViewDAO.setJdbcConnection(jdbcConn);
      returnVal = ruleSetRuleViewDAO.findByPrimaryKey(ruleSetRuleViewPK);
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
    return returnVal;
  }
}
