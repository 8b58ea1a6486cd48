package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.Collection;

import oracle.security.datval.dao.CommandRuleViewDAO;
import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.model.CommandRuleView;
import oracle.security.datval.util.ServerInteraction;

/**
 * The delegate used for command rule data access.
 *
 */
public class CommandRuleDelegate extends BaseDataProvider {
    public Collection commandCollection_;

    /**
     * Return an instance without configuration information
     */
    public static CommandRuleDelegate getDelegate() {
        return new CommandRuleDelegate();
    }

    /**
     * Return an instance with an server interaction object for retreiving 
     * configuration properties
     */
    public static CommandRuleDelegate getDelegate(ServerInteraction delegateRequest) {
        CommandRuleDelegate delegate = getDelegate();
        delegate.setInteraction(delegateRequest);
        return delegate;
    }

    /**
     * Return an instance with an existing connction and a server interaction object for retreiving 
     * configuration properties
     */
    public static CommandRuleDelegate getDelegate(Connection dbc, ServerInteraction delegateRequest) {
        CommandRuleDelegate delegate = getDelegate(delegateRequest);
        delegate.setConnection(dbc);
        return delegate;
    }

    /**
     * Return an instance with an existing connction and a server interaction object for retreiving 
     * configuration properties
     */
    public static CommandRuleDelegate getDelegate(JdbcConnection jdbc, ServerInteraction delegateRequest) {
        CommandRuleDelegate delegate = getDelegate(delegateRequest);
        delegate.setJdbcConnection(jdbc);
        return delegate;
    }

    /**
     * getAllCommandRuleOrderByOwnerObjectCommand() returns a Collection containing all 
     * the command rules ordered by the database objectOwner, objectName and dbCommand.
     * In add mode the previously loaded collection is reused.
     */
    public Collection getAllCommandRuleOrderByOwnerObjectCommand() throws Exception {
        // In add mode, a collection loaded earlier is returned without querying, so rules added
        // since then are not shown.
        if (commandCollection_ != null && getAddMode()) return commandCollection_;
        JdbcConnection jdbc = null;
        try {
            try {
                jdbc = getJdbcConnection();
                CommandRuleViewDAO dao = new CommandRuleViewDAO(jdbc);
                // The result is cached on every load so a later add-mode call can reuse it.
                commandCollection_ = dao.findAllOrderByOwnerObjectCommand();
                return commandCollection_;
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
        }
    }
    
    /**
     * getCommandRuleView() returns a single CommandRuleView that 
     * contains the data for the specified command rule id.
     */
    public CommandRuleView getCommandRuleView(Long id) throws Exception {
        JdbcConnection jdbc = null;
        try {
            try {
                jdbc = getJdbcConnection();
                CommandRuleViewDAO dao = new CommandRuleViewDAO(jdbc);
                return dao.findByPrimaryKey(id);
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
        }
    }

    /**
     * createCommandRuleView() adds the command rule.
     */
    public void createCommandRuleView(CommandRuleView commandRule) throws Exception {
        JdbcConnection jdbc = null;
        try {
            try {
                jdbc = getJdbcConnection();
                // The connection is attached after construction, unlike the read methods, which
                // pass it to the constructor.
                CommandRuleViewDAO dao = new CommandRuleViewDAO();
                dao.setJdbcConnection(jdbc);
                dao.create(commandRule);
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
        }
    }

    /**
     * Stores the changes of an existing command rule through the current connection.
     */
    public void updateCommandRuleView(CommandRuleView commandRule) throws Exception {
        JdbcConnection jdbc = null;
        try {
            try {
                jdbc = getJdbcConnection();
                CommandRuleViewDAO dao = new CommandRuleViewDAO();
                dao.setJdbcConnection(jdbc);
                dao.store(commandRule);
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
        }
    }

    /**
     * Deletes a command rule; a view without a command is first reloaded by its id.
     */
    public void deleteCommandRuleView(CommandRuleView commandRuleView) throws Exception {
        // load the full view when only the id is known
        if (commandRuleView.getCommand() == null) {
            // If no rule has that id, the lookup's result is what gets passed on for deletion.
            commandRuleView = getCommandRuleView(commandRuleView.getId());
        }
        JdbcConnection jdbc = null;
        try {
            try {
                jdbc = getJdbcConnection();
                CommandRuleViewDAO dao = new CommandRuleViewDAO();
                dao.setJdbcConnection(jdbc);
                dao.delete(commandRuleView);
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
        }
    }	
}
