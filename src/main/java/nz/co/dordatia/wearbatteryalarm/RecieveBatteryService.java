/*
 * Handles messages from a paired device: when one arrives on the "/POWER_CHECK_RESULT" path, it
 * reads the payload as the text of a boolean and logs that value as an Answers event. If the watch
 * is not charging, it posts a high-priority alert with sound and vibration, and tapping it opens
 * NotificationDialogActivity.
 */
package nz.co.dordatia.wearbatteryalarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import io.fabric.sdk.android.Fabric;

public class RecieveBatteryService extends WearableListenerService {

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        // Fabric is built and started for every incoming message, before the path check, so
        // Crashlytics is also set up for messages this service ignores.
        Fabric fabric = new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(true)
                .build();
        Fabric.with(fabric);
        if(messageEvent.getPath().equals("/POWER_CHECK_RESULT")) {
            // Boolean.valueOf gives true only for the text "true" in any letter case, so an empty
            // payload or any other text counts as not charging and raises the alert.
            Boolean charging = Boolean.valueOf(new String(messageEvent.getData()));
            Answers.getInstance().logCustom(new CustomEvent("Charge status checked")
                    .putCustomAttribute("Charging", "" + charging));
            if(!charging) {
                showNotification();
            }
        }
    }
    private void showNotification() {
        // build notification
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setContentTitle("Smartwatch not charging")
                        .setContentText(getResources().getString(R.string.app_name))
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setSmallIcon(R.drawable.ic_stat_name);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);


        Intent i = new Intent(this, NotificationDialogActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every alert rather
        // than creating a new one each time.
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(this,0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(notifyPendingIntent);
        // The fixed notification id 0 used below makes each new alert replace the one still
        // showing instead of stacking a second one.
        mBuilder.setAutoCancel(true);

        // Gets an instance of the NotificationManager service
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotificationManager.notify(0, mBuilder.build());
    }

}
