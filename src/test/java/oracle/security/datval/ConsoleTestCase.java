package oracle.security.datval;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Shared base of the page tests: starts the database stand-in on a free port with a fresh
 * directory and the console in an embedded Jetty, once per test run, and drives the pages over
 * HTTP as a browser does (each test gets a new cookie jar).
 */
public abstract class ConsoleTestCase
{
    protected static int s_dbPort;
    private static String s_base;
    protected HttpClient m_client;
    /** The browser's language (Accept-Language), or null. */
    protected String m_language;

    @BeforeClass
    public static void startConsole() throws Exception
    {
        // JUnit runs @BeforeClass once per test class, so this guard lets every subclass share one
        // database and one console per JVM; neither is ever stopped.
        if (s_base != null)
            return;
        File dir = Files.createTempDirectory("dvsys").toFile();
        // Port 0 lets the server take a free port; the returned value is the port it actually
        // listens on.
        s_dbPort = dvsys.DvsysServer.start(0, dir.getPath());
        Server server = new Server(0);
        WebAppContext ctx = new WebAppContext("src/main/webapp", "/dva");
        // The web application loads classes from the test's classpath first, so the pages and the
        // tests use the same classes.
        ctx.setParentLoaderPriority(true);
        // Registers Jasper so the JSPs under src/main/webapp compile and run in the embedded
        // server.
        ctx.addBean(new ServletContextHandler.Initializer(ctx, new JettyJasperInitializer()), true);
        server.setHandler(ctx);
        server.start();
        // The real port is known only after start(), because the server was created with port 0.
        s_base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/dva/";
    }

    @Before
    public void newBrowser()
    {
        // The cookie jar keeps the session between requests. Redirects are followed, so a POST
        // that answers with a redirect returns the page it leads to.
        m_client = HttpClient.newBuilder().cookieHandler(new CookieManager())
            .followRedirects(HttpClient.Redirect.NORMAL).build();
    }

    /** GETs a path below the context root and returns the page. */
    protected String get(String path) throws Exception
    {
        return send(HttpRequest.newBuilder(URI.create(s_base + path)).GET());
    }

    /** POSTs the form fields name1, value1, name2, value2, ... and returns the page. */
    protected String post(String path, String... fields) throws Exception
    {
        StringBuffer body = new StringBuffer();
        // Fields come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < fields.length; i += 2)
        {
            if (body.length() > 0)
                body.append('&');
            // URLEncoder produces form encoding (a space becomes '+'), which matches the declared
            // Content-Type.
            body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return send(HttpRequest.newBuilder(URI.create(s_base + path))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(body.toString())));
    }

    private String send(HttpRequest.Builder request) throws Exception
    {
        if (m_language != null)
            request.header("Accept-Language", m_language);
        HttpResponse response = m_client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        return (String) response.body();
    }

    /** Logs in through the login form with the stand-in's host, port and SID. */
    protected String login(String user, String password) throws Exception
    {
        get("");
        return post("mac/login", "event", "login", "username", user, "password", password,
            "host", "localhost", "port", String.valueOf(s_dbPort), "connectDataParam", "sid", "sid", "DVSYS");
    }

    /** Runs a query on the stand-in as DVADMIN and returns the first column of the first row. */
    protected static String queryValue(String sql) throws Exception
    {
        Connection c = dvConnection();
        try
        {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // Returns null when the query yields no row, and also when the first column is SQL
            // NULL.
            return rs.next() ? rs.getString(1) : null;
        }
        finally
        {
            // Each call opens and closes its own connection, so with auto-commit every statement
            // is committed on its own.
            c.close();
        }
    }

    /** Runs an update on the stand-in as DVADMIN (auto-commit). */
    protected static void execute(String sql) throws Exception
    {
        Connection c = dvConnection();
        try
        {
            Statement s = c.createStatement();
            s.execute(sql);
        }
        finally
        {
            c.close();
        }
    }

    private static Connection dvConnection() throws Exception
    {
        return DriverManager.getConnection(dvsys.DvsysServer.url(s_dbPort), "DVADMIN", "dvadmin");
    }
}
