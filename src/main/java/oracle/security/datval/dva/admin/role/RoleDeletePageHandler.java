/*
 * Confirms and performs deletion of a secure application role. A "cancel" with no parent handler
 * goes back to the role list. On "save" the role named by the request's object id is deleted and
 * committed, and control passes to RolePageHandler. A failed delete records an ERROR_DELETE
 * message, rolls back, and falls through to show the confirmation page again. Any other event just
 * shows the confirmation page for the current master object.
 */
package oracle.security.datval.dva.admin.role;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RoleDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RoleView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class RoleDeletePageHandler extends AdminPageHandler
{
  //Setup Log4J logging
  private static final Category s_log = 
    Category.getInstance("oracle.security.datval.dva.admin.role.RoleDeletePageHandler");                       

  public static final String DEFAULT_URL = "mac/admin/role/delete";
  /**
   * Confirmation view shown both on the first "delete" request and after a failed deletion.
   */
  public static final String DEFAULT_PAGE = "/delete.jsp";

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
      //Setup the event
      setEvent(pageInfo);
      HttpServletRequest req = pageInfo.getServletRequest();
      setHelpDestination(req, "dva_cs_confirmation");
      //On cancel without a parent handler, return the role page handler
      if((getEvent().equals("cancel")) && (getParentHandler() == null))
      {
        RolePageHandler ph = new RolePageHandler();
        setWorkingHandler(ph);                                            
        return ph.handleEvent(pageInfo);
      }

      //Handle the deletion before showing the index page
      RoleView rv = null;
      String pageTitle = null;
      // Only "save" deletes; other events go straight to the confirmation page.
      if(getEvent().equals("save"))
      {
        boolean success = true;
        RoleDelegate rdel = RoleDelegate.getDelegate(getConnection(pageInfo),
        getInteraction(pageInfo));
        try
        {
          // The role is fetched by the id parameter, and that fetched view is what gets deleted.
          rv = rdel.getRoleView(ViewUtil.getObjectIdParameter(req));
          Object object = setMasterObjectFromRequest(pageInfo);
          rdel.deleteRoleView(rv);
          // Commit follows only a successful delete; an exception from the fetch, the delete or
          // the commit lands in the catch.
          commit(pageInfo);
        } catch(Exception e) {
          // The error is kept on the request so the redisplayed confirmation page can show it, and
          // rollback undoes any partial work.
          ViewUtil.setLastError(req, DataVaultMsg.class, "ERROR_DELETE", e);
          success = false;
          rollback(pageInfo);
        }
        if(success == true)
        {
          // The list handler sees event "save" and treats it like "table", reloading roles without
          // the deleted one.
          RolePageHandler ph = new RolePageHandler();
          setWorkingHandler(ph);                                            
          return ph.handleEvent(pageInfo);
        }
      }
      PageForward forward = new PageForward(DEFAULT_PAGE, false);
      setFormDestination(DEFAULT_URL);
      // The master object supplies the role whose name fills the delete instructions.
      setMasterObject(pageInfo);
      rv = (RoleView)getMasterObject();
      Long id = rv.getPrimaryKey();
      setDeleteInstructions(pageInfo, "ROLE", rv.getRole());
      // The JSP reads the role to confirm from this attribute.
      pageInfo.getServletRequest().setAttribute("oracle_datval_core_object", rv);
      return forward;        
    }
    catch(Exception e)
    {
      System.err.println("ROLE DELETE ERROR:"+e);
      throw new ServletException(e.toString());
    }
    finally
    {
      // Closes the connection whether the page is shown, the list is shown, or an exception is
      // rethrown.
      closeConnection(pageInfo);
    }
  }
}
