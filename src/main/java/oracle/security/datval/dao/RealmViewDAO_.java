/*
 * Reads realm rows from the DVSYS.DV$REALM view into RealmView objects. It can fetch one row by
 * ID# or a list built from a base select plus optional extra SQL and parameters. Each lookup opens
 * its own JdbcStatement on the connection held by the JdbcDAO base, runs the query, copies rows
 * through loadRow, and closes the statement in a finally block. The column lists in both select
 * strings and the column names read in loadRow have to stay in step.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.RealmView;
import oracle.security.datval.util.GeneralException;

public abstract class RealmViewDAO_ extends JdbcDAO {
    public static final String SQL_SELECT = "SELECT ID#,NAME,DESCRIPTION,AUDIT_OPTIONS,ENABLED,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$REALM";
    /**
     * Same column list as SQL_SELECT, narrowed by the ID# placeholder that findByPrimaryKey binds
     * as parameter 1.
     */
    public static final String SQL_SELECT_BY_KEY = "SELECT ID#,NAME,DESCRIPTION,AUDIT_OPTIONS,ENABLED,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$REALM WHERE ID#=?";
      
    public RealmViewDAO_(JdbcConnection conn) {
        this.setJdbcConnection(conn);
    }

    /**
     * Leaves the connection unset, so it has to be supplied through setJdbcConnection before any
     * find method runs.
     */
    public RealmViewDAO_() {
    }
    
    public String getDAOName() {
        return "RealmViewJdbcDAO";
    }

    public String getEntityName() {
        return "DV$REALM";
    }
    
    /**
     * Returns the row whose ID# equals id. An empty result raises GeneralException rather than
     * returning null or a blank RealmView. GeneralException passes through unchanged, while any
     * other exception is rewrapped with its text appended to the message.
     */
    public RealmView findByPrimaryKey(Long id) throws GeneralException {
        RealmView object = new RealmView();
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareStatement(SQL_SELECT_BY_KEY);
            stmt.setValue(1,id);
            stmt.executeQuery();
            if (stmt.next()) {
                loadRow(stmt,object);
            }
            else {
                throw new GeneralException("Object not found RealmViewDAO_.findByPrimaryKey(1)="+id);
            }
        }
        catch(GeneralException aex) {
            throw aex;
        }
        catch(Exception ex) {
            throw new GeneralException("Error RealmViewDAO_.findByPrimaryKey(2)="+id+","+ex);
        }
        finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return object;
    }
    
    /**
     * Copies the statement's current row into object. It serves both selects, so every column name
     * read here must appear in each select list.
     */
    protected void loadRow(JdbcStatement stmt, RealmView object) throws Exception {
        object.setId(stmt.getLong("ID#"));
        object.setName(stmt.getString("NAME"));
        object.setDescription(stmt.getString("DESCRIPTION"));
        object.setAuditOptions(stmt.getLong("AUDIT_OPTIONS"));
        object.setEnabled(stmt.getString("ENABLED"));
        object.setVersion(stmt.getLong("VERSION"));
        object.setCreatedBy(stmt.getString("CREATED_BY"));
        object.setCreateDate(stmt.getDate("CREATE_DATE"));
        object.setUpdatedBy(stmt.getString("UPDATED_BY"));
        object.setUpdateDate(stmt.getDate("UPDATE_DATE"));
    }
    
    public Collection findObjects() throws GeneralException {
       return this.findObjects(null, null);
    }
    
    public Collection findObjects(String sql) throws GeneralException {
       return this.findObjects(sql, null);
    }
    
    /**
     * Appends sql only when it is non-empty and sets params only when the list has entries, so
     * findObjects() and findObjects("") both run the bare select over the whole view.
     */
    public Collection findObjects(String sql, ArrayList params) throws GeneralException {
       SelectQuery qry = new SelectQuery(SQL_SELECT);
       if (sql != null && sql.length() > 0) {
           qry.addSQL(sql);
       }
       if (params != null && params.size() > 0) {
           qry.setReplaceWhereParams(params);
       }
       return this.findObjects(qry);
    } 
    
    public Collection findObjects(SelectQuery qry) throws GeneralException {
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.findObjects(qry);
            ArrayList results = new ArrayList();           
            loadResultSetToArray(stmt, results, qry.getStart(), qry.getCount());
            return results;
        }
        catch(Exception ex) {
            throw new GeneralException("Error RealmViewDAO_.findObjects(2)="+qry+","+ex);
        }
        finally {
            if (stmt != null) {
                stmt.close();
            }
        }    
    }    
    
    /**
     * Skips rows before start, then copies at most count rows, where a negative count means no
     * limit. For start 2 and count 3, rows 0 and 1 are skipped, rows 2 to 4 are added, and the
     * method returns once row 5 has been read. A count of 0 yields an empty list.
     */
    protected void loadResultSetToArray(JdbcStatement stmt, ArrayList results, int start, int count) throws Exception {
        int index = 0;
        int added = 0;
        int max_limit = (count < 0 ) ? Integer.MAX_VALUE : count;
        RealmView object = null;
        while (stmt.next()) {
            if (index >= start) {
                if (added == max_limit) return;
                object = new RealmView();            
                this.loadRow(stmt, object);
                results.add(object);
                added++;
            }
            index++;
        }
    }
}
