/*
 * Shows the settings screen, whose only wired control is the sign-out button set up in initView.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.view.View;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;

/**
 * Settings: signing out clears the member and returns 0x101 to the Mine tab.
 */
public class SystemSetActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_system_set;
    }

    @Override
    public void initView() {
        findViewById(R.id.mLogout).setOnClickListener(this::onLogoutClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void onLogoutClick(View v) {
        // The member is cleared before the result is set, so the screen that receives this result
        // code finds no signed-in member.
        BaseApplication.getInstance().setMemberMessage(null);
        setResult(0x00000101);
        finish();
    }
}
