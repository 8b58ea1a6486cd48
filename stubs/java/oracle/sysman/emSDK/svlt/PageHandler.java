// Stand-in for the web framework's PageHandler: the base of every page handler. handleRequest builds
// a PageInfo, runs prepareData and then handleEvent (also when no event was posted) and never
// returns null; exceptions from the two hooks propagate to the servlet.
package oracle.sysman.emSDK.svlt;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class PageHandler {

    public PageHandler() {
    }

    /** Entries to move from the request parameters to the page properties: none by default. */
    public Map filterPageProperties(String page, Map params) {
        return null;
    }

    /**
     * Runs one request: prepareData, then handleEvent. The forward of handleEvent wins, then the
     * one of prepareData; with neither, a committed response counts as handled, otherwise the
     * forward has no path (no view).
     */
    public PageForward handleRequest(String page, Map pageProps, Map params, ServletContext ctx,
                                     HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {
        PageInfo pi = new PageInfo(page, pageProps, params, ctx, req, res);
        PageForward prepared = prepareData(pi);
        PageForward handled = handleEvent(pi);
        PageForward f = handled != null ? handled : prepared;
        if (f == null) {
            f = res.isCommitted() ? PageForward.handled() : new PageForward(null, false);
        }
        return f;
    }

    /** Hook run before handleEvent; its forward is used only when handleEvent returns null. */
    protected PageForward prepareData(PageInfo pageInfo) throws ServletException, IOException {
        return null;
    }

    /** Hook that does the page's work, run on every request. */
    protected PageForward handleEvent(PageInfo pageInfo) throws ServletException, IOException {
        return null;
    }
}
