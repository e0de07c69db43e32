/*
 * Builds a vertical list of three text options from fixed labels, each shown or gone by a flag and
 * wired to the click listener slot with the same index. The flags and listeners are read only when
 * the view is created, so the setters must run before the dialog is shown; later changes don't
 * reach rows that are already built.
 */
package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row's options: share, report, delete, each shown or hidden before show().
 */
public class ItemOptionDialog extends DialogFragment {
    private static final String[] NAMES = {"分享", "举报", "删除"};
    /**
     * Index 0 is share, 1 is report and 2 is delete, matching NAMES; all three start visible.
     */
    private final boolean[] visible = {true, true, true};
    private final View.OnClickListener[] listeners = new View.OnClickListener[3];

    public void setShareVisible(boolean shareVisible) {
        visible[0] = shareVisible;
    }

    public void setReportVisible(boolean reportVisible) {
        visible[1] = reportVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        visible[2] = deleteVisible;
    }

    public void setOnReportClickListener(View.OnClickListener listener) {
        listeners[1] = listener;
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        listeners[2] = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < NAMES.length; i++) {
            TextView option = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, layout, false);
            option.setText(NAMES[i]);
            // GONE rather than INVISIBLE, so a hidden option takes no space and the remaining rows
            // close up.
            option.setVisibility(visible[i] ? View.VISIBLE : View.GONE);
            // A tap only runs this listener, which may be null; the dialog stays open unless the
            // listener dismisses it.
            option.setOnClickListener(listeners[i]);
            layout.addView(option);
        }
        return layout;
    }
}
