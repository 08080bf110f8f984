// Stand-in for the WebSync client (fm.websync), which no registry serves: written from the project's callers. Clients of the same request URL meet in an in-process hub; there is no network.
package fm.websync;

public class BaseReceiveArgs extends BaseOutputArgs {
    private final String channel;
    private final String dataJson;
    private final byte[] dataBytes;
    private final String connectionType;
    private final int reconnectAfter;
    private String tag;

    public BaseReceiveArgs(String channel, String dataJson, byte[] dataBytes, String connectionType, int reconnectAfter) {
        this.channel = channel;
        this.dataJson = dataJson;
        this.dataBytes = dataBytes;
        this.connectionType = connectionType;
        this.reconnectAfter = reconnectAfter;
    }

    public String getChannel() { return channel; }
    public String getDataJson() { return dataJson; }
    public byte[] getDataBytes() { return dataBytes; }
    public String getConnectionType() { return connectionType; }
    public int getReconnectAfter() { return reconnectAfter; }
    public String getTag() { return tag; }
    public void setTag(String value) { tag = value; }
}
