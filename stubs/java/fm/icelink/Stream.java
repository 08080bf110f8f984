// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** One stream of a connection. */
public abstract class Stream {
    private BandwidthAdaptationPolicy bandwidthAdaptationPolicy = BandwidthAdaptationPolicy.Enabled;

    public BandwidthAdaptationPolicy getBandwidthAdaptationPolicy() { return bandwidthAdaptationPolicy; }

    public void setBandwidthAdaptationPolicy(BandwidthAdaptationPolicy value) { bandwidthAdaptationPolicy = value; }

    /** Called by the connection when its state changes. */
    void connectionStateChanged(Connection connection, ConnectionState state) { }
}
