package oracle.security.datval.dva.protect;

import java.io.IOException;

import javax.servlet.ServletException;

import oracle.security.datval.dva.report.RunReportPageHandler;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * This class is responsible for generating the report table and other
 * components for the reports in dv-security-reports.xml
 */
public class ProtectRunPageHandler extends RunReportPageHandler
{
   /**
    * Log4J Category used for logging errors.
    */
   private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.report.ProtectRunPageHandler");
   /**
    * The defination to default url.
    */
   public static final String DEFAULT_URL = "mac/protect/run";
   /**
    * The defination to default page.
    */
   public static final String DEFAULT_PAGE = "/report/run_report.jsp";
   /**
    * The defination to param page.
    */
   public static final String PARAM_PAGE = "/report/report_parameter.jsp";

   public ProtectRunPageHandler()
   {
      super();
      // This keeps the protect subtab selected on the results and parameter pages.
      setSubtab(2);
   }

   /**
    * Returns the default report results jsp page.
    */
   protected String getDefaultPage()
   {
      return DEFAULT_PAGE;
   }

   /**
    * Returns the default protect run url.
    */
   protected String getDefaultURL()
   {
      return DEFAULT_URL;
   }

   /**
    * Returns the report configuration file name for report engine.
    */
   protected String getReportFile()
   {
      // This must match ProtectPageHandler's file, because row ids are matched against that same
      // category and report order.
      return "dv-security-reports.xml";
   }

   /**
    * Returns the default protect url of dv-protect.
    */
   protected String getParentDefaultURL()
   {
      // The crumb and the return link go back to the protect tree, not the generic report tree.
      return ProtectPageHandler.DEFAULT_URL;
   }

   /**
    * Handle the return event, returns a new protect page handler
    */
   protected PageForward handleReturnEvent (PageInfo pageInfo)
      throws ServletException, IOException
   {
      // Returning builds a protect tree handler, so the user does not land on the generic report
      // list.
      ProtectPageHandler nextHandler = new ProtectPageHandler();
      setWorkingHandler(nextHandler);
      return nextHandler.handleEvent(pageInfo);
   }

   /**
    * Call the superclass's <code>handleEvent</code> mehod for continued processing
    *
    * @param  pageInfo  information about the servlet request
    * @return           a PageForward instance describing the next page to be rendered
    */
   protected PageForward handleEvent(PageInfo pageInfo)
      throws ServletException, IOException
   {
      return super.handleEvent(pageInfo);
   }
}
