// Stand-in for the database driver: takes the thin URL that ApplicationConfiguration.getJdbcURL
// builds, "<prefix>@(DESCRIPTION=...(HOST=h)(PORT=p)...(CONNECT_DATA=(SID=s)|(SERVICE_NAME=s)))",
// and opens jdbc:h2:tcp://h:p/s;MODE=Oracle;NON_KEYWORDS=VALUE with the given user and password
// on the database stand-in. Connections, statements and result sets are wrapped in proxies so
// that every result set also implements oracle.jdbc.OracleResultSet.
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.OracleResultSet;
import oracle.sql.RAW;

public class OracleDriver implements Driver {
    private static final String PREFIX = "jdbc:oracle:";

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) { return url != null && url.startsWith(PREFIX); }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        String host = part(url, "HOST"), port = part(url, "PORT"), sid = part(url, "SID");
        if (sid == null) sid = part(url, "SERVICE_NAME");
        if (host == null || port == null || sid == null)
            throw new SQLException("URL needs HOST, PORT and SID or SERVICE_NAME: " + url);
        String h2 = "jdbc:h2:tcp://" + host + ":" + port + "/" + sid + ";MODE=Oracle;NON_KEYWORDS=VALUE";
        try {
            return (Connection) wrap(org.h2.Driver.load().connect(h2, info));
        } catch (SQLException e) {
            throw clientError(e);
        }
    }

    /** The server's error as its clients see it: text, state and code, without the server's stack. */
    static SQLException clientError(SQLException e) {
        String text = e instanceof org.h2.jdbc.JdbcException ? ((org.h2.jdbc.JdbcException) e).getOriginalMessage() : e.getMessage();
        return new SQLException(text, e.getSQLState(), e.getErrorCode());
    }

    /** The value of (NAME=value) in the descriptor, or null. */
    private static String part(String url, String name) {
        Matcher m = Pattern.compile("\\(\\s*" + name + "\\s*=\\s*([^)]*?)\\s*\\)", Pattern.CASE_INSENSITIVE).matcher(url);
        return m.find() && m.group(1).length() > 0 ? m.group(1) : null;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
    public int getMajorVersion() { return 1; }
    public int getMinorVersion() { return 0; }
    public boolean jdbcCompliant() { return false; }
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    /** Wraps connections, statements and result sets; other values are returned as they are. */
    static Object wrap(Object o) {
        Class<?> type = o instanceof ResultSet ? OracleResultSet.class
            : o instanceof CallableStatement ? CallableStatement.class
            : o instanceof PreparedStatement ? PreparedStatement.class
            : o instanceof Statement ? Statement.class
            : o instanceof Connection ? Connection.class : null;
        if (type == null || Proxy.isProxyClass(o.getClass())) return o;
        return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] {type}, new Handler(o));
    }

    /** Passes every call to the wrapped object and wraps what it returns; adds getRAW. */
    private static final class Handler implements InvocationHandler {
        private final Object target;

        Handler(Object target) { this.target = target; }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            switch (m.getName()) {
                case "getRAW": {
                    byte[] b = ((ResultSet) target).getBytes((String) args[0]);
                    return b == null ? null : new RAW(b);
                }
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "unwrap":
                    if (((Class<?>) args[0]).isInstance(proxy)) return proxy;
                    break;
                case "isWrapperFor":
                    if (((Class<?>) args[0]).isInstance(proxy)) return true;
                    break;
            }
            try {
                Object r = m.invoke(target, args);
                return r == null || m.getName().equals("unwrap") ? r : wrap(r);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof SQLException ? clientError((SQLException) e.getCause()) : e.getCause();
            }
        }
    }
}
