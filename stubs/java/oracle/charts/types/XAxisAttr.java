// Stand-in for the charting library's x-axis attributes (type name not named by the project):
// how many x labels are drawn.
package oracle.charts.types;

public class XAxisAttr {
    private int numLabels = -1;

    public void setNumLabels(int n) { numLabels = n; }
    /** The number of x labels, or -1 for one per x value. */
    public int getNumLabels() { return numLabels; }
}
