/*
 * Shows the secure application role list and routes role events to the detail and delete handlers.
 * handleEvent reads the event, sets help, breadcrumbs and title. For a first visit, "table",
 * "save" or "cancel" it reads all roles ordered by name and builds a sortable table of role, rule
 * name and enabled. It publishes the table on the request and caches it as "masterTable" for later
 * "goto" and "sort" events. "edit"/"add" and "delete" are delegated to child handlers, and the
 * connection is closed in finally.
 */
package oracle.security.datval.dva.admin.role;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RoleDelegate;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.RoleViewDataSource;
import oracle.security.datval.dva.datasource.RoleViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class RolePageHandler extends AdminPageHandler
{
  //Setup Log4J logging
  private static final Category s_log = 
    Category.getInstance("oracle.security.datval.dva.admin.role.RolePageHandler");

  /**
   * Form target and breadcrumb link for the role list.
   */
  public static final String DEFAULT_URL = "mac/admin/role";
  public static final String DEFAULT_PAGE = "/admin/role/role.jsp";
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
      HttpServletRequest req = pageInfo.getServletRequest();
      setHelpDestination(req, "dva_cs_secure_application_roles");
      PageForward forward = new PageForward(DEFAULT_PAGE, false);
      // Must precede every getEvent() call; a null event is handled as a list request.
      setEvent(pageInfo);
      setFormDestination(DEFAULT_URL);
      addDatabaseCrumb(pageInfo, "mac/admin");
      String sK = "oracle_datval_core_table0";
      String pageTitle = setPageTitle(pageInfo, "SECURE_APP_ROLES");
      addCrumb(pageInfo, DEFAULT_URL, "SECURE_APP_ROLES");

      // Child handlers return here with "save" or "cancel", which reloads the roles from the
      // database.
      if((getEvent() == null) || (getEvent().equals("table")) || 
        (getEvent().equals("save")) || (getEvent().equals("cancel")))
      {
        RoleDelegate rdel =
          RoleDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
        ArrayList list = (ArrayList)rdel.getAllRoleOrderByName();

        /*
         * Set up the Horizontal Table
         * List of columns that will be selected for the sort
         */
        ArrayList columns = new ArrayList();
        // Column 0 is ROLE, so setSortedColumn(0) sorts by role name.
        columns.add(new ViewColumn("ROLE", true));
        columns.add(new ViewColumn("RULE_NAME", true));
        columns.add(new ViewColumn("ENABLED", true));
        RoleViewDataSource rvds = new RoleViewDataSource(list, columns);
        rvds.setLocale(getClientLocale(pageInfo));
        rvds.setImagePath(req.getContextPath());
        //Create the Horizontal Table
        RoleViewUIDataSource ds = new RoleViewUIDataSource(rvds);
        // The JSP reads the table from this key; "goto" and "sort" republish under it.
        pageInfo.getServletRequest().setAttribute(sK, ds);        
        //Sort by column 0.
        rvds.setSortedColumn(0);
        // Cached so paging and sorting reuse this data source without re-reading roles.
        addCachedObject(pageInfo, "masterTable", ds);     

        setPageType(pageInfo, getEvent());
        return forward;
      }
      else if(getEvent().equals("edit") ||
        (getEvent().equals("add")))
      {
        // Both "edit" and "add" go to the detail handler, which tells them apart by event.
        RoleDetailPageHandler ph = new RoleDetailPageHandler();
        setWorkingHandler(ph);                                            
        return ph.handleEvent(pageInfo);
      }
      else if(getEvent().equals("delete"))
      {
        // The delete handler shows a confirmation page before anything is deleted.
        RoleDeletePageHandler ph = new RoleDeletePageHandler();
        setWorkingHandler(ph);                                            
        return ph.handleEvent(pageInfo);
      }
      else if(getEvent().equals("goto"))
      {
        RoleViewUIDataSource ds = 
          (RoleViewUIDataSource)getCachedObject(pageInfo, "masterTable");
        // With no cached table the page renders without the table attribute.
        if(ds != null)
        {
          handleGotoRequest(pageInfo, ds);
          pageInfo.getServletRequest().setAttribute(sK, ds);        
        }
        return forward;
      }
      else if(getEvent().equals("sort"))
      {
        RoleViewUIDataSource ds = 
          (RoleViewUIDataSource)getCachedObject(pageInfo, "masterTable");
        if(ds != null)
        {
          handleSortRequest(pageInfo, ds);
          pageInfo.getServletRequest().setAttribute(sK, ds);        
        }
      }
      // Reached after "sort" and for any unmatched event.
      return forward;        
    }
    catch(Exception e)
    {
      System.err.println("ROLE ERROR:"+e);
      throw new ServletException(e.toString());
    }
    finally
    {
      // Closes the connection after every path, including child delegation.
      closeConnection(pageInfo);
    }

  }
}
