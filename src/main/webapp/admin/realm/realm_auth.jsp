<%-- Create or edit a realm authorization (RealmAuthPageHandler): grantee, participant or
     owner, optional authorization rule set (id 0 = none). --%><%@
 page import="oracle.security.datval.model.RealmAuthView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %>
<% RealmAuthView o = (RealmAuthView) request.getAttribute("oracle_datval_core_object");
   if (o == null) o = new RealmAuthView(new Long(0)); %>
<p>${msg.REALM_AUTH_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.OK}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="grantee">${msg.GRANTEE}</label></td>
    <td><select id="grantee" name="grantee"><%= options(request.getAttribute("oracle_datval_core_list0"), "granteeName", "granteeNameType", o.getGrantee()) %></select></td></tr>
<tr><td><label for="authOptions">${msg.AUTHORIZATION_TYPE}</label></td>
    <td><select id="authOptions" name="authOptions"><%= options(request.getAttribute("oracle_datval_core_list1"), "code", "value", o.getAuthOptions()) %></select></td></tr>
<tr><td><label for="authRuleSetId">${msg.AUTHORIZATION_RULE_SET}</label></td>
    <td><select id="authRuleSetId" name="authRuleSetId"><%= options(request.getAttribute("oracle_datval_core_list2"), "id", "name", o.getAuthRuleSetId()) %></select></td></tr>
</table>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
