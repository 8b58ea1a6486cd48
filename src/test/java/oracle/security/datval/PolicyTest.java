/*
 * Checks the console pages that tie the seeded label policy ACCESS_POLICY to Database Vault: the
 * list, creating, editing and deleting that tie, and a create that is refused because the tie
 * already exists. setUp makes sure the two factors exist and logs in as dvadmin. Each test then
 * calls integration() to put the tie in a known state, drives the pages with get and post, and
 * checks both the returned HTML and the DVSYS views. Edit and delete pick the list row through
 * row() and post back the masterTableIndex that the page they get returns.
 */
package oracle.security.datval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * Label security policy integrations: list, create, edit, delete, and a create refused for a label
 * policy that already has one. The seeded label policy ACCESS_POLICY is the one integrated.
 */
public class PolicyTest extends ConsoleTestCase
{
    private static final String POLICY = "ACCESS_POLICY";
    /**
     * ID# of factor POLICY_F1, as a string; the create and edit forms use factor IDs as the values
     * of their shuttle1 checkboxes.
     */
    private String m_f1;
    private String m_f2;

    @Before
    public void setUp() throws Exception
    {
        m_f1 = factor("POLICY_F1");
        m_f2 = factor("POLICY_F2");
        login("dvadmin", "dvadmin");
    }

    private static String factor(String name) throws Exception
    {
        // Creates the factor only when it is missing, so running the tests again against the same
        // database does not fail on a duplicate name.
        if (queryValue("SELECT ID# FROM DVSYS.DV$FACTOR WHERE NAME = '" + name + "'") == null)
            execute("CALL DBMS_MACADM.CREATE_FACTOR('" + name + "', 'Network', NULL, NULL, 'SYS_CONTEXT(''USERENV'', ''HOST'')', NULL, 1, 0, 0, 0, 1)");
        return queryValue("SELECT ID# FROM DVSYS.DV$FACTOR WHERE NAME = '" + name + "'");
    }

    /** Removes the integration of ACCESS_POLICY, and creates it (HUU, factor POLICY_F1) when wanted. */
    private static void integration(boolean wanted) throws Exception
    {
        // The cascading delete also drops the factor links, so a test that wants the tie always
        // starts from exactly HUU with POLICY_F1 linked.
        if (queryValue("SELECT ID# FROM DVSYS.DV$MAC_POLICY WHERE POLICY_NAME = '" + POLICY + "'") != null)
            execute("CALL DBMS_MACADM.DELETE_MAC_POLICY_CASCADE('" + POLICY + "')");
        if (wanted)
        {
            execute("CALL DBMS_MACADM.CREATE_MAC_POLICY('" + POLICY + "', 'HUU', 'PUBLIC')");
            execute("CALL DBMS_MACADM.ADD_POLICY_FACTOR('" + POLICY + "', 'POLICY_F1')");
        }
    }

    /** The selection radio value of the list row of ACCESS_POLICY. */
    private static String row(String page)
    {
        // The radio sits in one cell, and the next cell must hold the policy name; [^<]* skips the
        // rest of the input tag up to its closing </td>.
        Matcher m = Pattern.compile("name=\"masterTable\" value=\"(\\d+)\"[^<]*</td>\\s*<td>" + POLICY + "</td>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static String linkedFactors() throws Exception
    {
        // LISTAGG ordered by name gives a fixed text such as "POLICY_F1,POLICY_F2", whatever order
        // the links were stored in.
        return queryValue("SELECT LISTAGG(FACTOR_NAME, ',') WITHIN GROUP (ORDER BY FACTOR_NAME) FROM DVSYS.DV$MAC_POLICY_FACTOR"
            + " WHERE MAC_POLICY_NAME = '" + POLICY + "'");
    }

    @Test
    public void listShowsIntegrationsWithAlgorithmAndFactors() throws Exception
    {
        integration(true);
        String page = get("mac/admin/policy");
        // HUU, set by integration(true), is expected to be shown as "Maximum Level/Union/Union".
        assertTrue(page, Pattern.compile("<td>" + POLICY + "</td>\\s*<td>Maximum Level/Union/Union</td>\\s*<td>POLICY_F1</td>").matcher(page).find());
        // the only label policy is mapped: nothing is left to create
        assertTrue(page, page.contains("value=\"add\" disabled"));
    }

    @Test
    public void createIntegrationWithFactors() throws Exception
    {
        // With the tie removed, ACCESS_POLICY is offered on the create form as option 1, LII is
        // preselected, and POLICY_F2 is listed among the factors.
        integration(false);
        String page = post("mac/admin/policy", "event", "add");
        assertTrue(page, page.contains("<option value=\"1\">" + POLICY + "</option>"));
        assertTrue(page, page.contains("<option value=\"LII\" selected>"));
        assertTrue(page, page.contains("name=\"shuttle1\" value=\"" + m_f2 + "\">"));
        page = post("mac/admin/policy/detail", "event", "save", "policyId", "1", "algorithmCode", "HII",
            "errorLabel", "sensitive", "shuttle1", m_f1, "shuttle1", m_f2);
        // The list may show the two linked factors in either order, so both orders are accepted.
        assertTrue(page, page.contains("<td>POLICY_F1, POLICY_F2</td>") || page.contains("<td>POLICY_F2, POLICY_F1</td>"));
        // The posted error label "sensitive" is expected to be stored upper-cased as SENSITIVE.
        assertEquals("HII/SENSITIVE/1", queryValue("SELECT ALGORITHM_CODE || '/' || ERROR_LABEL || '/' || POLICY_ID#"
            + " FROM DVSYS.DV$MAC_POLICY WHERE POLICY_NAME = '" + POLICY + "'"));
        assertEquals("POLICY_F1,POLICY_F2", linkedFactors());
    }

    @Test
    public void editIntegrationChangesAlgorithmLabelAndFactors() throws Exception
    {
        integration(true);
        String page = post("mac/admin/policy", "event", "edit", "masterTable", row(get("mac/admin/policy")));
        // On edit the policy select is disabled, so the save below sends no policyId.
        assertTrue(page, page.contains("name=\"policyId\" disabled"));
        assertTrue(page, page.contains("<option value=\"HUU\" selected>"));
        assertTrue(page, page.contains("value=\"PUBLIC\""));
        assertTrue(page, page.contains("name=\"shuttle1\" value=\"" + m_f1 + "\" checked>"));
        // The (?s).* on both sides reduces the whole page to the captured digits; if the field
        // were missing, replaceAll would leave the page unchanged and that text would be posted.
        String index = page.replaceAll("(?s).*name=\"masterTableIndex\" value=\"(\\d+)\".*", "$1");
        page = post("mac/admin/policy/detail", "event", "save", "masterTableIndex", index, "algorithmCode", "LUU",
            "errorLabel", "sensitive", "shuttle1", m_f2);
        assertTrue(page, Pattern.compile("<td>" + POLICY + "</td>\\s*<td>Minimum Level/Union/Union</td>\\s*<td>POLICY_F2</td>").matcher(page).find());
        // VERSION is expected to be 2 after this single save of the tie that integration(true)
        // created.
        assertEquals("LUU/SENSITIVE/2", queryValue("SELECT ALGORITHM_CODE || '/' || ERROR_LABEL || '/' || VERSION"
            + " FROM DVSYS.DV$MAC_POLICY WHERE POLICY_NAME = '" + POLICY + "'"));
        assertEquals("POLICY_F2", linkedFactors());
    }

    @Test
    public void deleteIntegrationAfterConfirmation() throws Exception
    {
        integration(true);
        // The ID# is read before the delete, because afterwards it is needed to look for leftover
        // factor links by MAC_POLICY_ID#.
        String id = queryValue("SELECT ID# FROM DVSYS.DV$MAC_POLICY WHERE POLICY_NAME = '" + POLICY + "'");
        String page = post("mac/admin/policy", "event", "delete", "masterTable", row(get("mac/admin/policy")));
        assertTrue(page, page.contains("Are you sure you want to delete Label Security Policy " + POLICY + "?"));
        assertTrue(page, page.contains("name=\"id\" value=\"" + id + "\""));
        String index = page.replaceAll("(?s).*name=\"masterTableIndex\" value=\"(\\d+)\".*", "$1");
        page = post("mac/admin/policy/delete", "event", "save", "id", id, "masterTableIndex", index);
        assertTrue(page, page.contains("<h1>Label Security Policies</h1>") && !page.contains("<td>" + POLICY + "</td>"));
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$MAC_POLICY WHERE POLICY_NAME = '" + POLICY + "'"));
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$MAC_POLICY_FACTOR WHERE MAC_POLICY_ID# = " + id));
    }

    @Test
    public void createForAMappedPolicyIsRefusedWithTheError() throws Exception
    {
        integration(true);
        // a create form opened before the policy was mapped elsewhere
        String page = post("mac/admin/policy/detail", "event", "save", "policyId", "1", "algorithmCode", "LII",
            "errorLabel", "", "shuttle1", m_f2);
        // The refused save must show the error and stay on the Create Policy form rather than
        // going back to the list.
        assertTrue(page, page.contains("An error has occurred saving the configuration information."));
        assertTrue(page, page.contains("already exists"));
        assertTrue(page, page.contains("<h1>Create Policy</h1>") && page.contains("name=\"algorithmCode\""));
        // The tie that already existed keeps HUU and POLICY_F1, so the failed create changed
        // nothing.
        assertEquals("HUU", queryValue("SELECT ALGORITHM_CODE FROM DVSYS.DV$MAC_POLICY WHERE POLICY_NAME = '" + POLICY + "'"));
        assertEquals("POLICY_F1", linkedFactors());
    }
}
