package cmj.baselibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChoiceSkipTest {
    @Test
    public void smoke() {
        Application app = RuntimeEnvironment.getApplication();
        GetNewsListResult news = new GetNewsListResult();
        news.linktype = 5;
        news.connectid = 9;
        ChoiceSkip.skipToNews(app, news);
        assertTrue(ShadowLog.getLogsForTag("UIRouter").get(0).msg.contains("ylsh://news/video_videodetails?vid=9"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
