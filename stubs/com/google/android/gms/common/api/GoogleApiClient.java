// Stand-in: connects at once, in process; callbacks registered then hear onConnected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

public class GoogleApiClient {
    private boolean connected;

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);
        void onConnectionSuspended(int cause);
    }

    public static class Builder {
        public Builder(Context context) {}
        public Builder addApi(Object api) { return this; }
        public GoogleApiClient build() { return new GoogleApiClient(); }
    }

    public void connect() { connected = true; }
    public void disconnect() { connected = false; }
    public boolean isConnected() { return connected; }

    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        // Unlike the real client, this stub never calls callbacks registered before connect().
        if (connected) callbacks.onConnected(null);
    }
}
