/*
 * Shows a row of scrolling news titles, one inflated item per entry, and keeps their scroll cycles
 * in step. setNewData rebuilds every row, records the longest title scroll duration and gives each
 * title a pause sized so that its duration plus pause is the same for every row. startMarquee
 * reapplies those pauses and restarts scrolling, and does nothing until setNewData has run once.
 * Each item click goes through dispatchItemClick, which reports the entry and its index to the
 * registered listener, if one is set.
 */
package cmj.app_news.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.weight.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeRecommedView extends LinearLayout {

    private OnItemClickListener onItemClickListener;

    /**
     * Longest scroll duration seen so far; it is not reset in setNewData, so it keeps the maximum
     * across every data set that has been loaded.
     */
    private int maxDuration;

    private List<MarqueeTextView> marqueeViews;

    public MarqueeRecommedView(Context context) {
        super(context);
    }

    public MarqueeRecommedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeRecommedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置数据
     */
    public void setNewData(List<GetNewsListResult> mData) {
        removeAllViews();
        marqueeViews = new ArrayList<>();
        for (GetNewsListResult d : mData) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.news_layout_recommend_item, null);
            MarqueeTextView mTitle = v.findViewById(R.id.mTitle);
            View mMarqueeShape = v.findViewById(R.id.mMarqueeShape);
            mTitle.setText(d.title);
            marqueeViews.add(mTitle);
            // Index of this row, captured per iteration so each click lambda reports its own
            // position.
            int position = marqueeViews.size() - 1;
            // The row's shape view is shown while its title is scrolling and hidden while it is
            // not.
            mTitle.setOnScrollStateListener(state -> setShapeVisibility(mMarqueeShape, state));
            addView(v);
            maxDuration = Math.max(maxDuration, mTitle.getRndDuration());
            v.setOnClickListener(v_ -> dispatchItemClick(d, position, v_));
        }

        for (MarqueeTextView marqueeView : marqueeViews) {
            // Pause = max − own duration + 2000, so every row's duration plus pause equals max +
            // 2000; e.g. durations 3000 and 5000 give pauses 4000 and 2000, and both rows repeat
            // every 7000.
            marqueeView.setRndIntervalDuration(maxDuration - marqueeView.getRndDuration() + 2000);
            marqueeView.startScroll();
        }
    }

    /**
     * 设置阴影的显示和隐藏
     */
    private static void setShapeVisibility(View v, boolean start) {
        if (start) {
            v.setVisibility(VISIBLE);
        } else {
            v.setVisibility(INVISIBLE);
        }
    }

    private void dispatchItemClick(GetNewsListResult data, int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(data, position);
        }
    }

    /**
     * 开始滚动
     */
    public void startMarquee() {
        // Null until setNewData has run, so an early call returns without doing anything.
        if (marqueeViews == null)
            return;
        for (MarqueeTextView marqueeView : marqueeViews) {
            marqueeView.setRndIntervalDuration(maxDuration - marqueeView.getRndDuration() + 2000);
            marqueeView.startScroll();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(GetNewsListResult mNewsData, int position);
    }
}
