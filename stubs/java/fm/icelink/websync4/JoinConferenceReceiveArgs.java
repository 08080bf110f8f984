// Stand-in for the IceLink WebSync 4 extension (fm.icelink.websync4), whose classes besides ClientExtensions no registry serves: written from the project's callers.
package fm.icelink.websync4;

import fm.websync.BaseReceiveArgs;

public class JoinConferenceReceiveArgs extends BaseReceiveArgs {
    PeerClient __publishingPeer;

    public JoinConferenceReceiveArgs(String channel, String dataJson, byte[] dataBytes, String connectionType, int reconnectAfter) {
        super(channel, dataJson, dataBytes, connectionType, reconnectAfter);
    }

    public PeerClient getPublishingPeer() { return __publishingPeer; }
}
