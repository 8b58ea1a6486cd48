<%-- Report list (ReportPageHandler; ProtectPageHandler through protect.jsp): the tree
     oracle_datval_core_hgrid_tree drawn as nested lists, each report a radio "reportsUI" whose
     value is its row id (root 0, then categories and reports in tree order). Expand and collapse
     links post event=expand (toggles "node"), expandAll or collapseAll with the tree "state" =
     the collapsed row ids, as kept by oracle_datval_core_hgrid_proxy. Run posts event=runReport
     and the result size "dvrepsize". --%><%@
 page import="java.util.TreeSet,oracle.cabo.ui.data.tree.ClientStateHGridDataProxy,oracle.sysman.db.util.GenDataObjectList,oracle.security.datval.report.ReportDefinition"
%><% if (pageContext.getAttribute("dvDefaultUrl") == null) pageContext.setAttribute("dvDefaultUrl", "mac/report");
%><%@ include file="/WEB-INF/jsp/chrome.jspf" %><%!
  /** Link to the tree page with a tree event. */
  static String treeLink(String action, String event, TreeSet collapsed, int node, int selected) {
    StringBuilder s = new StringBuilder();
    for (Object id : collapsed) s.append(s.length() == 0 ? "" : ",").append(id);
    return action + "?event=" + event + "&root=0&state=" + s + (node >= 0 ? "&node=" + node : "") + "&reportsUI=" + selected;
  }
%><%
  boolean sec = "mac/protect".equals(pageContext.getAttribute("dvDefaultUrl"));
  Object tree = request.getAttribute("oracle_datval_core_hgrid_tree");
  GenDataObjectList cats = tree == null ? null : (GenDataObjectList) prop(tree, "nodes");
  int selected = request.getAttribute("oracle_datval_core_object") instanceof ReportDefinition ? ((ReportDefinition) request.getAttribute("oracle_datval_core_object")).getIndex() : 2;
  // collapsed row ids: the posted state, changed by the tree event the proxy holds
  TreeSet collapsed = new TreeSet();
  Object p = request.getAttribute("oracle_datval_core_hgrid_proxy");
  ClientStateHGridDataProxy proxy = p instanceof ClientStateHGridDataProxy ? (ClientStateHGridDataProxy) p : null;
  if (proxy != null && proxy.getState() != null)
    for (String id : proxy.getState().split(",")) if (id.trim().matches("\\d+")) collapsed.add(Integer.valueOf(id.trim()));
  if (proxy != null && proxy.getExpandAll() != null) {
    collapsed.clear();
    for (int c = 0, row = 1; cats != null && c < cats.getLength() && !proxy.getExpandAll().booleanValue(); c++) {
      collapsed.add(Integer.valueOf(row));
      row += 1 + ((GenDataObjectList) prop(cats.getItem(c), "nodes")).getLength();
    }
  }
  if (proxy != null && proxy.getNode() != null && proxy.getNode().matches("\\d+")) {
    Integer n = Integer.valueOf(proxy.getNode());
    if (!collapsed.remove(n)) collapsed.add(n);
  }
  String action = String.valueOf(pageContext.getAttribute("dvAction"));
%>
<p><%= esc(msg(request, sec ? "REPORT_SEC_INSTRUCTIONS" : "REPORT_INSTRUCTIONS")) %></p>
<form method="post" action="${dvAction}">
<p><button type="submit" name="event" value="runReport">${msg.RUN_REPORT}</button>
   <label for="dvrepsize">${msg.REPORT_RESULT_SIZE}</label>
   <select id="dvrepsize" name="dvrepsize"><option value="100">100</option><option value="1000" selected>1000</option><option value="0">${msg.ALL_RECORDS}</option></select></p>
<h2>${msg.AVAILABLE_REPORTS}</h2>
<p><a href="<%= esc(treeLink(action, "expandAll", collapsed, -1, selected)) %>">[+] ${msg.ALL}</a>
   <a href="<%= esc(treeLink(action, "collapseAll", collapsed, -1, selected)) %>">[-] ${msg.ALL}</a>
   <a href="<%= esc(treeLink(action, "expand", collapsed, 0, selected)) %>"><%= collapsed.contains(Integer.valueOf(0)) ? "[+]" : "[-]" %></a>
   <%= esc(prop(tree, "text")) %></p>
<% if (cats != null && !collapsed.contains(Integer.valueOf(0))) { %>
<ul class="reports">
<%   for (int c = 0, row = 1; c < cats.getLength(); c++) {
       int catRow = row++;
       boolean open = !collapsed.contains(Integer.valueOf(catRow));
       GenDataObjectList reports = (GenDataObjectList) prop(cats.getItem(c), "nodes"); %>
  <li><a href="<%= esc(treeLink(action, "expand", collapsed, catRow, selected)) %>"><%= open ? "[-]" : "[+]" %></a>
      <b><%= esc(prop(cats.getItem(c), "text")) %></b>
<%     if (open) { %><ul><% }
       for (int r = 0; r < reports.getLength(); r++, row++) {
         if (!open) continue; %>
    <li><label><input type="radio" name="reportsUI" value="<%= row %>"<%= row == selected ? " checked" : "" %>> <%= esc(prop(reports.getItem(r), "text")) %></label></li>
<%     }
       if (open) { %></ul><% } %></li>
<%   } %>
</ul>
<% } %>
</form>
<%@ include file="/WEB-INF/jsp/chrome_end.jspf" %>
