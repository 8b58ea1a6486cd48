// Stand-in for the charting library's pie slice: a label, a value and a fill colour.
package oracle.charts.types;

import java.awt.Color;

public class PieSliceDesc {
    private final String label;
    private final double value;
    private Color background = Color.gray;

    public PieSliceDesc(String label, double value) { this.label = label; this.value = value; }
    public void setBackground(Color c) { background = c; }
    public String getLabel() { return label; }
    public double getValue() { return value; }
    public Color getBackground() { return background; }
}
