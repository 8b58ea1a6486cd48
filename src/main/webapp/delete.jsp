<%-- Delete confirmation for the ten *DeletePageHandlers: the question is the instructions;
     posts the object's primary key as "id", its row keys (masterTableIndex, childTableIndex,
     childTable2Index, grandChildTableIndex) and event=save (yes) or event=cancel (no). --%><%@
 include file="/WEB-INF/jsp/chrome.jspf" %><%
  Object o = request.getAttribute("oracle_datval_core_object");
  Object id = (o instanceof BaseValueObject) ? ((BaseValueObject) o).getPrimaryKey() : null;
%>
<h2>${msg.CONFIRMATION}</h2>
<form method="post" action="${dvAction}">
<input type="hidden" name="id" value="<%= esc(id) %>">
<%= indexFields(o) %>
<p><button type="submit" name="event" value="save">${msg.YES}</button>
<button type="submit" name="event" value="cancel">${msg.NO}</button></p>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
