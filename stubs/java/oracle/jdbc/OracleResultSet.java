// Stand-in for the database driver's result set extension: adds getRAW. The stand-in driver
// (oracle.jdbc.driver.OracleDriver) hands back result sets that implement it.
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import oracle.sql.RAW;

public interface OracleResultSet extends ResultSet {
    /** The column's bytes as a RAW, or null (wasNull() then answers true). */
    RAW getRAW(String columnName) throws SQLException;
}
