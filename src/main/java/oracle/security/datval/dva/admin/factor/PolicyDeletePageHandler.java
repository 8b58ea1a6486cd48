/*
 * Shows a delete confirmation for a label security policy and carries it out. On the first request
 * the policy is loaded as the master object and delete.jsp is shown, with instructions naming it.
 * A "save" event deletes the policy by the object id in the request and commits, while "cancel"
 * skips the delete. Both then forward to PolicyPageHandler. A failed delete rolls back, records
 * ERROR_DELETE and shows the confirmation again. The connection is closed in finally.
 */
package oracle.security.datval.dva.admin.factor;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.FactorDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.MacPolicyView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * This class represents the POLICY_DELETE page.
 */
public class PolicyDeletePageHandler extends AdminPageHandler
{
    //  CONSTANTS
    private static final Category s_log = Category.getInstance(PolicyDeletePageHandler.class.getName());
    public static final String DEFAULT_URL  = "mac/admin/policy/delete";
    public static final String DEFAULT_PAGE = "/delete.jsp";
    
    /**
     * Creates an instance of this class.
     */
    public PolicyDeletePageHandler()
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
        try
        {
            HttpServletRequest request = pageInfo.getServletRequest();
            this.setHelpDestination(request,"dva_cs_confirmation");
            PageForward forward = new PageForward(DEFAULT_PAGE, false);
            setEvent(pageInfo);
            setFormDestination(DEFAULT_URL);
            Long  macPolicyIdToDelete = null;
            
            MacPolicyView policy = null;
            
            FactorDelegate delegate = 
                FactorDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
            
            // Cancel leaves isSave true, so it forwards to the policy list without touching the
            // database.
            if ( getEvent().equals("save") || getEvent().equals("cancel") )
            {
            	
                boolean isSave = true;
                
                if (getEvent().equals("save")) 
                {
                    try 
                    {
                        // The id to delete comes from the request's object id parameter, not from
                        // the loaded master object.
                        macPolicyIdToDelete = ViewUtil.getObjectIdParameter(request);
                        setMasterObjectFromRequest(pageInfo);
                        delegate.deleteMacPolicy(macPolicyIdToDelete);
                        commit(pageInfo);
                    } 
                    catch (Exception e) 
                    {
                        ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_DELETE", e);
                        isSave = false;
                        // After the rollback, control falls through and the confirmation page is
                        // drawn again with the error set.
                        rollback(pageInfo);
                    }   
                }
                
                if (isSave) 
                {        
                    PolicyPageHandler ph = new PolicyPageHandler();
                    setWorkingHandler(ph);
                    return ph.handleEvent(pageInfo);
                }
            }
            
            // The policy being confirmed becomes the master object, and its name fills the delete
            // instructions.
            setMasterObject(pageInfo);
            policy = (MacPolicyView) getMasterObject();
            
            macPolicyIdToDelete = policy.getPrimaryKey();
            
            setDeleteInstructions(pageInfo, "LABEL_SECURITY_POLICY",policy.getPolicyName());
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_object", policy);
            return forward;
        }
        catch (Exception e)
        { 
            // The error is logged with its stack trace and rethrown as a ServletException; the
            // connection is still closed in finally.
            System.err.println("POLICY DELETE ERROR:"+e);
            e.printStackTrace();
            throw new ServletException(e.toString());
        } 
        finally
        {
            closeConnection(pageInfo);
        }
        
    }
    
}
