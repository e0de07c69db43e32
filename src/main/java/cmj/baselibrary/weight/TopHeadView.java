/*
 * Lays out three text views in a row from the constructor: a fixed back label, a title that takes
 * all the free width, and a right button kept invisible until setTopShareListener gives it a
 * listener. Title and right text come from the layout's attributes, or later from setTexts.
 */
package cmj.baselibrary.weight;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.util.DensityUtil;

/**
 * A page's title bar: back (closes the page), the title (app:topTitle) and a button on the right
 * (app:rightText) that shows once it has a listener.
 */
public class TopHeadView extends LinearLayout {
    private final TextView title, rightButton;

    public TopHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dp2px(context, 12);
        // The attributes are recycled only after all three views have read from them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopHeadView);
        TextView back = addText("返回", 0, padding);
        // The view's context must be an Activity; in any other context the cast fails on tap.
        back.setOnClickListener(v -> ((Activity) getContext()).finish());
        title = addText(a.getString(R.styleable.TopHeadView_topTitle), 1, padding);
        title.setGravity(Gravity.CENTER);
        rightButton = addText(a.getString(R.styleable.TopHeadView_rightText), 0, padding);
        // INVISIBLE keeps the button's width in the row, so the title's space doesn't change when
        // the button appears.
        rightButton.setVisibility(INVISIBLE);
        a.recycle();
    }

    private TextView addText(CharSequence text, float weight, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(0xFF333333);
        // Weight 1 with zero width lets the title take whatever space the two wrap-content ends
        // leave; the ends have weight 0.
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTopShareListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
        // The button becomes visible whatever listener is passed, including null.
        rightButton.setVisibility(VISIBLE);
    }

    /**
     * The title and the right button's text, for a layout that gives none.
     */
    public void setTexts(CharSequence topTitle, CharSequence rightText) {
        title.setText(topTitle);
        rightButton.setText(rightText);
    }
}
