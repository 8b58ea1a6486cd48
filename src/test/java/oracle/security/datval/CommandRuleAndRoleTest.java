/*
 * Drives the command rule and secure application role admin pages as the dvadmin user through get
 * and post, then checks both the rendered HTML and the DVSYS views. Before each test a named rule
 * set is made to exist and its ID# is kept, so forms can post it and expected option tags can show
 * it. Pages pick rows by posting the selection radio's value, which rowIndex reads from a freshly
 * fetched list page. ruleRow and roleRow fold one view row into a pipe-joined string, so a single
 * assertEquals checks several columns at once.
 */
package oracle.security.datval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Command rules and secure application roles: list, create, edit and delete through the pages,
 * checked on the page and in DVSYS.DV$COMMAND_RULE / DV$ROLE.
 */
public class CommandRuleAndRoleTest extends ConsoleTestCase
{
    /**
     * Used both as the rule set's NAME in SQL and as the text expected in list cells and option
     * labels.
     */
    private static final String RULE_SET = "CMDROLE Rule Set";

    /**
     * Refreshed before every test; posted as ruleSetId and expected as the value of the selected
     * option.
     */
    private String m_ruleSetId;

    @Before
    public void loginWithRuleSet() throws Exception
    {
        // The merge is keyed on NAME, so running it before every test leaves exactly one row with
        // this name.
        execute("MERGE INTO DVSYS.DV$RULE_SET (NAME, ENABLED, EVAL_OPTIONS, AUDIT_OPTIONS, FAIL_OPTIONS, HANDLER_OPTIONS) "
            + "KEY (NAME) VALUES ('" + RULE_SET + "', 'Y', 1, 0, 1, 0)");
        m_ruleSetId = queryValue("SELECT ID# FROM DVSYS.DV$RULE_SET WHERE NAME = '" + RULE_SET + "'");
        login("dvadmin", "dvadmin");
    }

    @Test
    public void listCommandRulesPagesAndSorts() throws Exception
    {
        // Makes 27 rules, ZZ_CMDLIST_10 to ZZ_CMDLIST_36; two-digit suffixes keep text order equal
        // to numeric order.
        for (int i = 10; i < 37; i++)
            createRule("SELECT", "ZZ_CMDLIST_" + i, "NULL");
        String page = get("mac/admin/command");
        assertTrue(page, page.contains(">Command</a>") && page.contains(">Object Owner</a>")
            && page.contains(">Object Name</a>") && page.contains(">Rule Set Name</a>") && page.contains(">Status</a>"));
        // With the row radios as the only matches, this checks that the first page holds 25 rows.
        assertEquals(25, count(page, "name=\"masterTable\""));
        // The goto value is 1-based while radio values are 0-based absolute indexes, so row 26
        // shows up as value 25.
        assertTrue(page, page.contains("event=goto&amp;value=26"));
        page = get("mac/admin/command?source=masterTable&event=goto&value=26");
        assertTrue(page, page.contains("name=\"masterTable\" value=\"25\""));
        // Column 2 is Object Name, the third header; descending order puts ZZ_CMDLIST_36 first
        // with radio value 0.
        page = get("mac/admin/command?source=masterTable&event=sort&value=2&state=descending");
        assertTrue(page, page.indexOf("<td>ZZ_CMDLIST_36</td>") < page.indexOf("<td>ZZ_CMDLIST_35</td>"));
        assertEquals("0", rowIndex(page, "ZZ_CMDLIST_36"));
    }

    @Test
    public void createCommandRule() throws Exception
    {
        String page = post("mac/admin/command", "event", "add");
        // The new-rule form lists commands, preselects the "%" option and offers the test rule set
        // by its ID#.
        assertTrue(page, page.contains("<option value=\"DROP TABLE\">") && page.contains("<option value=\"%\" selected>")
            && page.contains("<option value=\"" + m_ruleSetId + "\">" + RULE_SET));
        page = post("mac/admin/command/detail", "event", "save", "command", "DROP TABLE", "enabled", "Y",
            "objectOwner", "HR", "objectName", "CMD_CREATE", "ruleSetId", m_ruleSetId);
        assertTrue(page, page.contains("<td>CMD_CREATE</td>") && page.contains("<td>" + RULE_SET + "</td>"));
        // Reads as command|rule set name|enabled.
        assertEquals("DROP TABLE|" + RULE_SET + "|Y", ruleRow("CMD_CREATE"));
    }

    @Test
    public void editCommandRuleReplacesIt() throws Exception
    {
        // The rule set argument is SQL text, so the name is passed as a quoted literal.
        createRule("ALTER TABLE", "CMD_EDIT", "'" + RULE_SET + "'");
        String oldId = queryValue("SELECT ID# FROM DVSYS.DV$COMMAND_RULE WHERE OBJECT_NAME = 'CMD_EDIT'");
        String row = rowIndex(get("mac/admin/command"), "CMD_EDIT");
        String page = post("mac/admin/command", "event", "edit", "masterTable", row);
        assertTrue(page, page.contains("<option value=\"ALTER TABLE\" selected>") && page.contains("value=\"CMD_EDIT\"")
            && page.contains("<option value=\"" + m_ruleSetId + "\" selected>"));
        // masterTableIndex names the edited row; a ruleSetId of 0 clears the rule set, which
        // ruleRow then reports as null.
        page = post("mac/admin/command/detail", "event", "save", "masterTableIndex", row, "command", "TRUNCATE TABLE",
            "enabled", "N", "objectOwner", "HR", "objectName", "CMD_EDIT", "ruleSetId", "0");
        assertTrue(page, page.contains("<td>TRUNCATE TABLE</td>"));
        assertEquals("TRUNCATE TABLE|null|N", ruleRow("CMD_EDIT"));
        // The old ID# no longer exists, so saving an edit replaces the rule with a new row instead
        // of updating it.
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$COMMAND_RULE WHERE ID# = " + oldId));
    }

    @Test
    public void deleteCommandRuleAfterConfirmation() throws Exception
    {
        createRule("INSERT", "CMD_DELETE", "NULL");
        String id = queryValue("SELECT ID# FROM DVSYS.DV$COMMAND_RULE WHERE OBJECT_NAME = 'CMD_DELETE'");
        String row = rowIndex(get("mac/admin/command"), "CMD_DELETE");
        String page = post("mac/admin/command", "event", "delete", "masterTable", row);
        // The confirmation page carries the rule's ID# in a hidden field, which the delete save
        // posts back.
        assertTrue(page, page.contains("Are you sure you want to delete Command Rule INSERT?")
            && page.contains("name=\"id\" value=\"" + id + "\""));
        page = post("mac/admin/command/delete", "event", "save", "id", id, "masterTableIndex", row);
        assertTrue(page, page.contains("id=\"masterTable\"") && !page.contains("<td>CMD_DELETE</td>"));
        assertNull(ruleRow("CMD_DELETE"));
    }

    @Test
    public void duplicateCommandRuleIsRefused() throws Exception
    {
        createRule("DELETE", "CMD_DUP", "NULL");
        // Same command, owner and object as the existing rule.
        String page = post("mac/admin/command/detail", "event", "save", "command", "DELETE", "enabled", "Y",
            "objectOwner", "HR", "objectName", "CMD_DUP", "ruleSetId", "0");
        // The error is shown on the detail form, which is redisplayed with the objectName field.
        assertTrue(page, page.contains("An error has occurred saving the configuration information.")
            && page.contains("already exists") && page.contains("name=\"objectName\""));
        assertEquals("1", queryValue("SELECT COUNT(*) FROM DVSYS.DV$COMMAND_RULE WHERE OBJECT_NAME = 'CMD_DUP'"));
    }

    @Test
    public void listRoles() throws Exception
    {
        // Arguments are role name, enabled flag and rule set name; A is disabled with the rule
        // set, B is enabled without one.
        execute("CALL DVSYS.DBMS_MACADM.CREATE_ROLE('CMDROLE_LIST_A', 'N', '" + RULE_SET + "')");
        execute("CALL DVSYS.DBMS_MACADM.CREATE_ROLE('CMDROLE_LIST_B', 'Y', NULL)");
        String page = get("mac/admin/role");
        assertTrue(page, page.contains(">Role</a>") && page.contains(">Rule Set Name</a>") && page.contains(">Status</a>"));
        // Cutting at A's closing tr keeps the checks from matching cells in B's row.
        String a = page.substring(page.indexOf("<td>CMDROLE_LIST_A</td>"));
        a = a.substring(0, a.indexOf("</tr>"));
        assertTrue(a, a.contains("<td>" + RULE_SET + "</td>") && a.contains("Status = N"));
        // The default order is ascending by role; the sort on column 0 below reverses it.
        assertTrue(page, page.indexOf("<td>CMDROLE_LIST_A</td>") < page.indexOf("<td>CMDROLE_LIST_B</td>"));
        page = get("mac/admin/role?source=masterTable&event=sort&value=0&state=descending");
        assertTrue(page, page.indexOf("<td>CMDROLE_LIST_B</td>") < page.indexOf("<td>CMDROLE_LIST_A</td>"));
    }

    @Test
    public void createRoleUpperCasesTheName() throws Exception
    {
        String page = post("mac/admin/role", "event", "add");
        // The new-role form starts with an empty name and the enabled choice checked.
        assertTrue(page, page.contains("name=\"role\" value=\"\"") && page.contains("value=\"Y\" checked"));
        page = post("mac/admin/role/detail", "event", "save", "role", "cmdrole_new", "enabled", "Y", "ruleSetId", m_ruleSetId);
        assertTrue(page, page.contains("<td>CMDROLE_NEW</td>"));
        assertEquals("Y|" + m_ruleSetId + "|" + RULE_SET, roleRow("CMDROLE_NEW"));
        // a Turkish browser upper-cases "i" to a dotted capital I, which is another role name
        m_language = "tr";
        post("mac/admin/role", "event", "add");
        // With the Turkish language the lower-case name must still become CMDROLE_FIN, so the
        // upper-casing has to ignore the browser locale.
        post("mac/admin/role/detail", "event", "save", "role", "cmdrole_fin", "enabled", "Y", "ruleSetId", "0");
        assertEquals("Y|null|null", roleRow("CMDROLE_FIN"));
    }

    @Test
    public void editRoleRenamesDisablesAndClearsTheRuleSet() throws Exception
    {
        execute("CALL DVSYS.DBMS_MACADM.CREATE_ROLE('CMDROLE_EDIT', 'Y', '" + RULE_SET + "')");
        String row = rowIndex(get("mac/admin/role"), "CMDROLE_EDIT");
        String page = post("mac/admin/role", "event", "edit", "masterTable", row);
        assertTrue(page, page.contains("value=\"CMDROLE_EDIT\"") && page.contains("<option value=\"" + m_ruleSetId + "\" selected>"));
        // Renames, disables and clears the rule set in one save.
        page = post("mac/admin/role/detail", "event", "save", "masterTableIndex", row, "role", "cmdrole_edited",
            "enabled", "N", "ruleSetId", "0");
        assertTrue(page, page.contains("<td>CMDROLE_EDITED</td>") && !page.contains("<td>CMDROLE_EDIT</td>"));
        assertEquals("N|null|null", roleRow("CMDROLE_EDITED"));
        assertNull(roleRow("CMDROLE_EDIT"));
    }

    @Test
    public void deleteRoleAfterConfirmation() throws Exception
    {
        execute("CALL DVSYS.DBMS_MACADM.CREATE_ROLE('CMDROLE_DELETE', 'Y', NULL)");
        String id = queryValue("SELECT ID# FROM DVSYS.DV$ROLE WHERE ROLE = 'CMDROLE_DELETE'");
        String row = rowIndex(get("mac/admin/role"), "CMDROLE_DELETE");
        String page = post("mac/admin/role", "event", "delete", "masterTable", row);
        assertTrue(page, page.contains("Are you sure you want to delete Role CMDROLE_DELETE?"));
        page = post("mac/admin/role/delete", "event", "save", "id", id, "masterTableIndex", row);
        assertTrue(page, page.contains("id=\"masterTable\"") && !page.contains("<td>CMDROLE_DELETE</td>"));
        assertNull(roleRow("CMDROLE_DELETE"));
    }

    /**
     * ruleSet is inserted as raw SQL, either a quoted name or NULL; the other values are quoted
     * here.
     */
    private static void createRule(String command, String object, String ruleSet) throws Exception
    {
        execute("CALL DVSYS.DBMS_MACADM.CREATE_COMMAND_RULE('" + command + "', " + ruleSet + ", 'HR', '" + object + "', 'Y')");
    }

    private static String ruleRow(String object) throws Exception
    {
        // COALESCE shows a missing rule set as "null"; the delete test expects a null result when
        // no row matches.
        return queryValue("SELECT COMMAND || '|' || COALESCE(RULE_SET_NAME, 'null') || '|' || ENABLED "
            + "FROM DVSYS.DV$COMMAND_RULE WHERE OBJECT_OWNER = 'HR' AND OBJECT_NAME = '" + object + "'");
    }

    private static String roleRow(String role) throws Exception
    {
        // The numeric ID# is cast to text so it can be joined; missing values show as "null".
        return queryValue("SELECT ENABLED || '|' || COALESCE(CAST(RULE_SET_ID# AS VARCHAR), 'null') || '|' || "
            + "COALESCE(RULE_NAME, 'null') FROM DVSYS.DV$ROLE WHERE ROLE = '" + role + "'");
    }

    /** The selection radio value of the list row whose cell shows text. */
    private static String rowIndex(String page, String text)
    {
        int cell = page.indexOf("<td>" + text + "</td>");
        // The cell must be found; a result of 0 also counts as missing, since a page never starts
        // with a cell.
        assertTrue(page, cell > 0);
        String radio = "name=\"masterTable\" value=\"";
        // The row's radio comes before its cells, so the last radio ahead of the cell belongs to
        // that row; for value="25" the text up to the next quote, 25, is returned.
        int at = page.lastIndexOf(radio, cell) + radio.length();
        return page.substring(at, page.indexOf('"', at));
    }

    private static int count(String page, String text)
    {
        int n = 0;
        // Searching again from i + 1 also counts matches that overlap.
        for (int i = page.indexOf(text); i >= 0; i = page.indexOf(text, i + 1))
            n++;
        return n;
    }
}
