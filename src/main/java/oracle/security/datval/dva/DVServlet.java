/*
 * Handles GET requests by first setting shared request attributes, then showing the error or login
 * page, forwarding straight to JSPs, or running a page handler class that ApplicationConfiguration
 * maps to the request path. init reads once whether the configuration is valid and stores it in
 * m_validConfig, which doGet checks; when it is valid, init also records the web application
 * directory and creates the image cache directory. handlePath builds page properties from the part
 * of the path after '$' and from request parameters, lets the handler move some parameters into
 * the properties, then forwards or redirects to the view the handler picks. Requests that
 * localDoGet does not handle go on to the UIX base servlet.
 */
package oracle.security.datval.dva;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.BaseBajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.UIXServlet;
import oracle.cabo.servlet.url.PageEncoder;
import oracle.security.datval.dva.datasource.EmptyDataSource;
import oracle.security.datval.dva.datasource.EmptyUIDataSource;
import oracle.security.datval.util.HttpUtil;
import oracle.security.datval.util.ServerInteraction;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.nav.Link;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageHandler;
import oracle.sysman.emSDK.util.jdk.URLUtil;

import org.apache.log4j.Category;

/**
 * Data Vault Servlet
 *
 */
public class DVServlet extends UIXServlet
{

  /**
   * Do HTTP Get Method
   *
   * @param request   HttpServletRequest
   * @param response  HttpServletResponse
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {               
      // The encoding must be set before any parameter is read, including in initializeClientModel,
      // or parameters would be decoded with the container default; if it fails, the error is only
      // logged and the request goes on.
      try
      {
          // always decode request parameters as UTF-8
          request.setCharacterEncoding("UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
          s_log.error("UnsupportedEncodingException message: " + e.getMessage(), e);
      }
      
      // Runs for every request, before the configuration and login checks, so the error and login
      // pages also get the shared attributes.
      initializeClientModel(request);
      
      // The framework's own GET handling runs only when localDoGet reports the request as
      // unhandled.
      if(!localDoGet(request, response)) super.doGet(request, response);
  }

    /**
     * Entry point for servlet requests
     *
     * @param request   HttpServletRequest
     * @param response  HttpServletResponse
     * @return true if request was handled, false otherwise
     */
    private boolean localDoGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        boolean bRtn = false;
        String path = HttpUtil.getInstance().getRequestURIWithoutContext(request);

        // if application is not in valid configuration
        if (!m_validConfig) {

            // With an invalid configuration every request, whatever its path, goes to the error
            // page.
            ApplicationConfiguration conf = ApplicationConfiguration.getInstance();

            // "?" is shown when no error ID is set; otherwise the localized message for the ID is
            // used as a template and filled with the configuration error text, which is "" when
            // EMDROOT was missing.
            String errorText = "?";
            if(conf.getConfigErrorID() != null) {
                  errorText = ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, conf.getConfigErrorID());
                  errorText = StringUtil.getInstance().formatMessage(errorText, conf.getConfigErrorText());
            }

            ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_CONFIG", errorText, false);

            System.err.println("DVServlet.localDoGet(APP_CONFIG ERROR REDIRECT) " + errorText);

            ViewUtil.setDestinationUrl(request, "mac/login");
            ViewUtil.setHelpUrl(request, "dva_cs_login");

            // forward to error page
            RequestDispatcher dispatcher = request.getRequestDispatcher("/errorPage.jsp");
            dispatcher.forward(request, response);
            return true;
        }

      // if user not logged in, stay on Login Page
      boolean bReqLogin = (request.getSession(true).getAttribute("oracle_datval_core_session") == null);

      // if not going to login page or help page, stay on login page
      String sReqPage = (path.indexOf('$') >= 0) ? path.substring(0, path.indexOf('$')) : path;
      // Example: "/mac/login$x" is cut at '$' and loses its leading slash, giving "mac/login";
      // only that page and "mac/help" can be reached without a session.
      if (sReqPage.startsWith("/")) sReqPage = sReqPage.substring(1);
      // nPos works as a flag: 0 for the login or help page, -1 for any other page.
      int nPos = sReqPage.equals("mac/login") ? 0 : -1;
      if (nPos < 0) nPos = sReqPage.equals("mac/help") ? 0 : -1;

      // The session check used getSession(true), so a session is created even for visitors who are
      // sent to the login page.
      if (bReqLogin && nPos < 0) {

          ViewUtil.setDestinationUrl(request, "mac/login");
          ViewUtil.setHelpUrl(request, "dva_cs_login");

          // forward to login page
          RequestDispatcher dispatcher = request.getRequestDispatcher("/login.jsp");
          dispatcher.forward(request, response);
          return true;
      }
      else {
        // Puts this servlet on the request so code further on can find it under that attribute
        // name.
        request.setAttribute("oracle.sysman.emSDK.svlt.EMServlet", this);
      }

    // home page
    if (path == null || path.length() == 0) {
        // An empty path is treated as the home page, which the next check forwards as a JSP.
        path = "/";
    }

    try {
        // forward an actual jsp
        if (path.indexOf(".jsp") >= 0 || path.equals("/")) {
            // Paths containing ".jsp", and the home page, skip the page handler mapping entirely.
            request.getRequestDispatcher(response.encodeRedirectURL(path)).forward(request, response);
            return true;
        }

        bRtn = handlePath(request, response,path);
    }
    catch(Exception e) {

      System.err.println("DVServlet.localDoGet(error) " + e);

      // An exception from forwarding or from handlePath leaves bRtn false, so the error page is
      // shown with the context path as its destination.
      if (!bRtn) {

        ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_REQUEST_FAILED", e);
        ViewUtil.setDestinationUrl(request, request.getContextPath());
        ViewUtil.setHelpUrl(request);

        // forward to errorPage
        RequestDispatcher dispatcher = request.getRequestDispatcher("/errorPage.jsp");
        dispatcher.forward(request, response);
        bRtn = true;
      }
    }

      System.err.flush();

      return bRtn;
  }

    // Put an empty data source in place of a table attribute the page did not set
    private void clearTable(HttpServletRequest request, String sTableId) {
        // Only a missing attribute is filled, so tables that the handler set are kept.
        if (request.getAttribute(sTableId) == null) {
            request.setAttribute(sTableId, EMPTY_UI_DATA_SOURCE);
        }
    }


    // Shared empty data sources used for missing tables
    private static final EmptyDataSource EMPTY_DATA_SOURCE = new EmptyDataSource();
    /**
     * One shared pair of empty sources, reused for every request.
     */
    private static final EmptyUIDataSource EMPTY_UI_DATA_SOURCE = new EmptyUIDataSource(EMPTY_DATA_SOURCE);

    /**
     * Handle DataVault request
     *
     * @param request   HttpServletRequest
     * @param response  HttpServletResponse
     * @param path      servlet path
     * @return true if request was handled, false otherwise
     */
    private boolean handlePath(HttpServletRequest request, HttpServletResponse response, String path) throws Exception
    {
    int nPropertyIndex = 0;
    ServletContext context = getServletContext();
    Map pageProps = new HashMap(7);
    Map params = new HashMap(23);
    boolean bRtn = false;

    // The text after the first '$' holds encoded page properties and the text before it is the key
    // for handler lookup; "/mac/user$abc" looks up "/mac/user" with its leading slash kept.
    nPropertyIndex = path.indexOf('$');
    String page = null;
    if (nPropertyIndex >= 0) page = path.substring(0,nPropertyIndex);
    else page = path;
    // getPageHandler tries an exact match first, then returns the first configured key, in HashMap
    // iteration order, that is a prefix of the page.
    String sPgHandlerClass = ApplicationConfiguration.getInstance().getPageHandler(page);
    PageHandler pg = null;

    if (sPgHandlerClass == null) {

        String errorText = StringUtil.getInstance().formatMessage(
          ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, "ERROR_NO_PAGE_HANDLER"), page);

        // Caught in localDoGet, which shows this message on the error page.
        throw new Exception(errorText);
    }

    // A new handler is built through its no-argument constructor on every request, so handler
    // fields do not carry over between requests.
    Class pgHandlerClass = Class.forName(sPgHandlerClass);
    pg = (PageHandler)pgHandlerClass.newInstance();

    Enumeration reqParams = request.getParameterNames();
    
    if (nPropertyIndex >= 0) {

      // The properties are decoded from the full path, including the part after '$'.
      Page pageWithProps = URLUtil.getDecodedPropertyPage(request, response, path);

      Enumeration propertyKeys = pageWithProps.getProperties().keys();

      if (propertyKeys != null) {

        while(propertyKeys.hasMoreElements()) {

          String sPropertyKey = (String)propertyKeys.nextElement();
          pageProps.put(sPropertyKey, pageWithProps.getProperty(sPropertyKey));
        }
      }
    }

    if (reqParams != null) {

      while (reqParams.hasMoreElements()) {

        String sParam = (String)reqParams.nextElement();
        String[] values = request.getParameterValues(sParam);
        // only add non-empty parameters
        if (values != null && values.length != 0) {
          if (values.length == 1) {
            params.put(sParam, values[0]);
          }
          else {
           params.put(sParam, values);
          }
        }
      }
    }

    // Each entry the handler returns moves from params into pageProps and replaces any decoded
    // property with the same key.
    Map oParams = pg.filterPageProperties(page, params);
    Iterator it = null;
    if (oParams != null) {
        it = oParams.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String key = (String)entry.getKey();
            pageProps.put(key, entry.getValue());
            params.remove(key);
        }
    }

    PageForward pageFwd = pg.handleRequest(page, pageProps, params, context, request, response);

    // When the handler reports the request as handled it has written the response itself, and
    // nothing below runs.
    bRtn = pageFwd.isHandled();

    if(!bRtn) {

      if (pageFwd.getPath() == null) {

        String errorText = StringUtil.getInstance().formatMessage(
          ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, "ERROR_NO_HANDLER_VIEW"), page);

        // An unhandled request without a view path has nowhere to go, so it becomes an error.
        throw new Exception(errorText);
      }

      if (pg instanceof BasePageHandler) {
        BasePageHandler pgBase = (BasePageHandler)pg;
        // Settings come from the handler's working handler when it has one, otherwise from the
        // handler itself.
        BasePageHandler workingHandler = pgBase.getWorkingHandler() != null ? pgBase.getWorkingHandler() : pgBase;

        if (workingHandler.getFormDestination() != null)  {
          ViewUtil.setDestinationUrl(request, workingHandler.getFormDestination());
        }

        ViewUtil.setSubtab(request, workingHandler.getSubtab());

        // Makes sure the three table attributes that views read always exist, even when the
        // handler set none of them.
        clearTable(request, "oracle_datval_core_table0");
        clearTable(request, "oracle_datval_core_table1");
        clearTable(request, "oracle_datval_core_table2");

        Link[] links = workingHandler.getCrumbs();
        if (links != null) ViewUtil.setCrumbs(request, links);

        // if we didn't reach JSP page yet and there is an unclosed connection, output error message
        if (pageFwd.getPath().indexOf(".") >= 0 && request.getAttribute("oracle_datval_core_jdbc") != null) {

          // This runs when the view path contains a dot while a JDBC connection attribute is still
          // on the request; the connection is closed before forwarding.
          System.err.println("DVServlet(unclosed connection) path=" + path + ",forward to " + pageFwd.getPath());

          // close open JDBC connection
          workingHandler.closeConnection(request);
        }

      }

      //Set the logout url
        ViewUtil.setLogoutUrl(request);

      // forward the request
      if (pageFwd.isRedirect())
      {
        // A redirect goes through the browser, so the context path is put in front and the URL is
        // encoded for session tracking; a forward stays inside the application and uses the path
        // as it is.
        String activeURI = "";
        activeURI = request.getContextPath();
        activeURI += response.encodeRedirectURL(pageFwd.getPath());
        response.sendRedirect(activeURI);
      }
      else {
        RequestDispatcher dispatcher = request.getRequestDispatcher(pageFwd.getPath());
        dispatcher.forward(request, response);
      }
      // After a redirect or a forward the response is committed, so the request counts as handled.
      bRtn = true;
    }

    return bRtn;
  }

  /**
   * Initialize servlet object
   *
   * @param servletConfig The servlet configuration
   * @exception ServletException something bad happened
   */
  public void init(ServletConfig servletConfig) throws ServletException
  {         
      // The base class has to keep the servlet configuration before getServletContext and the rest
      // of init can use it.
      super.init( servletConfig );
        
      ApplicationConfiguration conf = ApplicationConfiguration.getInstance();

      // The result is read only once here, so a configuration change is not seen until the servlet
      // is initialized again.
      m_validConfig = conf.isValid();

      if (m_validConfig) {

      /* verify cache directory */
      String baseDir = servletConfig.getServletContext().getRealPath("/login.jsp");
      // The application directory is found by cutting the separator and "login.jsp" off the real
      // path of login.jsp, so "/app/web/login.jsp" gives "/app/web".
      baseDir = baseDir.substring(0, baseDir.indexOf(File.separator + "login.jsp"));
      conf.setDirectory(baseDir);

      // The cache directory under images is created, with any missing parents, only when it does
      // not exist yet.
      File cachedir = new File(baseDir + File.separator + "images" + File.separator + "dvcache");
          if (!cachedir.exists())
          {
            cachedir.mkdirs();
          }

      }

        return;
  }

    /**
     * Initialize client model
     * 
     * @param request The servlet request
     */
    static public void initializeClientModel(HttpServletRequest request) throws IOException, ServletException    
    {
        // Clear last error
        ViewUtil.clearLastError( request, DataVaultMsg.class, "ERROR_NONE");

        // get context path
        request.setAttribute("oracle_datval_core_ctxpath", request.getContextPath() );
        
        // NavLink for logo
        Link link = new Link();
        link.setDestination( "http://www.oracle.com/technology/products" );
        link.setImage( request.getContextPath() + "/images/DV_DC_banner.gif" );
        link.setText( ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, "ORACLE_SITE" ) );
        // The brand link is set on every request, even when the configuration is invalid.
        request.setAttribute( "oracle_datval_core_brand", link );
                
        ApplicationConfiguration conf = ApplicationConfiguration.getInstance();
        // The title and navigation attributes are set only when the configuration is valid.
        if (conf.isValid()) {

        // Set page title
        String key = null;
        // getSession() creates a session when there is none; the session attribute decides between
        // the login title and the instance title.
        if (request.getSession().getAttribute("oracle_datval_core_session") == null) {
            key = "LOGIN_TO_DATABASE";
        }
        else key = "DATABASE_INSTANCE";

        // The database name comes from the stored server interaction when there is one, with sid
        // before service name; otherwise it comes from the login form, where connectDataParam
        // "sid" or "service" chooses which parameter to read.
        ServerInteraction siteData = ViewUtil.getServerInteraction( request );
        String dbName = null;
        if (siteData == null) { // if siteData is null, get connectDataParam identifier (sid or service name) from jsp page	   
            String connectDataParam = request.getParameter( "connectDataParam" );
            // if the user selects sid, get sid value and set dbName value
            if( connectDataParam != null && connectDataParam.trim().equals("sid") )
                dbName = request.getParameter( "sid" );	
            // if the user selects service name, get serv value and set dbName value
            if( connectDataParam != null && connectDataParam.trim().equals("service") )
                dbName = request.getParameter( "service" );
        } else if (siteData.getSid() != null) {
		dbName = siteData.getSid();
	}
	else if (siteData.getServiceName() != null) {
		dbName = siteData.getServiceName();
	}

        // A missing name becomes "", so the title template always gets a string.
        if (dbName == null) {
           dbName = "";
        }

        String title = StringUtil.getInstance().formatMessage(ViewUtil.getLocalizedMessage( request, DataVaultMsg.class, key ), dbName);
        request.setAttribute( "oracle_datval_core_page_title", title);
        
        // the dbname attribute carries the same title
        request.setAttribute( "oracle_datval_core_dbname", title);
        
        ViewUtil.setUser(request, DataVaultMsg.class, "LOGGED_IN_AS");
        ViewUtil.setHomeLink(request, DataVaultMsg.class, "DATABASE");
        ViewUtil.setAboutLink(request, DataVaultMsg.class, "ABOUT");
        // Subtab 0 is the default; handlePath later sets it again from the page handler.
        ViewUtil.setSubtab(request, 0);

        }
        return;
    }

    /**
     * Tear down the servlet
     *
     */
    public void destroy()
    {
        super.destroy();
    }


    /**
   * Hook that allows subclasses to use their own BajaContext.
   * @param request The servlet request
   * @param response The servlet response
   * @return The Baja Context
   */
  protected BajaContext createBajaContext(HttpServletRequest request, HttpServletResponse response)
  {
    // The cast expects the base class to return a BaseBajaContext.
    BaseBajaContext ctx = (BaseBajaContext)super.createBajaContext(request, response);
    PageEncoder encoder = ctx.getPageEncoder();
    // DVPageEncoder sends page and event encoding to the original encoder, but its inherited
    // encodeURL adds the context path to absolute paths that do not already start with it.
    encoder = new DVPageEncoder(request.getContextPath(), encoder);
    ctx.setPageEncoder(encoder);

    return ctx;
  }
 
    private final static Category s_log = Category.getInstance(DVServlet.class.getName());
    
    /**
     * Set only in init and read by localDoGet for every request.
     */
    private boolean m_validConfig = false;
}
