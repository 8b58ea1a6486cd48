/*
 * Creates, updates, renames and deletes factors through dvsys.dbms_macadm procedures, on top of
 * the read methods inherited from FactorViewDAO_. Each write opens its own JdbcStatement, binds
 * values by position, treats a false execute as failure, and closes the statement in finally.
 * store first loads the stored factor by id and, if the name differs, calls rename before sending
 * the update. delete looks the factor up by id when it arrives without a name. Both of these
 * lookups use the inherited findByPrimaryKey.
 */
package oracle.security.datval.dao;

import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.util.GeneralException;

public class FactorViewDAO extends FactorViewDAO_ 
{
  //DBMS_MACADM
  
  public static final String SQL_RENAME = "{ call dvsys.dbms_macadm.rename_factor(?,?)}";

  /**
   * The eleven placeholders take, in order: name, factor type name, description, assign rule set
   * name, get expression, validate expression, identified-by, labeled-by, evaluation options,
   * audit options and fail options.
   */
  public static final String SQL_CREATE = 
    "{ call dvsys.dbms_macadm.create_factor(?,?,?,?,?,?,?,?,?,?,?)}";

  /**
   * Uses the same eleven-argument order as SQL_CREATE, with the factor name first.
   */
  public static final String SQL_STORE =  
    "{ call dvsys.dbms_macadm.update_factor(?,?,?,?,?,?,?,?,?,?,?)}";

  public static final String SQL_DELETE = 
    "{ call dvsys.dbms_macadm.delete_factor(?) }"; 

  
  public FactorViewDAO()
  {
    super();
  }

  public FactorViewDAO(JdbcConnection connection)
  {
    super(connection);
  }

  /**
   * Passes ordering text with no WHERE, so all factors come back sorted case-insensitively by
   * name.
   */
  public Collection findAllOrderByName() throws GeneralException
  {
    return (findObjects(" ORDER BY UPPER(name)"));
  }

  /**
   * Bind positions must follow the order listed for SQL_CREATE; swapping two setValue indexes
   * sends values into the wrong procedure arguments.
   */
  public void create(FactorView obj) throws GeneralException
  {
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());
    try
    {
      statement.prepareCall(SQL_CREATE);
      statement.setValue(1, obj.getName());
      statement.setValue(2, obj.getFactorTypeName());
      statement.setValue(3, obj.getDescription());
      statement.setValue(4, obj.getAssignRuleSetName());
      statement.setValue(5, obj.getGetExpr());
      statement.setValue(6, obj.getValidateExpr());
      statement.setValue(7, obj.getIdentifiedBy());
      statement.setValue(8, obj.getLabeledBy());      
      statement.setValue(9, obj.getEvalOptions());
      statement.setValue(10,obj.getAuditOptions());
      statement.setValue(11,obj.getFailOptions());

      if (!statement.execute())
        throw new GeneralException("FactorViewDAO.create(1)" + " failed for " + obj.getName());
    } 
    catch (GeneralException e)
    {
      throw e;
    } 
    catch (Exception e)
    {
      throw new GeneralException("FactorViewDAO.create(2) error for " + obj.getName(), e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }

  /**
   * Changing a name takes two calls: the rename and the update run on separate statements in that
   * order.
   */
  public void store(FactorView obj) throws GeneralException
  {
    FactorView origobj = this.findByPrimaryKey(obj.getId());
    // The rename runs first so the stored factor already carries the new name that the update
    // passes as its first argument.
    if (!origobj.getName().equals(obj.getName()))
     this.rename(origobj, obj.getName());        
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());
    
    try
    {
      statement.prepareCall(SQL_STORE);
      statement.setValue(1, obj.getName());
      statement.setValue(2, obj.getFactorTypeName());
      statement.setValue(3, obj.getDescription());
      statement.setValue(4, obj.getAssignRuleSetName());
      statement.setValue(5, obj.getGetExpr());
      statement.setValue(6, obj.getValidateExpr());
      statement.setValue(7, obj.getIdentifiedBy());
      statement.setValue(8, obj.getLabeledBy());
      statement.setValue(9, obj.getEvalOptions());
      statement.setValue(10,obj.getAuditOptions());
      statement.setValue(11,obj.getFailOptions());   

      if (!statement.execute())
        throw new GeneralException("FactorViewDAO.store(1)" + " failed for " + obj.getName());
    }
    catch (GeneralException e)
    {
      throw e;
    } 
    catch (Exception e)
    {
      throw new GeneralException("FactorViewDAO.store(2) error for " + obj.getName(), e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }

  /**
   * Binds the name held by obj as the current name and newName as the target; obj is left
   * unchanged.
   */
  public void rename(FactorView obj, String newName) throws GeneralException
  {
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());
    try
    {
      statement.prepareCall(SQL_RENAME);
      statement.setValue(1, obj.getName());
      statement.setValue(2, newName);
      if (!statement.execute())
        throw new GeneralException("FactorViewDAO.rename(1)" + " failed for " + obj.getName());
    } 
    catch (GeneralException e)
    {
      throw e;
    } 
    catch (Exception e)
    {
      throw new GeneralException("FactorViewDAO.rename(2) error for " + obj.getName(), e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }
  
  public void delete(FactorView obj) throws GeneralException
  {
    JdbcStatement statement;
    // delete_factor takes only a name, so a factor known only by id is looked up first; the
    // reassignment affects only this local reference, not the caller's object.
    if (obj.getName() == null)
      obj = findByPrimaryKey(obj.getId());    
    statement = new JdbcStatement(getJdbcConnection());

    try
    {
      statement.prepareCall(SQL_DELETE);
      statement.setValue(1, obj.getName());

      // A false return is reported as a GeneralException, which the next catch rethrows as is.
      if (!statement.execute())
        throw new GeneralException("FactorViewDAO.delete(1)" + " delete for " + obj.getName());
    }
    catch (GeneralException e)
    {
      throw e;
    } 
    catch (Exception e)
    {
      throw new GeneralException("FactorViewDAO.delete(2) error for " + obj.getName(), e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }

}
