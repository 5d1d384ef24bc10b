// Stand-in: logs each event to android.util.Log, not to Fabric.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    public static Answers getInstance() { return new Answers(); }
    public void logCustom(CustomEvent event) { Log.i("Answers", event.text); }
}
