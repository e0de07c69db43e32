/*
 * Switches a WebView between software and hardware drawing.
 */
package cmj.baselibrary.util;

import android.view.View;
import android.webkit.WebView;

/**
 * For the WebViews of Android before 5.0, which draw large pages badly in hardware.
 */
public class LegacyWebViewUtils {
    public static void setup(WebView webView, boolean software) {
        // The layer type applies to this view only; passing false puts it back on hardware.
        webView.setLayerType(software ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE, null);
    }
}
