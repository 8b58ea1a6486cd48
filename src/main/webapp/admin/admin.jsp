<%-- Administration menu (AdminPageHandler): the links of oracle_datval_core_menu; an analyst
     gets one empty link, which is skipped. --%><%@
 include file="/WEB-INF/jsp/chrome.jspf" %>
<h2>${msg.MAC_CONFIGURATION}</h2>
<p>${msg.ADMINISTRATION_INSTRUCTIONS}</p>
<ul class="menu">
<% Object menu = request.getAttribute("oracle_datval_core_menu");
   if (menu instanceof Link[]) {
     Link[] links = (Link[]) menu;
     for (int i = 0; i < links.length; i++) {
       if (links[i] == null || links[i].getDestination() == null) continue; %>
  <li><a href="<%= esc(url(request, links[i].getDestination())) %>"><%= esc(links[i].getText()) %></a></li>
<%   }
   } %>
</ul>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
