/*
 * Checks the console's entry points over HTTP. Requests without a session and refused logins end
 * on the login form, dvadmin's menu shows the six administration links and dvanalyst's shows none,
 * and logout ends the session. Setting m_language changes the browser language sent on later
 * requests. The last test points EMDROOT at an empty temporary directory and reloads the
 * configuration to provoke a configuration error. It then restores the property and clears the
 * private m_configErrorID by reflection, so later requests reach the login page again.
 */
package oracle.security.datval;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;

import oracle.security.datval.dva.ApplicationConfiguration;

import org.junit.Test;

/**
 * Starting the console: login page, logging in and out, the administration menu, about and help.
 */
public class StartTest extends ConsoleTestCase
{
    /**
     * Each link is matched together with its closing quote, so only an href that ends exactly at
     * that path counts.
     */
    private static final String[] ADMIN_LINKS = { "mac/admin/realm", "mac/admin/command", "mac/admin/factor",
        "mac/admin/ruleset", "mac/admin/role", "mac/admin/policy" };

    @Test
    public void requestWithoutSessionLandsOnLogin() throws Exception
    {
        String page = get("mac/admin/realm");
        assertTrue(page, page.contains("name=\"username\""));
        assertTrue(page, page.contains("name=\"password\""));
    }

    @Test
    public void adminLogsInToTheAdministrationMenu() throws Exception
    {
        String page = login("dvadmin", "dvadmin");
        assertTrue(page, page.contains("DVADMIN"));
        for (int i = 0; i < ADMIN_LINKS.length; i++)
            assertTrue(ADMIN_LINKS[i], page.contains(ADMIN_LINKS[i] + "\""));
    }

    @Test
    public void turkishBrowserLogsInWithALowerCaseId() throws Exception
    {
        m_language = "tr";
        login("dvadmin", "dvadmin");
        String page = get("mac/admin/realm");
        assertTrue(page, page.contains("DVADMIN") && page.contains("id=\"masterTable\""));
    }

    @Test
    public void analystGetsTheMenuWithoutAdministrationLinks() throws Exception
    {
        String page = login("dvanalyst", "dvanalyst");
        assertTrue(page, page.contains("DVANALYST"));
        for (int i = 0; i < ADMIN_LINKS.length; i++)
            assertFalse(ADMIN_LINKS[i], page.contains(ADMIN_LINKS[i] + "\""));
    }

    @Test
    public void refusedLoginsStayOnTheLoginPage() throws Exception
    {
        String page = login("dvadmin", "wrong");
        assertTrue(page, page.contains("Login Error") && page.contains("name=\"username\""));
        // appuser's credentials are accepted, but it lacks both roles, so it is refused with the
        // role message; an empty username is refused as a login error.
        page = login("appuser", "appuser");
        assertTrue(page, page.contains("You must have the DV_ADMIN or DV_SECANALYST role"));
        page = login("", "dvadmin");
        assertTrue(page, page.contains("Login Error") && page.contains("name=\"username\""));
        // the console pools connections per account and language: a fresh pool for the wrong SID
        m_language = "de";
        // Right host and port but the SID NOSUCHDB: the login form must come back without the
        // administration menu.
        page = post("mac/login", "event", "login", "username", "dvadmin", "password", "dvadmin",
            "host", "localhost", "port", String.valueOf(s_dbPort), "connectDataParam", "sid", "sid", "NOSUCHDB");
        assertTrue(page, page.contains("name=\"username\""));
        assertFalse(page, page.contains("mac/admin/realm\""));
    }

    @Test
    public void logoutEndsTheSession() throws Exception
    {
        login("dvadmin", "dvadmin");
        // The logout response points to login.jsp, and a later request to the administration path
        // falls back to the login form.
        String page = get("mac/logout");
        assertTrue(page, page.contains("login.jsp"));
        page = get("mac/admin");
        assertTrue(page, page.contains("name=\"username\""));
        assertFalse(page, page.contains("mac/admin/realm\""));
    }

    @Test
    public void aboutPageRenders() throws Exception
    {
        login("dvadmin", "dvadmin");
        String page = get("mac/about");
        assertTrue(page, page.contains("Oracle Database Vault Administrator"));
    }

    @Test
    public void helpShowsTheTopicWithoutLogin() throws Exception
    {
        // Help is served without logging in, and the topic name appears on the page.
        String page = get("mac/help?topic=dva_cs_realms");
        assertTrue(page, page.contains("dva_cs_realms"));
    }

    @Test
    public void startUrlShowsTheConfigurationError() throws Exception
    {
        ApplicationConfiguration conf = ApplicationConfiguration.getInstance();
        // The old value is saved so the finally block can put it back.
        String emdroot = System.getProperty("EMDROOT");
        System.setProperty("EMDROOT", Files.createTempDirectory("emdroot").toString());
        try
        {
            // Re-reading the configuration from the empty directory records an error, which the
            // start URL shows instead of the login form.
            conf.initConfiguration();
            String page = get("");
            assertTrue(page, page.contains("Error loading properties file") && !page.contains("name=\"username\""));
        }
        finally
        {
            System.setProperty("EMDROOT", emdroot);
            Field error = ApplicationConfiguration.class.getDeclaredField("m_configErrorID");
            error.setAccessible(true);
            error.set(conf, null);
        }
        // With the property restored and the error cleared, the start URL shows the login form
        // again.
        assertTrue(get("").contains("name=\"username\""));
    }
}
