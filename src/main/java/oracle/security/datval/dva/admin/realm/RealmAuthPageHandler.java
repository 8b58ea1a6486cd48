/*
 * Drives the realm authorization create and edit form. A cancel, or a save that succeeds, hands
 * control to RealmDetailPageHandler. Any other outcome rebuilds the form, with the realm as the
 * master object and the authorization as the second child object. A save reads the grantee,
 * authorization option and rule set from request parameters. It then either creates a new
 * authorization or replaces the stored one by deleting it and creating it again, and commits or
 * rolls back. The form then receives grantee, option and rule set lists as request attributes, and
 * the finally block closes the connection on every path.
 */
package oracle.security.datval.dva.admin.realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.BaseDelegate;
import oracle.security.datval.delegate.RealmDelegate;
import oracle.security.datval.delegate.RuleSetDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RealmAuthView;
import oracle.security.datval.model.RealmView;
import oracle.security.datval.model.SysGranteeView;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

// ----------------------------------------------------------------------------------
/**
 * <code>RealmAuthPageHandler</code> is the datapage handler for the realm
 * authorization create/edit page in session mode.
 */
// ----------------------------------------------------------------------------------
public class RealmAuthPageHandler extends AdminPageHandler {
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.realm.RealmAuthPageHandler");

    // define the page URl for session mode
    public static final String DEFAULT_URL = "mac/admin/realm/auth";

    // page location
    public static final String DEFAULT_PAGE = "/admin/realm/realm_auth.jsp";


    // ----------------------------------------------------------------------------------
    /**
     * Creates a new <code>RealmAuthPageHandler</code> instance.
     */
    // ----------------------------------------------------------------------------------
    public RealmAuthPageHandler() {
    }


    // ----------------------------------------------------------------------------------
    /**
     * Prepares the data for the realm authorization create/edit page.
     *
     * @param pi the page info object that contains the page forward.
     *
     * @return the page forward object that dispatches to the data page object.
     *
     * @exception ServletException if the server encounters difficulty
     * @exception IOException if I/O error occurs
     */
    // ----------------------------------------------------------------------------------
    protected PageForward prepareData(PageInfo pi)
        throws ServletException, IOException {
        HttpServletRequest request = pi.getServletRequest();
        return super.prepareData( pi );
    }


    // ----------------------------------------------------------------------------------
    /**
     * Handle event for the realm authorization create/edit page in session mode.
     *
     * @param pi the page info object that contains page the forward.
     *
     * @return the page forward object that fowards to data page object.
     *
     * @exception ServletException if the server encounters difficulty
     * @exception IOException if I/O error occurs
     */
    // ----------------------------------------------------------------------------------
    protected PageForward handleEvent(PageInfo pi)
        throws ServletException, IOException {

        try {

            // get the request oject from the page info object
            HttpServletRequest request = pi.getServletRequest();

            // Must run before any getEvent call, because every branch below is chosen from the
            // event this stores.
            setEvent(pi);

            // set help destination
            setHelpDestination (request, "dva_cs_edit_realm_authorization");

            // Cancel returns before the master realm is loaded, so the detail handler renders
            // without anything done here.
            if (getEvent().equals("cancel")) {
                RealmDetailPageHandler sph = new RealmDetailPageHandler();
                setWorkingHandler( sph );
                return sph.handleEvent(pi);
            }

            RealmView realmView = null;

            this.setMasterObjectFromRequest(pi);
            realmView = (RealmView)getMasterObject();

            String realmTitle;

            // An id above zero means a stored realm and gives an edit title with its name;
            // otherwise the localized CREATE_REALM text is used.
            if (realmView != null && realmView.getId() > 0)
                realmTitle = createPageTitle(pi, "EDIT_REALM", realmView.getName());
            else
                realmTitle = ViewUtil.getLocalizedMessage(pi.getServletRequest(), DataVaultMsg.class, "CREATE_REALM");

            // context variables
            String pageTitle = null;
            Long id = null;

            RealmAuthView realmAuthView = null;

            RuleSetDelegate ruleSetDelegate = RuleSetDelegate.getDelegate(getConnection(pi), getInteraction(pi));
            RealmDelegate realmDelegate = RealmDelegate.getDelegate(getConnection(pi), getInteraction(pi));

            if (getEvent().equals("save")) {
                // A null result means the request carried no existing authorization, so the save
                // is treated as a create.
                realmAuthView = (RealmAuthView)this.setSecondChildObjectFromRequest(pi);

                boolean isCreate = false;

                if (realmAuthView == null) {  // this is a create
                    isCreate = true;
                }

                if (isCreate)
                {
                    // Id 0 marks an authorization that has not been stored yet.
                    id = new Long(0);
                    realmAuthView = new RealmAuthView(id);
                    pageTitle = setPageTitle(pi, "CREATE_REALM_AUTH");
                }
                else {  // this is an edit
                    id = realmAuthView.getPrimaryKey();
                    pageTitle = setPageTitle(pi, "EDIT_REALM_AUTH", realmAuthView.getGrantee());
                }

                String grantee = request.getParameter("grantee");
                realmAuthView.setGrantee(grantee);

                String authOption = request.getParameter("authOptions");
                // The option parameter is parsed with new Long, so a missing or non-numeric value
                // throws here and ends in the outer catch as a ServletException.
                realmAuthView.setAuthOptions (new Long(authOption));

                String authRuleSetId = request.getParameter("authRuleSetId");

                // An empty id or "0" is the "not assigned" choice from the rule set list and
                // clears the rule set name. Any other id is looked up, and only the rule set's
                // name is stored on the authorization.
                if (StringUtil.getInstance().isEmpty(authRuleSetId) || authRuleSetId.equals("0")) {
                    realmAuthView.setAuthRuleSetName(null);
                }
                else {
                    realmAuthView.setAuthRuleSetName(ruleSetDelegate.getRuleSetView(new Long(authRuleSetId)).getName());
                }

                realmAuthView.setRealmName(realmView.getName());
                realmAuthView.setRealmId(realmView.getId());
                boolean next = true;

                try {
                    // An edit deletes the stored row and then creates the edited one. Both calls
                    // come before commit, so if either fails, the rollback undoes both.
                    if (isCreate)
                        realmDelegate.createRealmAuthView(realmAuthView);
                    else {
                        // replace the stored authorization with the edited one
                        realmDelegate.deleteRealmAuthView(realmDelegate.getRealmAuthView(realmAuthView.getId()));

                        realmDelegate.createRealmAuthView(realmAuthView);

                    }

                    commit(pi);
                }
                catch (Exception ex) {
                    // error occurred
                    ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_SAVE", ex);
                    // Clearing next skips the hand-off, so the form below is redisplayed with the
                    // error set on the request.
                    next = false;
                    rollback(pi);
                }

                // The delegated handler runs inside this try block, so the finally block closes
                // the connection only after it returns.
                if (next) {
                    RealmDetailPageHandler sph = new RealmDetailPageHandler();
                    setWorkingHandler( sph );
                    return sph.handleEvent(pi);
                }

            }

            PageForward retval = new PageForward(DEFAULT_PAGE, false);

            // set the default next page, used in session mode
            setFormDestination(DEFAULT_URL);

            addDatabaseCrumb(pi, "mac/admin");

            // Covers an explicit add and a save whose create failed (id still 0). Either way the
            // form is rebuilt from a fresh authorization with option 0 and rule set 0, not from
            // the values just submitted.
            if (getEvent().equals("add2") ||
                (getEvent().equals("save") && id != null && id.longValue() == 0 )) {  // add or failed add
                setHelpDestination (request, "dva_cs_create_realm_authorization");

                id = new Long(0);
                realmAuthView = new RealmAuthView(id);
                pageTitle = setPageTitle(pi, "CREATE_REALM_AUTH");

                realmAuthView.setAuthOptions(new Long(0));
                realmAuthView.setAuthRuleSetId(new Long(0));
            }
            else // edit
            {
                // When the parent is RealmDetailPageHandler, the authorization comes from handler
                // state and its childTable2Index is cached, so the detail table can return to the
                // same row; otherwise it is read from the request.
                if (getParentHandler() != null &&
                    getParentHandler().getClass().getName().indexOf("RealmDetailPageHandler") != -1) {
                    this.setSecondChildObject(pi);
                    addCachedObject(pi, "childTable2Index", this.getSecondChildObject().getCustomObject("childTable2Index"));
                }
                else
                    this.setSecondChildObjectFromRequest(pi);

                realmAuthView = (RealmAuthView)getSecondChildObject();
                id = realmAuthView.getId();
                // Every edit path, including a failed edit save, reloads the stored authorization,
                // so the edit title uses the stored grantee.
                pageTitle = setPageTitle(pi, "EDIT_REALM_AUTH", realmAuthView.getGrantee());
            }


            // The JSP reads the authorization being created or edited from this attribute.
            pi.getServletRequest().setAttribute ("oracle_datval_core_object", realmAuthView);


            // add breadcrumbs
            String crumbKey = "REALMS";


            // The crumbs run from the realm list, to this realm's detail page, to this page.
            addCrumb(pi, "mac/admin/realm?event=table", crumbKey);
            addCrumb(pi, createMasterLinkableUrl("mac/admin/realm/detail", realmView), realmTitle, false);
            addCrumb(pi, DEFAULT_URL, pageTitle, false);

            BaseDelegate baseDelegate = BaseDelegate.getDelegate(getConnection(pi), getInteraction(pi));
            ArrayList list0 = (ArrayList)realmDelegate.getAllSysGrantees();

            Iterator iter = list0.iterator();
            StringBuffer s_buffer = null;
            // Each grantee gets a display label of its name followed by its type in brackets; for
            // example, grantee HR_ADMIN of type ROLE becomes "HR_ADMIN [ROLE]".
            while (iter.hasNext()) {
                SysGranteeView sView = (SysGranteeView)iter.next();
                s_buffer = new StringBuffer(sView.getGranteeName());
                s_buffer.append(" [");
                s_buffer.append(sView.getGranteeType());
                s_buffer.append("]");

                sView.setCustomObject("granteeNameType", s_buffer.toString());
            }
            pi.getServletRequest().setAttribute("oracle_datval_core_list0", list0);


            ArrayList list1 = (ArrayList)baseDelegate.getCodesRealmOption();
            pi.getServletRequest().setAttribute("oracle_datval_core_list1", list1);
            // Marks the entry in list1 whose code matches the authorization's authOptions, with
            // "0" as the fallback selection.
            ViewUtil.setListSelectionIndex(realmAuthView, list1, "authOptions", "code", "0");

            // The list begins with a localized NOT_ASSIGNED entry, which the save branch
            // recognizes by its id "0".
            ArrayList list2 = (ArrayList)ruleSetDelegate.getAllRuleSetOrderByNameWithNone(ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, "NOT_ASSIGNED"));
            pi.getServletRequest().setAttribute("oracle_datval_core_list2", list2);

            // Links the authorization to its realm so that the page can reach the parent realm.
            associateMasterObject (realmAuthView, realmView);

            return retval;

        }
        catch (Exception ex) {
            System.err.println("REALM AUTH ERROR:" + ex);
            // Only the exception's text is passed on; the original exception is not attached as a
            // cause.
            throw new ServletException(ex.toString());
        }
        finally {
            closeConnection(pi);
        }

    }   // end handleEvent

}  // class RealmAuthPageHandler

// eof
