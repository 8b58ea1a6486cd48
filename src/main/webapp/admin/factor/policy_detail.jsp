<%-- Create or edit a label security policy integration (PolicyDetailPageHandler). Posts
     policyId (create only: the select is read-only when editing, the handler keeps the stored
     policy), algorithmCode, errorLabel, the factors as shuttle1 (factor ids) and the row key. --%><%@
 page import="oracle.security.datval.model.MacPolicyView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %>
<% MacPolicyView o = (MacPolicyView) request.getAttribute("oracle_datval_core_object");
   if (o == null) o = new MacPolicyView();
   boolean editing = Boolean.TRUE.equals(request.getAttribute("oracle_datval_core_object_edit")); %>
<p>${msg.POLICY_DETAIL_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.SAVE}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="policyId">${msg.LABEL_SECURITY_POLICY}</label></td>
    <td><select id="policyId" name="policyId"<%= editing ? " disabled" : "" %>><%= options(request.getAttribute("oracle_datval_core_list0"), "policyId", "policyName", o.getPolicyId()) %></select></td></tr>
<tr><td><label for="algorithmCode">${msg.ALGORITHM}</label></td>
    <td><select id="algorithmCode" name="algorithmCode"><%= options(request.getAttribute("oracle_datval_core_list1"), "code", "codeValue", o.getAlgorithmCode()) %></select></td></tr>
<tr><td><label for="errorLabel">${msg.ERROR_LABEL}</label></td>
    <td><input type="text" id="errorLabel" name="errorLabel" value="<%= esc(o.getErrorLabel()) %>">
        <br>${msg.TIP_POLICY_ERROR_LABEL}</td></tr>
</table>
<h2>${msg.FACTORS}</h2>
<table class="form"><tr>
<% String[][] lists = {{"oracle_datval_core_list2", "AVAILABLE_FACTORS", ""}, {"oracle_datval_core_list3", "SELECTED_FACTORS", " checked"}};
   for (int l = 0; l < lists.length; l++) {
     Object list = request.getAttribute(lists[l][0]); %>
<td><b><%= esc(msg(request, lists[l][1])) %></b><br>
<%   if (list instanceof Collection) for (Iterator i = ((Collection) list).iterator(); i.hasNext();) {
       Object f = i.next(); %>
<label><input type="checkbox" name="shuttle1" value="<%= esc(prop(f, "id")) %>"<%= lists[l][2] %>> <%= esc(prop(f, "name")) %></label><br>
<%   } %>
</td>
<% } %>
</tr></table>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
