package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture banner: one picture with its title at a time, the next every 3 s while playing, a
 * row of dots (the current one white) below the title, and taps reported by position.
 */
public class Banner extends FrameLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final LinearLayout indicator;
    private final Runnable next = () -> {
        show(this.current + 1);
        startAutoPlay();
    };
    private BannerImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private int current;
    private int indicatorSize;
    private int indicatorPadding;
    private OnBannerClickListener onBannerClickListener;

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(0x66000000);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        bar.addView(titleView);
        indicator = new LinearLayout(context);
        bar.addView(indicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> onBannerClickListener.onBannerClick(current));
    }

    /**
     * The dots' side, in pixels.
     */
    public void setIndicatorSize(int size) {
        indicatorSize = size;
    }

    /**
     * Where the dots sit in their row, as an android.view.Gravity value.
     */
    public void setIndicatorGravity(int gravity) {
        indicator.setGravity(gravity);
    }

    /**
     * The space around each dot, in pixels.
     */
    public void setIndicatorPadding(int padding) {
        indicatorPadding = padding;
    }

    public void setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImagesAndTitles(List<?> images, List<String> titles) {
        this.images = images;
        this.titles = titles;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    /**
     * Shows the first picture with one dot per picture and starts playing.
     */
    public void start() {
        indicator.removeAllViews();
        for (Object image : images) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            params.setMargins(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);
            indicator.addView(new View(getContext()), params);
        }
        show(0);
        startAutoPlay();
    }

    private void show(int position) {
        current = position % images.size();
        imageLoader.displayImage(getContext(), images.get(current), imageView);
        titleView.setText(titles.get(current));
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundColor(i == current ? Color.WHITE : Color.GRAY);
        }
    }

    /**
     * Turns to the next picture in 3 s (and on), once there are pictures.
     */
    public void startAutoPlay() {
        removeCallbacks(next);
        if (!images.isEmpty()) {
            postDelayed(next, 3000);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }
}
