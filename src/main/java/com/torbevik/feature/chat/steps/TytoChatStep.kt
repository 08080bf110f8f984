/*
 * Hosts the main chat screen and runs one nested flow at a time inside it, either the chat list or
 * a single conversation, switching between them as each one ends. On entry it connects the chat
 * connector and waits for the INITIALIZED state before starting anything. It then opens the
 * conversation passed in the model if there is one, and the list otherwise. Open requests from the
 * interactor, and from push notifications received through a registry entry keyed by a random
 * uuid, also end in showChatConversation. onExit disposes both nested flows and removes that
 * registry entry.
 */
package com.torbevik.feature.chat.steps

import com.torbevik.core.extensions.applyUiThreadSchedulers
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.feature.chat.domain.core.TytoChatComponentRegistryDelegate
import com.torbevik.feature.chat.domain.core.TytoChatConnectorState
import com.torbevik.feature.chat.domain.core.push.TytoChatPushNotificationClickActionData
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.isActive
import com.torbevik.flows.core.flow.isCompleted
import com.torbevik.flows.core.flow.safeDispose
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import java.util.UUID
import javax.inject.Inject

/**
 * Step for main chat screen.
 */
class TytoChatStep: DispatchNavigationStep() {

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var chatController: TytoChatController

    /**
     * The nested list or conversation flow. Every start disposes the previous one first, so this
     * field holds at most one flow.
     */
    private var currentChatFlow: Flow? = null
    /**
     * Kept apart from currentChatFlow so that fetching a conversation from push data does not stop
     * the chat flow already on screen.
     */
    private var currentFetchChatByPushFlow: Flow? = null
    // Uuid for identifying component registry entries of this step
    private val uuid = UUID.randomUUID().toString()

    private val chatComponentRegistryDelegate = object: TytoChatComponentRegistryDelegate {

        // Open conversation that is specified in push data
        override fun openConversation(data: TytoChatPushNotificationClickActionData) {
            // Cancel previous attempt
            stopFetchChatByPushFlow()

            // The push data goes into a fresh model, which the fetch step reads from.
            val model = FlowModelImpl().apply {
                addTytoChatPushNotificationClickActionData(data)
            }
            val flow = flowBuilder {
                step { TytoChatFetchConversationByPushDataStep()  }
            }
            currentFetchChatByPushFlow = flow
            // Unlike the list and conversation flows, this flow is run without uiContext.
            flow.runFlow(
                model
            ) { resultModel, reason ->
                stopFetchChatByPushFlow()
                // Only a completed fetch whose result model has a descriptor opens the
                // conversation. Any other end reason is dropped, and the current screen stays as
                // it is.
                if (reason.isCompleted) {
                    resultModel.getChatConversationDescriptor()
                        ?.let(::showChatConversation)
                }
            }
        }

    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Dispatch current screen
        dispatchCurrentStepScreen()

        // Connect manually
        chatController.chatConnector.connect()

        // Observe connector state
        chatController.chatConnector.stateObservable
            .applyUiThreadSchedulers()
            .subscribe {
                // Every INITIALIZED emission restarts the nested flow, because both show methods
                // dispose the current flow before starting a new one.
                if (it == TytoChatConnectorState.INITIALIZED) {
                    // Try show conversation passed in model if any
                    val descriptor = modelSafe?.getChatConversationDescriptor()

                    // If conversation descriptor is not specified - open chat list
                    if (descriptor != null) {
                        showChatConversation(descriptor)
                    } else {
                        showChatListScreen()
                    }
                } else if (it == TytoChatConnectorState.ERROR) {
                    // Cancel flow on error
                    onDiscard()
                } else if (currentChatFlow?.isActive == true) {
                    // Cancel current chat flow on any other newly received state
                    stopCurrentChatFlow()
                    // Dispatch current screen in case of cancelling chat flow
                    dispatchCurrentStepScreen()
                }
            }.also { addDisposable(it) }

        // Observe open conversation requests
        chatController.chatInteractor.onChatOpenRequested
            .applyUiThreadSchedulers()
            .subscribe {
                showChatConversation(it)
            }.also { addDisposable(it) }

        // Track this step in registry to be able to receive push requests for opening conversation
        chatController.chatComponentRegistry
            .trackOpenedChat(uuid, chatComponentRegistryDelegate)

        // Observe analytics for all outgoing messages
        chatController.onMessageSent
            .subscribe {
                // Reports one click event per sent message. No scheduler is applied to this
                // subscription, unlike the two above.
                analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.TYTO_CHAT,
                    AnalyticsActionNames.TYTO_CHAT_SEND,
                    null,
                )
            }.also { addDisposable(it) }
    }

    override fun onExit() {
        super.onExit()
        // Both nested flows are disposed before the registry entry is removed, so push requests
        // stop reaching this step.
        stopFetchChatByPushFlow()
        stopCurrentChatFlow()
        chatController.chatComponentRegistry.untrackOpenedChat(uuid)
    }

    private fun showChatListScreen() {
        stopCurrentChatFlow()
        // Start new flow to show chat list screen
        val model = FlowModelImpl()
        val flow = flowBuilder {
            step { TytoChatListStep() }
        }
        currentChatFlow = flow
        flow.runFlow(
            model,
            uiContext
        ) { _, reason ->
            if (reason.isCompleted) {
                // The list step is expected to leave the chosen conversation in the shared model.
                // Completing without one discards this step, as does any other end reason.
                model.getChatConversationDescriptor()
                    ?.let(::showChatConversation)
                    ?: onDiscard()
            } else {
                onDiscard()
            }
        }
    }

    private fun showChatConversation(conversationDescriptor: TytoChatConversationDescriptor) {
        stopCurrentChatFlow()
        // Start new flow to show chat conversation screen
        val model = FlowModelImpl().apply {
            addChatConversationDescriptor(conversationDescriptor)
        }
        val flow = flowBuilder {
            step { TytoChatConversationStep() }
        }
        currentChatFlow = flow
        flow.runFlow(
            model,
            uiContext
        ) { _, reason ->
            when(reason) {
                // A completed or dismissed conversation returns to the chat list; a discarded or
                // skipped one discards the whole chat step.
                FlowEndReason.COMPLETED,
                FlowEndReason.DISMISSED -> showChatListScreen()
                FlowEndReason.DISCARDED,
                FlowEndReason.SKIPPED -> onDiscard()
            }
        }
    }

    /**
     * Called on entry and again after a nested flow is cancelled, so the host screen is shown once
     * more.
     */
    private fun dispatchCurrentStepScreen() {
        dispatchUi(
            "tyto://exam",
            "TYTO_CHAT_FRAGMENT"
        )
    }

    /**
     * The field is cleared after disposal, so the isActive check in the state observer sees no
     * flow.
     */
    private fun stopCurrentChatFlow() {
        currentChatFlow?.safeDispose()
        currentChatFlow = null
    }

    private fun stopFetchChatByPushFlow() {
        currentFetchChatByPushFlow?.safeDispose()
        currentFetchChatByPushFlow = null
    }

    override fun shouldEnableBackButton() = false
}
