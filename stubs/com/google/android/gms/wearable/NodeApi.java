// Stand-in: the nodes joined to the in-process data layer.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import java.util.ArrayList;
import java.util.List;

public class NodeApi {
    /**
     * The real NodeApi, an interface, has no such field.
     */
    public final List<Node> connectedNodes = new ArrayList<>();

    public interface GetConnectedNodesResult {
        List<Node> getNodes();
    }

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        return () -> () -> connectedNodes;
    }
}
