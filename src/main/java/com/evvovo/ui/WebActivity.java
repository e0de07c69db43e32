/*
 * Reads a JSON string from the intent's "message" extra, parses it into a WebMessage with the
 * router's JsonService, and loads its url in the web view configured in initView. The layout
 * supplies both the web view and the title bar that showHead toggles.
 */
package com.evvovo.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.util.WebSettingsUtils;

import com.evvovo.R;
import com.luojilab.component.componentlib.service.JsonService;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * A web page: the "message" extra's WebMessage, with the title bar only when showHead.
 */
@RouteNode(path = "/ZXWebViewVC")
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_web;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.mWebView);
        WebSettingsUtils.init(webView, this);
        // A plain WebViewClient makes links load inside this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra must be present and parse to a WebMessage. Its showHead picks VISIBLE or GONE
        // for the title bar.
        WebMessage message = JsonService.Factory.getInstance().create()
                .parseObject(getIntent().getStringExtra("message"), WebMessage.class);
        findViewById(R.id.mTopHeadView).setVisibility(message.showHead ? View.VISIBLE : View.GONE);
        webView.loadUrl(message.url);
    }
}
