<%-- Create or edit a command rule (CommandDetailPageHandler): command (list2), status, object
     owner (list1, "%" first), object name, rule set (list0, 0 = none). --%><%@
 page import="oracle.security.datval.model.CommandRuleView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  CommandRuleView o = (CommandRuleView) request.getAttribute("oracle_datval_core_object");
  if (o == null) o = new CommandRuleView();
%>
<p>${msg.COMMAND_DETAIL_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.SAVE}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="command">${msg.COMMAND}</label></td>
    <td><select id="command" name="command"><%= options(request.getAttribute("oracle_datval_core_list2"), "code", "value", o.getCommand()) %></select></td></tr>
<tr><td>${msg.STATUS}</td>
    <td><input type="radio" name="enabled" value="Y"<%= checked(o.getCustomObject("CheckedEnabled")) %>> ${msg.ENABLED}
        <input type="radio" name="enabled" value="N"<%= checked(o.getCustomObject("CheckedDisabled")) %>> ${msg.DISABLED}</td></tr>
<tr><td><label for="objectOwner">${msg.OBJECT_OWNER}</label></td>
    <td><select id="objectOwner" name="objectOwner"><%= options(request.getAttribute("oracle_datval_core_list1"), "username", "username", o.getObjectOwner()) %></select></td></tr>
<tr><td><label for="objectName">${msg.OBJECT_NAME}</label></td>
    <td><input type="text" id="objectName" name="objectName" value="<%= esc(o.getObjectName()) %>"></td></tr>
<tr><td><label for="ruleSetId">${msg.RULE_SET}</label></td>
    <td><select id="ruleSetId" name="ruleSetId"><option value="0"><%= esc(msg(request, "NONE")) %></option><%= options(request.getAttribute("oracle_datval_core_list0"), "id", "name", o.getRuleSetId()) %></select></td></tr>
</table>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
