/*
 * Shows the realm list page and routes realm events to the detail and delete handlers. handleEvent
 * reads the request event and sets help, breadcrumbs and title. For a first visit, "table", "save"
 * or "cancel" it reads every realm, attaches object and authorization counts to each, and builds a
 * sortable table. It publishes that table on the request and caches it as "masterTable" so later
 * "goto" and "sort" events page or re-sort it without a new query. "edit"/"add" and "delete" are
 * passed to child handlers, and the database connection is closed in finally on every path.
 */
package oracle.security.datval.dva.admin.realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RealmDelegate;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.RealmViewDataSource;
import oracle.security.datval.dva.datasource.RealmViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.security.datval.model.RealmView;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class RealmPageHandler extends AdminPageHandler
{
  //Setup Log4J logging
  private static final Category s_log = 
    Category.getInstance("oracle.security.datval.dva.admin.realm.RealmPageHandler");                                                                    

  /**
   * Target for the page's form and for the realm breadcrumb.
   */
  public static final String DEFAULT_URL = "mac/admin/realm";
  public static final String DEFAULT_PAGE = "/admin/realm/realm.jsp";

  /**
   * Adds nothing of its own; preparation is left to AdminPageHandler.
   */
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
      setHelpDestination(req, "dva_cs_realms");
      PageForward forward = new PageForward(DEFAULT_PAGE, false);
      // Must run before any getEvent() call below; the event can be null, which the first branch
      // treats as a plain list request.
      setEvent(pageInfo);
      setFormDestination(DEFAULT_URL);
      addDatabaseCrumb(pageInfo, "mac/admin");
      String sK = "oracle_datval_core_table0";
      String pageTitle = setPageTitle(pageInfo, "REALMS");
      addCrumb(pageInfo, DEFAULT_URL, "REALMS");

      // A "save" or "cancel" coming back from a child handler rebuilds the list from the database,
      // so the table reflects the change.
      if((getEvent() == null) || (getEvent().equals("table")) || 
        (getEvent().equals("save")) || (getEvent().equals("cancel")))
      {
        RealmDelegate rdel =
          RealmDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
        // Realms arrive already ordered by name.
        ArrayList list = (ArrayList)rdel.getAllRealmOrderByName();
        //get the object and authorization count
        Iterator iter = list.iterator();
        while(iter.hasNext())
        {
          RealmView rv = (RealmView)iter.next();
          //Realm objects
          String count = (String)getRowHash(pageInfo,
            "SELECT COUNT(*) \"RC\" FROM DVSYS.DV$REALM_OBJECT WHERE REALM_ID#="+rv.getId()).get("RC");
          if(count == null)
            rv.setCustomObject("OBJCOUNT", "0");
          else
            rv.setCustomObject("OBJCOUNT", count);
          //Realm authorizations
          count = (String)getRowHash(pageInfo,
            "SELECT COUNT(*) \"RC\" FROM DVSYS.DV$REALM_AUTH WHERE REALM_ID#="+rv.getId()).get("RC");
          if(count == null)
            rv.setCustomObject("AUTHCOUNT", "0");
          else
            rv.setCustomObject("AUTHCOUNT", count);
        }

        /*
         * Set up the Horizontal Table
         * List of columns that will be selected for the sort
         */
        ArrayList columns = new ArrayList();
        // The order here fixes column indexes, so index 0 is NAME and setSortedColumn(0) sorts by
        // realm name.
        columns.add(new ViewColumn("NAME", true));
        columns.add(new ViewColumn("AUDIT_OPTIONS", true));
        columns.add(new ViewColumn("VERSION", true));
        columns.add(new ViewColumn("CREATED_BY", true));
        columns.add(new ViewColumn("UPDATED_BY", true));
        columns.add(new ViewColumn("ENABLED", true));
        RealmViewDataSource rvds = new RealmViewDataSource(list, columns);
        rvds.setLocale(getClientLocale(pageInfo));
        rvds.setImagePath(req.getContextPath());
        //Create the Horizontal Table
        RealmViewUIDataSource ds = new RealmViewUIDataSource(rvds);
        // The JSP reads the table from this attribute key; "goto" and "sort" republish under the
        // same key.
        pageInfo.getServletRequest().setAttribute(sK, ds);        
        //Sort by column 0.
        rvds.setSortedColumn(0);
        // Cached so "goto" and "sort" requests reuse this data source instead of querying again.
        addCachedObject(pageInfo, "masterTable", ds);     

        setPageType(pageInfo, getEvent());
        return forward;
      }
      else if(getEvent().equals("edit") ||
        (getEvent().equals("add")))
      {
        // The child is registered through setWorkingHandler before it handles this same request.
        RealmDetailPageHandler ph = new RealmDetailPageHandler();
        setWorkingHandler(ph);                                            
        return ph.handleEvent(pageInfo);
      }
      else if(getEvent().equals("delete"))
      {
        RealmDeletePageHandler ph = new RealmDeletePageHandler();
        setWorkingHandler(ph);                                            
        return ph.handleEvent(pageInfo);
      }
      else if(getEvent().equals("goto"))
      {
        RealmViewUIDataSource ds = 
          (RealmViewUIDataSource)getCachedObject(pageInfo, "masterTable");
        // With no cached table the page is shown without the table attribute.
        if(ds != null)
        {
          handleGotoRequest(pageInfo, ds);
          pageInfo.getServletRequest().setAttribute(sK, ds);        
        }
        return forward;
      }
      else if(getEvent().equals("sort"))
      {
        RealmViewUIDataSource ds = 
          (RealmViewUIDataSource)getCachedObject(pageInfo, "masterTable");
        if(ds != null)
        {
          handleSortRequest(pageInfo, ds);
          pageInfo.getServletRequest().setAttribute(sK, ds);        
        }
      }
      // Reached after "sort" and for any event none of the branches above matches.
      return forward;        
    }
    catch(Exception e)
    {
      System.err.println("REALM ERROR:"+e);
      throw new ServletException(e.toString());
    }
    finally
    {
      // Runs after child handlers return too, so the connection is closed once per request here.
      closeConnection(pageInfo);
    }

  }
}
