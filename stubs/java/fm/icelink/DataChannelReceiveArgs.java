// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

public class DataChannelReceiveArgs {
    private final String dataString;
    private final byte[] dataBytes;

    public DataChannelReceiveArgs(String dataString, byte[] dataBytes) {
        this.dataString = dataString;
        this.dataBytes = dataBytes;
    }

    public String getDataString() { return dataString; }
    public byte[] getDataBytes() { return dataBytes; }
}
