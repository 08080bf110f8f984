// Stand-in for the IceLink WebSync 4 extension (fm.icelink.websync4), whose classes besides ClientExtensions no registry serves: written from the project's callers.
package fm.icelink.websync4;

import java.util.concurrent.CopyOnWriteArrayList;

import fm.icelink.Candidate;
import fm.icelink.Connection;
import fm.icelink.ConnectionState;
import fm.icelink.Global;
import fm.icelink.IAction2;

/** The connections of one joined conference, found by remote user id. */
class ConnectionCollection extends fm.icelink.ConnectionCollection {
    private final JoinConferenceArgs joinArgs;
    private final CopyOnWriteArrayList<IAction2<Connection, Candidate>> onLocalCandidate = new CopyOnWriteArrayList<IAction2<Connection, Candidate>>();

    ConnectionCollection(JoinConferenceArgs joinArgs) { this.joinArgs = joinArgs; }

    JoinConferenceArgs getJoinArgs() { return joinArgs; }

    void addOnLocalCandidate(IAction2<Connection, Candidate> handler) { onLocalCandidate.add(handler); }

    @Override
    public synchronized boolean add(Connection connection) {
        if (!super.add(connection)) return false;
        for (IAction2<Connection, Candidate> h : onLocalCandidate) connection.addOnLocalCandidate(h);
        return true;
    }

    Connection getByRemoteUserId(String remoteUserId) {
        for (Connection c : getValues()) if (Global.equals(c.getDynamicValue("fm.icelink.remoteUserId"), remoteUserId)) return c;
        return null;
    }

    /** False when a live connection to this remote user already exists. */
    boolean checkForExistingConnection(String remoteUserId, String tieBreaker) {
        Connection existing = getByRemoteUserId(remoteUserId);
        return existing == null || existing.getState() == ConnectionState.Closed || existing.getState() == ConnectionState.Failed;
    }
}
