/*
 * Handles the about page: the base handler prepares the data, and every event forwards to
 * DEFAULT_PAGE with the form destination set to DEFAULT_URL.
 */
package oracle.security.datval.dva.home;

import java.io.IOException;

import javax.servlet.ServletException;

import oracle.security.datval.dva.BasePageHandler;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class AboutPageHandler extends BasePageHandler {
  public static final String DEFAULT_PAGE = "/home/about.jsp";
  public static final String DEFAULT_URL = "mac/about";
  private static final Category s_log = Category.getInstance(
    "oracle.security.datval.dva.home.AboutPageHandler");

  protected PageForward prepareData(PageInfo pageinfo)
    throws ServletException, IOException {
    pageinfo.getServletRequest();
    return super.prepareData(pageinfo);
  }


  /**
   * The same forward is built for any event; setFormDestination is called before returning so the
   * destination is set when the forward is handed back.
   */
  protected PageForward handleEvent(PageInfo pageinfo)
    throws ServletException, IOException {
    pageinfo.getServletRequest();
    PageForward fwd = new PageForward(DEFAULT_PAGE, false);
    setFormDestination(DEFAULT_URL);

    return fwd;
  }
}
