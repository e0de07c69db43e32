/*
 * Shows a bottom-anchored share sheet whose buttons each close the dialog and pass the ShareData
 * from newInstance to a ShareHelper, together with one entry of the platforms array. The data
 * travels through the fragment arguments under the key "data" and is read back in onViewCreated.
 * The listener and title come in through setShareCallback. That call must happen before the first
 * button tap, because the helper copies those values only when it is created. onStart then
 * restyles the window.
 */
package cmj.baselibrary.dialog;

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

import androidx.annotation.Nullable;

import cmj.baselibrary.R;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.util.AppConfig;
import cmj.baselibrary.util.ShareHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends DialogFragment {
    /**
     * Keeping the data in the arguments Bundle, not a field, lets the fragment get it back when
     * the system recreates it. The key must match the one read in onViewCreated.
     */
    public static ShareDialog newInstance(ShareData data) {
        Bundle args = new Bundle();
        args.putParcelable("data",data);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Index order matters: the click handlers use 0 for WEIXIN, 1 for WEIXIN_CIRCLE, 2 for SINA
     * and 3 for QQ.
     */
    final SHARE_MEDIA[] platforms=new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    private ShareHelper shareHelper;
    private String shareTitle;
    private ShareHelper.ShareListener shareListener;
    /**
     * The values are only stored here and reach a ShareHelper when the first share click creates
     * it. Calls made after that do not change the helper that already exists.
     */
    public void setShareCallback(ShareHelper.ShareListener shareListener,String shareTitle){
        this.shareTitle=shareTitle;
        this.shareListener =shareListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // This must run before the content view is set, which happens after onCreateView returns,
        // so that the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.base_dialog_share_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This assumes the fragment was built through newInstance; otherwise getArguments returns
        // null and this line throws.
        final ShareData shareData = getArguments().getParcelable("data");
        view.findViewById(R.id.mCancle).setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.mWeChat).setOnClickListener(v -> onWeChatClick(shareData,v));
        view.findViewById(R.id.mFrend).setOnClickListener(v -> onFriendClick(shareData,v));
        View mQQ = view.findViewById(R.id.mQQ);
        // When the app config disables QQ, the button is set to GONE, so it takes no space and
        // receives no taps even though it has a listener.
        mQQ.setVisibility(AppConfig.getInstance().isQqShareEnabled()?View.VISIBLE:View.GONE);
        mQQ.setOnClickListener(v -> onQQClick(shareData,v));
        view.findViewById(R.id.mSina).setOnClickListener(v -> onSinaClick(shareData,v));
    }


    private void onCancelClick(View view) {
        dismiss();
    }
    private void onWeChatClick(ShareData shareData, View v) {
        // The sheet is closed before the share flow starts. The helper is created once and then
        // reused by all four buttons.
        dismiss();
        // Lazy creation copies whatever listener and title are set at this moment; the same block
        // is repeated in each handler.
        if(shareHelper==null){
            shareHelper =new ShareHelper();
            shareHelper.setShareCallback(shareListener,shareTitle);
        }
        shareHelper.share(getActivity(), shareData, platforms[0]);

    }
    private void onFriendClick(ShareData shareData, View v) {
        dismiss();
        if(shareHelper==null){
            shareHelper =new ShareHelper();
            shareHelper.setShareCallback(shareListener,shareTitle);
        }
        shareHelper.share(getActivity(), shareData, platforms[1]);
    }
    private void onQQClick(ShareData shareData, View v) {
        dismiss();
        if(shareHelper==null){
            shareHelper =new ShareHelper();
            shareHelper.setShareCallback(shareListener,shareTitle);
        }
        shareHelper.share(getActivity(), shareData, platforms[3]);
    }
    private void onSinaClick(ShareData shareData, View v) {
        dismiss();
        if(shareHelper==null){
            shareHelper =new ShareHelper();
            shareHelper.setShareCallback(shareListener,shareTitle);
        }
        shareHelper.share(getActivity(), shareData, platforms[2]);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        // A transparent background lets the layout draw its own shape in place of the default
        // dialog frame.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics display = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        WindowManager.LayoutParams winParams = win.getAttributes();
        // This runs in onStart, when the dialog window exists, so the sheet sits at the bottom,
        // spans the full width and is only as tall as its content.
        winParams.gravity = Gravity.BOTTOM;
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(winParams);
    }
}
