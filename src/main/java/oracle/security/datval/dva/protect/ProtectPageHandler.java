package oracle.security.datval.dva.protect;

import java.io.IOException;

import javax.servlet.ServletException;

import oracle.security.datval.dva.report.ReportPageHandler;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * This class is responsible for generating the report tree and other
 * components for the reports in dv-security-reports.xml
 */

public class ProtectPageHandler extends ReportPageHandler
{
   /**
    * The defination to default page.
    */
   public static final String DEFAULT_PAGE = "/protect/protect.jsp";
   /**
    * The defination to default url.
    */
   public static final String DEFAULT_URL = "mac/protect";
   /**
    * Log4J Category used for logging errors.
    */
   private static final Category s_log = Category.getInstance(ProtectPageHandler.class.getName());

   public ProtectPageHandler()
   {
      super();
      // Subtab 2 selects the protect tab, while the generic report handlers use subtab 1.
      setSubtab(2);
   }

   /**
    * Returns the report configuration file name for report engine.
    */
   protected String getReportFile()
   {
      // The protect pages read the security report set, while the base handler reads
      // dv-reports.xml.
      return "dv-security-reports.xml";
   }

   /**
    * Returns the default protect jsp page of
    * dv-protect.
    */
   protected String getDefaultPage()
   {
      return DEFAULT_PAGE;
   }

   /**
    * Returns the default protect url of dv-protect.
    */
   protected String getDefaultURL()
   {
      // The form posts back to this URL, so it must match the servlet mapping for the protect
      // page.
      return DEFAULT_URL;
   }

   /**
    * Returns a ProtectRunPageHandler to handle the
    * run event of dv-protect.
    */
   protected PageForward handleRunEvent(PageInfo pageInfo)
      throws ServletException, IOException
   {
      // A protect-specific run handler is built so the run page keeps the security report file and
      // links back to mac/protect.
      ProtectRunPageHandler nextHandler = new ProtectRunPageHandler();
      // The run handler becomes the working handler, so later requests in the flow go to it.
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

   /**
    * Returns the name of the page used to render the online help
    * for the page associated with this handler
    *
    * @return  name of file
    */
   protected String getHelpFile()
   {
      return "dva_cs_gen_sec_reports";
   }
}
