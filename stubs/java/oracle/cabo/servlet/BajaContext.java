// Stand-in for the web framework's BajaContext: the request a page is rendered for.
package oracle.cabo.servlet;

import javax.servlet.http.HttpServletRequest;

public interface BajaContext {

    HttpServletRequest getServletRequest();
}
