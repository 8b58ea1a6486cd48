package oracle.security.datval.database;

import oracle.security.datval.util.GeneralException;
import oracle.security.datval.util.LogUtil;

/**
 * Base class for objects that operate on database tables or views through a JdbcConnection,
 * with common logging.
 */
public abstract class JdbcDAO
{

    /**
     * Used as the prefix of every log line this DAO writes.
     */
    public abstract String getDAOName();
    public abstract String getEntityName();

    private JdbcConnection jdbcConnection_ = null;

/**
 * This method signifies to the DAO if the subclass should allow logging. This method has been provided to return TRUE, but
 * subclasses can change this at any time to limit itself from the log traffic.
 * @return boolean
 */
    protected boolean isLogOn() {
        return true;
    }


    protected void log(String msg) {
        LogUtil.getInstance().log(getDAOName() + ":" + msg);
    }

    protected void log(String msg, Exception e) {
        LogUtil.getInstance().log(getDAOName() + ":" + msg, e);
    }

    public void setJdbcConnection(JdbcConnection jdbcConnection) {
        jdbcConnection_ = jdbcConnection;
    }


    /**
     * Throws instead of returning null, so a DAO used before setJdbcConnection fails with a clear
     * message.
     */
    public JdbcConnection getJdbcConnection() throws GeneralException {
        if (jdbcConnection_ == null) {
            throw new GeneralException("JDBC Connection not defined for DAO.");
        }
        return jdbcConnection_;
    }


}
