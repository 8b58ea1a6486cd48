/*
 * Drives the create and edit form for an identity map under a factor and one of its identities.
 * Each request rebuilds the factor and identity titles from the request. A save applies the posted
 * child factor, operator and operands, creating a new map or replacing the existing one with a
 * delete followed by a create, then cleans up factor links and commits before returning to
 * IdentityPageHandler. Otherwise, the form is rendered with breadcrumbs, a list of all factors and
 * a list of all operator codes, each with a selection index set from the map.
 */
package oracle.security.datval.dva.admin.factor;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.security.datval.delegate.BaseDelegate;
import oracle.security.datval.delegate.FactorDelegate;
import oracle.security.datval.delegate.IdentityDelegate;
import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.dva.admin.AdminPageHandler;
import oracle.security.datval.model.FactorLinkView;
import oracle.security.datval.model.FactorView;
import oracle.security.datval.model.IdentityMapView;
import oracle.security.datval.model.IdentityView;
import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.ViewUtil;
import oracle.sysman.emSDK.svlt.PageForward;
import oracle.sysman.emSDK.svlt.PageInfo;

import org.apache.log4j.Category;

public class IdentityMapPageHandler
    extends AdminPageHandler
{
  private static final Category s_log =
    Category.getInstance(IdentityMapPageHandler.class.getName());

  /////////////////////////////////////////////////////////////////////////////
  //
  //  Public Constants
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final String DEFAULT_URL  = "mac/admin/factor/identity/map";
  public static final String DEFAULT_PAGE = "/admin/factor/identity_map.jsp";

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
   * Cancel returns to the identity page at once. Save either completes and forwards to the
   * identity page or falls through to redisplay this form. The add event and other events build
   * the form. The connection is closed in the finally block on every path.
   */
  protected PageForward handleEvent(PageInfo info)
      throws ServletException, IOException
  {
    try
    {
      setEvent(info);

      HttpServletRequest request = info.getServletRequest();
      setHelpDestination(request, "dva_cs_edit_identity_map");

      if (getEvent().equals("cancel"))
      {
        IdentityPageHandler master = new IdentityPageHandler();
        setWorkingHandler(master);
        return master.handleEvent(info);
      }

      PageForward pageForward = new PageForward(DEFAULT_PAGE, false);

      setFormDestination(DEFAULT_URL);

      // Add the header
      addDatabaseCrumb(info, "mac/admin");

      String       factorTitle      = null;
      String       identityTitle    = null;
      String       identityMapTitle = null;

      Long         factorId         = null;
      Long         identityId       = null;
      Long         identityMapId    = null;

      // Use unchecked cast to get a managed version of the factor
      setMasterObjectFromRequest(info);
      FactorView factor = (FactorView) getMasterObject();

      // An existing factor (id above 0) gets an EDIT_FACTOR title with its name. A null factor or
      // an id of 0 or less falls back to the localized CREATE_FACTOR text.
      if (factor != null && factor.getId() > 0)
      {
        factorTitle = createPageTitle(info, "EDIT_FACTOR", factor.getName());
      }
      else
      {
        factorTitle = ViewUtil.getLocalizedMessage(info.getServletRequest(),
                                                 DataVaultMsg.class,
                                                 "CREATE_FACTOR");
      }

      // Use unchecked cast to get a managed version of the identity
      setChildObjectFromRequest(info);
      IdentityView identity = (IdentityView) getChildObject();

      // Same rule for the identity: an id above 0 gives an EDIT_IDENTITY title with the identity
      // value, otherwise CREATE_IDENTITY.
      if (identity != null && identity.getId() > 0)
      {
        identityTitle = createPageTitle(info, "EDIT_IDENTITY", identity.getValue());
      }
      else
      {
        identityTitle = ViewUtil.getLocalizedMessage(info.getServletRequest(),
                                                 DataVaultMsg.class,
                                                 "CREATE_IDENTITY");
      }

      FactorDelegate      factorDelegate      = FactorDelegate.getDelegate(getConnection(info), getInteraction(info));
      IdentityMapView     identityMap         = null;
      ArrayList           list                = null;

      Long key = null;
      // Save the object if this is a result of a save event.
      if (getEvent().equals("save"))
      {
        IdentityDelegate    identityDelegate    = IdentityDelegate.getDelegate(getConnection(info), getInteraction(info));

        // If the request names no existing map, the result is null, which makes this save a
        // create.
        identityMap = (IdentityMapView) setGrandChildObjectFromRequest(info);

        boolean createNewObject = (identityMap == null);

        if (createNewObject)
        {
          // Key 0 marks a new map. It is checked again after the save block, so a failed create is
          // shown as a fresh create form.
          key = new Long(0L);
          identityMap = new IdentityMapView(key);
          setPageTitle(info,"CREATE_IDENTITY_MAP");
        }
        else
        {
          key = identityMap.getPrimaryKey();

          // Builds the edit title from the map as stored. For example, child factor Client_IP,
          // operation value Between, and operands 10 and 20 give "Client_IPBetween10 - 20",
          // because no spaces are added after the operation value here.
          StringBuffer value = new StringBuffer(identityMap.getChildFactorName());
          value.append(" ");
          value.append(identityMap.getOperationValue());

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

          if (identityMap.getOperationCode().equals("BETWEEN"))
          {
           value.append(" - ");
           value.append(identityMap.getOperand2());
          }

          setPageTitle(info, "EDIT_IDENTITY_MAP", value.toString());
        }

        FactorLinkView factorLink = null;
        // The child factor is changed only when childFactorId is present and not empty. Otherwise,
        // the map keeps its current factor names.
        String factorLinkParameter = request.getParameter("childFactorId");

        if (!(StringUtil.getInstance().isEmpty(factorLinkParameter)))
        {
          // Links this factor to the chosen child factor, creating the link if needed. The link's
          // parent and child names, plus the factor name and identity value, are copied onto the
          // map.
          factorLink = factorDelegate.createFactorLinkIfNotExist(factor.getId(), new Long(factorLinkParameter));

          identityMap.setParentFactorName(factorLink.getParentFactorName());
          identityMap.setChildFactorName(factorLink.getChildFactorName());
          identityMap.setFactorName(factor.getName());
          identityMap.setIdentityValue(identity.getValue());
        }

        // The operator and both operands are always taken from the form. A missing parameter sets
        // null, per the servlet API.
        identityMap.setOperationCode(request.getParameter("operator"));
        identityMap.setOperand1(request.getParameter("operand1"));
        identityMap.setOperand2(request.getParameter("operand2"));

        boolean isSuccess = true;

        try
        {
          if (createNewObject)
          {
            identityDelegate.createIdentityMapView(identityMap);
          }
          else
          {
            // Updates are done as a delete of the stored map, fetched by this map's id, followed
            // by a create of the edited one.
            IdentityMapView identityMapOld = null;

            identityMapOld = identityDelegate.getIdentityMapView(identityMap.getId());

            identityDelegate.deleteIdentityMapView(identityMapOld);

            identityDelegate.createIdentityMapView(identityMap);

          }

          // Runs after the create or replace, so the link cleanup sees the map's new child factor.
          factorDelegate.deleteObsoleteFactorLinks(factor.getId());

          commit(info);
        }

        catch (Exception ex)
        {
          // Stores the failure under ERROR_SAVE, keeps this handler rendering the form, and calls
          // rollback(info).
          ViewUtil.setLastError(request,DataVaultMsg.class,"ERROR_SAVE",ex);
          isSuccess = false;
          rollback(info);
        }

        // A successful save returns to the identity page, which renders from this same request.
        if (isSuccess)
        {
          IdentityPageHandler master = new IdentityPageHandler();
          setWorkingHandler(master);
          return master.handleEvent(info);
        }
      }

      // Add the child object
      if ((getEvent().equals("add")) ||
          (getEvent().equals("save") && key != null && (key.longValue() == 0L)))
      {
        // Reached for add and for a failed create. Both show a blank map whose operator defaults
        // to "=", so the posted values of a failed create are not kept on the form.
        setHelpDestination(request, "dva_cs_create_identity_map");

        key = new Long(0L);

        identityMap = new IdentityMapView(key);

        identityMapTitle = setPageTitle(info, "CREATE_IDENTITY_MAP");
        identityMap.setOperationCode("=");
      }
      else
      {
        // When the parent handler's class name contains IdentityPageHandler, the map comes from
        // setGrandChildObject. Otherwise, it is read from the request.
        if ((getParentHandler() != null) && (getParentHandler().getClass().getName().indexOf("IdentityPageHandler") != -1))
        {
            setGrandChildObject(info);
        }
        else
        {
            setGrandChildObjectFromRequest(info);
        }

        identityMap = (IdentityMapView) getGrandChildObject();

        // For edits, the key is taken from the loaded map, which must not be null here.
        key = identityMap.getId();

        identityMapTitle = setPageTitle(info, "EDIT_IDENTITY_MAP");

      }

      // Add the child object to the request
      info.getServletRequest().setAttribute("oracle_datval_core_object", identityMap);

      // Add the breadcrumbs
      addCrumb(info,"mac/admin/factor?event=table","FACTORS");
      // The breadcrumbs run from the factor list to the factor detail, then the identity page,
      // then this page, with links built from the managed factor and identity.
      addCrumb(info,createMasterLinkableUrl("mac/admin/factor/detail",factor),
               factorTitle, false);
      addCrumb(info,createChildLinkableUrl("mac/admin/factor/identity",factor,identity),
               identityTitle, false);
      addCrumb(info,"mac/admin/factor/identity/map", identityMapTitle, false);

      BaseDelegate        baseDelegate        = BaseDelegate.getDelegate(getConnection(info), getInteraction(info));

      // Put list 0 on the page - all factors in system
      list = (ArrayList) factorDelegate.getAllFactorOrderByName();
      info.getServletRequest().setAttribute(
              "oracle_datval_core_list0",
              list);

      // Marks the entry in the factor list whose name matches the map's child factor name, passing
      // "0" as the default.
      ViewUtil.setListSelectionIndex(identityMap,list,"childFactorName","name","0");

      //  Put list 1 on the page - all operators in system
      list = (ArrayList) baseDelegate.getCodesOperators();
      info.getServletRequest().setAttribute(
              "oracle_datval_core_list1",
              list);

      // Marks the operator whose code matches the map's operation code, passing "=" as the
      // default.
      ViewUtil.setListSelectionIndex(identityMap,list,"operationCode","code","=");

      // Copy the managed objects created from the previous handler in the chain.
      associateMasterObject(identityMap, factor);
      associateChildObject(identityMap, identity);

      return pageForward;
    }
    catch (Exception ex)
    {
      System.err.println("IDENTITY MAP ERROR:" + ex);
      ex.printStackTrace();
      throw new ServletException(ex.toString());
    }
    finally
    {
      // This also runs after a forwarded IdentityPageHandler returns, because that call happens
      // inside this try.
      closeConnection(info);
    }
  }
}
