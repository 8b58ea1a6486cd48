<%-- Create or edit a rule of a rule set (RulePageHandler): name and expression; posts the rule
     set's masterTableIndex and, when editing, the rule's childTableIndex. --%><%@
 page import="oracle.security.datval.model.RuleSetRuleView" %><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  RuleSetRuleView o = (RuleSetRuleView) request.getAttribute("oracle_datval_core_object");
  if (o == null) o = new RuleSetRuleView(); %>
<p>${msg.RULE_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="save">${msg.SAVE}</button>
   <button type="submit" name="event" value="cancel">${msg.CANCEL}</button></p>
<%= indexFields(o) %>
<table class="form">
<tr><td><label for="rname">${msg.NAME}</label></td>
    <td><input type="text" id="rname" name="rname" size="60" value="<%= esc(o.getRuleName()) %>"></td></tr>
<tr><td><label for="ruleExpr">${msg.RULE_EXPRESSION}</label></td>
    <td><textarea id="ruleExpr" name="ruleExpr" rows="6" cols="60"><%= esc(o.getRuleExpr()) %></textarea>
    <br><small>${msg.TIP_RULE_EXPR}</small></td></tr>
</table>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
