package oracle.security.datval.dva.admin.factor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.FactorDelegate;
import oracle.security.datval.delegate.IdentityDelegate;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.MacPolicyViewDataSource;
import oracle.security.datval.dva.datasource.MacPolicyViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.security.datval.model.MacPolicyFactorView;
import oracle.security.datval.model.MacPolicyView;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

// ----------------------------------------------------------------------------------
/**
 * <code>PolicyPageHandler</code> form a LBAC data page that is the handler for the
 * Oracle Label Security Policies page.
 */
// ----------------------------------------------------------------------------------
public class PolicyPageHandler extends AdminPageHandler {
	@SuppressWarnings("unused")
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.factor.PolicyPageHandler");

    // jsp file location
    public static final String DEFAULT_PAGE = "/admin/factor/policy.jsp";

    // define the page URL for session mode
    public static final String DEFAULT_URL = "mac/admin/policy";


    // ----------------------------------------------------------------------------------
    /**
     * Creates a new <code>PolicyPageHandler</code> instance.
     */
    // ----------------------------------------------------------------------------------
    public PolicyPageHandler() {
    }


    // ----------------------------------------------------------------------------------
    /**
     * Prepares the data for this data page.
     *
     * @param pi the page into that contains the data to prepare.
     *
     * @return the page forward portion of the data page into.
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
     * Handles the Oracle_Label_Security policies page event.
     *
     * @param pi the page into that contains the data to prepare.
     *
     * @return the page forward portion of the data page into.
     *
     * @exception ServletException if the server encounters difficulty
     * @exception IOException if I/O error occurs
     */
    // ----------------------------------------------------------------------------------
    protected PageForward handleEvent(PageInfo pi)
        throws ServletException, IOException {

        PageForward retval = null;

        try {

            // get the request object from page info
            HttpServletRequest request = pi.getServletRequest();

            // create the page forward object
            retval = new PageForward(DEFAULT_PAGE, false);

            // set help destination
            setHelpDestination (request, "dva_cs_label_security_policies");

            setEvent(pi);

            // set the default next page, only used in session mode
            setFormDestination(DEFAULT_URL);

            // add breadcrumbs
            // create the oracle label security policies url
            addDatabaseCrumb(pi, "mac/admin");

            // create the label security policies creadcomb
            String pageId = "oracle_datval_core_table0";
            setPageTitle(pi, "LABEL_SECURITY_POLICIES");
            addCrumb(pi, DEFAULT_URL, "LABEL_SECURITY_POLICIES");

            // get the identity delegate
            IdentityDelegate delegate = IdentityDelegate.getDelegate(getConnection(pi), getInteraction(pi));

            ArrayList policyList = (ArrayList)delegate.getAllOLSPolicyNotMapped();

            // The "_create" flag is "1" only when at least one label security policy is not yet
            // mapped, letting the page offer creation only when something is left to add.
            if (policyList.size() > 0)
                pi.getServletRequest().setAttribute(pageId + "_create", "1");
            else
                pi.getServletRequest().setAttribute(pageId + "_create", "0");


            // A null event, as on first entry, is treated like "table": the policy list is rebuilt
            // from the database; save and cancel arriving here land on the same fresh list.
            if (getEvent() == null ||
                getEvent().equals("table") ||
                getEvent().equals("save") ||
                getEvent().equals("cancel")) {

                FactorDelegate fDelegate = FactorDelegate.getDelegate(getConnection(pi), getInteraction(pi));
                // The policy list comes from the identity delegate while per-policy factors come
                // from the factor delegate; both use the same connection and interaction from pi.
                ArrayList mpList = (ArrayList)delegate.getAllMacPolicy();
                Iterator p_iter = mpList.iterator();
                while (p_iter.hasNext()) {
                    MacPolicyView mpView = (MacPolicyView)p_iter.next();
                    Iterator fIter = fDelegate.getAllFactorForPolicy(mpView.getId()).iterator();

                    StringBuffer s_buffer = new StringBuffer();
                    int index = 0;
                    while (fIter.hasNext()) {
                        MacPolicyFactorView mfView = (MacPolicyFactorView)fIter.next();
                        // Separator goes before every name except the first, so factors A, B, C
                        // give "A, B, C" and a policy with no factors gets an empty string.
                        if (index++ > 0)
                            s_buffer.append(", ");

                        s_buffer.append(mfView.getFactorName());
                    }

                    // Stored on the view under "FACOBJS" so the table row can show the joined
                    // factor names next to the policy columns.
                    mpView.setCustomObject("FACOBJS", s_buffer.toString());
                }

                ArrayList columnList = new ArrayList();
                columnList.add(new ViewColumn("POLICY_NAME", true));
                columnList.add(new ViewColumn("ALGORITHM_MEANING", true));
                columnList.add(new ViewColumn("CREATED_BY", true));

                MacPolicyViewDataSource ds = new MacPolicyViewDataSource(mpList, columnList);
                // set the locale
                ds.setLocale(getClientLocale(pi));

                // The UI wrapper is both published on the request and cached as "masterTable";
                // goto and sort reuse that cached instance instead of querying again.
                MacPolicyViewUIDataSource uiDs = new MacPolicyViewUIDataSource(ds);
                pi.getServletRequest().setAttribute(pageId, uiDs);
                // Sorting on column 0 (POLICY_NAME) is set after the wrappers are built, on the
                // same data source object they hold.
                ds.setSortedColumn(0);

                addCachedObject(pi, "masterTable", uiDs);

                setPageType(pi, getEvent());
            }

            else if (getEvent().equals("edit") ||
                      getEvent().equals("add")) {
                // Edit and add are delegated to the detail handler, which becomes the working
                // handler and returns its own page forward.
                PolicyDetailPageHandler sph = new PolicyDetailPageHandler();
                setWorkingHandler( sph );
                return sph.handleEvent(pi);
            }
            else if (getEvent().equals("delete")) {
                PolicyDeletePageHandler sph = new PolicyDeletePageHandler();
                setWorkingHandler( sph );
                return sph.handleEvent(pi);
            }

            else if (getEvent().equals("goto")) {
                MacPolicyViewUIDataSource uiDs =
                        (MacPolicyViewUIDataSource)getCachedObject(pi, "masterTable");

                // When nothing is cached under "masterTable" (for example a goto before any table
                // event), the event is ignored and the default page is returned without table
                // data.
                if (uiDs != null) {
                    handleGotoRequest (pi, uiDs);
                    pi.getServletRequest().setAttribute(pageId, uiDs);
                }
            }
            else if (getEvent().equals("sort")) {
                MacPolicyViewUIDataSource uiDs =
                        (MacPolicyViewUIDataSource)getCachedObject(pi, "masterTable");

                if (uiDs != null) {
                    handleSortRequest (pi, uiDs);
                    pi.getServletRequest().setAttribute(pageId, uiDs);
                }
            }


        }  // try
        catch (Exception ex) {
            // Any failure is printed and rethrown as a ServletException carrying only the message
            // text, so the original stack is seen only on stderr.
            System.err.println("POLICY ERROR:" + ex);
			ex.printStackTrace();
            throw new ServletException(ex.toString());
        }	    
        finally {
            // The connection is closed on every path, including after a delegated handler has
            // returned.
            closeConnection(pi);
        }

        return retval;
    }

}  // class PolicyPageHandler
