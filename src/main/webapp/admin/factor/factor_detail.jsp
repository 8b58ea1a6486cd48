<%-- Create or edit a factor (FactorDetailPageHandler); when editing, its identities (childTable)
     with add, edit and delete. Audit: Never (auditOptions0=0), Always (auditOptions1=1) or
     Sometimes (the checked auditOptions2..64 are summed). --%><%@
 page import="oracle.security.datval.model.FactorView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  FactorView o = (FactorView) request.getAttribute("oracle_datval_core_object");
  if (o == null) o = new FactorView(new Long(0));
  String[] audKeys = {"FACTOR_AUDIT_RETRIEVAL_ERROR", "FACTOR_AUDIT_RETRIEVAL_NULL", "FACTOR_AUDIT_VALIDATION_ERROR",
      "FACTOR_AUDIT_VALIDATION_FALSE", "FACTOR_AUDIT_TRUST_LEVEL_NULL", "FACTOR_AUDIT_TRUST_LEVEL_LESS_THAN_ZERO"};
%>
<p>${msg.FACTOR_DETAIL_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.SAVE}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="fname">${msg.NAME}</label></td>
    <td><input type="text" id="fname" name="fname" value="<%= esc(o.getName()) %>"></td></tr>
<tr><td><label for="description">${msg.DESCRIPTION}</label></td>
    <td><input type="text" id="description" name="description" size="60" value="<%= esc(o.getDescription()) %>"></td></tr>
<tr><td>${msg.FACTOR_TYPE}</td>
    <td><select name="factorTypeId"><%= options(request.getAttribute("oracle_datval_core_list0"), "id", "name", o.getFactorTypeId()) %></select></td></tr>
<tr><td>${msg.IDENTIFIED_BY}</td>
    <td><select name="identifiedBy"><%= options(request.getAttribute("oracle_datval_core_list3"), "code", "value", o.getIdentifiedBy()) %></select></td></tr>
<tr><td>${msg.EVALUATION}</td>
    <td><select name="evalOptions"><%= options(request.getAttribute("oracle_datval_core_list2"), "code", "value", o.getEvalOptions()) %></select></td></tr>
<tr><td>${msg.LABELED_BY}</td>
    <td><select name="labeledBy"><%= options(request.getAttribute("oracle_datval_core_list4"), "code", "value", o.getLabeledBy()) %></select></td></tr>
<tr><td><label for="getExpr">${msg.RETRIEVAL_METHOD}</label></td>
    <td><textarea id="getExpr" name="getExpr" rows="3" cols="60"><%= esc(o.getGetExpr()) %></textarea>
        <br><%= esc(msg(request, "TIP_FACTOR_EXPR1") + msg(request, "TIP_FACTOR_EXPR2")) %></td></tr>
<tr><td><label for="validateExpr">${msg.VALIDATION_METHOD}</label></td>
    <td><textarea id="validateExpr" name="validateExpr" rows="3" cols="60"><%= esc(o.getValidateExpr()) %></textarea>
        <br><%= esc(msg(request, "TIP_FACTOR_VAL1")) %><br><%= esc(msg(request, "TIP_FACTOR_VAL2")) %><br><%= esc(msg(request, "TIP_FACTOR_VAL3")) %></td></tr>
<tr><td>${msg.ASSIGNMENT_RULE_SET}</td>
    <td><select name="assignRuleSetId"><%= options(request.getAttribute("oracle_datval_core_list5"), "id", "name", o.getAssignRuleSetId()) %></select></td></tr>
<tr><td>${msg.ERROR_OPTIONS}</td>
    <td><select name="failOptions"><%= options(request.getAttribute("oracle_datval_core_list6"), "code", "value", o.getFailOptions()) %></select></td></tr>
<tr><td>${msg.AUDIT_OPTIONS}</td>
    <td><input type="radio" id="aud0" name="auditOptions0" value="0" onclick="audit(this)"<%= checked(o.getCustomObject("audSel0")) %>> ${msg.NEVER}
        <input type="radio" id="aud1" name="auditOptions1" value="1" onclick="audit(this)"<%= checked(o.getCustomObject("audSel1")) %>> ${msg.ALWAYS}
        <input type="radio" id="aud99" onclick="audit(this)"<%= checked(o.getCustomObject("audSel99")) %>> ${msg.SOMETIMES}
<% for (int i = 0; i < audKeys.length; i++) { String bit = String.valueOf(2 << i); %>
        <br><input type="checkbox" name="auditOptions<%= bit %>" value="<%= bit %>"<%= checked(o.getCustomObject("audSel" + bit)) %>> <%= esc(msg(request, audKeys[i])) %>
<% } %>
        <script>function audit(r) { var n = ["aud0", "aud1", "aud99"];
          for (var i = 0; i < n.length; i++) if (n[i] != r.id) document.getElementById(n[i]).checked = false; }</script></td></tr>
</table>
<% if (o.getId() != null && o.getId().longValue() > 0) { %>
<h2>${msg.IDENTITIES}</h2>
<p><button type="submit" name="event" value="add">${msg.CREATE}</button>
   <button type="submit" name="event" value="edit">${msg.EDIT}</button>
   <button type="submit" name="event" value="delete">${msg.DELETE}</button></p>
<jsp:include page="/WEB-INF/jsp/table.jsp">
  <jsp:param name="dvTable" value="oracle_datval_core_table0"/>
  <jsp:param name="dvTableId" value="childTable"/>
  <jsp:param name="dvSelect" value="true"/>
</jsp:include>
<% } %>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
