/*
 * Shows a confirmation page for removing one secured object from a realm and, when confirmed,
 * deletes it. A first request (any event but save or cancel) loads the realm and the chosen object
 * into the handler's master and child state and forwards to the shared delete page. The follow-up
 * save looks the object up by the id parameter in the request, deletes it and commits, while
 * cancel skips the delete. A successful outcome hands the same request to RealmDetailPageHandler,
 * which builds the realm's detail page.
 */
package oracle.security.datval.dva.admin.realm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.RealmDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RealmObjectView;
import oracle.security.datval.model.RealmView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class RealmObjectDeletePageHandler extends AdminPageHandler
{
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.realm.RealmObjectDeletePageHandler");
    
    public static final String DEFAULT_URL = "mac/admin/realm/object/delete";
    public static final String DEFAULT_PAGE = "/delete.jsp";
    
    public RealmObjectDeletePageHandler()
    {
    }    
    
    protected PageForward prepareData(PageInfo pageinfo)
	throws ServletException, IOException
    {
	    HttpServletRequest httpservletrequest = pageinfo.getServletRequest();
        return super.prepareData(pageinfo);
    }

    protected PageForward handleEvent(PageInfo pageinfo)
	throws ServletException, IOException
    {
        PageForward pi_ret = null;
        
        try
        {
            HttpServletRequest httpservletrequest = pageinfo.getServletRequest();
            setHelpDestination(httpservletrequest, "dva_cs_confirmation");

            // handle events
            RealmObjectView realmobjectview = null;
            RealmView master = null;
            Long id = null;

            //get the event name
            setEvent(pageinfo);
            
            //handle save or cancel
            if (getEvent().equals("save") || getEvent().equals("cancel"))
            {
                // Save and cancel share the return path below: success starts true, so a cancel
                // reaches the detail page without touching the database.
                boolean success = true;
                if (getEvent().equals("save"))
                {
                    RealmDelegate delegate = RealmDelegate.getDelegate(getConnection(pageinfo), getInteraction(pageinfo)); 
                    try
                    {
                        //get the user param from the list page
                        realmobjectview = delegate.getRealmObjectView( ViewUtil.getObjectIdParameter(httpservletrequest) ) ;
                        // The realm and the child object are also set from the request, so both
                        // are in place if the page has to be shown again.
                        master = (RealmView) setMasterObjectFromRequest(pageinfo);
                        setChildObject(pageinfo);                        
                        // The lookup, the delete and the commit run in one try block, so an
                        // exception from any of them rolls the transaction back.
                        delegate.deleteRealmObjectView(realmobjectview);
                        commit(pageinfo);
                    }
                    catch(Exception e)
                    {   
                        // On failure the error is kept on the request and the method does not
                        // return here; it carries on to show the confirmation page again.
                        ViewUtil.setLastError(httpservletrequest,DataVaultMsg.class,"ERROR_DELETE",e);
                        success = false;
                        rollback(pageinfo);
                    }                    
                }
                if (success)
                {
                    //return to detail page
                    RealmDetailPageHandler new_handler = new RealmDetailPageHandler();
                    // The detail handler gets the same PageInfo, so it reads the same event and
                    // request parameters when it builds its page.
                    setWorkingHandler(new_handler);
                    pi_ret = new_handler.handleEvent(pageinfo);
                    return pi_ret;
                }
            }
            else
            {
                //prepare data here if not save or cancel
                setMasterObjectFromRequest(pageinfo);
                master = (RealmView) getMasterObject();

                //get the user param from the list page
                setChildObject(pageinfo);
                realmobjectview = (RealmObjectView) getChildObject();
                id = realmobjectview.getPrimaryKey();
            }
            
            //load page data here for display
            pi_ret = new PageForward(DEFAULT_PAGE, false); // forward to jsp
            setFormDestination(DEFAULT_URL); // u/i backHandler posts to this url
            
            //set the instructions for delete page
            StringBuffer sb = new StringBuffer(realmobjectview.getOwner());  
            // The confirmation text joins owner, type and name with dashes: owner HR, type TABLE
            // and name EMP give "HR - TABLE - EMP".
            sb.append(" - ");
            sb.append(realmobjectview.getObjectType());
            sb.append(" - "); 
            sb.append(realmobjectview.getObjectName());
            setDeleteInstructions(pageinfo, "REALM_SECURED_OBJECT", sb.toString());


            // make current row available to u/i
            httpservletrequest.setAttribute("oracle_datval_core_object", realmobjectview);


            // bind this master object to current object
            associateMasterObject(realmobjectview, master);
            
            // done
            return pi_ret;
        }
        catch (Exception exception)
        {
            // Every exception is printed to standard error and rethrown as a ServletException that
            // carries only the original's text.
            System.err.println("REALM OBJ DELETE ERROR:" + exception.toString());
	        throw new ServletException(exception.toString());
        }
        finally 
        {
            // Runs after every return above, including the one through the detail handler, so the
            // connection is closed only once that handler has finished.
            closeConnection(pageinfo);
        }
    }
}
