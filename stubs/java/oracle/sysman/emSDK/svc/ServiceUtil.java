// Stand-in for the web framework's ServiceUtil: registers a named service with the web
// application. Only the class name is recorded; the class is never loaded.
package oracle.sysman.emSDK.svc;

import javax.servlet.ServletContext;

public final class ServiceUtil {

    public static void initService(ServletContext ctx, String name, String className) {
        ctx.setAttribute(name, className);
    }
}
