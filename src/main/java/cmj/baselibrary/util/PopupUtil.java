/*
 * Shows any view as a toast with a background color shared by all calls.
 */
package cmj.baselibrary.util;

import android.view.View;
import android.widget.Toast;

import cmj.baselibrary.common.BaseApplication;

/**
 * Shows a custom view as a short popup over the app.
 */
public class PopupUtil {
    /**
     * Static and 0 until set, so one setting affects every later popup.
     */
    private static int backgroundColor;

    public static void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public static void showCustomView(View view) {
        view.setBackgroundColor(backgroundColor);
        // Uses the application context and the toast's default duration.
        Toast toast = new Toast(BaseApplication.getInstance());
        toast.setView(view);
        toast.show();
    }
}
