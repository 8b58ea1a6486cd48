<%-- Add existing rules to a rule set (RuleAddPageHandler): the rules not yet linked (list0) as
     unchecked shuttle1 checkboxes (value = rule id); the checked ones are linked on save. --%><%@
 page import="oracle.security.datval.model.RuleView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  Object o = request.getAttribute("oracle_datval_core_object");
  Object list = request.getAttribute("oracle_datval_core_list0"); %>
<p>${msg.ADD_EXISTING_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.OK}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<h2>${msg.AVAILABLE_RULES}</h2>
<table class="data">
<tr><th>${msg.SELECT}</th><th>${msg.NAME}</th><th>${msg.RULE_EXPRESSION}</th></tr>
<% if (list instanceof List && !((List) list).isEmpty()) {
     for (Iterator it = ((List) list).iterator(); it.hasNext(); ) {
       RuleView r = (RuleView) it.next(); %>
<tr><td><input type="checkbox" id="rule<%= esc(r.getId()) %>" name="shuttle1" value="<%= esc(r.getId()) %>"></td>
    <td><label for="rule<%= esc(r.getId()) %>"><%= esc(r.getName()) %></label></td><td><%= esc(r.getRuleExpr()) %></td></tr>
<%   }
   } else { %>
<tr><td colspan="3"><%= esc(msg(request, "NO_RECORDS_FOUND")) %></td></tr>
<% } %>
</table>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
