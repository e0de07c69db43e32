/*
 * Displays a list of items one at a time in a FrameLayout that stacks a cropped image, a title
 * pinned to the bottom and an indicator text. The caller must set the loader and the parallel
 * images and titles lists before calling start(). start() shows item 0 and queues the next
 * Runnable, which then re-queues itself, so playback continues until stopAutoPlay removes it. A
 * click reports current, the index on screen at that moment.
 */
package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Pictures one at a time with title and indicator ("1/3", sizes in pixels), the next every 3 s
 * while playing.
 */
public class Banner extends FrameLayout {
    private final ImageView imageView = new ImageView(getContext());
    private final TextView titleView = new TextView(getContext());
    private final TextView indicator = new TextView(getContext());
    /**
     * Shows current + 1 and then posts itself again. Because show wraps with modulo, with three
     * images the step after index 2 shows index 0.
     */
    private final Runnable next = () -> {
        show(this.current + 1);
        startAutoPlay();
    };
    private BannerImageLoader imageLoader;
    private List<?> images;
    private List<String> titles;
    private int current;

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIndicatorSize(int size) {
        indicator.setTextSize(0, size);
    }

    public void setIndicatorGravity(int gravity) {
        indicator.setGravity(gravity);
    }

    public void setIndicatorPadding(int padding) {
        indicator.setPadding(padding, padding, padding, padding);
    }

    public void setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Both lists are kept by reference. titles must be at least as long as images, since show
     * reads titles.get(current) for every index it reaches.
     */
    public void setImagesAndTitles(List<?> images, List<String> titles) {
        this.images = images;
        this.titles = titles;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        setOnClickListener(v -> listener.onBannerClick(current));
    }

    public void start() {
        show(0);
        startAutoPlay();
    }

    private void show(int position) {
        // With three images, position 3 becomes 0, so the indicator goes from "3/3" back to "1/3".
        // images must be set and non-empty before any show.
        current = position % images.size();
        imageLoader.displayImage(getContext(), images.get(current), imageView);
        titleView.setText(titles.get(current));
        indicator.setText((current + 1) + "/" + images.size());
    }

    public void startAutoPlay() {
        // Removing first leaves at most one pending next, so calling startAutoPlay twice does not
        // double the pace.
        removeCallbacks(next);
        if (images != null) {
            postDelayed(next, 3000);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }
}
