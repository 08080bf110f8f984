// Stand-in for the WebSync chat extension (fm.websync.chat), which no registry serves: written from the project's callers.
package fm.websync.chat;

import fm.websync.Client;
import fm.websync.Hub;

/** Chat join and leave on a client's hub. */
public class ClientExtensions {
    public static Client join(Client client, JoinArgs args) {
        Hub.forUrl(args.getRequestUrl() != null ? args.getRequestUrl() : client.getRequestUrl()).join(client, args);
        return client;
    }

    public static Client leave(Client client, LeaveArgs args) {
        Hub.forUrl(args.getRequestUrl() != null ? args.getRequestUrl() : client.getRequestUrl()).leave(client, args);
        return client;
    }
}
