/*
 * Confirms and then performs the deletion of one command rule. handleEvent first reads the event.
 * A "cancel" with no parent handler, and a "save" that succeeds, both hand control to a new
 * CommandPageHandler, so the user lands back on the rule list. On "save" the rule named by the
 * request's object id is loaded through CommandRuleDelegate, deleted and committed. Any failure
 * records ERROR_DELETE, rolls back, and falls through to show the confirmation page again. That
 * page loads the master object, fills in delete instructions naming the rule's command, exposes
 * the rule as "oracle_datval_core_object" and forwards to /delete.jsp.
 */
package oracle.security.datval.dva.admin.command;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.CommandRuleDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.CommandRuleView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class CommandDeletePageHandler
    extends AdminPageHandler
{
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.command.CommandDeletePageHandler");

    public static final String DEFAULT_URL = "mac/admin/command/delete";

    /** This handler's forward page. */
    public static final String DEFAULT_PAGE = "/delete.jsp";

    public CommandDeletePageHandler()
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
            HttpServletRequest request = pageInfo.getServletRequest();

            setHelpDestination(request, "dva_cs_confirmation");

            // Must run before any getEvent call, since every branch below tests the event it
            // stores.
            setEvent(pageInfo);

            // Only a top-level handler returns to the list on cancel; with a parent handler set,
            // cancel falls through and the confirmation page is rebuilt.
            if (getEvent().equals("cancel")
                && getParentHandler() == null)
            {
                CommandPageHandler pageHandler = new CommandPageHandler();
                setWorkingHandler(pageHandler);

                return pageHandler.handleEvent(pageInfo);
            }

            if (getEvent().equals("save"))
            {
                boolean isOK = true;
                // The delegate works on this request's connection, the same one commit, rollback
                // and the finally block act on.
                CommandRuleDelegate ruleDelegate = CommandRuleDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));

                try
                {
                    // The rule is looked up by the object id parameter before anything is deleted;
                    // a lookup failure lands in the catch below like a failed delete.
                    CommandRuleView command = ruleDelegate.getCommandRuleView(ViewUtil.getObjectIdParameter(request));
                    setMasterObjectFromRequest(pageInfo);
                    ruleDelegate.deleteCommandRuleView(command);

                    // Reached only when the delete did not throw, so a partial failure never gets
                    // committed.
                    commit(pageInfo);
                }
                catch (Exception e)
                {
                    ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_DELETE", e);
                    isOK = false;
                    rollback(pageInfo);
                }

                // On failure no handler switch happens; control drops to the confirmation page,
                // which now carries the ERROR_DELETE message.
                if (isOK)
                {
                    CommandPageHandler pageHandler = new CommandPageHandler();
                    setWorkingHandler(pageHandler);

                    return pageHandler.handleEvent(pageInfo);
                }
            }

            PageForward pageForward = new PageForward(DEFAULT_PAGE, false);
            setFormDestination(DEFAULT_URL);

            setMasterObject(pageInfo);
            CommandRuleView command = (CommandRuleView) getMasterObject();
            command.getPrimaryKey();

            // The rule's command text names the item in the confirmation wording, under the
            // COMMAND_RULE label.
            setDeleteInstructions(pageInfo, "COMMAND_RULE", command.getCommand());

            pageInfo.getServletRequest().setAttribute("oracle_datval_core_object", command);

            return pageForward;
        }
        catch (Exception e)
        {
            System.err.println("COMMAND DELETE ERROR:" + e);
            e.printStackTrace();
            // Only the exception's text is kept in the ServletException, so the stack trace
            // printed above is the only record of the cause.
            throw new ServletException(e.toString());
        }
        finally
        {
            // Runs on every exit, including after a delegated CommandPageHandler has returned.
            closeConnection(pageInfo);
        }
    }
}
