// Stand-in for the WebSync chat extension (fm.websync.chat), which no registry serves: written from the project's callers.
package fm.websync.chat;

import fm.websync.BaseSuccessArgs;

public class JoinSuccessArgs extends BaseSuccessArgs {
    private final ChatUser[] users;

    public JoinSuccessArgs(ChatUser[] users) { this.users = users; }

    /** The users that were in the channel before this join. */
    public ChatUser[] getUsers() { return users; }
}
