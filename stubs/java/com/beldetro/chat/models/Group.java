// Stand-in for the BeldeTro chat service SDK, which no registry serves: a chat group as the logged-in user sees it.
package com.beldetro.chat.models;

public class Group implements AppEntity {
    private String guid;
    private String name;
    private String icon;
    private int membersCount;
    private String scope;

    public Group(String guid, String name) {
        this.guid = guid;
        this.name = name;
    }

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getMembersCount() { return membersCount; }
    public void setMembersCount(int membersCount) { this.membersCount = membersCount; }
    /** The logged-in user's scope in this group: "admin", "moderator" or "participant". */
    public String getScope() { return scope; }
    public void setScope(String scope) { this.scope = scope; }
}
