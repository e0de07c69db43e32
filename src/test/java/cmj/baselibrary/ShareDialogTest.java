/*
 * Opens ShareDialog on a bare Activity with fixed share data, then checks the intent a platform
 * button starts and that the mQQ button follows the qqShareEnabled preference.
 */
package cmj.baselibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * Idles the main looper so the dialog fragment is created and its view exists before the
     * caller reads it.
     */
    private ShareDialog show(Activity activity) {
        ShareDialog dialog = ShareDialog.newInstance(new ShareData("标题", "内容", "", "http://127.0.0.1/page"));
        dialog.show(activity.getFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void tapSharesToThatPlatformsApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = show(activity);
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.mQQ).getVisibility());
        dialog.getView().findViewById(R.id.mSina).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.sina.weibo", intent.getPackage());
        assertEquals("标题", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text extra is the content and the link joined by a newline.
        assertEquals("内容\nhttp://127.0.0.1/page", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void qqHiddenWhenConfigSaysSo() {
        // Set before the activity is built, so the dialog reads false when it is shown.
        PreferenceUtils.getInstance().put("qqShareEnabled", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(View.GONE, show(activity).getView().findViewById(R.id.mQQ).getVisibility());
    }
}
