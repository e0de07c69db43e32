/*
 * Drives the square's show pages under Robolectric against a local ApiServer: publishing a show
 * with text, topic and a picked image, the show detail page's likes, comment report and new
 * comment, and the activity and lottery lists. setUp starts the server and signs its member in
 * before each test. Each test then builds an activity, acts on its views and calls Wait.until so
 * the server's replies, which land on the main looper, are handled before it asserts on views,
 * toasts or the server's stored lists.
 */
package cmj.app_square;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cmj.app_square.ui.*;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import testsupport.Wait;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShowPagesTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // Done before any activity is built, so every page starts out signed in as the server's
        // member.
        BaseApplication.getInstance().setMemberMessage(server.data.getObject("member", GetMemberMessageResult.class));
    }

    /**
     * Returns null while the row is not laid out yet, so Wait.until conditions can poll it without
     * a NullPointerException; row is a child index among the attached views, not an adapter
     * position.
     */
    private static String text(RecyclerView list, int row, int id) {
        View view = list.getChildAt(row);
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void publishSendsTextTopicAndUploadedImage() throws Exception {
        // The topicData extra is a JSON string whose title ends up in front of the typed text, as
        // the details check below shows: #萌宠# plus 我家猫.
        Intent intent = new Intent().putExtra("topicData", "{\"topicid\":3,\"title\":\"#萌宠#\"}");
        ShowAddActivity a = Robolectric.buildActivity(ShowAddActivity.class, intent).setup().get();
        File png = new File(a.getFilesDir(), "p.png");
        // Writes a real 4x4 PNG into the app's files, so the picked Uri points at a readable
        // image.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        a.findViewById(R.id.mAddImage).performClick();
        // Answers the picker that the add button started with the file's Uri, as if the user had
        // chosen it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Wait.until(() -> !a.getShowImages().isEmpty());
        assertEquals(0, a.getCacheDir().list((dir, name) -> name.endsWith(".jpg")).length);
        // Counted now, so the later check shows that both send taps together stored exactly one
        // show.
        int count = server.list("shows").size();
        EditText edit = a.findViewById(R.id.mEditText);
        // The send button is found by position, as the third child of the top header view.
        View send = ((ViewGroup) a.findViewById(R.id.mTopHeadView)).getChildAt(2);
        // 141 characters are refused with the toast below, and nothing is sent.
        edit.setText("猫".repeat(141));
        send.performClick();
        assertEquals("篇幅超越限制，精简一下再发表吧~", ShadowToast.getTextOfLatestToast());
        edit.setText("我家猫");
        send.performClick();
        // Waits for the page to close itself after the accepted send.
        Wait.until(a::isFinishing);
        assertEquals(count + 1, server.list("shows").size()); // the long text was not sent
        // Row 0 of the server's list is read as the show just sent.
        JSONObject show = server.list("shows").getJSONObject(0);
        assertEquals("#萌宠#我家猫", show.get("details"));
        assertTrue(show.getString("imgs").startsWith(ApiServer.BASE + "/files/upload"));
        // Index 1 of the toasts shown so far; the reward toast uses a custom view, so its text is
        // read from that TextView.
        TextView gold = (TextView) shadowOf(a.getApplication()).getShownToasts().get(1).getView(); // before "发表成功"
        assertEquals("发表晒晒获得5金币", gold.getText().toString());
    }

    @Test
    public void detailListsAddsReportsCommentsAndLikesOnce() {
        // The show and its comment share id 901, so the detail page has known rows: row 0 is the
        // show and row 1 its comment.
        server.list("shows").add(JSON.parseObject("{\"showid\":\"901\",\"details\":\"晒晒\",\"praisenum\":3}"));
        server.list("comments").add(JSON.parseObject("{\"commentid\":\"901\",\"showid\":\"901\",\"username\":\"小美\",\"content\":\"真好\"}"));
        ShowDetailActivity a = Robolectric.buildActivity(ShowDetailActivity.class, new Intent().putExtra("showid", "901")).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // The comment row is written as name, full-width colon, then content, and both rows must
        // be bound before tapping.
        Wait.until(() -> "小美：真好".equals(text(list, 1, R.id.mContent)) && "晒晒".equals(text(list, 0, R.id.mContent)));
        list.getChildAt(0).findViewById(R.id.one_zan).performClick();
        // praisenum 3 plus this like gives 赞 4.
        Wait.until(() -> "赞 4".equals(text(list, 0, R.id.one_zan)));
        // A second like on the same show is refused with a toast.
        list.getChildAt(0).findViewById(R.id.one_zan).performClick();
        assertEquals("您已点赞~", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).findViewById(R.id.mReport).performClick();
        // Idles the looper so the report dialog is showing before its first item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Wait.until(() -> server.list("commentReports").toString().contains("901"));
        ((EditText) a.findViewById(R.id.mCommentEdit)).setText("同感");
        a.findViewById(R.id.mSend).performClick();
        // The new comment appears at row 1, ahead of the earlier comment.
        Wait.until(() -> "小明：同感".equals(text(list, 1, R.id.mContent)));

        // Running the looper for the whole 0.5 s lets every reply for the missing show be handled
        // inside the test, which fails if one throws.
        Robolectric.buildActivity(ShowDetailActivity.class, new Intent().putExtra("showid", "999")).setup(); // no such show: its replies come within 0.5 s
        long end = System.currentTimeMillis() + 500;
        Wait.until(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void listsShowServerRows() {
        // The rows come from the server's activity data, and the first title is a known row in it.
        ActiveListActivity a = Robolectric.buildActivity(ActiveListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        Wait.until(() -> "春季摄影大赛".equals(text(list, 0, R.id.mTitle)));
        list.getChildAt(0).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        // Tapping the row counts either way: WebActivity starts with the activity's id in its
        // message, or the router logs the ylsh URL under UIRouter when it finds no page.
        assertTrue(web != null ? web.getStringExtra("message").contains("Page?id=11")
                : ShadowLog.getLogsForTag("UIRouter").get(0).msg.contains("ylsh://app/ZXWebViewVC"));
        MineLotteryListActivity b = Robolectric.buildActivity(MineLotteryListActivity.class).setup().get();
        RecyclerView lotteries = b.findViewById(R.id.mRecyclerView);
        Wait.until(() -> "保温杯一个".equals(text(lotteries, 0, R.id.mTitle)));
        // getItemCount counts every row the adapter shows, so 1 means a single lottery row and
        // nothing else.
        assertEquals(1, lotteries.getAdapter().getItemCount());
    }
}
