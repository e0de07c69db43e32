/*
 * Confirm dialog built from four texts stored in its arguments, so they survive recreation; the
 * confirm listener gets the confirm text back.
 */
package cmj.baselibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A title, a message, a confirm and a cancel button; null button texts become 去设置 and 取消.
 */
public class CommonDialog extends DialogFragment {
    /**
     * Unlike the texts, it is not saved in the arguments, so a recreated dialog holds it only if
     * it is set again.
     */
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(String confirmText);
    }

    public static CommonDialog newInstance(String title, String content, String confirm, String cancel) {
        Bundle args = new Bundle();
        // The order is fixed as title, message, confirm, cancel, because onCreateDialog reads them
        // back by index 0 to 3.
        args.putStringArray("texts", new String[]{title, content, confirm == null ? "去设置" : confirm, cancel == null ? "取消" : cancel});
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] texts = getArguments().getStringArray("texts");
        // The cancel button has no listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity()).setTitle(texts[0]).setMessage(texts[1])
                .setPositiveButton(texts[2], (d, which) -> onConfirmListener.onConfirm(texts[2]))
                .setNegativeButton(texts[3], null).create();
    }
}
