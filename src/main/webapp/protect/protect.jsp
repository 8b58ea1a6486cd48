<%-- General security report list (ProtectPageHandler): the report list page posting to
     mac/protect. --%><% pageContext.setAttribute("dvDefaultUrl", "mac/protect");
%><%@ include file="/report/report.jsp" %>
