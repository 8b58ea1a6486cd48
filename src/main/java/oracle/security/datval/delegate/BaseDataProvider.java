package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Properties;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.util.ServerInteraction;

/**
 * This base delegate is extended by object that provide 
 * data access functionality like realms, rules, etc.
 *
 */
public class BaseDataProvider {
    /**
     * When false, delegates never reset the connection after a call, so one connection is reused
     * across calls.
     */
    protected static final boolean CLOSE_CONNECTIONS = false;
	private boolean adding_ = false;
	private boolean deleting_ = false;
    private Hashtable parameters_;
    private Properties userProperties_;
    private JdbcConnection jdbcConnection_;
	private Connection connection_;
    private ServerInteraction interaction_;

    /**
     * getAddMode() - gets the add mode indicating the user is 
     * adding an entry to the collection.
     */
    public boolean getAddMode() {
        return adding_;
    }

    /**
     * setAddMode() sets the add mode indicating the user is 
     * adding an entry to the database.
     */
    public void setAddMode(boolean addFlag) {
        adding_ = addFlag;
    }
    
    /**
     * getDeleteMode() - gets the delete mode indicating the user is 
     * deleting an entry from the collection.
     */
    public boolean getDeleteMode() {
        return deleting_;
    }

    /**
     * setDeleteMode() sets the delete mode indicating the user is 
     * deleting an entry from the collection.
     */
    public void setDeleteMode(boolean deleteFlag) {
        deleting_ = deleteFlag;
    }
    
    /**
     * setUserProperties() sets the user properties object containing
     * properties for the JDBC connection.
     */
    public void setUserProperties(Properties userProperties) {
    	userProperties_ = userProperties;
    }
    
    /**
     * getUserProperties() returns the java.util.Properties collection 
     * set earlier to provide the user connection properties.
     */
    public Properties getUserProperties() {
    	return userProperties_;
    }
    
    /**
     * setParameter() set an object as a parameter.  This method will
     * not create a parameter if a NULL object is passed in.
     */
    public void setParameter(String parmName, Object parmValue) {
        if (parameters_ == null) parameters_ = new Hashtable();
        if (parmValue == null) {
        	// A null value is only logged; any earlier value under the same name is left in place.
        	System.err.println("BaseDataProvider.setParameter("+parmName+")");
        } else {
            parameters_.put(parmName, parmValue);
        }
    }

    /**
     * getParameter() retrieve the object stored as a parameter.  This method will
     * return NULL if an object is not located using the key value.
     */
    public Object getParameter(String parmName) {
        if (parameters_ != null) return parameters_.get(parmName);
        return null;
    }

    /**
     * setConnection() sets the database connection.
     */
    public void setConnection(Connection conn) {
    	connection_ = conn;
    }
    
    /**
     * getConnection() returns the database connection.
     */
    public Connection getConnection()
    {
        return connection_;
    }
	
    public void setInteraction(ServerInteraction delegateRequest) {
        interaction_ = delegateRequest;
        // User properties are copied only when the interaction supplies them, so properties set
        // earlier survive a null.
        if (delegateRequest != null && delegateRequest.getUserProperties() != null) {
        	setUserProperties(delegateRequest.getUserProperties());
        }
    }
	
    public ServerInteraction getInteraction() {
        return interaction_;
    }
    
    public void setJdbcConnection(JdbcConnection jdbc) {
        jdbcConnection_ = jdbc;
    }
    
    /**
     * Precedence: an explicitly set JdbcConnection, then a Connection wrapped with the
     * interaction, then user properties, then the default connection.
     */
    public JdbcConnection getJdbcConnection() throws Exception {
    	if (jdbcConnection_ != null) {
    		return jdbcConnection_;
    	} else if (connection_ != null && interaction_ != null) {
        // Both the Connection and the interaction are needed here; with either one missing, the
        // Connection is ignored.
        return JdbcConnection.getJdbcConnection(connection_, interaction_);
    	} else {
            if (getUserProperties() != null)
            	return JdbcConnection.getJdbcConnection(getUserProperties());
            else
            	return JdbcConnection.getJdbcConnection();
    	}
    }
}
