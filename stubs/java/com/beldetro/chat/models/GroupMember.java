// Stand-in for the BeldeTro chat service SDK, which no registry serves: a user as a member of a group, with a scope.
package com.beldetro.chat.models;

public class GroupMember extends User {
    private String scope;

    public GroupMember(String uid, String name, String scope) {
        super(uid, name);
        this.scope = scope;
    }

    public String getScope() { return scope; }
    public void setScope(String scope) { this.scope = scope; }
}
