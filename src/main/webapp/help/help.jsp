<%-- Help page (HelpPageHandler): names the topic it was given; the project holds no help text.
     Back returns to the previous page (without script: the Database page, or the login page). --%><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  String topic = request.getParameter("topic");
  String back = url(request, dvLoggedIn ? "mac/admin" : "login.jsp");
%>
<h2>${msg.HELP}<%= topic == null || topic.length() == 0 ? "" : ": " + esc(topic) %></h2>
<p class="topic" id="topic"><%= esc(topic) %></p>
<p><a href="<%= esc(back) %>" onclick="history.back(); return false;">${msg.BACK}</a></p>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
