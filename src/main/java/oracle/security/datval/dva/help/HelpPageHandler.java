/*
 * Handles the help page by leaving data preparation to the base handler and forwarding every event
 * to the help JSP.
 */
package oracle.security.datval.dva.help;

import java.io.IOException;

import javax.servlet.ServletException;

import oracle.security.datval.dva.BasePageHandler;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class HelpPageHandler extends BasePageHandler {
  private static final Category s_log = Category.getInstance(
    "oracle.security.datval.dva.report.HelpPageHandler");

  protected PageForward prepareData(PageInfo pageinfo)
    throws ServletException, IOException {
    pageinfo.getServletRequest();
    return super.prepareData(pageinfo);
  }


  /**
   * Ignores the event's content and always returns a new forward to "/help/help.jsp".
   */
  protected PageForward handleEvent(PageInfo pageinfo)
    throws ServletException, IOException {
    pageinfo.getServletRequest();
    return new PageForward("/help/help.jsp", false);
  }
}
