/*
 * String keys under which chat steps store and read values in a shared FlowModel; each value
 * equals its constant's name, so the keys stay distinct.
 */
package com.torbevik.feature.chat.steps

object TytoChatFlowKeys {
    const val KEY_COMET_CONVERSATION_DESCRIPTOR = "KEY_COMET_CONVERSATION_DESCRIPTOR"
    const val KEY_CHAT_SEARCH_USERS = "KEY_CHAT_SEARCH_USERS"
    const val KEY_CHAT_NAME = "KEY_CHAT_NAME"
    const val KEY_PARENT_MESSAGE = "KEY_PARENT_MESSAGE"
    const val KEY_TYTO_CHAT_PUSH_NOTIFICATION_CLICK_ACTION_DATA =
        "KEY_TYTO_CHAT_PUSH_NOTIFICATION_CLICK_ACTION_DATA"
}
