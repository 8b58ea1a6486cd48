/*
 * Runs one report and then renders its results, shows its parameter form, or sends control back to
 * the tree page. handleEvent reads the event and the selected row id of the reportsUI table. The
 * goto and sort events reuse the results table cached under masterTable. Any other event maps the
 * row id back to a report definition by walking the loaded configuration in tree order, then
 * either prepares the report's parameters or runs it against the page connection. The resulting
 * definition, page title, crumbs and instructions go into the request before the forward.
 */
package oracle.security.datval.dva.report;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.dva.BasePageHandler;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.datasource.ReportDataSource;
import oracle.security.datval.dva.datasource.ReportUIDataSource;
import oracle.security.datval.report.ReportConfigurationLoader;
import oracle.security.datval.report.ReportDefinition;
import oracle.security.datval.report.ReportParameter;
import oracle.security.datval.report.ReportRunner;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * This class is responsible for generating the report table and other
 * components for the reports in dv-reports.xml
 */

public class RunReportPageHandler extends BasePageHandler {

   private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.report.RunReportPageHandler");
   public static final String DEFAULT_URL = "mac/report/run";
   public static final String DEFAULT_PAGE = "/report/run_report.jsp";
   public static final String PARAM_PAGE = "/report/report_parameter.jsp";

   /**
    * Set by loadReports, which the default branch of handleEvent calls before reading this field.
    */
   private ReportConfigurationLoader m_loader;
         
   public RunReportPageHandler() {
      super();
      setSubtab(1);
   }

   protected String getDefaultPage() {
      return DEFAULT_PAGE;
   }

   protected String getDefaultURL() {
      return DEFAULT_URL;
   }

   /**
    * Target of the first crumb; subclasses point it at their own tree page URL.
    */
   protected String getParentDefaultURL() {
      return ReportPageHandler.DEFAULT_URL;
   }

   protected String getReportFile() {
      return "dv-reports.xml";
   }
   
   protected PageForward prepareData(oracle.sysman.emSDK.svlt.PageInfo pageInfo)
      throws ServletException, IOException
   {
      HttpServletRequest request = pageInfo.getServletRequest();

      return super.prepareData(pageInfo);
   }

   /**
    * Reloads the configuration named by getReportFile on every run, localized to the client.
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
    * Makes a new tree handler the working handler, so the reply is the tree page.
    */
   protected PageForward handleReturnEvent(PageInfo pageInfo)
      throws ServletException, IOException {
      ReportPageHandler nextHandler = new ReportPageHandler();
      setWorkingHandler(nextHandler);
      return nextHandler.handleEvent(pageInfo);
   }

   protected PageForward handleEvent(PageInfo pageInfo)
      throws ServletException, IOException {
      try {

      // The event is read from the request only when none is set on this handler yet.
      if( getEvent() == null ) {
         setEvent(pageInfo);
      }

      if( getEvent() != null && getEvent().equals("return") ) 
         return handleReturnEvent(pageInfo);

	 HttpServletRequest request = pageInfo.getServletRequest();
         setHelpDestination(request, "dva_cs_report_results");

         Long tReportIndex = ViewUtil.getSelectedTableRowId(request, "reportsUI");

         // With no selected row, null tells the calling tree handler to render its own page; on
         // its own URL there is no caller, so the tree is shown as on return.
         if( tReportIndex == null ) {
            // no report selected, nothing to show

            return getParentHandler() == null ? handleReturnEvent(pageInfo) : null;

         } else {
            int reportIndex = tReportIndex.intValue();

            ReportDefinition crep = null;
            String uiName = "oracle_datval_core_table0";
            boolean needParams = false;

            // Cleared first so every path starts with no instructions; the real text is set near
            // the end.
            request.setAttribute("oracle_datval_core_instructions", "");

            // Paging: the value parameter is a 1-based row number, so a value of 11 makes row
            // index 10 the first visible row. If nothing is cached, crep stays null and the method
            // returns null further down.
            if( getEvent().equals("goto") ) {
                   //Start the table from a different point..

                   ReportUIDataSource uiDataSource = (ReportUIDataSource) getCachedObject(pageInfo, "masterTable");

                   if( uiDataSource != null ) {
                      ReportDataSource currDataSource = (ReportDataSource)uiDataSource.getBaseDataSource();
                      crep = currDataSource.getReportDefinition();

                      String newIndexStr = pageInfo.getServletRequest().getParameter("value");
                      if( newIndexStr != null ) {
                         uiDataSource.setIndexOfFirstVisibleRow(Integer.parseInt(newIndexStr)-1);
                      }
                      pageInfo.getServletRequest().setAttribute(uiName, uiDataSource);
                   }

            } else if( getEvent().equals("sort") ) {

                   // Sort request on the table,
                   // First get the table out of the cache...

                   ReportUIDataSource uiDataSource = (ReportUIDataSource) getCachedObject(pageInfo, "masterTable");

                   // The cached table is reordered in place through handleSortRequest, so the
                   // report is not run again.
                   if( uiDataSource != null ) {
                      ReportDataSource currDataSource = (ReportDataSource)uiDataSource.getBaseDataSource();
                      crep = currDataSource.getReportDefinition();


                      // do the sort modification, then display the new table...

                      handleSortRequest(pageInfo, uiDataSource);

                      pageInfo.getServletRequest().setAttribute(uiName, uiDataSource);
                   }

            } else {

               // Find the report definition for the selected row

               String category;
               loadReports(pageInfo);

               // i holds the row id of the current tree row; it starts at 1, which is the id of
               // the first category row.
               int i = 1;
               TreeMap indexCategoryMap = m_loader.getIndexCategoryMap();
               Set key_set = indexCategoryMap.keySet();
               Iterator iter = key_set.iterator();
               
               Integer index_k;

               /* row ids count the category rows and the report rows in tree order */
               while( iter.hasNext() ) {
                  // The root is row 0; each category uses one row id and each report one more. With
                  // two categories of two reports each, ids 1, 4 are categories and 2, 3, 5, 6 are
                  // reports.
                  i++;
                  index_k = (Integer)iter.next();
                  category = m_loader.getCategoryName(index_k);
                  TreeMap reports = (TreeMap)indexCategoryMap.get(index_k);

                  Set key_set2 = reports.keySet();
                  Iterator iter2 = key_set2.iterator();
                  while( iter2.hasNext() ) {
                     Integer index_k2 = (Integer)iter2.next();

                     if( i == reportIndex ) {
                        crep = (ReportDefinition)reports.get(index_k2);
                        break;
                     }
                     i++;
                  }
                  if( crep != null )
                     break;
               }



               // Looks the matched definition up again by name through the loader; this looked-up
               // definition is the one that is run and placed in the request.
               crep = m_loader.getReport(crep.getName());
               ReportRunner runner = new ReportRunner();


               String datePattern = null;
               try {
                  // The session's NLS_TIMESTAMP_FORMAT is used first, then the database's; a
                  // failed query counts as no format found and leads to the localized fallback.
                  datePattern = (String)getRowHash(pageInfo, "SELECT VALUE FROM NLS_SESSION_PARAMETERS WHERE PARAMETER='NLS_TIMESTAMP_FORMAT'").get("VALUE");
                  if( datePattern == null ) {
                     datePattern = (String)getRowHash(pageInfo, "SELECT VALUE FROM NLS_DATABASE_PARAMETERS WHERE PARAMETER='NLS_TIMESTAMP_FORMAT'").get("VALUE");
                  }

                  if( datePattern != null ) {
                     // if pattern is for '24-NOV-04 12:15:12.000000 PM'
                     // we have to remove the 'FF' 

                     datePattern = StringUtil.getInstance().substitute(datePattern, "XFF", "");
                     // Removing XFF turns a format such as HH.MI.SSXFF AM into HH.MI.SS AM, which
                     // is then wrapped in single quotes.
                     datePattern = "'"+datePattern+"'";
                  }

               } catch (Exception e){
                  datePattern = null;
               }

               // If not SQL format.. fall back to the localized default format..
               if (datePattern == null) {
                  datePattern = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), DataVaultMsg.class, "SQL_DATE_FORMAT");
               }
               runner.setDateTimeFormat(datePattern);


               // The parameter form is shown only for a runReport event on a report that has
               // parameters; any other event reaching this branch runs the report at once.
               if( getEvent().equals("runReport") && 
                    crep.getParameters().size() > 0 ) {
                  needParams = true;
               }

               if( needParams ) {
                  // prepare the parameter options and resolve SYSDATE defaults
                  Iterator paramIter = crep.getParameters().iterator();
                  while( paramIter.hasNext() ) {
                     ReportParameter param = (ReportParameter)paramIter.next();
                     if( param.getSql() != null ) {
                        runner.loadParameterOptions(param, getConnection(pageInfo));
                     }
                     // A value of SYSDATE becomes the current date, and SYSDATE+7 passes an offset
                     // of 7 to fromCurrentDate. A value such as SYSDATE-1 has no plus sign and is
                     // left unchanged, while non-numeric text after the plus throws and ends as a
                     // ServletException.
                     if( param.getValue() != null && param.getValue().equals("SYSDATE") ) {
                        param.setValue(StringUtil.getInstance().fromCurrentDate());
                     } else if( param.getValue() != null && param.getValue().startsWith("SYSDATE") ) {
                        int plusPos = param.getValue().indexOf("+");
                        if( plusPos > 0 ) {
                           long offset = Long.parseLong(param.getValue().substring(plusPos + 1));
                           param.setValue(StringUtil.getInstance().fromCurrentDate(offset));
                        }
                     }
                  }
               } else {
                  String sizingVal = request.getParameter(ReportRunner.PARAM_RESULT_SIZE);

                  Properties props = new Properties();
                  if( sizingVal!=null )
                     props.put(ReportRunner.PARAM_RESULT_SIZE, sizingVal);
                  
                  // Only request parameters prefixed dv_ reach the report, with the prefix cut
                  // off, so dv_START_DATE is passed as START_DATE.
                  Enumeration paramKeys = request.getParameterNames();
                  while( paramKeys.hasMoreElements() ) {
                     String name = (String)paramKeys.nextElement();
                     if( name.startsWith("dv_") ) {
                        String value = request.getParameter(name);
                        if( value != null ) {
                           props.put(name.substring(3), value);
                        }
                     }

                  }

                  runner.runReport(crep, getConnection(pageInfo), props);

                  
                  ReportDataSource newDataSource = new ReportDataSource(crep);
                  newDataSource.setLocale(getClientLocale(pageInfo));
                  ReportUIDataSource uiDataSource = new ReportUIDataSource(newDataSource);

                  pageInfo.getServletRequest().setAttribute(uiName, uiDataSource);
                  newDataSource.setSortedColumn(0);
                  // Cached as masterTable so later goto and sort events can page and reorder these
                  // results without rerunning the query.
                  addCachedObject(pageInfo, "masterTable", uiDataSource);

                  setPageType(pageInfo, getEvent());
               }
            }


            // Reached when goto or sort finds no cached table.
            if( crep == null ) {
              return null;
            }

            // The index is set to the requested row id, just as ReportPageHandler does for its
            // placeholder definition.
            crep.setIndex(reportIndex);
            request.setAttribute("oracle_datval_core_object", crep);

	    PageForward forward = null;
            String viewName = null;

	    // The parameter form and the results page differ in forward target, title key and help
	    // topic; only the results page gets the page time.
	    if( needParams ) {
               forward = new PageForward(PARAM_PAGE, false);
               viewName = setPageTitle(pageInfo, "REPORT_PARAMETERS", crep.getTitle());

               setHelpDestination(request, "dva_cs_report_params");
            } else {
               forward = new PageForward(getDefaultPage(), false);
               viewName = setPageTitle(pageInfo, "REPORT_RESULTS", crep.getTitle());

               ViewUtil.setPageTime(request);
            }

            setFormDestination(getDefaultURL());
            // The crumbs lead back to the parent tree URL and then to this page, under the title
            // just set.
            addDatabaseCrumb(pageInfo, getParentDefaultURL());
            addCrumb(pageInfo, getDefaultURL(), viewName, false);


            // Reports that return only part of their rows get a localized note prefixed with an
            // asterisk.
            if( crep.isAllRecords() ) {
               request.setAttribute("oracle_datval_core_instructions", "");
            } else {
               request.setAttribute("oracle_datval_core_instructions", "* "+ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), DataVaultMsg.class, "REPORT_PARTIAL_RESULTS"));
            }

            return forward;
         }
    
      } catch( Exception e ) {
         // Failures are printed and rethrown as a ServletException carrying only the message text;
         // the finally block closes the connection on every exit, early returns included.
         System.err.println("REPORT ERROR:"+e);
         throw new ServletException(e.toString());
      } finally {
         closeConnection(pageInfo);
      }
   }
}
