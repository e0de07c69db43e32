/*
 * Shows one image, loaded from the URL in its arguments, in a title-less dialog with a transparent
 * background. The dialog is centered and only as wide as its content, and tapping anywhere on the
 * content closes it.
 */
package cmj.app_mine.qrcode;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cmj.app_mine.R;
import cmj.baselibrary.util.ImageLoader;

public class QrCodeDialog extends DialogFragment {

    private static final String ARG_QR_URL = "QR_URL";

    /**
     * The URL is stored in the arguments bundle rather than a field, so the fragment can still
     * read it if the system recreates it.
     */
    public static QrCodeDialog newInstance(String url) {

        Bundle args = new Bundle();

        args.putString(ARG_QR_URL, url);

        QrCodeDialog fragment = new QrCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, which is why this happens
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.mine_dialog_qr_code, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener covers the whole content view, so a tap anywhere on it, the image included,
        // dismisses the dialog.
        view.setOnClickListener(this::onDismissClick);

        ImageView qrCodeImage = view.findViewById(R.id.mImageView);
        // Reads the URL that newInstance stored under ARG_QR_URL.
        ImageLoader.loadImage(getActivity(), getArguments().getString(ARG_QR_URL), qrCodeImage, ImageLoader.Style.SQUARE);

    }

    private void onDismissClick(View v){
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart, when the dialog's window exists.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Wrap-content width keeps the dialog as narrow as the image instead of the default dialog
        // width.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
