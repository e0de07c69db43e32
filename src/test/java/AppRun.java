/*
 * Launches the real launcher activity, taps through the guide, then clicks every bottom-bar child
 * and prints the visible texts found under app_content after each click. Each activity is built
 * fully set up from the intent that the previous step started. The main looper is advanced between
 * steps, so network callbacks land before texts are read.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: the server stand-in, the app's launcher under Robolectric, the guide's start
 * button, then each main tab's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher match is taken, so the manifest's launcher entry decides which
        // activity runs; its class name becomes the intent's component.
        start.setClassName(app, app.getPackageManager().queryIntentActivities(start, 0).get(0).activityInfo.name);
        start(start).findViewById(R.id.mStart).performClick();
        // getNextStartedActivity returns the intent the guide's tap started, which is then built
        // as a real activity.
        Activity main = start(shadowOf(app).getNextStartedActivity());
        settle();
        ViewGroup bar = main.findViewById(R.id.bottomNavigationBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            settle();
            List<String> texts = new ArrayList<>();
            collect(main.findViewById(R.id.app_content), texts);
            System.out.println("[" + ((TextView) bar.getChildAt(i)).getText() + "] " + texts);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        System.out.println("启动 " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void settle() throws InterruptedException {
        // Five rounds of 200 ms real sleep plus 100 ms of looper time give background requests
        // time to finish and their main-thread callbacks time to run.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and empty texts are skipped, so only what a user would see on the tab is
        // printed, walked depth first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
