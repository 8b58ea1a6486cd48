/*
 * Serves the create and edit page for a single factor. On a top-level save it copies the form
 * fields into a FactorView and folds the audit check boxes into one number. It then validates,
 * creates or updates through FactorDelegate, commits and hands control back to FactorPageHandler.
 * Otherwise, or when a save fails, it loads or creates the view and publishes it and the choice
 * lists as request attributes. It also builds a sortable, pageable table of the factor's
 * identities, cached under "childTable", and turns the audit value back into per-box flags for the
 * JSP.
 */
package oracle.security.datval.dva.admin.factor;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.BaseDelegate;
import oracle.security.datval.delegate.FactorDelegate;
import oracle.security.datval.delegate.IdentityDelegate;
import oracle.security.datval.delegate.RuleSetDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.IdentityViewDataSource;
import oracle.security.datval.dva.datasource.IdentityViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.util.HttpUtil;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * Page handler for creating and editing a factor.
 */
public class FactorDetailPageHandler extends AdminPageHandler
{
        private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.factor.FactorDetailPageHandler");

        /** default url for this page handler */
        public static final String DEFAULT_URL = "mac/admin/factor/detail";

        /** default page and pagelet for that page */
        public static final String DEFAULT_PAGE   = "/admin/factor/factor_detail.jsp";



        protected PageForward prepareData ( PageInfo pinfo ) throws ServletException, IOException
        {
                HttpServletRequest request = pinfo.getServletRequest ( );

                
                return super.prepareData ( pinfo );
        }

        /**
         * Processes the requests for the factor detail page.
         *
         * @param pinfo  page info of the request
         * @return PageForward object
         */
        protected PageForward handleEvent ( PageInfo pinfo )
                throws ServletException, IOException
        {
        	// Every exception from this method, including those thrown by delegated handlers, is
        	// printed to standard error and rethrown as a ServletException carrying only the
        	// exception's text, not the exception itself as a cause.
        	try {
	                HttpServletRequest  request = pinfo.getServletRequest ( );
	                setHelpDestination(request, "dva_cs_edit_factor");
	                
	                PageForward pageForward = null;
					
					//Get the event from the request and set it internally
	                setEvent(pinfo);
					
					//If its a child navigation, forward it to the proper page handler
					if ( isChildNavigationCandidate ( pinfo ) )
					{
						// Child navigation for identities goes to the identity handlers: "edit"
						// and "add" to IdentityPageHandler, "delete" to IdentityDeletePageHandler.
						// Any other event falls through to this page's own handling.
						if ( getEvent ( ).equals ( "edit" ) || getEvent ( ).equals ( "add" ) )
						{
							IdentityPageHandler identityPageHandler = new IdentityPageHandler ( );
							setWorkingHandler ( identityPageHandler );                       
							return identityPageHandler.handleEvent ( pinfo );
						}
						else if ( getEvent ( ).equals ( "delete" ) )
						{
							IdentityDeletePageHandler identityDeletePageHandler = new IdentityDeletePageHandler ( );
							setWorkingHandler ( identityDeletePageHandler );
							return identityDeletePageHandler.handleEvent ( pinfo );
						}
					}
					
					// Cancel only returns to the factor list when this handler is top level; with
					// a parent handler the event falls through and the detail page is rendered
					// again.
					if (getEvent().equals("cancel") && getParentHandler() == null){
						FactorPageHandler factorPageHandler = new FactorPageHandler ( );
						setWorkingHandler ( factorPageHandler);                       
						return factorPageHandler.handleEvent ( pinfo );						
					}

	                // All four delegates are built from the same connection and interaction, so
	                // the create or update and the lookups below share one transaction that commit
	                // or rollback ends.
	                FactorDelegate factorDelegate = FactorDelegate.getDelegate(getConnection(pinfo),getInteraction(pinfo));
	                IdentityDelegate identityDelegate = IdentityDelegate.getDelegate(getConnection(pinfo),getInteraction(pinfo));
	                BaseDelegate baseDelegate = BaseDelegate.getDelegate(getConnection(pinfo),getInteraction(pinfo));
	                RuleSetDelegate rsDelegate = RuleSetDelegate.getDelegate(getConnection(pinfo),getInteraction(pinfo));
	/****************************************************************************************
	* Handle the save event. If the save was successful, return to the factor list.
	* If the save was not successful, this page is shown again with the error message.
	*****************************************************************************************/
					FactorView factorView = null;
					// Stays null unless the save branch runs, so the create test further down can
					// only match a save that reached this point.
					Long  factorId  = null;
					if ( getEvent ( ).equals ( "save" ) && 
							getParentHandler() == null)
					{
						// A null result is taken to mean no existing factor was identified by the
						// request, so a new factor is being created.
						factorView = (FactorView) setMasterObjectFromRequest ( pinfo );
						boolean bCreating = (factorView == null);
	
						if(bCreating){
							// Id 0 marks an unsaved factor; the page-setup code tests for this
							// value to show the create form again after a failed create.
							factorId = new Long(0);
							factorView = new FactorView(factorId);
							setPageTitle(pinfo, "CREATE_FACTOR" );
						}else{
							factorId = factorView.getPrimaryKey();
							String name = factorView.getName();
							setPageTitle(pinfo, "EDIT_FACTOR", name );
						}
						
						factorView.setName(HttpUtil.getInstance().getParameter(request, "fname"));
						factorView.setDescription(HttpUtil.getInstance().getParameter(request, "description"));
						factorView.setFactorTypeId(HttpUtil.getInstance().getLongParameter(request, "factorTypeId"));
						String getExpr = HttpUtil.getInstance().getParameter(request, "getExpr");
						// Line feeds are stripped from both expressions before they are stored on
						// the view.
						factorView.setGetExpr(StringUtil.getInstance().removeLineFeeds(getExpr));
						String validateExpr = HttpUtil.getInstance().getParameter(request, "validateExpr");
						factorView.setValidateExpr(StringUtil.getInstance().removeLineFeeds(validateExpr));
						factorView.setIdentifiedBy(HttpUtil.getInstance().getLongParameter(request, "identifiedBy"));
						factorView.setEvalOptions(HttpUtil.getInstance().getLongParameter(request, "evalOptions"));
						factorView.setLabeledBy(HttpUtil.getInstance().getLongParameter(request, "labeledBy"));
						
						Long assignRuleSetId = HttpUtil.getInstance().getLongParameter(request, "assignRuleSetId");
						// A missing id or one of 0 or less clears both the id and the name. This
						// matches the localized "not assigned" entry in the rule set list. A
						// positive id is looked up so the view carries the rule set's name as well
						// as its id.
						if(assignRuleSetId != null && assignRuleSetId.longValue() > 0){
							factorView.setAssignRuleSetName(rsDelegate.getRuleSetView(assignRuleSetId).getName());
							factorView.setAssignRuleSetId(assignRuleSetId); 
						}else{
							factorView.setAssignRuleSetName(null);
							factorView.setAssignRuleSetId(null); 
						}

						factorView.setFailOptions(HttpUtil.getInstance().getLongParameter(request, "failOptions"));
	
						// The audit check boxes are folded into one value. Box "0" alone gives 0.
						// Otherwise box "1" gives 1 and the remaining boxes are ignored. Otherwise
						// the value of every checked box among 2, 4, 8, 16, 32 and 64 is summed;
						// for example, boxes 2 and 8 give 10.
						String auditOptions0 = request.getParameter("auditOptions0");
	
						if (auditOptions0 != null && auditOptions0.equals("0")){
							factorView.setAuditOptions(new Long(0));
						}else{
							String auditOptions1 = request.getParameter("auditOptions1");
							
							if (auditOptions1 != null && auditOptions1.equals("1")){
								factorView.setAuditOptions(new Long(1));										
							}else{
								long auditMask = 0;
								
								String auditOptions2 = request.getParameter("auditOptions2");
								
								if (auditOptions2 != null && auditOptions2.equals("2")){
									auditMask+=2;
								}
								
								String auditOptions4 = request.getParameter("auditOptions4");
								
								if (auditOptions4 != null && auditOptions4.equals("4")){
									auditMask+=4;
								}
								
								String auditOptions8 = request.getParameter("auditOptions8");
								
								if (auditOptions8 != null && auditOptions8.equals("8")){
									auditMask+=8;
								}
								
								String auditOptions16 = request.getParameter("auditOptions16");
								
								if (auditOptions16 != null && auditOptions16.equals("16")){
									auditMask+=16;
								}
								
								String auditOptions32 = request.getParameter("auditOptions32");
								
								if (auditOptions32 != null && auditOptions32.equals("32")){
									auditMask+=32;
								}
								
								String auditOptions64= request.getParameter("auditOptions64");
								
								if (auditOptions64 != null && auditOptions64.equals("64")){
									auditMask+=64;
								}

								factorView.setAuditOptions(new Long(auditMask));										
							}
							
						}
						
						// Stays true only when validation passes and the create or update commits.
						// A failed validation or an exception leaves it false, and the request
						// falls through to render this page again.
						boolean handledChild = true;
						
	
						try {
							if ( factorView.validate(pinfo) ) {
								if(bCreating){
									factorDelegate.createFactor(factorView);								
								}else{
									factorDelegate.updateFactor(factorView);
								}
								commit(pinfo);							
							}else{
								handledChild = false;
							}
						} catch (Exception ex) {
							// The error is stored on the request for the page to show, and the
							// open transaction is rolled back so no partial create or update
							// remains.
							ViewUtil.setLastError(request, DataVaultMsg.class, "ERROR_SAVE", ex);
							handledChild = false;
							rollback(pinfo);
						}
						
						// On success the same request is handed to the list handler, whose "save"
						// event rebuilds the factor table.
						if(handledChild){
							FactorPageHandler factorPageHandler = new FactorPageHandler ( );
							setWorkingHandler(factorPageHandler);
							return factorPageHandler.handleEvent(pinfo);
						}
					}
	
	
	/****************************************************************************************
	* Set up the page: page forward, form destination, crumbs, page title and the
	* factor shown by the page, then the lists the user selects from.
	******************************************************************************************/	
					pageForward = new PageForward(DEFAULT_PAGE, false);
					setFormDestination(DEFAULT_URL);
					addDatabaseCrumb(pinfo, "mac/admin");
					setPageType ( pinfo, getEvent ( ) );
	
					//Handle the page title/crumb
					String title;
					// Covers the "add" event and a failed create, where factorId is 0. A failed
					// edit keeps a non-zero id and takes the else branch.
					if ( getEvent ( ).equals ( "add" ) || ( getEvent().equals ( "save" ) && factorId != null && factorId.longValue() == 0 ) )
					{
						setHelpDestination(request, "dva_cs_create_factor");
						factorId = new Long(0);
						// Get a new view that has no assigned information. 
						factorView = new FactorView(factorId);
						title = setPageTitle(pinfo, "CREATE_FACTOR");                
	
						// The defaults for a new factor are assign rule set 0 and audit value 2.
						factorView.setAssignRuleSetId(new Long(0));
						factorView.setAuditOptions(new Long(2));
					}
					else
					{
	
						// When the parent handler's class name contains "FactorPageHandler", the
						// master object is set through setMasterObject. Otherwise
						// setMasterObjectFromRequest is used.
						if ( getParentHandler() != null && 
							 getParentHandler().getClass().getName().indexOf("FactorPageHandler") != -1 )
						{
							setMasterObject ( pinfo );
						}
						else
						{
							setMasterObjectFromRequest(pinfo);
						}
	
						factorView = (FactorView) getMasterObject ( );
						factorView.getPrimaryKey();
	
						String name = factorView.getName();
	
						title = setPageTitle(pinfo, "EDIT_FACTOR", name );
	
					}
	
					//Set the crumb        
					addCrumb(pinfo, "mac/admin/factor?event=table", "FACTORS" );
					addCrumb(pinfo, "mac/admin/factor/detail", title, false );
	
					//Store current working object in request as attribute for UI access
					pinfo.getServletRequest().setAttribute ( "oracle_datval_core_object", factorView );        
	
						ArrayList factorTypeList = (ArrayList)factorDelegate.getAllFactorTypeOrderByName( );		
						pinfo.getServletRequest().setAttribute ( "oracle_datval_core_list0" , factorTypeList );
	
						
						ArrayList factorEvalList = (ArrayList)baseDelegate.getCodesFactorEval( );		
						pinfo.getServletRequest().setAttribute ( "oracle_datval_core_list2" , factorEvalList );		
	
						// Each call names the view property to match, the list's "code" field and
						// a default code. That default is "0" for evalOptions and labeledBy, and
						// "1" for identifiedBy and failOptions.
						ViewUtil.setListSelectionIndex(factorView, factorEvalList, "evalOptions", 
								"code", String.valueOf(0));
	
						ArrayList factorIdentifyList = (ArrayList)baseDelegate.getCodesFactorIdentify( );		
						pinfo.getServletRequest().setAttribute ( "oracle_datval_core_list3" , factorIdentifyList );
	
						ViewUtil.setListSelectionIndex(factorView, factorIdentifyList, "identifiedBy", 
								"code", String.valueOf(1));
	
						ArrayList factorLabelList = (ArrayList)baseDelegate.getCodesFactorLabel( );		
						pinfo.getServletRequest().setAttribute ( "oracle_datval_core_list4" , factorLabelList );	
										
						ViewUtil.setListSelectionIndex(factorView, factorLabelList, "labeledBy", 
								"code", String.valueOf(0));
						
						// The rule set list starts from a localized "not assigned" label; the save
						// branch clears the assignment when the submitted id is not positive.
						ArrayList allRuleSetWithNone = (ArrayList)rsDelegate.getAllRuleSetOrderByNameWithNone(ViewUtil.getLocalizedMessage(request, DataVaultMsg.class, "NOT_ASSIGNED") );
						pinfo.getServletRequest().setAttribute ( "oracle_datval_core_list5" , allRuleSetWithNone );
								
						ArrayList factorFailList = (ArrayList)baseDelegate.getCodesFactorFail( );		
						pinfo.getServletRequest().setAttribute ( "oracle_datval_core_list6" , factorFailList );		
	
						ViewUtil.setListSelectionIndex(factorView, factorFailList, "failOptions", 
								"code", String.valueOf(1));
					
	
	
					//Child Page Table Handler
					if ( getEvent().equals( "sort") )
					{		
						// Sort and goto reuse the identity table cached by an earlier render of
						// this page. If that cache entry is missing, no table attribute is set for
						// this request.
						IdentityViewUIDataSource childDS = (IdentityViewUIDataSource) getCachedObject(pinfo,"childTable");
						if ( childDS != null )
						{
							handleSortRequest ( pinfo, childDS );
		
							//Store table source for UI access
							pinfo.getServletRequest().setAttribute ( "oracle_datval_core_table0", childDS );
						}        
					}
					else if ( getEvent().equals("goto") && ViewUtil.getSourceParam(pinfo.getServletRequest()).equals("childTable"))
					{
						IdentityViewUIDataSource childDS = (IdentityViewUIDataSource) getCachedObject(pinfo,"childTable");
						if ( childDS != null )
						{
							handleGotoRequest ( pinfo, childDS );
		
							//Store table source for UI access
							pinfo.getServletRequest().setAttribute ( "oracle_datval_core_table0", childDS );
						}
					}
					else
					{
						// Build the table of the identities of this factor
						ArrayList obsCollection = (ArrayList) identityDelegate.getAllIdentityForFactor(factorView.getId());
	
						// The identity table has two columns, VALUE and TRUST_LEVEL, and is
						// initially sorted on column 0, VALUE.
						ArrayList ch_viewCols = new ArrayList();
	
						ViewColumn ch_viewCol0 = new ViewColumn("VALUE", true);
	
						ch_viewCols.add(ch_viewCol0);
	
						ViewColumn ch_viewCol5 = new ViewColumn("TRUST_LEVEL", true);
	
						ch_viewCols.add(ch_viewCol5);
	
						IdentityViewDataSource ch_viewDS = new IdentityViewDataSource(obsCollection,ch_viewCols);
	
						ch_viewDS.setLocale(getClientLocale(pinfo));
						ch_viewDS.setSortedColumn(0);
	
						IdentityViewUIDataSource childDS = new IdentityViewUIDataSource(ch_viewDS);
	
						//Store table source for UI access
						pinfo.getServletRequest().setAttribute ( "oracle_datval_core_table0", childDS );
	
						//Store the table so we can use it in sorting and paging
						addCachedObject ( pinfo, "childTable", childDS);
					
						// Flag the audit option check boxes shown by the page
						factorView.setCustomObject("audSel0",Boolean.FALSE);
						factorView.setCustomObject("audSel1",Boolean.FALSE);
						factorView.setCustomObject("audSel2",Boolean.FALSE);
						factorView.setCustomObject("audSel4",Boolean.FALSE);
						factorView.setCustomObject("audSel8",Boolean.FALSE);
						factorView.setCustomObject("audSel16",Boolean.FALSE);
						factorView.setCustomObject("audSel32",Boolean.FALSE);
						factorView.setCustomObject("audSel64",Boolean.FALSE);
						// The audit flags are only set in this branch, which builds a fresh
						// identity table; sort and goto requests leave them unset. audSel99 flags
						// that individual boxes were chosen.
						factorView.setCustomObject("audSel99",Boolean.FALSE);
	
						if(factorView.getAuditOptions() != null)
						{
							long auditOptions = factorView.getAuditOptions().longValue();
	
							// Decodes the stored value back into flags. For 0 only audSel0 is set.
							// For 1, boxes 2 through 64 are all set. For a larger value, each box
							// whose bit is present is set; for example, 10 sets audSel2 and
							// audSel8, plus audSel99.
							if(auditOptions == 0)
								factorView.setCustomObject("audSel0",Boolean.TRUE);
							
							if(auditOptions == 1){
								factorView.setCustomObject("audSel1",Boolean.TRUE);
								factorView.setCustomObject("audSel2",Boolean.TRUE);
								factorView.setCustomObject("audSel4",Boolean.TRUE);
								factorView.setCustomObject("audSel8",Boolean.TRUE);
								factorView.setCustomObject("audSel16",Boolean.TRUE);
								factorView.setCustomObject("audSel32",Boolean.TRUE);
								factorView.setCustomObject("audSel64",Boolean.TRUE);																
							}
	
							if(auditOptions > 1){
								
								if((auditOptions & 2) == 2){
									factorView.setCustomObject("audSel2",Boolean.TRUE);
								}
								
								if((auditOptions & 4) == 4){
									factorView.setCustomObject("audSel4",Boolean.TRUE);
								}								
	
								if((auditOptions & 8) == 8){
									factorView.setCustomObject("audSel8",Boolean.TRUE);
								}								
	
								if((auditOptions & 16) == 16){
									factorView.setCustomObject("audSel16",Boolean.TRUE);
								}								
	
								if((auditOptions & 32) == 32){
									factorView.setCustomObject("audSel32",Boolean.TRUE);
								}								
		
								if((auditOptions & 64) == 64){
									factorView.setCustomObject("audSel64",Boolean.TRUE);
								}		
								factorView.setCustomObject("audSel99",Boolean.TRUE);
							}				
							
						}
	
					}
				
	
			return pageForward;
		} catch (Exception e) {
			System.err.println("FACTOR DETAIL ERROR:" + e.toString()); 
			e.printStackTrace();
			throw new ServletException(e.toString());	
		}finally   {    
			// Runs on every exit, including returns from the identity and list handlers this
			// method delegates to.
			closeConnection(pinfo);
		}
	}
      
}
