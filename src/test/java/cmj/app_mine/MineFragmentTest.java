/*
 * Tests the mine fragment inside a bare AppCompatActivity, with ApiServer started fresh in each
 * setUp. The fragment's root view is its RecyclerView. Tests click header views or rows, check
 * which activity the host was asked to start, then build that activity from the same intent to go
 * on. The signed-in state comes from the server's "member" object placed into BaseApplication, and
 * remote results are awaited with Wait.until.
 */
package cmj.app_mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.app_mine.login.LoginActivity;
import cmj.app_mine.user.SystemSetActivity;
import cmj.app_mine.user.UserInviteListActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import testsupport.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ActivityController<AppCompatActivity> host;
    private MineFragment fragment;
    private RecyclerView list;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // setup() drives the host through create, start and resume, so the fragment added next
        // joins a resumed activity.
        host = buildActivity(AppCompatActivity.class).setup();
        fragment = new MineFragment();
        // commitNow adds the fragment at once, so getView() is non-null on the next line. idle
        // then runs the main-thread work it posted.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = (RecyclerView) fragment.getView();
        shadowOf(getMainLooper()).idle();
    }

    private View view(int id) {
        return list.findViewById(id);
    }

    /**
     * Measuring and laying out at 4000 by 4000 px makes the list bind enough rows for the
     * positions used. row(list, p) reads adapter position p + 1, so firstTitle passes -1 to get
     * adapter position 0.
     */
    private View row(RecyclerView list, int position) {
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String opened() {
        // Each call consumes one started intent, so successive calls check successive starts.
        return shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName();
    }

    private <T extends Activity> T start(Class<T> page) {
        return buildActivity(page, shadowOf(host.get()).getNextStartedActivity()).setup().get();
    }

    private String firstTitle(Activity page) {
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // The started page's list must reach exactly one item before its title is read.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        return text(row(list, -1), R.id.mTitle);
    }

    private void signIn() {
        // Skips the login screen by storing the server's member object directly as the current
        // member.
        BaseApplication.getInstance().setMemberMessage(server.data.getObject("member", GetMemberMessageResult.class));
    }

    @Test
    public void signedOutOpensOnlyLogin() {
        // While signed out, every member-only entry, including list rows 0, 1 and 5, must open
        // LoginActivity.
        for (View v : new View[]{view(R.id.mMineLogin), view(R.id.mMineGoldMall), view(R.id.mMineCollect), view(R.id.mMineHistory),
                view(R.id.mMineMessage), view(R.id.mMineSign), row(list, 0), row(list, 1), row(list, 5)}) {
            v.performClick();
            assertEquals(LoginActivity.class.getName(), opened());
        }
        view(R.id.mMineLoginTip).performClick();
        assertEquals(LoginActivity.Register.class.getName(), opened());
    }

    @Test
    public void signInThenOutInSettings() {
        view(R.id.mMineHeaderLogin).performClick();
        Activity login = start(LoginActivity.class);
        // After the login page finishes, the host is paused and resumed. The asserts that follow
        // need the header name and row 5 to show the signed-in member.
        login.findViewById(android.R.id.button1).performClick();
        Wait.until(login::isFinishing);
        host.pause().resume();
        assertEquals("小明", text(list, R.id.mMineUserName));
        assertEquals("邀请码：AB12CD", text(row(list, 5), R.id.mMineListMessage));
        row(list, 4).performClick();
        Activity set = start(SystemSetActivity.class);
        set.findViewById(R.id.mLogout).performClick();
        assertFalse(BaseApplication.getInstance().isLogin());
        // Feeds the settings page's result code back to the fragment. The visible login entry
        // shows that the fragment switched to signed out.
        fragment.onActivityResult(0xff, shadowOf(set).getResultCode(), null);
        assertEquals(View.VISIBLE, view(R.id.mMineLogin).getVisibility());
    }

    @Test
    public void badgeSumsServerCounts() {
        TextView badge = (TextView) view(R.id.mMineMessageNum);
        signIn();
        // With a member signed in, this result makes the fragment load the unread counts; the
        // badge must show their sum, 9.
        fragment.onActivityResult(0xff, 0x22, null);
        Wait.until(() -> badge.isShown() && "9".contentEquals(badge.getText()));
        // With userid 8, the server's counts add up to more than nine, and the badge text is
        // capped as "10+".
        BaseApplication.getInstance().getMemberMessage().userid = "8";
        fragment.onActivityResult(0xff, 0x22, null);
        Wait.until(() -> "10+".contentEquals(badge.getText()));
    }

    @Test
    public void clearCacheAndCustomerService() throws Exception {
        File file = new File(host.get().getCacheDir(), "x");
        file.createNewFile();
        // Row 2 empties the cache directory, so the file made above is gone.
        row(list, 2).performClick();
        assertFalse(file.exists());
        // Forces a rebind, so row 2's size text reflects the emptied cache.
        list.getAdapter().notifyDataSetChanged();
        assertEquals("0KB", text(row(list, 2), R.id.mMineListMessage));
        assertEquals("客服中心", text(row(list, 3), R.id.mMineListTitle));
        // The click is retried inside the wait until a dialog appears, since its message comes
        // from a request.
        Wait.until(() -> row(list, 3).performClick() && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("400-800-1234", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void memberListsAndQrCode() {
        signIn();
        // Rows 0 and 1 open the gold order list and the invite list; the title of each page's only
        // entry is checked.
        row(list, 0).performClick();
        assertEquals("保温杯", firstTitle(start(MineGoldOrderListActivity.class)));
        row(list, 1).performClick();
        Activity invites = start(UserInviteListActivity.class);
        assertEquals("小红", firstTitle(invites));
        ((ViewGroup) invites.findViewById(R.id.mTopHeadView)).getChildAt(2).performClick();
        Wait.until(() -> ((ImageView) invites.getFragmentManager().findFragmentByTag("QrCodeDialog").getView()
                .findViewById(R.id.mImageView)).getDrawable() != null);
    }
}
