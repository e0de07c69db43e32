/*
 * Builds an AlertDialog from the GetVersionResult passed in newInstance's arguments and sends its
 * two buttons to a listener the host sets. The buttons are created with null handlers and re-wired
 * in onStart, when the AlertDialog already has its buttons. As a result, a tap calls the listener
 * without closing the dialog by itself.
 */
package com.evvovo.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import cmj.baselibrary.data.result.GetVersionResult;

/**
 * Offers the newer version: update, or never (退出 when the update is forced, which also cannot be
 * cancelled). The listener decides whether a tap closes it.
 */
public class VersionDialog extends DialogFragment {
    private OnVersionClickListener onVersionClickListener;

    public interface OnVersionClickListener {
        void OnUpdate();

        void OnNever();
    }

    public static VersionDialog newInstance(GetVersionResult version) {
        Bundle args = new Bundle();
        args.putSerializable("version", version);
        VersionDialog dialog = new VersionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnVersionClickListener(OnVersionClickListener onVersionClickListener) {
        this.onVersionClickListener = onVersionClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GetVersionResult version = (GetVersionResult) getArguments().getSerializable("version");
        // isupdate 0 lets back or an outside touch cancel it; 1, the forced case, or any other
        // value makes it not cancellable.
        setCancelable(version.isupdate == 0);
        return new AlertDialog.Builder(getActivity()).setTitle("发现新版本").setMessage(version.content)
                .setPositiveButton("立即更新", null)
                .setNegativeButton(version.isupdate == 1 ? "退出" : "不再提醒", null).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (onVersionClickListener == null) {
            // restored after a recreate without its listener: the new screen shows a fresh one
            dismiss();
            return;
        }
        AlertDialog dialog = (AlertDialog) getDialog();
        // Replacing the button's own click listener drops AlertDialog's auto-dismiss, which null
        // handlers alone would still perform.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onVersionClickListener.OnUpdate());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> onVersionClickListener.OnNever());
    }
}
