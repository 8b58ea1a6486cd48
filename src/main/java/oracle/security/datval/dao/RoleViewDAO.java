/*
 * Creates, updates, renames and deletes roles by calling DVSYS.DBMS_MACADM procedures, and
 * inherits the DV$ROLE reads from RoleViewDAO_. create and store default a missing enabled flag to
 * "Y" on the caller's object before binding it. store reads the current row by id first, so a
 * change of name goes out as a rename call ahead of the update. Every call treats a false return
 * from execute as failure and closes its statement in finally.
 */
package oracle.security.datval.dao;

import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.model.RoleView;
import oracle.security.datval.util.GeneralException;

public class RoleViewDAO extends RoleViewDAO_ {
    /**
     * Three placeholders, bound in order to role name, enabled flag and rule name; SQL_STORE takes
     * the same order.
     */
    public static final String SQL_CREATE = "{ call dvsys.dbms_macadm.create_role( ?,?,?)}";        
    public static final String SQL_STORE = "{ call dvsys.dbms_macadm.update_role( ?,?,?)}";
    /**
     * Bound with the current name first and the new name second.
     */
    public static final String SQL_RENAME = "{ call dvsys.dbms_macadm.rename_role( ?,?)}";    
    public static final String SQL_DELETE = "{ call dvsys.dbms_macadm.delete_role(?) }";
    
    public RoleViewDAO() {
    }

    public RoleViewDAO(JdbcConnection conn) {
        super(conn);
    }
      
    /**
     * Passes an ORDER BY clause with no WHERE and no params, sorting on the upper-cased ROLE
     * column so that case does not affect the order.
     */
    public Collection findAllOrderByName() throws GeneralException {
        return this.findObjects(" ORDER BY UPPER(role)");
    }
  
    /**
     * The enabled default is written into role itself, so the caller sees "Y" afterwards. A false
     * execute result raises GeneralException inside the try, and the first catch rethrows it as is
     * so that the generic catch does not wrap it again.
     */
    public void create(RoleView role) throws GeneralException {
        if (role.getEnabled() == null) {
           role.setEnabled("Y");
        }
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareCall(SQL_CREATE);
            stmt.setValue(1,role.getRole());
            stmt.setValue(2,role.getEnabled());
            stmt.setValue(3,role.getRuleName());
            if (stmt.execute() == false) {
                throw new GeneralException("RoleViewDAO.create(1) failed for "+role.getRole());
            }
        }
        catch(GeneralException aex) {
            throw aex;
        }
        catch(Exception ex) {
            throw new GeneralException("RoleViewDAO.create(2) error for "+role.getRole(), ex);
        }
        finally {
            if (stmt != null) {
               stmt.close();
            }
        }
    } 

    public void store(RoleView role) throws GeneralException {
        if (role.getEnabled() == null) {
           role.setEnabled("Y");
        }
        // Throws GeneralException when role's id has no row, so store cannot create a role.
        RoleView curr = this.findByPrimaryKey(role.getId());
        // The rename has to come before the update because the update call is passed only the new
        // name, never the id. When the names already match, no rename is issued.
        if (!curr.getRole().equals(role.getRole())) {
           this.rename(curr,role.getRole());
        }
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareCall(SQL_STORE);
            stmt.setValue(1,role.getRole());
            stmt.setValue(2,role.getEnabled());
            stmt.setValue(3,role.getRuleName());
            if (stmt.execute() == false) {
                throw new GeneralException("RoleViewDAO.store(1) failed for "+role.getRole());
            }
        }
        catch(GeneralException aex) {
            throw aex;
        }
        catch(Exception ex) {
            throw new GeneralException("RoleViewDAO.store(2) error for "+role.getRole() , ex);
        }
        finally {
            if (stmt != null) {
               stmt.close();
            }
        }
    } 
    
    /**
     * curr supplies the existing name and is not modified, so its getRole still returns the old
     * name after the call.
     */
    public void rename(RoleView curr, String new_name) throws GeneralException {
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareCall(SQL_RENAME);
            stmt.setValue(1,curr.getRole());
            stmt.setValue(2,new_name);
            if (stmt.execute() == false) {
                throw new GeneralException("RoleViewDAO.rename(1) rename for "+curr.getRole());
            }
        }
        catch(GeneralException aex) {
            throw aex;
        }
        catch(Exception ex) {
            throw new GeneralException("RoleViewDAO.rename(2) error for "+curr.getRole(), ex);
        }
        finally {
            if (stmt != null) {
               stmt.close();
            }
        }
    } 

    public void delete(RoleView role) throws GeneralException {
        // The delete procedure takes a name only, so a role that carries just an id is first
        // reloaded from DV$ROLE. That reload throws if the id is not found.
        if (role.getRole() == null) role = this.findByPrimaryKey(role.getId());
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareCall(SQL_DELETE);
            stmt.setValue(1,role.getRole());
            if (stmt.execute() == false) {
                throw new GeneralException("RoleViewDAO.delete(1) delete for "+role.getRole());
            }
        }
        catch(GeneralException aex) {
            throw aex;
        }
        catch(Exception ex) {
            throw new GeneralException("RoleViewDAO.delete(2) error for "+role.getRole() , ex);
        }
        finally {
            if (stmt != null) {
               stmt.close();
            }
        }
    } 
}
