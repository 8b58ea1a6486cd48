/*
 * Supplies the paging size, row count and HTML status-image helpers that concrete table data
 * sources share; each subclass supplies its rows through getObjects, and getMaxRows counts them.
 * Image markup joins the path stored by setImagePath with alt text localized through
 * getMessageText.
 */
package oracle.security.datval.dva.datasource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.sysman.emSDK.data.AbstractTwoDDataSource;

/**
 * 
 * Abstract helper class to manage Strings for displaying data in the BUI and OUI 
 */

public abstract class BaseDataSource extends AbstractTwoDDataSource implements Serializable
{ 
  public static final int  DEFAULT_BLOCK_SIZE  = 25;
  /**
   * Rows per page, 25 unless changed; setBlockSize does not check the value.
   */
  private int             m_blockSize   = DEFAULT_BLOCK_SIZE;

  public int getBlockSize()
  {
    return m_blockSize;
  }

  public void setBlockSize(int blockSize)
  {
    this.m_blockSize = blockSize;
  }

  /**
   * A null row list counts as zero rows.
   */
  public int getMaxRows()
  {
    if (getObjects() == null)
    {
      return 0;
    }
    else
    {
      return getObjects().size();
    }
  }

  public abstract ArrayList getObjects();

  public static final String  IMG_OK           = "ok.gif";
  public static final String  IMG_NOT_OK       = "criticalind_status.gif";
  public static final String  IMG_UNKNOWN      = "warningind_status.gif";

  public void setImagePath(String imagePath)
  {
    m_contextPath = imagePath;
  }

  /**
   * Any failure, such as a missing bundle or key, returns the key itself as the text.
   */
  public String getMessageText(String messageKey)
  {
    try
    {
      ResourceBundle rb;

      rb =
          ResourceBundle.getBundle(DataVaultMsg.class.getName(), getLocale());

      return rb.getString(messageKey);
    }
    catch (Exception e)
    {
      return messageKey;
    }
  }

  public String getImagePath()
  {
    return m_contextPath;
  }

  /**
   * Builds an img tag under the images folder of the stored path, with alt text of the form label
   * = value. For example, path "/em", image ok.gif and a null value give src '/em/images/ok.gif'
   * and alt text ending in " = -1".
   */
  public String getRowImage(String imageName, String altResourceName, String value)
  {
    StringBuffer buffer = new StringBuffer(IMG_PREFIX);
    buffer.append(getImagePath());
    buffer.append("/");
    buffer.append("images");
    buffer.append("/");
    buffer.append(imageName);
    buffer.append(IMG_ALT);
    StringBuffer alt = new StringBuffer(getMessageText(altResourceName)) ;
    alt.append(" = ");
    alt.append((value == null ? "-1" : value));
    buffer.append(alt);
    buffer.append(IMG_SUFFIX);
    return buffer.toString();
  }

  /**
   * A null count or exactly "0" gets the not-OK image; any other string, even "00", gets the OK
   * image.
   */
  public String getTaskImage(String count, String altResourceName)
  {
    if (count == null || count.equals("0"))
    {
      return getRowImage(IMG_NOT_OK, altResourceName, count);
    }
    else
    {
      return getRowImage(IMG_OK, altResourceName, count);
    }
  }

  /**
   * "Y" maps to OK and "N" to not OK; null or any other value maps to the unknown image.
   */
  public String getStatusImage(String status)
  {
    if (status != null && status.equals("Y"))
    {
      return getRowImage(IMG_OK, "STATUS", status);
    }
    else if (status != null && status.equals("N"))
    {
      return getRowImage(IMG_NOT_OK, "STATUS", status);
    }
    return getRowImage(IMG_UNKNOWN, "STATUS", status);
  }

  private static final String IMG_PREFIX = "<center><img align=middle border=0 width=13 height=17 " +
              "src='";
  private static final String IMG_ALT    = "' alt='";
  private static final String IMG_SUFFIX = "'</></center>";
  private String              m_contextPath;
}
