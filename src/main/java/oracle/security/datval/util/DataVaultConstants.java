package oracle.security.datval.util;

public class DataVaultConstants {
    // default data source for data vault pool
    public static final String DEFAULT_DATA_SOURCE      = "jdbc/DataVaultDS";
    public static final  String OBJECT_ID_KEY         = "id";

    //tables gropu codes
    public static final String CODE_GROUP_OPERATORS     = "OPERATORS";
    /**
     * The value is "DV_MESSAGES", unlike the group name it is stored under.
     */
    public static final String CODE_GROUP_MESSAGES      = "DV_MESSAGES";
    public static final String CODE_GROUP_SQL_CMDS      = "SQL_CMDS";
    public static final String CODE_GROUP_BOOLEAN       = "BOOLEAN";
    /**
     * Same value as CODE_GROUP_SQL_CMDS, so both constants look up one code group.
     */
    public static final String CODE_GROUP_DDL_CMDS      = "SQL_CMDS";
    public static final String CODE_GROUP_DB_OBJECT_TYPE = "DB_OBJECT_TYPE";

    public static final String CODE_GROUP_LABEL_ALG     = "LABEL_ALG";
    public static final String CODE_GROUP_AUDIT_EVENTS  = "AUDIT_EVENTS";

    public static final String CODE_GROUP_FACTOR_AUDIT = "FACTOR_AUDIT";
    public static final String CODE_GROUP_FACTOR_EVAL = "FACTOR_EVALUATE";
    public static final String CODE_GROUP_FACTOR_FAIL = "FACTOR_FAIL";
    public static final String CODE_GROUP_FACTOR_IDENTIFY = "FACTOR_IDENTIFY";
    public static final String CODE_GROUP_FACTOR_LABEL = "FACTOR_LABEL";

    public static final String CODE_GROUP_REALM_AUDIT = "REALM_AUDIT";
    public static final String CODE_GROUP_REALM_OPTION  = "REALM_OPTION";

    public static final String CODE_GROUP_RULESET_AUDIT = "RULESET_AUDIT";
    public static final String CODE_GROUP_RULESET_EVAL = "RULESET_EVALUATE";
    public static final String CODE_GROUP_RULESET_EVENT = "RULESET_EVENT";
    public static final String CODE_GROUP_RULESET_FAIL = "RULESET_FAIL";

    // boolean in DB
    public static final String  DB_TRUE            = "Y";
    // boolean in DB
    public static final String  DB_FALSE           = "N";
    // ALL  description in DB
    public static final String  DB_ALL             = "%";

    //-----------------------------------
    // audit conditions for factor lookup
    //-----------------------------------
    // no auditing
    public static final int FACTOR_AUDIT_NONE             = 00;
    // always audit
    public static final int FACTOR_AUDIT_ALWAYS           = 01;
    // audit on method failure
    public static final int FACTOR_AUDIT_METHOD_FAIL      = 02;
    // audit if factor method returns null
    public static final int FACTOR_AUDIT_METHOD_NULL      = 04;
    // audit if validation fails
    public static final int FACTOR_AUDIT_VALIDATE_FAIL    = 010;
    // audit if validation return false
    public static final int FACTOR_AUDIT_VALIDATE_FALSE   = 020;

    //-----------------------------------
    // fail conditions for factor lookup
    //-----------------------------------
    // return error messages
    public static final int FACTOR_FAIL_VERBOSE   = 01;
    // return no messages onf failure
    public static final int FACTOR_FAIL_SILENT    = 02;
    // pass as null
    public static final int FACTOR_FAIL_GET_NULL   = 04;

    //-----------------------------------
    // factor identified by
    //-----------------------------------
    // identified by constants
    public static final int FACTOR_IDENTIFIED_BY_CONSTANTS    = 00;
    // isObjectIdentified by method
    public static final int FACTOR_IDENTIFIED_BY_METHOD       = 01;
    // isObjectIdentified by factor
    public static final int FACTOR_IDENTIFIED_BY_FACTOR       = 02;
    // isObjectIdentified by context
    public static final int FACTOR_IDENTIFIED_BY_CONTEXT      = 03;

    //-------------------------------------------------
    // factor when to evaluate factor
    //-------------------------------------------------
    //factor is evaluated once per session,
    public static final int FACTOR_EVAL_SESSION            = 00;
    //factor is re-evaluated each time data is access
    public static final int FACTOR_EVAL_ACCESS             = 01;

    //-------------------------------------------------
    // Factor Labled By Self(constants) or Factor
    //-------------------------------------------------
    public static final int FACTOR_LABELED_BY_SELF     = 00;
    public static final int FACTOR_LABELED_BY_FACTOR   = 01;

    // auditing
    public static final int RULESET_AUDIT_NONE    = 00;
    /**
     * Ruleset and realm audit use one value each: 0 none, 1 on failure, 2 always.
     */
    public static final int RULESET_AUDIT_FAIL    = 01;
    public static final int RULESET_AUDIT_ALWAYS  = 02;

    // auditing
    public static final int REALM_AUDIT_NONE    = 00;
    public static final int REALM_AUDIT_FAIL    = 01;
    public static final int REALM_AUDIT_ALWAYS  = 02;

    // rule set eval
    public static final int RULESET_EVAL_ALL_TRUE  = 01;
    /**
     * 1 requires every rule true; 2 requires any one.
     */
    public static final int RULESET_EVAL_ANY_TRUE  = 02;

    //return error messages
    public static final int RULESET_FAIL_MESSAGE = 01;
    public static final int RULESET_FAIL_SILENT     = 02;

    // auditing, none
           public static final int RULESET_EVENT_NONE   = 00;
    // auditing, audit-fail
           public static final int RULESET_EVENT_FAIL   = 01;
    // auditing, audit-always
           public static final int RULESET_EVENT_ALWAYS = 02;

    // default label algorithm
           public static final String DEFAULT_LABEL_ALGORITHM  = "LII";
}
