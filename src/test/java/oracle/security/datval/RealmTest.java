/*
 * Checks the realm pages as dvadmin: paging and sorting of the list, creating, editing and
 * deleting realms, adding, editing and removing secured objects and authorizations, and the
 * refusal of a duplicate name and of a dvanalyst save. Each test sets up its own "RealmTest …"
 * realms through DBMS_MACADM calls, then works through the pages. A typical flow opens the list,
 * posts an event together with the chosen row's radio value, reads the hidden masterTableIndex,
 * childTableIndex or id from the page it gets back using field(), and posts those to the child
 * page. Results are checked in the HTML and by counting rows in DVSYS views.
 */
package oracle.security.datval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Realms: list, create, edit, delete; realm secured objects; realm authorizations (as DVADMIN
 * through the pages), and the refusals of a duplicate name and of DVANALYST.
 */
public class RealmTest extends ConsoleTestCase
{
    private static final String LIST = "mac/admin/realm";
    private static final String DETAIL = "mac/admin/realm/detail";

    /** The value of the form field (hidden input or radio) name on the page. */
    private static String field(String page, String name)
    {
        // Only the first match counts, and it asserts that the field is present, with the page as
        // the failure message.
        Matcher m = Pattern.compile("name=\"" + name + "\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(name + " in " + page, m.find());
        return m.group(1);
    }

    /** The row index of the radio of table whose row shows text in its first column. */
    private static String row(String page, String table, String text)
    {
        // Pattern.quote keeps names with spaces or "%" literal; [^>]*> skips the rest of the radio
        // tag before the cell holding the text.
        Matcher m = Pattern.compile("name=\"" + table + "\" value=\"(\\d+)\"[^>]*></td>\\s*<td>"
            + Pattern.quote(text) + "</td>").matcher(page);
        assertTrue(text + " in " + page, m.find());
        return m.group(1);
    }

    private static String count(String view, String where) throws Exception
    {
        // where is pasted into the SQL as it is, for example "NAME = 'x'" or "1=1" for every row.
        return queryValue("SELECT COUNT(*) FROM DVSYS." + view + " WHERE " + where);
    }

    private static void createRealm(String name) throws Exception
    {
        execute("CALL DVSYS.DBMS_MACADM.CREATE_REALM('" + name + "', 'test', 'Y', 1)");
    }

    /** Logs in as DVADMIN and opens the detail page of realm name from the list. */
    private String openRealm(String name) throws Exception
    {
        // Logs in again on each call, so a test can set up data first and open the page
        // afterwards.
        login("dvadmin", "dvadmin");
        String page = get(LIST);
        // The edit event sends the radio value of the realm's row; the response is that realm's
        // detail page.
        return post(LIST, "event", "edit", "masterTable", row(page, "masterTable", name));
    }

    @Test
    public void listShowsRealmsWithPagingAndSorting() throws Exception
    {
        // Indexes 10 to 34 give 25 names with two-digit numbers, so their text order matches their
        // number order.
        for (int i = 10; i < 35; i++)
            createRealm("zz RealmTest page " + i); // after the other realms: those stay on page 1
        login("dvadmin", "dvadmin");
        String page = get(LIST);
        // The expected total comes from the database, so the check holds however many realms
        // already exist.
        String total = count("DV$REALM", "1=1");
        assertTrue(page, page.contains("1-25 / " + total));
        assertTrue(page, Pattern.compile("<td>Security Policy Realm</td>\\s*<td>Audit On Failure</td>\\s*"
            + "<td><center><img[^>]*ok.gif' alt='Oracle Defined Realm\\? = Y'").matcher(page).find());
        assertTrue(page, page.contains("alt='Objects Protected? = 1'") && page.contains("alt='Status = Y'"));
        // The cell is expected to have no double-escaped &amp;nbsp; text.
        assertFalse(page, page.contains("&amp;nbsp;")); // the empty system-defined cell of the other realms
        // Goes to row 26 (the second page). "26-total / total" holds only while the total is at
        // most 50, and the first radio there has the zero-based value 25.
        page = get(LIST + "?source=masterTable&event=goto&value=26");
        assertTrue(page, page.contains("26-" + total + " / " + total) && page.contains("name=\"masterTable\" value=\"25\""));
        page = get(LIST + "?source=masterTable&event=sort&value=0&state=descending");
        // After sorting column 0 in descending order, the first row (radio value 0) must be the
        // name that the database gives as MAX(NAME).
        Matcher first = Pattern.compile("name=\"masterTable\" value=\"0\"[^>]*></td>\\s*<td>([^<]*)</td>").matcher(page);
        assertTrue(page, first.find());
        assertEquals(queryValue("SELECT MAX(NAME) FROM DVSYS.DV$REALM"), first.group(1));
    }

    @Test
    public void createRealm() throws Exception
    {
        login("dvadmin", "dvadmin");
        String page = post(LIST, "event", "add");
        // A create form has no selected row, so it carries no masterTableIndex.
        assertTrue(page, page.contains("<h1>Create Realm</h1>") && !page.contains("name=\"masterTableIndex\""));
        // Only the checkbox auditOptions3 is sent, and AUDIT_OPTIONS is expected to be stored as
        // 3.
        page = post(DETAIL, "event", "save", "rname", "RealmTest created", "description", "made here",
            "enabled", "N", "auditOptions3", "Y");
        assertTrue(page, page.contains("<h1>Realms</h1>") && page.contains("<td>RealmTest created</td>"));
        assertEquals("made here|N|3", queryValue("SELECT DESCRIPTION || '|' || ENABLED || '|' || AUDIT_OPTIONS "
            + "FROM DVSYS.DV$REALM WHERE NAME = 'RealmTest created'"));
    }

    @Test
    public void editRealm() throws Exception
    {
        createRealm("RealmTest to edit");
        // The ID# is read first because the rename below changes the name the realm could
        // otherwise be found by.
        String id = queryValue("SELECT ID# FROM DVSYS.DV$REALM WHERE NAME = 'RealmTest to edit'");
        String page = openRealm("RealmTest to edit");
        assertTrue(page, page.contains("<h1>Edit Realm: RealmTest to edit</h1>") && page.contains("Realm Secured Objects"));
        // auditOptions0 alone is expected to store AUDIT_OPTIONS 0, which the list shows as "Audit
        // Disabled".
        page = post(DETAIL, "event", "save", "masterTableIndex", field(page, "masterTableIndex"),
            "rname", "RealmTest edited", "description", "changed", "enabled", "N", "auditOptions0", "Y");
        assertTrue(page, page.contains("<td>RealmTest edited</td>") && page.contains("<td>Audit Disabled</td>"));
        assertEquals("RealmTest edited|changed|N|0", queryValue("SELECT NAME || '|' || DESCRIPTION || '|' || ENABLED "
            + "|| '|' || AUDIT_OPTIONS FROM DVSYS.DV$REALM WHERE ID# = " + id));
    }

    @Test
    public void deleteRealmWithItsObjectsAndAuthorizations() throws Exception
    {
        createRealm("RealmTest to delete");
        execute("CALL DVSYS.DBMS_MACADM.ADD_OBJECT_TO_REALM('RealmTest to delete', 'HR', '%', '%')");
        execute("CALL DVSYS.DBMS_MACADM.ADD_AUTH_TO_REALM('RealmTest to delete', 'APPUSER', NULL, 0)");
        login("dvadmin", "dvadmin");
        String page = get(LIST);
        // First the delete is tried on the Oracle-defined realm: the confirmation must warn about
        // it, and then it is cancelled.
        page = post(LIST, "event", "delete", "masterTable", row(page, "masterTable", "Security Policy Realm"));
        assertTrue(page, page.contains("Are you sure you want to delete Realm Security Policy Realm? "
            + "This realm is defined by Oracle and should not be deleted."));
        page = post("mac/admin/realm/delete", "event", "cancel", "id", field(page, "id"));
        // The cancel returns the list page, and the row of the test realm is read from that page.
        page = post(LIST, "event", "delete", "masterTable", row(page, "masterTable", "RealmTest to delete"));
        assertTrue(page, page.contains("Are you sure you want to delete Realm RealmTest to delete?</p>"));
        page = post("mac/admin/realm/delete", "event", "save", "id", field(page, "id"),
            "masterTableIndex", field(page, "masterTableIndex"));
        assertTrue(page, page.contains("<h1>Realms</h1>") && !page.contains("RealmTest to delete"));
        assertEquals("0", count("DV$REALM", "NAME = 'RealmTest to delete'"));
        // The object and authorization added through DBMS_MACADM above must be gone along with the
        // realm.
        assertEquals("0", count("DV$REALM_OBJECT", "REALM_NAME = 'RealmTest to delete'"));
        assertEquals("0", count("DV$REALM_AUTH", "REALM_NAME = 'RealmTest to delete'"));
        // Realm ID# 1 must still exist after the cancelled delete.
        assertEquals("1", count("DV$REALM", "ID# = 1"));
    }

    @Test
    public void addEditAndRemoveSecuredObject() throws Exception
    {
        createRealm("RealmTest objects");
        String where = "REALM_NAME = 'RealmTest objects'";
        String page = openRealm("RealmTest objects");
        // The same masterTableIndex is reused for every post back to the realm's detail page in
        // this test.
        String master = field(page, "masterTableIndex");
        page = post(DETAIL, "event", "add", "masterTableIndex", master);
        assertTrue(page, page.contains("<h1>Create Realm Secured Object</h1>") && page.contains("<option value=\"HR\">"));
        page = post("mac/admin/realm/object", "event", "save", "masterTableIndex", field(page, "masterTableIndex"),
            "owner", "HR", "objectType", "TABLE", "objectName", "JOBS");
        assertTrue(page, page.contains("<h1>Edit Realm: RealmTest objects</h1>") && page.contains("<td>JOBS</td>"));
        assertEquals("HR.JOBS TABLE", queryValue("SELECT OWNER || '.' || OBJECT_NAME || ' ' || OBJECT_TYPE FROM DVSYS.DV$REALM_OBJECT WHERE " + where));

        // The secured-objects table is childTable; its row is found by the owner HR in its first
        // cell.
        page = post(DETAIL, "event", "edit", "masterTableIndex", master, "childTable", row(page, "childTable", "HR"));
        assertTrue(page, page.contains("<h1>Edit Realm Secured Object: HR.JOBS [TABLE]</h1>"));
        page = post("mac/admin/realm/object", "event", "save", "masterTableIndex", field(page, "masterTableIndex"),
            "childTableIndex", field(page, "childTableIndex"), "owner", "HR", "objectType", "%", "objectName", "%");
        assertEquals("HR.% %", queryValue("SELECT OWNER || '.' || OBJECT_NAME || ' ' || OBJECT_TYPE FROM DVSYS.DV$REALM_OBJECT WHERE " + where));
        // The count of 1 shows that the edit replaced the object rather than adding a second one.
        assertEquals("1", count("DV$REALM_OBJECT", where));

        page = post(DETAIL, "event", "delete", "masterTableIndex", master, "childTable", row(page, "childTable", "HR"));
        assertTrue(page, page.contains("Are you sure you want to delete Realm Secured Object HR - % - %?"));
        page = post("mac/admin/realm/object/delete", "event", "save", "id", field(page, "id"),
            "masterTableIndex", field(page, "masterTableIndex"), "childTableIndex", field(page, "childTableIndex"));
        // With its only object removed, the realm page shows the empty table text "No Items
        // Found".
        assertTrue(page, page.contains("<h1>Edit Realm: RealmTest objects</h1>") && page.contains("No Items Found"));
        assertEquals("0", count("DV$REALM_OBJECT", where));
    }

    @Test
    public void addEditAndRemoveAuthorization() throws Exception
    {
        createRealm("RealmTest auths");
        execute("CALL DVSYS.DBMS_MACADM.CREATE_RULE_SET('RealmTest rule set', 'test', 'Y', 1, 0, 1, NULL, NULL, 0, NULL)");
        String ruleSet = queryValue("SELECT ID# FROM DVSYS.DV$RULE_SET WHERE NAME = 'RealmTest rule set'");
        String where = "REALM_NAME = 'RealmTest auths'";
        String page = openRealm("RealmTest auths");
        String master = field(page, "masterTableIndex");
        // Authorizations are the second child table, so their events end in "2" and the selection
        // is sent as childTable2.
        page = post(DETAIL, "event", "add2", "masterTableIndex", master);
        assertTrue(page, page.contains("<h1>Create Realm Authorization</h1>") && page.contains(">DVANALYST [USER]</option>")
            && page.contains("<option value=\"" + ruleSet + "\">RealmTest rule set</option>"));
        // authOptions 1 is expected to be shown as "Owner" in the authorizations table.
        page = post("mac/admin/realm/auth", "event", "save", "masterTableIndex", field(page, "masterTableIndex"),
            "grantee", "DVANALYST", "authOptions", "1", "authRuleSetId", ruleSet);
        assertTrue(page, page.contains("<td>DVANALYST</td>") && page.contains("<td>Owner</td>"));
        assertEquals("DVANALYST 1 RealmTest rule set", queryValue("SELECT GRANTEE || ' ' || AUTH_OPTIONS || ' ' "
            + "|| AUTH_RULE_SET_NAME FROM DVSYS.DV$REALM_AUTH WHERE " + where));

        page = post(DETAIL, "event", "edit2", "masterTableIndex", master, "childTable2", row(page, "childTable2", "DVANALYST"));
        assertTrue(page, page.contains("<h1>Edit Realm Authorization: DVANALYST</h1>")
            && page.contains("<option value=\"" + ruleSet + "\" selected>"));
        // authRuleSetId "0" is expected to leave the rule set empty; NVL below turns that into the
        // text "null".
        page = post("mac/admin/realm/auth", "event", "save", "masterTableIndex", field(page, "masterTableIndex"),
            "childTable2Index", field(page, "childTable2Index"), "grantee", "APPUSER", "authOptions", "0", "authRuleSetId", "0");
        assertEquals("APPUSER 0 Participant null", queryValue("SELECT GRANTEE || ' ' || AUTH_OPTIONS || ' ' "
            + "|| AUTH_OPTIONS_MEANING || ' ' || NVL(AUTH_RULE_SET_NAME, 'null') FROM DVSYS.DV$REALM_AUTH WHERE " + where));
        // A single row again: the edit changed the grantee in place.
        assertEquals("1", count("DV$REALM_AUTH", where));

        page = post(DETAIL, "event", "delete2", "masterTableIndex", master, "childTable2", row(page, "childTable2", "APPUSER"));
        assertTrue(page, page.contains("Are you sure you want to delete Realm Authorization APPUSER?"));
        page = post("mac/admin/realm/auth/delete", "event", "save", "id", field(page, "id"),
            "masterTableIndex", field(page, "masterTableIndex"), "childTable2Index", field(page, "childTable2Index"));
        assertTrue(page, page.contains("<h1>Edit Realm: RealmTest auths</h1>") && !page.contains("<td>APPUSER</td>"));
        assertEquals("0", count("DV$REALM_AUTH", where));
    }

    @Test
    public void duplicateRealmNameIsRefusedOnTheForm() throws Exception
    {
        createRealm("RealmTest duplicate");
        login("dvadmin", "dvadmin");
        // Opens the create form before the save, the same order the createRealm test follows.
        post(LIST, "event", "add");
        String page = post(DETAIL, "event", "save", "rname", "RealmTest duplicate", "description", "again",
            "enabled", "Y", "auditOptions1", "Y");
        assertTrue(page, page.contains("<h1>Create Realm</h1>") && page.contains("name=\"rname\""));
        // "\tat " would be a line of a Java stack trace; the user must get only the message, not
        // the trace.
        assertTrue(page, page.contains("An error has occurred saving the configuration information.")
            && page.contains("DV$REALM: an entry with these values already exists") && !page.contains("\tat "));
        assertEquals("1", count("DV$REALM", "NAME = 'RealmTest duplicate'"));
    }

    @Test
    public void failedRenameLeavesTheRealmForItsChildPages() throws Exception
    {
        createRealm("RealmTest rename a");
        createRealm("RealmTest rename b");
        String page = openRealm("RealmTest rename a");
        String master = field(page, "masterTableIndex");
        // Renaming realm a to the existing name b fails, and the edit page of realm a stays open.
        page = post(DETAIL, "event", "save", "masterTableIndex", master, "rname", "RealmTest rename b",
            "description", "x", "enabled", "Y", "auditOptions1", "Y");
        assertTrue(page, page.contains("already exists") && page.contains("<h1>Edit Realm: RealmTest rename a</h1>"));
        // After the failure, the same masterTableIndex must still point to realm a.
        post(DETAIL, "event", "add", "masterTableIndex", master);
        post("mac/admin/realm/object", "event", "save", "masterTableIndex", master, "owner", "HR",
            "objectType", "%", "objectName", "%");
        // Together with the count of 1, this shows that the one new object went to realm a and
        // none went to realm b.
        assertEquals("RealmTest rename a", queryValue("SELECT MIN(REALM_NAME) FROM DVSYS.DV$REALM_OBJECT "
            + "WHERE REALM_NAME LIKE 'RealmTest rename%'"));
        assertEquals("1", count("DV$REALM_OBJECT", "REALM_NAME LIKE 'RealmTest rename%'"));
    }

    @Test
    public void analystCannotCreateRealm() throws Exception
    {
        login("dvanalyst", "dvanalyst");
        post(LIST, "event", "add");
        String page = post(DETAIL, "event", "save", "rname", "RealmTest analyst", "description", "no",
            "enabled", "Y", "auditOptions1", "Y");
        // The save is expected to fail with the message that DVANALYST lacks DV_ADMIN, and nothing
        // is created.
        assertTrue(page, page.contains("An error has occurred saving the configuration information.")
            && page.contains("DVANALYST lacks the role DV_ADMIN"));
        assertEquals("0", count("DV$REALM", "NAME = 'RealmTest analyst'"));
    }
}
