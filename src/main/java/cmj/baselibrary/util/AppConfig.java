/*
 * Reads app-wide switches from preferences, BaseApplication and resources, and offers static
 * actions built on the same state: gating a feature on sign-in, opening this app's system settings
 * page and reporting usage time through ApiClient.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.network.SimpleCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.alibaba.fastjson.JSONObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * The app's settings: QQ sharing and the video tab (kept in preferences), the e-paper page.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public boolean isQqShareEnabled() {
        // True when the key has never been stored.
        return PreferenceUtils.getInstance().getBoolean("qqShareEnabled", true);
    }

    public boolean isVideoEnabled() {
        return BaseApplication.getInstance().isShowVideo();
    }

    public String getEPaperUrl() {
        return BaseApplication.getInstance().getString(R.string.epaper_url);
    }

    /**
     * True when signed in; else opens the login page.
     */
    public static boolean checkLogin(Context context) {
        if (BaseApplication.getInstance().isLogin()) {
            return true;
        }
        // The caller gets false at once, without waiting for the sign-in that the opened page may
        // lead to.
        UIRouter.getInstance().openUri(context, "ylsh://mine/login", null);
        return false;
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /**
     * Tells the server how long the app was used, from its launch to endTime.
     */
    public static void reportUsage(Context context, long launchTime, String endTime) {
        JSONObject req = new JSONObject();
        // A user who isn't signed in is reported with user id "0".
        req.put("userid", BaseApplication.getInstance().isLogin() ? BaseApplication.getInstance().getUserId() : "0");
        req.put("starttime", launchTime);
        req.put("endtime", endTime);
        // With no view and no callback, the reply is parsed but no tip is shown and nothing is
        // delivered, so the report is fire-and-forget.
        ApiClient.getApiClientInstance(context).reportUsage(req, new SimpleCallBack<>(null, null));
    }
}
