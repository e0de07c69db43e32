/*
 * Builds a horizontal bar of equal-width text tabs, tracks the selected index and reports taps to
 * a listener. Items, listener and first position are set through chained calls, then initialise()
 * creates one TextView per item; no tabs exist before that. Taps go through selectTab, which
 * repaints through mark and then notifies the listener. mark also runs from initialise, where it
 * does not notify.
 */
package cmj.bottomviewbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (icon over title); the selected one shows its active icon in red.
 */
public class BottomNavigationBar extends LinearLayout {
    private final List<BottomNavigationItem> items = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int firstSelectedPosition;
    private int selectedPosition;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar insertItem(int index, BottomNavigationItem item) {
        items.add(index, item);
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        firstSelectedPosition = position;
        return this;
    }

    /**
     * Builds the tabs and marks the first selected one, without telling the listener.
     */
    public void initialise() {
        removeAllViews();
        for (BottomNavigationItem item : items) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(item.title);
            // The child index is read at click time, so it matches the item index as long as the
            // bar holds only these tabs.
            tab.setOnClickListener(v -> selectTab(indexOfChild(v)));
            // A width of 0 with weight 1 splits the row equally among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mark(firstSelectedPosition);
    }

    /**
     * A listener must be set. If tab 1 is selected and tab 2 is tapped, the listener gets
     * onTabUnselected(1) then onTabSelected(2); tapping tab 1 again gives onTabReselected(1).
     */
    public void selectTab(int position) {
        int old = selectedPosition;
        mark(position);
        if (old == position) {
            listener.onTabReselected(position);
        } else {
            listener.onTabUnselected(old);
            listener.onTabSelected(position);
        }
    }

    private void mark(int position) {
        selectedPosition = position;
        // Every tab is repainted, so only the one at position shows the active icon and colour. A
        // position outside the range leaves every tab inactive.
        for (int i = 0; i < items.size(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? 0xFFD81E06 : 0xFF999999);
            tab.setCompoundDrawablesWithIntrinsicBounds(null,
                    selected ? getContext().getDrawable(items.get(i).activeIconRes) : items.get(i).inactiveIcon, null, null);
        }
    }
}
