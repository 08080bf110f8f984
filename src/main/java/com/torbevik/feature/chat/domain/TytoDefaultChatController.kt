/*
 * Builds the four chat parts from the injected services and wires them together: the UI manager
 * goes to the connector, and the registry and connector go to the push manager. Each part is
 * created once, when the controller is constructed, and the controller exposes these same
 * instances.
 */
package com.torbevik.feature.chat.domain

import android.content.Context
import com.beldetro.chat.models.BaseMessage
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.chat.data.TytoChatRepository
import com.torbevik.feature.chat.domain.core.TytoBeldeTroConnector
import com.torbevik.feature.chat.domain.core.TytoChatComponentRegistry
import com.torbevik.feature.chat.domain.core.TytoChatConnector
import com.torbevik.feature.chat.domain.core.TytoChatUIManager
import com.torbevik.feature.chat.domain.core.push.TytoChatPushManager
import com.torbevik.feature.chat.domain.core.push.TytoDefaultChatPushManager
import com.torbevik.ui.router.ContextProvider
import io.reactivex.Observable

/**
 * Chat runs only for a user who logged in with a chat identifier.
 */
class TytoDefaultChatController(
    context: Context,
    chatRepository: TytoChatRepository,
    settingsManager: SettingsManager,
    serviceController: ServiceController,
    contextProvider: ContextProvider,
    storageHelper: StorageHelper,
) : TytoChatController {
    override val chatInteractor = TytoChatUIManager()

    override val chatComponentRegistry = TytoChatComponentRegistry()

    /**
     * Declared after chatInteractor, and before chatPushManager, because properties initialize in
     * declaration order and each constructor needs the earlier instances already set.
     */
    override val chatConnector: TytoChatConnector = TytoBeldeTroConnector(
        context = context,
        chatRepository = chatRepository,
        chatUIManager = chatInteractor,
        serviceController = serviceController,
        isChatEnabled = { settingsManager.getChatIdentifier().isNotBlank() },
    )

    /**
     * isInBackground is also a lambda, so it asks the service controller for the app state on each
     * call.
     */
    override val chatPushManager: TytoChatPushManager = TytoDefaultChatPushManager(
        chatComponentRegistry = chatComponentRegistry,
        settingsManager = settingsManager,
        chatConnector = chatConnector,
        isInBackground = { serviceController.isInBackground() },
        contextProvider = contextProvider,
        storageHelper = storageHelper,
    )

    /**
     * Forwards the UI manager's stream, so it carries only the sent text messages that the UI
     * manager's listener picks up.
     */
    override val onMessageSent: Observable<BaseMessage>
        get() = chatInteractor.onMessageSent
}
