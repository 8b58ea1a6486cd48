/*
 * Creates and edits a single command rule. On a top-level "save", setMasterObjectFromRequest
 * yields the existing rule, or null for a new one, which is then built with key 0. The form fields
 * are copied onto the rule and saved. A new rule is simply created; an existing one is deleted by
 * its old key and created again. A commit ends a good save, and a failure rolls back and records
 * ERROR_SAVE. A successful save, or a top-level cancel, returns to the CommandPageHandler list.
 * Every other path rebuilds the detail form at /admin/command/command_detail.jsp. That form gets
 * either a fresh rule with defaults or the master object, the crumbs, three option lists and the
 * enabled/disabled radio flags.
 */
package oracle.security.datval.dva.admin.command;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.BaseDelegate;
import oracle.security.datval.delegate.CommandRuleDelegate;
import oracle.security.datval.delegate.RealmDelegate;
import oracle.security.datval.delegate.RuleSetDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.CommandRuleView;
import oracle.security.datval.util.HttpUtil;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class CommandDetailPageHandler
    extends AdminPageHandler
{
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.command.CommandDetailPageHandler");

    public static final String DEFAULT_URL = "mac/admin/command/detail";

    /** This handler's default forward page.
     */
    public static final String DEFAULT_PAGE = "/admin/command/command_detail.jsp";

    public CommandDetailPageHandler()
    {
        super();
    }
    
    @Override
    protected PageForward prepareData(
        PageInfo pageInfo
        )
        throws ServletException, 
               IOException
    {
        HttpServletRequest request = pageInfo.getServletRequest(); 
        return super.prepareData(pageInfo);
    }

    @Override
    protected PageForward handleEvent(
        PageInfo pageInfo
        )
        throws ServletException, 
               IOException
    {
        try
        {
            // Stores the event first so the cancel, save and add tests below all see the current
            // request's event.
            setEvent(pageInfo);

            HttpServletRequest request = pageInfo.getServletRequest();
            setHelpDestination(request, "dva_cs_edit_command_rule");

            if (getEvent().equals("cancel")
                && getParentHandler() == null)
            {
                /* if CANCEL was selected, we want to go back to the classic view */

                CommandPageHandler pageHandler = new CommandPageHandler();
                setWorkingHandler(pageHandler);
                return pageHandler.handleEvent(pageInfo);
            }

            CommandRuleDelegate delegate = CommandRuleDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
            RuleSetDelegate ruleSetDelegate = RuleSetDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
            CommandRuleView command = null;
            Long oldKey = null;
            boolean isNew = false;

            // Saving only happens when this handler is not nested under a parent; otherwise the
            // event falls through to redisplay the form.
            if (getEvent().equals("save")
                && getParentHandler() == null)
            {
                command = (CommandRuleView) setMasterObjectFromRequest(pageInfo);
                // A null result is how a new rule is told apart from an edit; the existing rule's
                // key is kept in oldKey for the delete below.
                isNew = command == null;

                if (isNew)
                {
                    /* Create new detail */

                    oldKey = new Long(0L);
                    // Key 0 marks an unsaved rule; the form-building branch below relies on oldKey
                    // being 0 to recognise a failed create.
                    command = new CommandRuleView(oldKey);
                    setPageTitle(pageInfo, "CREATE_COMMAND_RULE");
                }
                else
                {
                    oldKey = command.getPrimaryKey();
                    setPageTitle(pageInfo, "EDIT_COMMAND_RULE", command.getCommand());
                }

                command.setCommand(request.getParameter("command"));

                String enabled = request.getParameter("enabled");

                // Only the exact value "Y" enables the rule; an empty, missing or lower-case "y"
                // value stores "N".
                if (!StringUtil.getInstance().isEmpty(enabled)
                    && enabled.equals("Y"))
                {
                    command.setEnabled("Y");
                }
                else
                {
                    command.setEnabled("N");
                }

                command.setObjectName(request.getParameter("objectName"));
                command.setObjectOwner(request.getParameter("objectOwner"));

                // A positive id, for example 5, sets both the id and the name read through
                // getRuleSetView(5). A missing id, 0 or a negative id clears both, so the rule has
                // no rule set.
                Long ruleSetId = HttpUtil.getInstance().getLongParameter(request, "ruleSetId");

                if (ruleSetId != null &&
                    ruleSetId.longValue() > 0)
                {
                    command.setRuleSetName(ruleSetDelegate.getRuleSetView(ruleSetId).getName());
                    command.setRuleSetId(ruleSetId);
                }
                else
                {
                    command.setRuleSetId(null);
                    command.setRuleSetName(null);
                }

                boolean isOK = true;

                try
                {

                    if (isNew)
                    {
                        delegate.createCommandRuleView(command);
                    }
                    else
                    {
                        // an existing rule is replaced by deleting it and creating it again
                        delegate.deleteCommandRuleView(delegate.getCommandRuleView(oldKey));
                        // The delete and create are committed together below; if either throws,
                        // the commit is skipped and rollback is called.
                        delegate.createCommandRuleView(command);
                    }

                    commit(pageInfo);
                }
                catch (Exception e)
                {
                    ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_SAVE", e);
                    isOK = false;
                    rollback(pageInfo);
                }

                // After a failed save, control falls through so the form is shown again with the
                // ERROR_SAVE message.
                if (isOK)
                {
                    /* The SAVE action succeeded, so go to the classic page */
                    CommandPageHandler pageHandler = new CommandPageHandler();
                    setWorkingHandler(pageHandler);
                    return pageHandler.handleEvent(pageInfo);
                }
            }
            
            /* handleEvent() must always return a PageForward object */

            PageForward pageForward = new PageForward(DEFAULT_PAGE, false);
            setFormDestination(DEFAULT_URL);

            addDatabaseCrumb(pageInfo, AdminPageHandler.DEFAULT_URL);
            setPageType(pageInfo, getEvent());

            String title;

            // Chooses the create form for "add" and for a save whose oldKey is 0. For example, a
            // new rule whose create threw shows a fresh rule with defaults, not the values typed.
            // A save made under a parent handler leaves oldKey null and takes the edit branch.
            if (getEvent().equals("add")
                || (getEvent().equals("save")
                    && oldKey != null
                    && oldKey.longValue() == 0L))
            {
                /* Create command */

                setHelpDestination(request, "dva_cs_create_command_rule");
                oldKey = new Long(0L);
                command = new CommandRuleView(oldKey);
                title = setPageTitle(pageInfo, "CREATE_COMMAND_RULE");

                command.setEnabled("Y");
                // Rule set id 0 means "none", the same value the save path treats as no rule set.
                command.setRuleSetId(new Long(0));
                // "%" is the default for both owner and object name.
                command.setObjectOwner("%");
                command.setObjectName("%");
            }
            else
            {
                /* Edit command */

                if (getParentHandler() == null
                    || getParentHandler().getClass().getName().indexOf("CommandPageHandler")!=-1)
                {
                    setMasterObject(pageInfo);
                }
                else
                {
                    setMasterObjectFromRequest(pageInfo);
                }

                command = (CommandRuleView) getMasterObject();
                command.getPrimaryKey();
                title = setPageTitle(pageInfo, "EDIT_COMMAND_RULE", command.getCommand());
            }

            BaseDelegate baseDelegate = BaseDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
            RealmDelegate realmDelegate = RealmDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));

            // The JSP reads the rule from "oracle_datval_core_object" and the rule-set, owner and
            // DDL-command choices from list0, list1 and list2.
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_object", command);
            addCrumb(pageInfo, CommandPageHandler.DEFAULT_URL + "?event=table", "COMMAND");
            addCrumb(pageInfo, DEFAULT_URL, title, false);

            ArrayList vector = null;
            vector = (ArrayList) ruleSetDelegate.getAllRuleSetOrderByName();
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_list0", vector);
            vector = (ArrayList) realmDelegate.getAllSysObjectOwnersWithAll();
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_list1", vector);
            vector = (ArrayList) baseDelegate.getCodesDDLCommands();
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_list2", vector);

            // Both flags are reset, then exactly one is set TRUE; a null enabled value, as well as
            // "N", selects the disabled option.
            command.setCustomObject("CheckedEnabled", Boolean.FALSE);
            command.setCustomObject("CheckedDisabled", Boolean.FALSE);

            if (command.getEnabled() != null
                && command.getEnabled().equals("Y"))
            {
                command.setCustomObject("CheckedEnabled", Boolean.TRUE);
            }
            else
            {
                command.setCustomObject("CheckedDisabled", Boolean.TRUE);
            }

            return pageForward;
        }
        catch (Exception e)
        {
            System.err.println("COMMAND DETAIL ERROR:" + e);
            e.printStackTrace();
            throw new ServletException(e.toString());
        }
        finally
        {
            closeConnection(pageInfo);
        }
    }

    
}
