// Stand-in for the BeldeTro chat service SDK, which no registry serves: pages through the members
// of one group, optionally filtered by name.
package com.beldetro.chat.core;

import com.beldetro.chat.exceptions.BeldeTroException;
import com.beldetro.chat.models.GroupMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupMembersRequest {
    private final String guid;
    private final String searchKeyword;
    private final int limit;
    private int offset;

    protected GroupMembersRequest(GroupMembersRequestBuilder builder) {
        this.guid = builder.guid;
        this.searchKeyword = builder.searchKeyword;
        this.limit = builder.limit;
    }

    public void fetchNext(BeldeTro.CallbackListener<List<GroupMember>> callback) {
        List<GroupMember> page = new ArrayList<>();
        synchronized (BeldeTro.lock) {
            if (BeldeTro.getLoggedInUser() == null || !BeldeTro.groups.containsKey(guid)) {
                page = null;
            } else {
                List<GroupMember> matching = new ArrayList<>();
                for (GroupMember m : BeldeTro.membersOf(guid)) {
                    if (searchKeyword == null || searchKeyword.isEmpty() || (m.getName() != null
                            && m.getName().toLowerCase(Locale.ROOT).contains(searchKeyword.toLowerCase(Locale.ROOT)))) {
                        matching.add(m);
                    }
                }
                for (int i = offset; i < matching.size() && page.size() < limit; i++) page.add(matching.get(i));
                offset += page.size();
            }
        }
        if (page == null) {
            callback.onError(new BeldeTroException("ERR_GUID_NOT_FOUND", "No group " + guid + " for the logged-in user"));
        } else {
            callback.onSuccess(page);
        }
    }

    public static class GroupMembersRequestBuilder {
        private String guid;
        private String searchKeyword;
        private int limit = 30;

        public GroupMembersRequestBuilder(String guid) {
            this.guid = guid;
        }

        public GroupMembersRequestBuilder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public GroupMembersRequestBuilder setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
            return this;
        }

        public GroupMembersRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public GroupMembersRequest build() {
            return new GroupMembersRequest(this);
        }
    }
}
