// Stand-in for the web framework's URLUtil: turns "page$k=v$k2=v2" (values URL-encoded, "$" or "&"
// between pairs) back into a Page with properties. Malformed pairs are skipped, never thrown.
package oracle.sysman.emSDK.util.jdk;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.servlet.Page;

public final class URLUtil {

    public static Page getDecodedPropertyPage(HttpServletRequest req, HttpServletResponse res, String path) {
        String p = path == null ? "" : path;
        int cut = p.indexOf('$');
        Page page = new Page(cut < 0 ? p : p.substring(0, cut));
        if (cut >= 0) {
            for (String pair : p.substring(cut + 1).split("[$&]")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                try {
                    page.setProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                     URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    // bad %-escape: skip the pair
                }
            }
        }
        return page;
    }
}
