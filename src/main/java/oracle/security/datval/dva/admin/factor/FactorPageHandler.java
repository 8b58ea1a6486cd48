/*
 * Serves the factor list page. A null, "table", "save" or "cancel" event reloads all factors
 * ordered by name into a seven-column table. That table is published as a request attribute and
 * cached as "masterTable". "goto" and "sort" page or re-sort that cached table. "edit" and "add"
 * are handed to FactorDetailPageHandler and "delete" to FactorDeletePageHandler, which pass "save"
 * and "cancel" back here once they finish. The connection is closed on every exit.
 */
package oracle.security.datval.dva.admin.factor;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.FactorDelegate;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.dva.datasource.FactorViewDataSource;
import oracle.security.datval.dva.datasource.FactorViewUIDataSource;
import oracle.security.datval.dva.datasource.ViewColumn;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * Page handler for the list of factors.
 */
public class FactorPageHandler extends AdminPageHandler
{
        private static final Category s_log = Category.getInstance("oracle.security.datval.dva.admin.factor.FactorPageHandler");

        /** default url for this page handler */
        public static final String DEFAULT_URL = "mac/admin/factor";

        /** default page and pagelet for that page */
        public static final String DEFAULT_PAGE      = "/admin/factor/factor.jsp";



        protected PageForward prepareData ( PageInfo pinfo ) throws ServletException, IOException
        {
                HttpServletRequest request = pinfo.getServletRequest ( );
           
                return super.prepareData ( pinfo );
        }
        
        protected PageForward handleEvent ( PageInfo pinfo )
              throws ServletException, IOException
        { 
        	try{
		                setHelpDestination(pinfo.getServletRequest(), "dva_cs_factors");
		
		                PageForward pageForward = null;
		                pageForward = new PageForward(DEFAULT_PAGE, false);
						setEvent(pinfo);
						setFormDestination ( DEFAULT_URL );
		                addDatabaseCrumb(pinfo, "mac/admin");
						String cacheName = "masterTable";
						String tableName = "oracle_datval_core_table0";
						setPageTitle(pinfo, "FACTORS" );
						addCrumb(pinfo, "mac/admin/factor", "FACTORS" );
		
						// The null check comes first so the equals calls cannot fail on a missing
						// event. "save" and "cancel" are included because the detail and delete
						// handlers return here after finishing.
						if(getEvent() == null || getEvent().equals("table") || getEvent().equals("save") || getEvent().equals("cancel")){
							ArrayList factorViews = (ArrayList) FactorDelegate.getDelegate(getConnection(pinfo),getInteraction(pinfo)).getAllFactorOrderByName ();
		
							ArrayList viewCols = new ArrayList();
		
							ViewColumn viewCol = new ViewColumn("NAME", true);
							
							viewCols.add(viewCol);
		
							ViewColumn fvcol12 = new ViewColumn("FACTOR_TYPE_NAME", true);
							
							viewCols.add(fvcol12);
		
							ViewColumn fvcol10 = new ViewColumn("EVAL_OPTIONS_MEANING", true);
							
							viewCols.add(fvcol10);
		
							ViewColumn fvcol11 = new ViewColumn("IDENTIFIED_BY_MEANING", true);
							
							viewCols.add(fvcol11);
		
							ViewColumn fvcol = new ViewColumn("ASSIGN_RULE_SET_NAME", true);
							
							viewCols.add(fvcol);
		
							ViewColumn fvcol15 = new ViewColumn("FAIL_OPTIONS_MEANING", true);
							
							viewCols.add(fvcol15);

							ViewColumn fvcol16 = new ViewColumn("AUDIT_OPTIONS", true);
							
							viewCols.add(fvcol16);
		
		
							// The seven columns are name, factor type, evaluation option,
							// identification method, assigned rule set, fail option and audit
							// options, in that order.
							FactorViewDataSource viewDS = new FactorViewDataSource(factorViews, viewCols);
		
							viewDS.setLocale(getClientLocale(pinfo));
		
		
							FactorViewUIDataSource fdUIDataSource = new FactorViewUIDataSource(viewDS);
		
		
							pinfo.getServletRequest().setAttribute (tableName,fdUIDataSource);
		
							// Column 0 is NAME, matching the name order in which the delegate
							// returned the factors.
							viewDS.setSortedColumn(0);
		
							setPageType(pinfo, getEvent());
		
							//Store the table so we can use it in sorting and paging
							addCachedObject ( pinfo, cacheName, fdUIDataSource);
		
		
			
						}else if(getEvent().equals("edit") || getEvent().equals("add")){
				                FactorDetailPageHandler facPageHandler = new FactorDetailPageHandler ( );
				                setWorkingHandler(facPageHandler);       
								return facPageHandler.handleEvent(pinfo);
							
						}else if(getEvent().equals("delete")){
				                FactorDeletePageHandler facDeletePageHandler = new FactorDeletePageHandler ( );
				                setWorkingHandler(facDeletePageHandler);       
								return facDeletePageHandler.handleEvent(pinfo);
							
						}else if(getEvent().equals("goto")){
								// Paging and sorting only work on a table cached by an earlier
								// render in this session. If the cache entry is absent, the page
								// renders with no table attribute.
								FactorViewUIDataSource factorUIDS = (FactorViewUIDataSource)getCachedObject(pinfo,cacheName);
		
								if ( factorUIDS != null )
						        {
						            handleGotoRequest ( pinfo, factorUIDS );
		
									//Store table source for UI access
									pinfo.getServletRequest().setAttribute ( tableName, factorUIDS            );
						        }
						}else if(getEvent().equals("sort")){
								FactorViewUIDataSource factorUIDS = (FactorViewUIDataSource)getCachedObject(pinfo,cacheName);
		
								if ( factorUIDS != null )
						        {
						            handleSortRequest ( pinfo, factorUIDS );
		
									//Store table source for UI access
									pinfo.getServletRequest().setAttribute ( tableName, factorUIDS         );
						        }
						}		
		
                return pageForward;
        	} catch (Exception e) {
				// Any failure, including one from a delegated handler, is printed and rethrown as
				// a ServletException with only the exception's text.
				System.err.println("FACTOR ERROR:" + e); 
				e.printStackTrace();
				throw new ServletException(e.toString());	
			}finally   {    
				closeConnection(pinfo);
        	}                
        }

}
