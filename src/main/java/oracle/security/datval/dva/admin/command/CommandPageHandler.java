/*
 * Shows the command rule list and sends row actions to the detail and delete handlers. Every call
 * sets the help topic, form destination, crumbs and title. For a null, "table", "save" or "cancel"
 * event it loads all command rules through CommandRuleDelegate. The rules are wrapped in a
 * CommandRuleViewDataSource with five columns and a CommandRuleViewUIDataSource. The UI source is
 * placed on the request as "oracle_datval_core_table0" and cached as "masterTable". "goto" and
 * "sort" work on that cached table instead of reloading it. "edit" and "add" go to
 * CommandDetailPageHandler, and "delete" goes to CommandDeletePageHandler. Any other event, or a
 * paging or sort request with no cached table, forwards to /admin/command/command.jsp with no
 * table attribute.
 */
package oracle.security.datval.dva.admin.command;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.CommandRuleDelegate;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.CommandRuleViewDataSource;
import oracle.security.datval.dva.datasource.CommandRuleViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class CommandPageHandler
    extends AdminPageHandler
{
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.command.CommandPageHandler");

    public static final String DEFAULT_URL = "mac/admin/command";

    /** This handler's forward page. */
    public static final String DEFAULT_PAGE = "/admin/command/command.jsp";

    public CommandPageHandler()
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
            setHelpDestination(request, "dva_cs_command_rules");

            PageForward pageForward = new PageForward(DEFAULT_PAGE, false);
            // Must precede the event checks below; the PageForward created just above is
            // independent of the event.
            setEvent(pageInfo);
            setFormDestination(DEFAULT_URL);
            addDatabaseCrumb(pageInfo, AdminPageHandler.DEFAULT_URL);

            String vname = "oracle_datval_core_table0";

            setPageTitle(pageInfo, "COMMAND_RULES");
            addCrumb(pageInfo, DEFAULT_URL, "COMMAND_RULES");

            // A null event is a first visit; "save" and "cancel" arrive here when the detail or
            // delete handler hands control back, so the list is reloaded.
            if (getEvent() == null
                || getEvent().equals("table")
                || getEvent().equals("save")
                || getEvent().equals("cancel"))
            {
                /* All rows are read in so that the table can be sorted.
                 */

                CommandRuleDelegate delegate = CommandRuleDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
                ArrayList vector = (ArrayList) delegate.getAllCommandRuleOrderByOwnerObjectCommand();

                ArrayList vctColumns = new ArrayList();
                // Column order matters: setSortedColumn(0) below selects the first entry, COMMAND.
                vctColumns.add(new ViewColumn("COMMAND", true));
                vctColumns.add(new ViewColumn("OBJECT_OWNER", true));
                vctColumns.add(new ViewColumn("OBJECT_NAME", true));
                vctColumns.add(new ViewColumn("RULE_SET_NAME", true));
                vctColumns.add(new ViewColumn("ENABLED", true));

                CommandRuleViewDataSource dataSource = new CommandRuleViewDataSource(vector, vctColumns);
                // Locale and context path go to the data source, which renders the rows.
                dataSource.setLocale(getClientLocale(pageInfo));
                dataSource.setImagePath(request.getContextPath());

                CommandRuleViewUIDataSource uiSource = new CommandRuleViewUIDataSource(dataSource);
                pageInfo.getServletRequest().setAttribute(vname, uiSource);
                dataSource.setSortedColumn(0);
                // Caching the UI source lets later "goto" and "sort" events page or reorder the
                // same rows without querying again.
                addCachedObject(pageInfo, "masterTable", uiSource);
                setPageType(pageInfo, getEvent());

                return pageForward;
            }
            else if (getEvent().equals("edit")
                     || getEvent().equals("add"))
            {
                // The child handler does all the work for edit and add, and its PageForward is
                // returned unchanged.
                CommandDetailPageHandler pageHandler = new CommandDetailPageHandler();
                setWorkingHandler(pageHandler);

                return pageHandler.handleEvent(pageInfo);
            }
            else if (getEvent().equals("delete"))
            {
                CommandDeletePageHandler pageHandler = new CommandDeletePageHandler();
                setWorkingHandler(pageHandler);

                return pageHandler.handleEvent(pageInfo);
            }
            else if (getEvent().equals("goto"))
            {
                // Reads the table cached by an earlier list view; if none is cached, the page
                // forwards without a table attribute.
                CommandRuleViewUIDataSource uiSource = (CommandRuleViewUIDataSource) getCachedObject(pageInfo, "masterTable");

                if (uiSource != null)
                {
                    handleGotoRequest(pageInfo, uiSource);
                    pageInfo.getServletRequest().setAttribute(vname, uiSource);
                }

                return pageForward;
            }
            else if (getEvent().equals("sort"))
            {
                CommandRuleViewUIDataSource uiSource = (CommandRuleViewUIDataSource) getCachedObject(pageInfo, "masterTable");

                if (uiSource != null)
                {
                    // Reorders the cached table in place, and the result is put back on the
                    // request for the JSP.
                    handleSortRequest(pageInfo, uiSource);
                    pageInfo.getServletRequest().setAttribute(vname, uiSource);
                }

                return pageForward;
            }

            // Unrecognised events still forward to the list page, without loading a table.
            return pageForward;
        }
        catch (Exception e)
        {
            System.err.println("COMMAND ERROR:" + e);
            e.printStackTrace();
            throw new ServletException(e.toString());
        }
        finally
        {
            // Runs even after a delegated child handler, which closes the connection in its own
            // finally block too.
            closeConnection(pageInfo);
        }
    }

    
}
