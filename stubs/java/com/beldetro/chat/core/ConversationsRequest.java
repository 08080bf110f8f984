// Stand-in for the BeldeTro chat service SDK, which no registry serves: pages through the logged-in
// user's conversations, newest first, optionally filtered by the name of the user or group.
package com.beldetro.chat.core;

import com.beldetro.chat.exceptions.BeldeTroException;
import com.beldetro.chat.models.AppEntity;
import com.beldetro.chat.models.Conversation;
import com.beldetro.chat.models.Group;
import com.beldetro.chat.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationsRequest {
    private final String searchKeyword;
    private final int limit;
    private int offset;

    protected ConversationsRequest(ConversationsRequestBuilder builder) {
        this.searchKeyword = builder.searchKeyword;
        this.limit = builder.limit;
    }

    public void fetchNext(BeldeTro.CallbackListener<List<Conversation>> callback) {
        List<Conversation> page = new ArrayList<>();
        synchronized (BeldeTro.lock) {
            if (BeldeTro.getLoggedInUser() == null) {
                page = null;
            } else {
                List<Conversation> matching = new ArrayList<>();
                for (Conversation c : BeldeTro.conversationsOfLoggedInUser()) {
                    if (matches(c.getConversationWith())) matching.add(c);
                }
                for (int i = offset; i < matching.size() && page.size() < limit; i++) page.add(matching.get(i));
                offset += page.size();
            }
        }
        if (page == null) {
            callback.onError(new BeldeTroException("ERR_NOT_LOGGED_IN", "No user is logged in"));
        } else {
            callback.onSuccess(page);
        }
    }

    private boolean matches(AppEntity with) {
        if (searchKeyword == null || searchKeyword.isEmpty()) return true;
        String name = with instanceof Group ? ((Group) with).getName() : ((User) with).getName();
        return name != null && name.toLowerCase(Locale.ROOT).contains(searchKeyword.toLowerCase(Locale.ROOT));
    }

    public static class ConversationsRequestBuilder {
        private String searchKeyword;
        private int limit = 30;

        public ConversationsRequestBuilder setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
            return this;
        }

        public ConversationsRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public ConversationsRequest build() {
            return new ConversationsRequest(this);
        }
    }
}
