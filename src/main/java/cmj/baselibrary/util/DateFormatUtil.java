/*
 * Reformats server time strings into a display pattern.
 */
package cmj.baselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtil {
    /**
     * A server time ("yyyy-MM-dd HH:mm:ss") in the pattern; other text as it is.
     */
    public static String formatDate(String time, String pattern) {
        try {
            // Both formatters are made per call because SimpleDateFormat isn't thread-safe; a null
            // or unparsable time lands in the catch.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (Exception e) {
            return time;
        }
    }
}
