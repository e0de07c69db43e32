package cmj.app_square;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cmj.app_square.ui.ActiveListActivity;
import cmj.app_square.ui.MineLotteryListActivity;
import cmj.app_square.ui.ShowAddActivity;
import cmj.app_square.ui.ShowDetailActivity;
import cmj.app_square.ui.TopicDetailsActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.dialog.ReportDialog;
import testsupport.Wait;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowPagesTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        BaseApplication.getInstance().setMemberMessage(server.data.getObject("member", GetMemberMessageResult.class));
    }

    private static String rowText(RecyclerView list, int row, int id) {
        View view = list.getChildAt(row);
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void publishStoresTextAndTopic() {
        Intent intent = new Intent().putExtra("topicData", "{\"topicid\":3,\"title\":\"#春天#\"}");
        ShowAddActivity a = Robolectric.buildActivity(ShowAddActivity.class, intent).setup().get();
        int count = server.list("shows").size();
        EditText edit = a.findViewById(R.id.mEditText);
        View send = ((ViewGroup) a.findViewById(R.id.mTopHeadView)).getChildAt(2);
        edit.setText("字".repeat(141));
        send.performClick();
        assertEquals("篇幅超越限制，精简一下再发表吧~", ShadowToast.getTextOfLatestToast());
        edit.setText("花开了");
        send.performClick();
        Wait.until(a::isFinishing);
        assertEquals(count + 1, server.list("shows").size());
        JSONObject show = server.list("shows").getJSONObject(0);
        assertEquals("#春天#花开了", show.getString("details"));
        assertEquals("3", show.getString("topicid"));
        assertTrue(shadowOf(a.getApplication()).getShownToasts().stream().anyMatch(t -> t.getView() instanceof TextView
                && ((TextView) t.getView()).getText().toString().equals("发表晒晒获得5金币")));
    }

    @Test
    public void chosenTopicAndPickedImageFillTheirPlaces() throws Exception {
        ShowAddActivity a = Robolectric.buildActivity(ShowAddActivity.class).setup().get();
        TextView topic = a.findViewById(R.id.mTopic);
        topic.performClick();
        Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(choose.getBooleanExtra("select", false));
        GetShowTopicListResult chosen = JSON.parseObject("{\"topicid\":2,\"title\":\"#晒风景#\"}", GetShowTopicListResult.class);
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra(TopicDetailsActivity.KEY_DATA, chosen));
        assertEquals("#晒风景#", topic.getText().toString());
        File png = new File(a.getFilesDir(), "picked.png");
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        a.findViewById(R.id.mAddImage).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Wait.until(() -> !a.getShowImages().isEmpty());
        assertTrue(a.getShowImages().startsWith(ApiServer.BASE + "/files/upload"));
        assertEquals(0, a.getCacheDir().list((dir, name) -> name.endsWith(".jpg")).length);
    }

    @Test
    public void detailListsCommentsAddsOneAndLikesOnce() {
        JSONObject show = JSON.parseObject("{\"showid\":\"901\",\"userid\":\"8\",\"username\":\"小红\",\"details\":\"晒晒\",\"praisenum\":3}");
        server.list("shows").add(show);
        server.list("comments").add(JSON.parseObject("{\"commentid\":\"901\",\"showid\":\"901\",\"content\":\"拍得真好\"}"));
        ShowDetailActivity a = Robolectric.buildActivity(ShowDetailActivity.class, new Intent().putExtra("showid", "901")).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        Wait.until(() -> "拍得真好".equals(rowText(list, 1, R.id.mContent)) && "晒晒".equals(rowText(list, 0, R.id.mContent)));
        View like = list.getChildAt(0).findViewById(R.id.mZan);
        like.performClick();
        Wait.until(() -> show.getIntValue("praisenum") == 4);
        like.performClick();
        assertEquals("您已点赞~", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).findViewById(R.id.mReport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReportDialog dialog = (ReportDialog) a.getFragmentManager().findFragmentByTag(a.getLocalClassName());
        ((ViewGroup) dialog.getView()).getChildAt(0).performClick();
        Wait.until(() -> "901".equals(server.list("commentreports").getJSONObject(server.list("commentreports").size() - 1).get("commentid")));
        ((EditText) a.findViewById(R.id.mCommentEdit)).setText("同感");
        a.findViewById(R.id.mSend).performClick();
        Wait.until(() -> "同感".equals(rowText(list, 1, R.id.mContent)));
        assertEquals(4, show.getIntValue("praisenum"));
    }

    @Test
    public void listsShowServerRows() {
        ActiveListActivity a = Robolectric.buildActivity(ActiveListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        Wait.until(() -> "春季摄影大赛".equals(rowText(list, 0, R.id.mTitle)));
        list.getChildAt(0).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertTrue(web != null ? web.getStringExtra("message").contains("active1.html")
                : ShadowLog.getLogsForTag("UIRouter").get(0).msg.contains("ylsh://app/ZXWebViewVC"));
        MineLotteryListActivity b = Robolectric.buildActivity(MineLotteryListActivity.class).setup().get();
        RecyclerView lotteries = b.findViewById(R.id.mRecyclerView);
        Wait.until(() -> "保温杯一个".equals(rowText(lotteries, 0, R.id.mTitle)));
        assertEquals(1, lotteries.getAdapter().getItemCount());
    }
}
