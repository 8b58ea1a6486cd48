/*
 * Renders the report selection page: a runReport event is handed to a RunReportPageHandler, and
 * otherwise the selected row id is recorded on a placeholder ReportDefinition and the report
 * configuration is turned into a category and report tree. buildTree calls loadReports first and
 * then reads the loader it leaves in m_loader. The tree, its column header, its column format and
 * a grid data proxy are all put into request attributes. The proxy is also kept in the HTTP
 * session under the report file name, so tree state carries across requests, and subclasses that
 * return another file name keep separate state.
 */
package oracle.security.datval.dva.report;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.security.datval.dva.BasePageHandler;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.report.ReportConfigurationLoader;
import oracle.security.datval.report.ReportDefinition;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.db.util.GenDataObjectList;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class ReportPageHandler extends BasePageHandler {

   public static final String DEFAULT_PAGE = "/report/report.jsp";
   public static final String DEFAULT_URL = "mac/report";

   private static final Category s_log = Category.getInstance(ReportPageHandler.class.getName());

   private ReportConfigurationLoader m_loader;
   /**
    * Row id of the selected tree row; 2 is the first report row, since the root is row 0 and the
    * first category is row 1. It is overwritten on every handleEvent.
    */
   private int m_reportIndex = 2;
   private ReportDefinition m_currentReport;
         
   public ReportPageHandler(){
      super();
      setSubtab(1);
   }

   protected PageForward prepareData(oracle.sysman.emSDK.svlt.PageInfo pageInfo)
      throws ServletException, IOException
   {
      HttpServletRequest request = pageInfo.getServletRequest();
      return super.prepareData(pageInfo);
   }

   /**
    * Gives the loader its input and also serves as the session key for the tree state, so a
    * subclass that overrides it gets both its own configuration and its own session entry.
    */
   protected String getReportFile() {
      return "dv-reports.xml";
   }
   
   protected String getDefaultPage() {
      return DEFAULT_PAGE;
   }

   protected String getDefaultURL() {
      return DEFAULT_URL;
   }

   /**
    * Makes a new run handler the working handler and returns whatever it returns, which may be
    * null; subclasses override this to use their own run handler.
    */
   protected PageForward handleRunEvent(PageInfo pageInfo)
      throws ServletException, IOException {
      RunReportPageHandler nextHandler = new RunReportPageHandler();
      setWorkingHandler(nextHandler);
      return nextHandler.handleEvent(pageInfo);
   }

   /**
    * Creates a fresh loader on every call and sets the message bundle class and the client locale
    * before reading the configuration, so category names and titles come out localized.
    */
   protected void loadReports(PageInfo pageInfo) throws Exception {
      /* load report definitions */
	m_loader = new ReportConfigurationLoader();
        m_loader.setBundleClass(DataVaultMsg.class);
        m_loader.setLocale(getClientLocale(pageInfo));
	m_loader.loadConfiguration(getReportFile());

        m_loader.getReports();
   }

   /**
    * Builds a root node, one node per category and one leaf per report title, all expanded. Both
    * maps are TreeMaps keyed by Integer, so categories and reports appear in ascending index
    * order. RunReportPageHandler counts rows in this same order when it maps a row id back to a
    * report.
    */
   protected void buildTree(PageInfo pageInfo) throws Exception  {
      
      loadReports(pageInfo);
      TreeMap indexCategoryMap = m_loader.getIndexCategoryMap();

      GenDataObjectList headers = new GenDataObjectList(false);

      /* Set up the header */
      DictionaryData headerData = new DictionaryData();
      headerData.put("text", ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), DataVaultMsg.class, "REPORT_TITLE"));
      headerData.put("sortState", "no");  /* use no to turn off sorting completely */
      headerData.put("sortIndex", "1");
      headers.addItem(headerData);

      GenDataObjectList column_dgl = new GenDataObjectList(false);
      DictionaryData col_data = new DictionaryData();
      col_data.put("columnDataFormat", "textFormat");
      column_dgl.addItem(col_data);

      DictionaryData root_node = new DictionaryData();

      root_node.put("text", ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), DataVaultMsg.class, "REPORTS"));
      root_node.put("disabled", new Boolean(true));

      GenDataObjectList root = new GenDataObjectList();

      Set key_set = indexCategoryMap.keySet();
      Iterator iter = key_set.iterator();
      
      Integer index_k;

      /* put the categories in as nodes */
      while( iter.hasNext() ) {

         DictionaryData category_node = new DictionaryData();

         index_k = (Integer)iter.next();
         String category = m_loader.getCategoryName(index_k);
         TreeMap reports = (TreeMap)indexCategoryMap.get(index_k);

         category_node.put("text", category);
         category_node.put("disabled", new Boolean(true));

         root.addItem(category_node);

         GenDataObjectList category_node_items = new GenDataObjectList();

         Set key_set2 = reports.keySet();
         Iterator iter2 = key_set2.iterator();
         while( iter2.hasNext() ) {
            Integer index_k2 = (Integer)iter2.next();
            ReportDefinition report = (ReportDefinition)reports.get(index_k2);

            String title = report.getTitle();

            DictionaryData category_node_item = new DictionaryData();

            category_node_item.put("text", title);
            category_node_items.addItem(category_node_item);
         }

         /* set the children on the parent */
         category_node.put("expandable", "expanded");
         category_node.put("nodes", category_node_items);

      }
      
      root_node.put("expandable", "expanded");
      root_node.put("nodes", root);

      ClientStateHGridDataProxy proxy = new ClientStateHGridDataProxy();
      // The tree, header and format are rebuilt and set on every request; only the proxy below
      // carries over between requests.
      pageInfo.getServletRequest().setAttribute("oracle_datval_core_hgrid_tree", root_node);
      pageInfo.getServletRequest().setAttribute("oracle_datval_core_hgrid_chead", headers);
      pageInfo.getServletRequest().setAttribute("oracle_datval_core_hgrid_cfmt", column_dgl);

      /* we need a mechanism to 'lookup' and store the table state */
      HttpServletRequest request = pageInfo.getServletRequest();
      HttpSession httpSession = request.getSession();
      String event = this.getEvent();
      String state = request.getParameter("state");
      String treeElem = request.getParameter("root");
      String treeSubElem = request.getParameter("node");

      /* build up the data proxy */
      HGridDataProxy hgridDataProxy = null;
      // Navigation events build a proxy from the state the client sent plus the root and node
      // parameters; expandAll and collapseAll differ only in the boolean. Any other event,
      // including none, reuses the proxy saved in the session for this report file, or starts a
      // new one on the first visit.
      if ("expand".equals(event)) {
         hgridDataProxy = new ClientStateHGridDataProxy(state, treeElem, treeSubElem);
      } else if ("focus".equals(event)) {
         hgridDataProxy = new ClientStateHGridDataProxy(state, treeElem);
      } else if ("expandAll".equals(event)) {
         hgridDataProxy = new ClientStateHGridDataProxy(state, treeElem, true);
      } else if ("collapseAll".equals(event)) {
         hgridDataProxy = new ClientStateHGridDataProxy(state, treeElem, false);
      } else {
         hgridDataProxy = (HGridDataProxy) httpSession.getAttribute(this.getReportFile());
         if (hgridDataProxy == null) {
            hgridDataProxy = new ClientStateHGridDataProxy();
         }
      }
      pageInfo.getServletRequest().setAttribute("oracle_datval_core_hgrid_proxy", hgridDataProxy);
      // Saved back on every request so the next non-navigation request starts from the latest
      // state.
      httpSession.setAttribute(this.getReportFile(), hgridDataProxy);
   }

   protected String getHelpFile() {
      return "dva_cs_reports";
   }

   /**
    * Help and form destination are set before the event is read, so they apply whichever page is
    * returned. Any exception is rethrown as a ServletException carrying only its text, and the
    * connection is closed in the finally block on every path.
    */
   protected PageForward handleEvent(PageInfo pageInfo)
      throws ServletException, IOException {
      try {
         HttpServletRequest request = pageInfo.getServletRequest();
         setHelpDestination(request, getHelpFile());

	 PageForward forward = new PageForward(getDefaultPage(), false);
         setFormDestination(getDefaultURL());

         setEvent(pageInfo);
         if( getEvent() != null && getEvent().equals("runReport") ) {
            PageForward nextForward = handleRunEvent(pageInfo);
            // A null from the run handler means it produced no page, so control falls through and
            // this handler shows the tree.
            if( nextForward != null )
               return nextForward;
         }

         Long tReportIndex = ViewUtil.getSelectedTableRowId(request, "reportsUI");
         if( tReportIndex == null )
            tReportIndex = new Long(2);         // default to the first report row
         
         int reportIndex = tReportIndex.intValue();
         m_reportIndex = reportIndex;

         // The page receives only an empty definition carrying the selected index; the report
         // itself is neither loaded nor run here.
         m_currentReport = new ReportDefinition();
         m_currentReport.setIndex(m_reportIndex);
         request.setAttribute("oracle_datval_core_object", m_currentReport);

         buildTree(pageInfo);

         return forward;
    
      } catch( Exception e ) {
         System.err.println("REPORT ERROR:"+e);
         throw new ServletException(e.toString());
      } finally {
         closeConnection(pageInfo);
      }
   }

}
