/*
 * Creates or edits a secure application role. On "save" with no parent handler, the request's
 * master object decides add or edit. Role name, enabled flag and rule set come from request
 * parameters, and the role is created or updated and committed. Success hands control to
 * RolePageHandler; failure records ERROR_SAVE, rolls back and redisplays the form. The form step
 * then builds a new default role or loads the master object, and publishes the role, breadcrumbs,
 * all rule sets and radio-button flags for the JSP.
 */
package oracle.security.datval.dva.admin.role;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RoleDelegate;
import oracle.security.datval.delegate.RuleSetDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RoleView;
import oracle.security.datval.util.HttpUtil;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class RoleDetailPageHandler extends AdminPageHandler
{
  //Setup Log4J logging
  private static final Category s_log = 
    Category.getInstance("oracle.security.datval.dva.admin.role.RoleDetailPageHandler");                                                             

  public static final String DEFAULT_URL = "mac/admin/role/detail";
  public static final String DEFAULT_PAGE = "/admin/role/role_detail.jsp";
  protected PageForward prepareData(PageInfo pageInfo) 
                               throws ServletException, IOException 
  {
    HttpServletRequest req = pageInfo.getServletRequest();
    return super.prepareData(pageInfo);
  }
  protected PageForward handleEvent(PageInfo pageInfo) 
                             throws ServletException, IOException 
  {
    try
    {
      setEvent(pageInfo);
      HttpServletRequest req = pageInfo.getServletRequest();
      setHelpDestination(req, "dva_cs_edit_role");

      //On cancel without a parent handler, return the role page handler
      if((getEvent().equals("cancel")) && (getParentHandler() == null))
      {
        RolePageHandler ph = new RolePageHandler();
        setWorkingHandler(ph);                                            
        return ph.handleEvent(pageInfo);
      }
      PageForward forward = new PageForward(DEFAULT_PAGE, false);
      setFormDestination(DEFAULT_URL);
      addDatabaseCrumb(pageInfo, "mac/admin");
      // Page type follows the raw event, set before the save logic may change the flow.
      setPageType(pageInfo, getEvent());
      RoleDelegate rdel =
        RoleDelegate.getDelegate(getConnection(pageInfo),
        getInteraction(pageInfo));
      RuleSetDelegate rsdel =
        RuleSetDelegate.getDelegate(getConnection(pageInfo),
        getInteraction(pageInfo));
      String pageTitle = null;
      // Stays null unless the save branch runs; the add/edit test below relies on that.
      Long id = null;
      //This is a save, do the work
      if((getEvent().equals("save")) && (getParentHandler() == null))
      {

        // A null result means the request names no existing role, so this save is an add.
        RoleView rv = (RoleView)setMasterObjectFromRequest(pageInfo);
        boolean isAdd = false;
        if(rv == null) //this is an add
        {
          isAdd = true;
          // Id 0 marks a new role; after a failed add it also selects the create form below.
          id = new Long(0);
          rv = new RoleView(id);
          pageTitle = setPageTitle(pageInfo, "CREATE_ROLE");
        }
        //This is an edit
        else
        {
          id = rv.getPrimaryKey();
          String rs = rv.getRole();
          pageTitle = setPageTitle(pageInfo, "EDIT_ROLE", rs);
        }
        // Role names are upper-cased independently of the client locale; a missing "role" parameter throws and
        // surfaces as a ServletException.
        rv.setRole(req.getParameter("role").
          toUpperCase(Locale.ENGLISH));

        // Only the exact value "Y" enables the role; a missing parameter or "y" gives "N".
        String enabled = req.getParameter("enabled");
        if( !StringUtil.getInstance().isEmpty(enabled) 
          && enabled.equals("Y"))
          rv.setEnabled("Y");
        else
          rv.setEnabled("N");
        // A positive id sets both the rule set id and its looked-up name; null, 0 or a negative id
        // clears both.
        Long ruleset_id = HttpUtil.getInstance().getLongParameter(req, "ruleSetId");
        if((ruleset_id != null) && (ruleset_id > 0))
        {
          rv.setRuleName(rsdel.getRuleSetView(ruleset_id).getName());
          rv.setRuleSetId(ruleset_id);
        }
        else
        { rv.setRuleSetId(null); rv.setRuleName(null); }

          boolean success = true;
          try
          {
            // isAdd chooses create versus update on the same delegate.
            if(isAdd)
              rdel.createRoleView(rv);
            else
              rdel.updateRoleView(rv);
            commit(pageInfo);
          } catch(Exception e) {
            // With success false the method falls through and redisplays the form instead of
            // returning to the list.
            ViewUtil.setLastError(req, DataVaultMsg.class, "ERROR_SAVE", e);
            success = false;
            rollback(pageInfo);
          }
          if(success == true)
          {
            RolePageHandler ph = new RolePageHandler();
            setWorkingHandler(ph);                                            
            return ph.handleEvent(pageInfo);
          }
      }
      RoleView rv;
      // && binds before ||, so this reads "add" OR ("save" AND id is 0); a nested save leaves id
      // null and takes the edit branch.
      if((getEvent().equals("add")) || 
        (getEvent().equals("save")) && (id != null) && (id.longValue() == 0))
      {
        setHelpDestination(req, "dva_cs_create_role");
        id = new Long(0);
        rv = new RoleView(id);
        pageTitle = setPageTitle(pageInfo, "CREATE_ROLE");
        rv.setEnabled("Y");
        // Rule set id 0 is the default, meaning no rule set chosen.
        rv.setRuleSetId(new Long(0));
      }
      else //This is an edit request
      {
        // When nested under a handler other than RolePageHandler, the master object is taken from
        // the request to keep that handler's breadcrumbs working.
        if((getParentHandler() != null) && 
           (getParentHandler().getClass().getName().indexOf("RolePageHandler") == -1))
        {
          //do this to work with the breadcrumbs for a 
          //role working on a different object
          setMasterObjectFromRequest(pageInfo);
        }
        else
          setMasterObject(pageInfo);
        rv = (RoleView)getMasterObject();
        id = rv.getPrimaryKey();
        String rs = rv.getRole();
        pageTitle = setPageTitle(pageInfo, "EDIT_ROLE", rs);
      }
      pageInfo.getServletRequest().setAttribute("oracle_datval_core_object", rv);
      addCrumb(pageInfo, "mac/admin/role?event=table", "ROLE");
      // The last crumb uses the create or edit title chosen above.
      addCrumb(pageInfo, DEFAULT_URL, pageTitle, false);

      //Get all rulesets
      ArrayList ruleSetList = (ArrayList)rsdel.getAllRuleSetOrderByName();
      // All rule sets, ordered by name, supply the JSP's rule set choices.
      pageInfo.getServletRequest().setAttribute("oracle_datval_core_list0", ruleSetList);

      //Set the default
      rv.setCustomObject("CheckedEnabled", Boolean.FALSE);
      rv.setCustomObject("CheckedDisabled", Boolean.FALSE);
      if((rv.getEnabled() != null) && rv.getEnabled().equals("Y"))
        rv.setCustomObject("CheckedEnabled", Boolean.TRUE);
      else
        rv.setCustomObject("CheckedDisabled", Boolean.TRUE);
      return forward;        
    }
    catch(Exception e)
    {
      System.err.println("ROLE DETAIL ERROR:"+e);
      throw new ServletException(e.toString());
    }
    finally
    {
      // Closes the connection on every exit, including after delegating to RolePageHandler.
      closeConnection(pageInfo);
    }

  }
}
