/*
 * Creates, updates and deletes command rules by calling stored procedures, and lists them through
 * the inherited query methods. Each write method opens a JdbcStatement on the DAO's connection,
 * binds the rule's fields by position to a callable statement, executes it and closes it in a
 * finally block. Create and store set a null enabled flag to "Y" before binding. When execute
 * returns false, the method throws a GeneralException; any other exception is wrapped in one.
 */
package oracle.security.datval.dao;

import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.CommandRuleView;
import oracle.security.datval.util.GeneralException;

/**
 * @see oracle.security.datval.database.JdbcDAO 
 * 
 */
public class CommandRuleViewDAO extends CommandRuleViewDAO_
{
  /**
   * Takes five positional parameters, bound in create as command, rule set name, object owner,
   * object name and enabled flag; the binding order must match this order.
   */
  public static final String SQL_CREATE =
  "{ call dvsys.dbms_macadm.create_command_rule( ?,?,?,?,?)}";  

  /**
   * update database
   */  
  public static final String SQL_STORE =
  "{ call dvsys.dbms_macadm.update_command_rule( ?,?,?,?,?)}";  
  
  /**
   * Takes only command, object owner and object name to identify the rule, so the rule set and
   * enabled flag are not sent.
   */
  public static final String SQL_DELETE =
  "{ call dvsys.dbms_macadm.delete_command_rule(?,?,?) }";
  
  public CommandRuleViewDAO()
  {
    super();
  }

  public CommandRuleViewDAO(JdbcConnection jdbcConnection)
  {
    super(jdbcConnection);
  }    
  
  public Collection findAllOrderByOwnerObjectCommand() throws GeneralException
  {
    // Sorts by owner, then object name, then command, so the rules on one object sit together.
    return( findObjects(" ORDER BY object_owner,object_name,command") );        
  }
  
  public void create(CommandRuleView command) throws GeneralException
  {
    // Sets the default on the caller's own object, so after create returns its enabled flag reads
    // "Y".
    if(command.getEnabled() == null)
    {
      command.setEnabled("Y");
    }
    
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());
    
    try
    {
      jdbcStatement.prepareCall(SQL_CREATE);
      jdbcStatement.setValue(1, command.getCommand());
      jdbcStatement.setValue(2, command.getRuleSetName());
      jdbcStatement.setValue(3, command.getObjectOwner());
      jdbcStatement.setValue(4, command.getObjectName());
      jdbcStatement.setValue(5, command.getEnabled());               
      
      // The boolean from execute decides success; false is reported as a failure, with the command
      // in the message.
      boolean updated = jdbcStatement.execute();
      if( !updated)
      {
        throw new GeneralException("CommandRuleViewDAO.create(1) failed for " + command.getCommand());
      }
    }
    catch (GeneralException exception)
    {
      // Rethrown unchanged so the failure raised above isn't wrapped a second time by the generic
      // handler below.
      throw exception;      
    }
    catch(Exception exception)
    {
      // Any other error from preparing, binding or executing is passed on with the original
      // exception attached.
      throw new GeneralException("CommandRuleViewDAO.create(2) error for "+command.getCommand(), exception);
    }
    finally
    {
     // The statement is closed on every path, whether the call succeeds or throws.
     if(jdbcStatement != null) 
     {
        jdbcStatement.close(); 
     }        
    }    
  }
  
  public void store(CommandRuleView command) throws GeneralException
  {
    // Uses the same defaulting as create; the two methods bind the same fields in the same order
    // and differ only in the procedure they call.
    if(command.getEnabled() == null)
    {
      command.setEnabled("Y");
    }
    
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());
    
    try
    {
      jdbcStatement.prepareCall(SQL_STORE);
      jdbcStatement.setValue(1, command.getCommand());
      jdbcStatement.setValue(2, command.getRuleSetName());
      jdbcStatement.setValue(3, command.getObjectOwner());
      jdbcStatement.setValue(4, command.getObjectName());
      jdbcStatement.setValue(5, command.getEnabled());               
      
      boolean updated = jdbcStatement.execute();
      if( !updated)
      {
        throw new GeneralException("CommandRuleViewDAO.store(1) failed for " + command.getCommand());
      }      
    }
    catch (GeneralException exception)
    {
      throw exception;      
    }
    catch(Exception exception)
    {
      throw new GeneralException("CommandRuleViewDAO.store(2) error for "+command.getCommand(), exception);
    }
    finally
    {
     if(jdbcStatement != null) 
     {
        jdbcStatement.close(); 
     }        
    }
  }  
  
  /**
   * Needs no enabled default because the flag is not passed to the delete call.
   */
  public void delete(CommandRuleView command) throws GeneralException
  {
    JdbcStatement jdbcStatement = new JdbcStatement(getJdbcConnection());
    
    try
    {
      jdbcStatement.prepareCall(SQL_DELETE);
      jdbcStatement.setValue(1, command.getCommand());
      jdbcStatement.setValue(2, command.getObjectOwner());
      jdbcStatement.setValue(3, command.getObjectName());            
      
      boolean updated = jdbcStatement.execute();
      if( !updated)
      {
        throw new GeneralException("CommandRuleViewDAO.delete(1) delete for " + command.getCommand());
      }      
    }
    catch (GeneralException exception)
    {
      throw exception;      
    }
    catch(Exception exception)
    {
      throw new GeneralException("CommandRuleViewDAO.delete(2) error for "+command.getCommand(), exception);
    }
    finally
    {
     if(jdbcStatement != null) 
     {
        jdbcStatement.close(); 
     }        
    }
  }    
}
