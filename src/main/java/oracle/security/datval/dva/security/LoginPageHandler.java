/*
 * Handles the login form post in two stages. First it queries USER_HAS_ROLE_VARCHAR for DV_ADMIN
 * and then DV_SECANALYST on the connection from getConnection. Then it copies the submitted login
 * id, password, host, port and SID or service name into a new ServerInteraction stored in a fresh
 * session. Success forwards to mac/admin; any exception, a missing role included, becomes
 * ERROR_LOGIN_ERROR and sends the user back to /login.jsp.
 */
package oracle.security.datval.dva.security;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.dva.BasePageHandler;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.util.ServerInteraction;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class LoginPageHandler extends BasePageHandler
{

  protected PageForward prepareData(PageInfo pageInfo)
    throws ServletException, IOException
  {
    pageInfo.getServletRequest();
    return super.prepareData(pageInfo);
  }

  /**
   * The role queries run before any request parameter is read, so a missing role fails the login
   * before the session is touched.
   */
  protected PageForward handleEvent(PageInfo pageInfo)
    throws ServletException, IOException
  {
    HttpServletRequest request = pageInfo.getServletRequest();
    setHelpDestination(pageInfo, "dva_cs_admin");
    boolean isSecAdmin = false;
    boolean isSecAnalyst = false;
    JdbcConnection jdbcconnection = null;
    PageForward pageforward;
        
    try
    {
        // Set first as the success target; the catch block replaces it, so only a run that reaches
        // the end keeps it.
        pageforward = new PageForward("mac/admin", false);
        
        jdbcconnection = getConnection(pageInfo);
        isSecAdmin = false;
        isSecAnalyst = false;

        JdbcStatement jdbcstatement1 = new JdbcStatement(jdbcconnection);
        jdbcstatement1.prepareStatement("SELECT DVSYS.DBMS_MACUTL.USER_HAS_ROLE_VARCHAR('DV_ADMIN') FROM DUAL");
        jdbcstatement1.executeQuery();
        // A role counts only when the query returns exactly the string Y; no row, null or any
        // other text leaves the flag false.
        if(jdbcstatement1.next())
        {
            String result = jdbcstatement1.getString(1);
            if(result != null)
                isSecAdmin = result.equals("Y");
        }
        // The analyst query is skipped for administrators, who are marked as analysts anyway
        // below.
        if(!isSecAdmin)
        {
            jdbcstatement1.close();
            jdbcstatement1 = new JdbcStatement(jdbcconnection);
            jdbcstatement1.prepareStatement("SELECT DVSYS.DBMS_MACUTL.USER_HAS_ROLE_VARCHAR('DV_SECANALYST') FROM DUAL");
            jdbcstatement1.executeQuery();
            if(jdbcstatement1.next())
            {
                String result = jdbcstatement1.getString(1);
                if(result != null)
                    isSecAnalyst = result.equals("Y");
            }
        }
        // Thrown rather than returned so the catch block records the localized ERROR_ROLE_MISSING
        // text as the cause of the login error.
        if(!isSecAdmin && !isSecAnalyst)
            throw new Exception(ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, 
                    "ERROR_ROLE_MISSING"));
        if(isSecAdmin)
            isSecAnalyst = true;
        final ServerInteraction server = new ServerInteraction();
        // A missing "username" parameter throws here and is reported as a login error; the id is
        // upper-cased independently of the client's locale.
        String userid = request.getParameter("username").toUpperCase(Locale.ENGLISH);
        String password = request.getParameter("password");
        server.setLoginId(userid);
        server.setPassword(password);
        String host = request.getParameter("host");
        String port = request.getParameter("port");
        server.setHost(host);
        server.setPort(port);
        String connectDataParam = request.getParameter("connectDataParam");
        // The choice is matched after trimming and with exact case: " sid " sets the SID,
        // "Service" sets neither, and with no choice both stay unset.
        if(connectDataParam != null && connectDataParam.trim().equals("sid"))
        {
            server.setSid(request.getParameter("sid"));
        }
        if(connectDataParam != null && connectDataParam.trim().equals("service"))
        {
            server.setServiceName(request.getParameter("service"));
        }
        // Any existing session is invalidated first, so the ServerInteraction goes into a newly
        // created session instead of one that predates this login.
        HttpSession oldSession = request.getSession(false);
        if(oldSession != null)
            oldSession.invalidate();
        request.getSession(true).setAttribute("oracle_datval_core_session", server);
        server.setSecurityAnalyst(isSecAnalyst);
        server.setSecurityAdministrator(isSecAdmin);
    }
    catch(Exception exception)
    {
        // Reached by every exception from the block, SQL failures and a missing username included;
        // form, help and forward targets all switch to the login page.
        System.err.println("LoginPageHandler.handleEvent error " + exception);
        ViewUtil.setLastError(request, DataVaultMsg.class, 
                "ERROR_LOGIN_ERROR", exception);
        setFormDestination("mac/login");
        setHelpDestination(pageInfo, "dva_cs_login");
        pageforward = new PageForward("/login.jsp", false);
    }
    return pageforward;
  }

  private static final Category s_log = Category.getInstance(oracle.security.datval.dva.security.LoginPageHandler.class.getName());

}
