/*
 * Reads a report catalog in XML and turns it into ReportDefinition objects. One of the two load
 * methods must run first to set doc_, because getReports and getReport both read it. getReports
 * walks every reportCategory element and builds light report headers without SQL, columns or
 * parameters. It also fills categories_ and categoryNames_, keyed by each category's order.
 * getReport finds one report by its name attribute and builds the full definition, with SQL,
 * columns and parameters. Titles and labels pass through getBundleString, which translates them
 * only once getReports has loaded a bundle from the locale and bundle class set beforehand.
 */
package oracle.security.datval.report;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;

import oracle.security.datval.util.StringUtil;
import oracle.security.datval.util.XMLUtil;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReportConfigurationLoader {
  private static final int DEPTH_NAME = 0;
  private static final int DEPTH_ALL = 99;

  /**
   * File name used by the fallback lookups in loadConfigurationDirect and by main.
   */
  private static final String REPORTS_FILENAME = "dv-reports.xml";
  /**
   * Stays null until loadConfiguration or loadConfigurationDirect succeeds; getReport and
   * getReports dereference it.
   */
  private XMLDocument doc_;
  /**
   * Maps a category order number to a TreeMap of report index to ReportDefinition. Both levels are
   * TreeMaps, so iteration runs in ascending numeric order. getReports adds entries and never
   * removes them.
   */
  private TreeMap categories_ = new TreeMap();
  /**
   * Uses the same keys as categories_ and maps each one to the category's translated title.
   */
  private TreeMap categoryNames_ = new TreeMap();
  private TreeMap reports_ = new TreeMap();
  private Class m_bundleClass;
  private Locale m_locale;
  /**
   * Assigned only in getReports; until then getBundleString returns every key unchanged.
   */
  private ResourceBundle m_bundle;

  public void setLocale(Locale locale_) {
    m_locale = locale_;
  }

  public void setBundleClass(Class class_) {
    m_bundleClass = class_;
  }

  public TreeMap getIndexCategoryMap() {
    return categories_;
  }

  public String getCategoryName(Integer index_) {
    return (String) categoryNames_.get(index_);
  }

  public TreeMap getReportMap() {
    return reports_;
  }

  /**
   * Resolves the name through XMLUtil.getDocument together with this class. The catch rethrows the
   * same exception, so a failure reaches the caller unchanged.
   */
  public void loadConfiguration(String filename_) throws Exception {

    try {
      doc_ = XMLUtil.getDocument(this.getClass(), filename_);
    } catch (Exception e_) {
      throw e_;
    }
  }

  /**
   * With a null argument it tries ./config/dv-reports.xml and then ./dv-reports.xml, built with
   * the platform file separator. A path that is given must exist as it stands, with no fallback.
   */
  public void loadConfigurationDirect(String filename_) throws Exception {

    // dv-reports check
    if (filename_ == null) {
      filename_ = "." + System.getProperty("file.separator") + "config" + System.
          getProperty("file.separator") + REPORTS_FILENAME;
      if (!new File(filename_).exists()) {
        filename_ = "." + System.getProperty("file.separator") +
            REPORTS_FILENAME;
        if (!new File(filename_).exists()) {
          filename_ = null;
        }
      }
    } else if (!new File(filename_).exists()) {
      filename_ = null;
    }
    if (filename_ == null) {
      // Thrown both when neither default location exists and when the given path does not exist.
      throw new Exception("Reports XML file not specified or does not exists");
    }
    // do the configuration loading
    doc_ = XMLUtil.getDocument(filename_);
  }

  /**
   * getElementsByTagName matches all descendants, not only direct children, so nested parameter
   * elements are collected as well. Each parameter's options come from the elements below that
   * parameter.
   */
  public void loadReportParameters(Element reportElem_,
                                   ReportDefinition report_) {
    NodeList parameters = reportElem_.getElementsByTagName("parameter");
    Element param;
    Element option;
    int i;
    int count = parameters.getLength();
    int j;
    int count2;
    ReportParameter rp = null;
    ReportParameterOption rpo = null;
    String p;

    for (i = 0; i < count; i++) {
      param = (Element) parameters.item(i);

      rp = new ReportParameter();
      rp.setName(param.getAttribute("name"));
      rp.setLabel(getBundleString(param.getAttribute("label")));
      rp.setType(param.getAttribute("type"));

      // A DOM getAttribute returns an empty string for a missing attribute, so this length test is
      // what keeps an absent sql from being set. The value attribute below has no length test and
      // is set even when it is empty.
      if ( (param.getAttribute("sql") != null) &&
          (param.getAttribute("sql").length() > 0)) {
        rp.setSql(param.getAttribute("sql"));
      }
      if (param.getAttribute("value") != null) {
        rp.setValue(param.getAttribute("value"));
      }

      // An index with a comma after its first character is stored as a list. Any other index is
      // parsed as an int. If parsing fails, the parameter falls back to its 1-based position. For
      // example, "2,3" becomes a list and "4" becomes 4. For the third parameter, ",3" or a
      // missing index (parsed as "") gives 3.
      p = param.getAttribute("index");
      if (p != null) {
        try {
          if (p.indexOf(",") > 0) {
            rp.setIndexList(p);
          } else {
            rp.setIndex(Integer.parseInt(p));
          }
        } catch (NumberFormatException nfe_) {
          rp.setIndex(i + 1);
        }
      } else {
        rp.setIndex(i + 1);
      }
      report_.addParameter(rp);

      NodeList options = param.getElementsByTagName("option");
      count2 = options.getLength();

      for (j = 0; j < count2; j++) {
        option = (Element) options.item(j);
        rpo = new ReportParameterOption();
        rpo.setValue(option.getAttribute("value"));
        rpo.setLabel(getBundleString(option.getAttribute("label")));
        // Only the exact text true marks an option as selected; "TRUE" or "1" leave it unselected.
        if ( (option.getAttribute("selected") != null) &&
            (option.getAttribute("selected").equals("true"))) {
          rpo.setSelected(true);
        }
        rp.addOption(rpo);
      }
    }
  }

  /**
   * Adds one ReportColumn per column descendant, in document order, with its label translated
   * through getBundleString.
   */
  public void loadReportColumns(Element reportElem_, ReportDefinition report_) {
    NodeList columns = reportElem_.getElementsByTagName("column");
    int i;
    int count = columns.getLength();
    ReportColumn rc;
    Element column;

    for (i = 0; i < count; i++) {
      column = (Element) columns.item(i);
      rc = new ReportColumn();
      rc.setField(column.getAttribute("name"));
      rc.setLabel(getBundleString(column.getAttribute("label")));
      report_.addColumnDef(rc);
    }
  }

  /**
   * Copies the name, translated title and format. The index comes from the order attribute, or
   * defaultIndex_ when order is missing or not an integer.
   */
  public void loadReportDefinitionHeader(Element reportElem_,
                                         ReportDefinition rd_,
                                         boolean includeSql_,
                                         int defaultIndex_) {

    rd_.setName(reportElem_.getAttribute("name"));
    rd_.setTitle(getBundleString(reportElem_.getAttribute("title")));
    rd_.setFormat(reportElem_.getAttribute("formatType"));

    try {
      String p = reportElem_.getAttribute("order");
      // A missing attribute arrives as "" rather than null, so parseInt throws and the catch below
      // applies the same default.
      if (p == null) {
        rd_.setIndex(defaultIndex_);
      } else {
        rd_.setIndex(Integer.parseInt(p));
      }
    } catch (Exception e_) {
      rd_.setIndex(defaultIndex_);
    }
    // sql is only read when requested
    if (includeSql_) {

      int i = 0;

      NodeList sqls = reportElem_.getElementsByTagName("sql");
      int sqlsCount = sqls.getLength();

      // Each sql element overwrites the last, so the final one in document order is kept. The text
      // is read from the element's first child node.
      for (i = 0; i < sqlsCount; i++) {
        rd_.setSql( ( (Element) sqls.item(i)).getFirstChild().getNodeValue());
      }
    }
  }

  /**
   * Searches categories in document order and returns the first report whose name attribute
   * matches, or null if none does. The default index passed in is the category's position i, not
   * the report's position within its category.
   */
  public ReportDefinition getReport(String name_) throws Exception {
    NodeList categoryElems;
    int i;
    int count;

    categoryElems = doc_.getElementsByTagName("reportCategory");
    count = categoryElems.getLength();

    for (i = 0; i < count; i++) {
      Element reportCategoryElem = (Element) categoryElems.item(i);
      Element reportElem = XMLUtil.getChildElementByAttribute(
          reportCategoryElem,
          "report", "name", name_);
      if (reportElem != null) {
        ReportDefinition report = new ReportDefinition();

        loadReportDefinitionHeader(reportElem, report, true, i);
        loadReportColumns(reportElem, report);
        loadReportParameters(reportElem, report);

        return report;
      }
    }
    return null;
  }

  /**
   * Returns the key itself when no bundle is loaded. If the lookup throws, for instance when the
   * key is not in the bundle, it prints the key and the exception to stderr and also returns the
   * key.
   */
  public String getBundleString(String key_) {
    try {
      if (m_bundle == null) {
        return key_;
      }
      return m_bundle.getString(key_);
    } catch (Exception e_) {
      System.err.println("ReportConfigurationLoader.getBundleString() " +
                         key_ + ":" + e_);

      return key_;
    }
  }

  /**
   * Returns the headers of every report in document order, and as it goes fills the category maps.
   */
  public ArrayList getReports() throws Exception {

    // A bundle is loaded only when both a locale and a bundle class have been set. Otherwise
    // m_bundle keeps its earlier value.
    if ( (m_locale != null) && (m_bundleClass != null)) {
      m_bundle = ResourceBundle.getBundle(m_bundleClass.getName(), m_locale);
    }

    ArrayList reports = new ArrayList();
    NodeList categoryElems;
    int i;
    int count;

    categoryElems = doc_.getElementsByTagName("reportCategory");
    count = categoryElems.getLength();

    for (i = 0; i < count; i++) {
      Element reportCategoryElem = (Element) categoryElems.item(i);
      // A category without a valid order attribute keeps 10000 plus its position, so the third
      // such category gets 10002 and sorts after categories with small explicit orders. Two
      // categories with the same order share one key, and the later one replaces the earlier in
      // both maps.
      int order = 10000 + i;
      try {
        String p = reportCategoryElem.getAttribute("order");
        if (p != null) {
          order = Integer.parseInt(p);
        }
      } catch (Exception e_) {}
      Integer catIndex = new Integer(order);

      NodeList reportElems = reportCategoryElem.getElementsByTagName("report");
      int rdCount = reportElems.getLength();
      String catTitle = getBundleString(reportCategoryElem.getAttribute(
          "title"));
      TreeMap categoryMap = new TreeMap();
      categories_.put(catIndex, categoryMap);
      categoryNames_.put(catIndex, catTitle);

      for (int j = 0; j < rdCount; j++) {
        Element reportElem = (Element) reportElems.item(j);
        ReportDefinition reportDef = new ReportDefinition();
        // Loads the header without SQL. The default index here is the report's position j within
        // its category.
        loadReportDefinitionHeader(reportElem, reportDef, false, j);
        reportDef.setCategory(catTitle);
        reports.add(reportDef);
        // Reports with equal indexes collide in categoryMap, and the later one replaces the
        // earlier. Both still appear in the returned list.
        categoryMap.put(new Integer(reportDef.getIndex()), reportDef);
        // Parameters are not loaded for headers, so this flag records whether any exist, which
        // lets hasParameters answer correctly.
        reportDef.setHasParameters(reportElem.getElementsByTagName("parameter").
                                   getLength() > 0);
      }
    }
    return reports;
  }

  /**
   * Loads the catalog with no locale or bundle class, so every title and label stays a raw key. It
   * then prints key=text lines and rebuilds the catalog as a new document whose titles and labels
   * are upper-case keys.
   */
  public static void main(String[] args) throws Exception {
    XMLDocument doc = new XMLDocument();
    doc.setVersion("1");
    Element topElem = doc.createElement("reports");
    doc.appendChild(topElem);

    // Shows the working directory, because relative file names resolve against it.
    System.err.println("main:"+System.getProperty("user.dir"));
    ReportConfigurationLoader loader = new ReportConfigurationLoader();
    loader.loadConfiguration(REPORTS_FILENAME);
    loader.getReports();
    Object o = null;
    TreeMap tm = loader.getIndexCategoryMap();

    Set ks = tm.keySet();
    Iterator it = ks.iterator();
    String reportTitle;


    while (it.hasNext()) {
      Object index = it.next();
      String name = loader.getCategoryName( (Integer) index);
      TreeMap reportTm = (TreeMap) tm.get(index);
      Iterator reportIterator = reportTm.keySet().iterator();
      // The key is the name with spaces turned into underscores, in upper case: "User Roles"
      // prints as USER_ROLES=User Roles.
      System.err.println(name.replace(' ', '_').toUpperCase() + "=" + name);
      Element reportCategory = doc.createElement("reportCategory");
      reportCategory.setAttribute("title", name.replace(' ', '_').toUpperCase());
      topElem.appendChild(reportCategory);

      while (reportIterator.hasNext()) {
        // get basic report info from the loader (non-DOM)
        ReportDefinition reportHeader = (ReportDefinition) reportTm.get(reportIterator.
            next());
        reportTitle = reportHeader.getTitle();

           System.err.println(reportTitle.replace(' ','_').toUpperCase()+"="+reportTitle);

        // get the complete report info
        ReportDefinition rd = loader.getReport(reportHeader.getName());

        Element reportElem = doc.createElement("report");
        reportCategory.appendChild(reportElem);
        // rd is the full definition reloaded by name through getReport, so it carries the SQL,
        // columns and parameters that the header lacks.
        reportElem.setAttribute("name",rd.getName());
        reportElem.setAttribute("formatType",rd.getFormat());
        reportElem.setAttribute("title",reportTitle.replace(' ','_').toUpperCase());

        // create nested child node for SQL statement
        Element sql = doc.createElement("sql");
        sql.appendChild(doc.createTextNode(rd.getSql()));
        reportElem.appendChild(sql);

        // get array list of columns
        ArrayList coldefs = rd.getColumnDefs();

        for (Iterator iter = coldefs.iterator(); iter.hasNext(); ) {
          ReportColumn column = (ReportColumn) iter.next();
          // Underscores become spaces, the text is upper-cased, and the spaces become underscores
          // again. For example, "Object name" and "object_Name" both become OBJECT_NAME.
          String key = column.getLabel().replace('_', ' ').toUpperCase().replace(
              ' ', '_');
          Element col = doc.createElement("column");
          col.setAttribute("name",column.getField());
          col.setAttribute("label",key);
          reportElem.appendChild(col);
        }

        // get array list of parameters
        ArrayList ap = rd.getParameters();
        for (Iterator iter = ap.iterator(); iter.hasNext(); ) {
          ReportParameter rp = (ReportParameter) iter.next();
          Element parameter = doc.createElement("parameter");
          // An attribute is written only when StringUtil reports its value as non-empty, so unset
          // fields leave no attribute behind.
          if (!StringUtil.getInstance().isEmpty(rp.getLabel()))
            parameter.setAttribute("label",rp.getLabel().replace(' ','_').toUpperCase());
          if (!StringUtil.getInstance().isEmpty(rp.getName()))
            parameter.setAttribute("name",rp.getName());
          if (!StringUtil.getInstance().isEmpty(rp.getSql()))
            parameter.setAttribute("sql",rp.getSql());
          if (!StringUtil.getInstance().isEmpty(rp.getType()))
            parameter.setAttribute("type",rp.getType());
          if (!StringUtil.getInstance().isEmpty(rp.getValue()))
            parameter.setAttribute("value",rp.getValue());
          reportElem.appendChild(parameter);
        }
      } // while
    }

    // Prints the rebuilt document to a fixed path on the local disk through a PrintWriter.
    doc.print(new PrintWriter(new FileWriter("c:\\temp\\tmp.xml")));

  }
}
