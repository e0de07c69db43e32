/*
 * Writes debug messages under one fixed tag.
 */
package cmj.baselibrary.util;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.d("LogUtil", msg);
    }
}
