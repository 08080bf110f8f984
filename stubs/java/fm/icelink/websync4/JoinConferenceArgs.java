// Stand-in for the IceLink WebSync 4 extension (fm.icelink.websync4), whose classes besides ClientExtensions no registry serves: written from the project's callers.
package fm.icelink.websync4;

import fm.icelink.Connection;
import fm.icelink.IAction1;
import fm.icelink.IFunction1;
import fm.websync.BaseArgs;

/** Arguments of ClientExtensions.joinConference. */
public class JoinConferenceArgs extends BaseArgs {
    private final String conferenceChannel;
    private IFunction1<PeerClient, Connection> onRemoteClient;
    private IAction1<JoinConferenceSuccessArgs> onSuccess;
    private IAction1<JoinConferenceFailureArgs> onFailure;
    private IAction1<JoinConferenceReceiveArgs> onReceive;
    private boolean unlinkExistingOnUserJoin = true;
    private boolean unlinkOnUserLeave = true;
    private long joinTimestamp;
    private long joinSuccessTimestamp;

    public JoinConferenceArgs(String conferenceChannel, IFunction1<PeerClient, Connection> onRemoteClient) {
        this.conferenceChannel = conferenceChannel;
        this.onRemoteClient = onRemoteClient;
    }

    public String getConferenceChannel() { return conferenceChannel; }
    public IFunction1<PeerClient, Connection> getOnRemoteClient() { return onRemoteClient; }
    public IAction1<JoinConferenceSuccessArgs> getOnSuccess() { return onSuccess; }
    public void setOnSuccess(IAction1<JoinConferenceSuccessArgs> value) { onSuccess = value; }
    public IAction1<JoinConferenceFailureArgs> getOnFailure() { return onFailure; }
    public void setOnFailure(IAction1<JoinConferenceFailureArgs> value) { onFailure = value; }
    public IAction1<JoinConferenceReceiveArgs> getOnReceive() { return onReceive; }
    public void setOnReceive(IAction1<JoinConferenceReceiveArgs> value) { onReceive = value; }
    public boolean getUnlinkExistingOnUserJoin() { return unlinkExistingOnUserJoin; }
    public void setUnlinkExistingOnUserJoin(boolean value) { unlinkExistingOnUserJoin = value; }
    public boolean getUnlinkOnUserLeave() { return unlinkOnUserLeave; }
    public void setUnlinkOnUserLeave(boolean value) { unlinkOnUserLeave = value; }
    long getJoinTimestamp() { return joinTimestamp; }
    void setJoinTimestamp(long value) { joinTimestamp = value; }
    long getJoinSuccessTimestamp() { return joinSuccessTimestamp; }
    void setJoinSuccessTimestamp(long value) { joinSuccessTimestamp = value; }
}
