// Stand-in for the web framework's UIXServlet: the servlet base. POST is served like GET; a GET that
// no subclass handles gets 404. createBajaContext gives a BaseBajaContext whose page encoder writes
// pages as "name$k=v$k2=v2" (what URLUtil decodes) and events as "?event=e&k=v".
package oracle.cabo.servlet;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.servlet.url.PageEncoder;
import oracle.cabo.share.url.ServletURLEncoder;

public class UIXServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException {
        createBajaContext(req, res);
        res.sendError(HttpServletResponse.SC_NOT_FOUND);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException {
        doGet(req, res);
    }

    /** Hook for subclasses; the result is always a BaseBajaContext. */
    protected BajaContext createBajaContext(HttpServletRequest req, HttpServletResponse res) {
        return new BaseBajaContext(req, new BasePageEncoder(res, req.getRequestURI()));
    }

    private static final class BasePageEncoder extends ServletURLEncoder implements PageEncoder {

        private Page m_responsePage;

        BasePageEncoder(HttpServletResponse res, String defaultURL) {
            super(res, defaultURL);
        }

        public String encodePage(Page page) {
            StringBuilder sb = new StringBuilder(page.getName());
            Dictionary props = page.getProperties();
            for (Enumeration e = props.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                sb.append('$').append(enc(key)).append('=').append(enc((String) props.get(key)));
            }
            return sb.toString();
        }

        public String encodePageURL(Page page) {
            return encodeURL(encodePage(page));
        }

        public String encodeEventURL(String event, Dictionary params) {
            return encodeURL(getDefaultURL() + query(event, params));
        }

        public String encodePageAndEvent(boolean flag, Page page, String event, Dictionary params) {
            return encodeURL(encodePage(page) + query(event, params));
        }

        public String encodePageAndEvent(String prefix, Page page, String event, Dictionary params) {
            return encodeURL(prefix + encodePage(page) + query(event, params));
        }

        public String encodeResponsePage() {
            return m_responsePage == null ? getDefaultURL() : encodePageURL(m_responsePage);
        }

        public void setResponsePage(Page page) {
            m_responsePage = page;
        }

        private static String query(String event, Dictionary params) {
            StringBuilder sb = new StringBuilder("?event=").append(enc(event));
            if (params != null) {
                for (Enumeration e = params.keys(); e.hasMoreElements();) {
                    Object key = e.nextElement();
                    sb.append('&').append(enc(String.valueOf(key))).append('=')
                      .append(enc(String.valueOf(params.get(key))));
                }
            }
            return sb.toString();
        }

        private static String enc(String s) {
            return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
        }
    }
}
