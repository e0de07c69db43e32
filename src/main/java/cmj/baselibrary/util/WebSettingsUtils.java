/*
 * Turns on the WebView settings the app's pages need.
 */
package cmj.baselibrary.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's pages run JavaScript and keep DOM storage.
 */
public class WebSettingsUtils {
    public static void init(WebView webView, Context context) {
        // Settings belong to one WebView, so each WebView that shows these pages needs its own
        // call.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
