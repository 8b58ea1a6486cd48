/*
 * Writes factor types through dvsys.dbms_macadm stored procedures, while reads come from the
 * inherited DV$FACTOR_TYPE queries of FactorTypeViewDAO_. Each of create, store, rename and delete
 * opens a JdbcStatement on the current connection and prepares one call. It then binds arguments
 * by position, executes, and closes the statement in finally. A false result from execute becomes
 * a GeneralException naming the type. Any other exception is wrapped with that name and kept as
 * the cause.
 */
package oracle.security.datval.dao;

import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.FactorTypeView;
import oracle.security.datval.util.GeneralException;

public class FactorTypeViewDAO extends FactorTypeViewDAO_
{
  // DBMS_MACADM
  public static final String SQL_CREATE = "{ call dvsys.dbms_macadm.create_factor_type( ?,?)}";

  /**
   * Takes the same arguments as SQL_CREATE, so store identifies the type by its current name and
   * cannot change that name; renaming goes through SQL_RENAME.
   */
  public static final String SQL_STORE = "{ call dvsys.dbms_macadm.update_factor_type( ?,?)}";

  /**
   * First argument is the current name, second the new one.
   */
  public static final String SQL_RENAME = "{ call dvsys.dbms_macadm.rename_factor_type( ?,?)}";

  public static final String SQL_DELETE = "{ call dvsys.dbms_macadm.delete_factor_type(?) }";

  
  public FactorTypeViewDAO()
  {
    super();
  }

  public FactorTypeViewDAO(JdbcConnection connection)
  {
    super(connection);
  }

  /**
   * Appended after the FROM clause with no WHERE, so every type is returned, sorted
   * case-insensitively by name.
   */
  public Collection findAllOrderByName() throws GeneralException
  {
    return (findObjects(" ORDER BY UPPER(name)"));
  }

  public void create(FactorTypeView obj) throws GeneralException
  {
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());
    try
    {
      statement.prepareCall(SQL_CREATE);
      statement.setValue(1, obj.getName());
      statement.setValue(2, obj.getDescription());

      // A false return counts as failure; the GeneralException thrown here passes through the next
      // catch unchanged instead of being rewrapped.
      if (!statement.execute())
        throw new GeneralException("FactorTypeViewDAO.create(1)" + " failed for " + obj.getName());
    } 
    catch (GeneralException e)
    {
      throw e;
    } 
    catch (Exception e)
    {
      throw new GeneralException("FactorTypeViewDAO.create(2) error for " + obj.getName(), e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }

  public void store(FactorTypeView obj) throws GeneralException
  {
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());

    try
    {
      statement.prepareCall(SQL_STORE);
      statement.setValue(1, obj.getName());
      statement.setValue(2, obj.getDescription());

      if (!statement.execute())
        throw new GeneralException("FactorTypeViewDAO.store(1)" + " failed for " + obj.getName());
    }
    catch (GeneralException e)
    {
      throw e;
    } 
    catch (Exception e)
    {
      throw new GeneralException("FactorTypeViewDAO.store(2) error for " + obj.getName(), e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }

  /**
   * Only obj's current name is used, and obj itself is not updated, so a caller still holding it
   * sees the old name.
   */
  public void rename(FactorTypeView obj, String newName) throws GeneralException
  {
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());
    try
    {
      statement.prepareCall(SQL_RENAME);
      statement.setValue(1, obj.getName());
      statement.setValue(2, newName);
      if (!statement.execute())
        throw new GeneralException("FactorTypeViewDAO.rename(1)" + " failed for " + obj.getName());
    } 
    catch (GeneralException e)
    {
      throw e;
    } 
    catch (Exception e)
    {
      throw new GeneralException("FactorTypeViewDAO.rename(2) error for " + obj.getName(), e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }
  
  /**
   * Binds only the name, never the id, so obj must already carry the factor type's name.
   */
  public void delete(FactorTypeView obj) throws GeneralException
  {
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());

    try
    {
      statement.prepareCall(SQL_DELETE);
      statement.setValue(1, obj.getName());

      if (!statement.execute())
        throw new GeneralException("FactorTypeViewDAO.delete(1)" + " delete for " + obj.getName());
    } 
    catch (GeneralException e)
    {
      throw e;
    } 
    catch (Exception e)
    {
      throw new GeneralException("FactorTypeViewDAO.delete(2) error for " + obj.getName(), e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }

}
