package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.IdentityView;
import oracle.security.datval.util.GeneralException;

/**
 * Jdbc find DAO for DVSYS.DV$IDENTITY.
 **/
public abstract class IdentityViewDAO_ extends JdbcDAO {

    // Base SQL syntax for finder methods

    public static final String SQL_SELECT =
       "SELECT ID#,FACTOR_ID#,FACTOR_NAME,VALUE,TRUST_LEVEL,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$IDENTITY";

    /**
     * The single placeholder is bound to the id passed to findByPrimaryKey.
     */
    public static final String SQL_SELECT_BY_KEY =
       "SELECT ID#,FACTOR_ID#,FACTOR_NAME,VALUE,TRUST_LEVEL,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$IDENTITY WHERE ID#=?";

    /**
     * For normal use no connection is passed in so we use default connection.
     */
    public IdentityViewDAO_() {
       super();
    }

    /**
     * For transactional use we pass in a JdbcConnection to support commit and rollback
     * of the current transaction.
     */
    public IdentityViewDAO_(JdbcConnection connection) {
        // Runs the default constructor first, then replaces its connection with the one supplied
        // so all calls share that transaction.
        this();
        setJdbcConnection(connection);
    }

    /**
     * Return DAO name to be printed in error messages.
     */
    public String getDAOName() {
        return "IdentityViewJdbcDAO";
    }

    /**
     * Return entity name used in SQL syntax for error messages.
     */
    public String getEntityName() {
        return "DV$IDENTITY";
    }

    public IdentityView findByPrimaryKey(Long id) throws GeneralException {
        IdentityView vo =  new IdentityView();
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
           stmt.prepareStatement(SQL_SELECT_BY_KEY);
           stmt.setValue(1, id);
           stmt.executeQuery();
           // Only the first row is loaded; an empty result is reported as not found rather than
           // returning an empty object.
           if (stmt.next()) {
               loadRow(stmt,vo);
           } else {
               throw new GeneralException("Object not found IdentityViewDAO_.findByPrimaryKey(1)=" + id);
           }
        } catch (GeneralException ge) {
           throw ge;
        } catch (Exception e) {
           // The cause is folded into the message text rather than chained.
           throw new GeneralException("Error IdentityViewDAO_.findByPrimaryKey(2)=" + id + "," + e);
        } finally {
           if (stmt != null) stmt.close();
        }
        return vo;
    }

    /**
     * Load vo from row of data in JdbcStatement.
     */
    protected void loadRow(JdbcStatement stmt,IdentityView vo) throws Exception {
           vo.setId(stmt.getLong("ID#"));
           vo.setFactorId(stmt.getLong("FACTOR_ID#"));
           vo.setFactorName(stmt.getString("FACTOR_NAME"));
           vo.setValue(stmt.getString("VALUE"));
           vo.setTrustLevel(stmt.getLong("TRUST_LEVEL"));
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
          // Paging is done in Java by skipping rows, so every skipped row is still fetched from
          // the database.
          loadResultSetToArray(stmt,list,query.getStart(),query.getCount());
          return list;
       } catch (Exception e) {
          throw new GeneralException("Error IdentityViewDAO_.findObjects(2)=" + query + "," + e);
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
        IdentityView vo=null;
        while (stmt.next()) {
            // Row set starting at the first row?
            if (row >= start) {
               // Limit row count
               if (cnt == count) {
                  // Stops once count rows are loaded, so a count of zero returns an empty list.
                  break;
               }                          
               vo = new IdentityView();
               loadRow(stmt, vo);
               list.add(vo);
               cnt++;
            }
            row++;
        }
    }
}
