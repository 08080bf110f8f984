// Stand-in for the WebSync chat extension (fm.websync.chat), which no registry serves: written from the project's callers.
package fm.websync.chat;

import fm.websync.BaseOutputArgs;

public class UserLeaveArgs extends BaseOutputArgs {
    private final ChatUser leftUser;

    public UserLeaveArgs(ChatUser leftUser) { this.leftUser = leftUser; }

    public ChatUser getLeftUser() { return leftUser; }
}
