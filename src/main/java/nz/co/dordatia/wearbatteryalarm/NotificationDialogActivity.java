/*
 * Shows a titled alert dialog as soon as the activity is created, and finishes the activity once
 * that dialog is dismissed by any means, so nothing is left behind.
 */
package nz.co.dordatia.wearbatteryalarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/** Opened from the "Smartwatch not charging" notification; finishes with its dialog. */
public class NotificationDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OK has a null listener, so it only dismisses the dialog, and the dismiss listener then
        // finishes.
        new AlertDialog.Builder(this)
                .setTitle("Smartwatch not charging")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
