// Stand-in for the charting library's legend settings (type name not named by the project):
// whether a legend is drawn and its edge colour; the alignment is accepted, the legend is always
// drawn on the right.
package oracle.charts.types;

import java.awt.Color;

public class LegendDesc {
    private boolean enabled = true;
    private Color edgeColor;

    public void setLegendDisable() { enabled = false; }
    public void setLegendAlignment(int alignment) { }
    public void setLegendEdgeColor(Color c) { edgeColor = c; }
    public boolean isLegendEnabled() { return enabled; }
    public Color getLegendEdgeColor() { return edgeColor; }
}
