/*
 * Loads rule-to-rule-set links from the DVSYS.DV$RULE_SET_RULE view into RuleSetRuleView objects,
 * one by ID# or many through a SelectQuery. Each row carries both sides of the link by id and by
 * name, plus the rule expression and its order within the set. Every find opens its own
 * JdbcStatement on the connection from the JdbcDAO base, reads rows through loadRow, and closes
 * the statement in finally. RuleSetRuleViewDAO adds the write calls on top.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.RuleSetRuleView;
import oracle.security.datval.util.GeneralException;

public abstract class RuleSetRuleViewDAO_ extends JdbcDAO {
    /**
     * The only select in these files that also returns RULE_EXPR and RULE_ORDER; loadRow reads
     * both, so neither can be dropped from this list alone.
     */
    public static final String SQL_SELECT = "SELECT ID#,RULE_SET_ID#,RULE_SET_NAME,RULE_ID#,RULE_NAME,RULE_EXPR,ENABLED,RULE_ORDER,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$RULE_SET_RULE";
    public static final String SQL_SELECT_BY_KEY = "SELECT ID#,RULE_SET_ID#,RULE_SET_NAME,RULE_ID#,RULE_NAME,RULE_EXPR,ENABLED,RULE_ORDER,VERSION,CREATED_BY,CREATE_DATE,UPDATED_BY,UPDATE_DATE FROM DVSYS.DV$RULE_SET_RULE WHERE ID#=?";
      
    public RuleSetRuleViewDAO_(JdbcConnection conn) {
        this.setJdbcConnection(conn);
    }

    /**
     * Builds the object without a connection, which must then be given through setJdbcConnection.
     */
    public RuleSetRuleViewDAO_() {
    }
    
    public String getDAOName() {
        return "RuleSetRuleViewJdbcDAO";
    }

    public String getEntityName() {
        return "DV$RULE_SET_RULE";
    }
    
    /**
     * The id is bound as parameter 1 of SQL_SELECT_BY_KEY, and only the first row is copied. A
     * missing row raises GeneralException, which the first catch rethrows unchanged; any other
     * exception is rewrapped with its text in the message.
     */
    public RuleSetRuleView findByPrimaryKey(Long id) throws GeneralException {
        RuleSetRuleView object = new RuleSetRuleView();
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareStatement(SQL_SELECT_BY_KEY);
            stmt.setValue(1,id);
            stmt.executeQuery();
            if (stmt.next()) {
                loadRow(stmt,object);
            }
            else {
                throw new GeneralException("Object not found RuleSetRuleViewDAO_.findByPrimaryKey(1)="+id);
            }
        }
        catch(GeneralException aex) {
            throw aex;
        }
        catch(Exception ex) {
            throw new GeneralException("Error RuleSetRuleViewDAO_.findByPrimaryKey(2)="+id+","+ex);
        }
        finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return object;
    }
    
    /**
     * Fills object from the current row in the same order as the select list. RULE_ORDER and
     * VERSION go through getLong like the ids, and the two dates through getDate.
     */
    protected void loadRow(JdbcStatement stmt, RuleSetRuleView object) throws Exception {
        object.setId(stmt.getLong("ID#"));
        object.setRuleSetId(stmt.getLong("RULE_SET_ID#"));
        object.setRuleSetName(stmt.getString("RULE_SET_NAME"));
        object.setRuleId(stmt.getLong("RULE_ID#"));
        object.setRuleName(stmt.getString("RULE_NAME"));
        object.setRuleExpr(stmt.getString("RULE_EXPR"));
        object.setEnabled(stmt.getString("ENABLED"));
        object.setRuleOrder(stmt.getLong("RULE_ORDER"));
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
     * Null or empty sql leaves the base select as it is, and a null or empty params list is not
     * set on the query, so the no-argument and one-argument overloads both reach
     * findObjects(SelectQuery) with the plain select.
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
     * The statement runs the composed query, then loadResultSetToArray copies the window given by
     * qry's start and count into a new list. Any failure is wrapped in GeneralException, and the
     * statement is closed either way.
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
            throw new GeneralException("Error RuleSetRuleViewDAO_.findObjects(2)="+qry+","+ex);
        }
        finally {
            if (stmt != null) {
                stmt.close();
            }
        }    
    }    
    
    /**
     * Copies rows from index start onward until count rows are added. With start 3 and count -1
     * over five rows, max_limit becomes Integer.MAX_VALUE, so rows 3 and 4 are added and the loop
     * ends when the rows run out.
     */
    protected void loadResultSetToArray(JdbcStatement stmt, ArrayList results, int start, int count) throws Exception {
        int index = 0;
        int added = 0;
        int max_limit = (count < 0 ) ? Integer.MAX_VALUE : count;
        RuleSetRuleView object = null;
        while (stmt.next()) {
            if (index >= start) {
                if (added == max_limit) return;
                object = new RuleSetRuleView();            
                this.loadRow(stmt, object);
                results.add(object);
                added++;
            }
            index++;
        }
    }
}
