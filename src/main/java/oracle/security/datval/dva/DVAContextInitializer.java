/*
 * Registers a service through ServiceUtil when the web application starts, passing the servlet
 * context and the same page handler manager class name twice; contextDestroyed does nothing on
 * shutdown.
 */
package oracle.security.datval.dva;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import oracle.sysman.emSDK.svc.ServiceUtil;

public class DVAContextInitializer implements ServletContextListener {
    public DVAContextInitializer() {
    }

    public void contextInitialized(ServletContextEvent servletContextEvent) {
        ServletContext context= servletContextEvent.getServletContext();
        
        ServiceUtil.initService(context, "oracle.sysman.emSDK.svlt.PageHandlerManager", "oracle.sysman.emSDK.svlt.PageHandlerManager");

    }

    public void contextDestroyed(ServletContextEvent servletContextEvent) {

    }

}
