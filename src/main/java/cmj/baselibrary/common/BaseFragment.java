/*
 * Base for the app's fragments: it inflates the layout, runs initView and then initData once the
 * view exists, and reports the login state again on every resume, so a fragment can refresh after
 * the member signs in or out elsewhere.
 */
package cmj.baselibrary.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId, then initView, then initData with the arguments; tells the login state on
 * every resume.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Each pair holds the same object under two names, and both are set in onCreateView.
     */
    protected View rootView, mRootView;
    protected Activity activity, mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = mActivity = getActivity();
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        rootView = mRootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so rootView and activity are already set when subclasses bind
        // views.
        initView();
        initData(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        onLoginStatusChanged(BaseApplication.getInstance().isLogin());
    }

    protected void onLoginStatusChanged(boolean isLogin) {
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public void showToastTips(String msg) {
        showToastTips(msg, true);
    }

    public void showToastTips(String msg, boolean isShort) {
        Toast.makeText(activity, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
