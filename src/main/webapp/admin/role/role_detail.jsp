<%-- Create or edit a secure application role (RoleDetailPageHandler): name, status, rule set
     (list0, 0 = none). --%><%@
 page import="oracle.security.datval.model.RoleView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  RoleView o = (RoleView) request.getAttribute("oracle_datval_core_object");
  if (o == null) o = new RoleView();
%>
<p>${msg.ROLE_DETAIL_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.SAVE}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="role">${msg.ROLE}</label></td>
    <td><input type="text" id="role" name="role" value="<%= esc(o.getRole()) %>"></td></tr>
<tr><td>${msg.STATUS}</td>
    <td><input type="radio" name="enabled" value="Y"<%= checked(o.getCustomObject("CheckedEnabled")) %>> ${msg.ENABLED}
        <input type="radio" name="enabled" value="N"<%= checked(o.getCustomObject("CheckedDisabled")) %>> ${msg.DISABLED}</td></tr>
<tr><td><label for="ruleSetId">${msg.RULE_SET}</label></td>
    <td><select id="ruleSetId" name="ruleSetId"><option value="0"><%= esc(msg(request, "NONE")) %></option><%= options(request.getAttribute("oracle_datval_core_list0"), "id", "name", o.getRuleSetId()) %></select></td></tr>
</table>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
