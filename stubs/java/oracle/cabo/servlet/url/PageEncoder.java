// Stand-in for the web framework's PageEncoder: builds page and event URLs.
package oracle.cabo.servlet.url;

import java.util.Dictionary;

import oracle.cabo.servlet.Page;
import oracle.cabo.share.url.URLEncoder;

public interface PageEncoder extends URLEncoder {

    String encodePageURL(Page page);

    String encodeEventURL(String event, Dictionary params);

    String encodePageAndEvent(boolean flag, Page page, String event, Dictionary params);

    String encodePageAndEvent(String prefix, Page page, String event, Dictionary params);

    String encodePage(Page page);

    String encodeResponsePage();

    void setResponsePage(Page page);
}
