package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SmoothRefreshLayout library: pulling its content down from the top by more than
 * 64dp starts onRefreshBegin(true); refreshComplete ends the refresh.
 */
public class SmoothRefreshLayout extends FrameLayout {
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;

    public SmoothRefreshLayout(Context context) {
        super(context);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefreshBegin(boolean isRefresh);

        default void onRefreshComplete(boolean isSuccessful) {
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete(boolean isSuccessful) {
        if (refreshing) {
            refreshing = false;
            if (onRefreshListener != null) {
                onRefreshListener.onRefreshComplete(isSuccessful);
            }
        }
    }

    private boolean atTop() {
        View content = getChildAt(0);
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() > downY && atTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the library, the content never follows the finger and no header shows; only the
        // release distance counts.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && event.getY() - downY > 64 * getResources().getDisplayMetrics().density && atTop()) {
            refreshing = true;
            if (onRefreshListener != null) {
                onRefreshListener.onRefreshBegin(true);
            }
        }
        return true;
    }
}
