/*
 * A WebView subclass for XML layouts; it passes context and attributes straight to WebView.
 */
package cmj.baselibrary.weight.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TWebView extends WebView {
    public TWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
