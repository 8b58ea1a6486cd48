package oracle.security.datval.dva;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.PropertyResourceBundle;

import oracle.security.datval.util.XMLUtil;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds settings read once from emoms.properties and consoleConfig.xml; the first failure is kept
 * as an error ID plus detail text, and isValid reports it.
 */
public class ApplicationConfiguration
{

  /**
   * Constructor for the Configuration object
   */
  protected ApplicationConfiguration()
  {
    // Field initializers have already run here, so the error fields start null and m_pageHandlers
    // exists before it is filled.
    initConfiguration();
  }

    public static ApplicationConfiguration getInstance()
    {
        // The single instance is built during class initialization; s_log is declared above it and
        // so is set first.
        return instance_;
    }

    /**
     * Initialize system configuration
     **/
    public void initConfiguration()
    {
        // first load emoms.properties, no use continuing if we don't have this.
        try {

            // check for global variable
            if (null == System.getProperty("EMDROOT"))
            {
                // An unset EMDROOT stops loading with an empty detail text.
                m_configErrorID = "ERROR_CONFIG_EMDROOT";
                m_configErrorText = "";
            }
            else
            {
                File file = new File(System.getProperty("EMDROOT") + File.separator + "sysman" + File.separator + "config" + File.separator + "emoms.properties");
                // Sends a missing file to the catch below, which records only the file name as
                // detail.
                if (!file.exists()) throw new FileNotFoundException(file.getName());
                m_emomProperties = new PropertyResourceBundle(new FileInputStream(file));
            }

        }
        catch (Exception e)
        {
            System.err.println("DVServlet.initConfiguration(emoms.properties error):" + e);
            m_configErrorID = "ERROR_CONFIG_PROPS_FILE";
            m_configErrorText = e.toString();
        }

        // still have good configuration, proceed
        if(m_configErrorID == null) {

        // Page handlers load only when the properties loaded; a failure here leaves isValid false
        // even though the properties are set.
        try {
    
          /* get xml configuration file */
          Document dcdoc = XMLUtil.getDocument(DVServlet.class, "consoleConfig.xml");

           /* initialize page handler mapping */
            NodeList ph = dcdoc.getElementsByTagName("pageHandler");
            int nph = ph.getLength();
            for (int i = 0; i < nph; i++)
            {
                Element phc = (Element)ph.item(i);
                String path = phc.getAttribute("path");
                String classname = phc.getAttribute("class");
                // A repeated path overwrites the earlier class name.
                m_pageHandlers.put(path, classname);
            }

        }
        catch (Exception e)
        {
            System.err.println("DVServlet.initConfiguration(page handler error):" + e);
            m_configErrorID = "ERROR_CONFIG_PAGE_HANDLER";
            m_configErrorText = e.toString();
        }

        }

  }


  /**
   * Gets directory of application
   *
   * @return The Directory value
   */
  public String getDirectory()
  {
    return m_appDir;
  }

  /**
   * Sets directory of application
   *
   * @param dir directory
   */
  void setDirectory(String dir)
  {
    this.m_appDir = dir;
  }

  /**
   * Gets the configErrorID
   *
   * @return The configErrorID value
   */
  public String getConfigErrorID()
  {
    return m_configErrorID;
  }

  /**
   * Gets the configErrorText
   *
   * @return The configErrorText value
   */
  public String getConfigErrorText()
  {
    return m_configErrorText;
  }

  /**
   * Gets the emom properties
   *
   * @return The emomProperties value
   */
  public PropertyResourceBundle getEmomProperties()
  {
    return m_emomProperties;
  }

  /**
   * Gets the page handlers
   *
   * @return The pageHandlers value
   */
  public HashMap getPageHandlers()
  {
    // Returns the map itself, not a copy.
    return m_pageHandlers;
  }


    /********************************************
     * Convienent methods for retrieving data
     ********************************************/

    public String getDatabaseName()
    {
        // Needs loaded properties; m_emomProperties stays null when EMDROOT was unset or the file
        // failed to load.
        return m_emomProperties.getString( "oracle.sysman.eml.mntr.emdRepDBName" );
    }

    public String getDatabaseURL()
    {
        return m_emomProperties.getString( "oracle.sysman.eml.mntr.emdRepConnectDescriptor" );
    }

    public String getDatabaseURL(String host, String port, String sid, String serviceName) {

        // Example: host db1, port 1521, sid orcl gives
        // (DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=db1)(PORT=1521)))(CONNECT_DATA=(SID=orcl))).
        StringBuffer buff = new StringBuffer("(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)" +
			                                              "(HOST=" + host + ")" +
			                                              "(PORT=" + port + ")))" +
			                                 "(CONNECT_DATA=("); 

        // Null or blank values are left out; a value is tested trimmed but appended as given.
        if (sid != null && !sid.trim().equals(""))
          buff.append("SID=" + sid);
			
	if (serviceName != null && !serviceName.trim().equals(""))
	  buff.append("SERVICE_NAME=" + serviceName);

        buff.append(")))");

	return buff.toString();
    }

    public String getJdbcURL()
    {
        // The descriptor follows the thin-driver prefix, as in
        // jdbc:oracle:thin:@(DESCRIPTION=...).
        return "jdbc:oracle:thin:@" + getDatabaseURL();
    }

    public String getJdbcURL(String host, String port, String sid, String serviceName) {
        return "jdbc:oracle:thin:@" + getDatabaseURL(host, port, sid, serviceName);
    }

    public String getConsoleMode()
    {
        return m_emomProperties.getString( "oracle.sysman.emSDK.svlt.ConsoleMode" );
    }

    public boolean isRACEnvironment() {
	String rac = m_emomProperties.getString( "oracle.sysman.eml.mntr.emdRepRAC" );	
	// Only the exact uppercase value TRUE counts.
	return (rac != null && rac.equals("TRUE"));
    }

    /**
     * Gets the valid attribute of the Configuration object
     *
     * @return true if configuration is valid, false otherwise
     */
    public boolean isValid()
    {
        return (m_configErrorID == null);
    }
    
    /**
     * Gets the page handler class name for a path
     *
     * @param path  page path
     * @return      Page handler for path or null if path not mapped
     */
    public String getPageHandler(String path)
    {
      String pageHandler = (String)m_pageHandlers.get(path);
      
      // if custom classes not found, search for general classes
      if (pageHandler == null) {

        // With no exact match, the first key in map order that prefixes the path wins; null when
        // none does.
        for (Iterator i = m_pageHandlers.keySet().iterator(); i.hasNext(); )
        {
          String key = (String)i.next();
          if (path.startsWith(key)) {
            return (String)m_pageHandlers.get(key);
          }
        }
      }

      return pageHandler;
    }

    private String m_configErrorID = null;
    private String m_configErrorText = null;
    private PropertyResourceBundle m_emomProperties;
    private String m_appDir = null;
    private HashMap m_pageHandlers = new HashMap();
    private final static Category s_log = Category.getInstance(ApplicationConfiguration.class.getName());

    private static ApplicationConfiguration instance_ = new ApplicationConfiguration();

}
