// Stand-in for the BeldeTro chat service SDK, which no registry serves: the logged-in user's conversation with a user or a group.
package com.beldetro.chat.models;

public class Conversation {
    private final String conversationId;
    private final String conversationType;
    private AppEntity conversationWith;
    private BaseMessage lastMessage;
    private int unreadMessageCount;

    public Conversation(String conversationId, String conversationType) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
    }

    public String getConversationId() { return conversationId; }
    public String getConversationType() { return conversationType; }
    public AppEntity getConversationWith() { return conversationWith; }
    public void setConversationWith(AppEntity conversationWith) { this.conversationWith = conversationWith; }
    public BaseMessage getLastMessage() { return lastMessage; }
    public void setLastMessage(BaseMessage lastMessage) { this.lastMessage = lastMessage; }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }
}
