// Stand-in for the IceLink WebSync 4 extension (fm.icelink.websync4), whose classes besides ClientExtensions no registry serves: written from the project's callers.
package fm.icelink.websync4;

import fm.icelink.Promise;
import fm.icelink.SessionDescription;
import fm.websync.Client;

class PendingRenegotiationProperties {
    private final Promise<SessionDescription> pendingPromise;
    private final Client client;
    private final String channel;

    PendingRenegotiationProperties(Promise<SessionDescription> pendingPromise, Client client, String channel) {
        this.pendingPromise = pendingPromise;
        this.client = client;
        this.channel = channel;
    }

    Promise<SessionDescription> getPendingPromise() { return pendingPromise; }
    Client getClient() { return client; }
    String getChannel() { return channel; }
}
