// Stand-in for the WebSync chat extension (fm.websync.chat), which no registry serves: written from the project's callers.
package fm.websync.chat;

import java.util.HashMap;

import fm.websync.Record;

/** A member of a chat channel: id, nickname and the client's bound records. */
public class ChatUser {
    private final String userId;
    private final String userNickname;
    private final HashMap<String, Record> boundRecords;

    public ChatUser(String userId, String userNickname, HashMap<String, Record> boundRecords) {
        this.userId = userId;
        this.userNickname = userNickname;
        this.boundRecords = boundRecords;
    }

    public String getUserId() { return userId; }
    public String getUserNickname() { return userNickname; }
    public HashMap<String, Record> getBoundRecords() { return boundRecords; }
}
