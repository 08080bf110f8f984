// Stand-in for the IceLink CallStats extension (fm.icelink.callstats), whose classes besides the ones in the tree no registry serves: written from the project's callers. It sends nothing: every request reports failure.
package fm.icelink.callstats;

import fm.icelink.Connection;

public abstract class ClientBase {
    public abstract void addConnection(Connection connection, String userId, String conferenceId, String endpointId, String localSSRC);
}
