/*
 * Drives the add and edit form for one object secured by a realm, and saves it. Each request first
 * resolves the owning realm as the master object. A save reads owner, type and name from the
 * request and, in one transaction, either creates a new object or replaces the stored one by
 * deleting it and creating the edited copy. A successful save, or a cancel, passes the same
 * request to RealmDetailPageHandler. Otherwise the form is rebuilt with crumbs, an owner list and
 * an object-type list, and the object is bound to its realm.
 */
package oracle.security.datval.dva.admin.realm;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.BaseDelegate;
import oracle.security.datval.delegate.RealmDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.RealmObjectView;
import oracle.security.datval.model.RealmView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class RealmObjectPageHandler extends AdminPageHandler
{
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.realm.RealmObjectPageHandler");

    public static final String DEFAULT_URL =  "mac/admin/realm/object";
    public static final String DEFAULT_PAGE = "/admin/realm/realm_object.jsp";

    public RealmObjectPageHandler()
    {
	// nothing
    }


    protected PageForward prepareData(PageInfo pageinfo)
	throws ServletException, IOException
    {
	HttpServletRequest httpservletrequest = pageinfo.getServletRequest();
	return super.prepareData(pageinfo);
    }


    /**
     * Builds the display label owner.name [type]: for owner HR, name EMP and type TABLE it returns
     * "HR.EMP [TABLE]".
     */
    private String getObjectLabel(RealmObjectView realmobjectview)
    {
        StringBuffer label = new StringBuffer(realmobjectview.getOwner());
        label.append(".");
        label.append(realmobjectview.getObjectName());    
        label.append(" [");
        label.append(realmobjectview.getObjectType());
        label.append("]");
        return label.toString();
    }
    
    protected PageForward handleEvent(PageInfo pageinfo)
	throws ServletException, IOException
    {
        PageForward pi_ret = null;

        try
        {               
            HttpServletRequest httpservletrequest = pageinfo.getServletRequest();
            setEvent(pageinfo);
            setHelpDestination(httpservletrequest, "dva_cs_edit_realm_secured_object");
            
            // Cancel is checked before any delegate or master lookup, so it needs no valid realm
            // or object in the request.
            if(getEvent().equals("cancel"))
            {
                RealmDetailPageHandler new_handler = new RealmDetailPageHandler();
                setWorkingHandler(new_handler);
                pi_ret = new_handler.handleEvent(pageinfo);
                return pi_ret;    
            }
            
            RealmDelegate delegate = RealmDelegate.getDelegate(getConnection(pageinfo), getInteraction(pageinfo)); 

            
            //get master object
            setMasterObjectFromRequest(pageinfo);
            RealmView realm = (RealmView) getMasterObject();
            
	        // Do the navigation
            String s_realm_title = null;
            // A realm id above zero marks a stored realm, and the crumb is titled with its name;
            // otherwise the crumb shows the create-realm title.
            if(realm != null && realm.getId() > 0)
	            s_realm_title = createPageTitle(pageinfo, "EDIT_REALM", realm.getName());
            else
                s_realm_title = ViewUtil.getLocalizedMessage(pageinfo.getServletRequest(), DataVaultMsg.class, "CREATE_REALM");


            
            //handle save here
            String s_title = null;
            Long id = null;

	        if(getEvent().equals("save"))
	        {  
                boolean new_create = false;
	            // A null result means no existing object came with the request, so the save is
	            // treated as a create with id 0.
	            RealmObjectView realmObject = (RealmObjectView) setChildObjectFromRequest(pageinfo);
                if(realmObject == null)
                {
                    new_create = true;
                }
                    
                if(new_create)  
                {
                    id = new Long(0); 
                    realmObject = new RealmObjectView(id);
                    s_title = setPageTitle(pageinfo, "CREATE_REALM_OBJECT");

                }
                else
                {
                    id = realmObject.getPrimaryKey();
                    s_title = setPageTitle(pageinfo, "EDIT_REALM_OBJECT", getObjectLabel(realmObject));
                }
   
                realmObject.setOwner(httpservletrequest.getParameter("owner"));
                realmObject.setObjectType(httpservletrequest.getParameter("objectType"));
		        realmObject.setObjectName(httpservletrequest.getParameter("objectName"));
                // The object is tied to the master realm by both name and id before it is stored.
                realmObject.setRealmName(realm.getName());
                realmObject.setRealmId(realm.getId());

                boolean success = true;
                
                try
                {
                    if(new_create)
                    {
                        delegate.createRealmObjectView(realmObject);
                    }
                    else
                    {
                        // An edit is a delete of the stored row followed by a create of the edited
                        // one. Both run before the single commit, so if the create fails the
                        // rollback undoes the delete as well and the stored object stays as it
                        // was.
                        RealmObjectView storedObject = delegate.getRealmObjectView(id);
                        delegate.deleteRealmObjectView(storedObject);
                        delegate.createRealmObjectView(realmObject);
                    }
                        
                    commit(pageinfo);
                }
                catch(Exception ex)
                {
                    // On failure the error is left on the request and control falls through to
                    // show this form again instead of returning.
                    ViewUtil.setLastError(httpservletrequest, DataVaultMsg.class, "ERROR_SAVE", ex);
                    success = false;
                    rollback(pageinfo);
                }

                if(success)
                {
                    RealmDetailPageHandler handler = new RealmDetailPageHandler();
                    setWorkingHandler(handler);
                    pi_ret = handler.handleEvent(pageinfo);
                    return pi_ret;
                }
  	        }


            
	        // provide forward destination
            pi_ret = new PageForward(DEFAULT_PAGE, false); // forward to jsp
            setFormDestination(DEFAULT_URL); // u/i backHandler posts to this url

	        //provide link back to previous form
            String s_db_crumb_url = "mac/admin";
            addDatabaseCrumb(pageinfo, s_db_crumb_url);

            BaseDelegate generalDelegate = BaseDelegate.getDelegate(getConnection(pageinfo), getInteraction(pageinfo)); 

                
	        // Prepare the child object
            RealmObjectView realmobjectview = null;
            s_title = null;

            
            // A save that failed for a new object (id still 0) also lands here, so the form comes
            // back as a fresh create form with % in name and type, not with the values just
            // entered.
            if(getEvent().equals("add") ||
              (getEvent().equals("save") && (id != null) && (id.longValue() == 0)))
            {
                //create event                                   
                setHelpDestination(httpservletrequest, "dva_cs_create_realm_secured_object");
                id = new Long(0);
                realmobjectview = new RealmObjectView(id);
                s_title = setPageTitle(pageinfo, "CREATE_REALM_OBJECT");
                realmobjectview.setObjectName("%");
                realmobjectview.setObjectType("%");                    
            }
            else
            {
                // When the detail page handed over control, the child object comes from its
                // selection and its row index is cached under childTableIndex; otherwise the
                // object is rebuilt from the request parameters.
                if (getParentHandler() != null &&
                    getParentHandler().getClass().getName().indexOf("RealmDetailPageHandler") != -1)
                {
                    setChildObject(pageinfo);
                    addCachedObject(pageinfo, "childTableIndex", getChildObject().getCustomObject("childTableIndex"));
                }
                else
                {
                    setChildObjectFromRequest(pageinfo);
                }

                realmobjectview = (RealmObjectView) getChildObject();
                id = realmobjectview.getId();
                s_title = setPageTitle(pageinfo, "EDIT_REALM_OBJECT", getObjectLabel(realmobjectview));
    
            }

	        httpservletrequest.setAttribute("oracle_datval_core_object", realmobjectview);

         
            s_db_crumb_url = "mac/admin/realm?event=table";
            addCrumb(pageinfo, s_db_crumb_url,  "REALMS");
	        // The crumb trail runs from the realm list, to this realm's detail page (its link
	        // built from the master realm), to this form.
	        s_db_crumb_url = createMasterLinkableUrl("mac/admin/realm/detail", realm);
            addCrumb(pageinfo, s_db_crumb_url, s_realm_title, false); 
            s_db_crumb_url = DEFAULT_URL;
            addCrumb(pageinfo, s_db_crumb_url, s_title, false);

                
            // The JSP reads the owner choices as list0 and the object-type choices as list1.
            ArrayList alldatabaseusers = (ArrayList) delegate.getAllSysObjectOwners();
            // stash the list for the popup list u/i component
	        httpservletrequest.setAttribute("oracle_datval_core_list0", alldatabaseusers);

            //Set the objectType drop down list
            ArrayList alldatabaseobjecttype = (ArrayList) generalDelegate.getCodesDatabaseObjectTypeWithAll();
            httpservletrequest.setAttribute("oracle_datval_core_list1", alldatabaseobjecttype);

            //Make the parent realm object the "master" for this object     
            associateMasterObject(realmobjectview, realm);
                
            // done
            return pi_ret;
        }
        catch (Exception exception)
        {
            // Every exception is printed with its stack trace and rethrown as a ServletException
            // holding only its text.
            System.err.println("REALM OBJECT ERROR:" + exception);
            exception.printStackTrace();
            throw new ServletException(exception.toString());
        }
        finally 
        {
            // Runs on every path, after any forwarded handler has returned, so the connection is
            // closed only once all work on it is done.
            closeConnection(pageinfo);
        }
    }
}
