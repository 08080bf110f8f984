// Stand-in for the WebSync client (fm.websync), which no registry serves: written from the project's callers. Clients of the same request URL meet in an in-process hub; there is no network.
package fm.websync;

import java.util.HashMap;

/** The client that published a message, with its bound records. */
public class PublishingClient {
    private final String clientId;
    private final HashMap<String, Record> boundRecords;

    public PublishingClient(String clientId, HashMap<String, Record> boundRecords) {
        this.clientId = clientId;
        this.boundRecords = boundRecords;
    }

    public String getClientId() { return clientId; }
    public HashMap<String, Record> getBoundRecords() { return boundRecords; }
}
