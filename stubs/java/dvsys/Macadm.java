/*
 * Stand-in for the database server's policy administration packages DBMS_MACADM and DBMS_MACUTL:
 * the static methods behind the function aliases of dvsys.sql (method name = routine name).
 * Each runs on the caller's connection inside the caller's transaction (never commits), works
 * on the DVSYS tables, keeps copied names and *_MEANING columns in step, throws SQLException on
 * an unknown name, a duplicate or a row still referenced, and writes one SYS.DBA_AUDIT_TRAIL row
 * per changing statement. Writes need the role DV_ADMIN. H2 keeps the earlier writes of a
 * CALL that fails, so every routine makes its look-ups first and only its first write can fail.
 */
package dvsys;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.engine.Role;
import org.h2.engine.SessionLocal;
import org.h2.jdbc.JdbcConnection;

public final class Macadm {
    // ---- DBMS_MACUTL ----

    /** 'Y' when the connected user holds the role, directly or through other roles, else 'N'. */
    public static String user_has_role_varchar(Connection c, String role) throws SQLException {
        // The connected session's user is checked here, whereas the package function also takes an
        // optional user name (defaulting to the current user) and can test another user.
        SessionLocal s = (SessionLocal) c.unwrap(JdbcConnection.class).getSession();
        Role r = role == null ? null : s.getDatabase().findRole(role);
        return r != null && s.getUser().isRoleGranted(r) ? "Y" : "N";
    }

    // ---- realms ----

    private static final String REALM_COLS = "DESCRIPTION, ENABLED, AUDIT_OPTIONS";
    private static final String OBJECT_KEY = "REALM_NAME = ? AND OWNER = ? AND OBJECT_NAME = ? AND OBJECT_TYPE = ?";
    private static final String AUTH_COLS = "AUTH_RULE_SET_ID#, AUTH_RULE_SET_NAME, AUTH_OPTIONS, AUTH_OPTIONS_MEANING";
    private static final String[][] REALM_NAMES = {{"DV$REALM", "NAME = ?", "ID# = ?"},
        {"DV$REALM_OBJECT", "REALM_NAME = ?", "REALM_ID# = ?"}, {"DV$REALM_AUTH", "REALM_NAME = ?", "REALM_ID# = ?"}};

    public static void create_realm(Connection c, String name, String description, String enabled, Long audit) throws SQLException {
        save(c, true, "DV$REALM", "NAME", REALM_COLS, description, enabled, audit, name);
    }

    public static void update_realm(Connection c, String name, String description, String enabled, Long audit) throws SQLException {
        save(c, false, "DV$REALM", "NAME", REALM_COLS, description, enabled, audit, name);
    }

    public static void rename_realm(Connection c, String name, String newName) throws SQLException {
        carry(c, REALM_NAMES, id(c, "DV$REALM", "NAME = ?", name), newName);
    }

    public static void delete_realm(Connection c, String name) throws SQLException {
        found(del(c, "DV$REALM", "NAME = ?", name), "DV$REALM", name);
    }

    public static void delete_realm_cascade(Connection c, String name) throws SQLException {
        Long realm = id(c, "DV$REALM", "NAME = ?", name);
        del(c, "DV$REALM_OBJECT", "REALM_ID# = ?", realm);
        del(c, "DV$REALM_AUTH", "REALM_ID# = ?", realm);
        del(c, "DV$REALM", "ID# = ?", realm);
    }

    public static void add_object_to_realm(Connection c, String realm, String owner, String object, String type) throws SQLException {
        ins(c, "DV$REALM_OBJECT", "REALM_ID#, REALM_NAME, OWNER, OBJECT_NAME, OBJECT_TYPE",
            id(c, "DV$REALM", "NAME = ?", realm), realm, owner, object, type);
    }

    public static void update_realm_object(Connection c, String realm, String owner, String object, String type) throws SQLException {
        found(upd(c, "DV$REALM_OBJECT", "", OBJECT_KEY, realm, owner, object, type), "DV$REALM_OBJECT", realm, owner, object, type);
    }

    public static void delete_object_from_realm(Connection c, String realm, String owner, String object, String type) throws SQLException {
        found(del(c, "DV$REALM_OBJECT", OBJECT_KEY, realm, owner, object, type), "DV$REALM_OBJECT", realm, owner, object, type);
    }

    public static void add_auth_to_realm(Connection c, String realm, String grantee, String ruleSet, Long options) throws SQLException {
        Long realmId = id(c, "DV$REALM", "NAME = ?", realm);
        need(first(c, "SELECT 1 FROM DVSYS.DV$SYS_GRANTEE WHERE GRANTEE_NAME = ?", grantee), "DV$SYS_GRANTEE", grantee);
        ins(c, "DV$REALM_AUTH", "REALM_ID#, REALM_NAME, GRANTEE, " + AUTH_COLS,
            realmId, realm, grantee, ruleSetId(c, ruleSet), ruleSet, options, meaning(c, "REALM_OPTION", options));
    }

    public static void update_realm_auth(Connection c, String realm, String grantee, String ruleSet, Long options) throws SQLException {
        found(upd(c, "DV$REALM_AUTH", sets(AUTH_COLS), "REALM_NAME = ? AND GRANTEE = ?", ruleSetId(c, ruleSet), ruleSet,
            options, meaning(c, "REALM_OPTION", options), realm, grantee), "DV$REALM_AUTH", realm, grantee);
    }

    public static void delete_auth_from_realm(Connection c, String realm, String grantee) throws SQLException {
        found(del(c, "DV$REALM_AUTH", "REALM_NAME = ? AND GRANTEE = ?", realm, grantee), "DV$REALM_AUTH", realm, grantee);
    }

    // ---- command rules ----

    private static final String COMMAND_KEY = "COMMAND = ? AND OBJECT_OWNER = ? AND OBJECT_NAME = ?";

    public static void create_command_rule(Connection c, String command, String ruleSet, String owner, String object, String enabled) throws SQLException {
        ins(c, "DV$COMMAND_RULE", "CODE_ID#, COMMAND, RULE_SET_ID#, RULE_SET_NAME, OBJECT_OWNER, OBJECT_NAME, ENABLED",
            code(c, "SQL_CMDS", command)[0], command, ruleSetId(c, ruleSet), ruleSet, owner, object, enabled);
    }

    public static void update_command_rule(Connection c, String command, String ruleSet, String owner, String object, String enabled) throws SQLException {
        found(upd(c, "DV$COMMAND_RULE", "RULE_SET_ID# = ?, RULE_SET_NAME = ?, ENABLED = ?", COMMAND_KEY,
            ruleSetId(c, ruleSet), ruleSet, enabled, command, owner, object), "DV$COMMAND_RULE", command, owner, object);
    }

    public static void delete_command_rule(Connection c, String command, String owner, String object) throws SQLException {
        found(del(c, "DV$COMMAND_RULE", COMMAND_KEY, command, owner, object), "DV$COMMAND_RULE", command, owner, object);
    }

    // ---- factor types, factors and factor links ----

    private static final String[][] FACTOR_TYPE_NAMES = {{"DV$FACTOR_TYPE", "NAME = ?", "ID# = ?"},
        {"DV$FACTOR", "FACTOR_TYPE_NAME = ?", "FACTOR_TYPE_ID# = ?"}};
    private static final String FACTOR_COLS = "FACTOR_TYPE_ID#, FACTOR_TYPE_NAME, DESCRIPTION, ASSIGN_RULE_SET_ID#, "
        + "ASSIGN_RULE_SET_NAME, GET_EXPR, VALIDATE_EXPR, IDENTIFIED_BY, IDENTIFIED_BY_MEANING, LABELED_BY, "
        + "LABELED_BY_MEANING, EVAL_OPTIONS, EVAL_OPTIONS_MEANING, AUDIT_OPTIONS, FAIL_OPTIONS, FAIL_OPTIONS_MEANING";
    private static final String LINKS = "FACTOR_LINK_ID# IN (SELECT ID# FROM DVSYS.DV$FACTOR_LINK WHERE ";
    private static final String[][] FACTOR_NAMES = {{"DV$FACTOR", "NAME = ?", "ID# = ?"},
        {"DV$IDENTITY", "FACTOR_NAME = ?", "FACTOR_ID# = ?"}, {"DV$IDENTITY_MAP", "FACTOR_NAME = ?", "FACTOR_ID# = ?"},
        {"DV$IDENTITY_MAP", "PARENT_FACTOR_NAME = ?", LINKS + "PARENT_FACTOR_ID# = ?)"},
        {"DV$IDENTITY_MAP", "CHILD_FACTOR_NAME = ?", LINKS + "CHILD_FACTOR_ID# = ?)"},
        {"DV$FACTOR_LINK", "PARENT_FACTOR_NAME = ?", "PARENT_FACTOR_ID# = ?"},
        {"DV$FACTOR_LINK", "CHILD_FACTOR_NAME = ?", "CHILD_FACTOR_ID# = ?"},
        {"DV$MAC_POLICY_FACTOR", "FACTOR_NAME = ?", "FACTOR_ID# = ?"},
        {"DV$POLICY_LABEL", "FACTOR_NAME = ?", "FACTOR_ID# = ?"}, {"DV$FACTOR_EXPR", "FACTOR_NAME = ?", "FACTOR_ID# = ?"}};

    public static void create_factor_type(Connection c, String name, String description) throws SQLException {
        save(c, true, "DV$FACTOR_TYPE", "NAME", "DESCRIPTION", description, name);
    }

    public static void update_factor_type(Connection c, String name, String description) throws SQLException {
        save(c, false, "DV$FACTOR_TYPE", "NAME", "DESCRIPTION", description, name);
    }

    public static void rename_factor_type(Connection c, String name, String newName) throws SQLException {
        carry(c, FACTOR_TYPE_NAMES, id(c, "DV$FACTOR_TYPE", "NAME = ?", name), newName);
    }

    public static void delete_factor_type(Connection c, String name) throws SQLException {
        found(del(c, "DV$FACTOR_TYPE", "NAME = ?", name), "DV$FACTOR_TYPE", name);
    }

    public static void create_factor(Connection c, String name, String type, String description, String ruleSet, String getExpr,
            String validateExpr, Long identifiedBy, Long labeledBy, Long eval, Long audit, Long fail) throws SQLException {
        saveFactor(c, true, name, type, description, ruleSet, getExpr, validateExpr, identifiedBy, labeledBy, eval, audit, fail);
    }

    public static void update_factor(Connection c, String name, String type, String description, String ruleSet, String getExpr,
            String validateExpr, Long identifiedBy, Long labeledBy, Long eval, Long audit, Long fail) throws SQLException {
        saveFactor(c, false, name, type, description, ruleSet, getExpr, validateExpr, identifiedBy, labeledBy, eval, audit, fail);
    }

    private static void saveFactor(Connection c, boolean create, String name, String type, String description, String ruleSet,
            String getExpr, String validateExpr, Long identifiedBy, Long labeledBy, Long eval, Long audit, Long fail) throws SQLException {
        save(c, create, "DV$FACTOR", "NAME", FACTOR_COLS, id(c, "DV$FACTOR_TYPE", "NAME = ?", type), type, description,
            ruleSetId(c, ruleSet), ruleSet, getExpr, validateExpr, identifiedBy, meaning(c, "FACTOR_IDENTIFY", identifiedBy),
            labeledBy, meaning(c, "FACTOR_LABEL", labeledBy), eval, meaning(c, "FACTOR_EVALUATE", eval), audit, fail,
            meaning(c, "FACTOR_FAIL", fail), name);
    }

    public static void rename_factor(Connection c, String name, String newName) throws SQLException {
        carry(c, FACTOR_NAMES, id(c, "DV$FACTOR", "NAME = ?", name), newName);
    }

    public static void delete_factor(Connection c, String name) throws SQLException {
        found(del(c, "DV$FACTOR", "NAME = ?", name), "DV$FACTOR", name);
    }

    public static void add_factor_link(Connection c, String parent, String child, String labelInd) throws SQLException {
        ins(c, "DV$FACTOR_LINK", "PARENT_FACTOR_ID#, PARENT_FACTOR_NAME, CHILD_FACTOR_ID#, CHILD_FACTOR_NAME, LABEL_IND",
            id(c, "DV$FACTOR", "NAME = ?", parent), parent, id(c, "DV$FACTOR", "NAME = ?", child), child, labelInd);
    }

    public static void delete_factor_link(Connection c, String parent, String child) throws SQLException {
        found(del(c, "DV$FACTOR_LINK", "PARENT_FACTOR_NAME = ? AND CHILD_FACTOR_NAME = ?", parent, child), "DV$FACTOR_LINK", parent, child);
    }

    // ---- identities and identity maps ----

    private static final String IDENTITY_KEY = "FACTOR_NAME = ? AND \"VALUE\" = ?";
    private static final String[][] IDENTITY_VALUES = {{"DV$IDENTITY", "\"VALUE\" = ?", "ID# = ?"},
        {"DV$IDENTITY_MAP", "IDENTITY_VALUE = ?", "IDENTITY_ID# = ?"}, {"DV$POLICY_LABEL", "IDENTITY_VALUE = ?", "IDENTITY_ID# = ?"}};
    private static final String[][] IDENTITY_FACTORS = {{"DV$IDENTITY", "FACTOR_ID# = ?, FACTOR_NAME = ?", "ID# = ?"},
        {"DV$IDENTITY_MAP", "FACTOR_ID# = ?, FACTOR_NAME = ?", "IDENTITY_ID# = ?"},
        {"DV$POLICY_LABEL", "FACTOR_ID# = ?, FACTOR_NAME = ?", "IDENTITY_ID# = ?"}};
    private static final String MAP_KEY = "FACTOR_NAME = ? AND IDENTITY_VALUE = ? AND PARENT_FACTOR_NAME = ? AND "
        + "CHILD_FACTOR_NAME = ? AND OPERATION_CODE = ? AND OPERAND1 IS NOT DISTINCT FROM ? AND OPERAND2 IS NOT DISTINCT FROM ?";

    public static void create_identity(Connection c, String factor, String value, Long trustLevel) throws SQLException {
        ins(c, "DV$IDENTITY", "FACTOR_ID#, FACTOR_NAME, \"VALUE\", TRUST_LEVEL",
            id(c, "DV$FACTOR", "NAME = ?", factor), factor, value, trustLevel);
    }

    public static void change_identity_factor(Connection c, String factor, String value, String newFactor) throws SQLException {
        carry(c, IDENTITY_FACTORS, id(c, "DV$IDENTITY", IDENTITY_KEY, factor, value), id(c, "DV$FACTOR", "NAME = ?", newFactor), newFactor);
    }

    public static void change_identity_value(Connection c, String factor, String value, String newValue) throws SQLException {
        carry(c, IDENTITY_VALUES, id(c, "DV$IDENTITY", IDENTITY_KEY, factor, value), newValue);
    }

    public static void update_identity(Connection c, String factor, String value, Long trustLevel) throws SQLException {
        found(upd(c, "DV$IDENTITY", "TRUST_LEVEL = ?", IDENTITY_KEY, trustLevel, factor, value), "DV$IDENTITY", factor, value);
    }

    public static void delete_identity(Connection c, String factor, String value) throws SQLException {
        found(del(c, "DV$IDENTITY", IDENTITY_KEY, factor, value), "DV$IDENTITY", factor, value);
    }

    public static void create_identity_map(Connection c, String factor, String value, String parent, String child,
            String operation, String operand1, String operand2) throws SQLException {
        Object[] identity = need(first(c, "SELECT ID#, FACTOR_ID# FROM DVSYS.DV$IDENTITY WHERE " + IDENTITY_KEY, factor, value),
            "DV$IDENTITY", factor, value);
        Object[] link = need(first(c, "SELECT ID#, LABEL_IND FROM DVSYS.DV$FACTOR_LINK WHERE PARENT_FACTOR_NAME = ? "
            + "AND CHILD_FACTOR_NAME = ?", parent, child), "DV$FACTOR_LINK", parent, child);
        Object[] code = code(c, "OPERATORS", operation);
        ins(c, "DV$IDENTITY_MAP", "IDENTITY_ID#, IDENTITY_VALUE, FACTOR_ID#, FACTOR_NAME, FACTOR_LINK_ID#, OPERATION_CODE_ID#, "
            + "OPERATION_CODE, OPERATION_VALUE, OPERAND1, OPERAND2, PARENT_FACTOR_NAME, CHILD_FACTOR_NAME, LABEL_IND",
            identity[0], value, identity[1], factor, link[0], code[0], operation, code[1], operand1, operand2, parent, child, link[1]);
    }

    public static void update_identity_map(Connection c, String factor, String value, String parent, String child,
            String operation, String operand1, String operand2) throws SQLException {
        found(upd(c, "DV$IDENTITY_MAP", "", MAP_KEY, factor, value, parent, child, operation, operand1, operand2),
            "DV$IDENTITY_MAP", factor, value, parent, child, operation, operand1, operand2);
    }

    public static void delete_identity_map(Connection c, String factor, String value, String parent, String child,
            String operation, String operand1, String operand2) throws SQLException {
        found(del(c, "DV$IDENTITY_MAP", MAP_KEY, factor, value, parent, child, operation, operand1, operand2),
            "DV$IDENTITY_MAP", factor, value, parent, child, operation, operand1, operand2);
    }

    // ---- label security policies ----

    private static final String POLICY_COLS = "POLICY_ID#, ALGORITHM_CODE_ID#, ALGORITHM_CODE, ALGORITHM_MEANING, ERROR_LABEL";

    public static void create_mac_policy(Connection c, String policy, String algorithm, String errorLabel) throws SQLException {
        saveMacPolicy(c, true, policy, algorithm, errorLabel);
    }

    public static void update_mac_policy(Connection c, String policy, String algorithm, String errorLabel) throws SQLException {
        saveMacPolicy(c, false, policy, algorithm, errorLabel);
    }

    private static void saveMacPolicy(Connection c, boolean create, String policy, String algorithm, String errorLabel) throws SQLException {
        Object[] ols = need(first(c, "SELECT POLICY_ID FROM DVSYS.DV$OLS_POLICY WHERE POLICY_NAME = ?", policy), "DV$OLS_POLICY", policy);
        Object[] code = code(c, "LABEL_ALG", algorithm);
        save(c, create, "DV$MAC_POLICY", "POLICY_NAME", POLICY_COLS, ols[0], code[0], algorithm, code[1], errorLabel, policy);
    }

    public static void delete_mac_policy_cascade(Connection c, String policy) throws SQLException {
        Object[] p = macPolicy(c, policy);
        del(c, "DV$MAC_POLICY_FACTOR", "MAC_POLICY_ID# = ?", p[0]);
        del(c, "DV$POLICY_LABEL", "POLICY_ID# = ?", p[1]);
        del(c, "DV$MAC_POLICY", "ID# = ?", p[0]);
    }

    public static void add_policy_factor(Connection c, String policy, String factor) throws SQLException {
        Object[] p = macPolicy(c, policy);
        ins(c, "DV$MAC_POLICY_FACTOR", "MAC_POLICY_ID#, POLICY_ID#, MAC_POLICY_NAME, FACTOR_ID#, FACTOR_NAME",
            p[0], p[1], policy, id(c, "DV$FACTOR", "NAME = ?", factor), factor);
    }

    public static void delete_policy_factor(Connection c, String policy, String factor) throws SQLException {
        found(del(c, "DV$MAC_POLICY_FACTOR", "MAC_POLICY_NAME = ? AND FACTOR_NAME = ?", policy, factor), "DV$MAC_POLICY_FACTOR", policy, factor);
    }

    public static void create_policy_label(Connection c, String factor, String value, String policy, String label) throws SQLException {
        Object[] identity = need(first(c, "SELECT ID#, FACTOR_ID# FROM DVSYS.DV$IDENTITY WHERE " + IDENTITY_KEY, factor, value),
            "DV$IDENTITY", factor, value);
        Object[] ols = need(first(c, "SELECT POLICY_ID, LABEL_ID FROM DVSYS.DV$OLS_POLICY_LABEL WHERE POLICY_NAME = ? AND LABEL = ?",
            policy, label), "DV$OLS_POLICY_LABEL", policy, label);
        ins(c, "DV$POLICY_LABEL", "IDENTITY_ID#, IDENTITY_VALUE, FACTOR_ID#, FACTOR_NAME, POLICY_ID#, POLICY_NAME, LABEL_ID#, LABEL",
            identity[0], value, identity[1], factor, ols[0], policy, ols[1], label);
    }

    public static void delete_policy_label(Connection c, String factor, String value, String policy, String label) throws SQLException {
        found(del(c, "DV$POLICY_LABEL", "FACTOR_NAME = ? AND IDENTITY_VALUE = ? AND POLICY_NAME = ? AND LABEL = ?",
            factor, value, policy, label), "DV$POLICY_LABEL", factor, value, policy, label);
    }

    // ---- secure application roles ----

    public static void create_role(Connection c, String role, String enabled, String ruleSet) throws SQLException {
        save(c, true, "DV$ROLE", "ROLE", "ENABLED, RULE_SET_ID#, RULE_NAME", enabled, ruleSetId(c, ruleSet), ruleSet, role);
    }

    public static void update_role(Connection c, String role, String enabled, String ruleSet) throws SQLException {
        save(c, false, "DV$ROLE", "ROLE", "ENABLED, RULE_SET_ID#, RULE_NAME", enabled, ruleSetId(c, ruleSet), ruleSet, role);
    }

    public static void rename_role(Connection c, String role, String newRole) throws SQLException {
        found(upd(c, "DV$ROLE", "ROLE = ?", "ROLE = ?", newRole, role), "DV$ROLE", role);
    }

    public static void delete_role(Connection c, String role) throws SQLException {
        found(del(c, "DV$ROLE", "ROLE = ?", role), "DV$ROLE", role);
    }

    // ---- rule sets and rules ----

    private static final String RULE_SET_COLS = "DESCRIPTION, ENABLED, EVAL_OPTIONS, EVAL_OPTIONS_MEANING, AUDIT_OPTIONS, "
        + "FAIL_OPTIONS, FAIL_OPTIONS_MEANING, FAIL_MESSAGE, FAIL_CODE, HANDLER_OPTIONS, HANDLER";
    private static final String[][] RULE_SET_NAMES = {{"DV$RULE_SET", "NAME = ?", "ID# = ?"},
        {"DV$RULE_SET_RULE", "RULE_SET_NAME = ?", "RULE_SET_ID# = ?"},
        {"DV$REALM_AUTH", "AUTH_RULE_SET_NAME = ?", "AUTH_RULE_SET_ID# = ?"},
        {"DV$COMMAND_RULE", "RULE_SET_NAME = ?", "RULE_SET_ID# = ?"}, {"DV$ROLE", "RULE_NAME = ?", "RULE_SET_ID# = ?"},
        {"DV$FACTOR", "ASSIGN_RULE_SET_NAME = ?", "ASSIGN_RULE_SET_ID# = ?"},
        {"DV$FACTOR_EXPR", "EVAL_RULE_SET_NAME = ?", "EVAL_RULE_SET_ID# = ?"}};
    private static final String[][] RULE_NAMES = {{"DV$RULE", "NAME = ?", "ID# = ?"}, {"DV$RULE_SET_RULE", "RULE_NAME = ?", "RULE_ID# = ?"}};
    private static final String[][] RULE_EXPRS = {{"DV$RULE", "RULE_EXPR = ?", "ID# = ?"}, {"DV$RULE_SET_RULE", "RULE_EXPR = ?", "RULE_ID# = ?"}};
    private static final String LINK_KEY = "RULE_SET_NAME = ? AND RULE_NAME = ?";

    public static void create_rule_set(Connection c, String name, String description, String enabled, Long eval, Long audit,
            Long fail, String failMessage, String failCode, Long handlerOptions, String handler) throws SQLException {
        save(c, true, "DV$RULE_SET", "NAME", RULE_SET_COLS, description, enabled, eval, meaning(c, "RULESET_EVALUATE", eval),
            audit, fail, meaning(c, "RULESET_FAIL", fail), failMessage, failCode, handlerOptions, handler, name);
    }

    public static void update_rule_set(Connection c, String name, String description, String enabled, Long eval, Long audit,
            Long fail, String failMessage, String failCode, Long handlerOptions, String handler) throws SQLException {
        save(c, false, "DV$RULE_SET", "NAME", RULE_SET_COLS, description, enabled, eval, meaning(c, "RULESET_EVALUATE", eval),
            audit, fail, meaning(c, "RULESET_FAIL", fail), failMessage, failCode, handlerOptions, handler, name);
    }

    public static void rename_rule_set(Connection c, String name, String newName) throws SQLException {
        carry(c, RULE_SET_NAMES, id(c, "DV$RULE_SET", "NAME = ?", name), newName);
    }

    public static void delete_rule_set(Connection c, String name) throws SQLException {
        found(del(c, "DV$RULE_SET", "NAME = ?", name), "DV$RULE_SET", name);
    }

    public static void create_rule(Connection c, String name, String expr) throws SQLException {
        save(c, true, "DV$RULE", "NAME", "RULE_EXPR", expr, name);
    }

    public static void update_rule(Connection c, String name, String expr) throws SQLException {
        carry(c, RULE_EXPRS, id(c, "DV$RULE", "NAME = ?", name), expr);
    }

    public static void rename_rule(Connection c, String name, String newName) throws SQLException {
        carry(c, RULE_NAMES, id(c, "DV$RULE", "NAME = ?", name), newName);
    }

    public static void delete_rule(Connection c, String name) throws SQLException {
        found(del(c, "DV$RULE", "NAME = ?", name), "DV$RULE", name);
    }

    /** Links a rule to a rule set; the link is enabled and takes rule order 1. */
    public static void add_rule_to_rule_set(Connection c, String ruleSet, String rule) throws SQLException {
        Object[] r = need(first(c, "SELECT ID#, RULE_EXPR FROM DVSYS.DV$RULE WHERE NAME = ?", rule), "DV$RULE", rule);
        // Enabled is fixed to 'Y' and the rule order to 1 here, whereas the package routine takes
        // both as optional arguments with these defaults.
        ins(c, "DV$RULE_SET_RULE", "RULE_SET_ID#, RULE_SET_NAME, RULE_ID#, RULE_NAME, RULE_EXPR, ENABLED, RULE_ORDER",
            id(c, "DV$RULE_SET", "NAME = ?", ruleSet), ruleSet, r[0], rule, r[1], "Y", 1L);
    }

    public static void delete_rule_from_rule_set(Connection c, String ruleSet, String rule) throws SQLException {
        found(del(c, "DV$RULE_SET_RULE", LINK_KEY, ruleSet, rule), "DV$RULE_SET_RULE", ruleSet, rule);
    }

    /** Sets ENABLED and RULE_ORDER of a link, and the rule's expression when one is given. */
    public static void update_dba_dv_rule_set_rule(Connection c, String ruleSet, String rule, String expr, String enabled,
            Long order) throws SQLException {
        found(upd(c, "DV$RULE_SET_RULE", "ENABLED = ?, RULE_ORDER = ?", LINK_KEY, enabled, order, ruleSet, rule),
            "DV$RULE_SET_RULE", ruleSet, rule);
        if (expr != null) {
            update_rule(c, rule, expr);
        }
    }

    // ---- shared helpers ----

    private static final Pattern DML = Pattern.compile("^(INSERT|UPDATE|DELETE) (?:INTO |FROM )?DVSYS\\.(\\S+)");
    private static final String AUDIT = "INSERT INTO SYS.DBA_AUDIT_TRAIL (USERNAME, USERHOST, TIMESTAMP, OWNER, OBJ_NAME, "
        + "ACTION_NAME, RETURNCODE, SESSIONID, EXTENDED_TIMESTAMP, SQL_TEXT, SQL_BIND) SELECT CURRENT_USER, "
        + "COALESCE(REGEXP_REPLACE(CLIENT_ADDR, ':[0-9]+$', ''), 'localhost'), LOCALTIMESTAMP, 'DVSYS', ?, ?, 0, SESSION_ID, LOCALTIMESTAMP, ?, ? "
        + "FROM INFORMATION_SCHEMA.SESSIONS WHERE SESSION_ID = SESSION_ID()";

    /** Runs one write on a DVSYS table for a DV_ADMIN user and audits it when it changed rows. */
    private static int dml(Connection c, String sql, Object... args) throws SQLException {
        if (!"Y".equals(user_has_role_varchar(c, "DV_ADMIN"))) {
            throw new SQLException("Insufficient privileges: " + c.getMetaData().getUserName() + " lacks the role DV_ADMIN", "42501");
        }
        Matcher m = DML.matcher(sql);
        m.find();
        int n;
        try (PreparedStatement ps = prepare(c, sql, args)) {
            n = ps.executeUpdate();
        } catch (SQLException e) {
            if (e.getErrorCode() == 23505) {
                throw new SQLException(m.group(2) + ": an entry with these values already exists " + Arrays.toString(args), "23505", e);
            }
            if (e.getErrorCode() == 23503) {
                throw new SQLException(m.group(2) + ": the entry is still referenced by other policy objects", "23503", e);
            }
            throw e;
        }
        if (n > 0) {
            try (PreparedStatement ps = prepare(c, AUDIT, m.group(2), m.group(1), sql, Arrays.toString(args))) {
                ps.executeUpdate();
            }
        }
        return n;
    }

    private static void ins(Connection c, String table, String cols, Object... values) throws SQLException {
        dml(c, "INSERT INTO DVSYS." + table + " (" + cols + ") VALUES (" + "?, ".repeat(values.length - 1) + "?)", values);
    }

    /** Updates rows and stamps them; set may be empty (only VERSION and UPDATED_* change). */
    private static int upd(Connection c, String table, String set, String where, Object... args) throws SQLException {
        return dml(c, "UPDATE DVSYS." + table + " SET " + (set.isEmpty() ? "" : set + ", ")
            + "VERSION = VERSION + 1, UPDATED_BY = CURRENT_USER, UPDATE_DATE = LOCALTIMESTAMP WHERE " + where, args);
    }

    private static int del(Connection c, String table, String where, Object... args) throws SQLException {
        return dml(c, "DELETE FROM DVSYS." + table + " WHERE " + where, args);
    }

    /** Creates a row, or updates the one whose key column equals the last value. */
    private static void save(Connection c, boolean create, String table, String key, String cols, Object... values) throws SQLException {
        if (create) {
            ins(c, table, cols + ", " + key, values);
        } else {
            found(upd(c, table, sets(cols), key + " = ?", values), table, values[values.length - 1]);
        }
    }

    /** Writes the new values into the row with this id and into every copy of them (first target is the row). */
    private static void carry(Connection c, String[][] targets, Long id, Object... values) throws SQLException {
        Object[] args = Arrays.copyOf(values, values.length + 1);
        args[values.length] = id;
        for (String[] t : targets) {
            upd(c, t[0], t[1], t[2], args);
        }
    }

    private static String sets(String cols) {
        return cols.replace(", ", " = ?, ") + " = ?";
    }

    private static Long id(Connection c, String table, String where, Object... args) throws SQLException {
        Object[] r = need(first(c, "SELECT ID# FROM DVSYS." + table + " WHERE " + where, args), table, args);
        return ((Number) r[0]).longValue();
    }

    private static Long ruleSetId(Connection c, String ruleSet) throws SQLException {
        return ruleSet == null ? null : id(c, "DV$RULE_SET", "NAME = ?", ruleSet);
    }

    private static Object[] macPolicy(Connection c, String policy) throws SQLException {
        return need(first(c, "SELECT ID#, POLICY_ID# FROM DVSYS.DV$MAC_POLICY WHERE POLICY_NAME = ?", policy), "DV$MAC_POLICY", policy);
    }

    /** ID# and VALUE of a DV$CODE entry; both null for a null code. */
    private static Object[] code(Connection c, String group, Object code) throws SQLException {
        return code == null ? new Object[2] : need(first(c, "SELECT ID#, \"VALUE\" FROM DVSYS.DV$CODE WHERE CODE_GROUP = ? AND CODE = ?",
            group, code.toString()), "DV$CODE", group, code);
    }

    private static String meaning(Connection c, String group, Long code) throws SQLException {
        return (String) code(c, group, code)[1];
    }

    private static Object[] first(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, args); ResultSet rs = ps.executeQuery()) {
            if (!rs.next()) {
                return null;
            }
            Object[] row = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rs.getObject(i + 1);
            }
            return row;
        }
    }

    private static Object[] need(Object[] row, String table, Object... key) throws SQLException {
        found(row == null ? 0 : 1, table, key);
        return row;
    }

    private static void found(int count, String table, Object... key) throws SQLException {
        if (count == 0) {
            throw new SQLException(table + ": no entry named " + Arrays.toString(key), "02000");
        }
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
        return ps;
    }
}
