// Stand-in for the web framework's PageInfo: what one request hands to a page handler.
package oracle.sysman.emSDK.svlt;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageInfo {

    private final String m_pageName;
    private final Map m_pageProperties;
    private final Map m_parameters;
    private final ServletContext m_context;
    private final HttpServletRequest m_request;
    private final HttpServletResponse m_response;

    public PageInfo(String pageName, Map pageProperties, Map parameters, ServletContext context,
                    HttpServletRequest request, HttpServletResponse response) {
        m_pageName = pageName;
        m_pageProperties = pageProperties;
        m_parameters = parameters;
        m_context = context;
        m_request = request;
        m_response = response;
    }

    public HttpServletRequest getServletRequest() {
        return m_request;
    }

    public HttpServletResponse getServletResponse() {
        return m_response;
    }

    public ServletContext getServletContext() {
        return m_context;
    }

    public String getPageName() {
        return m_pageName;
    }

    public Map getPageProperties() {
        return m_pageProperties;
    }

    public Map getParameters() {
        return m_parameters;
    }
}
