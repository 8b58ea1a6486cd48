package oracle.security.datval.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.home.AboutPageHandler;
import oracle.security.datval.dva.security.LogoutPageHandler;
import oracle.sysman.emSDK.nav.Link;

/**
 * Static helpers that publish page state to the JSP views as request attributes and read the
 * view's posted selections back. Paths and links are kept relative to the context root, as the
 * handlers give them; the views put the context path in front.
 */
public class ViewUtil
{
  /**
   * The views read these attribute names, so renaming one means changing the views too.
   */
  private static final String SESSION_ATTR     = "oracle_datval_core_session";
  private static final String ERROR_ATTR       = "oracle_datval_core_error";
  private static final String USER_ATTR        = "oracle_datval_core_user";
  private static final String HOME_ATTR        = "oracle_datval_core_home";
  private static final String ABOUT_ATTR       = "oracle_datval_core_about";
  private static final String LOGOUT_ATTR      = "oracle_datval_core_logout";
  private static final String HELP_ATTR        = "oracle_datval_core_help";
  private static final String DESTINATION_ATTR = "oracle_datval_core_destination";
  private static final String SUBTAB_ATTR      = "oracle_datval_core_subtab";
  private static final String CRUMBS_ATTR      = "oracle_datval_core_crumbs";
  private static final String MENU_ATTR        = "oracle_datval_core_menu";
  private static final String PAGE_TIME_ATTR   = "oracle_datval_core_page_time";

  /** Message type codes of the error/message object. */
  private static final String TYPE_NONE  = "0";
  private static final String TYPE_ERROR = "1";

  /**
   * The error or information shown in the page's message box: a map with the keys "key" (title
   * key), "title", "message", "detail" (SQL error code, if any), "type" and "date", readable by the
   * views both as a map and as a DataObject.
   */
  public static class Message extends HashMap implements DataObject
  {
    public Object selectValue(RenderingContext context, Object key)
    {
      // The rendering context is ignored; lookup is by map key only.
      return get(key);
    }
  }

  /**
   * The raw text of key in the bundle for the request locale, or the key itself when missing.
   */
  public static String getLocalizedMessage(HttpServletRequest request, Class bundle, String key)
  {
    try
    {
      return ResourceBundle.getBundle(bundle.getName(), request.getLocale()).getString(key);
    }
    catch (Exception e)
    {
      // A missing bundle or key is caught here, so the page shows the key text instead of failing.
      return key;
    }
  }

  public static void setLastError(HttpServletRequest request, Class bundle, String titleKey, Exception e)
  {
    String message;
    String detail = "";
    if (e instanceof GeneralException)
    {
      // the base text holds the readable part of the error (its code, or the ORA- messages)
      GeneralException ge = (GeneralException) e;
      message = ge.getBaseExceptionText();
      // a wrapped exception without an "ORA-" text leaves the base text empty
      if (StringUtil.getInstance().isEmpty(message) && ge.getNestedException() != null)
      {
        message = ge.getNestedException().getMessage();
      }
    }
    else if (e instanceof SQLException)
    {
      // Only SQL errors keep their vendor error code as detail.
      message = GeneralException.parseSQLExceptionMessage((SQLException) e);
      detail = String.valueOf(((SQLException) e).getErrorCode());
    }
    else
    {
      // When there is no message, toString still gives at least the exception class name.
      message = e.getMessage() != null ? e.getMessage() : e.toString();
    }
    setMessage(request, bundle, titleKey, message, detail, TYPE_ERROR);
  }

  public static void setLastError(HttpServletRequest request, Class bundle, String titleKey,
                                  String message, boolean localize)
  {
    setLastMessage(request, bundle, titleKey, message, localize, TYPE_ERROR);
  }

  public static void setLastMessage(HttpServletRequest request, Class bundle, String titleKey,
                                    String message, boolean localize, String type)
  {
    // With localize set, message is a bundle key, and a missing key shows as the key itself.
    if (localize) message = getLocalizedMessage(request, bundle, message);
    setMessage(request, bundle, titleKey, message, "", type);
  }

  /**
   * Resets the message slot to a "no error" entry titled by key.
   */
  public static void clearLastError(HttpServletRequest request, Class bundle, String key)
  {
    setMessage(request, bundle, key, "", "", TYPE_NONE);
  }

  public static DataObject getLastError(HttpServletRequest request)
  {
    // Null until setLastError, setLastMessage or clearLastError has run for this request.
    return (DataObject) request.getAttribute(ERROR_ATTR);
  }

  private static void setMessage(HttpServletRequest request, Class bundle, String titleKey,
                                 String message, String detail, String type)
  {
    // A request holds one message, so a later call replaces the earlier one.
    Message m = new Message();
    m.put("key", titleKey);
    m.put("title", getLocalizedMessage(request, bundle, titleKey));
    m.put("message", message == null ? "" : message);
    m.put("detail", detail);
    m.put("type", type);
    // The time of the call, formatted for the request locale.
    m.put("date", getDateString(request, new Date()));
    request.setAttribute(ERROR_ATTR, m);
  }

  /**
   * The logged-in user's connection details, or null before login.
   */
  public static ServerInteraction getServerInteraction(HttpServletRequest request)
  {
    // Passing false means looking up the user never creates a session.
    HttpSession session = request.getSession(false);
    return session == null ? null : (ServerInteraction) session.getAttribute(SESSION_ATTR);
  }

  /**
   * "Logged in as ..." for the logged-in user; without a login the attribute is removed.
   */
  public static void setUser(HttpServletRequest request, Class bundle, String key)
  {
    ServerInteraction si = getServerInteraction(request);
    if (si == null)
    {
      request.removeAttribute(USER_ATTR);
      return;
    }
    // The localized text is a MessageFormat pattern: "Logged in as {0}" with login DVADMIN gives
    // "Logged in as DVADMIN".
    request.setAttribute(USER_ATTR, StringUtil.getInstance().formatMessage(
      getLocalizedMessage(request, bundle, key), si.getLoginId()));
  }

  public static void setHomeLink(HttpServletRequest request, Class bundle, String key)
  {
    request.setAttribute(HOME_ATTR, createLink(AdminPageHandler.DEFAULT_URL,
                                               getLocalizedMessage(request, bundle, key)));
  }

  public static void setAboutLink(HttpServletRequest request, Class bundle, String key)
  {
    request.setAttribute(ABOUT_ATTR, createLink(AboutPageHandler.DEFAULT_URL,
                                                getLocalizedMessage(request, bundle, key)));
  }

  public static void setLogoutUrl(HttpServletRequest request)
  {
    request.setAttribute(LOGOUT_ATTR, LogoutPageHandler.DEFAULT_URL);
  }

  /**
   * Help link for a topic: "mac/help?topic=..."; request scope only.
   */
  public static void setHelpUrl(HttpServletRequest request, String topic)
  {
    String url = "mac/help";
    if (topic != null)
    {
      try
      {
        // Spaces become "+", so topic "realm auth" gives "mac/help?topic=realm+auth".
        url += "?topic=" + URLEncoder.encode(topic, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        // UTF-8 is always supported
      }
    }
    request.setAttribute(HELP_ATTR, url);
  }

  /**
   * Help link to the help index.
   */
  public static void setHelpUrl(HttpServletRequest request)
  {
    setHelpUrl(request, null);
  }

  /**
   * Form action of the page, as given (e.g. "mac/admin/realm", "login.jsp" or the context path).
   */
  public static void setDestinationUrl(HttpServletRequest request, String url)
  {
    request.setAttribute(DESTINATION_ATTR, url);
  }

  public static void setSubtab(HttpServletRequest request, int subtab)
  {
    request.setAttribute(SUBTAB_ATTR, new Integer(subtab));
  }

  public static void setCrumbs(HttpServletRequest request, Link[] crumbs)
  {
    request.setAttribute(CRUMBS_ATTR, crumbs);
  }

  public static void setMenuLinks(HttpServletRequest request, Link[] links)
  {
    request.setAttribute(MENU_ATTR, links);
  }

  /**
   * "Page Refreshed" followed by the current date and time.
   */
  public static void setPageTime(HttpServletRequest request)
  {
    request.setAttribute(PAGE_TIME_ATTR, getLocalizedMessage(request, DataVaultMsg.class,
                         "PAGE_REFRESHED") + " " + getDateString(request, new Date()));
  }

  /**
   * Date and time in the request locale's medium format; "" for null.
   */
  public static String getDateString(HttpServletRequest request, Date date)
  {
    if (date == null) return "";
    // MEDIUM style is used for both date and time; the text follows the browser locale.
    return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
                                          request.getLocale()).format(date);
  }

  /**
   * Web path of an image under images/.
   */
  public static String getImagePath(HttpServletRequest request, String name)
  {
    return getImagePath(request, name, false);
  }

  /**
   * Web path of an image under images/, or under images/dvcache/ for generated (cached) images.
   */
  public static String getImagePath(HttpServletRequest request, String name, boolean cached)
  {
    // Unlike the links, this path already starts with the context path: context "/dva" and name
    // "logo.gif" give "/dva/images/logo.gif".
    return request.getContextPath() + "/images/" + (cached ? "dvcache/" : "") + name;
  }

  /**
   * Primary key of the page object, posted as "id"; null when absent.
   */
  public static Long getObjectIdParameter(HttpServletRequest request)
  {
    return HttpUtil.getInstance().getLongParameter(request, DataVaultConstants.OBJECT_ID_KEY);
  }

  /**
   * Absolute index of the row selected in table (or report tree) tableName, posted under the
   * table's name; null when nothing is selected.
   */
  public static Long getSelectedTableRowId(HttpServletRequest request, String tableName)
  {
    return HttpUtil.getInstance().getLongParameter(request, tableName);
  }

  /**
   * The posted "source" (the table or header an event refers to), never null.
   */
  public static String getSourceParam(HttpServletRequest request)
  {
    String source = request.getParameter("source");
    // An absent "source" gives "", so callers can compare it without a null check.
    return source == null ? "" : source;
  }

  /**
   * The values posted as the shuttle's selected list, never null.
   */
  public static ArrayList getShuttleTrailingList(HttpServletRequest request, String shuttle)
  {
    String[] values = request.getParameterValues(shuttle);
    // Copied into a new ArrayList because Arrays.asList has a fixed size; callers can then add and
    // remove.
    return values == null ? new ArrayList() : new ArrayList(Arrays.asList(values));
  }

  /**
   * Stores on obj, as custom object "SelectedIndex" + objProp (capitalised), the index of the list
   * item whose itemProp equals obj's objProp (defaultValue when obj has none), or -1.
   */
  public static void setListSelectionIndex(BaseValueObject obj, ArrayList list, String objProp,
                                           String itemProp, String defaultValue)
  {
    Object value = obj.selectValue(null, objProp);
    // Values are compared as text, so a Long 5 on obj matches an item value "5".
    String wanted = value == null ? defaultValue : value.toString();
    int index = -1;
    // The index < 0 condition stops at the first match, and a null list leaves -1.
    for (int i = 0; list != null && i < list.size() && index < 0; i++)
    {
      Object item = ((DataObject) list.get(i)).selectValue(null, itemProp);
      if (item != null && item.toString().equals(wanted)) index = i;
    }
    // objProp must not be empty. Example: "ruleSetId" is stored as "SelectedIndexRuleSetId".
    obj.setCustomObject("SelectedIndex" + Character.toUpperCase(objProp.charAt(0)) + objProp.substring(1),
                        new Integer(index));
  }

  /**
   * A link to url (relative to the context root) with the given text.
   */
  public static Link createLink(String url, String text)
  {
    Link link = new Link();
    link.setDestination(url);
    link.setText(text);
    return link;
  }
}
