// Stand-in for the web framework's ServletURLEncoder: URL encoding through the servlet response
// (session id), with a default URL that forms post to.
package oracle.cabo.share.url;

import javax.servlet.http.HttpServletResponse;

public class ServletURLEncoder implements URLEncoder {

    private final HttpServletResponse m_response;
    private String m_defaultURL;

    public ServletURLEncoder(HttpServletResponse response, String defaultURL) {
        m_response = response;
        m_defaultURL = defaultURL;
    }

    public String encodeURL(String url) {
        return m_response.encodeURL(url);
    }

    public String getDefaultURL() {
        return m_defaultURL;
    }
}
