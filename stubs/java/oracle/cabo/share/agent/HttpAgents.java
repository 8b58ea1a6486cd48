// Stand-in for the web framework's HttpAgents: tells which browser sent a request (here its
// User-Agent text).
package oracle.cabo.share.agent;

import javax.servlet.http.HttpServletRequest;

public final class HttpAgents {

    public static Object getAgent(HttpServletRequest request) {
        return request.getHeader("User-Agent");
    }
}
