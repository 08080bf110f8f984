// Stand-in for the IceLink WebSync 4 extension (fm.icelink.websync4), whose classes besides ClientExtensions no registry serves: written from the project's callers.
package fm.icelink.websync4;

import fm.websync.BaseFailureArgs;

public class JoinConferenceFailureArgs extends BaseFailureArgs {
    String __conferenceChannel;

    public String getConferenceChannel() { return __conferenceChannel; }
}
