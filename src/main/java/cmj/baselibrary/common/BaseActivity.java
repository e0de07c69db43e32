/*
 * Base for the app's activities: subclasses supply a layout, bind their views, then load data, and
 * share short or long toast helpers.
 */
package cmj.baselibrary.common;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout, then initView, then initData with the saved state or else the intent's extras.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView so that its findViewById calls find the layout's views.
        setContentView(getLayoutId());
        initView();
        // One parameter carries both cases, so a restored activity never sees its intent extras
        // here, and getExtras itself can be null.
        initData(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public void showToastTips(String msg) {
        showToastTips(msg, true);
    }

    public void showToastTips(String msg, boolean isShort) {
        Toast.makeText(this, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
