// Stand-in for the charting library's numeric axis settings (type name not named by the
// project): the format of the value axis labels.
package oracle.charts.types;

import java.text.NumberFormat;

public class NumAxisDesc {
    private NumberFormat format;

    public void setNumberFormat(NumberFormat f) { format = f; }
    public NumberFormat getNumberFormat() { return format; }
}
