// Stand-in for the charting library's axis chart: not a renderer, it draws the y series it is
// given as clustered bars over the x dates, with the largest value and the dates as labels.
package oracle.charts.axischart;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.charts.types.BaseChart;
import oracle.charts.types.NumAxisDesc;
import oracle.charts.types.TimeAxisDesc;
import oracle.charts.types.XAxisAttr;

public class AxisChart extends BaseChart {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Date[] xSeries = new Date[0];
    private final Map<String, double[]> ySeries = new LinkedHashMap<>();
    private final Map<String, Color> colors = new HashMap<>();
    private Color plotEdgeColor = Color.black, plotBackground = Color.white;
    private final NumAxisDesc numAxis = new NumAxisDesc();
    private final XAxisAttr xAxis = new XAxisAttr();

    public void setXSeries(Date[] x) { xSeries = x == null ? new Date[0] : x; }
    /** A series of the same name replaces the earlier one. */
    public void setYSeries(String name, double[] values) { ySeries.put(name, values); }
    public void setSeriesColor(String name, Color c) { colors.put(name, c); }
    /** Every series is drawn as bars. */
    public void setSeriesGraphType(String name, int type) { }
    public void setPlotEdgeColor(Color c) { plotEdgeColor = c; }
    public void setPlotBackground(Color c) { plotBackground = c; }
    public NumAxisDesc getNumAxisDesc() { return numAxis; }
    public XAxisAttr getChartAttributesXAxis() { return xAxis; }
    /** The x axis is always a time axis. */
    public void setChartAttributes(TimeAxisDesc desc) { }

    protected void drawData(Graphics2D g) {
        int left = 50, top = 10, pw = width - left - 10, ph = height - top - 25;
        int n = xSeries.length;
        double max = 0;
        for (double[] v : ySeries.values()) {
            n = Math.max(n, v.length);
            for (double d : v) max = Math.max(max, d);
        }
        if (max <= 0) max = 1;
        g.setColor(plotBackground);
        g.fillRect(left, top, pw, ph);
        if (n > 0 && !ySeries.isEmpty()) {
            int group = pw / n, bar = Math.max(1, group * 4 / 5 / ySeries.size()), s = 0;
            for (Map.Entry<String, double[]> e : ySeries.entrySet()) {
                g.setColor(colors.getOrDefault(e.getKey(), Color.gray));
                double[] v = e.getValue();
                for (int i = 0; i < v.length; i++) {
                    int h = (int) Math.round(Math.max(0, v[i]) * ph / max);
                    g.fillRect(left + i * group + group / 10 + s * bar, top + ph - h, bar, h);
                }
                s++;
            }
        }
        g.setColor(plotEdgeColor);
        g.drawRect(left, top, pw, ph);
        g.setColor(Color.black);
        NumberFormat nf = numAxis.getNumberFormat() != null ? numAxis.getNumberFormat()
            : NumberFormat.getInstance(locale);
        g.drawString(nf.format(max), 2, top + 10);
        g.drawString(nf.format(0), 2, top + ph);
        int labels = xAxis.getNumLabels() < 0 ? xSeries.length : Math.min(xAxis.getNumLabels(), xSeries.length);
        if (labels > 0 && n > 0) {
            long span = xSeries[xSeries.length - 1].getTime() - xSeries[0].getTime();
            DateFormat df = span < 2 * DAY ? DateFormat.getTimeInstance(DateFormat.SHORT, locale)
                : DateFormat.getDateInstance(DateFormat.SHORT, locale);
            // at most one label per 60 pixels, so that labels do not overlap
            int step = Math.max((xSeries.length + labels - 1) / labels, (60 * n + pw - 1) / pw);
            for (int i = 0; i < xSeries.length; i += step)
                g.drawString(df.format(xSeries[i]), left + i * (pw / n), top + ph + 15);
        }
    }
}
