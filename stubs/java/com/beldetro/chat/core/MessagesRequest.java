// Stand-in for the BeldeTro chat service SDK, which no registry serves: pages backwards through the
// messages of the logged-in user's conversation with a user or a group, or through one thread.
package com.beldetro.chat.core;

import com.beldetro.chat.exceptions.BeldeTroException;
import com.beldetro.chat.models.BaseMessage;

import java.util.ArrayList;
import java.util.List;

public class MessagesRequest {
    private final String uid;
    private final String guid;
    private final long parentMessageId;
    private final int limit;
    private int fetched;

    private MessagesRequest(MessagesRequestBuilder builder) {
        this.uid = builder.uid;
        this.guid = builder.guid;
        this.parentMessageId = builder.parentMessageId;
        this.limit = builder.limit;
    }

    /** Each call returns the next older page, oldest first within the page. */
    public void fetchPrevious(BeldeTro.CallbackListener<List<BaseMessage>> callback) {
        List<BaseMessage> page;
        synchronized (BeldeTro.lock) {
            if (BeldeTro.getLoggedInUser() == null || (uid == null && guid == null && parentMessageId == 0)) {
                page = null;
            } else {
                String conversationId = parentMessageId != 0 ? null : BeldeTro.conversationIdOf(
                        guid != null ? BeldeTro.groupView(BeldeTro.groupOf(guid)) : BeldeTro.userOf(uid));
                List<BaseMessage> all = BeldeTro.messagesOf(conversationId, parentMessageId);
                int end = Math.max(0, all.size() - fetched);
                int start = Math.max(0, end - limit);
                page = new ArrayList<>(all.subList(start, end));
                fetched += page.size();
            }
        }
        if (page == null) {
            callback.onError(new BeldeTroException("ERR_NOT_LOGGED_IN", "No user is logged in or no conversation given"));
        } else {
            callback.onSuccess(page);
        }
    }

    public static class MessagesRequestBuilder {
        private String uid;
        private String guid;
        private long parentMessageId;
        private int limit = 30;

        public MessagesRequestBuilder setUID(String uid) {
            this.uid = uid;
            return this;
        }

        public MessagesRequestBuilder setGUID(String guid) {
            this.guid = guid;
            return this;
        }

        public MessagesRequestBuilder setParentMessageId(long parentMessageId) {
            this.parentMessageId = parentMessageId;
            return this;
        }

        public MessagesRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public MessagesRequest build() {
            return new MessagesRequest(this);
        }
    }
}
