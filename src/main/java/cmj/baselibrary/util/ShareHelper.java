/*
 * Builds one plain-text ACTION_SEND intent aimed at a platform's app, joining the share data's
 * text fields, and reports to the listener whether that app could be started. The listener and
 * title come from setShareCallback, which must run before share and applies to every later share.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Intent;

import cmj.baselibrary.data.ShareData;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares through the platform's own app with ACTION_SEND and reports the outcome.
 */
public class ShareHelper {
    private ShareListener shareListener;
    private String shareTitle;

    public interface ShareListener {
        void onResult(SHARE_MEDIA platform);

        void onError(SHARE_MEDIA platform, Throwable t);
    }

    public void setShareCallback(ShareListener shareListener, String shareTitle) {
        this.shareListener = shareListener;
        this.shareTitle = shareTitle;
    }

    public void share(Activity activity, ShareData data, SHARE_MEDIA platform) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // SINA and the two QQ platforms have their own packages; every other platform falls back
        // to the third package.
        intent.setPackage(platform == SHARE_MEDIA.SINA ? "com.sina.weibo"
                : platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq" : "com.tencent.mm");
        intent.putExtra(Intent.EXTRA_TITLE, shareTitle);
        intent.putExtra(Intent.EXTRA_SUBJECT, data.title);
        StringBuilder text = new StringBuilder();
        // Null or empty fields are skipped and the rest joined by newlines: content "a", no image
        // and url "u" give "a\nu".
        for (String part : new String[]{data.content, data.imageUrl, data.url}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
            if (shareListener != null) {
                // Fires as soon as the other app starts, not when the user finishes sharing there.
                shareListener.onResult(platform);
            }
        } catch (Exception e) {
            // Starting fails, for example, when the target app isn't installed, which throws
            // ActivityNotFoundException.
            if (shareListener != null) {
                shareListener.onError(platform, e);
            }
        }
    }
}
