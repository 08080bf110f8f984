// Stand-in for the IceLink WebSync 4 extension (fm.icelink.websync4), whose classes besides ClientExtensions no registry serves: written from the project's callers.
package fm.icelink.websync4;

/** The conference state that ClientExtensions keeps on a client, by conference channel. */
class State {
    private ConnectionCollection connections;
    private boolean unlinkExistingOnUserJoin;
    private boolean unlinkOnUserLeave;
    private boolean unlinkAllOnLeaveSuccess;

    ConnectionCollection getConnections() { return connections; }
    void setConnections(ConnectionCollection value) { connections = value; }
    boolean getUnlinkExistingOnUserJoin() { return unlinkExistingOnUserJoin; }
    void setUnlinkExistingOnUserJoin(boolean value) { unlinkExistingOnUserJoin = value; }
    boolean getUnlinkOnUserLeave() { return unlinkOnUserLeave; }
    void setUnlinkOnUserLeave(boolean value) { unlinkOnUserLeave = value; }
    boolean getUnlinkAllOnLeaveSuccess() { return unlinkAllOnLeaveSuccess; }
    void setUnlinkAllOnLeaveSuccess(boolean value) { unlinkAllOnLeaveSuccess = value; }
}
