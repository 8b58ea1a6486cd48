/*
 * Builds charts with the charting library and can write them to GIF files. createAxisChart turns
 * an array of dates plus one value array per series into an axis chart. createPieChart turns a
 * list of label/value rows into a pie chart. Both builders pick series or slice colours by
 * position through getColor. When a file path is given, each builder passes the finished chart to
 * the matching exportGraph overload, which renders it into an indexed-colour image and encodes it
 * as GIF. All members are static and the class holds no mutable state.
 */
package oracle.security.datval.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import oracle.charts.axischart.AxisChart;
import oracle.charts.codec.GIFEncoder;
import oracle.charts.piechart.PieChart;
import oracle.charts.types.PieSliceDesc;
import oracle.charts.types.PieStyleDesc;
import oracle.charts.types.TimeAxisDesc;

public class GraphUtil {
  public static final Font AXIS_FONT = new Font(null, Font.BOLD, 10);
  public static final Color COLOR1 = new Color(0x33, 0x66, 0xcc);
  public static final Color COLOR2 = new Color(0x99, 0xcc, 0xff);
  public static final Color COLOR3 = new Color(0x99, 0x99, 0x33);
  public static final Color COLOR4 = new Color(0x66, 0x66, 0x99);
  public static final Color COLOR5 = new Color(0xcc, 0x99, 0x33);
  public static final Color COLOR6 = new Color(0, 0x66, 0x66);
  public static final Color COLOR7 = new Color(0x33, 0x99, 0xff);
  public static final Color COLOR8 = new Color(0x99, 0x33, 0x00);
  public static final Color COLOR9 = new Color(0xcc, 0xcc, 0x99);
  public static final Color COLOR10 = new Color(0x66, 0x66, 0x66);
  public static final Color COLOR11 = new Color(0xff, 0xcc, 0x66);
  public static final Color COLOR12 = new Color(0x66, 0x99, 0xcc);
  public static final Color COLOR13 = new Color(0x66, 0x33, 0x66);
  public static final Color COLOR14 = new Color(0x99, 0x99, 0xcc);
  public static final Color COLOR15 = new Color(0xcc, 0xcc, 0xcc);
  public static final Color COLOR16 = new Color(0x66, 0x99, 0x99);
  public static final Color COLOR17 = new Color(0xcc, 0xcc, 0x66);
  public static final Color COLOR18 = new Color(0xcc, 0x66, 0x00);
  public static final Color COLOR19 = new Color(0x99, 0x99, 0xff);
  public static final Color COLOR20 = new Color(0x00, 0x66, 0xcc);
  public static final Color COLOR21 = new Color(0x99, 0xcc, 0xcc);
  public static final Color COLOR22 = new Color(0x99, 0x99, 0x99);
  public static final Color COLOR23 = new Color(0xff, 0xcc, 0x00);
  public static final Color COLOR24 = new Color(0x00, 0x99, 0x99);
  public static final Color COLOR25 = new Color(0x99, 0xcc, 0x33);
  public static final Color COLOR26 = new Color(0xff, 0x99, 0x00);
  public static final Color COLOR27 = new Color(0x99, 0x99, 0x66);
  public static final Color COLOR28 = new Color(0x66, 0xcc, 0xcc);
  public static final Color COLOR29 = new Color(0x33, 0x99, 0x66);
  public static final Color COLOR30 = new Color(0xcc, 0xcc, 0x33);
  /**
   * Same RGB as COLOR9; createPieChart uses it as the legend edge colour.
   */
  public static final Color ORACLE_GOLD = new Color(0xcc, 0xcc, 0x99);
  /**
   * Palette order that getColor uses, with 30 entries; it is not numeric order (COLOR29, COLOR10,
   * COLOR23 and COLOR8 come early), so the first series get those colours.
   */
  public static final Color [] ALL_COLORS =
    { COLOR1, COLOR2,COLOR3,COLOR29,COLOR10,COLOR23,COLOR8,COLOR4,COLOR5,COLOR6,COLOR7,
      COLOR9,COLOR11,COLOR12,COLOR13,COLOR14,COLOR15,COLOR16,COLOR17,COLOR18,COLOR19,
      COLOR20,COLOR21,COLOR22,COLOR24,COLOR25,COLOR26,COLOR27,COLOR28,COLOR30 };

  /**
   * Wraps the index around the palette so any count of series gets a colour: with 30 entries, idx
   * 31 gives 31 % 30 = 1, which is COLOR2, the same as idx 1.
   */
  public static Color getColor(int idx) {
    int index = idx % ALL_COLORS.length;
    return ALL_COLORS[index];
  }
  /**
   * The y series run parallel to yLabels: series i takes yUnits[i], is named yLabels[i] and gets
   * getColor(i), so yLabels needs at least yUnits.length entries. The chart is returned whether or
   * not it is also written to graphFile.
   */
  public static AxisChart createAxisChart(String graphFile,
                                          Date[] xUnits,
                                          int graphWidth,
                                          int graphHeight,
                                          double [][] yUnits,
                                          String [] yLabels,
                                          String xTitle,
                                          String yTitle,
                                          Locale locale) throws Exception {
    AxisChart chart = new AxisChart();
    chart.setSize(600,200);
    chart.setLocale(locale);
    chart.setChartLocale(locale);
    chart.setXSeries(xUnits);
    for(int i=0; i<yUnits.length; i++) {
      chart.setYSeries(yLabels[i],yUnits[i]);
      Color color = getColor(i);
      chart.setSeriesColor(yLabels[i], color);
      chart.setSeriesGraphType(yLabels[i], 4);
    }
    chart.setBackground(Color.white);
    chart.setEdgeColor(Color.white);
    chart.setPlotEdgeColor(Color.white);
    chart.setPlotBackground(Color.white);
    chart.getLegendDesc().setLegendDisable();
    // A pattern made only of optional digits prints whole numbers with no grouping separators or
    // decimals, e.g. 1234.6 prints as 1235.
    DecimalFormat dformat = new DecimalFormat("#########");
    chart.getNumAxisDesc().setNumberFormat(dformat);
    // One x-axis label per supplied date.
    chart.getChartAttributesXAxis().setNumLabels(xUnits.length);
    TimeAxisDesc timeAxisDesc = new TimeAxisDesc();
    timeAxisDesc.setExtendedDimension(1);
    timeAxisDesc.setMaxDimension(3);
    chart.setChartAttributes(timeAxisDesc);
    // A null path skips the export, and the chart is still returned.
    if(graphFile != null) exportGraph(chart, graphFile);
    return chart;
  }
  /**
   * Builds the chart without writing a file.
   */
  public static PieChart createPieChart(ArrayList data, Locale locale) throws Exception {
    return(createPieChart(data,null,locale));
  }
  /**
   * data is a list of rows, each a list whose element 0 is the slice label and element 1 is the
   * value as text, e.g. ["Passed", "12.5"] becomes a slice Passed of 12.5. An empty list returns
   * null instead of a chart, so callers must check for null. Any failure, such as a non-numeric
   * value or a file write error, is printed to stderr and rethrown unchanged.
   */
  public static PieChart createPieChart(ArrayList data, String graphFile, Locale locale) throws Exception {
    int GRAPH_WIDTH = 450;
    int GRAPH_HEIGHT = 200;
    try {
      if(data.size() == 0) return null;
      PieSliceDesc[] pieSliceDesc = new PieSliceDesc[data.size()];
      Iterator it = data.iterator();
      int ctr = 0;
      while(it.hasNext()) {
        ArrayList cur = (ArrayList)it.next();
        String label = (String)cur.get(0);
        double val = Double.valueOf((String)cur.get(1)).doubleValue();
        PieSliceDesc pieDesc = new PieSliceDesc(label,val);
        // ctr is the slice's position, so slice i gets getColor(i), and slices past the 30th reuse
        // colours.
        pieDesc.setBackground(getColor(ctr));
        pieSliceDesc[ctr++] = pieDesc;
      }
      PieChart chart = new PieChart();
      chart.setLocale(locale);
      chart.setChartLocale(locale);
      chart.setBackground(Color.white);
      chart.setEdgeColor(Color.white);
      chart.setSize(GRAPH_WIDTH,GRAPH_HEIGHT);
      chart.setSeries(pieSliceDesc);
      chart.getLegendDesc().setLegendAlignment(3);
      chart.getLegendDesc().setLegendEdgeColor(ORACLE_GOLD);
      PieStyleDesc psd = new PieStyleDesc();
      psd.setStyleType(2);
      chart.setChartAttributes(psd);
      chart.setLabelInteriorValOff();
      chart.setLabelInteriorPct();
      if(graphFile != null) exportGraph(chart, graphFile);
      return chart;
    }

    catch(Exception aex) {
      System.err.println("createPieChart(error) " + aex.getMessage());
      throw(aex);
    }
  }

  /**
   * Draws the chart at its own width and height into an indexed-colour image and writes it as GIF
   * to graphFile, creating or truncating that file. A failure while closing the stream is only
   * printed; errors before that step propagate.
   */
  public static void exportGraph(PieChart chart, String graphFile) throws Exception {
    BufferedImage buf = new BufferedImage(chart.getWidth(),
                                          chart.getHeight(),
                                          BufferedImage.TYPE_BYTE_INDEXED);
    chart.drawBuffer(buf.createGraphics());
    FileOutputStream fos = new FileOutputStream(graphFile);
    GIFEncoder encoder = new GIFEncoder(fos);
    encoder.encode(buf);
    try { fos.close(); } catch(Exception aex) { System.err.println("exportGraph(pie error, close) " + aex.getMessage()); }
  }
  /**
   * Same steps as the pie overload, applied to an axis chart.
   */
  public static void exportGraph(AxisChart chart, String graphFile) throws Exception {
    BufferedImage buf = new BufferedImage(chart.getWidth(),
                                          chart.getHeight(),
                                          BufferedImage.TYPE_BYTE_INDEXED);
    chart.drawBuffer(buf.createGraphics());
    FileOutputStream fos = new FileOutputStream(graphFile);
    GIFEncoder encoder = new GIFEncoder(fos);
    encoder.encode(buf);
    try { fos.close(); } catch(Exception aex) { System.err.println("exportGraph(axis error, close) " + aex.getMessage()); }
  }
}
