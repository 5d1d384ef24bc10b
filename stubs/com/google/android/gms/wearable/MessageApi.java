// Stand-in: hands each message to the listener of its node.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public class MessageApi {
    public interface SendMessageResult {}

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        for (Node node : Wearable.NodeApi.connectedNodes) {
            // Delivery happens at once on the caller's thread, whereas real delivery is
            // asynchronous.
            if (node.getId().equals(nodeId)) node.service.onMessageReceived(new MessageEvent(path, data));
        }
        return () -> new SendMessageResult() {};
    }
}
