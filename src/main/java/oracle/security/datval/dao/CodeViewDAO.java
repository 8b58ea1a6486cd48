/*
 * Adds lookups of code rows by group, or by group and code together. Each lookup passes a
 * parameterized where clause to the inherited findObjects, which appends it to the shared column
 * select.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.model.CodeView;
import oracle.security.datval.util.GeneralException;

/**
 * @see oracle.security.datval.database.JdbcDAO
 *
 */
public class CodeViewDAO extends CodeViewDAO_
{
  public CodeViewDAO()
  {
    super();
  }

  public CodeViewDAO(JdbcConnection jdbcConnection)
  {
    super(jdbcConnection);
  }
  
  /**
   * findByCodeGroup
   * @return Collection of CodeView objects
   * @param code_group
   */
  public Collection findByCodeGroup(String code_group) throws GeneralException
  {
    ArrayList params = new ArrayList();
    params.add(code_group);
    // Sorts the rows by code within the group; an unknown group yields an empty collection.
    return( findObjects(" WHERE code_group = ? ORDER BY code",params) );    
  }
  
  /**
   * findByCodeGroupAndCode
   * @return CodeView 
   * @param code_group
   * @param code
   */
  public CodeView findByCodeGroupAndCode(String code_group, String code) throws GeneralException  
  {
    ArrayList params = new ArrayList();
    params.add(code_group);
    params.add(code);
    ArrayList views = (ArrayList)findObjects(" WHERE code_group = ? AND code = ?",params);
    // Returns a row only when exactly one matches. No match and several matches both yield null,
    // so callers can't tell these cases apart.
    if(views.size() == 1)
    {
      return( (CodeView)views.get(0) );
    }
    
    return( null );
  }  
}
