// Stand-in: a device, named by its id, with its app's listener.
package com.google.android.gms.wearable;

public class Node {
    private final String id;
    final WearableListenerService service;

    public Node(String id, WearableListenerService service) {
        this.id = id;
        this.service = service;
    }

    public String getId() { return id; }
    public String getDisplayName() { return id; }
}
