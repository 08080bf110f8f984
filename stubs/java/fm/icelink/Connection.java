// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A peer connection without media or ICE. Offer and answer carry this connection's id; once both
 * descriptions are set, the two connections are linked and go to Connected, and their data
 * channels open. Both peers live in this process. Closing one end closes the other.
 * Needs a valid licence (License): the stand-in accepts no key, so negotiation fails and the connection goes to Failed.
 */
public class Connection extends Dynamic {
    private static final Map<String, Connection> registry = new ConcurrentHashMap<String, Connection>();
    private static final String SDP_PREFIX = "a=fm-standin-connection:";

    private final String id = Utility.generateId();
    private final Stream[] streams;
    private volatile ConnectionState state = ConnectionState.New;
    private volatile SignallingState signallingState = SignallingState.New;
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile String remoteConnectionId;
    private volatile String tieBreaker;
    private IceServer[] iceServers = new IceServer[0];
    private final long sessionId = Math.abs(new Random().nextLong() % 1000000000000L);
    private long sessionVersion = 0;
    private final CopyOnWriteArrayList<IAction1<Connection>> onStateChange = new CopyOnWriteArrayList<IAction1<Connection>>();
    private final CopyOnWriteArrayList<IAction1<Connection>> onSignallingStateChange = new CopyOnWriteArrayList<IAction1<Connection>>();
    private final CopyOnWriteArrayList<IAction2<Connection, Candidate>> onLocalCandidate = new CopyOnWriteArrayList<IAction2<Connection, Candidate>>();

    public Connection(Stream[] streams) {
        this.streams = streams == null ? new Stream[0] : streams;
        registry.put(id, this);
    }

    public String getId() { return id; }
    public ConnectionState getState() { return state; }
    public SignallingState getSignallingState() { return signallingState; }
    public SessionDescription getLocalDescription() { return localDescription; }
    public SessionDescription getRemoteDescription() { return remoteDescription; }
    public String getTieBreaker() { return tieBreaker; }
    public void setTieBreaker(String value) { tieBreaker = value; }
    public IceServer[] getIceServers() { return iceServers; }
    /**
     * The servers are only stored and handed back by getIceServers; nothing here contacts them,
     * since no ICE runs.
     */
    public void setIceServers(IceServer[] value) { iceServers = value == null ? new IceServer[0] : value; }
    public Stream[] getStreams() { return streams; }

    public void addOnStateChange(IAction1<Connection> handler) { onStateChange.add(handler); }
    public void removeOnStateChange(IAction1<Connection> handler) { removeHandler(onStateChange, handler); }
    public void addOnSignallingStateChange(IAction1<Connection> handler) { onSignallingStateChange.add(handler); }
    public void removeOnSignallingStateChange(IAction1<Connection> handler) { removeHandler(onSignallingStateChange, handler); }
    /** No ICE runs, so these events never fire. */
    public void addOnGatheringStateChange(IAction1<Connection> handler) { }
    public void addOnIceConnectionStateChange(IAction1<Connection> handler) { }
    public void addOnLocalCandidate(IAction2<Connection, Candidate> handler) { onLocalCandidate.add(handler); }
    public void removeOnLocalCandidate(IAction2<Connection, Candidate> handler) { onLocalCandidate.remove(handler); }

    /** Delegates are matched by id, other handlers by identity. */
    private static <T> void removeHandler(CopyOnWriteArrayList<IAction1<T>> list, IAction1<T> handler) {
        for (IAction1<T> h : list) {
            if (h == handler || (h instanceof IActionDelegate1 && handler instanceof IActionDelegate1
                    && Global.equals(((IActionDelegate1<T>) h).getId(), ((IActionDelegate1<T>) handler).getId()))) {
                list.remove(h);
                return;
            }
        }
    }

    private void setState(ConnectionState value) {
        synchronized (this) {
            if (state == value) return;
            state = value;
        }
        for (Stream s : streams) s.connectionStateChanged(this, value);
        for (IAction1<Connection> h : onStateChange) h.invoke(this);
    }

    private void setSignallingState(SignallingState value) {
        if (signallingState == value) return;
        signallingState = value;
        for (IAction1<Connection> h : onSignallingStateChange) h.invoke(this);
    }

    private boolean isTerminated() {
        return state == ConnectionState.Closing || state == ConnectionState.Closed
                || state == ConnectionState.Failing || state == ConnectionState.Failed;
    }

    private Future<SessionDescription> createDescription(SessionDescriptionType type) {
        if (!License.isValid()) {
            setState(ConnectionState.Failing);
            setState(ConnectionState.Failed);
            return Promise.rejectNow(new Exception("Invalid IceLink licence key."));
        }
        if (isTerminated()) return Promise.rejectNow(new Exception("Connection is " + state + "."));
        if (state == ConnectionState.New) setState(ConnectionState.Initializing);
        SessionDescription d = new SessionDescription(type, "v=0\r\n" + SDP_PREFIX + id + "\r\n", sessionId, ++sessionVersion);
        d.setTieBreaker(tieBreaker);
        return Promise.resolveNow(d);
    }

    public Future<SessionDescription> createOffer() { return createDescription(SessionDescriptionType.Offer); }

    public Future<SessionDescription> createAnswer() {
        if (remoteDescription == null || !remoteDescription.getIsOffer()) return Promise.rejectNow(new Exception("No remote offer to answer."));
        return createDescription(SessionDescriptionType.Answer);
    }

    public Future<SessionDescription> setLocalDescription(SessionDescription description) {
        if (isTerminated()) return Promise.rejectNow(new Exception("Connection is " + state + "."));
        localDescription = description;
        setSignallingState(description.getIsOffer() ? SignallingState.HaveLocalOffer : SignallingState.Stable);
        tryConnect();
        return Promise.resolveNow(description);
    }

    public Future<SessionDescription> setRemoteDescription(SessionDescription description) {
        if (isTerminated()) return Promise.rejectNow(new Exception("Connection is " + state + "."));
        String sdp = description.getSdp() == null ? "" : description.getSdp();
        int at = sdp.indexOf(SDP_PREFIX);
        if (at < 0) return Promise.rejectNow(new Exception("Remote description names no peer connection."));
        remoteConnectionId = sdp.substring(at + SDP_PREFIX.length()).trim();
        remoteDescription = description;
        if (state == ConnectionState.New) setState(ConnectionState.Initializing);
        setSignallingState(description.getIsOffer() ? SignallingState.HaveRemoteOffer : SignallingState.Stable);
        tryConnect();
        return Promise.resolveNow(description);
    }

    public Future<Candidate> addRemoteCandidate(Candidate candidate) {
        // The candidate is returned at once and not used anywhere, unlike an ICE-based connection,
        // which would use it in its connectivity checks.
        return Promise.resolveNow(candidate);
    }

    /** Connected once negotiation is stable and the peer connection exists. */
    private void tryConnect() {
        if (localDescription == null || remoteDescription == null || signallingState != SignallingState.Stable) return;
        if (state == ConnectionState.Connected || isTerminated()) return;
        setState(ConnectionState.Connecting);
        Connection peer = remoteConnectionId == null ? null : registry.get(remoteConnectionId);
        // If the peer id is not in this process's registry, or that peer has ended, the state
        // stays at Connecting and nothing later moves it on.
        if (peer != null && !peer.isTerminated()) setState(ConnectionState.Connected);
    }

    DataChannel findRemoteChannel(String label) {
        Connection peer = remoteConnectionId == null ? null : registry.get(remoteConnectionId);
        if (peer == null) return null;
        for (Stream s : peer.streams) {
            if (s instanceof DataStream) {
                for (DataChannel c : ((DataStream) s).getChannels()) if (Global.equals(c.getLabel(), label)) return c;
            }
        }
        return null;
    }

    public Future<Object> close() {
        if (state == ConnectionState.Closing || state == ConnectionState.Closed) return Promise.resolveNow(null);
        setState(ConnectionState.Closing);
        setSignallingState(SignallingState.Closed);
        registry.remove(id);
        setState(ConnectionState.Closed);
        Connection peer = remoteConnectionId == null ? null : registry.get(remoteConnectionId);
        if (peer != null && Global.equals(peer.remoteConnectionId, id)) peer.close();
        return Promise.resolveNow(null);
    }

    public Future<ConnectionStats> getStats() {
        return Promise.resolveNow(new ConnectionStats(this));
    }
}
