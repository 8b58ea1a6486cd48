/*
 * Reads rows of the DVSYS.DV$FACTOR_LINK view, each pairing a parent factor with a child factor,
 * into FactorLinkView objects. findByPrimaryKey runs a one-row lookup by ID#. The findObjects
 * overloads build a SelectQuery from SQL_SELECT plus an optional clause and bind list, then copy a
 * window of the result through loadResultSetToArray. Both paths map each row with loadRow and
 * close their JdbcStatement in a finally block. A connection must be supplied through the
 * one-argument constructor or setJdbcConnection before any query runs.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.FactorLinkView;
import oracle.security.datval.util.GeneralException;

public abstract class FactorLinkViewDAO_ extends JdbcDAO
{
  
  /**
   * Ends at the FROM clause with no WHERE, so any text findObjects appends must continue this
   * statement directly.
   */
  public static final String SQL_SELECT = 
    "SELECT ID#,PARENT_FACTOR_ID#,PARENT_FACTOR_NAME," +
    "CHILD_FACTOR_ID#,CHILD_FACTOR_NAME,LABEL_IND,VERSION," +
    "CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE " +
    "FROM DVSYS.DV$FACTOR_LINK";

  /**
   * Uses the same column list as SQL_SELECT because loadRow reads both results by column name; the
   * single placeholder takes the primary key.
   */
  public static final String SQL_SELECT_BY_KEY = 
    "SELECT ID#,PARENT_FACTOR_ID#,PARENT_FACTOR_NAME," +
    "CHILD_FACTOR_ID#,CHILD_FACTOR_NAME,LABEL_IND,VERSION," +
    "CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE " +
    "FROM DVSYS.DV$FACTOR_LINK WHERE ID#=?";

  /**
   * Constructor with JDBC Connection
   */
  public FactorLinkViewDAO_(JdbcConnection jdbcConn)
  {
    this();
    setJdbcConnection(jdbcConn);
  }

  public FactorLinkViewDAO_()
  {
  }

  public String getDAOName()
  {
    return "FactorLinkViewJdbcDAO";
  }

  public String getEntityName()
  {
    return "DV$FACTOR_LINK";
  }

  /**
   * Throws GeneralException when no row matches. The first catch rethrows it unchanged so the
   * not-found message is not rewrapped; the second catch folds any other exception's text into a
   * new GeneralException.
   */
  public FactorLinkView findByPrimaryKey(Long primaryKey) throws GeneralException
  {
    FactorLinkView viewToReturn = new FactorLinkView();
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());

    try
    {
      statement.prepareStatement(SQL_SELECT_BY_KEY);
      statement.setValue(1, primaryKey);

      statement.executeQuery();

      if (!statement.next())
        throw new GeneralException("Object not found " + "FactorLinkViewDAO_.findByPrimaryKey(1)=" + primaryKey);

      loadRow(statement, viewToReturn);

      return viewToReturn;
    } catch (GeneralException e)
    {
      throw e;
    } catch (Exception e)
    {
      throw new GeneralException("Error " + "FactorLinkViewDAO_.findByPrimaryKey(2)=" + primaryKey + "," + e);
    } finally
    {
      if (statement != null)
        statement.close();
    }
  }

  /**
   * Columns are fetched by name, so every name here must appear in both SELECT strings, and a new
   * field means editing all three together.
   */
  protected void loadRow(JdbcStatement statement, FactorLinkView toLoad) throws Exception
  {
    toLoad.setId(statement.getLong("ID#"));
    toLoad.setParentFactorId(statement.getLong("PARENT_FACTOR_ID#"));
    toLoad.setParentFactorName(statement.getString("PARENT_FACTOR_NAME"));
    toLoad.setChildFactorId(statement.getLong("CHILD_FACTOR_ID#"));
    toLoad.setChildFactorName(statement.getString("CHILD_FACTOR_NAME"));
    toLoad.setLabelInd(statement.getString("LABEL_IND"));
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
   * Null or empty arguments are simply skipped, so findObjects() runs SQL_SELECT unchanged and
   * returns every row.
   */
  public Collection findObjects(String whereClause, ArrayList replaceWhereParams) throws GeneralException
  {
    SelectQuery q = new SelectQuery(SQL_SELECT);
    if (whereClause != null && whereClause.length() > 0)
      q.addSQL(whereClause);
    if (replaceWhereParams != null && replaceWhereParams.size() > 0)
      q.setReplaceWhereParams(replaceWhereParams);
    return (findObjects(q));
  }

  public Collection findObjects(SelectQuery selectQuery) throws GeneralException
  {
    JdbcStatement statement = new JdbcStatement(getJdbcConnection());
    try
    {
      statement.findObjects(selectQuery);

      ArrayList results = new ArrayList();

      loadResultSetToArray(statement, results, selectQuery.getStart(), selectQuery.getCount());

      return results;
    } catch (Exception e)
    {
      throw new GeneralException("Error " + "FactorLinkViewDAO_.findObjects(2)=" + selectQuery + "," + e);
    } finally
    {
      if (statement != null)
        statement.close();
    }
  }

  /**
   * Skips rows before index start, then keeps at most count rows; a negative count means no limit.
   * Example: with start 2 and count 3 over ten rows, rows 0 and 1 are skipped, rows 2 to 4 are
   * loaded, and the loop breaks on row 5.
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
        // The test follows next(), so one row past the last kept row is read before the loop
        // stops.
        if (loaded == count)
          break;

        nextObject = new FactorLinkView();
        loadRow(statement, (FactorLinkView) nextObject);

        result.add(nextObject);

        loaded++;
      }

      current++;
    }
  }

}
