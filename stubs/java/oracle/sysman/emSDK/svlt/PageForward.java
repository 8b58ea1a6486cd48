// Stand-in for the web framework's PageForward: where a handler sends the request next. The flag
// means redirect; a path without a leading "/" is taken from the context root.
package oracle.sysman.emSDK.svlt;

public class PageForward {

    private final String m_path;
    private final boolean m_redirect;
    private final boolean m_handled;

    public PageForward(String path, boolean redirect) {
        this(path, redirect, false);
    }

    private PageForward(String path, boolean redirect, boolean handled) {
        m_path = path;
        m_redirect = redirect;
        m_handled = handled;
    }

    /** A forward saying the handler has already written the response. */
    static PageForward handled() {
        return new PageForward(null, false, true);
    }

    /** The target path, with "/" added in front when missing; null means no view. */
    public String getPath() {
        if (m_path == null || m_path.startsWith("/")) {
            return m_path;
        }
        return "/" + m_path;
    }

    public boolean isRedirect() {
        return m_redirect;
    }

    public boolean isHandled() {
        return m_handled;
    }
}
