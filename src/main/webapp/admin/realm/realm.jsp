<%-- Realm list (RealmPageHandler): create, edit or delete the selected realm. --%><%@
 include file="/WEB-INF/jsp/chrome.jspf" %>
<p>${msg.REALMS_INSTRUCTIONS}</p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="edit">${msg.EDIT}</button>
   <button type="submit" name="event" value="add">${msg.CREATE}</button>
   <button type="submit" name="event" value="delete">${msg.DELETE}</button></p>
<jsp:include page="/WEB-INF/jsp/table.jsp">
  <jsp:param name="dvTable" value="oracle_datval_core_table0"/>
  <jsp:param name="dvTableId" value="masterTable"/>
  <jsp:param name="dvSelect" value="true"/>
</jsp:include>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
