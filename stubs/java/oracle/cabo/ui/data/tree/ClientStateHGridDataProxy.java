// Stand-in for the web framework's ClientStateHGridDataProxy: keeps the tree state a view posted
// (state and node, or expand-all / collapse-all).
package oracle.cabo.ui.data.tree;

public class ClientStateHGridDataProxy implements HGridDataProxy {

    private final String m_state;
    private final String m_node;
    private final Boolean m_expandAll;

    /** The initial state. */
    public ClientStateHGridDataProxy() {
        this(null, null, null, null);
    }

    /** Expand the node below root. */
    public ClientStateHGridDataProxy(String state, String root, String node) {
        this(state, root, node, null);
    }

    /** Focus on root. */
    public ClientStateHGridDataProxy(String state, String root) {
        this(state, root, null, null);
    }

    /** Expand (true) or collapse (false) everything below root. */
    public ClientStateHGridDataProxy(String state, String root, boolean expandAll) {
        this(state, root, null, Boolean.valueOf(expandAll));
    }

    private ClientStateHGridDataProxy(String state, String root, String node, Boolean expandAll) {
        m_state = state;
        m_node = node;
        m_expandAll = expandAll;
    }

    /** The posted tree state and node, and the expand-all flag (null when not posted). */
    public String getState() {
        return m_state;
    }

    public String getNode() {
        return m_node;
    }

    public Boolean getExpandAll() {
        return m_expandAll;
    }
}
