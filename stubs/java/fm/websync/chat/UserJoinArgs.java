// Stand-in for the WebSync chat extension (fm.websync.chat), which no registry serves: written from the project's callers.
package fm.websync.chat;

import fm.websync.BaseOutputArgs;

public class UserJoinArgs extends BaseOutputArgs {
    private final ChatUser joinedUser;

    public UserJoinArgs(ChatUser joinedUser) { this.joinedUser = joinedUser; }

    public ChatUser getJoinedUser() { return joinedUser; }
}
