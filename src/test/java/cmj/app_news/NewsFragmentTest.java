/*
 * Hosts the news and video fragments from NewsServiceImpl in separate bare activities, with
 * ApiServer running, and checks their recommendation marquee rows. For news, it waits for three
 * rows and checks the e-paper child fragment. It then checks that row 2's default click logs a
 * route containing vid=9 under the UIRouter tag. Finally it replaces the click listener and checks
 * the item title and position it receives.
 */
package cmj.app_news;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import apiserver.ApiServer;
import cmj.app_news.weight.MarqueeRecommedView;
import com.evvovo.ui.EPaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    @Test
    public void newsAndVideoTabs() throws Exception {
        ApiServer.start();
        NewsServiceImpl service = new NewsServiceImpl();
        Fragment news = host(service.getNewsFragment());
        MarqueeRecommedView rows = news.getView().findViewById(R.id.mRecommendView);
        Wait.until(() -> rows.getChildCount() == 3);
        assertTrue(news.getChildFragmentManager().findFragmentById(R.id.mEPaper) instanceof EPaperFragment);
        rows.getChildAt(2).performClick();
        // Only the log line is checked, so no target activity has to exist for the route.
        assertTrue(ShadowLog.getLogsForTag("UIRouter").get(0).msg.contains("ylsh://news/video_videodetails?vid=9"));
        String[] clicked = new String[1];
        rows.setOnItemClickListener((item, position) -> clicked[0] = item.title + position);
        rows.getChildAt(1).performClick();
        assertEquals("秋季开学在即，全市中小学做好准备1", clicked[0]);

        // The video fragment uses the same marquee view id and is expected to show a single row.
        MarqueeRecommedView videos = host(service.getVideoFragment()).getView().findViewById(R.id.mRecommendView);
        Wait.until(() -> videos.getChildCount() == 1);
        assertEquals("视频：江边夜景灯光秀", ((TextView) videos.findViewById(R.id.mTitle)).getText().toString());
    }

    /**
     * Each call builds a new resumed activity and adds the fragment at once, so getView() is ready
     * on return.
     */
    private static Fragment host(Fragment f) {
        Robolectric.buildActivity(AppCompatActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }
}
