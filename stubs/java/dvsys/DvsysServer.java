/*
 * Stand-in for the database server that holds the DVSYS security policy: an H2 TCP server on
 * localhost serving the one database DVSYS (no other name can be opened). It creates the
 * database from the class-path script dvsys.sql when absent and, at every start, fills the
 * DV$SYS_* lists, the SYS catalogue lists and SYS.V_$INSTANCE from H2's own catalogue.
 * Settings (system properties): dvsys.port (default 1521), dvsys.dir (default target/dvsys-db).
 * Clients connect with url(port) as DVADMIN/dvadmin, DVANALYST/dvanalyst or APPUSER/appuser.
 */
package dvsys;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

public final class DvsysServer {
    /** The session settings every client puts in its URL. */
    public static final String SETTINGS = ";MODE=Oracle;NON_KEYWORDS=VALUE";
    /** The administrator who creates the database and refreshes the lists. */
    public static final String ADMIN_USER = "SYSTEM";
    public static final String ADMIN_PASSWORD = "system";

    /** Each list table with the query over H2's catalogue that fills it. */
    private static final String[][] LISTS = {
        {"DVSYS.DV$SYS_GRANTEE", "SELECT USER_NAME, 'USER' FROM INFORMATION_SCHEMA.USERS "
            + "UNION ALL SELECT ROLE_NAME, 'ROLE' FROM INFORMATION_SCHEMA.ROLES"},
        {"DVSYS.DV$SYS_OBJECT_OWNER", "SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME <> 'INFORMATION_SCHEMA'"},
        {"DVSYS.DV$SYS_OBJECT", "SELECT ROW_NUMBER() OVER (ORDER BY O, T, N), O, N, NULL, NULL, T, LOCALTIMESTAMP, LOCALTIMESTAMP, "
            + "TO_CHAR(LOCALTIMESTAMP, 'YYYY-MM-DD:HH24:MI:SS'), 'VALID', 'N', 'N', 'N' FROM ("
            + "SELECT TABLE_SCHEMA O, TABLE_NAME N, CASE TABLE_TYPE WHEN 'BASE TABLE' THEN 'TABLE' ELSE TABLE_TYPE END T "
            + "FROM INFORMATION_SCHEMA.TABLES UNION ALL SELECT SEQUENCE_SCHEMA, SEQUENCE_NAME, 'SEQUENCE' "
            + "FROM INFORMATION_SCHEMA.SEQUENCES UNION ALL SELECT ROUTINE_SCHEMA, ROUTINE_NAME, ROUTINE_TYPE "
            + "FROM INFORMATION_SCHEMA.ROUTINES) WHERE O <> 'INFORMATION_SCHEMA'"},
        {"SYS.DBA_USERS", "SELECT USER_NAME, 'OPEN', LOCALTIMESTAMP FROM INFORMATION_SCHEMA.USERS"},
        {"SYS.DBA_ROLE_PRIVS", "SELECT GRANTEE, GRANTEDROLE FROM INFORMATION_SCHEMA.RIGHTS WHERE GRANTEDROLE IS NOT NULL"},
        {"SYS.DBA_TAB_PRIVS", "SELECT R.GRANTEE, T.TABLE_SCHEMA, T.TABLE_NAME, P.P FROM INFORMATION_SCHEMA.RIGHTS R "
            + "JOIN INFORMATION_SCHEMA.TABLES T ON T.TABLE_SCHEMA = R.TABLE_SCHEMA "
            + "AND (T.TABLE_NAME = R.TABLE_NAME OR COALESCE(LENGTH(R.TABLE_NAME), 0) = 0) "
            + "JOIN (VALUES 'SELECT', 'INSERT', 'UPDATE', 'DELETE') P(P) ON R.RIGHTS = 'ALL' OR LOCATE(P.P, R.RIGHTS) > 0 "
            + "WHERE R.GRANTEDROLE IS NULL"},
        {"SYS.DBA_TAB_COLUMNS", "SELECT TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS "
            + "WHERE TABLE_SCHEMA <> 'INFORMATION_SCHEMA' ORDER BY TABLE_SCHEMA, TABLE_NAME, ORDINAL_POSITION"},
        {"SYS.V_$PARAMETER", "SELECT SETTING_NAME, SETTING_VALUE FROM INFORMATION_SCHEMA.SETTINGS"},
        {"SYS.V_$INSTANCE", "SELECT 'DVSYS', ?, H2VERSION(), LOCALTIMESTAMP, 'OPEN', 'ACTIVE'"}};

    private static Server server;
    private static Connection admin;

    /** The URL a client uses for the server on this port. */
    public static String url(int port) {
        return "jdbc:h2:tcp://localhost:" + port + "/DVSYS" + SETTINGS;
    }

    /**
     * Starts the server on the port (0: any free port) with its files in dir, creating the
     * database when absent, and returns the port.
     */
    public static synchronized int start(int port, String dir) throws SQLException {
        if (server != null) {
            throw new IllegalStateException("already running on port " + server.getPort());
        }
        File base = new File(dir).getAbsoluteFile();
        boolean create = !new File(base, "DVSYS.mv.db").exists();
        admin = DriverManager.getConnection("jdbc:h2:file:" + base + "/DVSYS" + SETTINGS, ADMIN_USER, ADMIN_PASSWORD);
        try {
            if (create) {
                try (Reader script = new InputStreamReader(DvsysServer.class.getResourceAsStream("/dvsys.sql"), StandardCharsets.UTF_8)) {
                    RunScript.execute(admin, script);
                }
            }
            fillLists();
            server = Server.createTcpServer("-tcpPort", String.valueOf(port == 0 ? freePort() : port),
                "-baseDir", base.getPath(), "-tcpDaemon").start();
            return server.getPort();
        } catch (Exception e) {
            stop();
            throw e instanceof SQLException ? (SQLException) e : new SQLException("DVSYS server failed to start", e);
        }
    }

    /** Stops the server and closes the database. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        try {
            if (admin != null) {
                admin.close();
            }
        } catch (SQLException e) {
            // closing anyway
        }
        admin = null;
    }

    private static void fillLists() throws Exception {
        try (Statement s = admin.createStatement()) {
            for (String[] list : LISTS) {
                // Every account is filled in as OPEN, unlike Oracle's DBA_USERS, whose status also
                // shows locked or expired accounts.
                s.executeUpdate("DELETE FROM " + list[0]);
                try (PreparedStatement ps = admin.prepareStatement("INSERT INTO " + list[0] + " " + list[1])) {
                    if (list[1].indexOf('?') >= 0) {
                        ps.setString(1, InetAddress.getLocalHost().getHostName());
                    }
                    ps.executeUpdate();
                }
            }
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Runs the server with the settings dvsys.port and dvsys.dir until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = start(Integer.getInteger("dvsys.port", 1521), System.getProperty("dvsys.dir", "target/dvsys-db"));
        Runtime.getRuntime().addShutdownHook(new Thread(DvsysServer::stop));
        System.out.println("DVSYS database server at " + url(port));
        Thread.currentThread().join();
    }
}
