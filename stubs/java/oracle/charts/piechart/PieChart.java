// Stand-in for the charting library's pie chart: not a renderer, it draws the slices it is
// given as a flat pie with a legend of labels and percentages on the right.
package oracle.charts.piechart;

import java.awt.Graphics2D;
import java.text.NumberFormat;

import oracle.charts.types.BaseChart;
import oracle.charts.types.PieSliceDesc;
import oracle.charts.types.PieStyleDesc;

public class PieChart extends BaseChart {
    private PieSliceDesc[] slices = new PieSliceDesc[0];
    private boolean showValue = true, showPct;

    public void setSeries(PieSliceDesc[] s) { slices = s == null ? new PieSliceDesc[0] : s; }
    /** The pie is always drawn flat. */
    public void setChartAttributes(PieStyleDesc desc) { }
    public void setLabelInteriorValOff() { showValue = false; }
    public void setLabelInteriorPct() { showPct = true; }

    protected void drawData(Graphics2D g) {
        double total = 0;
        for (PieSliceDesc s : slices) total += Math.max(0, s.getValue());
        int d = Math.min(width / 2, height) - 20, start = 90;
        double done = 0;
        NumberFormat pf = NumberFormat.getPercentInstance(locale), vf = NumberFormat.getInstance(locale);
        for (int i = 0; i < slices.length; i++) {
            PieSliceDesc s = slices[i];
            double v = Math.max(0, s.getValue());
            int end = 90 + (int) Math.round(360 * (done += v) / (total > 0 ? total : 1));
            g.setColor(s.getBackground());
            g.fillArc(10, 10, d, d, start, end - start);
            start = end;
            if (!getLegendDesc().isLegendEnabled()) continue;
            int y = 20 + i * 16, x = d + 30;
            g.fillRect(x, y - 9, 10, 10);
            g.setColor(java.awt.Color.black);
            String text = s.getLabel() + (showValue ? " " + vf.format(v) : "")
                + (showPct && total > 0 ? " " + pf.format(v / total) : "");
            g.drawString(text, x + 15, y);
        }
        if (getLegendDesc().isLegendEnabled() && getLegendDesc().getLegendEdgeColor() != null) {
            g.setColor(getLegendDesc().getLegendEdgeColor());
            g.drawRect(d + 25, 6, width - d - 32, slices.length * 16 + 6);
        }
    }
}
