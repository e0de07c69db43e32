/*
 * Shows the fixed report reasons as a tappable list in an AlertDialog.
 */
package cmj.baselibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Asks why a post is reported: a tap on a reason closes the dialog and hands the reason's index
 * and text to the listener.
 */
public class ReportDialog extends DialogFragment {
    private static final String[] REASONS = {"色情低俗", "广告骚扰", "谣言诈骗", "其他"};
    private OnReportListener onReportListener;

    public interface OnReportListener {
        void onReport(int position, String content);
    }

    public void setOnReportListener(OnReportListener listener) {
        onReportListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder's item list dismisses the dialog on a tap, and which is the tapped row's
        // index into REASONS, so the listener gets both; it must be set before the user can tap a
        // reason.
        return new AlertDialog.Builder(getActivity())
                .setItems(REASONS, (dialog, which) -> onReportListener.onReport(which, REASONS[which])).create();
    }
}
