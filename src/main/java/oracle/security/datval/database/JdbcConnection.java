/*
 * Wraps a java.sql.Connection together with a vendor code, an account id, encodings and a
 * ServerInteraction. The static methods open the connection in one of four ways: a pluggable
 * ConnectionFactory, a JNDI data source, a JDBC driver URL, or a per-account Oracle connection
 * cache. Several paths turn auto-commit off, so callers finish work with commit or rollback and
 * release the connection with close or reset. The pooled and locale-aware paths call
 * setNLSLanguage, which uses getSessionLanguage to map a Locale to a quoted Oracle language name.
 * Cached data sources live in the static poolMap_, which is only touched under the class lock.
 */
package oracle.security.datval.database;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.jdbc.pool.OracleDataSource;
import oracle.security.datval.util.LogUtil;
import oracle.security.datval.util.ServerInteraction;

public class JdbcConnection implements Serializable {
    public static final String LOG_NAME   = "jdbc-connection";

    /**
     * getFactory returns this when it is non-null, but no code in this class assigns it, so each
     * getFactory call creates a new instance of the named class.
     */
    private static ConnectionFactory factory_ = null;
    private ServerInteraction interaction_ = null;
    private Connection connection_   = null;
    private int vendorCode_          = 0;
    private String accountId_        = null;
    private String clientEncoding_   = null;
    private String databaseEncoding_ = null;

    public static final String DEFAULT_DRIVER = "oracle.jdbc.driver.OracleDriver";

    /**
     * Maps a pool id (upper-cased user name plus session language) to its OracleDataSource. It is
     * created lazily and is read or written only inside the synchronized getPooledConnection.
     */
    private static HashMap poolMap_ = null;

    /**
     * Thrown for every missing-credential case in the Properties and ServerInteraction paths; it
     * has the same text as the ORA-01017 logon error.
     */
    private static final String ID_PASSWORD_ERROR = "invalid username/password; logon denied";


    public JdbcConnection() {}

    public static JdbcConnection getJdbcConnection(Connection conn,
                                                   ServerInteraction interaction) throws Exception {
        // Keeps the given connection's commit mode and isolation as they are and only attaches the
        // interaction.
        JdbcConnection jdbcConnection = new JdbcConnection(conn);
        jdbcConnection.setInteraction(interaction);
        return jdbcConnection;
    }


    public static JdbcConnection getJdbcConnection(ServerInteraction interaction) throws Exception {

        // Without user properties this fails with the logon-denied message instead of falling back
        // to a default data source.
        if (interaction.getUserProperties() != null) {
            JdbcConnection jdbcConnection = getJdbcConnection(interaction.getUserProperties());
            jdbcConnection.setInteraction(interaction);
            return jdbcConnection;
        }
        else {
            throw new Exception(ID_PASSWORD_ERROR);
        }
    }

    /**
     * Loads className by reflection and calls its no-argument constructor, then casts the result.
     * A class that does not implement ConnectionFactory fails here with ClassCastException.
     */
    private static synchronized ConnectionFactory getFactory(String className) throws Exception {
      if (factory_ == null) {
        Class clazz = Class.forName(className);

        return (ConnectionFactory)clazz.newInstance();
      } else {
        return factory_;
      }
    }


    /**
     * The path is chosen in a fixed order. If db.factory is set, the factory decides everything.
     * Otherwise, if db.user is set, db.password is required and both are passed to the
     * db.datasource lookup. Otherwise, if db.datasource is set, it is used without credentials.
     * Otherwise the call fails. For example, {db.datasource=jdbc/X} alone goes to
     * getJdbcConnection("jdbc/X").
     */
    public static JdbcConnection
    getJdbcConnection(Properties props) throws Exception {
        Connection conn = null;

        if (props == null) {
            throw new Exception(ID_PASSWORD_ERROR);
        }

        String factoryClass = props.getProperty(ConnectionFactory.PROPERTY_FACTORY);
        // create a instance of the factory
        if (factoryClass != null) {
            ConnectionFactory factory = getFactory(factoryClass);
            return new JdbcConnection(factory.getConnection(props));
        }
        else {
            String dataSourceName = props.getProperty(ConnectionFactory.PROPERTY_DATA_SOURCE_NAME);
            String user           = props.getProperty(ConnectionFactory.PROPERTY_USERNAME);
            String pass           = null;
            if (user != null) {
                pass = props.getProperty(ConnectionFactory.PROPERTY_PASSWORD);
                // A user name without a password is rejected before any JNDI lookup happens.
                if (pass == null) throw new Exception(ID_PASSWORD_ERROR);
                DataSource dataSource = getDataSource(dataSourceName);
                conn = dataSource.getConnection(user, pass);
                // Auto-commit is turned off here whatever the data source class, unlike the
                // name-only path, which skips this for the OC4J class.
                conn.setAutoCommit(false);
                return new JdbcConnection(conn);
            }
            else
                if (dataSourceName != null) {
                    // With no user given, the data source's own configured credentials apply.
                    return getJdbcConnection(dataSourceName);
                }
                else {
                    throw new Exception(ID_PASSWORD_ERROR);
                }
        }
    }


    /**
     * By default will query "jdbc/DataVaultDS" as its data source.
     */
    public static JdbcConnection getJdbcConnection() throws NamingException, SQLException {
        return getJdbcConnection("jdbc/DataVaultDS");
    }

    public static JdbcConnection getJdbcConnection(String dataSourceName) throws NamingException, SQLException {
        InitialContext ctx = null;
        Connection conn = null;
        ctx = new InitialContext();
        Object dsObj = ctx.lookup(dataSourceName);
        DataSource dataSource = null;
        // The class is compared by name, so the OC4J class need not be on the classpath. That data
        // source keeps the auto-commit mode it was configured with, while every other source gets
        // auto-commit off.
        if (dsObj.getClass().getName().equals("com.evermind.sql.DriverManagerDataSource")) {
            // Local OC4J data sources keep their own commit mode
            DataSource localDataSource =
                null;
            localDataSource = (DataSource)dsObj;

            conn = localDataSource.getConnection();
        }
        else {
            dataSource = (DataSource)dsObj;
            conn = dataSource.getConnection();
            conn.setAutoCommit(false);
        }
        return new JdbcConnection(conn);
    }

    /**
     * This works the same way as the name-only variant, but the caller's credentials are used for
     * this one connection.
     */
    public static JdbcConnection getJdbcConnection(String dataSourceName,
                                                   String user, String pass) throws NamingException, SQLException {
        InitialContext ctx = null;
        Connection conn = null;
        ctx = new InitialContext();
        Object dsObj = ctx.lookup(dataSourceName);
        DataSource dataSource = null;
        if (dsObj.getClass().getName().equals("com.evermind.sql.DriverManagerDataSource")) {
            // Local OC4J data sources keep their own commit mode
            DataSource localDataSource =
                null;
            localDataSource = (DataSource)dsObj;
            conn = localDataSource.getConnection(user, pass);
        }
        else {
            dataSource = (DataSource)dsObj;
            conn = dataSource.getConnection(user, pass);
            conn.setAutoCommit(false);
        }
        return new JdbcConnection(conn);
    }

    /**
     * Both branches cast the looked-up object in the same way, so the result is simply the JNDI
     * object as a DataSource. A binding of another type raises ClassCastException, and the commit
     * mode is left to the caller.
     */
    public static DataSource getDataSource(String dataSourceName) throws NamingException, SQLException {
        InitialContext ctx = null;
        ctx = new InitialContext();
        Object dsObj = ctx.lookup(dataSourceName);
        DataSource dataSource = null;
        if (dsObj.getClass().getName().equals("com.evermind.sql.DriverManagerDataSource")) {
            dataSource = (DataSource)dsObj;
        }
        else {
            dataSource = (DataSource)dsObj;
        }
        return dataSource;
    }

    public JdbcConnection(String driver, String dburl) throws java.lang.ClassNotFoundException, java.sql.SQLException {
        // Loading the driver class runs its static initializer, which registers it with
        // DriverManager before the URL is resolved.
        Class.forName(driver);  //Load the JDBC driver.
        Connection conn =
            DriverManager.getConnection(dburl);
        // Connections opened from a URL always start with auto-commit off and READ COMMITTED
        // isolation.
        conn.setAutoCommit(false);
        conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        this.setConnection(conn);
    }

    public JdbcConnection(String driver, String dburl, String user, String pass) throws java.lang.ClassNotFoundException, java.sql.SQLException {
        Class.forName(driver);  //Load the JDBC driver.
        Connection conn =
            DriverManager.getConnection(dburl, user, pass);
        conn.setAutoCommit(false);
        conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        this.setConnection(conn);
    }

    public JdbcConnection(String dburl, String user,
                          String pass) throws java.lang.ClassNotFoundException, java.sql.SQLException {
        this(DEFAULT_DRIVER, dburl, user, pass);
    }

    public JdbcConnection(String dburl, String user,
                          String pass,
                          java.util.Locale locale) throws java.lang.ClassNotFoundException, java.sql.SQLException {
        // An unmapped locale yields null, and setNLSLanguage then falls back to the instance-wide
        // NLS_LANGUAGE. Errors while setting the language are swallowed, so the constructor still
        // succeeds.
        this(DEFAULT_DRIVER, dburl, user, pass);
        //Set the session language right after connecting.
        JdbcConnection.setNLSLanguage(JdbcConnection.getSessionLanguage(locale), this.getConnection());
    }

    /**
     * Adopts the connection as given, without changing its commit mode or isolation.
     */
    public JdbcConnection(java.sql.Connection con) {
        this.setConnection(con);
    }

    public JdbcConnection(java.sql.Connection con, int vendorCode) {
        this.setConnection(con);
        this.setVendorCode(vendorCode);
    }

    public JdbcConnection(java.sql.Connection con, int vendorCode,
                          String accountId) {
        this.setConnection(con);
        this.setVendorCode(vendorCode);
        this.setAccountId(accountId);
    }

    public Connection getConnection() {
        return this.connection_;
    }
    public void setConnection(Connection connection) {
        this.connection_ = connection;
    }

    public int getVendorCode() {
        return vendorCode_;
    }
    public void setVendorCode(int vendorCode) {
        this.vendorCode_ = vendorCode;
    }

    public String getAccountId() {
        return accountId_;
    }
    public void setAccountId(String accountId) {
        this.accountId_ = accountId;
    }

    public String getClientEncoding() {
        return clientEncoding_;
    }
    public void setClientEncoding(String clientEncoding) {
        this.clientEncoding_ = clientEncoding;
    }

    public String getDatabaseEncoding() {
        return databaseEncoding_;
    }
    public void setDatabaseEncoding(String databaseEncoding) {
        this.databaseEncoding_ = databaseEncoding;
    }

    /**
     * Commit, rollback and close are no-ops without a connection; rollback and close only log SQL
     * errors, while a failed commit is logged and rethrown unchecked.
     */
    public void commit() {
        try {
            if (this.connection_ != null) {
                this.connection_.commit();
            }
        } catch (SQLException sqle) {
            LogUtil.getInstance().log(LOG_NAME + ":" +
                               "commit(exception)", sqle);
            // The failure is wrapped unchecked, so callers of commit need no throws clause but
            // still see the failure.
            throw new RuntimeException(sqle);
        }
    }

    public void rollback() {
        try {
            if (this.connection_ != null) {
                this.connection_.rollback();
            }
        } catch (SQLException sqle) {
            LogUtil.getInstance().log(LOG_NAME + ":" +
                               "rollback(exception)", sqle);
        }
    }

    public void close() {
        try {
            if (this.connection_ != null) {
                this.connection_.close();
            }
        } catch (SQLException sqle) {
            LogUtil.getInstance().log(LOG_NAME + ":" +
                               "close(exception)", sqle);
        }
    }

    /**
     * Releases the wrapped connection (a pooled one goes back to its pool) and forgets it; like
     * close, SQL errors are only logged.
     */
    public void reset() {
        close();
        // After the reference is cleared, later commit, rollback and close calls become no-ops
        // until setConnection supplies a new connection.
        this.connection_ = null;
    }

    public void setInteraction(ServerInteraction interaction) {
        interaction_ = interaction;
    }

    public ServerInteraction getInteraction() {
        return interaction_;
    }

    /* ----------------------------------------------------------- */
    /* Build a connection-caching data source for the given        */
    /* account, named by the pool id.                              */
    /* ----------------------------------------------------------- */
    private static OracleDataSource buildPool(String url, String user,
                                      String passwd, String poolId) throws SQLException {
        // Each pool holds at least 1 and at most 10 connections. Idle connections close after 180
        // seconds, and connections that were checked out but abandoned are reclaimed after 900
        // seconds.
        java.util.Properties prop = new java.util.Properties();
        prop.setProperty ("MinLimit", "1");
        prop.setProperty ("MaxLimit", "10");
        prop.setProperty("InactivityTimeout" , "180");  // Close connection if inactive for more than x amount of seconds.
        prop.setProperty("AbandonedConnectionTimeout" , "900"); // If a connection is used, abandoned for x of seconds, then automatically close the connection.
        OracleDataSource ods = new OracleDataSource();
        // The cache is named by poolId, so each user and language pair gets its own cache with its
        // own limits.
        ods.setConnectionCacheName(poolId);
        ods.setUser(user);
        ods.setPassword(passwd);
        ods.setURL(url);
        ods.setConnectionProperties(prop);
        ods.setConnectionCachingEnabled(true);
        return ods;
    }

    /* -------------------------------------------- */
    /* Determine Oracle session language to be set. */
    /* -------------------------------------------- */
    private final static String getSessionLanguage(java.util.Locale locale) {
        String lang = null;

        // Only these three locales are matched by their full tag, because zh or pt alone map to no
        // name below. For example, zh_CN gives 'zh_CN' and then 'SIMPLIFIED CHINESE', ja_JP gives
        // 'ja' and then 'JAPANESE', and zh_HK gives 'zh' and then null. A null locale throws
        // NullPointerException here.
        if ((locale.toString().equals("zh_CN")) ||
            (locale.toString().equals("zh_TW")) ||
            (locale.toString().equals("pt_BR")))
            lang = locale.toString();
        else
            lang = locale.getLanguage();

        if (lang == null) // just in case we get NULL
            return null;

        // The returned names already carry single quotes because setNLSLanguage appends them
        // unchanged to ALTER SESSION. Null means no mapping, so the instance default is used.
        if (lang.equals("ja"))
            return "'JAPANESE'";
        else if (lang.equals("zh_CN"))
            return "'SIMPLIFIED CHINESE'";
        else if (lang.equals("zh_TW"))
            return "'TRADITIONAL CHINESE'";
        else if (lang.equals("de"))
            return "'GERMAN'";
        else if (lang.equals("fr"))
            return "'FRENCH'";
        else if (lang.equals("it"))
            return "'ITALIAN'";
        else if (lang.equals("ko"))
            return "'KOREAN'";
        else if  (lang.equals("pt_BR"))
            return "'BRAZILIAN PORTUGUESE'";
        else if  (lang.equals("es"))
            return "'SPANISH'";
        else if (lang.equals("en")) {
            return "'AMERICAN'";
        }
        else
            return null;
    }

    /* ------------------------------------------------------------------- */
    /* Check for the existence of a Connection Manager for the account.    */
    /* Return the Connection Manager or build/return a new one if none is  */
    /* found on the cache.                                                 */
    /*                                                                     */
    /* POSSIBLE EXCEPTIONS THROWN FROM getConnection:                      */
    /* -----------------------------------------------                     */
    /* 1. Wrong password: java.sql.SQLException: ORA-01017: invalid        */
    /*                    username/password; logon denied                  */
    /* ------------------------------------------------------------------- */
    public static synchronized JdbcConnection
            getPooledConnection(String url, String username,
                                String password, Locale locale) throws ClassNotFoundException,
            SQLException {
        java.sql.Connection conn = null;
        String sLang     = null;
        String poolId    = null;

        try {
            sLang = getSessionLanguage(locale);
            // For example, user abc with Locale.GERMAN gives "ABC'GERMAN'", and with an unmapped
            // locale it gives "ABCen". Users that differ only in letter case share one pool.
            poolId = username.toUpperCase() + ((sLang == null) ? "en" : sLang);

            // use the driver based URL
            Class.forName(DEFAULT_DRIVER);

            //See if the map of Oracle accounts to session language to ODS already exists.
            //Init it if it hasn't been done yet.
            boolean isNewPool = false;

            // The map is created lazily under the class lock held by this synchronized method.
            if (poolMap_ == null)
                poolMap_ = new HashMap();

            OracleDataSource ods =
                (OracleDataSource)poolMap_.get(poolId);
            // On a cache miss a pool is built but not stored yet. It goes into poolMap_ only after
            // a connection from it succeeds, so a pool whose first connection fails is never
            // cached.
            if (ods == null) {
                ods = buildPool(url, username.toUpperCase(), password, poolId);
                isNewPool = true;
            }

            //If getting a connection fails, rebuild the pool and try once more.
            for (int i = 0; i < 2; i++) {
                try {
                    conn =
                            ods.getConnection(username.toUpperCase(),
                                              password);
                    // The language is set before the transaction settings, and any failure to set
                    // it is ignored, leaving the session's current language.
                    conn = setNLSLanguage(sLang, conn);
                    if (isNewPool)
                        poolMap_.put(poolId, ods);

                    conn.setAutoCommit(false);
                    conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
                    break;
                } catch (SQLException sqx) {
                    //Build a new pool each time getConnection fails.
                    //Pools are never closed here.
                    if (i < 1) {
                        // On the first failure a fresh pool with the same id replaces ods and the
                        // loop retries. If that succeeds, the new pool overwrites the old entry in
                        // poolMap_. A second failure rethrows the SQLException, for instance
                        // ORA-01017 for a wrong password.
                        ods = buildPool(url, username.toUpperCase(), password, poolId);
                        isNewPool = true;
                        continue;
                    }
                    else {
                        throw sqx;
                    }
                }
            }

        } catch (SQLException se) {
            throw se;
        }

        // conn is non-null here, because the loop either breaks after a successful connect or
        // throws.
        return new JdbcConnection(conn);
    }


    /**
     * Sets NLS_LANGUAGE on conn and returns the same connection. A null sLanguage causes a lookup
     * of the instance-wide value, which is then quoted, so AMERICAN becomes 'AMERICAN'. Errors in
     * the lookup or in ALTER SESSION are swallowed. The method shares the class lock with
     * getPooledConnection, which calls it while holding that lock.
     */
    public static synchronized java.sql.Connection
        setNLSLanguage(String sLanguage, java.sql.Connection conn) {
        Statement stmt           = null;
        ResultSet rset           = null;
        PreparedStatement pstmt  = null;
        String testSql           = null;

        if (sLanguage == null) {
            //Use the instance-wide language setting, assuming one
            //session language is set for all users in the instance.
            try {
                testSql = "SELECT VALUE FROM NLS_INSTANCE_PARAMETERS WHERE PARAMETER='NLS_LANGUAGE'";
                stmt = conn.createStatement();
                rset = stmt.executeQuery(testSql);
                if (rset.next()) {
                    sLanguage = "'" + rset.getString(1) + "'";
                }

            } catch (Exception e) {
                //Do nothing.
            } finally {
                try {
                    if (rset != null)
                        rset.close();
                } catch (Exception ignore) {
                }
                try {
                    if (stmt != null)
                        stmt.close();
                } catch (Exception ignore) {
                }
            }
        }

        //If the session language has been determined one way or another, set it.
        if (sLanguage != null) {
            try {
                // Set the language for the connection session
                pstmt =
                        conn.prepareStatement("ALTER SESSION SET NLS_LANGUAGE =" +
                                              sLanguage);
                pstmt.execute();

            } catch (Exception e) {
                //Do nothing.
            } finally {
                try {
                    if (pstmt != null)
                        pstmt.close();
                } catch (Exception ignore) {
                }
            }
        }

        return conn;
    }

}
