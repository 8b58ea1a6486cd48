/*
 * Reads request parameters as typed values and writes diagnostic dumps of a servlet request to a
 * PrintStream. Callers share one stateless instance from getInstance. The parameter getters turn a
 * missing or empty parameter into null, or into "N" for the boolean form. The dump methods write
 * one line per parameter, header, attribute, session entry or cookie, and report failures as text
 * instead of throwing. dumpRequest prints fixed request details and then calls the attribute,
 * header, parameter and session dumps in that order.
 */
package oracle.security.datval.util;

import java.io.PrintStream;
import java.util.Enumeration;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

// HttpUtil - a class containing common utilities and helper methods to handle http
// servlet requests.
public class HttpUtil {
  /**
   * Created when the class loads; the constructor is protected, so code outside the package and
   * its subclasses obtains the instance only through getInstance.
   */
  private static HttpUtil instance_ = new HttpUtil();
  protected HttpUtil() {
  }
  public static HttpUtil getInstance() {
    return(instance_);
  }
  /**
   * Returns null when the parameter is absent or has no values; otherwise returns one Long per
   * value, in request order. Each raw value is printed to stderr before it is parsed, and a
   * non-numeric value throws NumberFormatException out of the method, e.g. ?id=3&id=x fails on the
   * second value.
   */
  public Long [] getLongParameterArray(ServletRequest req, String param) {
    String [] strval = req.getParameterValues(param);
    if(strval == null || strval.length == 0) return null;
    Long [] rc = null;

    rc = new Long [strval.length];
    for(int x=0; x<strval.length; x++) {
      System.err.println("getLongArray[" + x + "]," + param + "=" + strval[x]);
      rc[x] = new Long(strval[x]);
    }

    return rc;
  }
  public Long getLongParameter(ServletRequest req, String param) {
    String strval = req.getParameter(param);
    // Empty text is treated like a missing parameter, so the caller gets null rather than a parse
    // error; non-numeric text still throws NumberFormatException.
    if(strval==null || strval.length()==0) return(null);
    return new Long(strval);
  }
  /**
   * Maps an absent or empty parameter, and "0", to "N"; maps "1" to "Y"; passes any other text
   * through unchanged, so "Y" stays "Y" and "true" is returned as "true".
   */
  public String getBooleanParameter(ServletRequest req, String param) {
    String strval = req.getParameter(param);
    if(strval==null || strval.length()==0) return("N");
    if(strval.equals("1")) return("Y");
    if(strval.equals("0")) return("N");
    return strval;
  }
  public String getParameter(ServletRequest req, String param) {
    String strval = req.getParameter(param);
    // Empty text also yields null, so callers cannot tell an empty field from a missing one.
    if(strval==null || strval.length()==0) return(null);
    return new String(strval);
  }
  /**
   * The three one-argument dump overloads write to System.out.
   */
  public void dumpRequest(HttpServletRequest req) {
    dumpRequest(System.out,req);
  }
  public void dumpRequestParameters(HttpServletRequest req) {
    dumpRequestParameters(System.out,req);
  }
  public void dumpRequestAttributes(HttpServletRequest req) {
    dumpRequestAttributes(System.out,req);
  }
  public void dumpRequest(PrintStream out, HttpServletRequest req) {
    out.println("---------- HTTP MISC ----------");
    out.println("AUTH_TYPE:" + req.getAuthType());
    out.println("ENCODING:" + req.getCharacterEncoding());
    out.println("CONTENT_TYPE:" + req.getContentType());
    out.println("CONTEXT_PATH:" + req.getContextPath());
    out.println("LOCALE:" + req.getLocale().getDisplayName() + "/" + req.getLocale().getLanguage());
    out.println("METHOD:" + req.getMethod());
    out.println("PATH_INFO:" + req.getPathInfo());
    out.println("PATH_TRANSLATED:" + req.getPathTranslated());
    out.println("PROTOCOL:" + req.getProtocol());
    // The principal is null for an unauthenticated request, so an empty PRINCIPAL line is printed
    // instead of calling getName.
    if(req.getUserPrincipal() != null) {
      out.println("PRINCIPAL:" + req.getUserPrincipal().getName());
    } else {
      out.println("PRINCIPAL:");
    }
    out.println("QUERY_STRING:" + req.getQueryString());
    out.println("REMOTE_ADDR:" + req.getRemoteAddr());
    out.println("REMOTE_HOST:" + req.getRemoteHost());
    out.println("REMOTE_USER:" + req.getRemoteUser());
    out.println("REMOTE_HOST:" + req.getRemoteHost());
    out.println("REQUEST_URI:" + req.getRequestURI());
    out.println("REQUEST_URL:" + req.getRequestURL());
    out.println("SCHEME:" + req.getScheme());
    out.println("SERVER_NAME:" + req.getServerName());
    out.println("SERVER_PORT:" + req.getServerPort());
    out.println("QUERY_STRING:" + req.getQueryString());
    out.println("---------- HTTP ATTRIBUTES ----------");
    dumpRequestAttributes(out, req);
    out.println("---------- HTTP HEADERS ----------");
    dumpRequestHeaders(out,req);
    out.println("---------- HTTP PARAMETERS ----------");
    dumpRequestParameters(out, req);
    out.println("---------- HTTP SESSION ----------");
    dumpSession(out,req);
  }
  /**
   * Each name is printed with only its first value, since getParameter returns only that. An error
   * on one name is printed inline and the loop goes on; any other failure is printed to stderr.
   */
  public void dumpRequestParameters(PrintStream out, ServletRequest req) {
    try {
      String parmName = null;
      String parmValue = null;

      Enumeration e = req.getParameterNames();
    
      while( e.hasMoreElements() ) {
        parmName = (String)e.nextElement();
        try {
          parmValue = req.getParameter(parmName);
          out.println("HTTP PARAMETER: " + parmName + "=" +  parmValue);
        } catch(Exception shortcircuit) {
          out.println("HTTP PARAMETER: " + parmName + ", error=" + shortcircuit);
        }
      }
    
      out.flush();
    } catch(Throwable t) { System.err.println("HttpUtil.dumpRequestParameters(error)=" + t); }
  }
  public String getHostHeader(HttpServletRequest req) {
    // The servlet API matches header names without regard to case, so this finds the Host header
    // however the client spelled it, and returns null if it is absent.
    return req.getHeader("HOST");
  }
  /**
   * Strips the context path and the slash after it, e.g. the URI /app/admin/list with context /app
   * gives admin/list.
   */
  public String getRequestURIWithoutContext(HttpServletRequest req) {
    String rc = req.getRequestURI();
    String cp = req.getContextPath();
    if(cp != null) rc = rc.substring(cp.length()+1);
    return rc;
  }
  public void dumpRequestHeaders(PrintStream out, HttpServletRequest req) {
    try {
      String headerName = null;
      String headerValue = null;

      Enumeration e = req.getHeaderNames();
    
      while( e.hasMoreElements() ) {
        headerName = (String)e.nextElement();
        try {
          headerValue = req.getHeader(headerName);
          out.println("HTTP HEADER: " + headerName + "=" +  headerValue);
        } catch(Exception shortcircuit) {
          out.println("HTTP HEADER: " + headerName + ", error=" + shortcircuit);
        }
      }
    
      out.flush();
    } catch(Throwable t) { System.err.println("HttpUtil.dumpRequestHeaders(error)=" + t); }
  }
  public void dumpSession(PrintStream out, HttpServletRequest req) {
    try {
      String attrName = null;
      Object attrValue = null;

      // getSession() creates a session when the request has none, so dumping a request can start a
      // session.
      Enumeration e = req.getSession().getAttributeNames();
    
      while( e.hasMoreElements() ) {
        attrName = (String)e.nextElement();
        try {
          attrValue = req.getSession().getAttribute(attrName);
          // A null attribute value makes toString throw; the inner catch then prints an error line
          // for that name and the loop continues.
          out.println("HTTP SESSION: " + attrName + "=" +  attrValue.toString());
        } catch(Exception shortcircuit) {
          out.println("HTTP SESSION: " + attrName + ", error=" + shortcircuit);
        }
      }
    
      out.flush();
    } catch(Throwable t) { System.err.println("HttpUtil.dumpSession(error)=" + t); }
  }
  public void dumpRequestAttributes(PrintStream out, ServletRequest req) {
    try {
      String attrName = null;
      Object attrValue = null;
 
      Enumeration e = req.getAttributeNames();
     
      while( e.hasMoreElements() ) {
        attrName = (String)e.nextElement();
        try {
          attrValue = req.getAttribute(attrName);
          out.println("HTTP ATTRIB: " + attrName + "=" +  attrValue.toString());
        } catch(Exception shortcircuit) {
          out.println("HTTP ATTRIB: " + attrName + ", error=" + shortcircuit); 
        } 
      }      

      out.flush();
    } catch(Throwable t) { System.err.println("HttpUtil.dumpRequestAttributes(error)=" + t); }  
  }
  /**
   * dumpRequest does not call this method. getCookies returns null when the request carries no
   * cookies; in that case nothing is printed and the stream is not flushed.
   */
  public void dumpCookies(PrintStream out, HttpServletRequest req) {
    try {
      Cookie [] c = null;
     
      c = req.getCookies();
      if(c != null) {
        for(int x=0; x<c.length; x++) {
          out.println("HTTP COOKIE: " + c[x].getName() + "=" + c[x].getValue() +
                      ", secure=" + String.valueOf(c[x].getSecure()) +
                      ", domain=" + String.valueOf(c[x].getDomain()) +
                      ", age=" + String.valueOf(c[x].getMaxAge()) +
                      ", path=" + String.valueOf(c[x].getPath()) +
                      ", version=" + String.valueOf(c[x].getVersion()));
        }
        out.flush();
      }
    } catch(Throwable t) { System.err.println("HttpUtil.dumpCookies(error)=" + t); }  
  }
}
