<%-- Create or edit a realm secured object (RealmObjectPageHandler): owner, object type and
     object name ("%" for all). --%><%@
 page import="oracle.security.datval.model.RealmObjectView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %>
<% RealmObjectView o = (RealmObjectView) request.getAttribute("oracle_datval_core_object");
   if (o == null) o = new RealmObjectView(new Long(0)); %>
<p>${msg.REALM_OBJECT_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.OK}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="owner">${msg.OWNER}</label></td>
    <td><select id="owner" name="owner"><%= options(request.getAttribute("oracle_datval_core_list0"), "username", "username", o.getOwner()) %></select></td></tr>
<tr><td><label for="objectType">${msg.OBJECT_TYPE}</label></td>
    <td><select id="objectType" name="objectType"><%= options(request.getAttribute("oracle_datval_core_list1"), "code", "value", o.getObjectType()) %></select></td></tr>
<tr><td><label for="objectName">${msg.OBJECT_NAME}</label></td>
    <td><input type="text" id="objectName" name="objectName" size="60" value="<%= esc(o.getObjectName()) %>"></td></tr>
</table>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
