/*
 * Splits a show's image string on commas, so "a,b" gives [a, b] in a fixed-size list.
 */
package cmj.app_square.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ImageListUtil {
    /**
     * A show's picture URLs from its comma-separated imgs; null when it has none.
     */
    public static List<String> parseImages(String imgs) {
        return TextUtils.isEmpty(imgs) ? null : Arrays.asList(imgs.split(","));
    }
}
