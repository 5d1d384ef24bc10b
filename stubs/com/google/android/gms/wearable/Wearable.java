// Stand-in for the Wearable API, in process.
package com.google.android.gms.wearable;

public class Wearable {
    public static final Object API = new Object();
    public static final NodeApi NodeApi = new NodeApi();
    public static final MessageApi MessageApi = new MessageApi();
}
