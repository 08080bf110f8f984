// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** Carries data channels; they open when the connection connects and close with it. */
public class DataStream extends Stream {
    private final DataChannel[] channels;

    public DataStream(DataChannel channel) { this(new DataChannel[] { channel }); }

    public DataStream(DataChannel[] channels) { this.channels = channels; }

    public DataChannel[] getChannels() { return channels; }

    @Override
    void connectionStateChanged(Connection connection, ConnectionState state) {
        for (DataChannel c : channels) c.connectionStateChanged(connection, state);
    }
}
