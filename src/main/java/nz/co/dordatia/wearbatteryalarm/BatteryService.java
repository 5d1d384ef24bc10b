/*
 * Answers a "/POWER_CHECK" message from the Wearable network by reading whether this device is
 * charging and sending "true" or "false" on "/POWER_CHECK_RESULT" to every connected node. Each
 * matching message builds and connects a new GoogleApiClient. The battery read and the sends wait
 * for its onConnected callback, and a separate thread does the blocking work and then disconnects.
 */
package nz.co.dordatia.wearbatteryalarm;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

public class BatteryService extends WearableListenerService {

    /**
     * Replaced on each matching message; the callback and sending thread read this field rather
     * than a captured copy.
     */
    private GoogleApiClient mApiClient;

    public BatteryService() {

    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        Log.d("BatteryService", "Received message");
        if(messageEvent.getPath().equals("/POWER_CHECK")) {
            Log.d("BatteryService", "Matches POWER_CHECK path");
            initGoogleApiClient();
            // connect() is asynchronous, so this can still log false; the real work waits for
            // onConnected.
            Log.d("BatteryService", "API CLient connected " + mApiClient.isConnected());
        }
    }

    private void initGoogleApiClient() {
        mApiClient = new GoogleApiClient.Builder( this )
                .addApi( Wearable.API )
                .build();

        mApiClient.connect();

        mApiClient.registerConnectionCallbacks( new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                Log.d("BatteryService", "API CLient connected " + mApiClient.isConnected());
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

                // A null receiver registers nothing and just returns the last sticky battery
                // broadcast.
                Intent batteryStatus = registerReceiver(null, ifilter);
                // Yields -1 when the extra is absent, which counts as not charging.
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;

                Log.d("BatteryService", "Charging state " + isCharging + ", status code "+
                status);

                new Thread(new Runnable() {

                    public void run() {

                        // await() blocks, which is why the lookup and sends run on their own
                        // thread.
                        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes( mApiClient ).await();
                        Log.d("BatteryService", "in the thread, connected nodes " + nodes.getNodes().size());
                        for(Node node : nodes.getNodes()) {
                            Log.d("BatteryService", "Sending to node "+ node.getDisplayName());
                            // Sends the text "true" or "false" as bytes, awaiting each send so
                            // nodes are messaged one after another.
                            Wearable.MessageApi.sendMessage(mApiClient, node.getId(), "/POWER_CHECK_RESULT", (""+isCharging).getBytes()).await();
                        }
                        // Runs only after every send has completed; with no connected nodes it
                        // disconnects at once.
                        mApiClient.disconnect();
                    }
                }).start(); // end of thread for sending message
            } // onConnected

            @Override
            public void onConnectionSuspended(int i) {

            }
        }); // callbacks
    }


} // BatteryService
