/*
 * Drives the console's factor pages over HTTP as a logged-in DVADMIN and checks both the HTML each
 * page returns and the rows left in the DVSYS views. Setup data goes straight into the database
 * through DBMS_MACADM calls with execute, then the browser session from the base class walks the
 * pages with login, get and post, and queryValue reads the stored result back. Pages address a
 * factor by its zero-based row in the master table, which rowIndex finds by scanning the HTML and
 * following Next links. Identities and identity maps are reached as childTable and grandChildTable
 * rows, so the nested tests open the factor and identity pages in the same session before posting
 * deeper.
 */
package oracle.security.datval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Factors, identities and identity maps: list, create, edit, delete, through the pages as DVADMIN.
 */
public class FactorTest extends ConsoleTestCase
{
    /**
     * Captures the Next link's path as it appears in the HTML, with &amp; entities; its value is
     * the first row of the next page, such as 26 after rows 1-25.
     */
    private static final Pattern NEXT = Pattern.compile("href=\"/dva/(mac/admin/factor\\?source=masterTable&amp;event=goto&amp;value=\\d+)\">Next<");

    /** Index of the masterTable row showing name, following the Next links from page; -1 if none. */
    private int rowIndex(String page, String name) throws Exception
    {
        // Matches a row's input, whose value is the row index, followed by a cell holding exactly
        // the name; Pattern.quote keeps regex characters in a name literal, and only the first
        // match counts.
        Pattern row = Pattern.compile("value=\"(\\d+)\"[^>]*></td>\\s*<td>" + Pattern.quote(name) + "</td>");
        // Each pass checks one page, then fetches the next one in the same session, so the search
        // ends on a match or on the last page.
        while (true)
        {
            Matcher m = row.matcher(page);
            if (m.find())
                return Integer.parseInt(m.group(1));
            Matcher n = NEXT.matcher(page);
            if (!n.find())
                return -1;
            // The captured href is HTML-escaped, so &amp; becomes & before it is requested.
            page = get(n.group(1).replace("&amp;", "&"));
        }
    }

    /** The page with the white space between tags removed. */
    private static String flat(String page)
    {
        // Only white space between a closing and an opening angle bracket goes, so checks like two
        // adjacent cells match whatever the indentation; text inside cells is untouched.
        return page.replaceAll(">\\s+<", "><");
    }

    /** Logs in, opens the factor list and returns the list index of the factor. */
    private String openList(String name) throws Exception
    {
        // Logging in sets the session cookie that the list request and every later post in the
        // test depend on.
        login("dvadmin", "dvadmin");
        int i = rowIndex(get("mac/admin/factor"), name);
        assertTrue(name, i >= 0);
        // Returned as a String because callers pass it straight into form fields.
        return String.valueOf(i);
    }

    private static void createFactor(String name) throws Exception
    {
        // The name is pasted into the SQL between single quotes, so it must not contain one;
        // '''x''' is the SQL escape for the quoted text 'x'.
        execute("CALL DBMS_MACADM.CREATE_FACTOR('" + name + "', 'Network', 'test', NULL, '''x''', NULL, 0, 0, 0, 0, 1)");
    }

    private static String factorValue(String name, String column) throws Exception
    {
        // column may be any SQL expression, such as the concatenations that compare several
        // columns in one string; null when no factor has that name.
        return queryValue("SELECT " + column + " FROM DVSYS.DV$FACTOR WHERE NAME = '" + name + "'");
    }

    @Test
    public void listFactorsPagesAndSorts() throws Exception
    {
        // Creates 26 factors, _10 to _35, whose two-digit suffixes make name order match number
        // order and push the list past one 25-row page.
        for (int i = 10; i < 36; i++)
            createFactor("FACTORTEST_PG_" + i);
        login("dvadmin", "dvadmin");
        String page = get("mac/admin/factor");
        String total = queryValue("SELECT COUNT(*) FROM DVSYS.DV$FACTOR");
        // The first page shows rows 1-25 of the view's total, and its Next link goes to value 26.
        assertTrue(page, page.contains("1-25 / " + total) && page.contains("event=goto&amp;value=26\">Next"));
        assertTrue(rowIndex(page, "FACTORTEST_PG_10") < rowIndex(page, "FACTORTEST_PG_35"));
        page = get("mac/admin/factor?source=masterTable&event=goto&value=26");
        // Going to value 26 checks the radio with value 25, which shows that row indexes are
        // zero-based.
        assertTrue(page, page.contains("26-") && page.contains("value=\"25\" checked"));
        // After a descending sort on column 0, the header link offers ascending and shows the down
        // arrow &#9660;.
        page = get("mac/admin/factor?source=masterTable&event=sort&value=0&state=descending");
        assertTrue(page, page.contains("state=ascending\">Name</a> &#9660;"));
        assertTrue(rowIndex(page, "FACTORTEST_PG_35") < rowIndex(page, "FACTORTEST_PG_10"));
    }

    @Test
    public void createAndEditFactor() throws Exception
    {
        // The rule set is created directly so its ID can be chosen in the form's assignRuleSetId.
        execute("CALL DBMS_MACADM.CREATE_RULE_SET('FACTORTEST RS', 'd', 'Y', 1, 0, 1, NULL, NULL, 0, NULL)");
        String ruleSetId = queryValue("SELECT ID# FROM DVSYS.DV$RULE_SET WHERE NAME = 'FACTORTEST RS'");
        login("dvadmin", "dvadmin");
        String page = post("mac/admin/factor", "event", "add");
        assertTrue(page, page.contains("<h1>Create Factor</h1>") && page.contains("name=\"getExpr\""));
        // Each audit checkbox carries its own bit, so 4 and 32 are stored as 36; the line break
        // inside getExpr does not survive into GET_EXPR.
        page = post("mac/admin/factor/detail", "event", "save", "fname", "FACTORTEST_NEW", "description", "first",
            "factorTypeId", "2", "identifiedBy", "1", "evalOptions", "1", "labeledBy", "0",
            "getExpr", "UPPER(SYS_CONTEXT('USERENV',\n'IP_ADDRESS'))", "validateExpr", "", "assignRuleSetId", "0",
            "failOptions", "2", "auditOptions4", "4", "auditOptions32", "32");
        assertTrue(page, page.contains("<h1>Factors</h1>") && page.contains("<td>Retrieval NULL, Trust Level NULL</td>"));
        // Traces the form codes: type 2 gives User, identifiedBy 1 By Method, evalOptions 1 By
        // Access, failOptions 2 Fail Silently.
        assertEquals("User|By Method|By Access|Fail Silently|36|UPPER(SYS_CONTEXT('USERENV','IP_ADDRESS'))",
            factorValue("FACTORTEST_NEW", "FACTOR_TYPE_NAME||'|'||IDENTIFIED_BY_MEANING||'|'||EVAL_OPTIONS_MEANING||'|'"
                + "||FAIL_OPTIONS_MEANING||'|'||AUDIT_OPTIONS||'|'||GET_EXPR"));

        // The saved factor's index on the returned list selects it for edit, and the same index
        // goes back as masterTableIndex so the save updates that factor.
        String index = String.valueOf(rowIndex(page, "FACTORTEST_NEW"));
        page = post("mac/admin/factor", "event", "edit", "masterTable", index);
        assertTrue(page, page.contains("<h1>Edit Factor: FACTORTEST_NEW</h1>") && page.contains("value=\"first\"")
            && page.contains("name=\"auditOptions4\" value=\"4\" checked"));
        // Renames while editing: type 1 gives Network, identifiedBy 0 By Constant, labeledBy 1 By
        // Factors, evalOptions 0 By Session, failOptions 1 Show Error Message, and auditOptions1
        // alone stores 1.
        page = post("mac/admin/factor/detail", "event", "save", "masterTableIndex", index, "fname", "FACTORTEST_EDITED",
            "description", "second", "factorTypeId", "1", "identifiedBy", "0", "evalOptions", "0", "labeledBy", "1",
            "getExpr", "'x'", "validateExpr", "V.OK", "assignRuleSetId", ruleSetId, "failOptions", "1", "auditOptions1", "1");
        assertTrue(page, page.contains("<td>FACTORTEST_EDITED</td>") && !page.contains("FACTORTEST_NEW"));
        assertEquals("second|Network|By Constant|By Factors|By Session|FACTORTEST RS|" + ruleSetId + "|V.OK|1|Show Error Message",
            factorValue("FACTORTEST_EDITED", "DESCRIPTION||'|'||FACTOR_TYPE_NAME||'|'||IDENTIFIED_BY_MEANING||'|'||"
                + "LABELED_BY_MEANING||'|'||EVAL_OPTIONS_MEANING||'|'||ASSIGN_RULE_SET_NAME||'|'||ASSIGN_RULE_SET_ID#||'|'"
                + "||VALIDATE_EXPR||'|'||AUDIT_OPTIONS||'|'||FAIL_OPTIONS_MEANING"));
    }

    @Test
    public void factorWithoutRetrievalMethodIsRefused() throws Exception
    {
        login("dvadmin", "dvadmin");
        post("mac/admin/factor", "event", "add");
        // A getExpr of a single space counts as empty, so the form comes back with an error whose
        // quotes are escaped as &#39;.
        String page = post("mac/admin/factor/detail", "event", "save", "fname", "FACTORTEST_NOEXPR", "factorTypeId", "1",
            "identifiedBy", "0", "evalOptions", "0", "labeledBy", "0", "getExpr", " ", "assignRuleSetId", "0",
            "failOptions", "1", "auditOptions0", "0");
        assertTrue(page, page.contains("&#39;Retrieval Method&#39; required") && page.contains("<h1>Create Factor</h1>"));
        // A count of 0 shows the refused save wrote nothing.
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$FACTOR WHERE NAME = 'FACTORTEST_NOEXPR'"));
    }

    @Test
    public void deleteFactorWithItsIdentitiesMapsLabelsLinksAndPolicies() throws Exception
    {
        // Gives the factor one of each dependent: an identity, a policy label, a link to a child
        // factor, an identity map and a MAC policy entry.
        createFactor("FACTORTEST_DEL");
        createFactor("FACTORTEST_DEL_CHILD");
        execute("CALL DBMS_MACADM.CREATE_IDENTITY('FACTORTEST_DEL', 'V', 10)");
        execute("CALL DBMS_MACADM.CREATE_POLICY_LABEL('FACTORTEST_DEL', 'V', 'ACCESS_POLICY', 'PUBLIC')");
        execute("CALL DBMS_MACADM.ADD_FACTOR_LINK('FACTORTEST_DEL', 'FACTORTEST_DEL_CHILD', 'Y')");
        execute("CALL DBMS_MACADM.CREATE_IDENTITY_MAP('FACTORTEST_DEL', 'V', 'FACTORTEST_DEL', 'FACTORTEST_DEL_CHILD', '=', 'X', NULL)");
        // The OLS policy row is inserted with plain SQL because CREATE_MAC_POLICY names a policy
        // that must already exist.
        execute("INSERT INTO DVSYS.DV$OLS_POLICY VALUES (9101, 'FACTORTEST_POLICY')");
        execute("CALL DBMS_MACADM.CREATE_MAC_POLICY('FACTORTEST_POLICY', 'LII', NULL)");
        execute("CALL DBMS_MACADM.ADD_POLICY_FACTOR('FACTORTEST_POLICY', 'FACTORTEST_DEL')");
        // Read before the delete, since the checks afterwards look rows up by this id.
        String id = factorValue("FACTORTEST_DEL", "ID#");

        // The delete event on the list only shows a confirmation, whose hidden id field carries
        // the factor's id.
        String page = post("mac/admin/factor", "event", "delete", "masterTable", openList("FACTORTEST_DEL"));
        assertTrue(page, page.contains("Are you sure you want to delete Factor FACTORTEST_DEL?")
            && page.contains("name=\"id\" value=\"" + id + "\""));
        page = post("mac/admin/factor/delete", "event", "save", "id", id);
        assertTrue(page, page.contains("<h1>Factors</h1>") && !page.contains("<td>FACTORTEST_DEL</td>"));
        // The six counts are summed into one value, so 0 means the factor and every dependent row
        // are gone.
        assertEquals("0", queryValue("SELECT (SELECT COUNT(*) FROM DVSYS.DV$FACTOR WHERE ID# = " + id + ")"
            + " + (SELECT COUNT(*) FROM DVSYS.DV$IDENTITY WHERE FACTOR_ID# = " + id + ")"
            + " + (SELECT COUNT(*) FROM DVSYS.DV$IDENTITY_MAP WHERE FACTOR_ID# = " + id + ")"
            + " + (SELECT COUNT(*) FROM DVSYS.DV$POLICY_LABEL WHERE FACTOR_ID# = " + id + ")"
            + " + (SELECT COUNT(*) FROM DVSYS.DV$FACTOR_LINK WHERE PARENT_FACTOR_ID# = " + id + ")"
            + " + (SELECT COUNT(*) FROM DVSYS.DV$MAC_POLICY_FACTOR WHERE FACTOR_ID# = " + id + ") FROM DUAL"));
        // The linked child factor itself survives; only the link from the deleted parent is
        // removed.
        assertNotNull(factorValue("FACTORTEST_DEL_CHILD", "ID#"));
    }

    @Test
    public void addEditAndDeleteIdentity() throws Exception
    {
        createFactor("FACTORTEST_ID");
        String index = openList("FACTORTEST_ID");
        post("mac/admin/factor", "event", "edit", "masterTable", index);
        String page = post("mac/admin/factor/detail", "event", "add", "masterTableIndex", index);
        // The create page offers policy labels as shuttle options; 1_1000 is the value shown for
        // ACCESS_POLICY - PUBLIC.
        assertTrue(page, page.contains("<h1>Create Identity</h1>") && page.contains("value=\"1_1000\"> ACCESS_POLICY - PUBLIC"));
        // a typed trust level with the picker on "user-defined" (empty)
        page = post("mac/admin/factor/identity", "event", "save", "masterTableIndex", index, "identityValue", "10.0.0.1",
            "trustLevelPicker", "", "trustLevel", "7", "shuttle1", "1_1000");
        assertTrue(page, page.contains("<h1>Edit Factor: FACTORTEST_ID</h1>") && flat(page).contains("<td>10.0.0.1</td><td>7</td>"));
        String where = " FROM DVSYS.DV$IDENTITY WHERE FACTOR_NAME = 'FACTORTEST_ID'";
        assertEquals("10.0.0.1|7", queryValue("SELECT \"VALUE\"||'|'||TRUST_LEVEL" + where));
        // LISTAGG joins the factor's labels with commas and gives null when it has none.
        String labels = "SELECT LISTAGG(LABEL, ',') FROM DVSYS.DV$POLICY_LABEL WHERE FACTOR_NAME = 'FACTORTEST_ID'";
        assertEquals("PUBLIC", queryValue(labels));

        // childTable 0 is the factor's only identity.
        page = post("mac/admin/factor/detail", "event", "edit", "masterTableIndex", index, "childTable", "0");
        assertTrue(page, page.contains("<h1>Edit Identity: 10.0.0.1</h1>") && page.contains("name=\"trustLevel\" size=\"6\" value=\"7\"")
            && page.contains("value=\"1_1000\" checked"));
        // With picker 5 and typed 7, 5 is stored, so a non-empty picker wins; shuttle value 1_2000
        // replaces the label rather than adding one.
        page = post("mac/admin/factor/identity", "event", "save", "masterTableIndex", index, "childTableIndex", "0",
            "identityValue", "10.0.0.2", "trustLevelPicker", "5", "trustLevel", "7", "shuttle1", "1_2000");
        assertTrue(page, flat(page).contains("<td>10.0.0.2</td><td>5</td>"));
        assertEquals("10.0.0.2|5", queryValue("SELECT \"VALUE\"||'|'||TRUST_LEVEL" + where));
        assertEquals("SENSITIVE", queryValue(labels));

        String id = queryValue("SELECT ID#" + where);
        page = post("mac/admin/factor/detail", "event", "delete", "masterTableIndex", index, "childTable", "0");
        assertTrue(page, page.contains("Are you sure you want to delete Identity FACTORTEST_ID - 10.0.0.2?"));
        // Deleting the identity also drops its policy label, so the label query returns null.
        page = post("mac/admin/factor/identity/delete", "event", "save", "id", id, "masterTableIndex", index, "childTableIndex", "0");
        assertTrue(page, page.contains("<h1>Edit Factor: FACTORTEST_ID</h1>") && !page.contains("10.0.0.2"));
        assertEquals("0", queryValue("SELECT COUNT(*)" + where));
        assertEquals(null, queryValue(labels));
    }

    @Test
    public void addEditAndDeleteIdentityMap() throws Exception
    {
        createFactor("FACTORTEST_MAP");
        createFactor("FACTORTEST_MAP_C1");
        createFactor("FACTORTEST_MAP_C2");
        // The identity is made directly so the identity page, which holds the maps, can be opened.
        execute("CALL DBMS_MACADM.CREATE_IDENTITY('FACTORTEST_MAP', 'V', 10)");
        // These ids are the option values of the child factor list on the map form.
        String c1 = factorValue("FACTORTEST_MAP_C1", "ID#");
        String c2 = factorValue("FACTORTEST_MAP_C2", "ID#");
        String index = openList("FACTORTEST_MAP");
        post("mac/admin/factor", "event", "edit", "masterTable", index);
        post("mac/admin/factor/detail", "event", "edit", "masterTableIndex", index, "childTable", "0");
        String page = post("mac/admin/factor/identity", "event", "add", "masterTableIndex", index, "childTableIndex", "0");
        assertTrue(page, page.contains("<h1>Create Identity Map</h1>") && page.contains("<option value=\"" + c1 + "\">FACTORTEST_MAP_C1<"));
        // BETWEEN takes both operands and shows as Between in the identity's map table.
        page = post("mac/admin/factor/identity/map", "event", "save", "masterTableIndex", index, "childTableIndex", "0",
            "childFactorId", c1, "operator", "BETWEEN", "operand1", "1", "operand2", "5");
        assertTrue(page, page.contains("<h1>Edit Identity: V</h1>") && flat(page).contains("<td>FACTORTEST_MAP_C1</td><td>Between</td>"));
        String map = "SELECT CHILD_FACTOR_NAME||'|'||OPERATION_CODE||'|'||OPERAND1||'|'||OPERAND2 FROM DVSYS.DV$IDENTITY_MAP"
            + " WHERE FACTOR_NAME = 'FACTORTEST_MAP'";
        // Saving a map also links the parent to the chosen child; changing the child replaces that
        // link, and deleting the map removes it.
        String links = "SELECT LISTAGG(CHILD_FACTOR_NAME, ',') FROM DVSYS.DV$FACTOR_LINK WHERE PARENT_FACTOR_NAME = 'FACTORTEST_MAP'";
        assertEquals("FACTORTEST_MAP_C1|BETWEEN|1|5", queryValue(map));
        assertEquals("FACTORTEST_MAP_C1", queryValue(links));

        page = post("mac/admin/factor/identity", "event", "edit", "masterTableIndex", index, "childTableIndex", "0", "grandChildTable", "0");
        assertTrue(page, page.contains("<h1>Edit Identity Map</h1>") && page.contains("value=\"" + c1 + "\" selected")
            && page.contains("name=\"grandChildTableIndex\" value=\"0\""));
        // An empty operand2 shows as the trailing bar in the stored map string.
        page = post("mac/admin/factor/identity/map", "event", "save", "masterTableIndex", index, "childTableIndex", "0",
            "grandChildTableIndex", "0", "childFactorId", c2, "operator", "LIKE", "operand1", "10.%", "operand2", "");
        assertTrue(page, flat(page).contains("<td>FACTORTEST_MAP_C2</td><td>Like</td>"));
        assertEquals("FACTORTEST_MAP_C2|LIKE|10.%|", queryValue(map));
        assertEquals("FACTORTEST_MAP_C2", queryValue(links));

        String id = queryValue("SELECT ID# FROM DVSYS.DV$IDENTITY_MAP WHERE FACTOR_NAME = 'FACTORTEST_MAP'");
        page = post("mac/admin/factor/identity", "event", "delete", "masterTableIndex", index, "childTableIndex", "0", "grandChildTable", "0");
        // The confirmation names the map by child factor, operator label and first operand.
        assertTrue(page, page.contains("Are you sure you want to delete Identity Map FACTORTEST_MAP_C2 Like 10.%?"));
        page = post("mac/admin/factor/identity/map/delete", "event", "save", "id", id, "masterTableIndex", index,
            "childTableIndex", "0", "grandChildTableIndex", "0");
        assertTrue(page, page.contains("<h1>Edit Identity: V</h1>") && !page.contains("<td>FACTORTEST_MAP_C2</td>"));
        assertEquals(null, queryValue(map));
        assertEquals(null, queryValue(links));
    }

    @Test
    public void duplicateIdentityMapIsRefused() throws Exception
    {
        createFactor("FACTORTEST_DUP");
        createFactor("FACTORTEST_DUP_C");
        execute("CALL DBMS_MACADM.CREATE_IDENTITY('FACTORTEST_DUP', 'V', 10)");
        execute("CALL DBMS_MACADM.ADD_FACTOR_LINK('FACTORTEST_DUP', 'FACTORTEST_DUP_C', 'Y')");
        // A map with the same child, operator and operand already exists before the form save is
        // tried.
        execute("CALL DBMS_MACADM.CREATE_IDENTITY_MAP('FACTORTEST_DUP', 'V', 'FACTORTEST_DUP', 'FACTORTEST_DUP_C', 'LIKE', '10.%', NULL)");
        String index = openList("FACTORTEST_DUP");
        post("mac/admin/factor", "event", "edit", "masterTable", index);
        post("mac/admin/factor/detail", "event", "edit", "masterTableIndex", index, "childTable", "0");
        post("mac/admin/factor/identity", "event", "add", "masterTableIndex", index, "childTableIndex", "0");
        String page = post("mac/admin/factor/identity/map", "event", "save", "masterTableIndex", index, "childTableIndex", "0",
            "childFactorId", factorValue("FACTORTEST_DUP_C", "ID#"), "operator", "LIKE", "operand1", "10.%", "operand2", "");
        // The duplicate save is refused with a message naming DV$IDENTITY_MAP, and the count stays
        // 1.
        assertTrue(page, page.contains("DV$IDENTITY_MAP: an entry with these values already exists"));
        assertEquals("1", queryValue("SELECT COUNT(*) FROM DVSYS.DV$IDENTITY_MAP WHERE FACTOR_NAME = 'FACTORTEST_DUP'"));
        // Deleting through DBMS_MACADM with the same values removes the one map, leaving a count
        // of 0.
        execute("CALL DBMS_MACADM.DELETE_IDENTITY_MAP('FACTORTEST_DUP', 'V', 'FACTORTEST_DUP', 'FACTORTEST_DUP_C', 'LIKE', '10.%', NULL)");
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$IDENTITY_MAP WHERE FACTOR_NAME = 'FACTORTEST_DUP'"));
    }
}
