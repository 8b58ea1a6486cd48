/*
 * Declares the property keys used to describe how a JDBC connection should be opened, and a
 * plug-in contract for opening one. When the db.factory key names an implementing class,
 * JdbcConnection instantiates it and passes the whole Properties to getConnection.
 */
package oracle.security.datval.database;

import java.sql.Connection;
import java.util.Properties;

public interface ConnectionFactory {
    public static final String PROPERTY_DATA_SOURCES_DIR = "db.datasourcedir";
    public static final String PROPERTY_DATA_SOURCE_NAME = "db.datasource";
    public static final String PROPERTY_FACTORY = "db.factory";
    public static final String PROPERTY_PROXY_TYPE = "db.proxytype";
    public static final String PROPERTY_USERNAME = "db.user";
    public static final String PROPERTY_PASSWORD = "db.password";
    public static final String PROPERTY_DN = "db.dn";
    public static final String PROPERTY_CERTIFICATE = "db.certificate";
    public static final String PROPERTY_ROLES = "db.roles";
    public static final String PROPERTY_LOGIN_CLASS = "db.loginaction";

    public Connection getConnection(Properties props) throws Exception;
}
