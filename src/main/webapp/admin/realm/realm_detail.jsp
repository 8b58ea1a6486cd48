<%-- Create or edit a realm (RealmDetailPageHandler); when editing, its secured objects
     (childTable: add/edit/delete) and authorizations (childTable2: add2/edit2/delete2).
     The handler reads one of auditOptions0/1/3: the three radios are kept exclusive. --%><%@
 page import="oracle.security.datval.model.RealmView,oracle.security.datval.dva.datasource.BaseUIDataSource" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %>
<% RealmView o = (RealmView) request.getAttribute("oracle_datval_core_object");
   if (o == null) o = new RealmView(new Long(0));
   String[][] audits = {{"0", "AUDIT_NEVER"}, {"1", "AUDIT_FAILURE"}, {"3", "AUDIT_SUCCESS"}}; %>
<p>${msg.REALM_DETAIL_INSTRUCTIONS}</p>
<% if (Integer.valueOf(1).equals(request.getAttribute("oracle_datval_realm_sys"))) { %><p class="warning">${msg.CONFIRM_REALM_EDIT}</p><% } %>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.OK}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="rname">${msg.NAME}</label></td>
    <td><input type="text" id="rname" name="rname" size="60" value="<%= esc(o.getName()) %>"></td></tr>
<tr><td><label for="description">${msg.DESCRIPTION}</label></td>
    <td><textarea id="description" name="description" rows="3" cols="60"><%= esc(o.getDescription()) %></textarea></td></tr>
<tr><td>${msg.STATUS}</td>
    <td><input type="radio" name="enabled" value="Y"<%= checked(o.getCustomObject("CheckedEnabled")) %>> ${msg.ENABLED}
        <input type="radio" name="enabled" value="N"<%= checked(o.getCustomObject("CheckedDisabled")) %>> ${msg.DISABLED}</td></tr>
<tr><td>${msg.AUDIT_OPTIONS}</td>
    <td><% for (int i = 0; i < audits.length; i++) { %>
        <input type="radio" name="auditOptions<%= audits[i][0] %>" value="Y"<%= checked(o.getCustomObject("CheckedAud" + audits[i][0])) %>
          onclick="var f=this.form;f.auditOptions0.checked=f.auditOptions1.checked=f.auditOptions3.checked=false;this.checked=true"> <%= esc(msg(request, audits[i][1])) %>
        <% } %></td></tr>
</table>
<% if (o.getId() != null && o.getId().longValue() > 0) {
     // Edit and Delete need a selected row: shown only when the table has rows
     Object t0 = request.getAttribute("oracle_datval_core_table0"), t1 = request.getAttribute("oracle_datval_core_table1");
     boolean objects = t0 instanceof BaseUIDataSource && ((BaseUIDataSource) t0).getBaseDataSource().getRowCount() > 0;
     boolean auths = t1 instanceof BaseUIDataSource && ((BaseUIDataSource) t1).getBaseDataSource().getRowCount() > 0; %>
<h2>${msg.REALM_SECURED_OBJECTS}</h2>
<p><% if (objects) { %><button type="submit" name="event" value="edit">${msg.EDIT}</button><% } %>
   <button type="submit" name="event" value="add">${msg.CREATE}</button>
   <% if (objects) { %><button type="submit" name="event" value="delete">${msg.DELETE}</button><% } %></p>
<jsp:include page="/WEB-INF/jsp/table.jsp">
  <jsp:param name="dvTable" value="oracle_datval_core_table0"/>
  <jsp:param name="dvTableId" value="childTable"/>
  <jsp:param name="dvSelect" value="true"/>
</jsp:include>
<h2>${msg.REALM_AUTHORIZATIONS}</h2>
<p><% if (auths) { %><button type="submit" name="event" value="edit2">${msg.EDIT}</button><% } %>
   <button type="submit" name="event" value="add2">${msg.CREATE}</button>
   <% if (auths) { %><button type="submit" name="event" value="delete2">${msg.DELETE}</button><% } %></p>
<jsp:include page="/WEB-INF/jsp/table.jsp">
  <jsp:param name="dvTable" value="oracle_datval_core_table1"/>
  <jsp:param name="dvTableId" value="childTable2"/>
  <jsp:param name="dvSelect" value="true"/>
</jsp:include>
<% } %>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
