// Stand-in for the IceLink WebSync 4 extension (fm.icelink.websync4), whose classes besides ClientExtensions no registry serves: written from the project's callers.
package fm.icelink.websync4;

import fm.websync.BaseSuccessArgs;
import fm.websync.chat.ChatUser;

public class JoinConferenceSuccessArgs extends BaseSuccessArgs {
    String __conferenceChannel;
    ChatUser[] __users;

    public String getConferenceChannel() { return __conferenceChannel; }
    public ChatUser[] getUsers() { return __users; }
}
