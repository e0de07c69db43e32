/*
 * Covers the app's launcher, main screen and e-paper page under Robolectric: the one-time guide,
 * the bottom tabs, the full-screen ad and the version dialog across a recreate. It also covers the
 * double back press that reports usage, and the e-paper web view with its login cookie and image
 * saving. Tests that need network replies start an ApiServer first and then poll with Wait.until.
 * dialogs looks for dialog fragments in the platform FragmentManager, and nextStarted reads the
 * next activity started on the application.
 */
package com.evvovo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import apiserver.ApiServer;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import com.evvovo.R;
import com.evvovo.ui.dialog.ScreenAdDialog;
import com.evvovo.ui.dialog.VersionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class AppUiTest {
    @Test
    public void launcherShowsGuideOnceThenMain() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNotNull(((ImageView) launcher.findViewById(R.id.mImageView)).getDrawable());
        // The start button exists only on the first launch; tapping it finishes the launcher and
        // starts MainActivity.
        launcher.findViewById(R.id.mStart).performClick();
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());
        // A second launch has no mStart button and goes on to MainActivity by itself, so the guide
        // shows only once.
        assertNull(Robolectric.buildActivity(LauncherActivity.class).setup().get().findViewById(R.id.mStart));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void tabsAdAndForcedUpdate() throws Exception {
        ApiServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup bar = main.findViewById(R.id.bottomNavigationBar);
        // Waits for both the four tabs and the version alert, which need server replies.
        Wait.until(() -> bar.getChildCount() == 4 && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("视频", ((TextView) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(2).performClick();
        // Tab fragments are tagged Main plus their index; switching shows the new tab and hides
        // the old one instead of replacing it.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Main2").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Main0").isHidden());
        // The ad dialog's root view is the ImageView itself.
        ImageView ad = (ImageView) dialogs(main, ScreenAdDialog.class).get(0).getView();
        // the square's banner reply lands before the recreate (a late one would load into the destroyed activity)
        Wait.until(() -> ad.getDrawable() != null && main.findViewById(R.id.mBanner) != null && main.findViewById(R.id.mBanner).hasOnClickListeners());

        // recreate destroys and rebuilds the activity, and each dialog must then be there exactly
        // once, not twice.
        MainActivity again = controller.recreate().get();
        Wait.until(() -> dialogs(again, ScreenAdDialog.class).size() == 1 && dialogs(again, VersionDialog.class).size() == 1
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Tapping the ad opens WebActivity.
        dialogs(again, ScreenAdDialog.class).get(0).getView().performClick();
        assertEquals(WebActivity.class.getName(), nextStarted());
        // Declining the update with the negative button finishes the main activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void tabSwitchAfterRestoreOnNewsHidesNews() throws Exception {
        ApiServer.start();
        // Recreated before any tab is tapped, so the tab state comes from the saved instance;
        // Main0 must still end up hidden once another tab is picked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ((ViewGroup) main.findViewById(R.id.bottomNavigationBar)).getChildAt(3).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Main0").isHidden());
    }

    /**
     * The ad and version dialogs are platform DialogFragments, found by class among all fragments
     * of the platform FragmentManager.
     */
    private static List<Fragment> dialogs(MainActivity main, Class<?> type) {
        return main.getFragmentManager().getFragments().stream().filter(type::isInstance).collect(Collectors.toList());
    }

    @Test
    public void backTwiceReportsUsageAndExits() throws Exception {
        ApiServer server = ApiServer.start();
        // Counted before the activity starts, so exactly one new usage report is expected for the
        // exit.
        int reports = server.list("usage").size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only warns with a toast; the second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Wait.until(() -> server.list("usage").size() == reports + 1);
    }

    @Test
    public void ePaperLoadsWithCookieAndSavesImage() throws Exception {
        ApiServer server = ApiServer.start();
        GetMemberMessageResult member = new GetMemberMessageResult();
        member.userid = "7";
        BaseApplication.getInstance().setMemberMessage(member);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment loads its page after a delay, which is why the looper is run for 500 ms of
        // virtual time below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EPaperFragment()).commitNow();
        WebView web = activity.findViewById(R.id.mWebView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ApiServer.BASE + "/api/EPaper", shadowOf(web).getLastLoadedUrl());
        // The cookie is set on the server's base URL for the signed-in member and is compared
        // exactly as stored.
        assertEquals("uid=2xmWSRxdLy4%3D", CookieManager.getInstance().getCookie(ApiServer.BASE));

        // Makes the next long press land on an image at the server's paper.png.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, ApiServer.BASE + "/files/paper.png"));
        Runnable save = () -> {
            shadowOf(web).getOnLongClickListener().onLongClick(web);
            // Item 1 of the long-press menu is the save action.
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
            shadowOf(Looper.getMainLooper()).idle();
        };
        save.run();
        // Without the storage permissions, the save shows this alert.
        assertEquals("无法访问您的相册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save.run();
        File saved = new File(Environment.getExternalStorageDirectory(), "download/paper.png");
        // Once the permissions are granted, the same steps write the file under download with as
        // many bytes as the server's copy.
        Wait.until(() -> saved.length() == server.files.get("paper.png").length);

        EPaperFragment left = new EPaperFragment(); // left at once: its delayed load finds no page
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        // Runs past the delayed load of the removed fragment; the test fails if that load throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String nextStarted() {
        // Throws a NullPointerException when no activity was started, which fails the test.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
