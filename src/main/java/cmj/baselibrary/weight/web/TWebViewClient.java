/*
 * Relays page start and finish to an OnPageStateListener, ignoring the url and favicon. On
 * construction it also sets the multiple-window support of the web view it is given.
 */
package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells the listener when a page starts and finishes; multipleWindows false keeps the links that
 * would open a new window in this view.
 */
public class TWebViewClient extends WebViewClient {
    private final OnPageStateListener listener;

    public TWebViewClient(Activity activity, WebView webView, boolean multipleWindows, OnPageStateListener listener) {
        // The setting applies to the view handed in here, not to the one the client is later
        // attached to, so both should be the same WebView.
        webView.getSettings().setSupportMultipleWindows(multipleWindows);
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        listener.onPageFinished();
    }
}
