/*
 * Checks the general security reports pages as the analyst or admin account. The menu must list
 * each category with its report, and running a report must return rows that match the database's
 * privilege catalogue. CATEGORIES[i] and REPORTS[i] run in parallel in menu order, and the report
 * id posted as reportsUI is 2*i+2. Result rows come from ReportTest.table and are compared with
 * fixed lists or direct queries.
 */
package oracle.security.datval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * General security reports (mac/protect, mac/protect/run) over the stand-in's catalogue lists.
 * Row ids of dv-security-reports.xml: one report per category, 2, 4, ..., 14.
 */
public class SecurityReportTest extends ConsoleTestCase
{
    private static final String[] CATEGORIES = { "Security Audit Reports", "Privilege Management - Summary Reports",
        "Database Account Password Reports", "Object Privilege Reports", "Powerful Database Accounts and Roles Reports",
        "Other Security Vulnerability Reports", "Initialization Parameters and Profiles Reports" };
    private static final String[] REPORTS = { "Core Database Audit Trail", "Privileges Distribution By Grantee",
        "Database Account Status", "Direct Object Privileges", "Roles and Accounts That Have a Given Role",
        "Username or Password Tables", "Security-Related Database Parameter" };

    @Test
    public void listShowsTheSevenReportsUnderTheirCategories() throws Exception
    {
        login("dvanalyst", "dvanalyst");
        String page = get("mac/protect");
        assertTrue(page, page.contains("action=\"/dva/mac/protect\""));
        // at only moves forward, so each category must follow the previous one, its id must follow
        // its heading, and its title must come after the id and before the next </li>. For
        // example, i = 4 looks for value="10" under "Powerful Database Accounts and Roles
        // Reports".
        int at = 0;
        for (int i = 0; i < REPORTS.length; i++)
        {
            at = page.indexOf("<b>" + CATEGORIES[i] + "</b>", at);
            assertTrue(CATEGORIES[i], at > 0);
            at = page.indexOf("value=\"" + (2 * i + 2) + "\"", at);
            int title = page.indexOf("> " + REPORTS[i] + "</label>", at);
            assertTrue(REPORTS[i], at > 0 && title > at && title < page.indexOf("</li>", at));
        }
        // The split count minus one is the number of reportsUI inputs on the page, which must be
        // exactly seven.
        assertEquals(7, page.split("name=\"reportsUI\"").length - 1);
    }

    @Test
    public void givenRoleReportReturnsExactlyTheAccountsHoldingThatRole() throws Exception
    {
        login("dvadmin", "dvadmin");
        // Id 10 is the given-role report: the first post shows its parameter form, and the second
        // runs it with dv_role.
        String page = post("mac/protect", "event", "runReport", "reportsUI", "10", "dvrepsize", "1000");
        assertTrue(page, page.contains("Report Parameters: Roles and Accounts That Have a Given Role"));
        assertTrue(page, page.contains("<option value=\"DV_SECANALYST\">DV_SECANALYST</option>"));
        page = post("mac/protect/run", "event", "run", "reportsUI", "10", "dv_role", "DV_SECANALYST", "dvrepsize", "1000");
        // DVADMIN appears through DV_ADMIN, which itself holds DV_SECANALYST, so holders through a
        // role count too, each shown with the role it holds directly.
        assertEquals(Arrays.asList(new String[] { "DVADMIN|USER|DV_ADMIN", "DVANALYST|USER|DV_SECANALYST",
            "DV_ADMIN|ROLE|DV_SECANALYST" }), ReportTest.table(page));
        page = post("mac/protect/run", "event", "run", "reportsUI", "10", "dv_role", "DV_ADMIN", "dvrepsize", "1000");
        assertEquals(Arrays.asList(new String[] { "DVADMIN|USER|DV_ADMIN" }), ReportTest.table(page));
        assertEquals("DVADMIN", queryValue("SELECT GRANTEE FROM SYS.DBA_ROLE_PRIVS WHERE GRANTED_ROLE = 'DV_ADMIN'"));
    }

    @Test
    public void accountStatusReportListsTheThreeAccounts() throws Exception
    {
        login("dvanalyst", "dvanalyst");
        String page = post("mac/protect", "event", "runReport", "reportsUI", "6", "dvrepsize", "1000");
        assertTrue(page, page.contains("Report Results: Database Account Status"));
        String rows = ReportTest.table(page).toString();
        assertTrue(rows, rows.contains("APPUSER|OPEN|") && rows.contains("DVADMIN|OPEN|") && rows.contains("DVANALYST|OPEN|"));
    }

    @Test
    public void objectPrivilegesArePagedAndTheMenuIsReturnedTo() throws Exception
    {
        String total = queryValue("SELECT COUNT(*) FROM SYS.DBA_TAB_PRIVS");
        login("dvanalyst", "dvanalyst");
        // A dvrepsize of 0 gives 25 rows per page against the DBA_TAB_PRIVS total; goto value 26
        // opens the second page, and return goes back to the menu with report 8 still checked.
        String page = post("mac/protect", "event", "runReport", "reportsUI", "8", "dvrepsize", "0");
        assertTrue(page, page.contains("1-25 / " + total) && page.contains("Next"));
        page = get("mac/protect/run?source=masterTable&reportsUI=8&dvrepsize=0&event=goto&value=26");
        assertTrue(page, page.contains("26-50 / " + total) && page.contains("Report Results: Direct Object Privileges"));
        page = post("mac/protect/run", "event", "return", "reportsUI", "8");
        assertTrue(page, page.contains("value=\"8\" checked> Direct Object Privileges") && page.contains("General Security Reports"));
    }
}
