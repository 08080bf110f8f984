// Stand-in for the IceLink WebSync 4 extension (fm.icelink.websync4), whose classes besides ClientExtensions no registry serves: written from the project's callers.
package fm.icelink.websync4;

import fm.icelink.IAction1;
import fm.websync.BaseArgs;

/** Arguments of ClientExtensions.leaveConference. */
public class LeaveConferenceArgs extends BaseArgs {
    private final String conferenceChannel;
    private IAction1<LeaveConferenceSuccessArgs> onSuccess;
    private IAction1<LeaveConferenceFailureArgs> onFailure;
    private boolean unlinkAllOnSuccess = true;
    private long leaveTimestamp;
    private long leaveSuccessTimestamp;

    public LeaveConferenceArgs(String conferenceChannel) { this.conferenceChannel = conferenceChannel; }

    public String getConferenceChannel() { return conferenceChannel; }
    public IAction1<LeaveConferenceSuccessArgs> getOnSuccess() { return onSuccess; }
    public void setOnSuccess(IAction1<LeaveConferenceSuccessArgs> value) { onSuccess = value; }
    public IAction1<LeaveConferenceFailureArgs> getOnFailure() { return onFailure; }
    public void setOnFailure(IAction1<LeaveConferenceFailureArgs> value) { onFailure = value; }
    public boolean getUnlinkAllOnSuccess() { return unlinkAllOnSuccess; }
    public void setUnlinkAllOnSuccess(boolean value) { unlinkAllOnSuccess = value; }
    long getLeaveTimestamp() { return leaveTimestamp; }
    void setLeaveTimestamp(long value) { leaveTimestamp = value; }
    long getLeaveSuccessTimestamp() { return leaveSuccessTimestamp; }
    void setLeaveSuccessTimestamp(long value) { leaveSuccessTimestamp = value; }
}
