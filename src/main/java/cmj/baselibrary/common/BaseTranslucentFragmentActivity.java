/*
 * Base for fragment-hosting activities, with the same startup order and toasts as BaseActivity,
 * except that initView also receives the saved state.
 */
package cmj.baselibrary.common;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts fragments: sets the layout, then initView with the saved state, then initData with the
 * saved state or else the intent's extras.
 */
public abstract class BaseTranslucentFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Passes the raw saved state, which is null on a fresh start, so subclasses can tell a
        // fresh start from a restore.
        initView(savedInstanceState);
        // initData falls back to the intent extras instead, so it cannot make that distinction.
        initData(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public void showToastTips(String msg) {
        showToastTips(msg, true);
    }

    public void showToastTips(String msg, boolean isShort) {
        Toast.makeText(this, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
