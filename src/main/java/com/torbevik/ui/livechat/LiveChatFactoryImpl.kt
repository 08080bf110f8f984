/*
 * Builds LiveChatUiControllerImpl objects from the settings, state, analytics, dispatcher and chat
 * controller dependencies that it receives when it is constructed.
 */
package com.torbevik.ui.livechat

import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.ui.router.IActionDispatcher

class LiveChatFactoryImpl(private val settingsManager: SettingsManager,
                          private val settingsController: SettingsController,
                          private val stateHolder: StateHolder,
                          private val analyticsReporter: AnalyticsEventsManager,
                          private val dispatcher: IActionDispatcher,
                          private val chatController: TytoChatController,
) : LiveChatFactory {
    /**
     * Each call returns a new controller, so the bottom sheet gets one controller each time its
     * onCreate runs, while every controller shares these same dependency objects.
     */
    override fun createLiveChatUiControllerInstance(): LiveChatUiController = LiveChatUiControllerImpl(
        settingsManager,
        settingsController,
        stateHolder,
        analyticsReporter,
        dispatcher,
        chatController
    )
}
