/*
 * Drives the rule-set pages of the console as dvadmin and checks both the returned HTML and the
 * DVSYS views after each step. Tests set up data directly through DBMS_MACADM with createRuleSet
 * and linkNewRule, then reach a rule set with listRow, which pages through the list until a row's
 * radio value belongs to the name. openRuleSet posts the edit event for that row and keeps the
 * page in lastPage, and childRow picks rule rows out of that page, so openRuleSet has to run
 * before childRow. Values the server places in forms are read back with hidden and posted again.
 */
package oracle.security.datval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * Rule sets and their rules as DVADMIN: list (paging, sorting), create, edit, delete; create, edit,
 * add existing and remove rules on the rule set's page.
 */
public class RuleSetTest extends ConsoleTestCase
{
    private static final String LIST = "mac/admin/ruleset";
    private static final String DETAIL = "mac/admin/ruleset/detail";
    /**
     * Captures the row number carried by the list's Next link; the page escapes the ampersand, so
     * the pattern matches "&amp;". For example, "event=goto&amp;value=26\">Next" yields "26",
     * which is then sent back in a goto request.
     */
    private static final Pattern NEXT = Pattern.compile("event=goto&amp;value=(\\d+)\">Next");
    /**
     * Captures the text of the cell that follows a masterTable radio cell, which is the first
     * visible column of each list row; namesOf collects these in page order.
     */
    private static final Pattern NAME_CELL = Pattern.compile("name=\"masterTable\" value=\"\\d+\"[^>]*></td>\\s*<td>([^<]*)</td>");

    @Before
    public void logIn() throws Exception
    {
        // Runs before every test, so each test starts in its own dvadmin session.
        login("dvadmin", "dvadmin");
    }

    @Test
    public void listPagesAndSorts() throws Exception
    {
        // Creating 26 rule sets is one more than the 25 rows a page holds, so a Next link must
        // appear; zero-padding 1 to 9 makes the names run "Page 01" to "Page 26" in text order.
        for (int i = 1; i <= 26; i++)
            createRuleSet("RuleSetTest Page " + (i < 10 ? "0" : "") + i);
        String page = get(LIST);
        assertTrue(page, page.contains("Rule Sets") && page.contains("Rules Defined?"));
        assertTrue(page, NEXT.matcher(page).find());
        assertEquals(25, namesOf(page).size());
        // Sorts column 0 in descending order, then follows Next from page to page, appending
        // names; the loop ends on the first page with no Next match.
        page = get(LIST + "?source=masterTable&event=sort&value=0&state=descending");
        ArrayList names = namesOf(page);
        for (Matcher m = NEXT.matcher(page); m.find(); m = NEXT.matcher(page))
        {
            page = get(LIST + "?source=masterTable&event=goto&value=" + m.group(1));
            names.addAll(namesOf(page));
        }
        // In descending order Page 26 comes before Page 01, and exactly 25 places between them
        // proves the order holds across page boundaries.
        int p26 = names.indexOf("RuleSetTest Page 26");
        assertTrue(names.toString(), p26 >= 0 && names.indexOf("RuleSetTest Page 01") == p26 + 25);
    }

    @Test
    public void createAndEditRuleSet() throws Exception
    {
        // Posting add to the list opens the empty create form; assertFields then checks that each
        // input name is present.
        String page = post(LIST, "event", "add");
        assertTrue(page, page.contains("Create Rule Set"));
        assertFields(page, new String[] { "rulename", "description", "enabled", "evalOptions", "auditOptions0", "auditOptions1",
            "auditOptions3", "failOptions", "failCode", "failMessage", "handlerOptions0", "handlerOptions1", "handlerOptions3", "handler" });
        // Only checked options are posted, here auditOptions3 and handlerOptions1. The query joins
        // the columns with '|' so that one comparison checks them all, including the meanings the
        // view derives: eval 2 reads "Any True" and fail 2 reads "Silent".
        page = post(DETAIL, "event", "save", "rulename", "RuleSetTest Create", "description", "made by a test", "enabled", "Y",
            "evalOptions", "2", "auditOptions3", "3", "failOptions", "2", "failCode", "-20100", "failMessage", "No way",
            "handlerOptions1", "1", "handler", "app.on_fail");
        assertTrue(page, page.contains("<td>RuleSetTest Create</td>"));
        assertEquals("made by a test|Y|2|Any True|3|2|Silent|-20100|No way|1|app.on_fail", queryValue("SELECT DESCRIPTION || '|' || "
            + "ENABLED || '|' || EVAL_OPTIONS || '|' || EVAL_OPTIONS_MEANING || '|' || AUDIT_OPTIONS || '|' || FAIL_OPTIONS || '|' || "
            + "FAIL_OPTIONS_MEANING || '|' || FAIL_CODE || '|' || FAIL_MESSAGE || '|' || HANDLER_OPTIONS || '|' || HANDLER "
            + "FROM DVSYS.DV$RULE_SET WHERE NAME = 'RuleSetTest Create'"));

        // The edit is addressed by list row, not by name, and the same index goes back as
        // masterTableIndex, so the save renames that rule set instead of creating another.
        String index = listRow("RuleSetTest Create");
        page = post(LIST, "event", "edit", "masterTable", index);
        assertTrue(page, page.contains("Edit Rule Set: RuleSetTest Create"));
        // The redrawn form must mark the stored choices: the checked boxes of the one(this, ...)
        // groups and the selected eval option.
        assertTrue(page, page.contains("name=\"handlerOptions1\" value=\"1\" onclick=\"one(this, 'handlerOptions')\" checked"));
        assertTrue(page, page.contains("name=\"auditOptions3\" value=\"3\" onclick=\"one(this, 'auditOptions')\" checked"));
        assertTrue(page, page.contains("value=\"-20100\"") && page.contains("<option value=\"2\" selected>Any True"));
        page = post(DETAIL, "event", "save", "masterTableIndex", index, "rulename", "RuleSetTest Edited", "description", "changed",
            "enabled", "N", "evalOptions", "1", "auditOptions0", "0", "failOptions", "1", "failCode", "-20200", "failMessage", "Stop",
            "handlerOptions3", "3", "handler", "app.always");
        // The old name must be gone from the list, which shows a rename rather than a copy.
        assertTrue(page, page.contains("<td>RuleSetTest Edited</td>") && !page.contains("RuleSetTest Create"));
        assertEquals("changed|N|1|0|1|-20200|Stop|3|app.always", queryValue("SELECT DESCRIPTION || '|' || ENABLED || '|' || "
            + "EVAL_OPTIONS || '|' || AUDIT_OPTIONS || '|' || FAIL_OPTIONS || '|' || FAIL_CODE || '|' || FAIL_MESSAGE || '|' || "
            + "HANDLER_OPTIONS || '|' || HANDLER FROM DVSYS.DV$RULE_SET WHERE NAME = 'RuleSetTest Edited'"));
    }

    @Test
    public void ruleSetWithoutNameIsRefused() throws Exception
    {
        // Opens the create form before the save, in the same order as in createAndEditRuleSet.
        post(LIST, "event", "add");
        // An empty rulename must be refused: the create page comes back, and the description count
        // below shows that no row was inserted.
        String page = post(DETAIL, "event", "save", "rulename", "", "description", "RuleSetTest nameless", "enabled", "Y",
            "evalOptions", "1", "auditOptions1", "1", "failOptions", "1", "handlerOptions0", "0");
        assertTrue(page, page.contains("An error has occurred saving the configuration information."));
        assertTrue(page, page.contains("<h1>Create Rule Set") && page.contains("name=\"rulename\""));
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$RULE_SET WHERE DESCRIPTION = 'RuleSetTest nameless'"));

        // an edit cleared of its name: refused, and the redrawn form checks only the chosen handler option
        execute("CALL DBMS_MACADM.CREATE_RULE_SET('RuleSetTest Unnamed', NULL, 'Y', 1, 1, 1, NULL, NULL, 3, 'app.h')");
        // The rule set exists with handler option 3. The refused save posts option 1, so the
        // redrawn form reflects the posted value while the database still holds 3.
        String index = openRuleSet("RuleSetTest Unnamed");
        page = post(DETAIL, "event", "save", "masterTableIndex", index, "rulename", "", "enabled", "Y", "evalOptions", "1",
            "auditOptions1", "1", "failOptions", "1", "handlerOptions1", "1");
        assertTrue(page, page.contains("An error has occurred saving the configuration information."));
        assertTrue(page, page.contains("value=\"1\" onclick=\"one(this, 'handlerOptions')\" checked"));
        assertFalse(page, page.contains("value=\"3\" onclick=\"one(this, 'handlerOptions')\" checked"));
        assertEquals("3", queryValue("SELECT HANDLER_OPTIONS FROM DVSYS.DV$RULE_SET WHERE NAME = 'RuleSetTest Unnamed'"));
    }

    @Test
    public void deleteRuleSetAfterConfirmation() throws Exception
    {
        // The linked rule lets the test check that deletion removes the rule set's link rows but
        // leaves the rule itself in DV$RULE.
        createRuleSet("RuleSetTest Delete");
        linkNewRule("RuleSetTest Delete", "RuleSetTest Kept Rule", "1 = 1");
        String page = post(LIST, "event", "delete", "masterTable", listRow("RuleSetTest Delete"));
        assertTrue(page, page.contains("Are you sure you want to delete Rule Set RuleSetTest Delete?"));
        // The confirmation page carries id and masterTableIndex in hidden fields, and both are
        // copied into the post to the delete path.
        page = post("mac/admin/ruleset/delete", "event", "save", "id", hidden(page, "id"), "masterTableIndex", hidden(page, "masterTableIndex"));
        assertTrue(page, page.contains("<h1>Rule Sets") && !page.contains("RuleSetTest Delete"));
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$RULE_SET WHERE NAME = 'RuleSetTest Delete'"));
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$RULE_SET_RULE WHERE RULE_SET_NAME = 'RuleSetTest Delete'"));
        assertEquals("1", queryValue("SELECT COUNT(*) FROM DVSYS.DV$RULE WHERE NAME = 'RuleSetTest Kept Rule'"));
    }

    @Test
    public void createRuleInRuleSet() throws Exception
    {
        createRuleSet("RuleSetTest New Rule");
        String index = openRuleSet("RuleSetTest New Rule");
        // A blank rule form with no childTableIndex field means the save creates a new rule rather
        // than editing one.
        String page = post(DETAIL, "event", "add", "masterTableIndex", index);
        assertTrue(page, page.contains("<h1>Create Rule") && page.contains("name=\"rname\"") && page.contains("name=\"ruleExpr\""));
        assertFalse(page, page.contains("childTableIndex"));
        // After the save the browser returns to the rule set's page, and the new rule is linked to
        // that rule set.
        page = post("mac/admin/ruleset/rule", "event", "save", "masterTableIndex", hidden(page, "masterTableIndex"),
            "rname", "RuleSetTest Created Rule", "ruleExpr", "USER = 'SCOTT'");
        assertTrue(page, page.contains("Edit Rule Set: RuleSetTest New Rule") && page.contains("<td>RuleSetTest Created Rule</td>"));
        assertEquals("USER = 'SCOTT'", queryValue("SELECT RULE_EXPR FROM DVSYS.DV$RULE WHERE NAME = 'RuleSetTest Created Rule'"));
        assertEquals("RuleSetTest New Rule", queryValue("SELECT RULE_SET_NAME FROM DVSYS.DV$RULE_SET_RULE WHERE RULE_NAME = 'RuleSetTest Created Rule'"));
    }

    @Test
    public void editRuleOfRuleSet() throws Exception
    {
        createRuleSet("RuleSetTest Edit Rule");
        linkNewRule("RuleSetTest Edit Rule", "RuleSetTest Old Rule", "1 = 0");
        linkNewRule("RuleSetTest Edit Rule", "RuleSetTest Other Rule", "2 = 2");
        // childRow reads lastPage, which openRuleSet sets; Java evaluates arguments left to right,
        // so openRuleSet runs first within this call.
        String page = post(DETAIL, "event", "edit", "masterTableIndex", openRuleSet("RuleSetTest Edit Rule"),
            "childTable", childRow(lastPage, "RuleSetTest Old Rule"));
        assertTrue(page, page.contains("Edit Rule: RuleSetTest Old Rule") && page.contains(">1 = 0</textarea>"));
        // The hidden childTableIndex makes this save an edit of the chosen rule, so the old name
        // must disappear from DV$RULE, and the link view must show the new expression.
        page = post("mac/admin/ruleset/rule", "event", "save", "masterTableIndex", hidden(page, "masterTableIndex"),
            "childTableIndex", hidden(page, "childTableIndex"), "rname", "RuleSetTest Renamed Rule", "ruleExpr", "3 = 3");
        assertTrue(page, page.contains("<td>RuleSetTest Renamed Rule</td>") && page.contains("<td>RuleSetTest Other Rule</td>"));
        assertEquals("3 = 3", queryValue("SELECT RULE_EXPR FROM DVSYS.DV$RULE WHERE NAME = 'RuleSetTest Renamed Rule'"));
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$RULE WHERE NAME = 'RuleSetTest Old Rule'"));
        assertEquals("3 = 3", queryValue("SELECT RULE_EXPR FROM DVSYS.DV$RULE_SET_RULE WHERE RULE_NAME = 'RuleSetTest Renamed Rule'"));
    }

    @Test
    public void addExistingRulesToRuleSet() throws Exception
    {
        createRuleSet("RuleSetTest Add To");
        createRuleSet("RuleSetTest Other Set");
        // Shared Rule belongs only to Other Set and Own Rule already belongs to Add To, so the
        // add-existing page must offer the first and not the second.
        linkNewRule("RuleSetTest Other Set", "RuleSetTest Shared Rule", "4 = 4");
        linkNewRule("RuleSetTest Add To", "RuleSetTest Own Rule", "5 = 5");
        String page = post(DETAIL, "event", "add_existing", "masterTableIndex", openRuleSet("RuleSetTest Add To"));
        assertTrue(page, page.contains("Add Existing Rules") && page.contains("RuleSetTest Shared Rule"));
        assertFalse(page, page.contains("RuleSetTest Own Rule"));
        // Each shuttle option's value is the rule's ID#, so the ID# read from DV$RULE is what
        // shuttle1 must post.
        String id = queryValue("SELECT ID# FROM DVSYS.DV$RULE WHERE NAME = 'RuleSetTest Shared Rule'");
        assertTrue(page, page.contains("name=\"shuttle1\" value=\"" + id + "\""));
        page = post("mac/admin/ruleset/rule/exist", "event", "save", "masterTableIndex", hidden(page, "masterTableIndex"), "shuttle1", id);
        assertTrue(page, page.contains("Edit Rule Set: RuleSetTest Add To") && page.contains("<td>RuleSetTest Shared Rule</td>"));
        // After the save the rule is linked to two rule sets: its original one and Add To.
        assertEquals("2", queryValue("SELECT COUNT(*) FROM DVSYS.DV$RULE_SET_RULE WHERE RULE_NAME = 'RuleSetTest Shared Rule'"));
    }

    @Test
    public void removeRuleFromRuleSet() throws Exception
    {
        createRuleSet("RuleSetTest Remove");
        linkNewRule("RuleSetTest Remove", "RuleSetTest Gone Rule", "6 = 6");
        linkNewRule("RuleSetTest Remove", "RuleSetTest Stay Rule", "7 = 7");
        String index = openRuleSet("RuleSetTest Remove");
        // Deleting a child row only unlinks the rule: no link row remains, but the rule stays in
        // DV$RULE.
        String page = post(DETAIL, "event", "delete", "masterTableIndex", index, "childTable", childRow(lastPage, "RuleSetTest Gone Rule"));
        assertTrue(page, page.contains("<td>RuleSetTest Stay Rule</td>") && !page.contains("RuleSetTest Gone Rule"));
        assertEquals("0", queryValue("SELECT COUNT(*) FROM DVSYS.DV$RULE_SET_RULE WHERE RULE_NAME = 'RuleSetTest Gone Rule'"));
        assertEquals("1", queryValue("SELECT COUNT(*) FROM DVSYS.DV$RULE WHERE NAME = 'RuleSetTest Gone Rule'"));
    }

    // ------------------------------------------------------------------------------ helpers

    /** The page last shown by openRuleSet. */
    private String lastPage;

    private static void createRuleSet(String name) throws Exception
    {
        // Creates an enabled rule set with fixed options, without going through the console, so
        // tests start from a known row.
        execute("CALL DBMS_MACADM.CREATE_RULE_SET('" + name + "', NULL, 'Y', 1, 1, 1, NULL, NULL, 0, NULL)");
    }

    private static void linkNewRule(String ruleSet, String rule, String expr) throws Exception
    {
        // Single quotes in the expression are doubled so that, for example, USER = 'SCOTT' stays
        // inside the string literal; the rule must exist before it can be added to the rule set.
        execute("CALL DBMS_MACADM.CREATE_RULE('" + rule + "', '" + expr.replace("'", "''") + "')");
        execute("CALL DBMS_MACADM.ADD_RULE_TO_RULE_SET('" + ruleSet + "', '" + rule + "')");
    }

    /** Opens the rule set from the list and returns its masterTableIndex. */
    private String openRuleSet(String name) throws Exception
    {
        String index = listRow(name);
        // Keeps the edit page in lastPage for childRow; the assertion catches a wrong row before
        // any later step depends on it.
        lastPage = post(LIST, "event", "edit", "masterTable", index);
        assertTrue(lastPage, lastPage.contains("Edit Rule Set: " + name));
        return index;
    }

    /** The list row (radio value) of the rule set, paging through the list as needed. */
    private String listRow(String name) throws Exception
    {
        // Always starts from the first page and follows Next until radio finds the name; when the
        // last page lacks it, the assertion fails with "<name> not listed" instead of looping.
        String page = get(LIST);
        while (true)
        {
            String row = radio(page, "masterTable", name);
            if (row != null)
                return row;
            Matcher m = NEXT.matcher(page);
            assertTrue(name + " not listed", m.find());
            page = get(LIST + "?source=masterTable&event=goto&value=" + m.group(1));
        }
    }

    private static String childRow(String page, String rule)
    {
        // Fails the test, with the page as the message, when the rule is not shown, instead of
        // passing null along.
        String row = radio(page, "childTable", rule);
        assertNotNull(page, row);
        return row;
    }

    /** The radio value of the table row whose cells hold text, or null. */
    private static String radio(String page, String table, String text)
    {
        // Splitting on "<tr>" gives one piece per row, and a row matches only when one of its
        // cells is exactly the text and it holds a radio of that table. For example, a row with
        // value="3" and <td>X</td> yields "3" for X but not for "X Y".
        String[] rows = page.split("<tr>");
        for (int i = 0; i < rows.length; i++)
        {
            Matcher m = Pattern.compile("name=\"" + table + "\" value=\"(\\d+)\"").matcher(rows[i]);
            if (rows[i].contains("<td>" + text + "</td>") && m.find())
                return m.group(1);
        }
        return null;
    }

    private static ArrayList namesOf(String page)
    {
        ArrayList names = new ArrayList();
        // Names are added in the order they appear on the page, which is the list's display order.
        for (Matcher m = NAME_CELL.matcher(page); m.find();)
            names.add(m.group(1));
        return names;
    }

    private static String hidden(String page, String name)
    {
        // Takes the value up to the next double quote; the assertion fails with the page as the
        // message when no such hidden field exists.
        Matcher m = Pattern.compile("type=\"hidden\" name=\"" + name + "\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static void assertFields(String page, String[] names)
    {
        for (int i = 0; i < names.length; i++)
            assertTrue(names[i], page.contains("name=\"" + names[i] + "\""));
    }
}
