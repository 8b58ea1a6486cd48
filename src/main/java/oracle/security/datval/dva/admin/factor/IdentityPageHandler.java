/*
 * Runs the identity edit page for one factor. Edit, add and delete events on identity-map rows go
 * to their own handlers, and cancel goes to the factor detail handler. A top-level save builds an
 * IdentityView from the form, including its trust level and its linked policy labels, and commits
 * it. On success it forwards to FactorDetailPageHandler; on failure it redraws this page with the
 * error. The display path fills request attributes for identity.jsp: a crumb trail, an
 * identity-map table cached for later sort and goto events, unlinked and linked policy labels for
 * the shuttle, and a trust-level picker with a preselected index. The finally block closes the
 * page connection on every path.
 */
package oracle.security.datval.dva.admin.factor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.IdentityDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.IdentityMapViewDataSource;
import oracle.security.datval.dva.datasource.IdentityMapViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.model.IdentityView;
import oracle.security.datval.model.OLSPolicyLabelView;
import oracle.security.datval.util.HttpUtil;
import oracle.security.datval.util.KeyPair;
import oracle.security.datval.util.NVPair;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * This class represents the IDENTITY page.
 */
public class IdentityPageHandler extends AdminPageHandler
{
    //  CONSTANTS
    private static final Category s_log = Category.getInstance(IdentityPageHandler.class.getName());
    /**
     * Serves as the form destination and as the link of the last crumb.
     */
    public static final String DEFAULT_URL  = "mac/admin/factor/identity";
    public static final String DEFAULT_PAGE = "/admin/factor/identity.jsp";
    /**
     * Value of the fifth picker entry, which stands for "no trust level"; on save it clears the
     * level, and a null level preselects this entry.
     */
    private static final String TRUST_NULL = "-113066";
    
    /**
     * Creates an instance of this class.
     */
    public IdentityPageHandler()
    {
        super();
    }
    
    /**
     * Called by the EM framework to prepare any data necessary for the
     * page. 
     * @param pageInfo PageInfo object
     * @return PageForward
     * @exception ServletException
     * @exception IOException
     */
    protected PageForward prepareData(PageInfo pageInfo) 
        throws ServletException, IOException 
    {
        // The returned request is not used; all preparation is done by
        // AdminPageHandler.prepareData.
        pageInfo.getServletRequest();
        return super.prepareData(pageInfo);
    }
    
    /**
     * Called by the EM framework to perform event handling for this page.
     * @param pageInfo PageInfo object
     * @return PageForward
     * @exception ServletException
     * @exception IOException
     */
    protected PageForward handleEvent(PageInfo pageInfo) throws ServletException, IOException
    {
        try{
        	
            HttpServletRequest request = pageInfo.getServletRequest();
            // Starts with the edit help topic; the create-mode branch below replaces it.
            this.setHelpDestination(request,"dva_cs_edit_identity");
            // Must run before any getEvent() call, since every branch below dispatches on the
            // event.
            setEvent(pageInfo);
            
            // When the request is not a child-navigation candidate, an "add" event falls through
            // and opens this page in create mode instead.
            if (isChildNavigationCandidate(pageInfo))
            {
                if (getEvent().equals("edit") || getEvent().equals("add")) 
                {
                    IdentityMapPageHandler ph = new IdentityMapPageHandler();
                    setWorkingHandler(ph);
                    return ph.handleEvent(pageInfo);
                }        
            
                if (getEvent().equals("delete")) 
                {
                    IdentityMapDeletePageHandler ph = new IdentityMapDeletePageHandler();
                    setWorkingHandler(ph);
                    return ph.handleEvent(pageInfo);
                }        
            }        
        
            // With a parent handler, cancel does not leave the page; it falls through and the page
            // is drawn again.
            if (getEvent().equals("cancel") && getParentHandler() == null) 
            {
                FactorDetailPageHandler ph = new FactorDetailPageHandler();
                setWorkingHandler(ph);
                return ph.handleEvent(pageInfo);
            }        
            
            IdentityDelegate delegate = 
                IdentityDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
        
            // The master factor supplies the factor name stored on the identity and the name used
            // in the crumbs.
            setMasterObjectFromRequest(pageInfo);
            FactorView factor = (FactorView)getMasterObject();
            IdentityView child = null;
            IdentityMapViewDataSource grandChildDS = null;
            Long  idOfChild = null;
        	
            // A save is applied only when this handler runs on its own; when it runs as another
            // handler's working handler, a "save" event just redraws the page.
            boolean save = (getEvent().equals("save") && getParentHandler() == null);  
        	
            if ( save )
            {  
                child = (IdentityView)setChildObjectFromRequest(pageInfo);
                // A null child from the request is treated as a creation, built as a new
                // IdentityView with key 0.
                boolean creation = (child == null);
                
                if ( creation )
                {
                    // Key 0 remains in idOfChild after a failed creation, so the display branch
                    // below reopens the page in create mode.
                    idOfChild = new Long(0);
                    child = new IdentityView(idOfChild);
                    setPageTitle(pageInfo, "CREATE_IDENTITY");
                }
                else
                {
                    idOfChild = child.getPrimaryKey();
                    setPageTitle(pageInfo, "EDIT_IDENTITY", child.getValue());
                }        
                
                child.setValue(HttpUtil.getInstance().getParameter(request, "identityValue"));
                
                // A non-empty picker value always wins over the "trustLevel" field. An empty
                // picker yields null when "trustLevel" is empty and the typed "trustLevel"
                // otherwise. The sentinel always clears the level.
                String selectedTrustItem = request.getParameter("trustLevel");
                String trustItem = null;
                if( StringUtil.getInstance().isEmpty(selectedTrustItem) )
                {
                    selectedTrustItem = request.getParameter("trustLevelPicker");
                    if ( StringUtil.getInstance().isEmpty(selectedTrustItem) )
                        trustItem = null;
                    else if ( selectedTrustItem.equals(TRUST_NULL) )
                        trustItem = null;
                    else
                        trustItem = selectedTrustItem;
                }
                else
                {
                    selectedTrustItem = request.getParameter("trustLevelPicker");
                    if ( StringUtil.getInstance().isEmpty(selectedTrustItem) )
                        trustItem = request.getParameter("trustLevel");
                    else if ( selectedTrustItem.equals(TRUST_NULL) )
                        trustItem = null;
                    else
                        trustItem = selectedTrustItem;
                }
                // Example: trustLevel "7" with an empty picker stores 7. Non-numeric typed text
                // makes new Long throw NumberFormatException, which the outer catch turns into a
                // ServletException.
                if ( trustItem == null )
                    child.setTrustLevel(null);
                else
                    child.setTrustLevel(new Long(trustItem));
                    
                // Links the identity to its factor by name, not by id.
                child.setFactorName(factor.getName());    
                
                // These are the entries the user left in the shuttle's trailing list, in the
                // "policyLabelId" format built for list0 and list1 below.
                ArrayList memberList = ViewUtil.getShuttleTrailingList(request, "shuttle1");
                ArrayList grandChildPKs = new ArrayList();
                
                // each shuttle entry is "<policyId>_<labelId>"
                for (Iterator iter = memberList.iterator(); iter.hasNext();)
                {
                    String temp = (String)iter.next();
                    // Example: "3_7" gives KeyPair(3, 7). An entry with no "_" gives pos -1, and
                    // substring then throws.
                    int pos = temp.indexOf("_");
                    String key1 = temp.substring(0, pos);
                    String key2 = temp.substring(pos+1);
                    grandChildPKs.add(new KeyPair(new Long(key1), new Long(key2)));
                }
                boolean isSuccess = true;
                try 
                {
                    Long identityId = null;
                    if ( creation )
                    {
                        delegate.createIdentityView(child);
                        // A new identity has no usable id on the in-memory object, so it is read
                        // back by factor name and value to get the id for the label links.
                        identityId = delegate.getIdentityView(child.getFactorName(), child.getValue()).getId();
                    }
                    else
                    {
                        delegate.updateIdentityView(child);
                        identityId = child.getId();
                    }
                    
                    // The whole selected label set is passed for this identity, so links the user
                    // removed from the shuttle are not sent.
                    delegate.saveIdentityLabels(identityId, grandChildPKs);
                    // The commit comes only after the identity and its labels are both saved; any
                    // exception rolls back both and records ERROR_SAVE for the redrawn page.
                    commit(pageInfo);
                }
                catch (Exception e) 
                {
                    ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_SAVE", e);
                    isSuccess=false;
                    rollback(pageInfo);
                }  
                
                // On failure control falls through to the display code below, which shows the
                // recorded error.
                if (isSuccess) 
                {
                    FactorDetailPageHandler ph = new FactorDetailPageHandler();
                    setWorkingHandler(ph);
                    return ph.handleEvent(pageInfo);
                }    
            }       
            
            PageForward forward = new PageForward(DEFAULT_PAGE, false);
            setFormDestination(DEFAULT_URL);
            addDatabaseCrumb(pageInfo, "mac/admin");
            
            String masterObjectName = null;
            // An id above zero marks an existing factor, whose crumb is titled with its name;
            // otherwise the localized CREATE_FACTOR text is used.
            if (factor != null && factor.getId() > 0) 
            {
                masterObjectName = createPageTitle(pageInfo, "EDIT_FACTOR", factor.getName());
            } 
            else 
            {
                masterObjectName = ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(),
                                                                DataVaultMsg.class,
                                                                "CREATE_FACTOR");
            }        
            
            String childObjectName = null;
            
            Long  primaryKey = null;
        	
            // Create mode covers both a plain "add" and a failed save of a new identity.
            if (getEvent().equals("add") || 
                ( getEvent().equals("save") && idOfChild != null && idOfChild.longValue() == 0 ) )
            {
        		
                this.setHelpDestination(request,"dva_cs_create_identity");
                primaryKey = new Long(0);
                child = new IdentityView(primaryKey);
                childObjectName = setPageTitle(pageInfo, "CREATE_IDENTITY");
        		
            }
            else
            {
        		
                // When the parent's class name contains "FactorDetailPageHandler", the child is
                // taken through setChildObject; in every other case it is read from the request.
                if ( getParentHandler() != null )
                {
                    String handlerName = getParentHandler().getClass().getName();
                    if ( handlerName.indexOf("FactorDetailPageHandler") != -1 )
                        setChildObject(pageInfo);
                    else
                        setChildObjectFromRequest(pageInfo);
                }
                else
                {
                    setChildObjectFromRequest(pageInfo);
                }
                child = (IdentityView)getChildObject();
                // This key drives the identity-map and policy-label lookups below.
                primaryKey = child.getId();
                childObjectName = setPageTitle(pageInfo,"EDIT_IDENTITY",child.getValue());
        		
            }
        	
            // The attribute names oracle_datval_core_* are the keys identity.jsp reads.
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_object", child);
            associateMasterObject(child, factor);
            
            addCrumb(pageInfo, "mac/admin/factor?event=table", "FACTORS");
            addCrumb(pageInfo, createMasterLinkableUrl("mac/admin/factor/detail",factor), masterObjectName,false);
            addCrumb(pageInfo, IdentityPageHandler.DEFAULT_URL, childObjectName,false);
            
            IdentityMapViewUIDataSource ds = null;
            
            // Sort and goto reuse the data source cached under "grandChildTable", so the table
            // state carries across requests; with no cached table, no table attribute is set.
            if (getEvent().equals("sort")) 
            {
                ds = (IdentityMapViewUIDataSource)getCachedObject(pageInfo, "grandChildTable");
                if ( ds != null )
                {
                    handleSortRequest(pageInfo, ds);  
                    pageInfo.getServletRequest().setAttribute("oracle_datval_core_table0",ds);
                }    
        		
            }
            else if (getEvent().equals("goto") && 
                 ViewUtil.getSourceParam(pageInfo.getServletRequest()).equals("grandChildTable")) 
            {
                ds = (IdentityMapViewUIDataSource)getCachedObject(pageInfo, "grandChildTable");
                
                if ( ds != null )
                {
                    handleGotoRequest(pageInfo, ds); 
                    pageInfo.getServletRequest().setAttribute("oracle_datval_core_table0",ds);
                }    
        		
            }
            else
            {
                ArrayList grandChildren = null;
                // A new identity has no maps, so an empty list is used instead of a lookup with
                // key 0.
                if ( child.isNewObject() )
                    grandChildren = new ArrayList();
                else
                    grandChildren = (ArrayList)delegate.getAllIdentityMapForIdentity(primaryKey);
                
                ArrayList columns = new ArrayList();
                columns.add(new ViewColumn("CHILD_FACTOR_NAME", true));
                columns.add(new ViewColumn("OPERATION_VALUE", true));
                columns.add(new ViewColumn("OPERAND1", true));
                columns.add(new ViewColumn("OPERAND2", true));
                
                // The table sorts first by column 0, CHILD_FACTOR_NAME.
                grandChildDS = new IdentityMapViewDataSource(grandChildren, columns);
                grandChildDS.setLocale(getClientLocale(pageInfo));
                grandChildDS.setSortedColumn(0);
        		
                ds = new IdentityMapViewUIDataSource(grandChildDS);
                pageInfo.getServletRequest().setAttribute("oracle_datval_core_table0",ds);
                
                // Cached so that later sort and goto events on this table can find it.
                addCachedObject(pageInfo, "grandChildTable", ds);
            }
            
            ArrayList list0 = null;
            if ( child.isNewObject() )
                list0 = new ArrayList();
            else
            {
                // Each label gets a display text "policy - label" and a key "policyId_labelId";
                // this is the format the save path splits on "_".
                list0 = (ArrayList) delegate.getOLSPolicyLabelNotLinkedToIdentity(primaryKey);
        		  for (Iterator iter=list0.iterator(); iter.hasNext();) 
        		  {
                    OLSPolicyLabelView x = (OLSPolicyLabelView)iter.next();
                    x.setCustomObject("policyLabelName", x.getPolicyName() + " - " + x.getLabel());
                    x.setCustomObject("policyLabelId", x.getPolicyId() + "_" + x.getLabelId());
        		  }
        	}
            
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_list0", list0);
            
            ArrayList list1 = null;
            
            if ( child.isNewObject() )
                list1 = new ArrayList();
            else
            {
                // Labels already linked to the identity get the same decoration, for the other
                // side of the shuttle.
                list1 = (ArrayList) delegate.getOLSPolicyLabelLinkedToIdentity(primaryKey);
        		  for (Iterator iter=list1.iterator(); iter.hasNext();) 
        		  {
                  OLSPolicyLabelView x = (OLSPolicyLabelView)iter.next();
                  x.setCustomObject("policyLabelName", x.getPolicyName() + " - " + x.getLabel());
                  x.setCustomObject("policyLabelId", x.getPolicyId() + "_" + x.getLabelId());
        		  }
        	}
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_list1", list1);
            
            // The order 10, 5, 1, -1, TRUST_NULL fixes the indexes 0 to 4 used for
            // SelectedIndexTrust below; reordering the entries shifts the preselection.
            ArrayList trustLevelList = new ArrayList();
            trustLevelList.add(new NVPair("10", ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(),
                                                                             DataVaultMsg.class,
                                                                             "IDENTITY_TRUST_HIGH")));
            trustLevelList.add(new NVPair("5", ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(),
                                                                            DataVaultMsg.class,
                                                                            "IDENTITY_TRUST_MED")));                             
            trustLevelList.add(new NVPair("1", ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(),
                                                                            DataVaultMsg.class,
                                                                            "IDENTITY_TRUST_LOW")));                             
            trustLevelList.add(new NVPair("-1", ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(),
                                                                             DataVaultMsg.class,
                                                                             "IDENTITY_TRUST_NOT")));
            trustLevelList.add(new NVPair(TRUST_NULL, ViewUtil.getLocalizedMessage(pageInfo.getServletRequest(),
                                                                                   DataVaultMsg.class,
                                                                                   "IDENTITY_TRUST_NULL")));
        
            // Stays empty unless the stored level matches none of the picker values.
            child.setCustomObject("CustomTrust", "");
            if ( child.getTrustLevel() != null )
            {
                long trustLevel = child.getTrustLevel().longValue();
                if( trustLevel == 10 )
                {
                    child.setCustomObject("SelectedIndexTrust", new Integer(0));
                }
                else if( trustLevel == 5 )
                {
                    child.setCustomObject("SelectedIndexTrust", new Integer(1));
                }
                else if( trustLevel == 1 )
                {
                    child.setCustomObject("SelectedIndexTrust", new Integer(2));
                }
                else if( trustLevel == -1 )
                {
                    child.setCustomObject("SelectedIndexTrust", new Integer(3));
                }
                else
                {
                    // Example: a stored level of 7 gives index -1 with CustomTrust "7", so the
                    // value is shown outside the picker.
                    child.setCustomObject("SelectedIndexTrust", new Integer(-1));
                    child.setCustomObject("CustomTrust", child.getTrustLevel().toString());
                }
            }
            else
                child.setCustomObject("SelectedIndexTrust", new Integer(4));
                    
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_list2", trustLevelList);
        
            return forward;
            }
        catch (Exception e)
        { 
            // Any failure is printed to stderr and rethrown as a ServletException that carries
            // only the message text; the finally block still closes the connection.
            System.err.println("FACTOR IDENTITY ERROR:"+e.toString());
            throw new ServletException(e.toString());
        } 
        finally
        {
            closeConnection(pageInfo);
        }
        
    }
}
