/*
 * Robolectric tests that drive the watch and phone services through the stubbed in-process data
 * layer, where a message sent to a node runs that node's listener at once on the same thread.
 * watchReply publishes a battery status, has a fresh BatteryService answer a /POWER_CHECK, and
 * waits for the text the recorder node receives. phoneAlert hands the phone service a
 * /POWER_CHECK_RESULT payload and returns whatever notification it posted under id 0. The Answers
 * stub writes each event to the log under the tag "Answers", so the tests read event text from
 * ShadowLog.
 */
package nz.co.dordatia.wearbatteryalarm;

import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WearBatteryAlarmTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own phone service.
     */
    private final RecieveBatteryService phone = Robolectric.setupService(RecieveBatteryService.class);
    private final LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();

    private String watchReply(int status) throws Exception {
        phone.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_STATUS, status));
        Robolectric.setupService(BatteryService.class).onMessageReceived(new MessageEvent("/POWER_CHECK", null));
        // This gives null after five seconds if nothing arrives, so a missing reply fails the
        // assertion instead of hanging the test.
        return replies.poll(5, TimeUnit.SECONDS);
    }

    private Notification phoneAlert(String data) {
        phone.onMessageReceived(new MessageEvent("/POWER_CHECK_RESULT", data.getBytes()));
        // This is null when nothing was posted under id 0, which the first assertion of
        // phoneAlertsOnlyWhenNotCharging relies on.
        return shadowOf(phone.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void watchSendsItsChargingStateToEveryNode() throws Exception {
        // The list is static and shared by every test, so it is cleared before nodes are added.
        List<Node> nodes = Wearable.NodeApi.connectedNodes;
        nodes.clear();
        nodes.add(new Node("phone", phone));
        // Last, so it hears the reply after the phone.
        nodes.add(new Node("recorder", new WearableListenerService() {
            @Override
            public void onMessageReceived(MessageEvent messageEvent) {
                replies.add(new String(messageEvent.getData()));
            }
        }));
        assertEquals("false", watchReply(BATTERY_STATUS_DISCHARGING));
        assertEquals("Charge status checked Charging=false", ShadowLog.getLogsForTag("Answers").get(0).msg);
        assertEquals("true", watchReply(BATTERY_STATUS_CHARGING));
        assertEquals("true", watchReply(BATTERY_STATUS_FULL));
    }

    @Test
    public void phoneAlertsOnlyWhenNotCharging() {
        assertNull(phoneAlert("TRUE"));
        Notification alert = phoneAlert("");
        // Index 1 is used because the "TRUE" message above logged the first event.
        assertEquals("Charge status checked Charging=false", ShadowLog.getLogsForTag("Answers").get(1).msg);
        assertEquals("Smartwatch not charging", alert.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Wear Battery Alarm", alert.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void alertOpensDialogThatOkCloses() throws Exception {
        phoneAlert("false").contentIntent.send();
        Intent started = shadowOf(phone.getApplication()).getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), started.getComponent().getClassName());
        NotificationDialogActivity activity = Robolectric.buildActivity(NotificationDialogActivity.class, started).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Smartwatch not charging", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog delivers its dismiss listener through a message on the main looper, so idling the
        // looper is what runs finish().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
