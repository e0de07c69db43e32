package cmj.baselibrary.weight.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * The app's pull-to-refresh layout.
 */
public class RefreshLayout extends SmoothRefreshLayout {
    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
