/*
 * Handles the confirm-and-delete step for one identity of a factor on the admin pages. On a first
 * visit (any event other than save or cancel), it loads the factor and the selected identity and
 * renders the shared delete page with a "factor - identity" description. On save, it deletes the
 * identity's maps, cleans up the factor's links, deletes the identity's policy labels and then the
 * identity itself, and commits. It then hands the same request to FactorDetailPageHandler; cancel
 * goes straight to that handler.
 */
package oracle.security.datval.dva.admin.factor;

import java.io.IOException;
import java.util.ArrayList;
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
import oracle.security.datval.model.PolicyLabelView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class IdentityDeletePageHandler
    extends AdminPageHandler
{
  private static final Category s_log =
    Category.getInstance(IdentityDeletePageHandler.class.getName());

  /////////////////////////////////////////////////////////////////////////////
  //
  //  Public Constants
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final String DEFAULT_URL  = "mac/admin/factor/identity/delete";
  public static final String DEFAULT_PAGE = "/delete.jsp";

  ///////////////////////////////////////////////////////////////////////////
  //
  //  Protected Methods
  //
  ///////////////////////////////////////////////////////////////////////////

  protected PageForward prepareData(PageInfo info)
      throws ServletException, IOException
  {
    HttpServletRequest request = info.getServletRequest();

    return super.prepareData(info);
  }

  /**
   * Branches on the event stored by setEvent. Save and cancel end in the factor detail page. Every
   * other event, and a failed save, builds the confirmation page. Any exception is printed and
   * rethrown as a ServletException that carries only its text.
   */
  protected PageForward handleEvent(PageInfo info)
      throws ServletException, IOException
  {
    try
    {
      HttpServletRequest request = info.getServletRequest();

      setHelpDestination(request, "dva_cs_confirmation");

      IdentityView identity         = null;
      FactorView   factor           = null;
      String       breadcrumbLabel  = null;

      // Perform common setup...
      setEvent(info);

      // A failed save leaves isSuccess false and drops out of this block, so the confirmation page
      // is rebuilt with the error on the request. Cancel never deletes and keeps isSuccess true.
      if ((getEvent().equals("save")) || (getEvent().equals("cancel")))
      {
          boolean isSuccess = true;

          if (getEvent().equals("save"))
          {
            IdentityDelegate identityDelegate = IdentityDelegate.getDelegate(getConnection(info), getInteraction(info));
            FactorDelegate factorDelegate = FactorDelegate.getDelegate(getConnection(info), getInteraction(info));

            try
            {
              // The object id parameter names the identity being deleted. It is also the key used
              // below to find the identity's maps and policy labels.
              Long key = ViewUtil.getObjectIdParameter(request);

              //  Get the detached version of the child that is being deleted
              identity = identityDelegate.getIdentityView(key);

              //  Get refreshed parent objects
              factor = (FactorView) setMasterObjectFromRequest(info);
              setChildObjectFromRequest(info);

              //  Cascade delete the dependent identity maps and policy labels
              ArrayList identityMaps = (ArrayList) identityDelegate.getAllIdentityMapForIdentity(key);
              IdentityMapView identityMap = null;

              // Dependent maps are deleted one by one before the identity. An empty list just
              // skips the loop.
              for (Iterator itr = identityMaps.iterator(); itr.hasNext();)
              {
                identityMap = (IdentityMapView) itr.next();
                identityDelegate.deleteIdentityMapView(identityMap);
              }

              // This runs after the map deletions, so the cleanup for this factor sees the factor
              // with this identity's maps already removed.
              factorDelegate.deleteObsoleteFactorLinks(factor.getId());

              ArrayList policyLabels = (ArrayList) identityDelegate.getAllPolicyLabelForIdentity(key);
              PolicyLabelView policyLabel = null;

              for (Iterator itr = policyLabels.iterator(); itr.hasNext();)
              {
                policyLabel = (PolicyLabelView) itr.next();
                identityDelegate.deletePolicyLabelView(policyLabel);
              }

              identityDelegate.deleteIdentityView(identity);

              // Reached only if every deletion above returned normally; any exception skips the
              // commit and goes to the catch.
              commit(info);

            }
            catch (Exception ex)
            {
              // Records the failure under ERROR_DELETE for the page to show. It clears isSuccess
              // so the detail handler is not called, and calls rollback(info).
              ViewUtil.setLastError(request,DataVaultMsg.class,"ERROR_DELETE",ex);
              isSuccess = false;
              rollback(info);
            }
          }

          // The factor detail handler becomes the working handler and renders its page from this
          // same request, so this handler's page is not built.
          if (isSuccess)
          {
            FactorDetailPageHandler master =new FactorDetailPageHandler();
              setWorkingHandler(master);
              return master.handleEvent(info);
          }
      }
      else
      {
        setMasterObjectFromRequest(info);
        factor = (FactorView) getMasterObject();
        setChildObject(info);
        identity = (IdentityView) getChildObject();
        // Fails when no identity was selected
        identity.getPrimaryKey();
      }

      PageForward pageForward = new PageForward(DEFAULT_PAGE, false);

      setFormDestination(DEFAULT_URL);

      // Set the instructions in the scriptlet
      StringBuffer value = new StringBuffer(factor.getName());

      // For a factor named Domain and an identity value HIGH, the description becomes "Domain -
      // HIGH".
      value.append(" - ");
      value.append(identity.getValue());

      setDeleteInstructions(info,"IDENTITY",value.toString());

      // Add the child object to the request
      info.getServletRequest().setAttribute("oracle_datval_core_object",identity);

      // Copy the managed objects created from the previous handler in the chain.
      associateMasterObject(identity, factor);

      return pageForward;
    }
    catch (Exception ex)
    {
      System.err.println("ID DELETE ERROR:" + ex.toString());
      ex.printStackTrace();
      throw new ServletException(ex.toString());
    }
    finally
    {
      // This also runs after a forwarded master handler returns, because that call happens inside
      // this try.
      closeConnection(info);
    }
  }
}
