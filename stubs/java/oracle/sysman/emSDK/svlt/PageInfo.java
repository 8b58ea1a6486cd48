// Stand-in for the web framework's PageInfo: what one request hands to a page handler.
package oracle.sysman.emSDK.svlt;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageInfo {

    private final HttpServletRequest m_request;

    public PageInfo(String pageName, Map pageProperties, Map parameters, ServletContext context,
                    HttpServletRequest request, HttpServletResponse response) {
        m_request = request;
    }

    public HttpServletRequest getServletRequest() {
        return m_request;
    }
}
