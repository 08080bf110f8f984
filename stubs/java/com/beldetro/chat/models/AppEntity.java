// Stand-in for the BeldeTro chat service SDK, which no registry serves: what a message or conversation is with (a user or a group).
package com.beldetro.chat.models;

public interface AppEntity {
}
