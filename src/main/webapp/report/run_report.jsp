<%-- Report results (RunReportPageHandler / ProtectRunPageHandler): the parameter values the
     report ran with, the result size, and the table oracle_datval_core_table0 (masterTable) with
     its paging and sort links. Every post and link carries "reportsUI", the "dv_<name>" values
     and "dvrepsize"; event=run runs again, runReport goes back to the parameters, return to the
     list. The partial-results note comes as the instructions. --%><%@
 page import="oracle.security.datval.report.*"
%><%@ include file="/WEB-INF/jsp/chrome.jspf" %><%
  Object ob = request.getAttribute("oracle_datval_core_object");
  ReportDefinition o = ob instanceof ReportDefinition ? (ReportDefinition) ob : new ReportDefinition();
  String size = request.getParameter("dvrepsize") == null ? "1000" : request.getParameter("dvrepsize");
  StringBuilder carried = new StringBuilder("&reportsUI=" + o.getIndex() + "&dvrepsize=" + enc(size));
%>
<form method="post" action="${dvAction}">
<input type="hidden" name="reportsUI" value="<%= o.getIndex() %>">
<table class="form">
<% for (Object x : o.getParameters()) {
     ReportParameter p = (ReportParameter) x;
     String name = "dv_" + p.getName();
     String value = request.getParameter(name) == null ? "" : request.getParameter(name);
     String shown = value;
     for (Object y : p.getOptions())
       if (value.equals(((ReportParameterOption) y).getValue())) shown = ((ReportParameterOption) y).getLabel();
     carried.append("&").append(enc(name)).append("=").append(enc(value)); %>
<tr><td><%= esc(p.getLabel()) %></td><td><%= esc(shown) %><input type="hidden" name="<%= esc(name) %>" value="<%= esc(value) %>"></td></tr>
<% } %>
<tr><td><label for="dvrepsize">${msg.REPORT_RESULT_SIZE}</label></td>
    <td><select id="dvrepsize" name="dvrepsize"><% String[] sizes = {"100", "1000", "0"};
      for (String s : sizes) { %><option value="<%= s %>"<%= s.equals(size) ? " selected" : "" %>><%= "0".equals(s) ? esc(msg(request, "ALL_RECORDS")) : s %></option><% } %></select></td></tr>
</table>
<p><button type="submit" name="event" value="run">${msg.RUN_REPORT}</button>
<% if (o.getParameters().size() > 0) { %>   <button type="submit" name="event" value="runReport">${msg.BACK_TO_PARAMETERS}</button><% } %>
   <button type="submit" name="event" value="return">${msg.REPORTS_MENU}</button></p>
<jsp:include page="/WEB-INF/jsp/table.jsp">
  <jsp:param name="dvTable" value="oracle_datval_core_table0"/>
  <jsp:param name="dvTableId" value="masterTable"/>
  <jsp:param name="dvLinkParams" value="<%= carried.toString() %>"/>
</jsp:include>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
