package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

/**
 * Stand-in for the picture selector's permission helper: request emits whether every permission
 * is granted, asking the system for those that are not.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, 0);
                // Emits false before the user answers; the library waits for the dialog.
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
