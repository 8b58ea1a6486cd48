package oracle.security.datval.dva.admin.realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.BaseDelegate;
import oracle.security.datval.delegate.RealmDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.RealmAuthViewDataSource;
import oracle.security.datval.dva.datasource.RealmAuthViewUIDataSource;
import oracle.security.datval.dva.datasource.RealmObjectViewDataSource;
import oracle.security.datval.dva.datasource.RealmObjectViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.security.datval.model.RealmAuthView;
import oracle.security.datval.model.RealmView;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * Page handler for one realm: saves the realm itself and lists its secured objects and its
 * authorizations in two child tables, handing add, edit and delete of either child to a dedicated
 * handler.
 */
public class RealmDetailPageHandler extends AdminPageHandler
{
    private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.realm.RealmDetailPageHandler");

    public static final String DEFAULT_URL =  "mac/admin/realm/detail";
    public static final String DEFAULT_PAGE =  "/admin/realm/realm_detail.jsp";

    public RealmDetailPageHandler()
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
     * Dispatch order matters: child navigation events are routed first, then cancel, then save;
     * anything else, including a failed save, falls through to redisplay this page.
     */
    protected PageForward handleEvent(PageInfo pageinfo)
	throws ServletException, IOException
    {
        PageForward pi_ret = null;
        

        try
        {

            // handle event includes what to load when page is required

            setEvent(pageinfo); // maintain a reference to the current event

            // Events without a "2" suffix act on the secured-object table; the "2" variants act on
            // the authorization table.
            if(isChildNavigationCandidate(pageinfo))
            {
                //
                //  Handle the master add/edit/delete case
                // 
                
                //
                //  Handle the add and edit case
                // 
                if(getEvent().equals("edit") || getEvent().equals("add"))
                {
                    RealmObjectPageHandler new_handler = new RealmObjectPageHandler();
                    setWorkingHandler(new_handler);
                    pi_ret = new_handler.handleEvent(pageinfo);
                    return pi_ret;
                }
                //
                //  Handle the delete case
                // 
                else if(getEvent().equals("delete"))
                {
                    RealmObjectDeletePageHandler new_handler = new RealmObjectDeletePageHandler();
                    setWorkingHandler(new_handler);
                    pi_ret = new_handler.handleEvent(pageinfo);
                    return pi_ret;
                    
                }
                //
                //  Handle the slave add/edit/delete case
                // 
                
                //
                //  Handle the add and edit case
                // 
                if(getEvent().equals("edit2") || getEvent().equals("add2"))
                {
                    RealmAuthPageHandler new_handler = new RealmAuthPageHandler();
                    setWorkingHandler(new_handler);
                    pi_ret = new_handler.handleEvent(pageinfo);
                    return pi_ret;
                }
                //
                //  Handle the delete case
                // 
                else if(getEvent().equals("delete2"))
                {
                    
                    RealmAuthDeletePageHandler new_handler = new RealmAuthDeletePageHandler();
                    setWorkingHandler(new_handler);
                    pi_ret = new_handler.handleEvent(pageinfo);
                    return pi_ret;
                    
                }                                
            }
            
            // Cancel only leaves for the realm list when this handler runs on its own; when
            // nested, it redisplays the detail page instead.
            if (getEvent().equals("cancel") && getParentHandler() == null)
                      {
                        RealmPageHandler new_handler = new RealmPageHandler();
                        setWorkingHandler(new_handler);
                        pi_ret = new_handler.handleEvent(pageinfo);
                        return pi_ret;
                      }

            
            HttpServletRequest httpservletrequest = pageinfo.getServletRequest();
            setHelpDestination(httpservletrequest, "dva_cs_edit_realm");
            
            RealmDelegate delegate = RealmDelegate.getDelegate(getConnection(pageinfo), getInteraction(pageinfo)); 
            BaseDelegate generalDelegate = BaseDelegate.getDelegate(getConnection(pageinfo), getInteraction(pageinfo)); 

            String s_title = null;
            Long id = null;
                

            //
            //  Save the realm (create or update) when this handler is not nested
            // 
            if(getEvent().equals("save") && getParentHandler() == null)
            {   
                                
                boolean new_create = false;
                RealmView realm = (RealmView) setMasterObjectFromRequest(pageinfo);
                // No realm matched in the request, so this save creates a new realm rather than
                // updating one.
                if(realm == null)
                {
                    new_create = true;
                }
                    
                if(new_create)  
                {
                    // Id 0 marks an unsaved realm; the redisplay branch below checks for it to
                    // show the create form again after a failed create.
                    id = new Long(0); 
                    realm = new RealmView(id);
                    s_title = setPageTitle(pageinfo, "CREATE_REALM");

                }
                else
                {
                    id = realm.getPrimaryKey();
                    s_title = setPageTitle(pageinfo, "EDIT_REALM", realm.getName());
                    // a copy: a failed save leaves the listed realm (its name keys the child pages) as stored
                    realm = (RealmView) realm.clone();
                }

                realm.setName(httpservletrequest.getParameter("rname"));

                // an empty description is stored as a single blank
                String description = httpservletrequest.getParameter("description");
                // A null or whitespace-only description is replaced by one blank, so the stored
                // description is never empty.
                if(description == null || description.trim().length() == 0)
                {
                    description = " ";
                }
                realm.setDescription(description);
                
                //set auditOptions
                if( !StringUtil.getInstance().isEmpty (httpservletrequest.getParameter("auditOptions0") ))
                {
                    realm.setAuditOptions(new Long(0));
                }

                if( !StringUtil.getInstance().isEmpty (httpservletrequest.getParameter("auditOptions1") ))
                {
                    realm.setAuditOptions(new Long(1));                 
                }   

                if( !StringUtil.getInstance().isEmpty (httpservletrequest.getParameter("auditOptions3") ))
                {
                    realm.setAuditOptions(new Long(3));
                }                   
                
                //set enable values
                if( !StringUtil.getInstance().isEmpty (httpservletrequest.getParameter("enabled") ) && httpservletrequest.getParameter("enabled").equals ("Y")   )
                {
                    realm.setEnabled("Y");
                }
                else //disabled
                {
                    realm.setEnabled("N");               
                }
    
                    
                
                boolean success = true;
                try
                {
                    if(new_create)
                    {
                        delegate.createRealmView(realm);
                    }
                    else
                    {
                        delegate.updateRealmView(realm);
                    }
                        
                    // Create or update and commit share one try block, so any failure rolls back
                    // the whole save.
                    commit(pageinfo);
                }
                catch(Exception ex)
                {
                    // The error is stored on the request and the method carries on to redisplay
                    // this page: the realm as stored, or a blank create form.
                    ViewUtil.setLastError(httpservletrequest, DataVaultMsg.class, "ERROR_SAVE", ex);
                    success = false;
                    rollback(pageinfo);
                }
                // On success the user returns to the realm list, which loads fresh data.
                if(success)
                {
                    RealmPageHandler handler = new RealmPageHandler();
                    setWorkingHandler(handler);
                    pi_ret = handler.handleEvent(pageinfo);
                    return pi_ret;
                }
            }   
                    
            pi_ret = new PageForward(DEFAULT_PAGE, false); // forward to jsp

            setFormDestination(DEFAULT_URL); // u/i backHandler posts to this url

            String s_db_crumb_url = "mac/admin";
            addDatabaseCrumb(pageinfo, s_db_crumb_url);

            setPageType(pageinfo, getEvent()); 

        
            RealmView realmview = null;
            // The title is rebuilt below, so the one set during a failed save is discarded.
            s_title = null;
            Integer nIsSystemRealm = new Integer(0);
            // Establish the correct primary key for ADD or EDIT
            if(getEvent().equals("add") ||
               (getEvent().equals("save") && (id != null) && (id.longValue() == 0)))
            {
                setHelpDestination(httpservletrequest, "dva_cs_create_realm");
                
                // Prepare add page
                id = new Long(0);
                realmview = new RealmView(id);
                s_title = setPageTitle(pageinfo, "CREATE_REALM");
                // New realms default to enabled with audit option 1.
                realmview.setEnabled("Y"); //enable
                realmview.setAuditOptions(new Long(1));
                
            }
            else // otherwise viewing the detail table 
            {
                // Coming from the realm list, the master object is taken from the parent's
                // selection; otherwise it is found from the request parameters.
                if (getParentHandler() != null &&
                getParentHandler().getClass().getName().indexOf("RealmPageHandler") != -1)
                {
                    setMasterObject(pageinfo);
                }
                else
                {
                    setMasterObjectFromRequest(pageinfo);
                }

                realmview = (RealmView) getMasterObject();

                id = realmview.getPrimaryKey();
                s_title = setPageTitle(pageinfo, "EDIT_REALM", realmview.getName());

                // Ids of 50 or below count as system realms; the JSP gets flag 1 for them and 0
                // otherwise.
                if(id.longValue() > 50)
                {
                    nIsSystemRealm = new Integer(0);
                }
                else
                {
                    nIsSystemRealm = new Integer(1);
                }
            }

            HttpServletRequest servletrequest = pageinfo.getServletRequest();
            //send in a new parameter here.  It is an integer 1 if it is a SYS realm
            servletrequest.setAttribute("oracle_datval_realm_sys", nIsSystemRealm);

            //put these three values in the object for the JSP to read
            realmview.setCustomObject("CheckedAud0", new Boolean(false));
            // All three flags are reset first so that at most one audit radio button is checked;
            // any value other than 0, 1 or 3 leaves none checked.
            realmview.setCustomObject("CheckedAud1", new Boolean(false));
            realmview.setCustomObject("CheckedAud3", new Boolean(false));
        
            if (realmview.getAuditOptions() != null)
            {
                long nAuditOptions = realmview.getAuditOptions().longValue();

                if( nAuditOptions == 0)
                {
                    realmview.setCustomObject("CheckedAud0", new Boolean(true));
                }
                else if( nAuditOptions == 1)
                {
                    
                    realmview.setCustomObject("CheckedAud1", new Boolean(true));
                }
                else if( nAuditOptions == 3)
                {
                    realmview.setCustomObject("CheckedAud3", new Boolean(true));
                }
                    
            }
    
            // Exactly one of enabled or disabled is always checked; a null flag shows as disabled.
            realmview.setCustomObject("CheckedEnabled", new Boolean(false));
            realmview.setCustomObject("CheckedDisabled", new Boolean(false));
            if(realmview.getEnabled() != null && realmview.getEnabled().equals("Y") )
            {
                realmview.setCustomObject("CheckedEnabled", new Boolean(true));
            }
            else
            {
                realmview.setCustomObject("CheckedDisabled", new Boolean(true));
            }


            // Keeps the row index from the list page so later events can find this realm again.
            addCachedObject(pageinfo, "masterTableIndex", realmview.getCustomObject("masterTableIndex"));

            //put the realmview in the object for the JSP to read
            servletrequest.setAttribute("oracle_datval_core_object", realmview);

                
            // Do the navigation (crumbs)
            s_db_crumb_url = "mac/admin/realm?event=table";
            addCrumb(pageinfo, s_db_crumb_url, "REALM");
            s_db_crumb_url = DEFAULT_URL;
            addCrumb(pageinfo, s_db_crumb_url, s_title, false);
                
            //Set the audit options drop down list
            ArrayList audit_action_list = null;
            audit_action_list = (ArrayList) generalDelegate.getCodesRealmAudit();
            servletrequest.setAttribute("oracle_datval_core_list0", audit_action_list);

                
            //
            // Load the child table
            //
            //
            ArrayList resultList = null;
                
            RealmObjectViewUIDataSource uiDataSource = null;

            // [Drill Down] Process the GOTO link from the child table
                
            if(getEvent().equals("goto") &&
                ViewUtil.getSourceParam(pageinfo.getServletRequest()).equals("childTable"))
            {
                // Get UI data source from cache
                uiDataSource =(RealmObjectViewUIDataSource) getCachedObject(pageinfo, "childTable");
                                        
                // If the table is no longer cached, the goto request is skipped and the JSP gets
                // no secured-object table.
                if(uiDataSource != null)
                {
                    // Apply user selections to UI data source then goto page
                    handleGotoRequest(pageinfo, uiDataSource);
                    servletrequest.setAttribute("oracle_datval_core_table0", uiDataSource);
                }
            }
            else
            {
                // Initial display for table should set the UI data source
                resultList = (ArrayList) delegate.getAllRealmObjectsOrderOwnerTypeName(id);
            
                ArrayList headers = new ArrayList();
                headers.add(new ViewColumn("OWNER", true));
                headers.add(new ViewColumn("OBJECT_TYPE", true));
                headers.add(new ViewColumn("OBJECT_NAME", true));                   
                    
                RealmObjectViewDataSource dataSource = new RealmObjectViewDataSource(resultList, headers);
                dataSource.setLocale(getClientLocale(pageinfo));
                // Column 0 is OWNER, the first header above.
                dataSource.setSortedColumn(0);

            // Initialize the UI data source for the table and populate it  - Then store the data source in core object (so it can be seen in JSP)
                    
                uiDataSource = new RealmObjectViewUIDataSource(dataSource);                                                                             
                                        
            // stash the data into the servlet request object for the jsp
                        
                servletrequest.setAttribute("oracle_datval_core_table0", uiDataSource);
            
            // Add user object to the cache
           
                addCachedObject(pageinfo, "childTable", uiDataSource);
            }
            
            //
            // Contd for subordinate objects
            //
            // Load the child2 table
            //
            //
            RealmAuthViewUIDataSource uiDataSource2 = null;
            resultList = null;
            
            // [Drill Down] Process the GOTO link from the child table
            
            if(getEvent().equals("goto") &&
                ViewUtil.getSourceParam(pageinfo.getServletRequest()).equals("childTable2"))
            {
                // Get UI data source from cache
                uiDataSource2 =(RealmAuthViewUIDataSource) getCachedObject(pageinfo, "childTable2");
                                        
                // If the cached table is gone, the JSP gets no authorization table on goto.
                if(uiDataSource2 != null)
                {
                    // Apply user selections to UI data source then goto page
                    handleGotoRequest(pageinfo, uiDataSource2);
                    servletrequest.setAttribute("oracle_datval_core_table1", uiDataSource2);
                }
            }
            else
            {
                // Initial display for table should set the UI data source
                resultList = (ArrayList) delegate.getAllRealmAuthOrderByGrantee(id);

                ArrayList headers2 = new ArrayList();
                headers2.add(new ViewColumn("GRANTEE", true));
                headers2.add(new ViewColumn("AUTH_OPTIONS_MEANING", true));
                headers2.add(new ViewColumn("AUTH_RULE_SET_NAME", true));               
                            
                                
                RealmAuthViewDataSource dataSource2 = new RealmAuthViewDataSource(resultList, headers2);
                dataSource2.setLocale(getClientLocale(pageinfo));
                dataSource2.setSortedColumn(0);

            // Initialize the UI data source for the table and populate it  - Then store the data source in core object (so it can be seen in JSP)
                    
                uiDataSource2 = new RealmAuthViewUIDataSource(dataSource2);                                                                             
                                        
            // stash the data into the servlet request object for the jsp
                        
                servletrequest.setAttribute("oracle_datval_core_table1", uiDataSource2);
            
                // Add user object to the cache
           
                addCachedObject(pageinfo, "childTable2", uiDataSource2);

                // The rows are already referenced by the cached data source, so the meanings
                // filled in below also show in later requests.
                Iterator iter2 = null;
                iter2 = resultList.iterator();
                RealmAuthView realmauthview = null;    // record entry to be populated
            
                
                //loop thru each of the rows in the result
                while(iter2.hasNext())
                {
                    realmauthview = (RealmAuthView) iter2.next();
                    
                    //fill in the auth options meaning if not already set.
                    if(realmauthview.getAuthOptionsMeaning() == null &&  realmauthview.getAuthOptions() != null )
                    {
                        long nAuthOption = realmauthview.getAuthOptions().longValue();
                        if( nAuthOption == 0)  //participant
                        {
                            realmauthview.setAuthOptionsMeaning( ViewUtil.getLocalizedMessage(pageinfo.getServletRequest(), DataVaultMsg.class, "REALM_OPTION_PARTICIPANT"));
                        }
                        else if( nAuthOption == 1)  //owner
                        {
                            realmauthview.setAuthOptionsMeaning( ViewUtil.getLocalizedMessage(pageinfo.getServletRequest(), DataVaultMsg.class, "REALM_OPTION_OWNER"));                  
                        }
                    }
                }
                
            }
            // END CHILD OBJECT CODE
                
            // handled ok, return
            return pi_ret;
        }
        catch (Exception exception)
        {
            // Any failure is logged and rethrown as a ServletException with only the message text.
            System.err.println("REALM DETAIL ERROR:" + exception);
            exception.printStackTrace();
            throw new ServletException(exception.toString());
        }
        finally 
        {
            // The connection is closed after every event, including those handed to a nested
            // handler that shares this PageInfo.
            closeConnection(pageinfo);
        }
    }

}
