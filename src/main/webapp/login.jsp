<%-- Login form (LoginPageHandler reads username, password, host, port, connectDataParam
     = sid|service, sid, service). Defaults come from the emoms connect descriptor. --%><%
  pageContext.setAttribute("dvDefaultUrl", "mac/login");
%><%@ include file="/WEB-INF/jsp/chrome.jspf" %><%!
  /** Value of "(KEY=value)" in a connect descriptor, or "". */
  static String descPart(String desc, String key) {
    if (desc == null) return "";
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\(\\s*" + key + "\\s*=\\s*([^)]*)\\)", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(desc);
    return m.find() ? m.group(1).trim() : "";
  }
  static String param(HttpServletRequest req, String name, String dflt) {
    String v = req.getParameter(name);
    return (v == null) ? dflt : v;
  }
%><%
  String desc = null;
  try {
    desc = oracle.security.datval.dva.ApplicationConfiguration.getInstance().getDatabaseURL();
  } catch (RuntimeException e) {
    desc = null; // no settings file or no descriptor key: no defaults
  }
  String dSid = descPart(desc, "SID");
  String dService = descPart(desc, "SERVICE_NAME");
  String connect = param(request, "connectDataParam", dSid.length() == 0 && dService.length() > 0 ? "service" : "sid");
%>
<form method="post" action="${dvAction}">
<table class="form">
<tr><td><label for="username">${msg.USERNAME}</label></td>
    <td><input type="text" id="username" name="username" value="<%= esc(param(request, "username", "")) %>"></td></tr>
<tr><td><label for="password">${msg.PASSWORD}</label></td>
    <td><input type="password" id="password" name="password" value="" autocomplete="off"></td></tr>
<tr><td><label for="host">${msg.HOST}</label></td>
    <td><input type="text" id="host" name="host" value="<%= esc(param(request, "host", descPart(desc, "HOST"))) %>"></td></tr>
<tr><td><label for="port">${msg.PORT}</label></td>
    <td><input type="text" id="port" name="port" value="<%= esc(param(request, "port", descPart(desc, "PORT"))) %>"></td></tr>
<tr><td>${msg.SID_SERVICE}</td>
    <td><input type="radio" id="connectSid" name="connectDataParam" value="sid"<%= checked("sid".equals(connect)) %>>
        <label for="connectSid">${msg.SID}</label>
        <input type="text" name="sid" value="<%= esc(param(request, "sid", dSid)) %>"><br>
        <input type="radio" id="connectService" name="connectDataParam" value="service"<%= checked("service".equals(connect)) %>>
        <label for="connectService">${msg.SERVICE}</label>
        <input type="text" name="service" value="<%= esc(param(request, "service", dService)) %>"></td></tr>
</table>
<p><button type="submit" name="event" value="login">${msg.LOGIN}</button></p>
</form>
<p class="note">${msg.LOGIN_PAGE_NOTE}</p>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
