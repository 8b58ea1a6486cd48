<%-- About page (AboutPageHandler). --%><%@
 include file="/WEB-INF/jsp/chrome.jspf" %>
<h2>${msg.ABOUT}</h2>
<p><b>${msg.ABOUT_DVA_LABEL}</b></p>
<p>${msg.ABOUT_WARN}</p>
<p>${msg.ABOUT_TRADE}</p>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
