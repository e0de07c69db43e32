/*
 * Starts activities from the last entry in the application's list of open activities, falling back
 * to the application context when that list is empty, and finishes every listed activity to leave
 * the app.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cmj.baselibrary.common.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts activities from the newest open one (else from the application) and closes them all.
 */
public class ActivityJumper {

    public static void startActivity(Class<?> cls) {
        startActivity(null, cls);
    }

    public static void startActivity(Bundle bundle, Class<?> cls) {
        List<Activity> activities = BaseApplication.getInstance().getActivities();
        // The list's last entry is taken as the newest activity.
        Context context = activities.isEmpty() ? BaseApplication.getInstance() : activities.get(activities.size() - 1);
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Android needs NEW_TASK to start an activity from a context that isn't an Activity,
            // which happens here only when no activity is open.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void exitApp() {
        // Iterates a copy, so the loop isn't affected if finishing an activity changes the
        // application's list.
        for (Activity activity : new ArrayList<>(BaseApplication.getInstance().getActivities())) {
            activity.finish();
        }
    }
}
