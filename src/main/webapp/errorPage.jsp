<%-- Error page: the chrome shows the last error (ERROR_CONFIG, ERROR_REQUEST_FAILED);
     OK leads to the destination DVServlet set (the login page, or the context root). --%><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  Object dest = request.getAttribute("oracle_datval_core_destination");
  String target;
  if (dest == null || String.valueOf(dest).endsWith("mac/login")) {
    target = url(request, "login.jsp"); // a bare GET of mac/login would be a failed login
  } else if (String.valueOf(dest).equals(request.getContextPath())) {
    target = request.getContextPath() + "/";
  } else {
    target = url(request, dest);
  }
%>
<p><a href="<%= esc(target) %>">${msg.OK}</a></p>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
