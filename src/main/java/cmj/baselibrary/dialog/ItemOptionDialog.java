package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmj.baselibrary.R;

/**
 * A row's options: share, report and delete, each shown or hidden before show(). A tap hands the
 * tapped view to the option's listener.
 */
public class ItemOptionDialog extends DialogFragment {
    private View.OnClickListener onReportClickListener;
    private View.OnClickListener onDeleteClickListener;
    private boolean shareVisible = true;
    private boolean reportVisible = true;
    private boolean deleteVisible = true;

    public void setOnReportClickListener(View.OnClickListener listener) {
        onReportClickListener = listener;
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        onDeleteClickListener = listener;
    }

    public void setShareVisible(boolean visible) {
        shareVisible = visible;
    }

    public void setReportVisible(boolean visible) {
        reportVisible = visible;
    }

    public void setDeleteVisible(boolean visible) {
        deleteVisible = visible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_item_option, container, false);
        view.findViewById(R.id.mShare).setVisibility(shareVisible ? View.VISIBLE : View.GONE);
        setOption(view.findViewById(R.id.mReport), reportVisible, onReportClickListener);
        setOption(view.findViewById(R.id.mDelete), deleteVisible, onDeleteClickListener);
        return view;
    }

    private static void setOption(View option, boolean visible, View.OnClickListener listener) {
        option.setVisibility(visible ? View.VISIBLE : View.GONE);
        option.setOnClickListener(listener);
    }
}
