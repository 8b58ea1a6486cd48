// Stand-in for the charting library's pie style settings. The style type is accepted; this
// stand-in always draws a flat pie.
package oracle.charts.types;

public class PieStyleDesc {
    public void setStyleType(int type) { }
}
