package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.Properties;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.util.ServerInteraction;

/**
 * Data provider that opens sessions and returns the ServerInteraction later passed to the other
 * delegates.
 */
public class SecurityDelegate 
extends BaseDataProvider
{
  public static SecurityDelegate  getDelegate()
  {
    return new SecurityDelegate();
  }
    
  public static SecurityDelegate  getDelegate(ServerInteraction si)
  {
    SecurityDelegate  delegate = SecurityDelegate.getDelegate();
    delegate.setInteraction(si);
    return delegate;
  }
  
  public static SecurityDelegate  getDelegate(Connection conn, ServerInteraction si)
  {
    SecurityDelegate  delegate = SecurityDelegate.getDelegate(si);
    delegate.setConnection(conn);
    return delegate;
  }
  
  public static SecurityDelegate  getDelegate(JdbcConnection jdbcConn, ServerInteraction si)
  {
    SecurityDelegate  delegate = SecurityDelegate.getDelegate(si);
    delegate.setJdbcConnection(jdbcConn);
    return delegate;
  }

  /**
   * The credentials are checked by opening a connection with them through the default data
   * source; the connection is then closed, and any failure to open it is thrown to the caller.
   */
  public ServerInteraction login(String userName,String password)
  throws Exception
  {
    ServerInteraction returnVal;
    try
    {
      returnVal = new ServerInteraction();
      returnVal.setLoginId(userName);
      JdbcConnection jdbcConn = JdbcConnection.getJdbcConnection("jdbc/DataVaultDS", userName, password);
      /**
       *  if the jdbc connection triggers an exception
       *  control flow is interrupted here.
       */
      jdbcConn.close();
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
    return returnVal;
  }
  
  /**
   * The properties are stored on the interaction only after a connection has been opened with them
   * successfully. The opened connection is then closed.
   */
  public ServerInteraction login(Properties loginProps)
  throws Exception
  {
    ServerInteraction returnVal;
    try
    {
      returnVal = new ServerInteraction();
      JdbcConnection jdbcConn = JdbcConnection.getJdbcConnection(loginProps);
      returnVal.setUserProperties(loginProps);
      jdbcConn.close();
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      
    }
    return returnVal;
  }
}
