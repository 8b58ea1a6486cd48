<%-- Monitor page (HomePageHandler): time-frame choice and server status, the violation attempts
     chart and table, the policy changes chart (with its text form) and table, the structure
     changes table, related links. Sections fold with event=hide|show&source=<table>Header. --%><%@
 page import="oracle.security.datval.dva.datasource.BaseUIDataSource" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%!
  /** A section heading that folds or unfolds the section. */
  static String header(HttpServletRequest req, String key, String source, boolean open) {
    return "<h2><a href=\"" + esc(url(req, "mac/home") + "?event=" + (open ? "hide" : "show") + "&source=" + source)
        + "\">" + (open ? "&#9660; " : "&#9658; ") + esc(msg(req, key)) + "</a></h2>";
  }
%><%
  String timeFrame = String.valueOf(request.getAttribute("oracle_datval_home_timeframe"));
  Object server = request.getAttribute("oracle_datval_core_form");
  Object graph0 = request.getAttribute("oracle_datval_core_graph0");
  Object graph1 = request.getAttribute("oracle_datval_core_graph1");
  Object chartText = request.getAttribute("oracle_datval_core_grapht_data");
  boolean chartTextOn = "1".equals(String.valueOf(request.getAttribute("oracle_datval_core_grapht_on")));
  String[] tables = {"violationTable", "policyTable", "structureTable"};
  String[] titles = {"SECURITY_VIOLATIONS", "SECURITY_CHANGES", "STRUCTURE_CHANGES"};
  int[] hours = {1, 6, 12, 24, 72, 168};
  Object table0 = request.getAttribute("oracle_datval_core_table0");
  boolean violations = table0 instanceof BaseUIDataSource && ((BaseUIDataSource) table0).getBaseDataSource().getRowCount() > 0;
%>
<form method="post" action="${dvAction}">
<p><label for="timeFrame">${msg.SHOW_TIME_FRAME}</label>
<select id="timeFrame" name="timeFrame">
<% for (int i = 0; i < hours.length; i++) { %><option value="<%= hours[i] %>"<%= timeFrame.equals(String.valueOf(hours[i])) ? " selected" : "" %>><%= esc(msg(request, "REPORT_TIME_HR" + hours[i])) %></option>
<% } %></select>
<button type="submit" name="event" value="refresh">${msg.GO}</button></p>
<% if (server != null) { %>
<table class="form" id="serverStatus">
<tr><td>${msg.STATUS}</td><td><img src="<%= esc(prop(server, "STATUS_IMAGE")) %>" alt="<%= esc(prop(server, "DATABASE_STATUS")) %>"> <%= esc(prop(server, "DATABASE_STATUS")) %></td></tr>
<tr><td>${msg.INSTANCE_NAME}</td><td><%= esc(prop(server, "INSTANCE_NAME")) %></td></tr>
<tr><td>${msg.HOST_NAME}</td><td><%= esc(prop(server, "HOST_NAME")) %></td></tr>
<tr><td>${msg.VERSION}</td><td><%= esc(prop(server, "VERSION")) %></td></tr>
<tr><td>${msg.UP_SINCE}</td><td><%= esc(prop(server, "STARTUP_TIME")) %></td></tr>
</table>
<% } %>
</form>
<% if (graph0 != null) {
     // no pie is drawn for a window without violations (GraphUtil.createPieChart) %>
<h2>${msg.SECURITY_VIOLATIONS_BY_TYPE}</h2>
<p><% if (violations || String.valueOf(graph0).endsWith("/40errorinmetric.gif")) { %><img id="graph0" src="<%= esc(graph0) %>" alt="${msg.SECURITY_VIOLATIONS_BY_TYPE}"><% } else { %>${msg.NO_RECORDS_FOUND}<% } %></p>
<% } %>
<% if (graph1 != null) { %>
<h2>${msg.SECURITY_POLICY_CHANGES}</h2>
<p><img id="graph1" src="<%= esc(graph1) %>" alt="${msg.SECURITY_POLICY_CHANGES}"></p>
<% } %>
<% if (chartTextOn && chartText instanceof List) { %>
<table class="data" id="chartDescription">
<%   List rows = (List) chartText;
     for (int r = 0; r < rows.size(); r++) {
       List row = (List) rows.get(r);
       String cell = (r == 0) ? "th" : "td"; %>
<tr><% for (int c = 0; c < row.size(); c++) { %><<%= cell %>><%= esc(row.get(c)) %></<%= cell %>><% } %></tr>
<%   } %>
</table>
<% } %>
<% for (int t = 0; t < tables.length; t++) {
     boolean open = !Boolean.FALSE.equals(request.getAttribute("oracle_datval_core_table" + t + "_disclosed")); %>
<%= header(request, titles[t], tables[t] + "Header", open) %>
<%   if (open) { %>
<jsp:include page="/WEB-INF/jsp/table.jsp">
  <jsp:param name="dvTable" value="<%= \"oracle_datval_core_table\" + t %>"/>
  <jsp:param name="dvTableId" value="<%= tables[t] %>"/>
</jsp:include>
<%   }
   } %>
<% Object related = request.getAttribute("oracle_datval_core_related");
   if (related instanceof List) { %>
<h2>${msg.RELATED_LINKS}</h2>
<ul class="related">
<%   for (Iterator it = ((List) related).iterator(); it.hasNext(); ) {
       Link link = (Link) it.next(); %>
  <li><a href="<%= esc(url(request, link)) %>"><%= esc(link.getText()) %></a></li>
<%   } %>
</ul>
<% } %>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
