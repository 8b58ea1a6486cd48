<%-- Create or edit a rule set (RuleSetDetailPageHandler). Audit and handler options are radios
     named auditOptions0/1/3 and handlerOptions0/1/3 (one name each, kept exclusive by one()).
     When editing, the rules of the set (table0, childTable) with create, edit, add existing
     and remove (at once). --%><%@
 page import="oracle.security.datval.model.RuleSetView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  RuleSetView o = (RuleSetView) request.getAttribute("oracle_datval_core_object");
  if (o == null) o = new RuleSetView(); %>
<script>function one(b, p) { var f = b.form.elements;
  for (var i = 0; i < f.length; i++) if (f[i] != b && f[i].name.indexOf(p) == 0) f[i].checked = false; }</script>
<p>${msg.RULE_SET_DETAIL_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.SAVE}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="rulename">${msg.NAME}</label></td>
    <td><input type="text" id="rulename" name="rulename" size="60" value="<%= esc(o.getName()) %>"></td></tr>
<tr><td><label for="description">${msg.DESCRIPTION}</label></td>
    <td><textarea id="description" name="description" rows="3" cols="60"><%= esc(o.getDescription()) %></textarea></td></tr>
<tr><td>${msg.STATUS}</td>
    <td><input type="radio" name="enabled" value="Y"<%= checked(o.getCustomObject("CheckedEnabled")) %>> ${msg.ENABLED}
        <input type="radio" name="enabled" value="N"<%= checked(o.getCustomObject("CheckedDisabled")) %>> ${msg.DISABLED}</td></tr>
<tr><td><label for="evalOptions">${msg.EVAL_OPTIONS}</label></td>
    <td><select id="evalOptions" name="evalOptions"><%= options(request.getAttribute("oracle_datval_core_list0"), "code", "value", o.getEvalOptions()) %></select></td></tr>
<tr><td>${msg.AUDIT_OPTIONS}</td>
    <td><% String[][] aud = {{"0", "AUDIT_NEVER"}, {"1", "AUDIT_FAILURE"}, {"3", "AUDIT_SUCCESS"}};
       for (int i = 0; i < aud.length; i++) { %>
      <input type="radio" name="auditOptions<%= aud[i][0] %>" value="<%= aud[i][0] %>" onclick="one(this, 'auditOptions')"<%= checked(o.getCustomObject("CheckedAud" + aud[i][0])) %>> <%= esc(msg(request, aud[i][1])) %>
    <% } %></td></tr>
<tr><td><label for="failOptions">${msg.FAIL_OPTIONS}</label></td>
    <td><select id="failOptions" name="failOptions"><%= options(request.getAttribute("oracle_datval_core_list2"), "code", "value", o.getFailOptions()) %></select></td></tr>
<tr><td><label for="failCode">${msg.ERROR_CODE}</label></td>
    <td><input type="text" id="failCode" name="failCode" size="10" value="<%= esc(o.getFailCode()) %>">
    <br><small>${msg.TIP_RULESET_ERROR_CODE}</small></td></tr>
<tr><td><label for="failMessage">${msg.ERROR_MESSAGE}</label></td>
    <td><input type="text" id="failMessage" name="failMessage" size="60" value="<%= esc(o.getFailMessage()) %>">
    <br><small>${msg.TIP_RULESET_ERROR_MESSAGE}</small></td></tr>
<tr><td>${msg.HANDLER_OPTIONS}</td>
    <td><% String[][] han = {{"0", "HANDLER_NEVER"}, {"1", "HANDLER_FAILURE"}, {"3", "HANDLER_SUCCESS"}};
       for (int i = 0; i < han.length; i++) { %>
      <input type="radio" name="handlerOptions<%= han[i][0] %>" value="<%= han[i][0] %>" onclick="one(this, 'handlerOptions')"<%= checked(o.getCustomObject("CheckedHandler" + han[i][0])) %>> <%= esc(msg(request, han[i][1])) %>
    <% } %></td></tr>
<tr><td><label for="handler">${msg.HANDLER}</label></td>
    <td><input type="text" id="handler" name="handler" size="60" value="<%= esc(o.getHandler()) %>">
    <br><small>${msg.TIP_RULESET_HANLDER1}<br>${msg.TIP_RULESET_HANLDER2}<br>${msg.TIP_RULESET_HANLDER3}</small></td></tr>
</table>
<% if (o.getId() != null && o.getId().longValue() > 0) { %>
<h2>${msg.RULE_SET_RULES}</h2>
<p><button type="submit" name="event" value="add">${msg.CREATE}</button>
   <button type="submit" name="event" value="edit">${msg.EDIT}</button>
   <button type="submit" name="event" value="add_existing">${msg.ADD_EXISTING_RULE}</button>
   <button type="submit" name="event" value="delete">${msg.REMOVE}</button></p>
<jsp:include page="/WEB-INF/jsp/table.jsp">
  <jsp:param name="dvTable" value="oracle_datval_core_table0"/>
  <jsp:param name="dvTableId" value="childTable"/>
  <jsp:param name="dvSelect" value="true"/>
</jsp:include>
<% } %>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
