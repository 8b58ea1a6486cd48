package oracle.security.datval.dva;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;

/**
 * A Servlet Filter that makes sure each request has an initialized client model
 * and sends it to the login or error page when needed.
 * 
 * <p>The <em>encoding</em> init-param in the Servlet Filter xml deployment
 * descriptor is read as the target encoding.</p>
 */
public class RequestFilter
    implements
        Filter
{
    /** <tt>encoding</tt> initialization parameter key. */
    public static final String INIT_PARAMETER_ENCODING = "encoding";

    private FilterConfig filterConfig;
    private String targetEncoding;

    /** Creates a new instance of RequestFilter */
    public RequestFilter()
    {
        super();
    }

    /**
     * Called the first time the container loads a Filter mapped to an application.
     * Read the initialization parameters for this Filter.
     *
     * @param filterConfig  Contains the initialization parameters
     * @throws ServletException  If an unexpected exception occurs
     */
    public void init(
        FilterConfig filterConfig
        ) 
        throws ServletException
    {
        this.filterConfig = filterConfig;
        this.targetEncoding = filterConfig.getInitParameter(INIT_PARAMETER_ENCODING);
    }

    /**
     * Called as the container unloads the application.
     * A convenience to unassign instance variables.
     */
    public void destroy()
    {
        this.filterConfig = null;
        this.targetEncoding = null;
    }


    private static String SESSION_LOCK = "_session_lock_";

    /**
     * Filter method.
     * <ul>
     * <li/>Initializes the client model for new sessions and JSP requests.
     * <li/>Forwards to the error page on an invalid configuration and to the
     * login page when there is no session.
     * </ul>
     *
     * @param request  The servlet request we are processing
     * @param response  The servlet response we are processing
     * @param chain  The filter chain we are processing
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet error occurs
     */
    public void doFilter(
        ServletRequest request, 
        ServletResponse response, 
        FilterChain chain
        )
        throws IOException, 
               ServletException
    {
	
        // Runs before any request parameter is read, because a request's character encoding only
        // takes effect if set before parameters are parsed.
        processEncoding(request, response);
        // Assumes an HTTP request; any other request type fails this cast with ClassCastException.
        HttpServletRequest httpReq = (HttpServletRequest) request;
        String requestUrl = ((HttpServletRequest) request).getRequestURL().toString();
        String method = ((HttpServletRequest) request).getMethod();
        
        // Must be checked before getSession(true), which always leaves a session in place.
        boolean isNewSession = httpReq.getSession(false) == null ? true : false;
	
        // retrieve session or create one
        HttpSession session = httpReq.getSession(true);

        // method to get oracle_datval_core_session
        Object oracleDatvalCoreSession = session.getAttribute("oracle_datval_core_session");
        
                    
        // The core session attribute was read before this call, so the checks below still see its
        // value from before initialization.
        if (isNewSession || oracleDatvalCoreSession == null)
        {
            DVServlet.initializeClientModel(httpReq);
        }

        ApplicationConfiguration appconfig = ApplicationConfiguration.getInstance();

        // Shown as the error text when the configuration gives no error ID.
        String errorText = "?";

        // An invalid configuration sends every request to the error page, and the chain is not
        // continued.
        if (!appconfig.isValid())
        {
            String bundleID = appconfig.getConfigErrorID();

            if (bundleID != null)
            {
                String message = ViewUtil.getLocalizedMessage(httpReq, DataVaultMsg.class, appconfig.getConfigErrorID());
                errorText = StringUtil.getInstance().formatMessage(message, appconfig.getConfigErrorText());
            }

            ViewUtil.setLastError(httpReq, DataVaultMsg.class, "ERROR_CONFIG", errorText, false);
            System.err.println("RequestFilter.doFilter(APP_CONFIG ERROR REDIRECT) " + errorText);
            ViewUtil.setDestinationUrl(httpReq, "mac/login");
            ViewUtil.setHelpUrl(httpReq, "dva_cs_login");
            request.getRequestDispatcher("/errorPage.jsp").forward(request, response);
            return;
        }
	
	
        // Without a core session, login.jsp requests are forwarded straight to the login page,
        // skipping the chain. Any other request continues with an invalid-session message set.
        if (oracleDatvalCoreSession == null)
        {
            if (requestUrl.indexOf("login.jsp") != -1)
            {                
                ViewUtil.setDestinationUrl(httpReq, "mac/login");
                ViewUtil.setHelpUrl(httpReq, "dva_cs_login");
                request.getRequestDispatcher("/login.jsp").forward(request, response);
            }
            else
            {
                ViewUtil.setLastMessage(httpReq, DataVaultMsg.class, "INFORMATION", "ERROR_INVALID_SESSION", true, "3");
                chain.doFilter(request, response);
            }
        }
        else
        {
            // In an established session, every JSP request initializes the client model again.
            // Non-JSP requests pass straight to the chain.
            if ( httpReq.getRequestURL().indexOf(".jsp") >= 0)
            { 
                DVServlet.initializeClientModel(httpReq);
		
                // Substring match, so any URI containing login.jsp gets the login destination and
                // help.
                if (httpReq.getRequestURI().indexOf("login.jsp") >= 0)
                {
                    ViewUtil.setDestinationUrl(httpReq, "mac/login");
                    ViewUtil.setHelpUrl(httpReq, "dva_cs_login");
                }

                ViewUtil.setLogoutUrl(httpReq);
                ViewUtil.setUser(httpReq, DataVaultMsg.class, "LOGGED_IN_AS");
            }

            chain.doFilter(request, response);
        }
    }

    /**
     * Hook for encoding handling of the request and response; does nothing here.
     *
     * @param request  The servlet request we are processing
     * @param response  The servlet response we are processing
     * @throws UnsupportedEncodingException if an exception occurs during transcoding
     */
    protected void processEncoding(
        ServletRequest request,
        ServletResponse response
        )
        throws UnsupportedEncodingException
    {
    }
}
