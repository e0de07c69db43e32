package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.luojilab.router.facade.annotation.RouteNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the component router's page router: opens "scheme://host/path?query" in the
 * Activity registered for host and path (its @RouteNode path), with the query parameters and the
 * Bundle as extras. A URI that no page has opens nothing, is logged and returns false.
 */
public class UIRouter {
    private static final String TAG = "UIRouter";
    private static final UIRouter instance = new UIRouter();
    private final Map<String, Class<? extends Activity>> pages = new HashMap<>();

    public static UIRouter getInstance() {
        return instance;
    }

    /**
     * Registers each page under host plus its @RouteNode path.
     */
    @SafeVarargs
    public final void registerUI(String host, Class<? extends Activity>... activities) {
        for (Class<? extends Activity> activity : activities) {
            pages.put(host + activity.getAnnotation(RouteNode.class).path(), activity);
        }
    }

    public boolean openUri(Context context, String url, Bundle bundle) {
        return openUri(context, url, bundle, -1);
    }

    public boolean openUri(Context context, String url, Bundle bundle, int requestCode) {
        Uri uri = Uri.parse(url);
        Class<? extends Activity> page = pages.get(uri.getHost() + uri.getPath());
        if (page == null) {
            Log.w(TAG, "no page for " + url);
            return false;
        }
        Intent intent = new Intent(context, page);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }
}
