package oracle.security.datval.dva.admin.rule;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RuleSetDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RuleSetRuleView;
import oracle.security.datval.model.RuleSetView;
import oracle.security.datval.model.RuleView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * Create and edit page for one rule inside a rule set; a save writes the rule and, for a new rule,
 * also its link to the set.
 */
public class RulePageHandler extends AdminPageHandler
{
  private static final Category s_log = Category.getInstance ("oracle.security.datval.dva.admin.rule.RulePageHandler");

  public static final String DEFAULT_URL  = "mac/admin/ruleset/rule";
  public static final String DEFAULT_PAGE = "/admin/rule/rule.jsp";

  /**
   * Delegates to the default data preparation.
   */
  @Override
  protected PageForward prepareData(PageInfo pageInfo_p) throws ServletException, IOException
  {
    HttpServletRequest request = pageInfo_p.getServletRequest ();

    return super.prepareData (pageInfo_p);
  }

  /**
   * If cancel and there is no parent handler, direct back to RuleSetDetailPageHandler.
   * On save, creates or updates the rule; otherwise sets up the create or edit rule page.
   */
  @Override
  protected PageForward handleEvent(PageInfo info_p) throws ServletException, IOException
  {
    try
    {
      RuleSetView masterObject = null;
      String formDestination = null;

      // Get the event info: cancel, add, save
      setEvent (info_p);
      HttpServletRequest servletRequest = info_p.getServletRequest ();
      setHelpDestination (servletRequest, "dva_cs_edit_rule");
         
      if (getEvent ().equals ("cancel") && getParentHandler () == null)
      {
        RuleSetDetailPageHandler handler = new RuleSetDetailPageHandler (); // Destination when event is 'cancel'
        setWorkingHandler (handler);
        return handler.handleEvent (info_p);
      }

      // Get the parent object; now called "master"
      setMasterObjectFromRequest (info_p);
      masterObject = (RuleSetView)getMasterObject ();

      // Title of the parent rule set page, depending on whether the rule set exists
      String parentPageTitle = null;
      if (masterObject != null && masterObject.getId () > 0)
        parentPageTitle = createPageTitle (info_p, "EDIT_RULE_SET", masterObject.getName ());
      else
        parentPageTitle = ViewUtil.getLocalizedMessage (info_p.getServletRequest (), DataVaultMsg.class, "CREATE_RULE_SET");

      String pageTitle = null;
      Long childObjectKey = null;
      RuleSetRuleView childObject = null;

      RuleSetDelegate rulesetDelegate = RuleSetDelegate.getDelegate (getConnection (info_p), getInteraction (info_p));

      // If save, set values on the current object, update the database if all is well, and display the destination page
      if (getEvent ().equals ("save"))
      {
        childObject = (RuleSetRuleView)setChildObject (info_p);
        // setChildObject returning null means no existing rule was named in the request, so this
        // save creates a new rule.
        boolean newResource = (childObject == null);
        if (newResource)
        {
          // Ok, so this is an add.  childObjectKey will be used below to determine if we are creating
          // a new or updating an existing rule.
          childObjectKey = new Long (0);
          childObject = new RuleSetRuleView (childObjectKey);
          setPageTitle (info_p, "CREATE_RULE");
        }
        else
        {
          // Ok, so this is an edit. childObjectKey will be used below to determine if we are creating
          // a new or updating an existing rule.
          childObjectKey = childObject.getPrimaryKey ();
          setPageTitle (info_p, "EDIT_RULE", childObject.getRuleName ());
        }
 
        // Update the view object with form values; update the database
        childObject.setRuleExpr (servletRequest.getParameter ("ruleExpr"));
        childObject.setRuleName (servletRequest.getParameter ("rname"));
        childObject.setRuleSetName (masterObject.getName ());
        childObject.setRuleSetId   (masterObject.getId ());
        // Every link made here gets order 1; this page never sets any other order.
        childObject.setRuleOrder (new Long (1));

        // Copy values to a RuleView for the database update
        RuleView ruleView = new RuleView (new Long (0));
	ruleView.setName (childObject.getRuleName ());
	ruleView.setRuleExpr (childObject.getRuleExpr ());
        boolean success = true;
        try
        {
          if (newResource)
          {
            // The rule is inserted before the rule set link because the link refers to the rule.
            rulesetDelegate.createRuleView (ruleView);
            rulesetDelegate.createRuleSetRuleView (childObject);
          }
          else
          {
	    ruleView.setId (childObject.getRuleId ());
            // An edit changes only the rule, never its link row, so the rule set and order stay as
            // they were.
            rulesetDelegate.updateRuleView (ruleView);
          }
          commit (info_p);
        }
        catch (Exception ex_p)
        {
          ViewUtil.setLastError (servletRequest, oracle.security.datval.dva.DataVaultMsg.class, "ERROR_SAVE", ex_p);
          success = false;
          rollback (info_p);
          // After the rollback, the rules are synchronized and that work is committed on its own,
          // apart from the failed write.
          rulesetDelegate.synchronizeAllRules ();
          commit (info_p);
        }

        if (success)
        {
          RuleSetDetailPageHandler handler = new RuleSetDetailPageHandler (); // Destination when event is 'save'
          setWorkingHandler (handler);
          return handler.handleEvent (info_p);
        }
      }

      // PAGE DRIVER - SET UP THE PARAMETERS FOR THIS PAGE
      PageForward forward = new PageForward (DEFAULT_PAGE, false);
      formDestination = DEFAULT_URL;
      setFormDestination (formDestination);
      addDatabaseCrumb (info_p, "mac/admin");

      // New rule on add or on a failed save of a new rule; otherwise edit the existing rule
      if (getEvent ().equals ("add") || (getEvent ().equals ("save") && childObjectKey != null && childObjectKey.longValue () == 0))
      {
        setHelpDestination (servletRequest, "dva_cs_create_rule");
        childObjectKey = new Long (0);
        childObject = new RuleSetRuleView (childObjectKey);
        pageTitle = setPageTitle (info_p, "CREATE_RULE");
        childObject.setEnabled ("Y");
      }
      else
      {
        // Read the child object from the request unless the parent handler is the rule set detail page
        if (getParentHandler () != null && getParentHandler ().getClass ().getName ().indexOf ("RuleSetDetailPageHandler") == -1)
        {
          setChildObjectFromRequest (info_p);
        }
        else
        {
          setChildObject (info_p);
        }

        // On the edit path a child object must be present, or getId throws and the outer catch
        // turns it into a ServletException.
        childObject = (RuleSetRuleView)getChildObject ();
        childObjectKey = childObject.getId ();
        pageTitle = setPageTitle (info_p, "EDIT_RULE", childObject.getRuleName ());
      }

      info_p.getServletRequest ().setAttribute ("oracle_datval_core_object", childObject);

      // Set up the breadcrumb trail
      addCrumb (info_p, "mac/admin/ruleset?event=table", "RULE_SET");
      // The middle crumb points back to the owning rule set and uses the title chosen above.
      addCrumb (info_p, createMasterLinkableUrl ("mac/admin/ruleset/detail", masterObject), parentPageTitle, false);
      addCrumb (info_p, formDestination, pageTitle, false);

      // Set parent/master object, if available
      associateMasterObject (childObject, masterObject);

      return forward;
    }
    catch (Exception ex)
    {
      System.err.println ("RuleSet OBJECT ERROR:" + ex);
      // The stack trace goes to standard error, because the ServletException below keeps only the
      // message text.
      ex.printStackTrace ();
      throw new ServletException (ex.toString ());
    }
    finally
    {
      // The connection is closed on every path, including the forwards to other handlers above.
      closeConnection (info_p);
    }
  }
}
