package oracle.security.datval.dva;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.dva.datasource.BaseUIDataSource;
import oracle.security.datval.util.BaseValueObject;
import oracle.security.datval.util.HashDataObject;
import oracle.security.datval.util.HttpUtil;
import oracle.security.datval.util.ServerInteraction;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.nav.Link;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;
import oracle.sysman.emSDK.svlt.PageHandler;

import org.apache.log4j.Category;

/**
 * Base of every console page handler. A new handler is made for each request, so its fields
 * (event, handler chain, crumbs, selected objects) live for one request only; state kept between
 * requests goes to the session cache.
 * <p>
 * A handler may hand the request to a child handler (setWorkingHandler); the child then knows
 * its parent, and the deepest handler of the chain decides form destination, subtab and crumbs.
 * The request's JDBC connection is opened once and kept in request attribute
 * oracle_datval_core_jdbc until closeConnection.
 * <p>
 * Master, child, second child and grand child objects are rows of the cached tables
 * "masterTable", "childTable", "childTable2" and "grandChildTable". A row is named by its
 * absolute index: posted under the table's name when selected in the table, and under
 * table + "Index" (a custom object of the page object, written back by the view) otherwise.
 */
public class BasePageHandler extends PageHandler
{
    /**
     * Debug output of object lookups that find no row.
     */
    private static final Category s_log = Category.getInstance(BasePageHandler.class.getName());

    /**
     * The request's connection is kept here until closeConnection; commit, rollback and
     * closeConnection find it only under this name.
     */
    private static final String JDBC_ATTR         = "oracle_datval_core_jdbc";
    private static final String PAGE_TITLE_ATTR   = "oracle_datval_core_page_title";
    private static final String PAGE_TYPE_ATTR    = "oracle_datval_core_page_type";
    private static final String DBNAME_ATTR       = "oracle_datval_core_dbname";
    private static final String INSTRUCTIONS_ATTR = "oracle_datval_core_instructions";
    private static final String RELATED_ATTR      = "oracle_datval_core_related";
    /** Prefix of the session attributes of the cache. */
    private static final String CACHE_PREFIX      = "oracle_datval_cache_";
    /** Neutral event of links that reopen a detail page. */
    private static final String VIEW_EVENT        = "view";

    /**
     * The level constants index both TABLES and m_objects, so their values and the TABLES order
     * must stay in step.
     */
    private static final int MASTER = 0;
    private static final int CHILD = 1;
    private static final int SECOND_CHILD = 2;
    private static final int GRAND_CHILD = 3;
    private static final String[] TABLES = {"masterTable", "childTable", "childTable2", "grandChildTable"};

    private String m_event;
    private BasePageHandler m_workingHandler;
    private BasePageHandler m_parentHandler;
    private String m_formDestination;
    private int m_subtab = 0;
    private ArrayList m_crumbs = new ArrayList();
    /**
     * One current object per level, null until selectObject fills its slot.
     */
    private BaseValueObject[] m_objects = new BaseValueObject[TABLES.length];

    public BasePageHandler()
    {
        super();
    }

    /**
     * No forward yet: the page work is done in handleEvent.
     */
    protected PageForward prepareData(PageInfo pageInfo)
        throws ServletException, IOException
    {
        return null;
    }

    // ------------------------------------------------------------------ event and handler chain

    /**
     * Keeps the request's "event" parameter (null when none was posted).
     */
    public void setEvent(PageInfo pageInfo)
    {
        m_event = pageInfo.getServletRequest().getParameter("event");
    }

    public String getEvent()
    {
        return m_event;
    }

    /**
     * Hands the request on to child: it becomes this handler's working handler, this handler its
     * parent, and it gets this handler's event. The caller then runs child.handleEvent itself.
     */
    public void setWorkingHandler(BasePageHandler child)
    {
        m_workingHandler = child;
        child.m_parentHandler = this;
        // The event is copied at hand-off, so setEvent must run on this handler before
        // setWorkingHandler, or the child gets null.
        child.m_event = m_event;
    }

    /**
     * The deepest handler the request was handed to, or null when this handler did the work.
     */
    public BasePageHandler getWorkingHandler()
    {
        // Walks the whole chain: for A handing to B handing to C, A.getWorkingHandler() and
        // B.getWorkingHandler() both return C.
        if (m_workingHandler == null) return null;
        BasePageHandler deeper = m_workingHandler.getWorkingHandler();
        return deeper != null ? deeper : m_workingHandler;
    }

    /**
     * The handler that handed the request to this one; null when the URL was mapped to this one.
     */
    public BasePageHandler getParentHandler()
    {
        return m_parentHandler;
    }

    /**
     * True when the event was posted from this handler's own page (no parent), so add, edit and
     * delete refer to its child table.
     */
    public boolean isChildNavigationCandidate(PageInfo pageInfo)
    {
        return getParentHandler() == null;
    }

    // ------------------------------------------------------------- connection and transactions

    /**
     * The request's connection, opened on first use from the session's connection details (at
     * login from the login form) and kept in request attribute oracle_datval_core_jdbc.
     */
    public JdbcConnection getConnection(PageInfo pageInfo) throws Exception
    {
        HttpServletRequest request = pageInfo.getServletRequest();
        // Opened at most once per request; later calls return the same connection until
        // closeConnection removes it.
        JdbcConnection connection = (JdbcConnection) request.getAttribute(JDBC_ATTR);
        if (connection == null)
        {
            ServerInteraction interaction = getInteraction(pageInfo);
            String url = ApplicationConfiguration.getInstance().getJdbcURL(interaction.getHost(),
                interaction.getPort(), interaction.getSid(), interaction.getServiceName());
            connection = JdbcConnection.getPooledConnection(url, interaction.getLoginId(),
                interaction.getPassword(), getClientLocale(pageInfo));
            // The connection is given its details before it is published, so later callers see it
            // complete.
            connection.setInteraction(interaction);
            request.setAttribute(JDBC_ATTR, connection);
        }
        return connection;
    }

    /**
     * The logged-in user's connection details from the session. A login form post (it carries
     * "username") gets new details built from the form instead.
     */
    public ServerInteraction getInteraction(PageInfo pageInfo)
    {
        HttpServletRequest request = pageInfo.getServletRequest();
        ServerInteraction interaction = ViewUtil.getServerInteraction(request);
        // A login post always builds fresh details from the form, even when the session already
        // holds some.
        if (interaction != null && request.getParameter("username") == null)
        {
            return interaction;
        }
        interaction = new ServerInteraction();
        interaction.setLoginId(request.getParameter("username"));
        interaction.setPassword(request.getParameter("password"));
        interaction.setHost(request.getParameter("host"));
        interaction.setPort(request.getParameter("port"));
        String connectDataParam = request.getParameter("connectDataParam");
        // Only one of sid and service is set; any other connectDataParam value leaves both unset.
        if (connectDataParam != null && connectDataParam.trim().equals("sid"))
        {
            interaction.setSid(request.getParameter("sid"));
        }
        if (connectDataParam != null && connectDataParam.trim().equals("service"))
        {
            interaction.setServiceName(request.getParameter("service"));
        }
        return interaction;
    }

    public void closeConnection(PageInfo pageInfo)
    {
        closeConnection(pageInfo.getServletRequest());
    }

    /**
     * Rolls back what was not committed, returns the request's connection to its pool and removes
     * the attribute; nothing happens when there is none.
     */
    public void closeConnection(HttpServletRequest request)
    {
        JdbcConnection connection = (JdbcConnection) request.getAttribute(JDBC_ATTR);
        if (connection != null)
        {
            // The attribute goes first, so a second closeConnection in the same request finds
            // nothing and returns.
            request.removeAttribute(JDBC_ATTR);
            connection.rollback();
            connection.close();
        }
    }

    public void commit(PageInfo pageInfo)
    {
        JdbcConnection connection = (JdbcConnection) pageInfo.getServletRequest().getAttribute(JDBC_ATTR);
        // Nothing to commit when no connection was opened in this request.
        if (connection != null) connection.commit();
    }

    public void rollback(PageInfo pageInfo)
    {
        JdbcConnection connection = (JdbcConnection) pageInfo.getServletRequest().getAttribute(JDBC_ATTR);
        if (connection != null) connection.rollback();
    }

    public Locale getClientLocale(PageInfo pageInfo)
    {
        return pageInfo.getServletRequest().getLocale();
    }

    /**
     * The first row of sql, keyed by upper-case column label, with String values; empty when the
     * query returns no row.
     */
    public HashDataObject getRowHash(PageInfo pageInfo, String sql) throws Exception
    {
        HashDataObject row = new HashDataObject();
        // May open the request's connection; it stays open after the statement is closed.
        JdbcStatement statement = new JdbcStatement(getConnection(pageInfo));
        try
        {
            statement.prepareStatement(sql);
            statement.executeQuery();
            if (statement.next())
            {
                ResultSetMetaData meta = statement.getResultSetMetaData();
                // JDBC columns are 1-based.
                for (int i = 1; i <= meta.getColumnCount(); i++)
                {
                    // Labels are upper-cased, so a lower-case alias such as "name" is read back
                    // under "NAME".
                    row.put(meta.getColumnLabel(i).toUpperCase(), statement.getString(i));
                }
            }
        }
        finally
        {
            // The statement is closed even when the query fails; the connection is not.
            statement.close();
        }
        return row;
    }

    // ------------------------------------------------------------------------ page decoration

    /**
     * Sets the page title to the localized key and returns it.
     */
    public String setPageTitle(PageInfo pageInfo, String key)
    {
        String title = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), DataVaultMsg.class, key);
        pageInfo.getServletRequest().setAttribute(PAGE_TITLE_ATTR, title);
        return title;
    }

    /**
     * Sets the page title to the localized key formatted with arg and returns it.
     */
    public String setPageTitle(PageInfo pageInfo, String key, String arg)
    {
        String title = createPageTitle(pageInfo, key, arg);
        pageInfo.getServletRequest().setAttribute(PAGE_TITLE_ATTR, title);
        return title;
    }

    /**
     * The localized key formatted with arg, without setting the page title.
     */
    public String createPageTitle(PageInfo pageInfo, String key, String arg)
    {
        return StringUtil.getInstance().formatMessage(
            ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), DataVaultMsg.class, key), arg);
    }

    /**
     * Publishes the page mode (the event; null for a list) to the view.
     */
    public void setPageType(PageInfo pageInfo, String event)
    {
        pageInfo.getServletRequest().setAttribute(PAGE_TYPE_ATTR, event);
    }

    public void setFormDestination(String url)
    {
        m_formDestination = url;
    }

    public String getFormDestination()
    {
        return m_formDestination;
    }

    /**
     * Help topic of the page; request scope only (it is also called after logout).
     */
    public void setHelpDestination(HttpServletRequest request, String topic)
    {
        ViewUtil.setHelpUrl(request, topic);
    }

    public void setHelpDestination(PageInfo pageInfo, String topic)
    {
        setHelpDestination(pageInfo.getServletRequest(), topic);
    }

    public void setSubtab(int subtab)
    {
        m_subtab = subtab;
    }

    public int getSubtab()
    {
        return m_subtab;
    }

    // ------------------------------------------------------------------------- session cache

    /**
     * Keeps value in the session under key; null removes it.
     */
    public void addCachedObject(PageInfo pageInfo, String key, Object value)
    {
        // Writing creates a session when there is none.
        HttpSession session = pageInfo.getServletRequest().getSession();
        if (value == null) session.removeAttribute(CACHE_PREFIX + key);
        else session.setAttribute(CACHE_PREFIX + key, value);
    }

    public Object getCachedObject(PageInfo pageInfo, String key)
    {
        // Reading never creates a session; without one every key reads as null.
        HttpSession session = pageInfo.getServletRequest().getSession(false);
        return session == null ? null : session.getAttribute(CACHE_PREFIX + key);
    }

    // ---------------------------------------------------------------------------- table events

    /**
     * Paging: shows the table from the posted 1-based row "value".
     */
    public void handleGotoRequest(PageInfo pageInfo, BaseUIDataSource ds)
    {
        String value = pageInfo.getServletRequest().getParameter("value");
        if (!StringUtil.getInstance().isEmpty(value))
        {
            // The posted row is 1-based: "11" shows from index 10; "0" or a negative value clamps
            // to 0. Text that is not a number throws NumberFormatException.
            ds.setIndexOfFirstVisibleRow(Math.max(0, Integer.parseInt(value.trim()) - 1));
        }
    }

    /**
     * Sorting: sorts on the posted column "value" in the posted order "state" ("ascending" or
     * "descending"; without one, the column's current order is reversed) and shows the first page.
     */
    public void handleSortRequest(PageInfo pageInfo, BaseUIDataSource ds)
    {
        HttpServletRequest request = pageInfo.getServletRequest();
        String value = request.getParameter("value");
        if (StringUtil.getInstance().isEmpty(value)) return;
        // value is a view column index, mapped by the data source.
        int column = Integer.parseInt(value.trim());
        String state = request.getParameter("state");
        boolean ascending;
        if ("ascending".equals(state)) ascending = true;
        else if ("descending".equals(state)) ascending = false;
        else ascending = ds.getBaseDataSource().getColumnSortingStatus(column) != 2;
        ds.getBaseDataSource().sort(column, ascending);
        // After a sort the table reopens at its first row.
        ds.setIndexOfFirstVisibleRow(0);
    }

    /**
     * Applies a goto or sort posted for table tableKey (the "source") to ds, the table cached under
     * that key.
     */
    public void handleSortOrGoToRequest(PageInfo pageInfo, BaseUIDataSource ds, String tableKey)
    {
        // Goto and sort events posted for another table are ignored here.
        if (!ViewUtil.getSourceParam(pageInfo.getServletRequest()).equals(tableKey)) return;
        if ("goto".equals(getEvent())) handleGotoRequest(pageInfo, ds);
        else if ("sort".equals(getEvent())) handleSortRequest(pageInfo, ds);
        // Re-cached whenever the source matches, even when the event is neither goto nor sort.
        addCachedObject(pageInfo, tableKey, ds);
    }

    /**
     * Shown or hidden state of a collapsible section (events "show"/"hide" with source
     * headerName), kept in the session and published as Boolean tableAttr + "_disclosed".
     */
    public void setHeaderDisplay(PageInfo pageInfo, String tableAttr, String headerName)
    {
        HttpServletRequest request = pageInfo.getServletRequest();
        if (ViewUtil.getSourceParam(request).equals(headerName)
            && ("show".equals(getEvent()) || "hide".equals(getEvent())))
        {
            // The state changes only on show or hide for this header; other events keep the cached
            // one.
            addCachedObject(pageInfo, headerName, Boolean.valueOf("show".equals(getEvent())));
        }
        Boolean disclosed = (Boolean) getCachedObject(pageInfo, headerName);
        // A section without cached state is shown.
        request.setAttribute(tableAttr + "_disclosed", disclosed == null ? Boolean.TRUE : disclosed);
    }

    // --------------------------------------------------------------------- crumbs and links

    /**
     * Appends a crumb whose text is the localized key.
     */
    public void addCrumb(PageInfo pageInfo, String url, String key)
    {
        addCrumb(pageInfo, url, key, true);
    }

    /**
     * Appends a crumb; text is a resource key when localize is true, else the text itself.
     */
    public void addCrumb(PageInfo pageInfo, String url, String text, boolean localize)
    {
        if (localize)
        {
            text = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), DataVaultMsg.class, text);
        }
        m_crumbs.add(ViewUtil.createLink(url, text));
    }

    /**
     * Appends the database crumb, titled with the database title of the request.
     */
    public void addDatabaseCrumb(PageInfo pageInfo, String url)
    {
        addCrumb(pageInfo, url, (String) pageInfo.getServletRequest().getAttribute(DBNAME_ATTR), false);
    }

    /**
     * This handler's crumbs, or null when it has none.
     */
    public Link[] getCrumbs()
    {
        // Null rather than an empty array, so the page can tell "no crumbs" apart.
        if (m_crumbs.isEmpty()) return null;
        return (Link[]) m_crumbs.toArray(new Link[m_crumbs.size()]);
    }

    public Link createLink(PageInfo pageInfo, String url, String key)
    {
        return ViewUtil.createLink(url,
            ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(), DataVaultMsg.class, key));
    }

    /**
     * Adds a link to the page's related links (request attribute oracle_datval_core_related).
     */
    public void addRelatedLink(PageInfo pageInfo, String url, String key)
    {
        HttpServletRequest request = pageInfo.getServletRequest();
        ArrayList links = (ArrayList) request.getAttribute(RELATED_ATTR);
        // The list is created on the first related link of the request.
        if (links == null)
        {
            links = new ArrayList();
            request.setAttribute(RELATED_ATTR, links);
        }
        links.add(createLink(pageInfo, url, key));
    }

    /**
     * A link back to the detail page url that reopens master.
     */
    public String createMasterLinkableUrl(String url, BaseValueObject master)
    {
        // For url "p.jsp" and a master tagged with index 3: "p.jsp?event=view&masterTableIndex=3".
        return url + "?event=" + VIEW_EVENT + keyParameter(master, MASTER);
    }

    /**
     * A link back to the page url that reopens child of master.
     */
    public String createChildLinkableUrl(String url, BaseValueObject master, BaseValueObject child)
    {
        return createMasterLinkableUrl(url, master) + keyParameter(child, CHILD);
    }

    private static String keyParameter(BaseValueObject object, int level)
    {
        String name = TABLES[level] + "Index";
        Object index = object == null ? null : object.getCustomObject(name);
        // An object without an index adds nothing, so the link opens without that key.
        return index == null ? "" : "&" + name + "=" + index;
    }

    // ------------------------------------------------------ master / child / grand child objects

    /**
     * Finds the object of table TABLES[level]: the row selected in the table when fromTable,
     * else (or when none is selected) the row named by the posted table + "Index". The object is
     * tagged with that index and kept as the level's current object; null when none is named.
     */
    private BaseValueObject selectObject(PageInfo pageInfo, int level, boolean fromTable)
    {
        HttpServletRequest request = pageInfo.getServletRequest();
        String table = TABLES[level];
        // A table selection wins over the posted index; fromTable false skips the selection.
        Long index = fromTable ? ViewUtil.getSelectedTableRowId(request, table) : null;
        if (index == null)
        {
            index = HttpUtil.getInstance().getLongParameter(request, table + "Index");
        }
        BaseValueObject object = null;
        BaseUIDataSource ds = (BaseUIDataSource) getCachedObject(pageInfo, table);
        if (index != null && ds != null)
        {
            ArrayList list = ds.getBaseDataSource().getObjects();
            int i = index.intValue();
            // An index outside the cached list, or no cached table, gives null rather than an
            // exception.
            if (list != null && i >= 0 && i < list.size())
            {
                object = (BaseValueObject) list.get(i);
                // The tag lets keyParameter and copyKey carry the row's index into later links and
                // forms.
                object.setCustomObject(table + "Index", index);
            }
        }
        if (object == null && s_log.isDebugEnabled())
        {
            s_log.debug("no " + table + " object for index " + index);
        }
        // The slot is overwritten even with null, so a failed lookup clears the level's earlier
        // object.
        m_objects[level] = object;
        return object;
    }

    public BaseValueObject setMasterObject(PageInfo pageInfo)
    {
        return selectObject(pageInfo, MASTER, true);
    }

    public BaseValueObject setMasterObjectFromRequest(PageInfo pageInfo)
    {
        return selectObject(pageInfo, MASTER, false);
    }

    public BaseValueObject getMasterObject()
    {
        return m_objects[MASTER];
    }

    public BaseValueObject setChildObject(PageInfo pageInfo)
    {
        return selectObject(pageInfo, CHILD, true);
    }

    public BaseValueObject setChildObjectFromRequest(PageInfo pageInfo)
    {
        return selectObject(pageInfo, CHILD, false);
    }

    public BaseValueObject getChildObject()
    {
        return m_objects[CHILD];
    }

    public BaseValueObject setSecondChildObject(PageInfo pageInfo)
    {
        return selectObject(pageInfo, SECOND_CHILD, true);
    }

    public BaseValueObject setSecondChildObjectFromRequest(PageInfo pageInfo)
    {
        return selectObject(pageInfo, SECOND_CHILD, false);
    }

    public BaseValueObject getSecondChildObject()
    {
        return m_objects[SECOND_CHILD];
    }

    public BaseValueObject setGrandChildObject(PageInfo pageInfo)
    {
        return selectObject(pageInfo, GRAND_CHILD, true);
    }

    public BaseValueObject setGrandChildObjectFromRequest(PageInfo pageInfo)
    {
        return selectObject(pageInfo, GRAND_CHILD, false);
    }

    public BaseValueObject getGrandChildObject()
    {
        return m_objects[GRAND_CHILD];
    }

    /**
     * Copies master's key (its masterTableIndex) onto object, so the view posts it back.
     */
    public void associateMasterObject(BaseValueObject object, BaseValueObject master)
    {
        copyKey(object, master, MASTER);
    }

    /**
     * Copies child's key (its childTableIndex) onto object, so the view posts it back.
     */
    public void associateChildObject(BaseValueObject object, BaseValueObject child)
    {
        copyKey(object, child, CHILD);
    }

    private static void copyKey(BaseValueObject object, BaseValueObject from, int level)
    {
        String name = TABLES[level] + "Index";
        // Copied only when from has an index; otherwise object keeps whatever it had.
        if (object != null && from != null && from.getCustomObject(name) != null)
        {
            object.setCustomObject(name, from.getCustomObject(name));
        }
    }

    // ------------------------------------------------------------------------- delete pages

    /**
     * The delete question "Are you sure you want to delete {type} {name}?" for the view.
     */
    public void setDeleteInstructions(PageInfo pageInfo, String typeKey, String name)
    {
        setCustomDeleteInstructions(pageInfo, "CONFIRM_DELETE_QUESTION", typeKey, name);
    }

    public void setCustomDeleteInstructions(PageInfo pageInfo, String questionKey, String typeKey, String name)
    {
        HttpServletRequest request = pageInfo.getServletRequest();
        // The question is formatted with two arguments: the localized type name, then name as
        // given.
        request.setAttribute(INSTRUCTIONS_ATTR, StringUtil.getInstance().formatMessage(
            ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, questionKey),
            ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, typeKey), name));
    }

    // -------------------------------------------------------------------------- chart images

    /**
     * File-system directory of generated images (images/dvcache/ of the web application), with a
     * trailing separator, to which the caller appends a file name.
     */
    public StringBuffer getImageDirectory(PageInfo pageInfo)
    {
        StringBuffer dir = new StringBuffer(ApplicationConfiguration.getInstance().getDirectory());
        // For directory "/app" on Unix this gives "/app/images/dvcache/".
        dir.append(File.separator).append("images").append(File.separator).append("dvcache").append(File.separator);
        return dir;
    }

    /**
     * A GIF file name unique to the session and the moment: prefix_session_millis.gif.
     */
    public String getUniqueFileName(PageInfo pageInfo, String prefix)
    {
        // Non-alphanumeric characters are stripped from the session id, e.g. "ab.12-x" becomes
        // "ab12x", so the name holds only letters and digits.
        String session = pageInfo.getServletRequest().getSession().getId().replaceAll("[^A-Za-z0-9]", "");
        return prefix + "_" + session + "_" + System.currentTimeMillis() + ".gif";
    }
}
