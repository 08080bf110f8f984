package com.torbevik.feature.chat.data

import com.torbevik.feature.chat.domain.TytoChatSearchUser

// Users without an id or a name are dropped (null).
fun TytoChatSearchUserResponse.toTytoChatSearchUser(): TytoChatSearchUser? {
    // Each return null exits before construction, while chatIdentifier, roleName and teamName may
    // stay null.
    return TytoChatSearchUser(
        id = id ?: return null,
        name = name ?: return null,
        chatIdentifier = chatIdentifier,
        roleName = roleName,
        teamName = teamName,
    )
}
