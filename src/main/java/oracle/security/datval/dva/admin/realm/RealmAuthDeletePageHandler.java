package oracle.security.datval.dva.admin.realm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RealmDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RealmAuthView;
import oracle.security.datval.model.RealmView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

// --------------------------------------------------------------------------------------------
/**
 * <code>RealmAuthDeletePageHandler</code> is the handler for the data page that
 * deletes a realm authorization.
 */
// --------------------------------------------------------------------------------------------
public class RealmAuthDeletePageHandler extends AdminPageHandler {
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.realm.RealmAuthDeletePageHandler");

    // define the page URl for session mode
    public static final String DEFAULT_URL = "mac/admin/realm/auth/delete";

    // page jsp file location
    public static final String DEFAULT_PAGE = "/delete.jsp";


    // --------------------------------------------------------------------------------------------
    /**
     * Creates a new <code>RealmAuthDeletePageHandler</code> instance.
     */
    // --------------------------------------------------------------------------------------------
    public RealmAuthDeletePageHandler() {
		// this is intentional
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
     * Handles the delete event for the realm authorization.
     *
     * @param pi the page info object that contains the page forward object
     *
     * @return the page forward object that dispatches next event to the data page object.
     *
     * @exception ServletException if the server encounters difficulty
     * @exception IOException if I/O error occurs
     */
    // ----------------------------------------------------------------------------------
    protected PageForward handleEvent(PageInfo pi)
        throws ServletException, IOException {

        PageForward retval = null;

        try {
            HttpServletRequest request = pi.getServletRequest();

            // set help destination
            setHelpDestination (request, "dva_cs_confirmation");

            RealmAuthView authView = null;
            RealmView realmView = null;

            setEvent(pi);

            // Save and cancel both come from the confirmation page; any other event shows the
            // confirmation for the authorization named in the request.
            if (getEvent().equals("save") || getEvent().equals("cancel")) {
                boolean next = true;

                if (getEvent().equals("save")) {
                    RealmDelegate delegate = RealmDelegate.getDelegate(getConnection(pi), getInteraction(pi));
                    // delete the object
                    try {
                        // The authorization is reloaded by the object id from the request, and
                        // master and child are set from the request so the realm detail page that
                        // follows has its context.
                        authView = delegate.getRealmAuthView(ViewUtil.getObjectIdParameter(request));
                        realmView = (RealmView)this.setMasterObjectFromRequest(pi);
                        setSecondChildObjectFromRequest(pi);
                        delegate.deleteRealmAuthView(authView);
                        // Commit follows the delete directly; any failure in lookup, delete or
                        // commit is rolled back and the confirmation page is shown again with the
                        // error.
                        commit(pi);
                    }
                    catch (Exception ex) {
                        // error occurred
                        ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_DELETE", ex);

                        next = false;

                        rollback(pi);
                    }
                }

                // On success or cancel the realm detail handler takes over; after a failed save
                // execution falls through and redraws this page.
                if (next) {
                    RealmDetailPageHandler sph = new RealmDetailPageHandler();
                    setWorkingHandler(sph);
                    return sph.handleEvent(pi);
                }
            }
            else {
                // confirmation request: load the realm and the authorization to delete
                setMasterObjectFromRequest(pi);
                realmView = (RealmView)getMasterObject();
                setSecondChildObject(pi);
                authView = (RealmAuthView)getSecondChildObject();
                // The result is unused; it reads the key only to touch the loaded view.
                authView.getPrimaryKey();
            }

            retval = new PageForward(DEFAULT_PAGE, false);

            setFormDestination(DEFAULT_URL);

            // On a failed save authView was set by the reload, so the instructions still name the
            // same grantee.
            setDeleteInstructions(pi, "REALM_AUTHORIZATION", authView.getGrantee());

            pi.getServletRequest().setAttribute ("oracle_datval_core_object", authView);

            // Links the authorization to its realm so the confirmation page can show both.
            associateMasterObject(authView, realmView);
        }
        catch (Exception ex) {
            System.err.println("REALM AUTH DELETE ERROR:" + ex.toString());
			ex.printStackTrace();
            throw new ServletException(ex.toString());
        }
        finally {
            closeConnection(pi);
        }

        return retval;
    }

}  // class RealmAuthDeletePageHandler

// eof
