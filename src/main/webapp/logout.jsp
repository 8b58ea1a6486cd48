<%-- Shown after LogoutPageHandler ended the session: a way back to the login page. --%><%@
 include file="/WEB-INF/jsp/chrome.jspf" %>
<p>${msg.LOGOUT_MESSAGE}</p>
<p><a href="<%= esc(url(request, request.getAttribute("oracle_datval_core_destination") == null ? "login.jsp" : request.getAttribute("oracle_datval_core_destination"))) %>">${msg.LOGIN}</a></p>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
