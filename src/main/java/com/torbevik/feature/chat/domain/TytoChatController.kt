package com.torbevik.feature.chat.domain

import com.beldetro.chat.models.BaseMessage
import com.torbevik.feature.chat.domain.core.TytoChatComponentRegistry
import com.torbevik.feature.chat.domain.core.TytoChatConnector
import com.torbevik.feature.chat.domain.core.TytoChatUIManager
import com.torbevik.feature.chat.domain.core.push.TytoChatPushManager
import io.reactivex.Observable

/**
 * The care-team chat: its connection, its data and screen events, the opened chat screens and its
 * pushes.
 */
interface TytoChatController {
    val chatConnector: TytoChatConnector
    val chatInteractor: TytoChatUIManager
    val chatComponentRegistry: TytoChatComponentRegistry
    val chatPushManager: TytoChatPushManager

    /** Every message the logged-in user sends. */
    val onMessageSent: Observable<BaseMessage>
}
