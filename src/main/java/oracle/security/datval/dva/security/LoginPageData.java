/*
 * Supplies the login page with an error object to render: it takes the servlet request from the
 * rendering context, reads the last recorded error, falls back to a reset error when none is
 * recorded, and caches the result on the request.
 */
package oracle.security.datval.dva.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.util.ViewUtil;

import org.apache.log4j.Category;

public class LoginPageData
{
    public LoginPageData()
    {
        super();
    }

    public static DataObject getError(RenderingContext context, String action, String tab)
    {
        try
        {
            if(s_log.isDebugEnabled())
                s_log.debug("IN Login.getParams()");

            // getSession() creates a session when none exists, so the session check below normally
            // passes.
            HttpServletRequest httpservletrequest = BajaRenderingContext.getBajaContext(context).getServletRequest();
            HttpSession httpsession = httpservletrequest.getSession();
            DataObject errorDO = null;
            if(httpsession != null)
            {
               errorDO = ViewUtil.getLastError(httpservletrequest);
            }
            // With no stored error, the last error is reset to the ERROR_NONE message and read
            // again, so the page still receives whatever that reset stored.
            if(errorDO == null)
            {
                ViewUtil.clearLastError(httpservletrequest, DataVaultMsg.class, 
                        "ERROR_NONE");
                errorDO = ViewUtil.getLastError(httpservletrequest);

            }
            if(httpservletrequest != null)
                httpservletrequest.setAttribute("dvcache", errorDO);
            return errorDO;
        }
        catch(RuntimeException e)
        {
            // Logged before rethrowing so the rendering failure is recorded even if the caller
            // handles the exception.
            s_log.error(e.getMessage(), e);
            throw e;
        }
    }

    
    /**
     * Class logging handle.
     */
    private static final Category s_log =
        Category.getInstance(LoginPageData.class.getName());
}
