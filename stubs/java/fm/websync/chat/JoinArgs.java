// Stand-in for the WebSync chat extension (fm.websync.chat), which no registry serves: written from the project's callers.
package fm.websync.chat;

import fm.SingleAction;
import fm.websync.BaseArgs;

public class JoinArgs extends BaseArgs {
    private final String[] channels;
    private final String tag;
    private String userId;
    private String userNickname;
    private SingleAction<JoinSuccessArgs> onSuccess;
    private SingleAction<JoinFailureArgs> onFailure;
    private SingleAction<JoinReceiveArgs> onReceive;
    private SingleAction<UserJoinArgs> onUserJoin;
    private SingleAction<UserLeaveArgs> onUserLeave;

    public JoinArgs(String[] channels, String tag) {
        this.channels = channels;
        this.tag = tag;
    }

    public String[] getChannels() { return channels; }
    public String getTag() { return tag; }
    public String getUserId() { return userId; }
    public void setUserId(String value) { userId = value; }
    public String getUserNickname() { return userNickname; }
    public void setUserNickname(String value) { userNickname = value; }
    public SingleAction<JoinSuccessArgs> getOnSuccess() { return onSuccess; }
    public void setOnSuccess(SingleAction<JoinSuccessArgs> value) { onSuccess = value; }
    /**
     * This stub's hub never calls this handler because a join cannot fail there, while a WebSync
     * client calls it when a join fails.
     */
    public SingleAction<JoinFailureArgs> getOnFailure() { return onFailure; }
    public void setOnFailure(SingleAction<JoinFailureArgs> value) { onFailure = value; }
    public SingleAction<JoinReceiveArgs> getOnReceive() { return onReceive; }
    public void setOnReceive(SingleAction<JoinReceiveArgs> value) { onReceive = value; }
    public SingleAction<UserJoinArgs> getOnUserJoin() { return onUserJoin; }
    public void setOnUserJoin(SingleAction<UserJoinArgs> value) { onUserJoin = value; }
    public SingleAction<UserLeaveArgs> getOnUserLeave() { return onUserLeave; }
    public void setOnUserLeave(SingleAction<UserLeaveArgs> value) { onUserLeave = value; }
}
