/*
 * Reads rows of the DVSYS.DV$COMMAND_RULE view into CommandRuleView objects, either one row by its
 * ID# or a list of rows from an optional extra SQL clause. Every query runs through a
 * JdbcStatement built on the connection held by the JdbcDAO base. loadRow copies one row into a
 * model object, and loadResultSetToArray pages through the result using the start and count
 * carried by a SelectQuery. Each call opens and closes its own statement.
 */
package oracle.security.datval.dao;

import java.util.ArrayList;
import java.util.Collection;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcDAO;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.database.SelectQuery;
import oracle.security.datval.model.CommandRuleView;
import oracle.security.datval.util.GeneralException;

public abstract class CommandRuleViewDAO_ extends JdbcDAO {

    /**
     * Column list shared by every query here; loadRow reads these same names, so a column added or
     * renamed must change in both places.
     */
    public static final String SQL_SELECT = "SELECT " +
     "ID#," +
     "CODE_ID#," +
     "COMMAND," +
     "RULE_SET_ID#," +
     "RULE_SET_NAME," +
     "OBJECT_OWNER," +
     "OBJECT_NAME," +
     "ENABLED," +
     "VERSION," +
     "CREATED_BY," +
     "CREATE_DATE," +
     "UPDATED_BY," +
     "UPDATE_DATE" +
     " FROM DVSYS.DV$COMMAND_RULE";

    public static final String SQL_SELECT_BY_KEY = 
     SQL_SELECT + " WHERE ID#=?";

    /**
     * Runs the no-argument constructor first, then stores the connection that later statements are
     * built on.
     */
    public CommandRuleViewDAO_(JdbcConnection jdbcConnection) {
        this();
        setJdbcConnection(jdbcConnection);
    }

    public CommandRuleViewDAO_() {
    }

    public String getDAOName() {
        return "CommandRuleViewJdbcDAO";
    }

    public String getEntityName() {
        return "DV$COMMAND_RULE";
    }

    /**
     * Returns a new filled CommandRuleView, or throws GeneralException when no row has this ID#;
     * only the first matching row is read.
     */
    public CommandRuleView findByPrimaryKey(Long id) throws GeneralException {
        CommandRuleView commandRule = new CommandRuleView();
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.prepareStatement(SQL_SELECT_BY_KEY);
            stmt.setValue(1, id);
            stmt.executeQuery();
            if (stmt.next()) {
                loadRow(stmt, commandRule);
            } else {
                throw new GeneralException("Object not found " + 
                                           "CommandRuleViewDAO_" + 
                                           ".findByPrimaryKey(1)=" + id);
            }
        } catch (GeneralException ex) {
            //Re-throw it
            throw (ex);
        } catch (Exception ex) {
            // Any other failure, such as a SQL error, is wrapped with the id and the cause's text.
            throw new GeneralException("Error " + "CommandRuleViewDAO_" + 
                                       ".findByPrimaryKey(2)=" + id + 
                                       "," + ex);
        } finally {
            // Closes the statement on success, not-found and error alike.
            if (stmt != null) {
                stmt.close();
            }
        }
        return commandRule;
    }

    /**
     * Copies each column named in SQL_SELECT into the matching setter; the statement must already
     * be positioned on a row by next().
     */
    protected void loadRow(JdbcStatement stmt,
                           CommandRuleView cmd) throws Exception {
        cmd.setId(stmt.getLong("ID#"));
        cmd.setCodeId(stmt.getLong("CODE_ID#"));
        cmd.setCommand(stmt.getString("COMMAND"));
        cmd.setRuleSetId(stmt.getLong("RULE_SET_ID#"));
        cmd.setRuleSetName(stmt.getString("RULE_SET_NAME"));
        cmd.setObjectOwner(stmt.getString("OBJECT_OWNER"));
        cmd.setObjectName(stmt.getString("OBJECT_NAME"));
        cmd.setEnabled(stmt.getString("ENABLED"));
        cmd.setVersion(stmt.getLong("VERSION"));
        cmd.setCreatedBy(stmt.getString("CREATED_BY"));
        cmd.setCreateDate(stmt.getDate("CREATE_DATE"));
        cmd.setUpdatedBy(stmt.getString("UPDATED_BY"));
        cmd.setUpdateDate(stmt.getDate("UPDATE_DATE"));
    }


    public Collection findObjects() throws GeneralException {
        return findObjects(null, null);
    }

    public Collection findObjects(String whereSQL) throws GeneralException {
        return findObjects(whereSQL, null);
    }

    /**
     * A null or empty clause or parameter list is skipped, so findObjects() with no arguments
     * returns every row of the view.
     */
    public Collection findObjects(String whereSQL,
                                  ArrayList whereParams) throws GeneralException {
        SelectQuery sql = new SelectQuery(SQL_SELECT);
        if (whereSQL != null && whereSQL.length() > 0) {
            sql.addSQL(whereSQL);
        }
        if (whereParams != null && whereParams.size() > 0) {
            sql.setReplaceWhereParams(whereParams);
        }
        return findObjects(sql);
    }

    /**
     * The query's start and count set the paging window; the raw list holds CommandRuleView
     * elements.
     */
    public Collection findObjects(final SelectQuery sql) throws GeneralException {
        JdbcStatement stmt = new JdbcStatement(getJdbcConnection());
        try {
            stmt.findObjects(sql);
            ArrayList aList = new ArrayList();
            loadResultSetToArray(stmt, aList, sql.getStart(), sql.getCount());
            return aList;
        } catch (Exception ex) {
            throw new GeneralException("Error " + "CommandRuleViewDAO_" + 
                                       ".findObjects(2)=" + sql + "," + ex);
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }


    /**
     * Skips the first index rows, then loads up to count rows; a negative count means no limit.
     * For example, index 2 and count 3 skip rows 0 and 1, load rows 2, 3 and 4, and then stop when
     * loop reaches 0.
     */
    protected void loadResultSetToArray(final JdbcStatement stmt,
                                        ArrayList list, int index,
                                        final int count) throws Exception {
        ArrayList nv = null;
        int found = 0;
        int loop = 0;
        if (count < 0) {
            loop = Integer.MAX_VALUE;
        } else {
            loop = count;
        }
        // next() is evaluated before the loop > 0 test, so one more row is fetched after the last
        // one loaded, and a count of 0 loads nothing.
        while (stmt.next() && loop > 0) {
            if (found >= index) {
                CommandRuleView cmd = new CommandRuleView();
                loadRow(stmt, cmd);
                list.add(cmd);
                loop--;
            }
            found++;
        } // while
    } // loadResultSetToArray

}
