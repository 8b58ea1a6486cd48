<%-- Renders one BaseUIDataSource table (dynamic include).
     Parameters (jsp:param):
       dvTable      request attribute holding the table, e.g. oracle_datval_core_table0 (required)
       dvTableId    table id = cache name: masterTable, childTable, childTable2, grandChildTable,
                    violationTable, policyTable, structureTable (required); names the radios and
                    is the "source" of the paging and sort links
       dvSelect     "true": a selection radio per row, value = absolute row index
       dvAction     handler URL of the links, e.g. mac/admin/realm/detail (default: the form
                    destination)
       dvLinkParams extra query text for the links, e.g. "&reportsUI=5"
       dvForm       id of the form the radios belong to, when the table is outside that form
     The links also carry the row keys of the page object (masterTableIndex, ...). --%><%@ page
  contentType="text/html; charset=UTF-8" session="false"
  import="oracle.security.datval.dva.datasource.BaseUIDataSource,oracle.security.datval.dva.datasource.BaseDataSource"
%><%@ include file="/WEB-INF/jsp/util.jspf" %><%
  String tableId = request.getParameter("dvTableId");
  String attr = request.getParameter("dvTable");
  Object table = (attr == null) ? null : request.getAttribute(attr);
  if (table instanceof BaseUIDataSource) {
    BaseUIDataSource ui = (BaseUIDataSource) table;
    BaseDataSource ds = ui.getBaseDataSource();
    boolean select = "true".equals(request.getParameter("dvSelect"));
    String form = request.getParameter("dvForm");
    String formAttr = (form == null || form.length() == 0) ? "" : " form=\"" + esc(form) + "\"";

    Object action = request.getParameter("dvAction");
    if (action == null || String.valueOf(action).length() == 0) action = request.getAttribute("oracle_datval_core_destination");
    String extra = request.getParameter("dvLinkParams");
    String linkBase = url(request, action) + "?source=" + enc(tableId)
        + indexParams(request.getAttribute("oracle_datval_core_object")) + (extra == null ? "" : extra);

    int total = ds.getRowCount();
    int cols = ds.getColumnCount();
    int block = ds.getBlockSize();
    int first = ui.getCurrentRow() - 1;
    int visible = Math.min(block, total - first);
    String[] names = ds.getColumnNames();
%>
<table class="data" id="<%= esc(tableId) %>">
<% if (cols > 0) { %>
<tr>
<% if (select) { %><th><%= esc(msg(request, "SELECT")) %></th><% } %>
<% for (int c = 0; c < cols; c++) {
     String label = (names != null && c < names.length) ? names[c] : "";
     int sort = ds.getColumnSortingStatus(c);
     if (sort == 0) { %><th><%= esc(label) %></th><% }
     else {
       String state = (sort == 2) ? "descending" : "ascending"; %>
<th><a href="<%= esc(linkBase + "&event=sort&value=" + c + "&state=" + state) %>"><%= esc(label) %></a><%= sort == 2 ? " &#9650;" : sort == 3 ? " &#9660;" : "" %></th>
<%   }
   } %>
</tr>
<% }
   if (visible <= 0 || cols == 0) { %>
<tr><td colspan="<%= Math.max(1, cols + (select ? 1 : 0)) %>"><%= esc(msg(request, "NO_RECORDS_FOUND")) %></td></tr>
<% } else {
     for (int r = 0; r < visible; r++) { %>
<tr>
<%     if (select) { %><td><input type="radio" name="<%= esc(tableId) %>" value="<%= first + r %>"<%= r == 0 ? " checked" : "" %><%= formAttr %>></td><% }
       for (int c = 0; c < cols; c++) {
         Object v = ui.getDataAt(r, c);
         String s = (v == null) ? "" : String.valueOf(v);
         // Status and check cells are image HTML built by BaseDataSource.getRowImage, or "&nbsp;"
         boolean html = s.startsWith("<center><img") || s.startsWith("<img") || s.equals("&nbsp;"); %>
<td><%= html ? s : esc(s) %></td>
<%     } %>
</tr>
<%   }
   } %>
</table>
<% if (total > block) { %>
<p class="paging">
<%   if (first > 0) { %><a href="<%= esc(linkBase + "&event=goto&value=" + (Math.max(0, first - block) + 1)) %>"><%= esc(msg(request, "PREVIOUS")) %></a><% } %>
<%= first + 1 %>-<%= first + Math.max(visible, 0) %> / <%= total %>
<%   if (first + block < total) { %><a href="<%= esc(linkBase + "&event=goto&value=" + (first + block + 1)) %>"><%= esc(msg(request, "NEXT")) %></a><% } %>
</p>
<% }
  } %>
