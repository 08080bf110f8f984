package com.torbevik.feature.chat.domain.core

/**
 * The chat screens now open, by id. The one tracked last is the current one.
 */
class TytoChatComponentRegistry {
    private val openedChats = LinkedHashMap<String, TytoChatComponentRegistryDelegate>()

    @Synchronized
    fun trackOpenedChat(id: String, delegate: TytoChatComponentRegistryDelegate) {
        openedChats.remove(id)
        openedChats[id] = delegate
    }

    @Synchronized
    fun untrackOpenedChat(id: String) {
        openedChats.remove(id)
    }

    @Synchronized
    fun getCurrentDelegate(): TytoChatComponentRegistryDelegate? = openedChats.values.lastOrNull()

    @Synchronized
    fun hasOpenedChat(): Boolean = openedChats.isNotEmpty()
}
