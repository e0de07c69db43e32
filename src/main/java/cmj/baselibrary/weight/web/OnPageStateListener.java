/*
 * Receives page-load start and finish events, as TWebViewClient forwards them.
 */
package cmj.baselibrary.weight.web;

public interface OnPageStateListener {
    void onPageStarted();

    void onPageFinished();
}
