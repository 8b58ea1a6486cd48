/*
 * Builds two audit-trail queries over SYS.DBA_AUDIT_TRAIL for a time window and runs them through
 * the inherited findObjects(SelectQuery). Each method joins fixed SQL fragments in a SelectQuery,
 * then binds the two dates and sets a row count of MAX_ROWS. One query selects policy and
 * privilege changes, the other selects structural DDL actions, and both sort the newest rows
 * first.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.SelectQuery;

public class DbaAuditTrailDAO extends DbaAuditTrailDAO_ {

    /**
     * Row count given to each query through setCount; because of the descending sort, the newest
     * rows in the window come first.
     */
    private static final int MAX_ROWS = 1000;

    /**
     * Base query with the two date placeholders; the trailing space lets the next fragment join
     * without running words together.
     */
    public static final String SQL_DBA_AUDIT_TRAIL = 
        "SELECT * FROM SYS.DBA_AUDIT_TRAIL WHERE (TIMESTAMP BETWEEN ? AND ?) ";
    public static final String SQL_DBA_AUDIT_TRAIL_ORDER = 
        " ORDER BY TIMESTAMP DESC";
    /**
     * Actions on users, profiles, roles, object grants and audit settings, for any owner.
     */
    public static final String SQL_DBA_AUDIT_TRAIL_POLICY1 = 
        " (ACTION_NAME IN ('ALTER USER','CREATE USER','DROP USER','ALTER PROFILE','CREATE PROFILE','DROP PROFILE','ALTER ROLE','CREATE ROLE','DROP ROLE','GRANT OBJECT','REVOKE OBJECT','AUDIT OBJECT','NOAUDIT OBJECT','SYSTEM AUDIT','SYSTEM NOAUDIT') )";
    /**
     * Data-changing actions, counted only when the object owner is one of the three listed
     * schemas.
     */
    public static final String SQL_DBA_AUDIT_TRAIL_POLICY2 = 
        " ( ACTION_NAME IN ('INSERT','UPDATE','DELETE','MERGE','PURGE','TRUNCATE','SESSION REC') AND OWNER IN ('DVSYS','DVF','LBACSYS') )";

    /**
     * Create, alter and drop of schema and database objects, plus comment, rename, flashback and
     * trigger enable or disable.
     */
    public static final String SQL_DBA_AUDIT_TRAIL_STRUCT = 
        " ACTION_NAME IN ('ALTER CLUSTER','ALTER CONTEXT','ALTER CONTROLFILE','ALTER DATABASE','ALTER DATABASE LINK','ALTER DIMENSION','ALTER DIRECTORY','ALTER DISKGROUP','ALTER FUNCTION','ALTER INDEX','ALTER INDEXTYPE','ALTER JAVA','ALTER LIBRARY','ALTER MATERIALIZED VIEW','ALTER MATERIALIZED VIEW LOG','ALTER OPERATOR','ALTER OUTLINE','ALTER PACKAGE','ALTER PACKAGE BODY','ALTER PFILE','ALTER PROCEDURE','ALTER ROLLBACK SEGMENT','ALTER SCHEMA','ALTER SEQUENCE','ALTER SESSION','ALTER SPFILE','ALTER SYNONYM','ALTER SYSTEM','ALTER TABLE','ALTER TABLESPACE','ALTER TRIGGER','ALTER TYPE','ALTER TYPE BODY','ALTER VIEW','COMMENT','CREATE CLUSTER','CREATE CONTEXT','CREATE CONTROLFILE','CREATE DATABASE','CREATE DATABASE LINK','CREATE DIMENSION','CREATE DIRECTORY','CREATE DISKGROUP','CREATE FUNCTION','CREATE INDEX','CREATE INDEXTYPE','CREATE JAVA','CREATE LIBRARY','CREATE MATERIALIZED VIEW','CREATE MATERIALIZED VIEW LOG','CREATE OPERATOR','CREATE OUTLINE','CREATE PACKAGE','CREATE PACKAGE BODY','CREATE PFILE','CREATE PROCEDURE','CREATE ROLLBACK SEGMENT','CREATE SCHEMA','CREATE SEQUENCE','CREATE SPFILE','CREATE SYNONYM','CREATE TABLE','CREATE TABLESPACE','CREATE TRIGGER','CREATE TYPE','CREATE TYPE BODY','CREATE VIEW','DISABLE TRIGGER','DROP CLUSTER','DROP CONTEXT','DROP CONTROLFILE','DROP DATABASE','DROP DATABASE LINK','DROP DIMENSION','DROP DIRECTORY','DROP DISKGROUP','DROP FUNCTION','DROP INDEX','DROP INDEXTYPE','DROP JAVA','DROP LIBRARY','DROP MATERIALIZED VIEW','DROP MATERIALIZED VIEW LOG','DROP OPERATOR','DROP OUTLINE','DROP PACKAGE','DROP PACKAGE BODY','DROP PFILE','DROP PROCEDURE','DROP ROLLBACK SEGMENT','DROP SCHEMA','DROP SEQUENCE','DROP SPFILE','DROP SYNONYM','DROP TABLE','DROP TABLESPACE','DROP TRIGGER','DROP TYPE','DROP TYPE BODY','DROP VIEW','ENABLE TRIGGER','FLASHBACK DATABASE','FLASHBACK TABLE','RENAME') ";

    public DbaAuditTrailDAO() {
    }

    public DbaAuditTrailDAO(JdbcConnection jdbcConnection) {
        super(jdbcConnection);
    }

    /**
     * Selects rows in the window that match either policy fragment, newest first.
     */
    public Collection findTrailPolicyChanges(Date fromDate,
                                             Date toDate) throws Exception {
        SelectQuery sql = new SelectQuery();
        sql.addSQL(SQL_DBA_AUDIT_TRAIL);
        // The outer parentheses are needed because AND binds tighter than OR; without them, rows
        // matching the second fragment would be returned from outside the date window.
        sql.addSQL(" AND ( ");
        sql.addSQL(SQL_DBA_AUDIT_TRAIL_POLICY1);
        sql.addSQL(" OR ");
        sql.addSQL(SQL_DBA_AUDIT_TRAIL_POLICY2);
        sql.addSQL(" ) ");
        sql.addSQL(SQL_DBA_AUDIT_TRAIL_ORDER);
        ArrayList aList = new ArrayList();
        // Added as fromDate then toDate, the same order as the two placeholders in the BETWEEN
        // clause.
        aList.add(fromDate);
        aList.add(toDate);
        sql.setReplaceWhereParams(aList);
        sql.setCount(MAX_ROWS);
        return findObjects(sql);
    }

    /**
     * Same window and limit as the policy query, but a single IN list needs no extra parentheses
     * around the condition.
     */
    public Collection findTrailStructural(Date fromDate,
                                          Date toDate) throws Exception {
        SelectQuery sql = new SelectQuery();
        sql.addSQL(SQL_DBA_AUDIT_TRAIL);
        sql.addSQL(" AND ");
        sql.addSQL(SQL_DBA_AUDIT_TRAIL_STRUCT);
        sql.addSQL(SQL_DBA_AUDIT_TRAIL_ORDER);
        ArrayList aList = new ArrayList();
        aList.add(fromDate);
        aList.add(toDate);
        sql.setReplaceWhereParams(aList);
        sql.setCount(MAX_ROWS);
        return findObjects(sql);
    }

}
