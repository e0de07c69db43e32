/*
 * Decides at launch between the first-run guide and MainActivity by comparing the stored
 * versionCode, read as 0 when absent, with the installed one. With a stored 0 and an installed 5,
 * the guide fills the content root with R.drawable.app_guide as its image. When the two are equal,
 * MainActivity starts and this activity finishes, so back does not return here.
 */
package com.evvovo.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cmj.baselibrary.constant.IntentKeys;
import cmj.baselibrary.util.PreferenceUtils;
import cmj.baselibrary.util.VersionUtils;

import com.evvovo.R;

/**
 * The app's start: the guide while the stored versionCode is older than the app's, else the main
 * screen.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferenceUtils.getInstance().getInt("versionCode", 0) < VersionUtils.getVersionCode(this)) {
            Bundle args = new Bundle();
            args.putInt(IntentKeys.IMAGE_RES_ID, R.drawable.app_guide);
            GuideSpecialFragment guide = new GuideSpecialFragment();
            guide.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, guide).commit();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
