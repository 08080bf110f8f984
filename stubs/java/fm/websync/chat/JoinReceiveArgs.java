// Stand-in for the WebSync chat extension (fm.websync.chat), which no registry serves: written from the project's callers.
package fm.websync.chat;

import fm.websync.BaseReceiveArgs;
import fm.websync.PublishingClient;

public class JoinReceiveArgs extends BaseReceiveArgs {
    private final ChatUser publishingUser;
    private final PublishingClient publishingClient;

    public JoinReceiveArgs(String channel, String dataJson, ChatUser publishingUser, PublishingClient publishingClient) {
        super(channel, dataJson, null, "inprocess", 0);
        this.publishingUser = publishingUser;
        this.publishingClient = publishingClient;
    }

    public ChatUser getPublishingUser() { return publishingUser; }
    public PublishingClient getPublishingClient() { return publishingClient; }
}
