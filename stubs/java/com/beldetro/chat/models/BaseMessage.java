// Stand-in for the BeldeTro chat service SDK, which no registry serves: a message between a sender and a receiver (user or group).
package com.beldetro.chat.models;

public class BaseMessage {
    public static final String RECEIVER_TYPE_USER = "user";
    public static final String RECEIVER_TYPE_GROUP = "group";

    private long id;
    private User sender;
    private AppEntity receiver;
    private String receiverUid;
    private String receiverType;
    private long parentMessageId;
    private int replyCount;
    private long sentAt;
    private String conversationId;

    public BaseMessage(String receiverUid, String receiverType) {
        this.receiverUid = receiverUid;
        this.receiverType = receiverType;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public User getSender() { return sender; }
    public void setSender(User sender) { this.sender = sender; }
    public AppEntity getReceiver() { return receiver; }
    public void setReceiver(AppEntity receiver) { this.receiver = receiver; }
    public String getReceiverUid() { return receiverUid; }
    public String getReceiverType() { return receiverType; }
    public long getParentMessageId() { return parentMessageId; }
    public void setParentMessageId(long parentMessageId) { this.parentMessageId = parentMessageId; }
    public int getReplyCount() { return replyCount; }
    public void setReplyCount(int replyCount) { this.replyCount = replyCount; }
    /** Seconds since the epoch. */
    public long getSentAt() { return sentAt; }
    public void setSentAt(long sentAt) { this.sentAt = sentAt; }
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
}
