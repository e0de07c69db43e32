/*
 * Shows one guide image and a start button. Pressing start saves the installed version code in
 * preferences, opens MainActivity with an AGREEMENT flag set to true, and finishes the hosting
 * activity so back cannot return to the guide.
 */
package com.evvovo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.IntentKeys;
import cmj.baselibrary.util.ActivityJumper;
import cmj.baselibrary.util.PreferenceUtils;
import cmj.baselibrary.util.VersionUtils;

import com.evvovo.R;

public class GuideSpecialFragment extends BaseFragment {

    private AppCompatImageView imageView;
    private String versionCodeKey = "versionCode";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The image resource comes only from a saved state bundle; a missing bundle or an id of 0
        // or less leaves the layout's image as it is.
        if (savedInstanceState != null) {
            int resId = savedInstanceState.getInt(IntentKeys.IMAGE_RES_ID);
            if (resId > 0) {
                imageView.setImageResource(resId);
            }
        }
    }

    @Override
    public void initView() {
        imageView = rootView.findViewById(R.id.mImageView);
        ImageView startButton = rootView.findViewById(R.id.mStart);
        startButton.setOnClickListener(this::enterMain);
    }

    private void enterMain(View view) {
        //保存版本号
        PreferenceUtils.getInstance().put(versionCodeKey, VersionUtils.getVersionCode(activity));
        Bundle bundle = new Bundle();
        bundle.putBoolean("AGREEMENT", true);
        ActivityJumper.startActivity(bundle, MainActivity.class);
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_guide_special;
    }


}
