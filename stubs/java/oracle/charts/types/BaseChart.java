// Stand-in for the common part of the charting library's charts (not named by the project):
// size, locale, colours and legend of a chart, and drawBuffer, which fills the background, draws
// the edge and lets the chart paint its data.
package oracle.charts.types;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Locale;

public abstract class BaseChart {
    protected int width = 400, height = 300;
    protected Locale locale = Locale.getDefault();
    protected Color background = Color.white, edgeColor = Color.white;
    private final LegendDesc legend = new LegendDesc();

    public void setSize(int w, int h) { width = w; height = h; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void setLocale(Locale l) { if (l != null) locale = l; }
    public void setChartLocale(Locale l) { setLocale(l); }
    public void setBackground(Color c) { background = c; }
    public void setEdgeColor(Color c) { edgeColor = c; }
    public LegendDesc getLegendDesc() { return legend; }

    /** Paints the whole chart into g, sized by setSize. */
    public void drawBuffer(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(background);
        g2.fillRect(0, 0, width, height);
        g2.setColor(edgeColor);
        g2.drawRect(0, 0, width - 1, height - 1);
        drawData(g2);
    }

    /** Paints the chart's data inside the edge. */
    protected abstract void drawData(Graphics2D g);
}
