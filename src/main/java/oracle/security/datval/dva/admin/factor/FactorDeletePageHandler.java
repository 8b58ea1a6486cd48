package oracle.security.datval.dva.admin.factor;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.FactorDelegate;
import oracle.security.datval.delegate.IdentityDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.model.IdentityMapView;
import oracle.security.datval.model.IdentityView;
import oracle.security.datval.model.MacPolicyFactorView;
import oracle.security.datval.model.PolicyLabelView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

/**
 * Confirmation page for deleting one factor; on save it removes the factor and everything hanging
 * off it in a single transaction, then shows the factor list again.
 */
public class FactorDeletePageHandler extends AdminPageHandler {
	private static final Category s_log = Category
			.getInstance("oracle.security.datval.dva.admin.factor.FactorDeletePageHandler");

	/** default url for this page handler */
	public static final String DEFAULT_URL = "mac/admin/factor/delete";

	/** default page and pagelet for that page */
	public static final String DEFAULT_PAGE = "/delete.jsp";

	protected PageForward prepareData(PageInfo pinfo)
			throws ServletException, IOException {
		HttpServletRequest request = pinfo.getServletRequest();

		return super.prepareData(pinfo);
	}

	/**
	 * Processes the delete confirmation requests for a factor.
	 * 
	 * @param pinfo
	 *            page info of the request
	 * @return PageForward object
	 */
	protected PageForward handleEvent(PageInfo pinfo) throws ServletException,
			IOException {
		try {
			HttpServletRequest request = pinfo.getServletRequest();
			setHelpDestination(request, "dva_cs_confirmation");

			PageForward pageForward = null;
			FactorView factorView = null;
			IdentityView identityView = null;

			// Get the event from the request and set it internally
			setEvent(pinfo);

			// Both save and cancel end on the factor list unless the save fails; a failed save
			// falls through and shows this confirmation page again with the error.
			if (getEvent().equals("save") || getEvent().equals("cancel")) {
				boolean handledChild = true;
				if (getEvent().equals("save")) {
					FactorDelegate delegate = FactorDelegate.getDelegate(
							getConnection(pinfo), getInteraction(pinfo));

					IdentityDelegate identityDelegate = IdentityDelegate
							.getDelegate(getConnection(pinfo),
									getInteraction(pinfo));

					// Dependents are removed before the factor itself: identity maps and policy
					// labels of each identity, then the identity, then factor links and policy
					// entries, and only then the factor. Any failure rolls back the whole set, so
					// a partial delete is never committed.
					try {
						Long factorId = ViewUtil.getObjectIdParameter(request);
						factorView = delegate.getFactorView(factorId);

						setMasterObjectFromRequest(pinfo);

						// The loop runs once per identity of the factor; with no identities it is
						// skipped and deletion goes straight to the factor links.
						Collection identities = identityDelegate.getAllIdentityForFactor(factorId);
						Iterator identityIt = identities.iterator();
						while(identityIt.hasNext()) {
							identityView = (IdentityView) identityIt.next();
							//Delete identityMap
							Collection identityMapCollection = identityDelegate.getAllIdentityMapForIdentity(
									identityView.getId());
							Iterator identityMapIt = identityMapCollection.iterator();
							while(identityMapIt.hasNext()){
								IdentityMapView identityMapView = (IdentityMapView) identityMapIt.next();
								identityDelegate.deleteIdentityMapView(identityMapView);
							}
							//Delete Policy Label						
							Collection policyLabelCollection = identityDelegate.getAllPolicyLabelForIdentity(
									identityView.getId());
							Iterator policyLabelIt = policyLabelCollection.iterator();
							while(policyLabelIt.hasNext()){
								PolicyLabelView policyLabelView = (PolicyLabelView) policyLabelIt.next();
								identityDelegate.deletePolicyLabelView(policyLabelView);
							}
							//Delete Identity
							identityDelegate.deleteIdentityView(identityView);
						}

						// 1. delete all the out-of-date factor links
						delegate.deleteObsoleteFactorLinks(factorId);

						// 2. remove the factor from all the policies using it
						Collection macPolicyFactorViews = delegate
								.getAllPolicyForFactor(factorId);
						Iterator macPolicyFactorViewsIt = macPolicyFactorViews
								.iterator();
						while (macPolicyFactorViewsIt.hasNext()) {
							MacPolicyFactorView macPolicyFactorView = (MacPolicyFactorView) macPolicyFactorViewsIt
									.next();
							delegate.removeFactorForPolicy(macPolicyFactorView
									.getMacPolicyName(), macPolicyFactorView
									.getFactorName());
						}

						// The factor is deleted last so that nothing still refers to it when the
						// row goes.
						delegate.deleteFactor(factorView);
						commit(pinfo);
					} catch (Exception e) {
						ViewUtil
								.setLastError(request, DataVaultMsg.class,
										"ERROR_DELETE", e);
						handledChild = false;
						rollback(pinfo);
					}
				}

				if (handledChild) {
					FactorPageHandler factorPageHandler = new FactorPageHandler();
					setWorkingHandler(factorPageHandler);
					return factorPageHandler.handleEvent(pinfo);
				}
			} else {
				// Load the factor the user asked to delete
				setMasterObject(pinfo);
				factorView = (FactorView) getMasterObject();
				// Fails early if no master object was loaded, before the page is built.
				factorView.getPrimaryKey();
			}

			// Get the default page forward for this pagehandler
			pageForward = new PageForward(DEFAULT_PAGE, false);

			// Set internally the form destination which will be used
			// in this page
			setFormDestination(DEFAULT_URL);

			// factorView is the factor read by id on save or the master object on first display;
			// the name labels the confirmation message.
			setDeleteInstructions(pinfo, "FACTOR", factorView.getName());

			// Set the master object so that the JSP can reference it later
			pinfo.getServletRequest().setAttribute(
					"oracle_datval_core_object", factorView);

			return pageForward;
		} catch (Exception e) {
			System.err.println("FACTOR DELETE ERROR:" + e.toString());
			e.printStackTrace();
			throw new ServletException(e.toString());
		} finally {
			// Runs on every path, including the early return to the factor list and the rethrown
			// ServletException.
			closeConnection(pinfo);
		}

	}
}
