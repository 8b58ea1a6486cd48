/*
 * Ends a session on logout: it invalidates the current session, points the form at login.jsp and
 * forwards to the logout page.
 */
package oracle.security.datval.dva.security;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.dva.BasePageHandler;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class LogoutPageHandler extends BasePageHandler
{
    public LogoutPageHandler()
    {
    }

    protected PageForward prepareData(PageInfo pageInfo)
        throws ServletException, IOException
    {
        pageInfo.getServletRequest();
        return super.prepareData(pageInfo);
    }

    protected PageForward handleEvent(PageInfo pageInfo)
        throws ServletException, IOException
    {
        HttpServletRequest httpservletrequest = pageInfo.getServletRequest();
        String login_page = null;
            PageForward pageforward = null;
            try
            {
              // pageforward is assigned before any step that can fail, so an exception later in
              // the block still returns the logout forward rather than null.
              pageforward = new PageForward(DEFAULT_PAGE, false);
              login_page = "login.jsp";
              setFormDestination(login_page);
              // getSession() creates a session when none exists, so invalidate always has a
              // session to act on.
              pageInfo.getServletRequest().getSession().invalidate();
              String help_page = "dva_cs_logged_out";
              setHelpDestination(httpservletrequest, help_page);
            }
            catch(Exception exception)
            {
                System.err.println("LogoutPageHandler.handleEvent error " + exception);
            }
            return pageforward;
     }
    
    /**
     * Forward target that handleEvent returns on every path once its PageForward is built.
     */
    public static final String DEFAULT_PAGE = "/logout.jsp";
    public static final String DEFAULT_URL = "mac/logout";
    private static final Category s_log =
        Category.getInstance(oracle.security.datval.dva.security.LogoutPageHandler.class.getName());
}
