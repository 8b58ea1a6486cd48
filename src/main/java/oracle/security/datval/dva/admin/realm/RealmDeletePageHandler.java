package oracle.security.datval.dva.admin.realm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RealmDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RealmView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

// ----------------------------------------------------------------------------------
/**
 * <code>RealmDeletePageHandler</code> is the handler for the data page that deletes a realm.
 */
// ----------------------------------------------------------------------------------
public class RealmDeletePageHandler extends AdminPageHandler {
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.realm.RealmDeletePageHandler");

    // define the delete page URL for session mode
    public static final String DEFAULT_URL = "mac/admin/realm/delete";

    // jsp file location
    public static final String DEFAULT_PAGE = "/delete.jsp";


    // ----------------------------------------------------------------------------------
    /**
     * Creates a new <code>RealmDeletePageHandler</code> instance.
     */
    // ----------------------------------------------------------------------------------
    public RealmDeletePageHandler() {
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
     * Handles the delete event for the realm page.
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

        try {
            HttpServletRequest request = pi.getServletRequest();
            setEvent(pi);

            // set help destination
            setHelpDestination (request, "dva_cs_confirmation");

            RealmView lView = null;

            if (getEvent().equals("save") || getEvent().equals("cancel")) {
                boolean next = true;

                if (getEvent().equals("save")) {
                    RealmDelegate delegate = RealmDelegate.getDelegate(getConnection(pi), getInteraction(pi));
                    // delete the object
                    try {
                        // The realm is reloaded by the object id from the request, and its
                        // dependents go with it in a cascade delete.
                        lView = delegate.getRealmView(ViewUtil.getObjectIdParameter(request));
                        this.setMasterObject(pi);
                        delegate.deleteCascadeRealmView(lView);

                        // A failure in lookup, delete or commit is rolled back and the
                        // confirmation is shown again with the error.
                        commit(pi);
                    }
                    catch (Exception ex) {
                        // error occurred
                        ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_DELETE", ex);

                        next = false;
                        rollback(pi);
                    }
                }

                // On success or cancel the realm list handler takes over; after a failed save the
                // confirmation page is redrawn.
                if (next) {
                    RealmPageHandler sph = new RealmPageHandler();
                    setWorkingHandler(sph);
                    return sph.handleEvent(pi);
                }
            }

            PageForward retval = new PageForward(DEFAULT_PAGE, false);

            setFormDestination(DEFAULT_URL);

            // The realm to confirm is set as master here on both first display and failed save.
            setMasterObject(pi);

            RealmView realm = (RealmView)getMasterObject();

            // Realms with a primary key of 50 or less get a separate confirmation question instead
            // of the standard delete instructions.
            if (realm.getPrimaryKey() <= 50) {
                setCustomDeleteInstructions(pi, "CONFIRM_DELETE_REALM_QUESTION", "REALM", realm.getName());
            }
            else
                setDeleteInstructions(pi, "REALM", realm.getName());

            pi.getServletRequest().setAttribute ("oracle_datval_core_object", realm);

            return retval;

        }

        catch (Exception ex) {
            System.err.println("REALM DELETE ERROR:" + ex);
            throw new ServletException(ex.toString());
        }
        finally {
            // The connection is closed on every path, including after the list handler has
            // returned.
            closeConnection(pi);
        }

    }

}  // class RealmDeletePageHandler
