package com.torbevik.feature.chat.domain.core

import com.torbevik.feature.chat.domain.core.push.TytoChatPushNotificationClickActionData

/** An opened chat screen that can show the conversation a push names. */
interface TytoChatComponentRegistryDelegate {
    fun openConversation(data: TytoChatPushNotificationClickActionData)
}
