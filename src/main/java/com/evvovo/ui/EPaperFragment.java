/*
 * Hosts the e-paper page in a web view. initView wires the view, its clients, two JavaScript
 * bridges and the back and share buttons; initData then writes a login cookie and loads the
 * configured e-paper URL half a second later. TWebViewClient reports page start and finish back
 * through OnPageStateListener, which drives the progress bar and back-button visibility.
 * Long-pressing an image opens a popup menu whose first entry shares the image URL and whose
 * second asks for storage permission and downloads it. The back key and the back button walk web
 * history, and onDestroyView tears the web view down and nulls it, which the delayed load checks
 * for.
 */
package com.evvovo.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.dialog.CommonDialog;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.network.Algorithm;
import cmj.baselibrary.util.AppConfig;
import cmj.baselibrary.util.DownloadUtils;
import cmj.baselibrary.util.LegacyWebViewUtils;
import cmj.baselibrary.util.ScreenUtils;
import cmj.baselibrary.util.WebSettingsUtils;
import cmj.baselibrary.weight.web.AppWebJavaScript;
import cmj.baselibrary.weight.web.OnPageStateListener;
import cmj.baselibrary.weight.web.TDownloadListener;
import cmj.baselibrary.weight.web.TWebChromeClient;
import cmj.baselibrary.weight.web.TWebView;
import cmj.baselibrary.weight.web.TWebViewClient;

import com.luck.picture.lib.permissions.RxPermissions;
import com.evvovo.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class EPaperFragment extends BaseFragment implements OnPageStateListener {

    private TWebView webView;
    private RxPermissions permissions;
    /**
     * Created on the first storage denial and reused for later denials, so its confirm listener is
     * attached only once.
     */
    private CommonDialog storageDeniedDialog;

    private AppCompatImageButton backButton;
    private AppCompatImageButton shareButton;

    private TWebChromeClient chromeClient;
    private ProgressBar progressBar;


    private ShareDialog pageShareDialog;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The load is posted 500 ms later, while syncCookies below runs at once, so the uid cookie
        // is already written when the first request goes out; webView must already be set by
        // initView.
        webView.postDelayed(() -> loadHomeUrl(), 500);
        syncCookies(AppConfig.getInstance().getEPaperUrl());
    }

    private void loadHomeUrl() {
        // Rechecks webView because onDestroyView may have nulled it before the delayed post fires;
        // a null URL loads nothing.
        if (webView != null && AppConfig.getInstance().getEPaperUrl() != null) {
            webView.loadUrl(AppConfig.getInstance().getEPaperUrl());
        }

    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {

        progressBar = rootView.findViewById(R.id.mProgress);
        progressBar.setEnabled(false);
        webView = rootView.findViewById(R.id.mWebView);
        if (AppConfig.getInstance().getEPaperUrl() != null) {

            // The legacy setup runs only below Lollipop and only when an e-paper URL is
            // configured.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                LegacyWebViewUtils.setup(webView, true);
        }


        WebSettingsUtils.init(webView, activity);
        webView.setDownloadListener(new TDownloadListener());
        chromeClient = new TWebChromeClient(activity);
        webView.setWebChromeClient(chromeClient);
        chromeClient.setProgerssBar(progressBar);
        webView.setWebViewClient(new TWebViewClient(activity, webView, false, this));
        // The same bridge class is exposed as two separate instances under two names, so page
        // scripts can call either name.
        webView.addJavascriptInterface(new AppWebJavaScript(activity, webView), "jsInterfaceGo");
        webView.addJavascriptInterface(new AppWebJavaScript(activity, webView), "jsInterfaceName");

        // Long presses go to showImageMenu, which consumes them only on images.
        webView.setOnLongClickListener(this::showImageMenu);

        backButton = rootView.findViewById(R.id.mBackIB);
        shareButton = rootView.findViewById(R.id.mShareIB);
        backButton.setOnClickListener(this::goBack);
        shareButton.setOnClickListener(this::shareCurrentPage);
    }

    /**
     * Backs the long-press popup; the list order fixes the positions onImageMenuItemClick switches
     * on: 0 is forward (转发), 1 is save image (保存图片).
     */
    private class MenuAdapter extends BaseAdapter {

        private List<String> menuItems = Arrays.asList("转发", "保存图片");

        @Override
        public int getCount() {
            return menuItems != null ? menuItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are never used by the click handler, which switches on position only.
            return 0;
        }

        private class ViewHolder {
            TextView titleView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given and caches its title view in the
            // tag; recycled rows reuse the cached holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.app_layout_web_pop_item, null);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.mTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Colour and text are set on every bind so a recycled row never keeps the previous
            // item's text.
            holder.titleView.setTextColor(getResources().getColor(R.color.base_title_gray));
            holder.titleView.setText(menuItems.get(position));
            return convertView;
        }


    }

    private boolean showImageMenu(View v) {
        // The hit-test result describes what lies under the press; for an image its extra holds
        // the image URL used by both menu actions.
        WebView.HitTestResult result = ((TWebView) v).getHitTestResult();
        if (null == result)
            return false;

        int type = result.getType();

        // Only images get the menu and return true to consume the press; any other target returns
        // false and keeps the web view's default long-press handling.
        if (type == WebView.HitTestResult.IMAGE_TYPE) {
            ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
            // Spans the full screen width and anchors to the progress bar; non-modal, so touches
            // outside the popup still reach the page.
            listPopupWindow.setWidth(ScreenUtils.getScreenWidth());
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.white)));
            listPopupWindow.setAnchorView(progressBar);
            listPopupWindow.setModal(false);
            listPopupWindow.setAdapter(new MenuAdapter());
            // The hit-test result is captured here so the item handler acts on the image that was
            // pressed.
            listPopupWindow.setOnItemClickListener((parent, view, position, id) ->
                    onImageMenuItemClick(result, listPopupWindow, parent, view, position, id));
            listPopupWindow.show();
            return true;
        }
        return false;
    }

    private ShareDialog imageShareDialog;

    private void onImageMenuItemClick(WebView.HitTestResult result,
                                      ListPopupWindow listPopupWindow,
                                      AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Shares the image URL alone, with empty title and text and no page link.
                ShareData data = new ShareData("", "", result.getExtra(), null);
                imageShareDialog = ShareDialog.newInstance(data);
                // A random suffix gives each image share dialog its own tag.
                imageShareDialog.show(activity.getFragmentManager(), getClass().getSimpleName() + new Random().nextInt());
                break;
            case 1:
                // The permission helper is built on the first save and reused afterwards.
                if (this.permissions == null) {
                    this.permissions = new RxPermissions(activity);
                }
                // Read and write storage are requested together, and onNext receives a single
                // combined grant flag.
                this.permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                handlePermission(aBoolean);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            public void handlePermission(Boolean granted) {
                                if (granted) {
                                    // When granted, the download is posted to a Handler instead of
                                    // running inside the permission callback, and saves the image
                                    // under download/ through DownloadUtils.
                                    new Handler().post(() -> downloadImage(result));
                                } else {
                                    // When denied, shows the settings prompt; its confirm button
                                    // opens this app's system settings and then dismisses the
                                    // prompt.
                                    if (storageDeniedDialog == null) {
                                        storageDeniedDialog = CommonDialog.newInstance("无法访问您的相册", "请前往系统设置打开手机存储权限", null, null);
                                        storageDeniedDialog.setOnConfirmListener(s -> dismissDialog(s));
                                    }
                                    storageDeniedDialog.show(activity.getFragmentManager(),
                                            WebActivity.class.getSimpleName());
                                }
                            }

                            private void downloadImage(WebView.HitTestResult result) {
                                DownloadUtils.download("download/", result.getExtra());
                            }

                            private void dismissDialog(String s) {
                                AppConfig.openAppSettings(activity);
                                if (null != storageDeniedDialog) {
                                    storageDeniedDialog.dismiss();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            default:
        }
        // The popup closes after any item, including positions other than 0 and 1.
        listPopupWindow.dismiss();
    }

    /**
     * Steps web history back once and hides the button when no further history remains; with no
     * history the press does nothing.
     */
    private void goBack(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
            if (!webView.canGoBack()) {
                backButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shares the current page, with its title as both title and text, its URL as link, and no
     * image.
     */
    private void shareCurrentPage(View v) {
        ShareData data = new ShareData(webView.getTitle(),
                webView.getTitle(),
                null, webView.getUrl());
        pageShareDialog = ShareDialog.newInstance(data);
        pageShareDialog.show(activity.getFragmentManager(), getClass().getSimpleName());
    }

    /**
     * TWebViewClient calls these through OnPageStateListener, since initView passes this fragment
     * to it.
     */
    @Override
    public void onPageStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished() {
        // Forces the bar to full before hiding it 200 ms later, so the finished state shows
        // briefly.
        progressBar.setProgress(100);
        progressBar.postDelayed(() -> hideProgress(), 200);

        // Visibility follows history after every load, so the button reappears once the user
        // navigates away from the first page.
        backButton.setVisibility(
                webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs only for a logged-in user: the user id is DES-encrypted by Algorithm, URL-encoded as
     * UTF-8 and stored as a uid cookie for the URL's host after session cookies are removed; any
     * exception is printed and the page loads without the cookie.
     */
    private void syncCookies(String url) {
        if (BaseApplication.getInstance().isLogin()) {
            try {
                String cookies = Algorithm.DesEncrypt(BaseApplication.getInstance().getUserId(), "YOUR_DES_KEY");
                // CookieSyncManager is created before the write and synced after it, which older
                // platform versions need to persist the cookie.
                CookieSyncManager.createInstance(activity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.setCookie(Uri.parse(url).getHost(), "uid=" + URLEncoder.encode(cookies, "UTF-8"));
                CookieSyncManager.getInstance().sync();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {

        // Blanks the page, clears history and form data, and detaches the view from its parent
        // before destroying it; nulling the field makes loadHomeUrl skip a delayed load that fires
        // after this.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearFormData();
            activity.getCacheDir().delete();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /*=================拦截返回键事件==================*/

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable and focused to get key events; a back-key release steps
        // web history back and consumes the event, otherwise false lets the activity handle back
        // as usual.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * 生成布局ID
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_epaper;
    }
}
