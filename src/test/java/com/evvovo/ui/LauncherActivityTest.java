package com.evvovo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void guideOnNewVersionThenMain() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNotNull(((android.widget.ImageView) launcher.findViewById(R.id.mImageView)).getDrawable());
        launcher.findViewById(R.id.mStart).performClick();
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), next());
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(again.findViewById(R.id.mStart));
        assertEquals(MainActivity.class.getName(), next());
    }

    private static String next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
