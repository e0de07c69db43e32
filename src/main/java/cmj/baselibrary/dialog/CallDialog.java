/*
 * Alert dialog showing a phone number whose positive button opens the dialer with it.
 */
package cmj.baselibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows a phone number; its button opens the dialer with it.
 */
public class CallDialog extends AlertDialog {

    public CallDialog(Context context, String phone) {
        super(context);
        setMessage(phone);
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // places the call.
        setButton(BUTTON_POSITIVE, "拨打", (dialog, which) ->
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
    }
}
