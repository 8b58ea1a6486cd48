/*
 * Creates or edits a MAC policy, which ties an OLS policy to a label algorithm code, an optional
 * error label and a set of factors. A save builds a MacPolicyView from the form and stores it
 * through IdentityDelegate. It then reads the policy back by name and reconciles its factor links
 * with the shuttle selection through FactorDelegate, commits, and forwards to PolicyPageHandler.
 * On failure it rolls back and redraws the page. The display path picks create or edit mode, then
 * fills the request with the OLS policy list, the decorated label-algorithm codes, and the
 * unlinked and linked factors for the shuttle.
 */
package oracle.security.datval.dva.admin.factor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.BaseDelegate;
import oracle.security.datval.delegate.FactorDelegate;
import oracle.security.datval.delegate.IdentityDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.CodeView;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.model.MacPolicyFactorView;
import oracle.security.datval.model.MacPolicyView;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * This class represents the POLICY_DETAIL page.
 */
public class PolicyDetailPageHandler extends AdminPageHandler
{
    //  CONSTANTS
    private static final Category s_log = Category.getInstance(PolicyDetailPageHandler.class.getName());
    public static final String DEFAULT_URL  = "mac/admin/policy/detail";
    public static final String DEFAULT_PAGE = "/admin/factor/policy_detail.jsp";
    
    /**
     * Creates an instance of this class.
     */
    public PolicyDetailPageHandler()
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
        
        try{
        	
        setEvent(pageInfo);
        
        HttpServletRequest request = pageInfo.getServletRequest();
        this.setHelpDestination(request,"dva_cs_edit_policy");
        
        // Cancel goes back to the policy list with no save.
        if (getEvent().equals("cancel")) 
        {
            PolicyPageHandler ph = new PolicyPageHandler();
            setWorkingHandler(ph);
            return ph.handleEvent(pageInfo);
        }
        
        Long macPolicyId = null;
        
        MacPolicyView policy = null;
        IdentityDelegate identityDelegate = 
            IdentityDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
        
        FactorDelegate delegate = 
            FactorDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
        
        if (getEvent().equals("save")) 
        {
            //  user has made modifications and is trying to save them.
            policy = (MacPolicyView) setMasterObjectFromRequest(pageInfo);
            
            // A null master from the request is treated as a creation, built as a new
            // MacPolicyView with key 0.
            boolean creation = (policy == null);
            
            if ( creation )
            {
                macPolicyId = new Long(0);
                policy = new MacPolicyView(macPolicyId);
                setPageTitle(pageInfo, "CREATE_POLICY");
            }
            else
            {
                macPolicyId = policy.getPrimaryKey();
                setPageTitle(pageInfo, "EDIT_POLICY",policy.getPolicyName());
            }        
            
            // When the form sends no policyId, the stored policy's id is used instead. If both are
            // missing, new Long(null) throws NumberFormatException, which the outer catch turns
            // into a ServletException.
            String oid = request.getParameter("policyId");
            
            if ( oid == null && policy.getPolicyId() != null ) 
                oid = policy.getPolicyId().toString();
            
            // The name is copied from the OLS policy, because the policy is read back by that name
            // after saving.
            policy.setPolicyName(
                                 identityDelegate.getOLSPolicy(new Long(oid)).getPolicyName());
            policy.setPolicyId(new Long(oid));
            
            policy.setAlgorithmCode(request.getParameter("algorithmCode"));
            // The error label is optional; when present it is upper-cased independently of the
            // client's locale before being stored.
            String errorLabel = request.getParameter("errorLabel");  //this value will not always exist
            
            if ( ! StringUtil.getInstance().isEmpty(errorLabel) )
                policy.setErrorLabel(errorLabel.toUpperCase(Locale.ENGLISH));
            
            // The shuttle holds factor ids as strings, so they are compared with
            // getFactorId().toString() below.
            ArrayList factorPKs = ViewUtil.getShuttleTrailingList(request, "shuttle1");
            
            boolean isSuccess = true;
            try 
            {
                ArrayList list = new ArrayList();
                list.add(policy);
                identityDelegate.saveMacPolicies(list);
                
                // It is read back by name to get its real id, which a new policy lacks, and then
                // its current factor links.
                MacPolicyView policy2 = identityDelegate.getMacPolicy(policy.getPolicyName());
                
                ArrayList currentFactors = (ArrayList) delegate.getAllFactorForPolicy(policy2.getId()) ;
                
                //  remove any factors that have been unlinked from this mac policy
                for (Iterator iter = currentFactors.iterator(); iter.hasNext();) 
                {
                    MacPolicyFactorView x = (MacPolicyFactorView)iter.next();
                    // Example: current factors {4, 9} and shuttle {"9", "12"} remove factor 4
                    // here; the loop below adds factor 12 and leaves 9 alone.
                    if ( ! factorPKs.contains(x.getFactorId().toString()) )
                    {
                        delegate.removeFactorForPolicy(policy2.getPolicyName(), x.getFactorName());
                    }
                }
                
                //  add any new factors to this mac policy
                for (Iterator iter1 = factorPKs.iterator(); iter1.hasNext();) 
                {
                    String selectedId = (String)iter1.next();
                    boolean found = false;
                    for (Iterator iter2 = currentFactors.iterator(); iter2.hasNext();) 
                    {
                        MacPolicyFactorView x = (MacPolicyFactorView)iter2.next();
                        if ( x.getFactorId().toString().equals(selectedId) )
                        {
                            found = true;
                            break;
                        }
                    }
                    
                    if ( ! found )
                    {
                        // Linking needs the factor name, so the selected id is resolved through
                        // getFactorView.
                        FactorView fv = delegate.getFactorView(new Long(selectedId));
                        delegate.createFactorForPolicy(policy2.getPolicyName(), fv.getName());
                    }
                }
                
                // The commit comes only after the policy and every link change succeed; any
                // failure rolls back all of them and records ERROR_SAVE.
                commit(pageInfo);
            }
            catch (Exception e) 
            {
                ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_SAVE", e);
                isSuccess=false;
                rollback(pageInfo);
            }  
            
            // On failure control falls through to the display code; a failed creation keeps
            // macPolicyId at 0, so the page reopens in create mode.
            if (isSuccess) 
            {        
                PolicyPageHandler ph = new PolicyPageHandler();
                setWorkingHandler(ph);
                return ph.handleEvent(pageInfo);
            }    
        }
        
        PageForward forward = new PageForward(DEFAULT_PAGE, false);
        String nextAction = DEFAULT_URL;
        setFormDestination(nextAction);
        
        addDatabaseCrumb(pageInfo, "mac/admin");
        setPageType(pageInfo,getEvent());
        
        BaseDelegate baseDelegate = 
            BaseDelegate.getDelegate(getConnection(pageInfo), getInteraction(pageInfo));
        
        ArrayList allPolicies;
        ArrayList labelAlgList;
        String pageObjectName = null;
        
        ArrayList factorList = null;
        
        if (getEvent().equals("add")
            || (getEvent().equals("save") && macPolicyId != null && macPolicyId.longValue() == 0L))  //  set policy name text field to be writable
        {
            this.setHelpDestination(request,"dva_cs_create_policy");
            macPolicyId = new Long(0);
            policy = new MacPolicyView(macPolicyId);
            pageObjectName = setPageTitle(pageInfo, "CREATE_POLICY");
            // A new policy starts with the algorithm code "LII" preselected.
            policy.setAlgorithmCode("LII");
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_object_edit", Boolean.FALSE);
            // Create mode offers only OLS policies not yet mapped; edit mode lists all of them.
            allPolicies = (ArrayList)identityDelegate.getAllOLSPolicyNotMapped();
        }
        else //  set policy name text field to be read-only
        {
            if ( getParentHandler() != null )
            {
                String handlerName = getParentHandler().getClass().getName();
                // This is a substring match, so PolicyDetailPageHandler and
                // PolicyDeletePageHandler as parents also take the setMasterObject path.
                if ( handlerName.indexOf("PolicyPageHandler") != -1 )
                    setMasterObject(pageInfo);
                else
                    setMasterObjectFromRequest(pageInfo);
            }
            else
            {
                setMasterObjectFromRequest(pageInfo);
            }
            
            setMasterObject(pageInfo);
            
            policy = (MacPolicyView)getMasterObject();
            macPolicyId = policy.getPrimaryKey();
            pageObjectName = setPageTitle(pageInfo, "EDIT_POLICY", policy.getPolicyName());
            pageInfo.getServletRequest().setAttribute("oracle_datval_core_object_edit", Boolean.TRUE);
            allPolicies = (ArrayList)identityDelegate.getAllOLSPolicy();
        }
        
        pageInfo.getServletRequest().setAttribute("oracle_datval_core_object", policy);
        addCrumb(pageInfo, "mac/admin/policy?event=table", "LABEL_SECURITY_POLICIES");
        addCrumb(pageInfo, PolicyDetailPageHandler.DEFAULT_URL, pageObjectName,false);
        pageInfo.getServletRequest().setAttribute("oracle_datval_core_list0", allPolicies);
        
        labelAlgList = (ArrayList)baseDelegate.getCodesLabelAlgorithms();
        
        // Example: code "A" with value "B" yields "A - B", stored as codeValue for the JSP to
        // display.
        for (Iterator iter=labelAlgList.iterator(); iter.hasNext();) 
        {
            CodeView codeView = (CodeView)iter.next();
            StringBuffer codeValue = new StringBuffer(codeView.getCode());
            codeValue.append(" - ");
            codeValue.append(codeView.getValue());
            codeView.setCustomObject("codeValue",codeValue.toString());
        }
        pageInfo.getServletRequest().setAttribute("oracle_datval_core_list1", labelAlgList);
        
        // In create mode these lookups run with key 0.
        factorList = (ArrayList)delegate.getFactorsNotLinkedToMACPolicy(macPolicyId);
        pageInfo.getServletRequest().setAttribute("oracle_datval_core_list2", factorList);
        factorList = (ArrayList)delegate.getFactorsLinkedToMACPolicy(macPolicyId);
        pageInfo.getServletRequest().setAttribute("oracle_datval_core_list3", factorList);
        
        return forward;
        }
        catch (Exception e)
        { 
            // The error is logged with its stack trace and rethrown as a ServletException; the
            // connection is still closed in finally.
            System.err.println("POLICY DETAIL ERROR:"+e);
            e.printStackTrace();
            throw new ServletException(e.toString());
        } 
        finally
        {
            closeConnection(pageInfo);
        }
    }
}
