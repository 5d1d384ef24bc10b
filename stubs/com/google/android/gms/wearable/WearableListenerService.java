// Stand-in: the listener that the data layer calls.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    @Override public IBinder onBind(Intent intent) { return null; }
    public void onMessageReceived(MessageEvent messageEvent) {}
}
