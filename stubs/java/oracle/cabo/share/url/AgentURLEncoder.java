// Stand-in for the web framework's AgentURLEncoder: a URLEncoder for a given browser agent. URLs do
// not depend on the agent here, so every call goes to the wrapped encoder.
package oracle.cabo.share.url;

public class AgentURLEncoder implements URLEncoder {

    private final URLEncoder m_delegate;

    public AgentURLEncoder(URLEncoder delegate, Object agent) {
        m_delegate = delegate;
    }

    public String encodeURL(String url) {
        return m_delegate.encodeURL(url);
    }

    public String getDefaultURL() {
        return m_delegate.getDefaultURL();
    }
}
