/*
 * Drives the rule set delete confirmation page. A cancel with no parent handler, or a save that
 * cascade-deletes the rule set found by the request's object id, hands control to
 * RuleSetPageHandler. Any other event, or a failed delete, loads the master rule set and forwards
 * to the shared delete page with instructions naming it. The finally block closes the connection
 * whichever path is taken.
 */
package oracle.security.datval.dva.admin.rule;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RuleSetDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RuleSetView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * Handler for delete event.
 *
 */
public class RuleSetDeletePageHandler extends AdminPageHandler
{
  private static final Category s_log = Category.getInstance ("oracle.security.datval.dva.admin.rule.RuleSetDeletePageHandler");

  public static final String DEFAULT_URL  = "mac/admin/ruleset/delete";
  public static final String DEFAULT_PAGE = "/delete.jsp";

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
   * If cancel and there is no parent handler, direct back to RuleSetPageHandler.
   * On save, deletes the rule set; otherwise sets up the delete confirmation page.
   */
  @Override
  protected PageForward handleEvent(PageInfo info_p) throws ServletException, IOException
  {
    try
    {
      String formDestination = null;
    
      HttpServletRequest servletRequest = info_p.getServletRequest ();
      setHelpDestination (servletRequest, "dva_cs_confirmation");

      // Get the event info: cancel, save
      setEvent (info_p);

      // Cancel is only short-circuited when there is no parent handler; with a parent, cancel
      // falls through to the confirmation page setup below.
      if (getEvent ().equals ("cancel") && getParentHandler () == null)
      {
        RuleSetPageHandler handler = new RuleSetPageHandler (); // Destination when event is 'cancel'
        setWorkingHandler (handler);
        return handler.handleEvent (info_p);
      }

      if (getEvent ().equals ("save"))
      {
        boolean success = true;
        RuleSetDelegate rulesetDelegate = RuleSetDelegate.getDelegate (getConnection (info_p), getInteraction (info_p));
        try
        {
          // Get the rule set to be deleted
          RuleSetView masterObject = rulesetDelegate.getRuleSetView (ViewUtil.getObjectIdParameter (servletRequest));

          setMasterObjectFromRequest (info_p);
          rulesetDelegate.deleteCascadeRuleSetView (masterObject);
          commit (info_p);
        }
        catch (Exception ex_p)
        {
          ViewUtil.setLastError (servletRequest, oracle.security.datval.dva.DataVaultMsg.class, "ERROR_DELETE", ex_p);
          success = false;
          // After the rollback, synchronizeAllRules runs and is committed on its own. With success
          // false, control then falls through and the confirmation page is shown again with the
          // error recorded by setLastError.
          rollback (info_p);
          rulesetDelegate.synchronizeAllRules ();
          commit (info_p);
        }

        // On success, the rule set list handler builds the response, so its forward is returned
        // instead of DEFAULT_PAGE.
        if (success)
        {
          RuleSetPageHandler handler = new RuleSetPageHandler (); // Destination when event is 'save'
          setWorkingHandler (handler);
          return handler.handleEvent (info_p);
        }
      }

      // PAGE DRIVER - SET UP THE PARAMETERS FOR THIS PAGE
      PageForward forward = new PageForward (DEFAULT_PAGE, false);

      formDestination = DEFAULT_URL;
      setFormDestination (formDestination);

      // A null master rule set makes getPrimaryKey throw, and the outer catch turns that into a
      // ServletException.
      setMasterObject (info_p);
      RuleSetView masterObject = (RuleSetView)getMasterObject ();
      Long childObjectKey = masterObject.getPrimaryKey ();
      setDeleteInstructions (info_p, "RULE_SET", masterObject.getName ());
      info_p.getServletRequest ().setAttribute ("oracle_datval_core_object", masterObject);

      return forward;
    }
    catch (Exception ex)
    {
      // Any exception, including one from a delegated handler, is printed to stderr and rethrown
      // with only ex.toString(), so the original cause is not chained.
      System.err.println ("RuleSet DELETE ERROR:" + ex);
      throw new ServletException (ex.toString ());
    }
    finally
    {
      closeConnection (info_p);
    }
  }
}
