// Stand-in for the WebSync chat extension (fm.websync.chat), which no registry serves: written from the project's callers.
package fm.websync.chat;

import fm.SingleAction;
import fm.websync.BaseArgs;

public class LeaveArgs extends BaseArgs {
    private final String[] channels;
    private final String tag;
    private SingleAction<LeaveSuccessArgs> onSuccess;
    private SingleAction<LeaveFailureArgs> onFailure;

    public LeaveArgs(String[] channels, String tag) {
        this.channels = channels;
        this.tag = tag;
    }

    public String[] getChannels() { return channels; }
    public String getTag() { return tag; }
    public SingleAction<LeaveSuccessArgs> getOnSuccess() { return onSuccess; }
    public void setOnSuccess(SingleAction<LeaveSuccessArgs> value) { onSuccess = value; }
    /**
     * Never called in this stub, while a WebSync client calls it when a leave fails.
     */
    public SingleAction<LeaveFailureArgs> getOnFailure() { return onFailure; }
    public void setOnFailure(SingleAction<LeaveFailureArgs> value) { onFailure = value; }
}
