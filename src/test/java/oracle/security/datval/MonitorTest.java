package oracle.security.datval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

/**
 * The Monitor page (mac/home): violation attempts (DVSYS.AUDIT_TRAIL$, inserted here since the
 * enforcement is not rebuilt), policy and structure changes (SYS.DBA_AUDIT_TRAIL), both charts,
 * the server status, the time frame, paging, sorting, folding and the related links.
 */
public class MonitorTest extends ConsoleTestCase
{
    /**
     * Administration pages that only DVADMIN should see among the related links.
     */
    private static final String[] ADMIN_LINKS = { "mac/admin/factor", "mac/admin/ruleset", "mac/admin/realm",
        "mac/admin/command", "mac/admin/role" };

    /** The other tests' audit rows would push these tests' rows off the tables' first page. */
    @Before
    public void emptyTheAuditTrails() throws Exception
    {
        // Connects with the server's admin account, not DVADMIN, to empty the trails.
        Connection c = DriverManager.getConnection(dvsys.DvsysServer.url(s_dbPort), dvsys.DvsysServer.ADMIN_USER,
            dvsys.DvsysServer.ADMIN_PASSWORD);
        c.createStatement().execute("DELETE FROM SYS.DBA_AUDIT_TRAIL");
        c.createStatement().execute("DELETE FROM DVSYS.AUDIT_TRAIL$");
        c.close();
    }

    private static String ago(int minutes)
    {
        // An SQL expression relative to the server's local time. ago(1800) is 30 hours back,
        // outside a 24-hour window.
        return "DATEADD(MINUTE, -" + minutes + ", LOCALTIMESTAMP)";
    }

    /** A violation attempt minutes ago, as the enforcement would write it. */
    private static void violation(String object, String action, int minutes) throws Exception
    {
        // Object and action go into the SQL unescaped and must not contain a quote.
        execute("INSERT INTO DVSYS.AUDIT_TRAIL$ (USERNAME, USERHOST, ACTION, ACTION_NAME, ACTION_OBJECT_NAME, "
            + "RULE_SET_NAME, ACTION_COMMAND, RETURNCODE, TIMESTAMP, CREATE_DATE) VALUES ('MON_USER', 'mon-host', "
            + "1000, '" + action + "', '" + object + "', 'MON_RS', 'DROP TABLE HR.X', 1031, " + ago(minutes) + ", "
            + ago(minutes) + ")");
    }

    /** A database audit row minutes ago, as the server would write it. */
    private static void dbaAudit(String action, String owner, String object, String grantee, int minutes) throws Exception
    {
        execute("INSERT INTO SYS.DBA_AUDIT_TRAIL (USERNAME, USERHOST, TIMESTAMP, OWNER, OBJ_NAME, ACTION_NAME, "
            + "RETURNCODE, GRANTEE, COMMENT_TEXT, TRANSACTIONID) VALUES ('MON_USER', 'mon-host', " + ago(minutes)
            + ", '" + owner + "', '" + object + "', '" + action + "', 0, " + (grantee == null ? "NULL" : "'" + grantee + "'")
            + ", 'monitor test', X'0102')");
    }

    private String timeFrame(String hours) throws Exception
    {
        return post("mac/home", "timeFrame", hours, "event", "refresh");
    }

    private static String group(String page, String regex)
    {
        Matcher m = Pattern.compile(regex).matcher(page);
        // Group 1 of the first match, or null if nothing matches.
        return m.find() ? m.group(1) : null;
    }

    /** The chart GIF the page shows, after checking the browser gets a GIF at that path. */
    private BufferedImage chart(String page, String id) throws Exception
    {
        String src = group(page, "id=\"" + id + "\" src=\"/dva/([^\"]+)\"");
        assertNotNull(id, src);
        // "GIF8" is the start of every GIF header (GIF87a, GIF89a). The image is then read from
        // the file below the webapp directory.
        assertTrue(src, get(src).startsWith("GIF8"));
        return ImageIO.read(new File("src/main/webapp/" + src));
    }

    /** Slices of the violations pie: the coloured boxes of its legend (0 when there is no pie). */
    private int pieSlices(String page) throws Exception
    {
        if (!page.contains("id=\"graph0\""))
            return 0;
        BufferedImage pie = chart(page, "graph0");
        int n = 0;
        // Legend boxes sit at x=215, the first at y=15, one every 16 px. Counting stops at a white
        // pixel or the image bottom. With boxes at 15, 31 and 47 and white at 63, the result is 3.
        // The mask drops alpha.
        while (15 + n * 16 < pie.getHeight() && (pie.getRGB(215, 15 + n * 16) & 0xffffff) != 0xffffff)
            n++;
        return n;
    }

    /** Sum of the "Database Vault Policy" counts in the policy chart's description. */
    private static double dvChanges(String page)
    {
        double sum = 0;
        // Counts are summed as decimals because the description may show them with a fraction.
        Matcher m = Pattern.compile("<td>Database Vault Policy</td><td>([0-9.]+)</td>").matcher(page);
        while (m.find())
            sum += Double.parseDouble(m.group(1));
        return sum;
    }

    @Test
    public void tablesChartsAndServerStatusShowTheWindowsRows() throws Exception
    {
        login("dvadmin", "dvadmin");
        String page = get("mac/home");
        int slices = pieSlices(page);
        double dv = dvChanges(page);
        // The nanoTime suffix gives the action a name no other row has, so it adds a slice of its
        // own.
        String action = "MON_ACTION_" + System.nanoTime();
        violation("MON_V_NEW", action, 5);
        // 30 * 60 minutes is 30 hours: outside the 24-hour window, inside the 72-hour one.
        violation("MON_V_OLD", action + "_OLD", 30 * 60);
        execute("CALL DVSYS.DBMS_MACADM.CREATE_REALM('MON_REALM', 'monitor', 'Y', 1)");
        dbaAudit("GRANT OBJECT", "HR", "EMPLOYEES", "MON_GRANTEE_NEW", 5);
        dbaAudit("REVOKE OBJECT", "HR", "EMPLOYEES", "MON_GRANTEE_OLD", 30 * 60);
        dbaAudit("CREATE TABLE", "HR", "MON_T_NEW", null, 5);
        dbaAudit("DROP TABLE", "HR", "MON_T_OLD", null, 30 * 60);

        page = timeFrame("24");
        assertTrue(page, page.contains("<option value=\"24\" selected>"));
        assertTrue(page, page.contains("class=\"instructions\"") && page.contains("Page Refreshed"));
        assertTrue(page, page.contains("MON_V_NEW") && page.contains(action) && !page.contains("MON_V_OLD"));
        assertTrue(page, page.contains("MON_GRANTEE_NEW") && !page.contains("MON_GRANTEE_OLD"));
        assertTrue(page, page.contains("MON_T_NEW") && !page.contains("MON_T_OLD"));
        // the pie gets one slice for the new action, none for the old one
        assertEquals(slices + 1, pieSlices(page));
        // the bars count the routine's change, the grant, and not the revoke of yesterday
        assertEquals(dv + 1, dvChanges(page), 0);
        assertTrue(page, page.contains("<td>Privilege Grants</td>") && !page.contains("<td>Privilege Revokes</td>"));
        assertEquals(600, chart(page, "graph1").getWidth());
        // The realm routine's insert is itself audited, with the realm name in the bind values.
        assertEquals("1", queryValue("SELECT COUNT(*) FROM SYS.DBA_AUDIT_TRAIL WHERE ACTION_NAME = 'INSERT' "
            + "AND OBJ_NAME = 'DV$REALM' AND SQL_BIND LIKE '%MON_REALM%'"));

        // The server status block runs from its id to the end of the form.
        String server = page.substring(page.indexOf("id=\"serverStatus\""), page.indexOf("</form>"));
        assertTrue(server, server.contains("40up.gif") && server.contains("<td>DVSYS</td>")
            && server.contains("<td>" + queryValue("SELECT VERSION FROM SYS.V_$INSTANCE") + "</td>")
            && server.contains(queryValue("SELECT STARTUP_TIME FROM SYS.V_$INSTANCE")));
    }

    @Test
    public void theChosenTimeFrameLimitsTheRowsAndIsKept() throws Exception
    {
        // Three hours back is inside 72 hours but outside 1.
        violation("MON_V_3H", "MON_THREE_HOURS", 3 * 60);
        dbaAudit("SYSTEM AUDIT", "SYS", "MON_AUDIT_OLD", null, 30 * 60);
        login("dvanalyst", "dvanalyst");
        String page = timeFrame("72");
        assertTrue(page, page.contains("MON_V_3H") && page.contains("MON_AUDIT_OLD"));
        assertTrue(page, page.contains("<td>Audit Policy</td>"));
        // back to the tab without a time frame: the 72 hours stay, for the choice and the chart
        page = get("mac/home");
        // The chosen time frame stays in the session after leaving the page.
        assertTrue(page, page.contains("<option value=\"72\" selected>"));
        assertTrue(page, page.contains("MON_V_3H") && page.contains("<td>Audit Policy</td>"));
        page = timeFrame("1");
        assertTrue(page, page.contains("<option value=\"1\" selected>"));
        assertFalse(page, page.contains("MON_V_3H") || page.contains("MON_AUDIT_OLD") || page.contains("<td>Audit Policy</td>"));
    }

    /**
     * Sorts the violations on the object name and follows the Next links: the numbers of the
     * MON_PG_ rows in the order shown, and the pages they were on. The pie stays the cached one.
     */
    private String[] pageThroughViolations() throws Exception
    {
        // Column 5 is the object name. The pie's image path is kept to compare on every later
        // page.
        String page = get("mac/home?source=violationTable&event=sort&value=5&state=ascending");
        String pie = group(page, "id=\"graph0\" src=\"([^\"]+)\"");
        StringBuffer seen = new StringBuffer();
        int pages = 0;
        while (true)
        {
            // The two-digit suffixes make ascending order match numeric order.
            Matcher m = Pattern.compile("<td>MON_PG_(\\d\\d)</td>").matcher(page);
            int before = seen.length();
            while (m.find())
                seen.append(m.group(1)).append(' ');
            // Only pages that showed a MON_PG_ row are counted.
            if (seen.length() > before)
                pages++;
            String next = group(page, "source=violationTable&amp;event=goto&amp;value=(\\d+)\">Next<");
            if (next == null)
                return new String[] { seen.toString(), String.valueOf(pages) };
            page = get("mac/home?source=violationTable&event=goto&value=" + next);
            // The same image path on every page shows paging did not rebuild the chart.
            assertEquals(pie, group(page, "id=\"graph0\" src=\"([^\"]+)\""));
        }
    }

    @Test
    public void tablesPageSortAndFoldWithoutQueryingAgain() throws Exception
    {
        StringBuffer thirty = new StringBuffer();
        for (int i = 1; i <= 30; i++)
        {
            String n = (i < 10 ? "0" : "") + i;
            // Row i is i minutes old, so all 30 fit the default window.
            violation("MON_PG_" + n, "MON_PAGING", i);
            thirty.append(n).append(' ');
        }
        login("dvadmin", "dvadmin");
        get("mac/home");
        // Written after the page was read, so it stays out of the cached rows until a refresh.
        violation("MON_PG_31", "MON_PAGING", 0);

        // the 30 rows follow each other over more than one page; the row added since is not read
        String[] walk = pageThroughViolations();
        assertEquals(thirty.toString(), walk[0]);
        assertTrue(walk[1], Integer.parseInt(walk[1]) > 1);
        String page = get("mac/home?source=violationTableHeader&event=hide");
        assertFalse(page, page.contains("id=\"violationTable\""));
        assertTrue(page, page.contains("id=\"policyTable\"") && page.contains("id=\"structureTable\""));
        page = get("mac/home?source=violationTableHeader&event=show");
        assertTrue(page, page.contains("id=\"violationTable\""));
        // Hiding and showing the table keeps the same cached rows.
        assertEquals(thirty.toString(), pageThroughViolations()[0]);

        timeFrame("24");
        // A refresh queries again, and the later row 31 sorts last.
        assertEquals(thirty + "31 ", pageThroughViolations()[0]);
    }

    @Test
    public void relatedLinksOfferAdministrationToDvAdminOnly() throws Exception
    {
        String page = login("dvadmin", "dvadmin");
        page = get("mac/home");
        for (int i = 0; i < ADMIN_LINKS.length; i++)
            assertTrue(ADMIN_LINKS[i], page.contains("/dva/" + ADMIN_LINKS[i] + "\""));
        assertTrue(page, page.contains("/dva/mac/report\"") && page.contains("/dva/mac/protect\""));

        // A new cookie jar, so the analyst does not reuse the DVADMIN session.
        newBrowser();
        login("dvanalyst", "dvanalyst");
        page = get("mac/home");
        // Only the text after "Related Links" is checked, because admin paths may appear elsewhere
        // on the page.
        String related = page.substring(page.indexOf("Related Links"));
        for (int i = 0; i < ADMIN_LINKS.length; i++)
            assertFalse(ADMIN_LINKS[i], related.contains(ADMIN_LINKS[i]));
        assertTrue(related, related.contains("/dva/mac/report\"") && related.contains("/dva/mac/protect\""));
    }
}
