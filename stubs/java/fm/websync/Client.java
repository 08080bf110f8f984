// Stand-in for the WebSync client (fm.websync), which no registry serves: written from the project's callers. Clients of the same request URL meet in an in-process hub; there is no network.
package fm.websync;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import fm.SingleAction;

/**
 * A WebSync client. All clients created with the same request URL share one in-process Hub, which
 * delivers published messages to the subscribers of a channel.
 */
public class Client {
    private final String requestUrl;
    private final UUID clientId = UUID.randomUUID();
    private final UUID instanceId = UUID.randomUUID();
    private final HashMap<String, Object> dynamicValues = new HashMap<String, Object>();
    private HashMap<String, Record> boundRecords = new HashMap<String, Record>();
    private final CopyOnWriteArrayList<SingleAction<StreamFailureArgs>> onStreamFailure = new CopyOnWriteArrayList<SingleAction<StreamFailureArgs>>();

    public Client(String requestUrl) { this.requestUrl = requestUrl; }

    public String getRequestUrl() { return requestUrl; }
    public UUID getClientId() { return clientId; }
    public UUID getInstanceId() { return instanceId; }

    public synchronized Object getDynamicValue(String key) { return dynamicValues.get(key); }
    public synchronized void setDynamicValue(String key, Object value) { dynamicValues.put(key, value); }
    public synchronized boolean unsetDynamicValue(String key) { return dynamicValues.remove(key) != null; }

    public synchronized HashMap<String, Record> getBoundRecords() { return new HashMap<String, Record>(boundRecords); }

    /** Binds records to this client; other clients see them on its messages and user events. */
    public synchronized void bind(Record[] records) {
        for (Record r : records) boundRecords.put(r.getKey(), r);
    }

    public void addOnStreamFailure(SingleAction<StreamFailureArgs> handler) { onStreamFailure.add(handler); }

    public void removeOnStreamFailure(SingleAction<StreamFailureArgs> handler) { onStreamFailure.remove(handler); }

    Hub getHub() { return Hub.forUrl(requestUrl); }

    public Client publish(final PublishArgs args) {
        getHub().publish(this, args);
        return this;
    }

    /** Leaves all channels; other members see this client leave. */
    public Client disconnect() {
        getHub().removeClient(this);
        return this;
    }
}
