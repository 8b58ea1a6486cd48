package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.SysObjectOwnerView;
import oracle.security.datval.util.GeneralException;

/**
 * Abstract base for reading DV$SYS_OBJECT_OWNER; each row fills a SysObjectOwnerView with only the
 * USERNAME column, so both queries must select it.
 */
public abstract class SysObjectOwnerViewDAO_ extends JdbcDAO {

  // Select All query
  public static final String SQL_SELECT = "SELECT USERNAME FROM DVSYS.DV$SYS_OBJECT_OWNER";

  // Select By Primary Key
  public static final String SQL_SELECT_BY_KEY = "SELECT USERNAME FROM DVSYS.DV$SYS_OBJECT_OWNER WHERE ID#=?";

  // *****************************************************************************
  // Constructors
  // *****************************************************************************
  /**
   * Create a new SysObjectOwnerViewJDBCDAO object with setJdbcConnection.
   * @param p_jdbcConnection
   */
  public SysObjectOwnerViewDAO_(JdbcConnection p_jdbcConnection)
  {
    // Runs the no-argument constructor first so the connection is set after the parent setup,
    // never overwritten by it.
    this();
    setJdbcConnection(p_jdbcConnection);
  }
  /**
   * Constructor for SysObjectOwnerViewJDBCDAO
   */
  public SysObjectOwnerViewDAO_()
  {
    super();
  }
  // Returns the DAO name
  public String getDAOName()
  {
    return "SysObjectOwnerViewJdbcDAO";
  }
  // Returns the entity name
  public String getEntityName()
  {
    return "DV$SYS_OBJECT_OWNER";
  }
  /**
   * Find Object by Primary key(key)
   * @param p1_id
   * @return the matching SysObjectOwnerView
   * @throws GeneralException
   */
  public SysObjectOwnerView findByPrimaryKey(Long p1_id) throws GeneralException
  {
    // Local variables
    SysObjectOwnerView obj = new SysObjectOwnerView();
    JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
    try {
      // The key is bound as a parameter, not concatenated, so the id never enters the SQL text.
      stmt.prepareStatement(SQL_SELECT_BY_KEY);
      stmt.setValue(1, p1_id);
      stmt.executeQuery();
      // Only the first row is read; an empty result is reported as a GeneralException rather than
      // returning an empty bean.
      if (stmt.next()) {
        loadRow(stmt, obj);
      } else {
        throw new GeneralException("Object not found SysObjectOwnerViewDAO_.findByPrimaryKey(1)="+p1_id);
      }
    } catch (GeneralException e) {
      // Rethrown unchanged so the not-found message is not wrapped again by the generic handler
      // below.
      throw e;
    } catch (Exception e) {
      throw new GeneralException("Error SysObjectOwnerViewDAO_.findByPrimaryKey(2)="+p1_id+","+e);
    } finally {
      // Closed on every path, including the not-found throw.
      if (stmt != null) stmt.close();
    }
    return obj;
  }
  // *****************************************************************************
  // loadRow
  // *****************************************************************************
  /**
   * load a new SysObjectOwnerView bean from a Jdbc result set
   * @param p1_stmt
   * @param p2_obj bean to fill
   * @throws Exception
   */
  protected void loadRow(JdbcStatement p1_stmt, SysObjectOwnerView p2_obj) throws Exception
  {

    p2_obj.setUsername(p1_stmt.getString("USERNAME"));

  }
  /**
   * Find Collection of SysObjectOwnerView with where=null
   */
  public Collection findObjects() throws GeneralException
  {
    return findObjects(null, null);
  }
  /**
   * Find Collection of SysObjectOwnerView with where
   * @param p1_where represents the Sql statement after the where reference
   * @return Collection
   */
  public Collection findObjects (String p1_where) throws GeneralException
  {
    return findObjects(p1_where, null);
  }
  /**
   * Find Collection of SysObjectOwnerView with where
   * @param p1_where represents the Sql statement after the where reference
   * @return Collection
   */
  public Collection findObjects (String p1_where, ArrayList p2_values) throws GeneralException
  {
    SelectQuery query = new SelectQuery(SQL_SELECT);
    // A null or empty where adds nothing, so the full view is returned.
    if (p1_where != null && p1_where.length() > 0) query.addSQL(p1_where);
    // Values are applied only when at least one is given; an empty list behaves like null.
    if (p2_values != null && p2_values.size() > 0) query.setReplaceWhereParams(p2_values);
    return findObjects(query);
  }
  /**
   * Find Collection of SysObjectOwnerView with SelectQuery
   * @param p1_query
   * @return Collection
   */
  public Collection findObjects (SelectQuery p1_query) throws GeneralException
  {
    JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
    try {
      stmt.findObjects(p1_query);
      ArrayList array = new ArrayList();
      // Paging comes from the query: start rows are skipped, then at most count rows are kept.
      loadResultSetToArray(stmt, array, p1_query.getStart(), p1_query.getCount());
      return array;
    } catch (Exception e) {
      throw new GeneralException("Error SysObjectOwnerViewDAO_.findObjects(2)="+p1_query+","+e);
    } finally {
      if (stmt != null) stmt.close();
    }
  }
  /**
   * Load rows into arr, skipping the first skip rows and taking at most
   * count rows (a negative count means no limit).
   * @param stmt
   * @param arr
   * @throws Exception
   */
  protected void loadResultSetToArray(JdbcStatement stmt, ArrayList arr, int skip, int count) throws Exception
  {
    int nskip = 0;
    int ncount = 0;
    // Negative count means no limit. Example: skip 2, count 3 over 10 rows keeps rows 3 to 5;
    // count 0 keeps none.
    int max = (count < 0) ? Integer.MAX_VALUE : count;
    SysObjectOwnerView obj = null;
    while (stmt.next()) {
      if (nskip >= skip) {
        // Stops on the first row past the limit, so no extra bean is built; skipped rows are never
        // loaded.
        if (ncount == max) return;
        obj = new SysObjectOwnerView();
        loadRow(stmt, obj);
        arr.add(obj);
        ncount++;
      }
      nskip++;
    }

  }
}
