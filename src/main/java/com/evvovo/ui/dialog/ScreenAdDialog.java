/*
 * Shows one full-width picture in a dialog without a title. newInstance stores the url in the
 * arguments, so it survives recreation, while the listener is held only in a field and does not.
 * The host must set the listener before the dialog starts, because onStart dismisses a dialog that
 * has none and a tap calls it directly.
 */
package com.evvovo.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cmj.baselibrary.util.DensityUtil;
import cmj.baselibrary.util.ImageLoader;

/**
 * The screen ad's picture; a tap closes it and tells the listener.
 */
public class ScreenAdDialog extends DialogFragment {
    private OnAdClickListener onAdClickListener;

    public interface OnAdClickListener {
        void onAdClick();
    }

    public static ScreenAdDialog newInstance(String imgUrl) {
        Bundle args = new Bundle();
        args.putString("imgurl", imgUrl);
        ScreenAdDialog dialog = new ScreenAdDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnAdClickListener(OnAdClickListener onAdClickListener) {
        this.onAdClickListener = onAdClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(getActivity());
        // Keeps the image at least 360 dp tall, converted to pixels, so the dialog has height
        // while the picture is still loading.
        image.setMinimumHeight(DensityUtil.dp2px(getActivity(), 360));
        ImageLoader.load(getActivity(), getArguments().getString("imgurl"), image, ImageLoader.ImageType.FUPING);
        image.setOnClickListener(v -> {
            // Dismisses before notifying, so the dialog is already closing when the listener runs.
            dismiss();
            onAdClickListener.onAdClick();
        });
        return image;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Making the window match the parent's width lets the picture span the screen instead of
        // the default dialog width.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (onAdClickListener == null) {
            // restored after a recreate without its listener: the new screen shows a fresh one
            dismiss();
        }
    }
}
