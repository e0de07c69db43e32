/*
 * Tests the square tab and its show and topic pages under Robolectric against a fresh ApiServer
 * per test. open builds a page and sets the activity and list fields that row, adapter, tap,
 * dialog and option then read, so it must come first; the fragment test sets list itself. Rows are
 * looked up by adapter position after Wait.until has let the server's replies in. tap finds a show
 * by id in the adapter data and clicks one of its views. dialog and option reach the per-row
 * option menu, which the page adds as a fragment tagged with the activity's local class name.
 */
package cmj.app_square;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cmj.app_square.ui.*;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.*;
import cmj.baselibrary.dialog.ItemOptionDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {
    private ApiServer server;
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    /**
     * Waits for more than one adapter row, so the page has at least one data row besides a header
     * or footer.
     */
    private void open(Class<? extends Activity> page, Intent intent) {
        activity = Robolectric.buildActivity(page, intent).setup().get();
        list = activity.findViewById(R.id.mRecyclerView);
        Wait.until(() -> adapter().getItemCount() > 1);
    }

    /**
     * findViewHolderForAdapterPosition gives null until the row is laid out, for example just
     * after a scroll, so this keeps running the looper until it exists.
     */
    private View row(int position) {
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private BaseQuickAdapter adapter() {
        return (BaseQuickAdapter) list.getAdapter();
    }

    /** Taps a view in the row of this show (row 0 is the header); returns the row. */
    private View tap(String showid, int viewId) {
        // Starts at 1 because adapter position i holds data index i - 1 behind the one header row;
        // a show at data index 2 is tapped at position 3. An id that is not in the data ends in a
        // NullPointerException once getItem returns null.
        int i = 1;
        while (!((GetShowListResult) adapter().getItem(i - 1)).getShowid().equals(showid)) i++;
        // Scrolls first, so a row that is off screen gets a view holder.
        list.scrollToPosition(i);
        row(i).findViewById(viewId).performClick();
        // Looked up again after the click, since the click may have the row redrawn into another
        // holder.
        return row(i);
    }

    private DialogFragment dialog() {
        // Idles first, so a dialog shown by the last click is attached.
        shadowOf(getMainLooper()).idle();
        // Uses the platform FragmentManager, not the support one, because the option menu is an
        // android.app.DialogFragment.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(activity.getLocalClassName());
    }

    private View option(int index) {
        // Options are picked by child index of the dialog's root view; the tests treat index 1 as
        // report and index 2 as delete.
        return ((ViewGroup) dialog().getView()).getChildAt(index);
    }

    @Test
    public void squareFillsBannerAndGroupsWithPlugs() {
        // SquareFragment only needs a host, so a bare AppCompatActivity with the fragment added to
        // android.R.id.content is enough.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SquareFragment fragment = new SquareFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.mRecyclerView);
        // row(2) waits for the list to fill; row 0 holds the banner and the group rows follow it.
        assertEquals("交通出行", text(row(2).findViewById(R.id.mTitle)));
        assertEquals(3, adapter().getItemCount()); // the group without plugs is dropped
        View banner = row(0).findViewById(R.id.mBanner);
        // The banner gets its click listener only after its data arrives.
        Wait.until(banner::hasOnClickListeners);
        banner.performClick();
        // The UIRouter log records the news URL the banner asked for.
        assertTrue(ShadowLog.getLogsForTag("UIRouter").get(0).msg.contains("ylsh://news/NewsDetailsVC?newsid=11"));
    }

    @Test
    public void showListPagesByTenAndShowsAtMostFourTopics() {
        open(ShowListActivity.class, null);
        // The first page holds 10 shows.
        assertEquals(10, adapter().getData().size());
        // Scrolling to the footer asks for the next page; a count of header plus data means the
        // footer is gone, so loading has ended.
        list.scrollToPosition(11);
        Wait.until(() -> adapter().getItemCount() == 1 + adapter().getData().size());
        assertEquals(server.list("shows").size(), adapter().getData().size());
        RecyclerView topics = activity.findViewById(R.id.mHotRecyclerView);
        Wait.until(() -> topics.getAdapter().getItemCount() == 4);
    }

    @Test
    public void showListLikesOnceReportsAndDeletesOwnWhenSignedIn() {
        BaseApplication.getInstance().setMemberMessage(server.data.getObject("member", GetMemberMessageResult.class));
        open(ShowListActivity.class, null);
        // Reads the server's count before liking, so the expected label is that count plus 1.
        int likes = server.find("shows", "showid", 4).getIntValue("praisenum");
        assertEquals("赞 " + (likes + 1), text(tap("4", R.id.one_zan).findViewById(R.id.one_zan)));
        tap("4", R.id.one_zan);
        assertEquals("您已点赞~", ShadowToast.getTextOfLatestToast());
        // The server's count rises by one only, although the like was tapped twice.
        Wait.until(() -> server.find("shows", "showid", 4).getIntValue("praisenum") == likes + 1);

        tap("4", R.id.one_xiala);
        // Show 4 is not the member's own, so its delete option at index 2 is hidden.
        assertEquals(View.GONE, option(2).getVisibility());
        option(1).performClick();
        // Report opens an AlertDialog whose first item sends the report.
        shadowOf((AlertDialog) dialog().getDialog()).clickOnItem(0);
        Wait.until(() -> server.list("showReports").size() > 0);

        tap("2", R.id.one_xiala);
        // Show 2 is the member's own, so report is hidden and delete is offered.
        assertEquals(View.GONE, option(1).getVisibility());
        option(2).performClick();
        // The row leaves the adapter and the show is removed on the server.
        Wait.until(() -> adapter().getData().stream().noneMatch(s -> ((GetShowListResult) s).getShowid().equals("2")));
        assertNull(server.find("shows", "showid", 2));

        BaseApplication.getInstance().setMemberMessage(null); // signed out: no delete, report asks to sign in
        tap("4", R.id.one_xiala);
        assertEquals(View.GONE, option(2).getVisibility());
        option(1).performClick();
        // The dialog found then is an ItemOptionDialog, not the report list.
        assertTrue(dialog() instanceof ItemOptionDialog);
    }

    @Test
    public void topicDetailsShowsTheTopicFromKeyDataAndRedrawsTheLikedRow() {
        // Topic 3 is read from the server's data and passed whole as a Serializable under
        // KEY_DATA.
        GetShowTopicListResult topic = server.find("showTopics", "topicid", 3).toJavaObject(GetShowTopicListResult.class);
        open(TopicDetailsActivity.class, new Intent().putExtra(TopicDetailsActivity.KEY_DATA, topic));
        assertEquals("#晒萌宠#", ((CollapsingToolbarLayout) activity.findViewById(R.id.mCollapsingToolbarLayout)).getTitle().toString());
        assertEquals("讨论: 2", text(activity.findViewById(R.id.mDiscussTV)));
        int likes = server.find("shows", "showid", 3).getIntValue("praisenum");
        // Row 1, the first row behind the header, is show 3 of this topic.
        row(1).findViewById(R.id.one_zan).performClick();
        // Waits for the label to be redrawn with the new count.
        Wait.until(() -> text(row(1).findViewById(R.id.one_zan)).equals("赞 " + (likes + 1)));
    }

    @Test
    public void topicListHandsTheTappedTopicBackWhenSelecting() {
        // With select set, tapping a topic hands it back to the caller and closes the page; row 0
        // is the first topic because this list has no header.
        open(ShowTopicListActivity.class, new Intent().putExtra("select", true));
        row(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Object topic = shadowOf(activity).getResultIntent().getSerializableExtra(TopicDetailsActivity.KEY_DATA);
        assertEquals("#晒美食#", ((GetShowTopicListResult) topic).getTitle());
        assertTrue(activity.isFinishing());
    }
}
