/*
 * A SmoothRefreshLayout that can be inflated from XML; it only passes the two-argument constructor
 * through.
 */
package cmj.baselibrary.weight.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RefreshLayout extends SmoothRefreshLayout {
    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
