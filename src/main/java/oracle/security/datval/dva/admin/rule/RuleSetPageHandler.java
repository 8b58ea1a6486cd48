/*
 * Serves the rule set list page and dispatches rule set actions to other handlers. A null, table,
 * save or cancel event loads all rule sets by name and adds each one's rule count. It then wraps
 * them in a sortable table, puts the table on the request for ruleset.jsp, and caches it as
 * "masterTable". Edit and add go to RuleSetDetailPageHandler and delete goes to
 * RuleSetDeletePageHandler, each set as the working handler. Goto and sort reuse the cached table,
 * so they depend on an earlier table request in the same session.
 */
package oracle.security.datval.dva.admin.rule;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RuleSetDelegate;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.RuleSetViewDataSource;
import oracle.security.datval.dva.datasource.RuleSetViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.security.datval.model.RuleSetView;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * RuleSet page handler
 */

public class RuleSetPageHandler extends AdminPageHandler
{
  private final static Category s_log = Category.getInstance("oracle.security.datval.dva.admin.rule.RuleSetPageHandler");

  public static final String DEFAULT_URL = "mac/admin/ruleset";

  public static final String DEFAULT_PAGE = "/admin/rule/ruleset.jsp";

  protected PageForward prepareData(PageInfo pageInfo) throws ServletException, IOException
  {
    pageInfo.getServletRequest();
    return super.prepareData(pageInfo);
  }

  protected PageForward handleEvent(PageInfo pageInfo) throws ServletException, IOException
  {
    try
    {
      HttpServletRequest request = pageInfo.getServletRequest();

      setHelpDestination(request, "dva_cs_rule_sets");

      PageForward pageForward = new PageForward(DEFAULT_PAGE, false);

      setEvent(pageInfo);
      setFormDestination(DEFAULT_URL);

      addDatabaseCrumb(pageInfo, "mac/admin");
      String tableRoot = "oracle_datval_core_table";
      this.setPageTitle(pageInfo, "RULE_SETS");

      addCrumb(pageInfo, DEFAULT_URL, "RULE_SETS");

      // Setup rule set table
      if (this.getEvent() == null || this.getEvent().equals("table") || this.getEvent().equals("save") || this.getEvent().equals("cancel"))
      {
        RuleSetDelegate delegate = RuleSetDelegate.getDelegate(getConnection(pageInfo), this.getInteraction(pageInfo));

        ArrayList<RuleSetView> data = (ArrayList<RuleSetView>) delegate.getAllRuleSetOrderByName();

        for (RuleSetView ruleSetView : data)
        {
          // One count query runs per rule set. The result map's "RC" value is cast to String and
          // stored as the OBJCOUNT custom object for display.
          String query = "SELECT COUNT(*) \"RC\" FROM DVSYS.DV$RULE_SET_RULE WHERE RULE_SET_ID#=" + ruleSetView.getId();
          String count = (String) this.getRowHash(pageInfo, query).get("RC");

          // A missing count is shown as "0".
          if (count == null)
          {
            ruleSetView.setCustomObject("OBJCOUNT", "0");
          }
          else
          {
            ruleSetView.setCustomObject("OBJCOUNT", count);
          }
        }

        ArrayList<ViewColumn> columns = new ArrayList<ViewColumn>();
        columns.add(new ViewColumn("NAME", true));
        columns.add(new ViewColumn("EVAL_OPTIONS_MEANING", true));
        columns.add(new ViewColumn("FAIL_OPTIONS_MEANING", true));
        columns.add(new ViewColumn("AUDIT_OPTIONS", true));
        columns.add(new ViewColumn("CREATED_BY", true));
        columns.add(new ViewColumn("ENABLED", true));

        RuleSetViewDataSource dataSource = new RuleSetViewDataSource(data, columns);
        dataSource.setLocale(this.getClientLocale(pageInfo));
        dataSource.setImagePath(request.getContextPath());

        RuleSetViewUIDataSource masterTableSource = new RuleSetViewUIDataSource(dataSource);

        // The attribute name is built from tableRoot plus "0", so the JSP reads it as
        // oracle_datval_core_table0.
        pageInfo.getServletRequest().setAttribute(tableRoot + "0", masterTableSource);

        // Set the default sort for this data
        dataSource.setSortedColumn(0);

        // Add this table to the cache
        addCachedObject(pageInfo, "masterTable", masterTableSource);

        setPageType(pageInfo, this.getEvent());

        return pageForward;
      }

      // Handle action to edit an existing rule set or to create a new one
      else if (this.getEvent().equals("edit") || this.getEvent().equals("add"))
      {
        RuleSetDetailPageHandler handler = new RuleSetDetailPageHandler();
        setWorkingHandler(handler);
        return handler.handleEvent(pageInfo);
      }
      // Handle action to delete a rule set
      else if (this.getEvent().equals("delete"))
      {
        RuleSetDeletePageHandler handler = new RuleSetDeletePageHandler();
        setWorkingHandler(handler);
        return handler.handleEvent(pageInfo);
      }
      // Navigate table data by specified page
      else if (this.getEvent().equals("goto"))
      {
        // If nothing is cached under "masterTable", the page is returned without a table
        // attribute.
        RuleSetViewUIDataSource masterTableSource = (RuleSetViewUIDataSource) this.getCachedObject(pageInfo, "masterTable");

        if (masterTableSource != null)
        {
          handleGotoRequest(pageInfo, masterTableSource);
          pageInfo.getServletRequest().setAttribute(tableRoot + "0", masterTableSource);
        }

        return pageForward;

      }
      // Handle sort by user
      else if (this.getEvent().equals("sort"))
      {
        RuleSetViewUIDataSource masterTableSource = (RuleSetViewUIDataSource) getCachedObject(pageInfo, "masterTable");

        if (masterTableSource != null)
        {
          handleSortRequest(pageInfo, masterTableSource);
          pageInfo.getServletRequest().setAttribute(tableRoot + "0", masterTableSource);
        }

        return pageForward;
      }

      // Any other event value reaches this line and returns the list page without loading table
      // data.
      return pageForward;

    }
    catch (Exception e)
    {
      System.err.println("RuleSet ERROR:" + e);
      e.printStackTrace();
      throw new ServletException(e.toString());
    }
    finally
    {
      closeConnection(pageInfo);
    }
  }
}
