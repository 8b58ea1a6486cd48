package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.MacPolicyFactorView;
import oracle.security.datval.util.GeneralException;

/**
 * Jdbc find DAO for DVSYS.DV$MAC_POLICY_FACTOR.
 **/
public abstract class MacPolicyFactorViewDAO_ extends JdbcDAO {

    // Base SQL syntax for finder methods

    public static final String SQL_SELECT =
       "SELECT ID#,FACTOR_ID#,FACTOR_NAME,MAC_POLICY_ID#,POLICY_ID#,MAC_POLICY_NAME,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$MAC_POLICY_FACTOR";

    /**
     * The single placeholder is bound to the id passed to findByPrimaryKey.
     */
    public static final String SQL_SELECT_BY_KEY =
       "SELECT ID#,FACTOR_ID#,FACTOR_NAME,MAC_POLICY_ID#,POLICY_ID#,MAC_POLICY_NAME,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$MAC_POLICY_FACTOR WHERE ID#=?";

    /**
     * For normal use no connection is passed in so we use default connection.
     */
    public MacPolicyFactorViewDAO_() {
       super();
    }

    /**
     * For transactional use we pass in a JdbcConnection to support commit and rollback
     * of the current transaction.
     */
    public MacPolicyFactorViewDAO_(JdbcConnection connection) {
        // Runs the default constructor first, then replaces its connection so all calls share the
        // caller's transaction.
        this();
        setJdbcConnection(connection);
    }

    /**
     * Return DAO name to be printed in error messages.
     */
    public String getDAOName() {
        return "MacPolicyFactorViewJdbcDAO";
    }

    /**
     * Return entity name used in SQL syntax for error messages.
     */
    public String getEntityName() {
        return "DV$MAC_POLICY_FACTOR";
    }

    public MacPolicyFactorView findByPrimaryKey(Long id) throws GeneralException {
        MacPolicyFactorView vo =  new MacPolicyFactorView();
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
           stmt.prepareStatement(SQL_SELECT_BY_KEY);
           stmt.setValue(1, id);
           stmt.executeQuery();
           // Only the first row is loaded; no row is reported as not found rather than returning
           // an empty object.
           if (stmt.next()) {
               loadRow(stmt,vo);
           } else {
               throw new GeneralException("Object not found MacPolicyFactorViewDAO_.findByPrimaryKey(1)=" + id);
           }
        } catch (GeneralException ge) {
           throw ge;
        } catch (Exception e) {
           // The cause is folded into the message text rather than chained.
           throw new GeneralException("Error MacPolicyFactorViewDAO_.findByPrimaryKey(2)=" + id + "," + e);
        } finally {
           if (stmt != null) stmt.close();
        }
        return vo;
    }

    /**
     * Load vo from row of data in JdbcStatement.
     */
    protected void loadRow(JdbcStatement stmt,MacPolicyFactorView vo) throws Exception {
           vo.setId(stmt.getLong("ID#"));
           vo.setFactorId(stmt.getLong("FACTOR_ID#"));
           vo.setFactorName(stmt.getString("FACTOR_NAME"));
           vo.setMacPolicyId(stmt.getLong("MAC_POLICY_ID#"));
           vo.setPolicyId(stmt.getLong("POLICY_ID#"));
           vo.setMacPolicyName(stmt.getString("MAC_POLICY_NAME"));
           vo.setVersion(stmt.getLong("VERSION"));
           vo.setCreatedBy(stmt.getString("CREATED_BY"));
           vo.setCreateDate(stmt.getDate("CREATE_DATE"));
           vo.setUpdatedBy(stmt.getString("UPDATED_BY"));
           vo.setUpdateDate(stmt.getDate("UPDATE_DATE"));
    }

    /**
     * Return all rows from database table.
     */
    public Collection findObjects() throws GeneralException {
        // Passing nulls skips both the extra SQL and the parameter binding, returning every row.
        return findObjects(null,null);
    }

    /**
     * Return all rows from database table filtered by extraSQL.
     */
    public Collection findObjects(String extraSQL) throws GeneralException {
        return findObjects(extraSQL,null);
    }

    /**
     * Return rows from database table using an ArrayList of bind parameters.
     */
    public Collection findObjects(String extraSQL, ArrayList params) throws GeneralException {
       SelectQuery query = new SelectQuery(SQL_SELECT);
       // Support optional SQL text
       if (extraSQL != null && extraSQL.length() > 0) {
          // Null or empty text leaves the base SELECT unchanged.
          query.addSQL(extraSQL);
       }
       // Support optional additional where clause parameters
       if (params != null && params.size() > 0) {
          // Set the where parameters replacing the '?' in the SQL syntax in order
          query.setReplaceWhereParams(params);
       }
       // An empty parameter list is treated the same as null, so no binding is attempted.
       return findObjects(query);
    }

    /**
     * Find objects using an SelectQuery object.
     */
    public Collection findObjects(SelectQuery query) throws GeneralException {
       JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
       try {
          stmt.findObjects(query);
          ArrayList list = new ArrayList();
          // Start and count from the query page the rows in Java after the full result is fetched.
          loadResultSetToArray(stmt,list,query.getStart(),query.getCount());
          return list;
       } catch (Exception e) {
          throw new GeneralException("Error MacPolicyFactorViewDAO_.findObjects(2)=" + query + "," + e);
       } finally {
          if (stmt != null) stmt.close();
       }
    }

    /**
     * Load resultset to array. Optionally limit start row and row count.
     */
    protected void loadResultSetToArray(JdbcStatement stmt, ArrayList list, int start, int count) throws Exception {
        int row=0,cnt=0;
        // A negative count means no limit.
        if (count < 0) {
           count = Integer.MAX_VALUE;
        }
        MacPolicyFactorView vo=null;
        while (stmt.next()) {
            // Row set starting at the first row?
            if (row >= start) {
               // Limit row count
               if (cnt == count) {
                  // Stops once count rows are loaded; with start 2 and count 3, zero-based rows 2
                  // to 4 are returned.
                  break;
               }                          
               vo = new MacPolicyFactorView();
               loadRow(stmt, vo);
               list.add(vo);
               cnt++;
            }
            row++;
        }
    }
}
