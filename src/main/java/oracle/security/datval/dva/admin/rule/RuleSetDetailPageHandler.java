/*
 * Shows and edits one rule set and its member rules, and hands some events to other handlers.
 * handleEvent first passes rule edit, add and add_existing events, and a top-level cancel, to the
 * rule or rule set list handlers. It then applies a delete or save through RuleSetDelegate,
 * committing on success and rolling back on failure. After that it builds what ruleset_detail.jsp
 * reads from request attributes: the rule set with radio-state flags, two code lists, and a rule
 * table cached as "childTable" so later sort and goto events reuse it. A successful save passes
 * control to RuleSetPageHandler.
 */
package oracle.security.datval.dva.admin.rule;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.BaseDelegate;
import oracle.security.datval.delegate.RuleSetDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.RuleSetRuleViewDataSource;
import oracle.security.datval.dva.datasource.RuleSetRuleViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.security.datval.model.RuleSetRuleView;
import oracle.security.datval.model.RuleSetView;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * RuleSet detail page
 */

public class RuleSetDetailPageHandler extends AdminPageHandler
{
  private final static Category s_log = Category.getInstance("oracle.security.datval.dva.admin.rule.RuleSetDetailPageHandler");

  public static final String DEFAULT_URL = "mac/admin/ruleset/detail";

  public static final String DEFAULT_PAGE = "/admin/rule/ruleset_detail.jsp";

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

      setHelpDestination(request, "dva_cs_edit_rule_set");

      setEvent(pageInfo);

      // Child routing applies only when isChildNavigationCandidate says so. Otherwise an "add"
      // event falls through and opens the create-rule-set form further down.
      if (isChildNavigationCandidate(pageInfo))
      {
        // Handle action to edit an existing rule or to create a new rule
        if (this.getEvent().equals("edit") || this.getEvent().equals("add"))
        {
          RulePageHandler handler = new RulePageHandler();
          setWorkingHandler(handler);
          return handler.handleEvent(pageInfo);
        }
        else if (this.getEvent().equals("add_existing"))
        {
          RuleAddPageHandler handler = new RuleAddPageHandler();
          setWorkingHandler(handler);
          return handler.handleEvent(pageInfo);
        }
      }

      // Handle cancel action
      if (this.getEvent().equals("cancel") && this.getParentHandler() == null)
      {
        RuleSetPageHandler handler = new RuleSetPageHandler();
        setWorkingHandler(handler);
        return handler.handleEvent(pageInfo);
      }

      String pageTitle = null;
      Long ruleSetId = null;
      RuleSetDelegate delegate = RuleSetDelegate.getDelegate(getConnection(pageInfo), this.getInteraction(pageInfo));
      BaseDelegate baseDelegate = BaseDelegate.getDelegate(getConnection(pageInfo), this.getInteraction(pageInfo));

      // The rule to remove is resolved by setChildObject from the request. It is cast to
      // RuleSetRuleView, so another object type fails with a ClassCastException that the outer
      // catch turns into a ServletException.
      if (this.getEvent().equals("delete"))
      {
        try
        {
          RuleSetRuleView ruleSetRuleView = (RuleSetRuleView) setChildObject(pageInfo);
          delegate.deleteRuleSetRuleView(ruleSetRuleView);
          commit(pageInfo);
        }
        catch (Exception e)
        {
          ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_DELETE", e);
          // The failed delete is rolled back first, then synchronizeAllRules runs and is committed
          // on its own. The error stays on the request and the detail page is redisplayed.
          rollback(pageInfo);
          delegate.synchronizeAllRules();
          commit(pageInfo);
        }
      }

      // Save is handled only at top level. A nested handler treats "save" as a plain redisplay.
      if (this.getEvent().equals("save") && this.getParentHandler() == null)
      {
        // Store the changes to the existing rule set or create a new one
        RuleSetView ruleSetView = (RuleSetView) setMasterObjectFromRequest(pageInfo);

        // A null master object from the request means no existing rule set was identified, so a
        // new one is built with id 0.
        boolean bNew = ruleSetView == null;

        // Create a new rule set
        if (bNew)
        {
          ruleSetId = new Long(0);
          ruleSetView = new RuleSetView(ruleSetId);
          pageTitle = this.setPageTitle(pageInfo, "CREATE_RULE_SET");
        }
        else
        {
          // Or update an existing rule set
          ruleSetId = ruleSetView.getPrimaryKey();
          pageTitle = this.setPageTitle(pageInfo, "EDIT_RULE_SET", ruleSetView.getName());
        }

        ruleSetView.setName(request.getParameter("rulename"));

        ruleSetView.setDescription(request.getParameter("description"));

        String auditOptions0 = request.getParameter("auditOptions0");

        // The audit parameters are checked in order 0, 1, 3, and each non-empty one overwrites the
        // last. If both auditOptions1 and auditOptions3 are sent, the stored value is 3. If none
        // is sent, the value loaded with the view is kept.
        if (!StringUtil.getInstance().isEmpty(auditOptions0))
        {
          ruleSetView.setAuditOptions(new Long(0));
        }

        String auditOptions1 = request.getParameter("auditOptions1");

        if (!StringUtil.getInstance().isEmpty(auditOptions1))
        {
          ruleSetView.setAuditOptions(new Long(1));
        }

        String auditOptions3 = request.getParameter("auditOptions3");

        if (!StringUtil.getInstance().isEmpty(auditOptions3))
        {
          ruleSetView.setAuditOptions(new Long(3));
        }

        String enabled = request.getParameter("enabled");

        // Only the exact string "Y" enables the set. A missing or other value stores "N".
        if (!StringUtil.getInstance().isEmpty(enabled) && enabled.equals("Y"))
        {
          ruleSetView.setEnabled("Y");
        }
        else
        {
          ruleSetView.setEnabled("N");
        }

        String evalOptions = request.getParameter("evalOptions");

        // A missing or non-numeric evalOptions or failOptions makes new Long throw
        // NumberFormatException. The outer catch rethrows it as a ServletException, so nothing is
        // saved.
        ruleSetView.setEvalOptions(new Long(evalOptions));

        String failOptions = request.getParameter("failOptions");
        ruleSetView.setFailOptions(new Long(failOptions));

        String failCode = request.getParameter("failCode");

        // Empty fail code, fail message and handler parameters leave the view's existing values in
        // place rather than clearing them.
        if (!StringUtil.getInstance().isEmpty(failCode))
        {
          ruleSetView.setFailCode(failCode);
        }

        String failMessage = request.getParameter("failMessage");

        if (!StringUtil.getInstance().isEmpty(failMessage))
        {
          ruleSetView.setFailMessage(failMessage);
        }

        String handlerParam = request.getParameter("handler");

        if (!StringUtil.getInstance().isEmpty(handlerParam))
        {
          ruleSetView.setHandler(handlerParam);
        }

        // Handler options follow the same rule as the audit options. The last non-empty parameter
        // among 0, 1, 3 wins.
        String handlerOptions0 = request.getParameter("handlerOptions0");

        if (!StringUtil.getInstance().isEmpty(handlerOptions0))
        {
          ruleSetView.setHandlerOptions(new Long(0));
        }

        String handlerOptions1 = request.getParameter("handlerOptions1");

        if (!StringUtil.getInstance().isEmpty(handlerOptions1))
        {
          ruleSetView.setHandlerOptions(new Long(1));
        }

        String handlerOptions3 = request.getParameter("handlerOptions3");

        if (!StringUtil.getInstance().isEmpty(handlerOptions3))
        {
          ruleSetView.setHandlerOptions(new Long(3));
        }

        boolean success = true;
        try
        {
          if (bNew)
          {
            // Whether to create or update is decided by the null check above, not by the id value.
            delegate.createRuleSetView(ruleSetView);
          }
          else
          {
            delegate.updateRuleSetView(ruleSetView);
          }

          commit(pageInfo);
        }
        catch (Exception e)
        {
          ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_SAVE", e);
          success = false;
          rollback(pageInfo);
          // As with delete, the failed save is rolled back before the resync and its commit.
          // success stays false, so the detail page is shown again with the error.
          delegate.synchronizeAllRules();
          commit(pageInfo);
        }

        if (success)
        {
          // After a successful save, RuleSetPageHandler receives the same "save" event, which it
          // treats as showing the rule set table.
          RuleSetPageHandler handler = new RuleSetPageHandler();
          setWorkingHandler(handler);
          return handler.handleEvent(pageInfo);
        }
      }

      PageForward pageForward = new PageForward(DEFAULT_PAGE, false);
      this.setFormDestination(DEFAULT_URL);

      addDatabaseCrumb(pageInfo, "mac/admin");

      this.setPageType(pageInfo, this.getEvent());

      RuleSetView ruleSetView = null;

      if (this.getEvent().equals("add") || (this.getEvent().equals("save") && ruleSetId != null && ruleSetId.longValue() == 0))
      {
        setHelpDestination(request, "dva_cs_create_rule_set");

        // Create new rule set
        ruleSetId = new Long(0);
        ruleSetView = new RuleSetView(ruleSetId);
        pageTitle = this.setPageTitle(pageInfo, "CREATE_RULE_SET");

        // Intialize default column values
        ruleSetView.setEnabled("Y");
        ruleSetView.setEvalOptions(new Long(1));
        ruleSetView.setAuditOptions(new Long(1));
        ruleSetView.setFailOptions(new Long(1));
        ruleSetView.setHandlerOptions(new Long(0));
      }
      else
      {
        // Edit existing rule set
        if (this.getParentHandler() != null && this.getParentHandler().getClass().getName().indexOf("RuleSetPageHandler") != -1)
        {
          setMasterObject(pageInfo);
        }
        else
        {
          setMasterObjectFromRequest(pageInfo);
        }

        ruleSetView = (RuleSetView) this.getMasterObject();
        ruleSetId = ruleSetView.getPrimaryKey();
        pageTitle = this.setPageTitle(pageInfo, "EDIT_RULE_SET", ruleSetView.getName());
      }

      // Initialize custom objects for the audit options
      ruleSetView.setCustomObject("CheckedAud0", Boolean.FALSE);
      ruleSetView.setCustomObject("CheckedAud1", Boolean.FALSE);
      ruleSetView.setCustomObject("CheckedAud3", Boolean.FALSE);

      if (ruleSetView.getAuditOptions() != null)
      {
        long audOption = ruleSetView.getAuditOptions().longValue();

        if (audOption == 0)
        {
          ruleSetView.setCustomObject("CheckedAud0", Boolean.TRUE);
        }
        else if (audOption == 1)
        {
          ruleSetView.setCustomObject("CheckedAud1", Boolean.TRUE);
        }
        else if (audOption == 3)
        {
          ruleSetView.setCustomObject("CheckedAud3", Boolean.TRUE);
        }
      }

      ruleSetView.setCustomObject("CheckedEnabled", Boolean.FALSE);
      ruleSetView.setCustomObject("CheckedDisabled", Boolean.FALSE);

      // Exactly one of the two enabled flags ends up TRUE. A null or non-"Y" value selects
      // Disabled.
      if (ruleSetView.getEnabled() != null && ruleSetView.getEnabled().equals("Y"))
      {
        ruleSetView.setCustomObject("CheckedEnabled", Boolean.TRUE);
      }
      else
      {
        ruleSetView.setCustomObject("CheckedDisabled", Boolean.TRUE);
      }

      ruleSetView.setCustomObject("CheckedHandler0", Boolean.FALSE);
      ruleSetView.setCustomObject("CheckedHandler1", Boolean.FALSE);
      ruleSetView.setCustomObject("CheckedHandler3", Boolean.FALSE);

      if (ruleSetView.getHandlerOptions() != null)
      {
        long handlerOption = ruleSetView.getHandlerOptions().longValue();

        if (handlerOption == 0)
        {
          ruleSetView.setCustomObject("CheckedHandler0", Boolean.TRUE);
        }
        else if (handlerOption == 1)
        {
          ruleSetView.setCustomObject("CheckedHandler1", Boolean.TRUE);
        }
        else if (handlerOption == 3)
        {
          ruleSetView.setCustomObject("CheckedHandler3", Boolean.TRUE);
        }
      }

      pageInfo.getServletRequest().setAttribute("oracle_datval_core_object", ruleSetView);

      addCrumb(pageInfo, "mac/admin/ruleset?event=table", "RULE_SET");

      addCrumb(pageInfo, DEFAULT_URL, pageTitle, false);

      // The evaluation codes go to list0 and the fail codes to list2. Each setListSelectionIndex
      // call matches the list's "code" field against the named property of the view, passing "1"
      // as its final argument.
      ArrayList valueList = (ArrayList) baseDelegate.getCodesRuleSetEval();
      pageInfo.getServletRequest().setAttribute("oracle_datval_core_list0", valueList);

      ViewUtil.setListSelectionIndex(ruleSetView, valueList, "evalOptions", "code", String.valueOf(1));

      valueList = (ArrayList) baseDelegate.getCodesRuleSetFail();
      pageInfo.getServletRequest().setAttribute("oracle_datval_core_list2", valueList);

      ViewUtil.setListSelectionIndex(ruleSetView, valueList, "failOptions", "code", String.valueOf(1));

      // Sort and goto reuse the table cached under "childTable" by an earlier request. If that
      // cache entry is missing, no table attribute is set for this request.
      if (this.getEvent().equals("sort") && ViewUtil.getSourceParam(pageInfo.getServletRequest()).equals("childTable"))
      {
        RuleSetRuleViewUIDataSource ruleTableSource = (RuleSetRuleViewUIDataSource) getCachedObject(pageInfo, "childTable");

        if (ruleTableSource != null)
        {
          handleSortRequest(pageInfo, ruleTableSource);
          pageInfo.getServletRequest().setAttribute("oracle_datval_core_table0", ruleTableSource);
        }
      }
      else if (this.getEvent().equals("goto") && ViewUtil.getSourceParam(pageInfo.getServletRequest()).equals("childTable"))
      {
        RuleSetRuleViewUIDataSource ruleTableSource = (RuleSetRuleViewUIDataSource) getCachedObject(pageInfo, "childTable");

        if (ruleTableSource != null)
        {
          handleGotoRequest(pageInfo, ruleTableSource);
          pageInfo.getServletRequest().setAttribute("oracle_datval_core_table0", ruleTableSource);
        }
      }
      else
      {
        // Every other event reloads the member rules from the database. For a new set, ruleSetId
        // is 0. The table is sorted by rule name (column 0) and cached for later sort and goto
        // events.
        ArrayList<RuleSetRuleView> data = (ArrayList<RuleSetRuleView>) delegate.getAllRuleSetRulesOrderByName(ruleSetId);
        ArrayList<ViewColumn> columns = new ArrayList<ViewColumn>();
        columns.add(new ViewColumn("RULE_NAME", true));
        columns.add(new ViewColumn("RULE_EXPR", true));
        RuleSetRuleViewDataSource dataSource = new RuleSetRuleViewDataSource(data, columns);
        dataSource.setLocale(this.getClientLocale(pageInfo));
        dataSource.setSortedColumn(0);
        RuleSetRuleViewUIDataSource ruleTableSource = new RuleSetRuleViewUIDataSource(dataSource);
        pageInfo.getServletRequest().setAttribute("oracle_datval_core_table0", ruleTableSource);
        addCachedObject(pageInfo, "childTable", ruleTableSource);
      }

      return pageForward;

    }
    catch (Exception e)
    {
      System.err.println("RuleSet DETAIL ERROR:" + e);
      e.printStackTrace();
      // Any failure, including one thrown by a delegated handler, is rethrown as a
      // ServletException carrying only the exception's string form.
      throw new ServletException(e.toString());
    }
    finally
    {
      // The connection is closed on every exit, including after a delegated handler has already
      // returned its forward.
      closeConnection(pageInfo);
    }
  }
}
