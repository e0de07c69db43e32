/*
 * Forwards the web view's load progress, 0 to 100, to a ProgressBar. setProgerssBar must supply
 * that bar before any page loads. The activity passed to the constructor is not kept.
 */
package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page's load progress in the progress bar.
 */
public class TWebChromeClient extends WebChromeClient {
    private ProgressBar progressBar;

    public TWebChromeClient(Activity activity) {
    }

    public void setProgerssBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
    }
}
