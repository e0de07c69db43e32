package com.evvovo.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import apiserver.ApiServer;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class EPaperFragmentTest {
    @Test
    public void loadsWithCookieAndSavesImage() throws Exception {
        ApiServer server = ApiServer.start();
        GetMemberMessageResult member = new GetMemberMessageResult();
        member.userid = "7";
        BaseApplication.getInstance().setMemberMessage(member);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EPaperFragment()).commitNow();
        WebView web = activity.findViewById(R.id.mWebView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ApiServer.BASE + "/api/EPaper", shadowOf(web).getLastLoadedUrl());
        assertEquals("uid=2xmWSRxdLy4%3D", CookieManager.getInstance().getCookie(ApiServer.BASE));

        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, ApiServer.BASE + "/files/paper.png"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法访问您的相册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        shadowOf(BaseApplication.getInstance()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        File saved = new File(Environment.getExternalStorageDirectory(), "download/paper.png");
        Wait.until(() -> saved.length() == server.files.get("paper.png").length);
    }
}
