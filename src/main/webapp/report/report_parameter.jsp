<%-- Report parameters (RunReportPageHandler / ProtectRunPageHandler): a field "dv_<name>" per
     parameter of the ReportDefinition (a list when it has options, a date or text field else,
     holding the value posted before or the default), the result size "dvrepsize" and the report
     row "reportsUI"; event=run runs the report, event=return goes back to the list. --%><%@
 page import="oracle.security.datval.report.*"
%><% pageContext.setAttribute("dvNoInstructions", Boolean.TRUE);
%><%@ include file="/WEB-INF/jsp/chrome.jspf" %><%
  Object ob = request.getAttribute("oracle_datval_core_object");
  ReportDefinition o = ob instanceof ReportDefinition ? (ReportDefinition) ob : new ReportDefinition();
  String size = request.getParameter("dvrepsize") == null ? "1000" : request.getParameter("dvrepsize");
%>
<form method="post" action="${dvAction}">
<input type="hidden" name="reportsUI" value="<%= o.getIndex() %>">
<table class="form">
<% for (Object x : o.getParameters()) {
     ReportParameter p = (ReportParameter) x;
     String name = "dv_" + p.getName();
     String value = request.getParameter(name) == null ? p.getValue() : request.getParameter(name); %>
<tr><td><label for="<%= esc(name) %>"><%= esc(p.getLabel()) %></label></td>
    <td><% if (p.getOptions().size() > 0) { %><select id="<%= esc(name) %>" name="<%= esc(name) %>">
<%     for (Object y : p.getOptions()) {
         ReportParameterOption opt = (ReportParameterOption) y;
         boolean sel = (value == null || value.length() == 0) ? opt.isSelected() : value.equals(opt.getValue()); %>
      <option value="<%= esc(opt.getValue()) %>"<%= sel ? " selected" : "" %>><%= esc(opt.getLabel()) %></option>
<%     } %></select>
<%   } else { %><input type="<%= "date".equals(p.getType()) ? "date" : "text" %>" id="<%= esc(name) %>" name="<%= esc(name) %>" value="<%= esc(value) %>"><% } %></td></tr>
<% } %>
<tr><td><label for="dvrepsize">${msg.REPORT_RESULT_SIZE}</label></td>
    <td><select id="dvrepsize" name="dvrepsize"><% String[] sizes = {"100", "1000", "0"};
      for (String s : sizes) { %><option value="<%= s %>"<%= s.equals(size) ? " selected" : "" %>><%= "0".equals(s) ? esc(msg(request, "ALL_RECORDS")) : s %></option><% } %></select></td></tr>
</table>
<p><button type="submit" name="event" value="run">${msg.RUN_REPORT}</button>
   <button type="submit" name="event" value="return">${msg.REPORTS_MENU}</button></p>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
