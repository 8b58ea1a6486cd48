/*
 * Handles the confirm-and-delete step for one identity map, the third level under a factor and one
 * of its identities. On a first visit, it loads the factor, the identity and the selected map. It
 * then renders the shared delete page with a description built from the map's child factor,
 * operation and operands. On save, it deletes only that map, cleans up the factor's links and
 * commits, then hands the request to IdentityPageHandler. Cancel goes to IdentityPageHandler
 * directly, and a failed save redisplays the confirmation page.
 */
package oracle.security.datval.dva.admin.factor;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.FactorDelegate;
import oracle.security.datval.delegate.IdentityDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.model.IdentityMapView;
import oracle.security.datval.model.IdentityView;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class IdentityMapDeletePageHandler
    extends AdminPageHandler
{
  private static final Category s_log =
    Category.getInstance(IdentityMapDeletePageHandler.class.getName());

  /////////////////////////////////////////////////////////////////////////////
  //
  //  Public Constants
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final String DEFAULT_URL  = "mac/admin/factor/identity/map/delete";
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

  protected PageForward handleEvent(PageInfo info)
      throws ServletException, IOException
  {
    try
    {
      HttpServletRequest request = info.getServletRequest();

      setHelpDestination(request, "dva_cs_confirmation");

      IdentityMapView identityMap      = null;
      IdentityView    identity         = null;
      FactorView      factor           = null;
      String          breadcrumbLabel  = null;

      // Perform common setup...
      setEvent(info);

      // A failed save leaves isSuccess false and falls through to rebuild the confirmation page
      // with the recorded error. Cancel keeps isSuccess true and deletes nothing.
      if ((getEvent().equals("save")) || (getEvent().equals("cancel")))
      {
          boolean isSuccess = true;

          if (getEvent().equals("save"))
          {
            IdentityDelegate identityDelegate = IdentityDelegate.getDelegate(getConnection(info), getInteraction(info));
            FactorDelegate factorDelegate = FactorDelegate.getDelegate(getConnection(info), getInteraction(info));

            try
            {
              // The object id parameter here names the identity map, not the identity.
              Long key = ViewUtil.getObjectIdParameter(request);

              //  Get the detached version of the child that is being deleted
              identityMap = identityDelegate.getIdentityMapView(key);

              //  Get refreshed parent objects
              factor = (FactorView) setMasterObjectFromRequest(info);
              identity = (IdentityView)setChildObjectFromRequest(info);
              setGrandChildObjectFromRequest(info);

              // Only this one map is deleted; the identity and its other maps stay.
              identityDelegate.deleteIdentityMapView(identityMap);

              // Runs after the map is gone, so the factor's link cleanup sees the factor without
              // this map.
              factorDelegate.deleteObsoleteFactorLinks(factor.getId());

              commit(info);

            }
            catch (Exception ex)
            {
              // Stores the failure under ERROR_DELETE, blocks the hand-off to the identity page,
              // and calls rollback(info).
              ViewUtil.setLastError(request,DataVaultMsg.class,"ERROR_DELETE",ex);
              isSuccess = false;
              rollback(info);
            }
          }

          // Success or cancel returns to the identity's own page, which this handler renders in
          // its place from the same request.
          if (isSuccess)
          {

            IdentityPageHandler master = new IdentityPageHandler();
              setWorkingHandler(master);
              return master.handleEvent(info);
          }
      }
      else
      {
        // First visit: the master, child and grandchild objects are set in that order, and each is
        // read back for the description and for the associations below.
        setMasterObjectFromRequest(info);
        factor = (FactorView) getMasterObject();
        setChildObjectFromRequest(info);
        identity = (IdentityView) getChildObject();
        setGrandChildObject(info);
        identityMap = (IdentityMapView) getGrandChildObject();
        // Fails when no identity map was selected
        identityMap.getPrimaryKey();
      }

      PageForward pageForward = new PageForward(DEFAULT_PAGE, false);

      setFormDestination(DEFAULT_URL);

      // The description starts with the child factor name and the operation value, each followed
      // by a space.
      StringBuffer value = new StringBuffer(identityMap.getChildFactorName());

      value.append(" ");
      value.append(identityMap.getOperationValue());
      value.append(" ");

     // The first operand is appended only for the listed comparison codes. For any other code, the
     // text ends after the operation value and its trailing space.
     if ((identityMap.getOperationCode().equals("BETWEEN")) ||
         (identityMap.getOperationCode().equals("<")) ||
         (identityMap.getOperationCode().equals("<=")) ||
         (identityMap.getOperationCode().equals(">")) ||
         (identityMap.getOperationCode().equals(">=")) ||
         (identityMap.getOperationCode().equals("=")) ||
         (identityMap.getOperationCode().equals("<>")) ||
         (identityMap.getOperationCode().equals("LIKE")) ||
         (identityMap.getOperationCode().equals("NOT LIKE")))
     {
      value.append(identityMap.getOperand1());
     }

      // For BETWEEN, the second operand is added after a dash. For example, child factor
      // Client_IP, operation value Between, and operands 10 and 20 give "Client_IP Between 10 -
      // 20".
      if (identityMap.getOperationCode().equals("BETWEEN"))
      {
        value.append(" - ");
        value.append(identityMap.getOperand2());
      }

      // Set the instructions in the scriptlet
      setDeleteInstructions(info,"IDENTITY_MAP",value.toString());

      // Add the child object to the request
      info.getServletRequest().setAttribute("oracle_datval_core_object",identityMap);

      // Copy the managed objects created from the previous handler in the chain.
      associateMasterObject(identityMap, factor);
      // The map is associated with both the factor and the identity, so the page keeps the whole
      // chain from factor to map.
      associateChildObject(identityMap, identity);

      return pageForward;
    }
    catch (Exception ex)
    {
      System.err.println("ID MAP DELETE ERROR:" + ex.toString());
      ex.printStackTrace();
      throw new ServletException(ex.toString());
    }
    finally
    {
      closeConnection(info);
    }
  }
}
