package com.torbevik.feature.chat.domain.core.push

import android.content.Intent
import android.os.Bundle

/**
 * Key shared by addClickIntentData, which writes the parcelable click data, and
 * handleNotificationClick, which reads it back. Both sides must use this same constant.
 */
internal const val TYTO_CHAT_PUSH_NOTIFICATION_CLICK_ACTION_DATA_EXTRA =
    "TYTO_CHAT_PUSH_NOTIFICATION_CLICK_ACTION_DATA_EXTRA"

/**
 * Every method accepts null push data. The default implementation treats null as not a chat push
 * and returns false or does nothing.
 */
interface TytoChatPushManager {
    /**
     * Checks if the push data is related to a chat notification.
     *
     * @param data The push data.
     * @return `true` if the push data is related to a chat notification, `false` otherwise.
     */
    fun isChatPushNotification(data: Map<String, String>?): Boolean

    /**
     * Handles a chat push notification.
     *
     * @param data The push data.
     *
     * @return `true` if the notification was handled, `false` otherwise.
     */
    fun handleChatPushNotification(data: Map<String, String>?): Boolean

    /**
     * Properly handles if the chat push notification should be shown to the user as a system notification
     * Will check if the following conditions are met:
     * 1. The user's logged in user relevant to the push notification
     * 2. The app is in a state in which the push notification should be shown
     *
     * @param data The push data.
     *
     * @return `true` if the push notification should be shown to the user, `false` otherwise.
     * */
    fun shouldShowChatPushNotification(data: Map<String, String>?): Boolean

    /**
     * Adds the TYTO app notification data to the intent.
     *
     * @param data The push data.
     *
     * @param intent The intent that the notification will be delivered to.
     * */
    fun addClickIntentData(intent: Intent, data: Map<String, String>?)

    /**
     * Handles the notification click action.
     *
     * @param extras The extras of the intent that the notification was delivered to.
     * */
    fun handleNotificationClick(extras: Bundle?)
}
