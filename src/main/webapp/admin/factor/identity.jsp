<%-- Create or edit an identity of a factor (IdentityPageHandler): value, trust level (picked, or
     typed with the picker on "user-defined"), its labels (shuttle1 checkboxes, value
     "policyId_labelId"); when editing, its identity maps (grandChildTable). --%><%@
 page import="oracle.security.datval.model.IdentityView,oracle.security.datval.util.NVPair" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  IdentityView o = (IdentityView) request.getAttribute("oracle_datval_core_object");
  if (o == null) o = new IdentityView(new Long(0));
  Object sel = o.getCustomObject("SelectedIndexTrust");
  Object trust = request.getAttribute("oracle_datval_core_list2");
  List trustList = (trust instanceof List) ? (List) trust : new ArrayList();
  Object[] labels = {request.getAttribute("oracle_datval_core_list1"), request.getAttribute("oracle_datval_core_list0")};
%>
<p>${msg.IDENTITY_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.SAVE}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="identityValue">${msg.VALUE}</label></td>
    <td><input type="text" id="identityValue" name="identityValue" value="<%= esc(o.getValue()) %>"></td></tr>
<tr><td>${msg.TRUST_LEVEL}</td>
    <td><select name="trustLevelPicker">
<% for (int i = 0; i < trustList.size(); i++) { NVPair p = (NVPair) trustList.get(i); %>
        <option value="<%= esc(p.getId()) %>"<%= String.valueOf(i).equals(String.valueOf(sel)) ? " selected" : "" %>><%= esc(p.getLabel()) %></option>
<% } %>
        <option value=""<%= "-1".equals(String.valueOf(sel)) ? " selected" : "" %>>${msg.IDENTITY_TRUST_CUSTOM}</option></select>
        <input type="text" name="trustLevel" size="6" value="<%= esc(o.getCustomObject("CustomTrust")) %>"></td></tr>
<tr><td>${msg.LABELS}</td>
    <td><% for (int k = 0; k < 2; k++) { %>
        <p><%= esc(msg(request, k == 0 ? "SELECTED_OLS_LABELS" : "AVAILABLE_OLS_LABELS")) %>:
<%   if (labels[k] instanceof Collection) for (Iterator it = ((Collection) labels[k]).iterator(); it.hasNext();) { Object l = it.next(); %>
        <br><input type="checkbox" name="shuttle1" value="<%= esc(prop(l, "policyLabelId")) %>"<%= k == 0 ? " checked" : "" %>> <%= esc(prop(l, "policyLabelName")) %>
<%   } %></p>
<% } %></td></tr>
</table>
<% if (o.getId() != null && o.getId().longValue() > 0) { %>
<h2>${msg.IDENTITY_MAP}</h2>
<p><button type="submit" name="event" value="add">${msg.CREATE}</button>
   <button type="submit" name="event" value="edit">${msg.EDIT}</button>
   <button type="submit" name="event" value="delete">${msg.DELETE}</button></p>
<jsp:include page="/WEB-INF/jsp/table.jsp">
  <jsp:param name="dvTable" value="oracle_datval_core_table0"/>
  <jsp:param name="dvTableId" value="grandChildTable"/>
  <jsp:param name="dvSelect" value="true"/>
</jsp:include>
<% } %>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
