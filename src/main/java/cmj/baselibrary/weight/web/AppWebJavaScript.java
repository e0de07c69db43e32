/*
 * Takes an activity and a web view at construction but keeps neither of them.
 */
package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.webkit.WebView;

/**
 * What pages reach the app through (jsInterfaceGo, jsInterfaceName); the pages here call nothing.
 */
public class AppWebJavaScript {
    public AppWebJavaScript(Activity activity, WebView webView) {
    }
}
