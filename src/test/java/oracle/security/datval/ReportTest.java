/*
 * Checks the report pages: the collapsible category list, the parameter page, the results with
 * their page size, paging and sorting, and the way back to the list. Test data is inserted
 * straight into the DVSYS tables. The tests then post runReport to mac/report and run or return to
 * mac/report/run. table() turns the results table into strings of cells joined by "|", and
 * column() takes one column from them. Both rely on the results table having the id masterTable.
 */
package oracle.security.datval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Database Vault reports (mac/report, mac/report/run): the list, the parameter page, the results,
 * paging and sorting, and the way back. Row ids of dv-reports.xml: 6 = Realm Audit, 3 = Core
 * Database Vault Audit Trail, 14 = Rule Set Configuration Issues.
 */
public class ReportTest extends ConsoleTestCase
{
    /** The data rows of the results table, each as its cell texts joined by "|". */
    static List table(String page)
    {
        // Cuts the page from the results table up to its first </table>, so rows of other tables
        // are not read.
        String t = page.substring(page.indexOf("id=\"masterTable\""));
        Matcher row = Pattern.compile("<tr>(.*?)</tr>", Pattern.DOTALL).matcher(t.substring(0, t.indexOf("</table>")));
        List rows = new ArrayList();
        while (row.find())
        {
            Matcher cell = Pattern.compile("<td>(.*?)</td>", Pattern.DOTALL).matcher(row.group(1));
            StringBuffer r = new StringBuffer();
            // Joins the cell texts, so the cells "a", "" and "b" become "a||b".
            for (int i = 0; cell.find(); i++)
                r.append(i == 0 ? "" : "|").append(cell.group(1));
            // Rows without a td cell, such as header rows, are skipped; a row whose td cells are
            // all empty is kept as "".
            if (r.length() > 0 || row.group(1).indexOf("<td>") >= 0)
                rows.add(r.toString());
        }
        return rows;
    }

    /** The texts of column col of the results table, each followed by ",". */
    private static String column(String page, int col)
    {
        StringBuffer out = new StringBuffer();
        List rows = table(page);
        for (int i = 0; i < rows.size(); i++)
            out.append(((String) rows.get(i) + "|").split("\\|", -1)[col]).append(',');
        return out.toString();
    }

    @Test
    public void listShowsTheCategoryTreeThatExpandsAndCollapses() throws Exception
    {
        login("dvadmin", "dvadmin");
        String page = get("mac/report");
        assertTrue(page, page.contains("Database Vault Auditing Reports") && page.contains("Database Vault Configuration Issues Reports"));
        assertTrue(page, page.contains("value=\"6\"> Realm Audit") && page.contains("value=\"15\"> Secure Application Configuration Issues"));
        // The expand, collapseAll and expandAll events pass the open nodes in state; each check
        // shows which reports are visible afterwards.
        page = get("mac/report?event=expand&root=0&state=&node=1&reportsUI=2");
        assertFalse(page, page.contains("Realm Audit"));
        assertTrue(page, page.contains("value=\"14\"> Rule Set Configuration Issues"));
        page = get("mac/report?event=collapseAll&root=0&state=1");
        assertFalse(page, page.contains("Rule Set Configuration Issues"));
        page = get("mac/report?event=expandAll&root=0&state=1,8");
        assertTrue(page, page.contains("Realm Audit") && page.contains("Rule Set Configuration Issues"));
    }

    @Test
    public void realmAuditShowsExactlyTheRowsOfTheChosenRealm() throws Exception
    {
        // Two realms and three audit rows; only REPORT_U1 and REPORT_U2 belong to realm A.
        execute("INSERT INTO DVSYS.DV$REALM (NAME, ENABLED) VALUES ('REPORT Realm A', 'Y'), ('REPORT Realm B', 'Y')");
        execute("INSERT INTO DVSYS.AUDIT_TRAIL$ (USERNAME, ACTION_OBJECT_NAME, ACTION_COMMAND, RETURNCODE) VALUES "
            + "('REPORT_U1', 'REPORT Realm A', 'DROP TABLE HR.JOBS', 1031), ('REPORT_U2', 'REPORT Realm A', 'SELECT 1', 1031), "
            + "('REPORT_U3', 'REPORT Realm B', 'SELECT 2', 1031)");
        login("dvanalyst", "dvanalyst");
        // Report 6 has parameters, so runReport first opens the parameter page, with "All"
        // preselected for the realm.
        String page = post("mac/report", "event", "runReport", "reportsUI", "6", "dvrepsize", "1000");
        assertTrue(page, page.contains("Report Parameters: Realm Audit"));
        assertTrue(page, page.contains("<option value=\"REPORT Realm A\">") && page.contains("<option value=\"\" selected>All</option>"));
        page = post("mac/report/run", "event", "run", "reportsUI", "6", "dv_realm", "REPORT Realm A", "dvrepsize", "1000");
        assertTrue(page, page.contains("Report Results: Realm Audit") && page.contains("<td>Realm Name</td><td>REPORT Realm A"));
        assertTrue(page, page.contains("<option value=\"1000\" selected>1000</option>"));
        // A size of 1000 is more than the rows found, so all rows are shown and no notice of
        // partial results appears.
        assertEquals(page, 2, table(page).size());
        assertEquals("REPORT_U1,REPORT_U2,", column(page, 0));
        assertFalse(page, page.contains("Partial report results"));
        // Return goes back to the list with report 6 still checked.
        page = post("mac/report/run", "event", "return", "reportsUI", "6");
        assertTrue(page, page.contains("value=\"6\" checked> Realm Audit"));
    }

    @Test
    public void reportWithoutParametersRunsAtOnce() throws Exception
    {
        // A disabled rule set with no rules is expected to produce two issue rows in report 14.
        execute("INSERT INTO DVSYS.DV$RULE_SET (NAME, ENABLED) VALUES ('REPORT RS Off', 'N')");
        login("dvadmin", "dvadmin");
        // Report 14 takes no parameters, so runReport goes straight to the results.
        String page = post("mac/report", "event", "runReport", "reportsUI", "14", "dvrepsize", "1000");
        assertTrue(page, page.contains("Report Results: Rule Set Configuration Issues"));
        assertTrue(page, table(page).contains("REPORT RS Off|Disabled rule set"));
        assertTrue(page, table(page).contains("REPORT RS Off|No rules defined or enabled for rule set"));
    }

    @Test
    public void resultsArePagedAndSortedAlsoOnAColumnWithEmptyValues() throws Exception
    {
        // 64 rows of one user, shown newest (highest ID#) first; every fifth shown row has no command
        execute("INSERT INTO DVSYS.AUDIT_TRAIL$ (USERNAME, ACTION_OBJECT_NAME, ACTION_COMMAND) SELECT 'REPORT_SORT', 'x', "
            + "CASE WHEN MOD(63 - X, 5) = 0 THEN NULL ELSE 'c' || (1000 + X) END FROM SYSTEM_RANGE(0, 63)");
        login("dvadmin", "dvadmin");
        String page = post("mac/report", "event", "runReport", "reportsUI", "3");
        // The "since" date is prefilled with the day one week ago; the runs below send it blank.
        assertTrue(page, page.contains("name=\"dv_since\" value=\"" + LocalDate.now().minusDays(7) + "\""));
        page = post("mac/report/run", "event", "run", "reportsUI", "3", "dv_since", "", "dv_username", "REPORT_SORT", "dvrepsize", "60");
        // dvrepsize 60 caps the run at 60 of the 64 rows, so the notice of partial results is
        // shown; the runs with 0 below show all 64.
        assertTrue(page, page.contains("* Partial report results. Not all records are shown.") && page.contains("1-25 / 60"));
        page = post("mac/report/run", "event", "run", "reportsUI", "3", "dv_since", "", "dv_username", "REPORT_SORT", "dvrepsize", "0");
        assertFalse(page, page.contains("Partial report results"));
        // Column 3 holds the command. Shown newest first, X = 63 has (63−63) mod 5 = 0, so it is
        // empty, X = 62 to 59 give c1062 to c1059, and X = 58 is empty again.
        assertTrue(page, page.contains("1-25 / 64") && column(page, 3).startsWith(",c1062,c1061,c1060,c1059,,"));
        page = get("mac/report/run?source=masterTable&reportsUI=3&event=goto&value=26");
        // Row 26 is X = 38, and (63−38) mod 5 = 0, so it is empty; c1037 and c1036 follow.
        assertTrue(page, page.contains("26-50 / 64") && column(page, 3).startsWith(",c1037,c1036,"));
        page = get("mac/report/run?source=masterTable&reportsUI=3&event=sort&value=3&state=ascending");
        // In ascending order the 51 non-empty commands come first, starting with c1000 (X = 0 has
        // 63 mod 5 = 3).
        assertTrue(page, page.contains("1-25 / 64") && column(page, 3).startsWith("c1000,c1001,c1002,"));
        page = get("mac/report/run?source=masterTable&reportsUI=3&event=goto&value=51");
        // Rows 51 to 64 are the last non-empty command, c1062, then the 13 empty ones (X = 3, 8,
        // …, 63).
        assertTrue(page, column(page, 3).equals("c1062,,,,,,,,,,,,,,"));
    }

    @Test
    public void runWithNoReportSelectedShowsTheList() throws Exception
    {
        login("dvadmin", "dvadmin");
        // With no report chosen, the list is shown again with Command Rule Audit (value 2)
        // checked.
        String page = post("mac/report", "event", "runReport", "dvrepsize", "1000");
        assertTrue(page, page.contains("action=\"/dva/mac/report\"") && page.contains("value=\"2\" checked> Command Rule Audit"));
        // Running with no report must also go back to the list, not to the "No view page defined"
        // error.
        page = post("mac/report/run", "event", "run", "dvrepsize", "1000");
        assertFalse(page, page.contains("No view page defined"));
        assertTrue(page, page.contains("action=\"/dva/mac/report\"") && page.contains("Realm Audit"));
    }
}
