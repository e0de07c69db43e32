/*
 * Checks where ChoiceSkip sends a news item or an ad by reading the next activity started on the
 * application and the last UIRouter log line. A news item's linktype picks a web page, a router
 * URL or nothing. An ad is tried as a scheme path, then as a URL, then as a JSON page descriptor.
 * The last test also signs in a member and checks that reading an ad pays gold on the ApiServer.
 */
package cmj.baselibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import apiserver.ApiServer;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class ChoiceSkipTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call takes one started intent off the queue, so tests read them in start order; it
     * gives null when none was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns the newest UIRouter message, or null before any; the tests use it to see a route the
     * router could not open.
     */
    private String lastRouterLog() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UIRouter");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /**
     * newsid 3 and connectid 9 show up in the router URLs below, as vid=9 and as newsid=3&id=9.
     */
    private static GetNewsListResult news(int linktype, String veer, String wxMiniId) {
        GetNewsListResult news = new GetNewsListResult();
        news.linktype = linktype;
        news.newsid = 3;
        news.connectid = 9;
        news.veer = veer;
        news.wx_mini_id = wxMiniId;
        return news;
    }

    @Test
    public void skipToNews() {
        // With wx_mini_id gh_123 nothing starts and nothing is routed, while gh below opens the
        // web page.
        ChoiceSkip.skipToNews(app, news(5, "http://127.0.0.1/page", "gh_123"));
        assertNull(next());
        assertNull(lastRouterLog());

        ChoiceSkip.skipToNews(app, news(5, "http://127.0.0.1/page", "gh"));
        Intent web = next();
        assertEquals("com.evvovo.ui.WebActivity", web.getComponent().getClassName());
        JSONObject message = JSON.parseObject(web.getStringExtra("message"));
        assertEquals("http://127.0.0.1/page", message.getString("url"));
        assertTrue(message.getBooleanValue("showHead"));

        // With no URL, linktype 5 routes to the video detail by connectid, and linktype 8 routes
        // to the special page with both ids.
        ChoiceSkip.skipToNews(app, news(5, null, null));
        assertEquals("no page for ylsh://news/video_videodetails?vid=9", lastRouterLog());
        ChoiceSkip.skipToNews(app, news(8, "", null));
        assertEquals("no page for ylsh://news/NewsSpecialVC?newsid=3&id=9", lastRouterLog());
        // linktype 3 neither logs a route nor starts anything.
        int logs = ShadowLog.getLogsForTag("UIRouter").size();
        ChoiceSkip.skipToNews(app, news(3, null, null));
        assertEquals(logs, ShadowLog.getLogsForTag("UIRouter").size());
        assertNull(next());
    }

    @Test
    public void skipToAdOpensSchemeThenUrlThenJsonPage() {
        GetAdListResult ad = new GetAdListResult();
        // The scheme path wins over the URL and opens ShowListActivity directly.
        ad.schemepath = "ylsh://square/showlist";
        ad.url = "http://127.0.0.1/ad";
        ChoiceSkip.skipToAd(app, ad);
        assertEquals("cmj.app_square.ui.ShowListActivity", next().getComponent().getClassName());

        ad.schemepath = null;
        ChoiceSkip.skipToAd(app, ad);
        Intent web = next();
        assertEquals("com.evvovo.ui.WebActivity", web.getComponent().getClassName());
        // Ads open the web page without the head, unlike news with linktype 5.
        assertFalse(JSON.parseObject(web.getStringExtra("message")).getBooleanValue("showHead"));

        // A JSON url names a page by type: votelist opens ActiveListActivity, and id 12 is passed
        // as the string "12".
        ad.url = "{\"type\":\"votelist\",\"id\":12}";
        ChoiceSkip.skipToAd(app, ad);
        Intent list = next();
        assertEquals("cmj.app_square.ui.ActiveListActivity", list.getComponent().getClassName());
        assertEquals("12", list.getStringExtra("id"));

        // An unknown type starts nothing.
        ad.url = "{\"type\":\"nosuchpage\",\"id\":12}";
        ChoiceSkip.skipToAd(app, ad);
        assertNull(next());
    }

    @Test
    public void skipToAdSignedInShowsTheGoldReward() throws Exception {
        // The server must be running so the reward call for the signed-in member is answered.
        ApiServer server = ApiServer.start();
        GetMemberMessageResult member = new GetMemberMessageResult();
        member.userid = "7";
        BaseApplication.getInstance().setMemberMessage(member);
        // Read before the skip, so the expected balance is the old gold plus 10.
        int gold = server.data.getJSONObject("member").getIntValue("gold");

        // Even an empty ad pays the reward; the toast uses a custom view, so its text comes from
        // mTextView.
        ChoiceSkip.skipToAd(app, new GetAdListResult());
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("阅读广告获得10金币", ((TextView) toast.getView().findViewById(R.id.mTextView)).getText().toString());
        assertEquals(gold + 10, server.data.getJSONObject("member").getIntValue("gold"));
    }
}
