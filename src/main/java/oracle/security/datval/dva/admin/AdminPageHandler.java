/*
 * Builds the admin landing page and its menu. handleEvent sets the help and form destinations,
 * then reads the ServerInteraction stored in the session under "oracle_datval_core_session" and
 * asks whether the user is a security administrator. Administrators get six links: realms, command
 * rules, factors, rule sets, secure application roles and label security integration. Other users
 * get a one-entry array holding a default Link. The links are published with
 * ViewUtil.setMenuLinks, the connection is closed, and the page forwards to /admin/admin.jsp.
 * prepareData only defers to the base class.
 */
package oracle.security.datval.dva.admin;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.dva.BasePageHandler;
import oracle.security.datval.util.ServerInteraction;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.nav.Link;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class AdminPageHandler
    extends BasePageHandler
{
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.AdminPageHandler");

    /**
     * JSP that handleEvent always forwards to; subclasses declare their own DEFAULT_PAGE and
     * DEFAULT_URL, which hide these.
     */
    public static final String DEFAULT_PAGE = "/admin/admin.jsp";

    /** This handler's forward URL. */
    public static final String DEFAULT_URL = "mac/admin";

    public AdminPageHandler()
    {
        super();
        setSubtab(0);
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

    protected PageForward handleEvent(
        PageInfo pageInfo
        )
        throws ServletException, 
               IOException
    {
        HttpServletRequest request = pageInfo.getServletRequest();
        setHelpDestination(request, "dva_cs_admin");
        PageForward pageForward = new PageForward(DEFAULT_PAGE, false);
        setFormDestination(DEFAULT_URL);
        Link[] menuLinks = null;

        // Counts the slots filled so far; the array length must match the number of createLink
        // calls or the last assignment overflows.
        int index = 0;

        // Same session attribute that RequestFilter checks before letting a request through; the
        // cast assumes it holds a ServerInteraction.
        ServerInteraction sessionInteraction = (ServerInteraction) request.getSession().getAttribute("oracle_datval_core_session");

        if (sessionInteraction.isSecurityAdministrator())
        {
            menuLinks = new Link[6];
            menuLinks[index++] = createLink(pageInfo, "mac/admin/realm", "REALMS");
            menuLinks[index++] = createLink(pageInfo, "mac/admin/command", "COMMAND_RULES");
            menuLinks[index++] = createLink(pageInfo, "mac/admin/factor", "FACTORS");
            menuLinks[index++] = createLink(pageInfo, "mac/admin/ruleset", "RULE_SETS");
            menuLinks[index++] = createLink(pageInfo, "mac/admin/role", "SECURE_APP_ROLES");
            menuLinks[index++] = createLink(pageInfo, "mac/admin/policy", "LABEL_SECURITY_INTEGRATION");
        }
        else
        {
            // Non-administrators still get a non-null, one-element menu, so the page receives an
            // array rather than null.
            menuLinks = new Link[1];
            menuLinks[index++] = new Link();
        }

        ViewUtil.setMenuLinks(request, menuLinks);

        // The connection is released before returning, since the forward only renders the menu
        // already placed on the request.
        closeConnection(request);

        return pageForward;
    }
}
