// Stand-in for the web framework's NLSUtil: locale-specific date and time text.
package oracle.sysman.emSDK.util.jdk;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class NLSUtil {

    public static String getFormattedDate(Locale locale, Date date) {
        Locale l = locale != null ? locale : Locale.getDefault();
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, l).format(date);
    }
}
