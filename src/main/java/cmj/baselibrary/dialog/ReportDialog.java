package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.util.DensityUtil;

/**
 * Asks why a post is reported: a tap on a reason closes the dialog and hands the reason's index
 * and text to the listener.
 */
public class ReportDialog extends DialogFragment {
    public interface OnReportListener {
        void onReport(int position, String content);
    }

    private OnReportListener onReportListener;

    public void setOnReportListener(OnReportListener listener) {
        onReportListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] reasons = getResources().getStringArray(R.array.base_report_reasons);
        int padding = DensityUtil.dp2px(getActivity(), 16);
        for (int i = 0; i < reasons.length; i++) {
            int position = i;
            TextView reason = new TextView(getActivity());
            reason.setText(reasons[i]);
            reason.setPadding(padding, padding, padding, padding);
            reason.setOnClickListener(v -> {
                dismiss();
                onReportListener.onReport(position, reasons[position]);
            });
            layout.addView(reason);
        }
        return layout;
    }
}
