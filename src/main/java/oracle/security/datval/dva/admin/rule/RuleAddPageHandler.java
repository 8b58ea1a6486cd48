package oracle.security.datval.dva.admin.rule;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RuleSetDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RuleSetRuleView;
import oracle.security.datval.model.RuleSetView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * Admin page for linking existing rules to a rule set; save links the rules chosen in the shuttle,
 * and any other event shows the rules not yet linked to this rule set.
 */
public class RuleAddPageHandler extends AdminPageHandler
{
  private static final Category s_log = Category.getInstance ("oracle.security.datval.dva.admin.rule.RuleAddPageHandler");

  public static final String DEFAULT_URL  = "mac/admin/ruleset/rule/exist";
  public static final String DEFAULT_PAGE = "/admin/rule/rules_add.jsp";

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
   * On save, links the selected existing rules to the rule set; otherwise sets up the page
   * for adding existing rules.
   */
  @Override
  protected PageForward handleEvent(PageInfo info_p) throws ServletException, IOException
  {
    try
    {
      RuleSetView masterObject = null;
      String formDestination = null;
      ArrayList availableList = null;
      ArrayList selectedList = null;

      // Get the event info: cancel, save
      setEvent (info_p);
      HttpServletRequest servletRequest = info_p.getServletRequest ();
      setHelpDestination (servletRequest, "dva_cs_add_existing_rule");
         
      // Cancel only leaves here when no parent handler exists; with a parent handler, cancel falls
      // through and the add page is built again.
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
      // An id above zero marks a stored rule set; a null master or id zero gets the create title.
      if (masterObject != null && masterObject.getId () > 0)
        parentPageTitle = createPageTitle (info_p, "EDIT_RULE_SET", masterObject.getName ());
      else
        parentPageTitle = ViewUtil.getLocalizedMessage (info_p.getServletRequest (), DataVaultMsg.class, "CREATE_RULE_SET");

      String pageTitle = null;
      Long childObjectKey = null;
      RuleSetRuleView childObject = null;

      RuleSetDelegate dao = RuleSetDelegate.getDelegate (getConnection (info_p), getInteraction (info_p));

      // If save, link the selected rules, update the database if all is well, and display the destination page
      if (getEvent ().equals ("save"))
      {
        // Get the 'shuttle' list of selected items
        selectedList = ViewUtil.getShuttleTrailingList (servletRequest, "shuttle1");

        // Update the database
        boolean success = true;
        try
        {
          // The master object is dereferenced with no null check, so a save without a rule set in
          // the request throws here and the outer catch turns it into a ServletException.
          dao.addRulesToSet (masterObject.getId (), selectedList);
          commit (info_p);
        }
        catch (Exception ex_p)
        {
          // On failure the error is recorded and the method falls through to redraw this page, so
          // the user sees the message and can pick again.
          ViewUtil.setLastError (servletRequest, oracle.security.datval.dva.DataVaultMsg.class, "ERROR_SAVE", ex_p);
          success = false;
          rollback (info_p);
          // After the rollback, the rules are synchronized and that work is committed on its own,
          // apart from the failed link.
          dao.synchronizeAllRules ();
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

      // Initialize an empty rule set rule object and set the page title
      childObjectKey = new Long (0);
      // Key zero marks a new, unsaved object, as in the other rule handlers; the page only reads
      // it for display.
      childObject = new RuleSetRuleView (childObjectKey);
      pageTitle = setPageTitle (info_p, "ADD_EXISTING_RULE");

      childObject.setEnabled ("Y");
      info_p.getServletRequest ().setAttribute ("oracle_datval_core_object", childObject);

      // Set up the breadcrumb trail
      addCrumb (info_p, "mac/admin/ruleset?event=table", "RULE_SET");
      // The middle crumb points back to the owning rule set and uses the title chosen above.
      addCrumb (info_p, createMasterLinkableUrl ("mac/admin/ruleset/detail", masterObject), parentPageTitle, false);
      addCrumb (info_p, formDestination, pageTitle, false);

      // Rules not yet linked to this rule set
      availableList =  (ArrayList)dao.getUnlinkedRules (masterObject.getId ());
      info_p.getServletRequest ().setAttribute ("oracle_datval_core_list0", availableList);

      // Set parent/master object, if available
      associateMasterObject (childObject, masterObject);

      return forward;
    }
    catch (Exception ex)
    {
      System.err.println ("RuleSet OBJECT ERROR:" + ex);
      throw new ServletException (ex.toString ());
    }
    finally
    {
      // The connection is closed on every path, including the forwards to other handlers above.
      closeConnection (info_p);
    }
  }
}
