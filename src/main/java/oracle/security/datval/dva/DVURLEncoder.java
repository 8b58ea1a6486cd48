package oracle.security.datval.dva;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.agent.HttpAgents;
import oracle.cabo.share.url.AgentURLEncoder;
import oracle.cabo.share.url.ServletURLEncoder;
import oracle.cabo.share.url.URLEncoder;

/**
 * Prefixes context-relative URLs with the context path and underscore-prefixes parameter names
 * outside a fixed list.
 */
class DVURLEncoder implements URLEncoder
{

  /**
   * Constructor for the DVURLEncoder object
   *
   * @param ctx         context path
   * @param encoder     target url encoder
   */
  public DVURLEncoder(String ctx, URLEncoder encoder)
  {
    contextPath = ctx;
    delegate = encoder;
  }

  /**
   * Constructor for the DVURLEncoder object
   *
   * @param request   HttpServletRequest
   * @param response  HttpServletResponse
   */
  public DVURLEncoder(HttpServletRequest request, HttpServletResponse response)
  {
    delegate = new ServletURLEncoder(response, request.getRequestURI());
    if (request.getParameter("_agent") != null)
    {
      // The agent-aware encoder wraps the servlet encoder only when the request has an _agent
      // parameter.
      delegate = new AgentURLEncoder(delegate, HttpAgents.getAgent(request));
    }
    contextPath = request.getContextPath();
  }

  /**
   * Sets BASE encoded URL
   *
   * @param s       the default url
   */
  public void setDefaultURL(String s)
  {
    defaultURL = s;
  }

  /**
   * Encode parameter name
   *
   * @param s       the parameter name
   */
  public String encodeParameter(String s)
  {
    // "event" returns unchanged, "page" becomes "_page"; null is in the list, so a null name
    // returns null.
    if (_DONT_ENCODE_SET.contains(s))
    {
      return s;
    } else
    {
      return "_" + s;
    }
  }

  /**
   * Encodes URL
   *
   * @param s       the url
   */
  public String encodeURL(String s)
  {
    // With context "/dva", "/mac/login" becomes "/dva/mac/login"; relative URLs, already prefixed
    // ones and an empty context are left as is.
    if (!"".equals(contextPath) && s.startsWith("/") && !s.startsWith(contextPath))
    {
      s = contextPath + s;
    }
    return delegate.encodeURL(s);
  }

  /**
   * Gets default Encoded URL
   *
   */
  public String getDefaultURL()
  {
    // A value from setDefaultURL overrides the delegate's.
    if (defaultURL != null)
      return defaultURL;
    else
      return delegate.getDefaultURL();
  }

  public static Collection getDontEncodeParamKeys()
  {
    // Returns the live list; changing it changes encodeParameter.
    return _DONT_ENCODE_SET;
  }

  private URLEncoder delegate;
  private String defaultURL;
  private String contextPath;
  private static final ArrayList _DONT_ENCODE_SET;

  static
  {
    _DONT_ENCODE_SET = new ArrayList(9);
    _DONT_ENCODE_SET.add(null);
    _DONT_ENCODE_SET.add("event");
    _DONT_ENCODE_SET.add("location");
    _DONT_ENCODE_SET.add("node");
    _DONT_ENCODE_SET.add("selection");
    _DONT_ENCODE_SET.add("size");
    _DONT_ENCODE_SET.add("source");
    _DONT_ENCODE_SET.add("state");
    _DONT_ENCODE_SET.add("type");
    _DONT_ENCODE_SET.add("value");
    _DONT_ENCODE_SET.add("partial");
    _DONT_ENCODE_SET.add("partialTargets");
  }
}
