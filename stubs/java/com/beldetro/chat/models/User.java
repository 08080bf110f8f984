// Stand-in for the BeldeTro chat service SDK, which no registry serves: a chat user.
package com.beldetro.chat.models;

import org.json.JSONObject;

public class User implements AppEntity {
    private String uid;
    private String name;
    private String avatar;
    private String status = "offline";
    private JSONObject metadata;

    public User() {
    }

    public User(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public JSONObject getMetadata() { return metadata; }
    public void setMetadata(JSONObject metadata) { this.metadata = metadata; }
}
