// Stand-in for the IceLink WebSync 4 extension (fm.icelink.websync4), whose classes besides ClientExtensions no registry serves: written from the project's callers.
package fm.icelink.websync4;

import java.util.HashMap;

import fm.websync.Record;

/** A remote member of a conference: its instance id and bound records. */
public class PeerClient {
    private final String instanceId;
    private final HashMap<String, Record> boundRecords;
    private State state;

    public PeerClient(String instanceId, HashMap<String, Record> boundRecords) {
        this.instanceId = instanceId;
        this.boundRecords = boundRecords == null ? new HashMap<String, Record>() : boundRecords;
    }

    static PeerClient createPeerClient(String instanceId, HashMap<String, Record> boundRecords, State state) {
        PeerClient p = new PeerClient(instanceId, boundRecords);
        p.state = state;
        return p;
    }

    public String getInstanceId() { return instanceId; }
    public HashMap<String, Record> getBoundRecords() { return boundRecords; }
    State getState() { return state; }
}
