// Stand-in for the web framework's BaseBajaContext: the request plus the page encoder that builds
// its URLs.
package oracle.cabo.servlet;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.servlet.url.PageEncoder;

public class BaseBajaContext implements BajaContext {

    private final HttpServletRequest m_request;
    private PageEncoder m_encoder;

    public BaseBajaContext(HttpServletRequest request, PageEncoder encoder) {
        m_request = request;
        m_encoder = encoder;
    }

    public HttpServletRequest getServletRequest() {
        return m_request;
    }

    public PageEncoder getPageEncoder() {
        return m_encoder;
    }

    public void setPageEncoder(PageEncoder encoder) {
        m_encoder = encoder;
    }
}
