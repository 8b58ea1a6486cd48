package oracle.security.datval.dva.home;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.AuditDelegate;
import oracle.security.datval.dva.BasePageHandler;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.datasource.AuditTrailDataSource;
import oracle.security.datval.dva.datasource.AuditTrailUIDataSource;
import oracle.security.datval.dva.datasource.DbaAuditTrailDataSource;
import oracle.security.datval.dva.datasource.DbaAuditTrailUIDataSource;
import oracle.security.datval.dva.datasource.EmptyDataSource;
import oracle.security.datval.dva.datasource.EmptyUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.security.datval.model.DbaAuditTrail;
import oracle.security.datval.util.GraphUtil;
import oracle.security.datval.util.HashDataObject;
import oracle.security.datval.util.ServerInteraction;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * Page handler for the Home tab.  
 */
public class HomePageHandler
    extends BasePageHandler
{
    public static final String DEFAULT_PAGE = "/home/home.jsp";
    public static final String DEFAULT_URL = "mac/home";
    private static final String DATE_START = "oracle_datval_home_start";
    private static final String DATE_END = "oracle_datval_home_end";
    private static final String TIME_FRAME = "oracle_datval_home_timeframe";
    private static final String TEXT_CHART_ON = "oracle_datval_core_grapht_on";
    private static final String TEXT_CHART_DATA = "oracle_datval_core_grapht_data";
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.report.HomePageHandler");
    private Date m_start;
    private Date m_end;
    private boolean m_rebuild = true;
    private long m_timeFrame;
    private static final String CHART_VIOLATION = "violationChart";
    private static final String CHART_POLICY = "policyChart";
    private static final String TABLE_VIOLATION = "violationTable";
    private static final String TABLE_POLICY = "policyTable";
    private static final String TABLE_STRUCTURE = "structureTable";
    private static final String METRIC_ERROR_GIF = "40errorinmetric.gif";
    private static final int CHART_BUCKETS = 12; // number of buckets for bar chart

    public HomePageHandler()
    {
        // set the tab
        setSubtab(3);    

    }

    protected PageForward prepareData(PageInfo pageInfo) 
        throws ServletException, IOException
    {
        HttpServletRequest request = pageInfo.getServletRequest();

        return super.prepareData(pageInfo);
    }    

    /**
     * Initialize the objects displayed on this page.
     * @param pageInfo the PageInfo instance
     * @return PageForward object to navigate to the next page
     */
    protected PageForward handleEvent(PageInfo pageInfo) 
        throws ServletException, IOException
    {
        HttpServletRequest request = pageInfo.getServletRequest();

        // set help destination
        setHelpDestination(request, "dva_cs_home");

        PageForward pageForward = new PageForward(DEFAULT_PAGE, false);

        // set parent URL
        setFormDestination(DEFAULT_URL);

        // set flag to indicate if the cached table and charts should be regenerated
        determineRebuild(pageInfo);

        // get the time range parameter used by the bar charts
        constructDateRange(pageInfo);

        createViolationsData(pageInfo);

        createPolicyChangeAuditData(pageInfo);

        createStructureChangeAuditData(pageInfo);

        // The policy chart reads the TABLE_POLICY data source from the cache, so it must run after
        // createPolicyChangeAuditData has stored that table for this request. If the order is
        // swapped, a rebuild finds a stale or missing table.
        createPolicyChangesChart(pageInfo);

        createViolationsChart(pageInfo);
        createServerInfo(pageInfo);

        // create related tasks dependent on user/privileges
        // get the session attribute
        ServerInteraction interaction = (ServerInteraction)request.getSession().getAttribute("oracle_datval_core_session");
        // The session attribute is assumed present. A missing attribute makes this call throw
        // NullPointerException.
        if ( interaction.isSecurityAdministrator() )
        {
            // Links for editing policy objects are offered only to security administrators. The
            // report links below are added for everyone.
            addRelatedLink(pageInfo, "mac/admin/factor", "FACTORS");
            addRelatedLink(pageInfo, "mac/admin/ruleset", "RULE_SETS");
            addRelatedLink(pageInfo, "mac/admin/realm", "REALMS");
            addRelatedLink(pageInfo, "mac/admin/command", "COMMAND_RULES");
            addRelatedLink(pageInfo, "mac/admin/role", "SECURE_APP_ROLES");
        }

        // Add related DV report links for all users
        addRelatedLink(pageInfo, "mac/report", "REPORTS_DV");
        // Add related Protection Reports links
        addRelatedLink(pageInfo, "mac/protect", "REPORTS_SEC");
        

        // set the page time
        ViewUtil.setPageTime(request);

        // instructions text shows the report time frame
        String startString = ViewUtil.getDateString(request, m_start);
        String endString = ViewUtil.getDateString(request, m_end);
        // The time frame text uses the window actually applied, whether it came from the
        // parameter, the session or the 24-hour default.
        String instructions = StringUtil.getInstance().formatMessage(ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, "REPORT_TIME_FRAME"), 
                                                                     startString, endString);  
        pageInfo.getServletRequest().setAttribute("oracle_datval_core_instructions", 
                                                  instructions);

        // The connection is closed only after every table and chart that may query through it has
        // been built.
        closeConnection(pageInfo);

        return pageForward;
    }

    /** 
     * Determines if the cached data needs to be refreshed
     * @param pageInfo the PageInfo instance
     */
    public void determineRebuild(PageInfo pageInfo)
    {
        // Only goto, sort, show and hide switch rebuilding off, and they then reuse the session
        // cache. Any other event, and a null event, leaves m_rebuild at its initial true.
        setEvent(pageInfo);

        if ( getEvent() != null && 
             ( getEvent().equals("goto") ||
               getEvent().equals("sort") ||
               getEvent().equals("show") ||
               getEvent().equals("hide")) )
        {
            m_rebuild = false;
        }
    }
  
    /**
     * Constructs the frame size for the policy change chart. 
     */
    public void constructDateRange(PageInfo pageInfo)
    {
        String timeFrame = pageInfo.getServletRequest().getParameter("timeFrame");

        if ( ! StringUtil.getInstance().isEmpty(timeFrame) )
        {
            // data time frame parameter is available
            m_timeFrame = Long.parseLong(timeFrame);

            m_end = new Date();
            // The value is given in hours. For example, 24 gives 24*60*60*1000 = 86,400,000 ms.
            long durationMilli = m_timeFrame * 60 * 60 * 1000; // time frame in milliseconds
            m_start = new Date(m_end.getTime()-durationMilli); // calculate start date

            // set session attributes
            pageInfo.getServletRequest().getSession().setAttribute(DATE_START, m_start);
            pageInfo.getServletRequest().getSession().setAttribute(DATE_END, m_end);
            pageInfo.getServletRequest().getSession().setAttribute(TIME_FRAME, timeFrame);
        }
        else
        {
            // Without a timeFrame parameter, the time frame stored with the range applies, or 24
            // hours when the session holds none.
            timeFrame = (String)pageInfo.getServletRequest().getSession().getAttribute(TIME_FRAME);
            if ( timeFrame == null ) timeFrame = "24"; // set to default
            m_timeFrame = Long.parseLong(timeFrame);

            // get the session attributes
            m_start = (Date)pageInfo.getServletRequest().getSession().getAttribute(DATE_START);                
            if ( m_start == null )
            {
                // When the session has no stored start, the window falls back to the 24 hours
                // before now, matching m_timeFrame.
                long startMilli = (new Date()).getTime()-24*60*60*1000; // system time back 24 hrs in milliseconds
                m_start = new Date(startMilli); // calculate start date
                pageInfo.getServletRequest().getSession().setAttribute(DATE_START, m_start);
            }

            m_end = (Date)pageInfo.getServletRequest().getSession().getAttribute(DATE_END);        
            if ( m_end == null )
            {
                m_end = new Date();
                pageInfo.getServletRequest().getSession().setAttribute(DATE_END, m_end);
            }
        }

        // set the timeframe parameter to be used on jsp to select correct option
        pageInfo.getServletRequest().setAttribute(TIME_FRAME, 
                                                  timeFrame);
    }


    /**
     * Get database instance information. If for some reason the query fails, then the
     * status image is set to the metric error image.
     * @param pageInfo the PageInfo instance
     */
    public void createServerInfo(PageInfo pageInfo)
    {
        // If the query throws, this empty row is still published, carrying only the error status
        // image.
        HashDataObject row = new HashDataObject();
        try
        {
            row = getRowHash(pageInfo, "select instance_name,host_name,version,startup_time," +
                             "database_status " +
                             " from sys.v_$instance");
            String status = (String)row.get("DATABASE_STATUS");
            // Any status other than ACTIVE, including null, shows the down image.
            if ( status != null && status.equals("ACTIVE") )
            {
                row.put("STATUS_IMAGE", ViewUtil.getImagePath(pageInfo.getServletRequest(), "40up.gif"));
            }
            else
            {
                row.put("STATUS_IMAGE", ViewUtil.getImagePath(pageInfo.getServletRequest(), "40down.gif"));
            }
        }
        catch(Exception e)
        {
            System.err.println("HomePageHandler.createServerInfo(error):"+e);
            row.put("STATUS_IMAGE", ViewUtil.getImagePath(pageInfo.getServletRequest(), METRIC_ERROR_GIF));
        }

        pageInfo.getServletRequest().setAttribute("oracle_datval_core_form", row);
    }


    /**
     * Create the violations pie chart. The chart image path is cached in the session for
     * subsequent requests from the page. It is recreated unless the request is a goto, sort,
     * show or hide event.
     * @param pageInfo page info
     */
    public void createViolationsChart(PageInfo pageInfo)
    {
        try
        {      
            String imagePath = null;
            // On a non-rebuild event, the path cached by an earlier rebuild is reused. If nothing
            // was cached, the attribute is set to null.
            if ( m_rebuild == true )
            {
                // count the violations
                ArrayList auditTrails = 
                    (ArrayList)AuditDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo)).getAuditTrailCount(m_start,
                                                                                                                               m_end);                               
                // Folder for generated files
                StringBuffer imageDir = getImageDirectory(pageInfo);
                // The "h0" prefix keeps this file name apart from the policy chart's "h1".
                String chartName = getUniqueFileName(pageInfo, "h0");
                imageDir.append(chartName);

                // create chart and get path of file without the image directory
                GraphUtil.createPieChart(auditTrails, imageDir.toString(), getClientLocale(pageInfo));
                
                imagePath = ViewUtil.getImagePath(pageInfo.getServletRequest(), 
                                                  chartName, true);
                addCachedObject(pageInfo, CHART_VIOLATION, imagePath);
            }
            else
            {
                imagePath = (String)getCachedObject(pageInfo, CHART_VIOLATION);
            }

            // set the attribute used by jsp page to display image
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_graph0", 
                                                      imagePath);

        }
        catch(Exception e)
        {
            System.err.println("HomePageHandler.createViolationsChart(error):"+e.toString());
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_graph0", 
                                                      ViewUtil.getImagePath(pageInfo.getServletRequest(), 
                                                                            METRIC_ERROR_GIF,
                                                                            false));           
        }
  
    }

    /**
     * Create the policy changes chart. The chart counts the policy change audit records per
     * time bucket and category. The chart is cached in the session for subsequent requests
     * from the page. It is recreated unless the request is a goto, sort, show or hide event.
     * @param pageInfo the PageInfo
     */
    public void createPolicyChangesChart(PageInfo pageInfo)
    {
        try
        {      
            String imagePath = null;
            // This resets to 0 on every request, so the JSP hides the text table unless it is
            // switched on below or restored from the cache.
            pageInfo.getServletRequest().setAttribute(TEXT_CHART_ON, new Integer("0"));
            ArrayList chartText = new ArrayList();
            if ( m_rebuild == true )
            {
                // create the axis chart
                
                // folder for generated files
                StringBuffer imageFullPathName = getImageDirectory(pageInfo);
                String chartName = getUniqueFileName(pageInfo, "h1");
                imageFullPathName.append(chartName);

                // table must have been built first
                DbaAuditTrailUIDataSource policyDataSource = 
                    (DbaAuditTrailUIDataSource)getCachedObject(pageInfo, 
                                                               TABLE_POLICY);        
                // The chart is built from the policy table's records rather than from a separate
                // query. Without that table, the outer catch shows the metric error image.
                if ( policyDataSource == null )
                {
                    throw new Exception("Null policy change data");
                }

                // count up number of policy changes per chart buckets
                // The default number of buckets is 12. The value is defined in CHART_BUCKETS.
                java.sql.Date values[] = new java.sql.Date[CHART_BUCKETS]; // the buckets
                // Seven series. Index 0 through 6 must line up with the counts rows and with the
                // category tests below.
                String series[] = new String[7]; // categories for bars in charts
                double counts[][] = new double[7][]; // number of events falling in the bucket
                long bucketMilli[][] = new long[CHART_BUCKETS][]; // bucket start/end values
                for ( int serie=0; serie < 7; serie++ )
                {
                    counts[serie] = new double[CHART_BUCKETS];
                    for ( int bucket=0; bucket < CHART_BUCKETS; bucket++ )
                    {
                        counts[serie][bucket] = 0;
                    }
                }

                // category text 
                series[0] = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), 
                                                         DataVaultMsg.class, "POLICY_CHART_DV");
                series[1] = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), 
                                                         DataVaultMsg.class, "POLICY_CHART_OLS");
                series[2] = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), 
                                                         DataVaultMsg.class, "POLICY_CHART_AUDIT");
                series[3] = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), 
                                                         DataVaultMsg.class, "POLICY_CHART_GRANT");
                series[4] = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), 
                                                         DataVaultMsg.class, "POLICY_CHART_REVOKE");
                series[5] = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), 
                                                         DataVaultMsg.class, "POLICY_CHART_USER");
                series[6] = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), 
                                                         DataVaultMsg.class, "POLICY_CHART_ROLE");
                // axis text
                String valueText = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), 
                                                                DataVaultMsg.class, "POLICY_CHART_X");
                String countText = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), 
                                                                DataVaultMsg.class, "POLICY_CHART_Y");
                // set time frame for chart             
                long bucketTime = m_timeFrame*60*60*1000/CHART_BUCKETS;  // alloted time for each bucket
                // set the 'x' axis categories
                int xAxisValueCount = 10;
                int xValueBars=1;
                // Windows shorter than 24 hours request one x-axis value per bucket (12) instead
                // of 10.
                if ( m_timeFrame < 24 )
                {
                    // a short timeframe gets more axis labels
                    xAxisValueCount = CHART_BUCKETS;
                }

                // These values are passed to createAxisChart unchanged. Time frames not listed
                // here keep 1.
                if ( m_timeFrame == 1 )
                {
                    xValueBars = 5; // each bucket is 5 minutes
                }
                else if ( m_timeFrame == 6 )
                {
                    xValueBars = 30;
                }
                else if ( m_timeFrame == 6 )
                {
                    xValueBars = 30;
                }
                else if ( m_timeFrame == 12 )
                {
                    xValueBars = 60;
                }
                else if ( m_timeFrame == 24 )
                {
                    xValueBars = 2;
                }
                else if ( m_timeFrame == 72 )
                {
                    xValueBars = 6;
                }
                else if ( m_timeFrame == 168 )
                {
                    xValueBars = 14;
                }
                long startMilli = m_start.getTime();
                long endMilli = m_end.getTime();
                // Each bucket covers [start, start+bucketTime] with both ends inclusive (see the
                // findBucket test below). The label is the bucket's start time.
                for ( int ix = 0; ix < CHART_BUCKETS; ix++ )
                {
                    bucketMilli[ix] = new long[2];
                    bucketMilli[ix][0] = startMilli;
                    bucketMilli[ix][1] = startMilli+bucketTime;
                    Date start = new Date(bucketMilli[ix][0]);
                    Date end = new Date(bucketMilli[ix][1]);

                    values[ix] = new java.sql.Date(bucketMilli[ix][0]);

                    // The extra 1 ms keeps adjacent inclusive buckets from sharing a boundary
                    // millisecond, so no record is counted twice. The last bucket therefore ends
                    // 11 ms past start + 12*bucketTime.
                    startMilli += bucketTime+1;
                }
                java.sql.Date valueEnd = new java.sql.Date(endMilli);
                // values[11] holds the start of the last bucket, which is normally before m_end,
                // so the final label becomes the window's end time.
                if ( values[CHART_BUCKETS-1].getTime() < valueEnd.getTime() )
                {
                    // use the end time as the label of the last bucket
                    values[CHART_BUCKETS-1] = valueEnd; 
                }  

                int noBucketCount = 0;
                for ( Iterator iter = policyDataSource.getBaseDataSource().getObjects().iterator(); iter.hasNext(); )
                {
                    DbaAuditTrail audit = (DbaAuditTrail)iter.next();
                    Date auditTime = audit.getTimestamp();
                    // Records without a timestamp or an action name are skipped silently, and they
                    // are not counted as missing a bucket.
                    if ( auditTime != null && audit.getActionName() != null )
                    {
                        long auditMilli = auditTime.getTime();

                        // find time bucket
                        int auditBucket = -1;
                        // This is a linear search over the 12 buckets. The first bucket whose
                        // inclusive range holds the time wins.
                        for ( int findBucket = 0; findBucket < CHART_BUCKETS; findBucket++ )
                        {
                            if ( auditMilli >= bucketMilli[findBucket][0] && 
                                 auditMilli <= bucketMilli[findBucket][1] )
                            {
                                auditBucket = findBucket;
                                break;
                            }
                        }
                        // A record outside every bucket, such as one outside m_start..m_end, is
                        // dropped. Only the first such record is logged in detail, and the total
                        // is logged after the loop.
                        if ( auditBucket < 0 )
                        {
                            if ( noBucketCount++ == 0 )
                            {
                                // report first instance there was no bucket found
                                System.err.println("HomePageHandler.createPolicyChangesChart no bucket "+
                                                   "audit time="+
                                                   auditTime+":"+audit.getActionName()+
                                                   ",start="+m_start+",end="+m_end+
                                                   ",bkt start="+values[0]+",bkt end="+values[CHART_BUCKETS-1]);
                            }
                            continue;
                        }

                        // only certain actions should be counted, so filter out others
                        if ( audit.getActionName().startsWith("INSERT") ||
                             audit.getActionName().startsWith("UPDATE") ||
                             audit.getActionName().startsWith("DELETE") ||
                             audit.getActionName().startsWith("MERGE") ||
                             audit.getActionName().startsWith("PURGE") ||
                             audit.getActionName().startsWith("TRUNCATE") ||
                             audit.getActionName().startsWith("SESSION REC") )
                        {
                            // DML-style actions count only for these owners. Actions on other
                            // owners match this branch but increment no series. A null owner
                            // throws here, and the whole chart falls back to the error image.
                            if ( audit.getOwner().equals("DVSYS") || audit.getOwner().equals("DVF") )
                            {
                                // changes to Data Vault objects
                                counts[0][auditBucket]++;
                            }
                            else if ( audit.getOwner().equals("LBACSYS") )
                            {
                                // changes to OLS objects
                                counts[1][auditBucket]++;
                            }
                        }
                        else if ( audit.getActionName().indexOf("AUDIT") >= 0 ||
                                  audit.getActionName().indexOf("NOAUDIT") >= 0 )
                        {
                            counts[2][auditBucket]++;
                        }
                        else if ( audit.getActionName().startsWith("GRANT") ) 
                        {
                            counts[3][auditBucket]++;
                        }
                        else if ( audit.getActionName().startsWith("REVOKE") ) 
                        {
                            counts[4][auditBucket]++;
                        }
                        else if ( audit.getActionName().indexOf(" USER") >= 0 ||
                                  audit.getActionName().indexOf(" PROFILE") >= 0) 
                        {
                            counts[5][auditBucket]++;
                        }
                        else if ( audit.getActionName().indexOf(" ROLE") >= 0 )
                        {
                            counts[6][auditBucket]++;
                        }
      
                    }
                }

                if ( noBucketCount > 0 )
                {
                    System.err.println("HomePageHandler.createPolicyChangesChart no bucket count="+noBucketCount);
                }

                // create chart and get path of file 
                GraphUtil.createAxisChart(imageFullPathName.toString(),
                                          values, // bucket times
                                          xAxisValueCount,  // number of x axis values on chart
                                          xValueBars,
                                          counts,
                                          series,
                                          valueText,
                                          countText,
                                          getClientLocale(pageInfo));
                
                // add chart to cache for later requests
                imagePath = ViewUtil.getImagePath(pageInfo.getServletRequest(), 
                                                  chartName, true);
                // The image path is cached before the optional text step, so a failure there does
                // not lose the chart.
                addCachedObject(pageInfo, CHART_POLICY, imagePath);

                // cache the text data to display underneath chart
                try
                {
                    // optional display of the chart data as text underneath the chart
                    if ( pageInfo.getServletRequest().getSession() != null &&
                         pageInfo.getServletRequest().getSession().getServletContext() != null )
                    {
                        // use context parameter to control option
                        String description = pageInfo.getServletRequest().getSession().
                            getServletContext().getInitParameter("enableChartDescription");
                        if ( description != null && description.equals("true") )
                        {
                            String descriptionLabel = ViewUtil.getLocalizedMessage
                                (pageInfo.getServletRequest(), DataVaultMsg.class, "DESCRIPTION");

                            // This is a fresh formatter per call because SimpleDateFormat is not
                            // thread-safe. It uses the default JVM locale, not the client locale.
                            SimpleDateFormat chartTimeFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");

                            // chart axis text
                            ArrayList header = new ArrayList();
                            header.add(valueText);
                            header.add(descriptionLabel);
                            header.add(countText);
                            chartText.add(header);

                            for ( int ix=0; ix < CHART_BUCKETS; ix++ )
                            {
                                for ( int serie=0; serie < 7; serie++ )
                                {
                                    // Only nonzero bucket/series pairs get a row, so an empty
                                    // window yields just the header row.
                                    if ( counts[serie][ix] > 0 )
                                    {
                                        ArrayList data = new ArrayList();
                                        String value = "?";
                                        if ( values[ix] != null )
                                        {
                                            value = chartTimeFormat.format(values[ix]);
                                        }
                                        data.add(value);
                                        data.add(series[serie]);
                                        data.add(String.valueOf(counts[serie][ix]));
                                        chartText.add(data);               
                                    }
                                }
                            }
                            pageInfo.getServletRequest().setAttribute(TEXT_CHART_ON, 
                                                                      new Integer("1"));
                            addCachedObject(pageInfo, TEXT_CHART_ON, new Integer("1"));
                        }
                    }
                }
                catch(Exception e)
                {
                    System.err.println("enableChartDescription error="+e);
                }        

                // add chart text data, if populated
                addCachedObject(pageInfo, TEXT_CHART_DATA, chartText);
                pageInfo.getServletRequest().setAttribute(TEXT_CHART_DATA, chartText);
            }
            else
            {
                // reuse the cached chart
                imagePath = (String)getCachedObject(pageInfo, CHART_POLICY);

                // cached text data to display underneath chart
                Integer chartOn = (Integer)getCachedObject(pageInfo, TEXT_CHART_ON);
                // TEXT_CHART_ON is cached only when the description option was enabled at rebuild
                // time. Otherwise the text attributes stay unset and the 0 set above applies.
                if ( chartOn != null )
                {
                    pageInfo.getServletRequest().setAttribute(TEXT_CHART_ON, chartOn);
                    // chart text data
                    chartText = (ArrayList)getCachedObject(pageInfo, TEXT_CHART_DATA);
                    // This guards against a session that holds the flag but not the data list.
                    if ( chartText == null )
                    {
                        chartText = new ArrayList();
                    }
                    pageInfo.getServletRequest().setAttribute(TEXT_CHART_DATA, chartText);
                }  
            }

            // set the attribute used by jsp page to display image
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_graph1", 
                                                      imagePath);

        }
        catch(Exception e)
        {
            System.err.println("HomePageHandler.createPolicyChangesChart(error):"+e.toString());
            // On any failure, the page shows the metric error image instead of a chart.
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_graph1", 
                                                      ViewUtil.getImagePath(pageInfo.getServletRequest(), 
                                                                            METRIC_ERROR_GIF,
                                                                            false));           
        }
  
    }

    /**
     * Creates the violations table. The table displays Data Vault audit records for the
     * time interval represented in the charts.
     * @param pageInfo the PageInfo instances
     */
    public void createViolationsData(PageInfo pageInfo)
    {
        String tableName = "oracle_datval_core_table0";
        try
        {      
            AuditTrailUIDataSource violationDataSource = null;
            if ( m_rebuild == true )
            {
                // The three tables each query the audit delegate only on rebuild. Otherwise the
                // session copy is re-sorted or paged by handleSortOrGoToRequest.
                ArrayList auditTrail = (ArrayList)AuditDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo)).getAuditTrail(m_start, m_end);
                ArrayList columns = new ArrayList();
                columns.add(new ViewColumn("TIMESTAMP", true));
                columns.add(new ViewColumn("USERNAME", true));
                columns.add(new ViewColumn("USERHOST", true));
                columns.add(new ViewColumn("ACTION_NAME", true));
                columns.add(new ViewColumn("RETURNCODE", true));
                columns.add(new ViewColumn("ACTION_OBJECT_NAME", true));
                columns.add(new ViewColumn("RULE_SET_NAME", true));
                columns.add(new ViewColumn("ACTION_COMMAND", true));
                AuditTrailDataSource baseDataSource = new AuditTrailDataSource(auditTrail, columns); 
                baseDataSource.setLocale(getClientLocale(pageInfo));  
                baseDataSource.setDescSortedColumn(0); // presort timestamp so first click is descending

                // add table to cache for later requests
                violationDataSource = new AuditTrailUIDataSource(baseDataSource);
                // The cached data source is what later goto/sort/show/hide requests operate on, so
                // it must be stored under the same key that is read below (TABLE_VIOLATION).
                addCachedObject(pageInfo, TABLE_VIOLATION, violationDataSource);
            }
            else
            {
                violationDataSource = 
                    (AuditTrailUIDataSource)getCachedObject(pageInfo, 
                                                            TABLE_VIOLATION);            
                handleSortOrGoToRequest(pageInfo, violationDataSource, TABLE_VIOLATION);
            }

            // add the table to display
            pageInfo.getServletRequest().setAttribute(tableName, 
                                                      violationDataSource);  

            setHeaderDisplay(pageInfo, tableName, "violationTableHeader");
        }
        catch(Exception e)
        {
            System.err.println("HomePageHandler.createViolationsData(error) "+
                               e.toString());
            // Any failure, including a failed query or a failed cast of the cached object, shows
            // an empty table instead of an error page.
            pageInfo.getServletRequest().setAttribute(tableName, 
                                                      new EmptyUIDataSource(new EmptyDataSource()));
        }         
    }

    /**
     * Creates the policy change table. The table displays the Oracle database audit records of
     * policy changes for the time interval represented in the charts.
     * @param pageInfo the PageInfo instances
     */
    public void createPolicyChangeAuditData(PageInfo pageInfo)
    {
        String tableName = "oracle_datval_core_table1";
        try
        {      
            DbaAuditTrailUIDataSource policyDataSource = null;
            if ( m_rebuild == true )
            {
                ArrayList auditTrail = (ArrayList)AuditDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo)).getDbaAuditTrailPolicyChanges(m_start, m_end);
                ArrayList columns = new ArrayList();
                columns.add(new ViewColumn("TIMESTAMP", true));
                columns.add(new ViewColumn("USERNAME", true));
                columns.add(new ViewColumn("USERHOST", true));
                columns.add(new ViewColumn("ACTION_NAME", true));
                columns.add(new ViewColumn("RETURNCODE", true));
                columns.add(new ViewColumn("OWNER", true));
                columns.add(new ViewColumn("OBJ_NAME", true));
                columns.add(new ViewColumn("GRANTEE", true));
                DbaAuditTrailDataSource baseDataSource = new DbaAuditTrailDataSource(auditTrail, columns); 
                baseDataSource.setLocale(getClientLocale(pageInfo)); 
                baseDataSource.setDescSortedColumn(0); // presort timestamp so first click is descending

                // add table to cache for later requests
                policyDataSource = new DbaAuditTrailUIDataSource(baseDataSource);
                // TABLE_POLICY is also the input of createPolicyChangesChart. Changing this key or
                // the cached type breaks the chart.
                addCachedObject(pageInfo, TABLE_POLICY, policyDataSource);              
            }
            else
            {
                policyDataSource = 
                    (DbaAuditTrailUIDataSource)getCachedObject(pageInfo, 
                                                               TABLE_POLICY);            
                handleSortOrGoToRequest(pageInfo, policyDataSource, TABLE_POLICY);
            }

            // add the table to display
            pageInfo.getServletRequest().setAttribute(tableName, 
                                                      policyDataSource);  
            setHeaderDisplay(pageInfo, tableName, "policyTableHeader");

        }
        catch(Exception e)
        {
            System.err.println("HomePageHandler.createPolicyChangeAuditData(error) "+
                               e.toString());
            // On failure nothing is cached, so a chart rebuilt afterwards in the same request
            // throws and shows the error image.
            pageInfo.getServletRequest().setAttribute(tableName, 
                                                      new EmptyUIDataSource(new EmptyDataSource()));
        }         
    }

    /**
     * Creates the structure table. The table displays the Oracle Database audit records of
     * structure changes for the time interval represented in the charts.
     * @param pageInfo the PageInfo instances
     */
    public void createStructureChangeAuditData(PageInfo pageInfo)
    {
        String tableName = "oracle_datval_core_table2";
        try
        {      
            DbaAuditTrailUIDataSource structureDataSource = null;
            if ( m_rebuild == true )
            {
                ArrayList auditTrail = (ArrayList)AuditDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo)).getDbaAuditTrailStructureChanges(m_start, m_end);
                ArrayList columns = new ArrayList();
                columns.add(new ViewColumn("TIMESTAMP", true));
                columns.add(new ViewColumn("USERNAME", true));
                columns.add(new ViewColumn("USERHOST", true));
                columns.add(new ViewColumn("ACTION_NAME", true));
                columns.add(new ViewColumn("RETURNCODE", true));
                columns.add(new ViewColumn("OWNER", true));
                columns.add(new ViewColumn("OBJ_NAME", true));
                columns.add(new ViewColumn("COMMENT_TEXT", true));
                DbaAuditTrailDataSource baseDataSource = new DbaAuditTrailDataSource(auditTrail, columns); 
                baseDataSource.setLocale(getClientLocale(pageInfo)); 
                baseDataSource.setDescSortedColumn(0); // presort timestamp so first click is descending

                // add table to cache for later requests
                structureDataSource = new DbaAuditTrailUIDataSource(baseDataSource);
                addCachedObject(pageInfo, TABLE_STRUCTURE, structureDataSource);              
            }
            else
            {
                structureDataSource = 
                    (DbaAuditTrailUIDataSource)getCachedObject(pageInfo, 
                                                               TABLE_STRUCTURE);            
                handleSortOrGoToRequest(pageInfo, structureDataSource, TABLE_STRUCTURE);
            }

            // add the table to display
            pageInfo.getServletRequest().setAttribute(tableName, 
                                                      structureDataSource);  
            setHeaderDisplay(pageInfo, tableName, "structureTableHeader");

        }
        catch(Exception e)
        {
            System.err.println("HomePageHandler.createStructureChangeAuditData(error) "+
                               e.toString());
            pageInfo.getServletRequest().setAttribute(tableName, 
                                                      new EmptyUIDataSource(new EmptyDataSource()));
        }         
    }

}
