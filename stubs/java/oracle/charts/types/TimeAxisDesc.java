// Stand-in for the charting library's time axis settings. The dimensions only tune the
// library's own date labels; this stand-in picks the label format from the span of the dates.
package oracle.charts.types;

public class TimeAxisDesc {
    public void setExtendedDimension(int d) { }
    public void setMaxDimension(int d) { }
}
