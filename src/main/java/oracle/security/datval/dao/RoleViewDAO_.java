/*
 * Maps rows of the DVSYS.DV$ROLE view into RoleView objects, either one by ID# or many from a
 * composed SelectQuery; RoleViewDAO builds its write calls on top of these reads. Each find opens
 * a fresh JdbcStatement on the inherited connection, copies rows via loadRow, and closes the
 * statement in finally. RoleViewDAO.store and delete depend on findByPrimaryKey throwing when an
 * id is missing.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.RoleView;
import oracle.security.datval.util.GeneralException;

public abstract class RoleViewDAO_ extends JdbcDAO {
    /**
     * The ROLE column listed here is the one RoleViewDAO.findAllOrderByName sorts on.
     */
    public static final String SQL_SELECT = "SELECT ID#,ROLE,RULE_SET_ID#,RULE_NAME,ENABLED,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$ROLE";
    public static final String SQL_SELECT_BY_KEY = "SELECT ID#,ROLE,RULE_SET_ID#,RULE_NAME,ENABLED,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$ROLE WHERE ID#=?";
      
    /**
     * Stores conn on the JdbcDAO base, and every later find uses it.
     */
    public RoleViewDAO_(JdbcConnection conn) {
        this.setJdbcConnection(conn);
    }

    public RoleViewDAO_() {
    }
    
    public String getDAOName() {
        return "RoleViewJdbcDAO";
    }

    public String getEntityName() {
        return "DV$ROLE";
    }
    
    /**
     * Only the first returned row is read. No row raises GeneralException; other failures are
     * rewrapped with their text in the message.
     */
    public RoleView findByPrimaryKey(Long id) throws GeneralException {
        RoleView object = new RoleView();
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareStatement(SQL_SELECT_BY_KEY);
            stmt.setValue(1,id);
            stmt.executeQuery();
            if (stmt.next()) {
                loadRow(stmt,object);
            }
            else {
                throw new GeneralException("Object not found RoleViewDAO_.findByPrimaryKey(1)="+id);
            }
        }
        catch(GeneralException aex) {
            throw aex;
        }
        catch(Exception ex) {
            throw new GeneralException("Error RoleViewDAO_.findByPrimaryKey(2)="+id+","+ex);
        }
        finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return object;
    }
    
    /**
     * Reads from the current row only and does not advance it. RULE_SET_ID# and the other names
     * must match the select list.
     */
    protected void loadRow(JdbcStatement stmt, RoleView object) throws Exception {
        object.setId(stmt.getLong("ID#"));
        object.setRole(stmt.getString("ROLE"));
        object.setRuleSetId(stmt.getLong("RULE_SET_ID#"));
        object.setRuleName(stmt.getString("RULE_NAME"));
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
     * RoleViewDAO.findAllOrderByName reaches here with an ORDER BY clause and null params, so only
     * the addSQL branch runs.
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
    
    /**
     * The qry object's start and count are applied by loadResultSetToArray, which skips and counts
     * rows as they are read. There is no separate GeneralException catch, so any failure,
     * including a GeneralException, is rewrapped here.
     */
    public Collection findObjects(SelectQuery qry) throws GeneralException {
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.findObjects(qry);
            ArrayList results = new ArrayList();           
            loadResultSetToArray(stmt, results, qry.getStart(), qry.getCount());
            return results;
        }
        catch(Exception ex) {
            throw new GeneralException("Error RoleViewDAO_.findObjects(2)="+qry+","+ex);
        }
        finally {
            if (stmt != null) {
                stmt.close();
            }
        }    
    }    
    
    /**
     * A negative count becomes Integer.MAX_VALUE. For start 0 and count 2 over five rows, rows 0
     * and 1 are added and the method returns on row 2. A start past the last row leaves results
     * empty.
     */
    protected void loadResultSetToArray(JdbcStatement stmt, ArrayList results, int start, int count) throws Exception {
        int index = 0;
        int added = 0;
        int max_limit = (count < 0 ) ? Integer.MAX_VALUE : count;
        RoleView object = null;
        while (stmt.next()) {
            if (index >= start) {
                if (added == max_limit) return;
                object = new RoleView();            
                this.loadRow(stmt, object);
                results.add(object);
                added++;
            }
            index++;
        }
    }
}
