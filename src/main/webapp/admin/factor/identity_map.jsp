<%-- Create or edit an identity map (IdentityMapPageHandler): contributing factor, operator and
     operands (operand2 for BETWEEN). --%><%@
 page import="oracle.security.datval.model.IdentityMapView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  IdentityMapView o = (IdentityMapView) request.getAttribute("oracle_datval_core_object");
  if (o == null) o = new IdentityMapView(new Long(0));
  Object factors = request.getAttribute("oracle_datval_core_list0");
%>
<p>${msg.IDENTITY_MAP_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.SAVE}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td>${msg.IDENTITY_MAP_FACTOR}</td>
    <td><select name="childFactorId">
<% if (factors instanceof Collection) for (Iterator it = ((Collection) factors).iterator(); it.hasNext();) { Object f = it.next(); %>
        <option value="<%= esc(prop(f, "id")) %>"<%= String.valueOf(prop(f, "name")).equals(o.getChildFactorName()) ? " selected" : "" %>><%= esc(prop(f, "name")) %></option>
<% } %></select></td></tr>
<tr><td>${msg.OPERATOR}</td>
    <td><select name="operator"><%= options(request.getAttribute("oracle_datval_core_list1"), "code", "value", o.getOperationCode()) %></select></td></tr>
<tr><td><label for="operand1">${msg.OPERAND1}</label></td>
    <td><input type="text" id="operand1" name="operand1" value="<%= esc(o.getOperand1()) %>"></td></tr>
<tr><td><label for="operand2">${msg.OPERAND2}</label></td>
    <td><input type="text" id="operand2" name="operand2" value="<%= esc(o.getOperand2()) %>"></td></tr>
</table>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
