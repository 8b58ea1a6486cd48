/*
 * Maps rows of the DVSYS.DV$FACTOR_TYPE view into FactorTypeView objects for the factor type DAO
 * built on top of it. A lookup by ID# expects exactly one matching row, while the findObjects
 * overloads narrow down to a single SelectQuery-based method that pages through results.
 * Row-to-object copying lives in loadRow, shared by both paths, and every method closes its
 * JdbcStatement in finally.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.FactorTypeView;
import oracle.security.datval.util.GeneralException;

public abstract class FactorTypeViewDAO_ extends JdbcDAO
{
  /**
   * Leaves off any WHERE so that callers can append filtering or ordering text through
   * findObjects.
   */
  public static final String SQL_SELECT = 
  "SELECT ID#,NAME,DESCRIPTION,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE " +
  "FROM DVSYS.DV$FACTOR_TYPE";

  /**
   * Matches SQL_SELECT column for column, since loadRow reads both results by name.
   */
  public static final String SQL_SELECT_BY_KEY = 
  "SELECT ID#,NAME,DESCRIPTION,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE " +
  "FROM DVSYS.DV$FACTOR_TYPE WHERE ID#=?";

  /**
   * Constructor with JDBC Connection
   */
  public FactorTypeViewDAO_(JdbcConnection jdbcConn)
  {
    this();
    setJdbcConnection(jdbcConn);
  }

  public FactorTypeViewDAO_()
  {
  }

  public String getDAOName()
  {
    return "FactorTypeViewJdbcDAO";
  }

  public String getEntityName()
  {
    return "DV$FACTOR_TYPE";
  }

  /**
   * A missing key raises GeneralException("Object not found ..."); the separate GeneralException
   * catch stops that message from being wrapped again as a generic error.
   */
  public FactorTypeView findByPrimaryKey(Long primaryKey) throws GeneralException
  {
    FactorTypeView viewToReturn = new FactorTypeView();
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());

    try
    {
      statement.prepareStatement(SQL_SELECT_BY_KEY);
      statement.setValue(1, primaryKey);

      statement.executeQuery();

      if (!statement.next())
        throw new GeneralException("Object not found " + "FactorTypeViewDAO_.findByPrimaryKey(1)=" + primaryKey);

      loadRow(statement, viewToReturn);

      return viewToReturn;
    } 
    catch (GeneralException e)
    {
      throw e;
    } 
    catch (Exception e)
    {
      throw new GeneralException("Error " + "FactorTypeViewDAO_.findByPrimaryKey(2)=" + primaryKey + "," + e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }

  /**
   * Every column read here must be selected by SQL_SELECT and SQL_SELECT_BY_KEY, or the lookup by
   * name fails at runtime.
   */
  protected void loadRow(JdbcStatement statement, FactorTypeView toLoad) throws Exception
  {
    toLoad.setId(statement.getLong("ID#"));
    toLoad.setName(statement.getString("NAME"));
    toLoad.setDescription(statement.getString("DESCRIPTION"));
    toLoad.setVersion(statement.getLong("VERSION"));
    toLoad.setCreatedBy(statement.getString("CREATED_BY"));
    toLoad.setCreateDate(statement.getDate("CREATE_DATE"));
    toLoad.setUpdatedBy(statement.getString("UPDATED_BY"));
    toLoad.setUpdateDate(statement.getDate("UPDATE_DATE"));
  }

  public Collection findObjects() throws GeneralException
  {
    return findObjects(null, null);
  }

  public Collection findObjects(String whereClause) throws GeneralException
  {
    return findObjects(whereClause, null);
  }

  /**
   * An empty string or empty list is treated like null, so nothing is appended or bound.
   */
  public Collection findObjects(String whereClause, ArrayList replaceWhereParams)
    throws GeneralException
  {
    SelectQuery q = new SelectQuery(SQL_SELECT);
    if (whereClause != null && whereClause.length() > 0)
      q.addSQL(whereClause);
    if (replaceWhereParams != null && replaceWhereParams.size() > 0)
      q.setReplaceWhereParams(replaceWhereParams);
    return (findObjects(q));
  }

  /**
   * Unlike findByPrimaryKey, this catch rewraps every exception, GeneralException included, with
   * the query's text.
   */
  public Collection findObjects(SelectQuery selectQuery) throws GeneralException
  {
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());
    try
    {
      statement.findObjects(selectQuery);

      ArrayList results = new ArrayList();

      loadResultSetToArray(statement, results, selectQuery.getStart(), selectQuery.getCount());

      return results;
    } 
    catch (Exception e)
    {
      throw new GeneralException("Error " + "FactorTypeViewDAO_.findObjects(2)=" + selectQuery + "," + e);
    } 
    finally
    {
      if (statement != null)
        statement.close();
    }
  }

  /**
   * Paging counts rows from zero. For example, start 0 and count 1 loads only the first row and
   * leaves the loop when it reads the second. A count of -1 becomes Integer.MAX_VALUE, so all rows
   * from start onward are kept.
   */
  protected void loadResultSetToArray(JdbcStatement statement, ArrayList result, int start, int count)
    throws Exception
  {
    int current = 0;
    int loaded = 0;

    if (count < 0)
      count = Integer.MAX_VALUE;

    Object nextObject = null;

    while (statement.next())
    {
      if (current >= start)
      {
        if (loaded == count)
          break;

        nextObject = new FactorTypeView();
        loadRow(statement, (FactorTypeView) nextObject);

        result.add(nextObject);

        loaded++;
      }

      current++;
    }
  }

}
