// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A data channel with a label. Strings sent on it reach the channel of the same label on the
 * connected peer connection (both ends live in this process; there is no network transport).
 */
public class DataChannel {
    private final String label;
    private volatile DataChannelState state = DataChannelState.New;
    private volatile IAction1<DataChannelReceiveArgs> onReceive;
    private final CopyOnWriteArrayList<IAction1<DataChannel>> onStateChange = new CopyOnWriteArrayList<IAction1<DataChannel>>();
    private volatile Connection connection;

    public DataChannel(String label) { this.label = label; }

    public String getLabel() { return label; }

    public DataChannelState getState() { return state; }

    public IAction1<DataChannelReceiveArgs> getOnReceive() { return onReceive; }

    public void setOnReceive(IAction1<DataChannelReceiveArgs> value) { onReceive = value; }

    public void addOnStateChange(IAction1<DataChannel> handler) { onStateChange.add(handler); }

    public void removeOnStateChange(IAction1<DataChannel> handler) { onStateChange.remove(handler); }

    private void setState(DataChannelState value) {
        if (state == value) return;
        state = value;
        for (IAction1<DataChannel> h : onStateChange) h.invoke(this);
    }

    void connectionStateChanged(Connection owner, ConnectionState connectionState) {
        connection = owner;
        switch (connectionState) {
            case Connecting: setState(DataChannelState.Connecting); break;
            case Connected: setState(DataChannelState.Connected); break;
            case Closing: setState(DataChannelState.Closing); break;
            case Closed: setState(DataChannelState.Closed); break;
            case Failing: case Failed: setState(DataChannelState.Failed); break;
            default: break;
        }
    }

    public Future<Object> sendDataString(String data) {
        if (state != DataChannelState.Connected || connection == null) {
            return Promise.rejectNow(new Exception("Data channel '" + label + "' is not connected."));
        }
        DataChannel remote = connection.findRemoteChannel(label);
        if (remote == null) return Promise.rejectNow(new Exception("No remote data channel '" + label + "'."));
        remote.receive(new DataChannelReceiveArgs(data, null));
        return Promise.resolveNow(null);
    }

    void receive(DataChannelReceiveArgs args) {
        IAction1<DataChannelReceiveArgs> handler = onReceive;
        if (handler != null && state == DataChannelState.Connected) handler.invoke(args);
    }
}
