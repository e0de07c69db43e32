/*
 * Drives scrolling from one repeating ValueAnimator whose value is the time within a cycle: the
 * first rndDuration milliseconds move the text left across its own width, and the rest of the
 * cycle holds it at rest. Each frame maps that time to a scroll offset and reports only changes
 * between scrolling and resting. startScroll reads the interval once, so the interval must be set
 * first; detaching from the window stops the animator.
 */
package cmj.baselibrary.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * A one-line title that scrolls its text out to the left over its own random duration (3 to 5 s),
 * rests for the interval, and starts again; it tells its listener when a scroll starts and ends.
 */
public class MarqueeTextView extends AppCompatTextView {
    /**
     * nextInt(3) gives 0, 1 or 2, so the duration is 3000, 4000 or 5000 ms, fixed for the view's
     * life.
     */
    private final int rndDuration = 3000 + new Random().nextInt(3) * 1000;
    private int rndIntervalDuration;
    /**
     * Starts false, so the first frame of a cycle reports a start.
     */
    private boolean scrolling;
    private ValueAnimator animator;
    private OnScrollStateListener onScrollStateListener;

    public interface OnScrollStateListener {
        void onScrollState(boolean start);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStateListener(OnScrollStateListener onScrollStateListener) {
        this.onScrollStateListener = onScrollStateListener;
    }

    public int getRndDuration() {
        return rndDuration;
    }

    public void setRndIntervalDuration(int rndIntervalDuration) {
        this.rndIntervalDuration = rndIntervalDuration;
    }

    /**
     * Starts the cycle anew: scroll for rndDuration, then rest for rndIntervalDuration.
     */
    public void startScroll() {
        if (animator != null) {
            animator.cancel();
        }
        // For example, 4000 ms of scrolling and a 2000 ms interval make a 6000 ms cycle whose
        // animated value runs from 0 to 6000 in real time.
        int cycle = rndDuration + rndIntervalDuration;
        animator = ValueAnimator.ofInt(0, cycle).setDuration(cycle);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> onCycleTime((int) a.getAnimatedValue()));
        animator.start();
    }

    private void onCycleTime(int time) {
        boolean start = time < rndDuration;
        // The offset grows linearly: text 300 px wide at time 2000 of 4000 scrolls 150 px; during
        // the rest it snaps back to 0.
        setScrollX(start ? (int) (getPaint().measureText(getText().toString()) * time / rndDuration) : 0);
        // Only transitions reach the listener, so it hears one start and one end per cycle, not
        // one call per frame.
        if (start != scrolling) {
            scrolling = start;
            onScrollStateListener.onScrollState(start);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
