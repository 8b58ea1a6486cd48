package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.SysObjectView;
import oracle.security.datval.util.GeneralException;

/**
 * Abstract base for reading DV$SYS_OBJECT; loadRow reads thirteen columns by name, so every column
 * named there must stay in both select lists.
 */
public abstract class SysObjectViewDAO_ extends JdbcDAO {

  // Select All query
  public static final String SQL_SELECT = "SELECT OBJECT_ID,OWNER,OBJECT_NAME,SUBOBJECT_NAME,DATA_OBJECT_ID,OBJECT_TYPE,CREATED,LAST_DDL_TIME,TIMESTAMP,STATUS,TEMPORARY,GENERATED,SECONDARY FROM DVSYS.DV$SYS_OBJECT";

  // Select By Primary Key
  public static final String SQL_SELECT_BY_KEY = "SELECT OBJECT_ID,OWNER,OBJECT_NAME,SUBOBJECT_NAME,DATA_OBJECT_ID,OBJECT_TYPE,CREATED,LAST_DDL_TIME,TIMESTAMP,STATUS,TEMPORARY,GENERATED,SECONDARY FROM DVSYS.DV$SYS_OBJECT WHERE OBJECT_ID=?";

  // *****************************************************************************
  // Constructors
  // *****************************************************************************
  /**
   * Create a new SysObjectViewJDBCDAO object with setJdbcConnection.
   * @param p_jdbcConnection
   */
  public SysObjectViewDAO_(JdbcConnection p_jdbcConnection)
  {
    // Runs the no-argument constructor first so the connection is set after the parent setup,
    // never overwritten by it.
    this();
    setJdbcConnection(p_jdbcConnection);
  }
  /**
   * Constructor for SysObjectViewJDBCDAO
   */
  public SysObjectViewDAO_()
  {
    super();
  }
  // Returns the DAO name
  public String getDAOName()
  {
    return "SysObjectViewJdbcDAO";
  }
  // Returns the entity name
  public String getEntityName()
  {
    return "DV$SYS_OBJECT";
  }
  /**
   * Find Object by Primary key(key)
   * @param p1_id
   * @return the matching SysObjectView
   * @throws GeneralException
   */
  public SysObjectView findByPrimaryKey(Long p1_id) throws GeneralException
  {
    // Local variables
    SysObjectView obj = new SysObjectView();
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
        throw new GeneralException("Object not found SysObjectViewDAO_.findByPrimaryKey(1)="+p1_id);
      }
    } catch (GeneralException e) {
      // Rethrown unchanged so the not-found message is not wrapped again by the generic handler
      // below.
      throw e;
    } catch (Exception e) {
      throw new GeneralException("Error SysObjectViewDAO_.findByPrimaryKey(2)="+p1_id+","+e);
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
   * load a new SysObjectView bean from a Jdbc result set
   * @param p1_stmt
   * @param p2_obj bean to fill
   * @throws Exception
   */
  protected void loadRow(JdbcStatement p1_stmt, SysObjectView p2_obj) throws Exception
  {

    // The two id columns are read as longs and CREATED and LAST_DDL_TIME as dates; TIMESTAMP is
    // read as a string.
    p2_obj.setObjectId(p1_stmt.getLong("OBJECT_ID"));
    p2_obj.setOwner(p1_stmt.getString("OWNER"));
    p2_obj.setObjectName(p1_stmt.getString("OBJECT_NAME"));
    p2_obj.setSubobjectName(p1_stmt.getString("SUBOBJECT_NAME"));
    p2_obj.setDataObjectId(p1_stmt.getLong("DATA_OBJECT_ID"));
    p2_obj.setObjectType(p1_stmt.getString("OBJECT_TYPE"));
    p2_obj.setCreated(p1_stmt.getDate("CREATED"));
    p2_obj.setLastDdlTime(p1_stmt.getDate("LAST_DDL_TIME"));
    p2_obj.setTimestamp(p1_stmt.getString("TIMESTAMP"));
    p2_obj.setStatus(p1_stmt.getString("STATUS"));
    p2_obj.setTemporary(p1_stmt.getString("TEMPORARY"));
    p2_obj.setGenerated(p1_stmt.getString("GENERATED"));
    p2_obj.setSecondary(p1_stmt.getString("SECONDARY"));

  }
  /**
   * Find Collection of SysObjectView with where=null
   */
  public Collection findObjects() throws GeneralException
  {
    return findObjects(null, null);
  }
  /**
   * Find Collection of SysObjectView with where
   * @param p1_where represents the Sql statement after the where reference
   * @return Collection
   */
  public Collection findObjects (String p1_where) throws GeneralException
  {
    return findObjects(p1_where, null);
  }
  /**
   * Find Collection of SysObjectView with where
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
   * Find Collection of SysObjectView with SelectQuery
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
      throw new GeneralException("Error SysObjectViewDAO_.findObjects(2)="+p1_query+","+e);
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
    SysObjectView obj = null;
    while (stmt.next()) {
      if (nskip >= skip) {
        // Stops on the first row past the limit, so no extra bean is built; skipped rows are never
        // loaded.
        if (ncount == max) return;
        obj = new SysObjectView();
        loadRow(stmt, obj);
        arr.add(obj);
        ncount++;
      }
      nskip++;
    }

  }
}
