/*
 * Makes sure the chat connector is initialized before the flow moves on. If the connector is
 * already INITIALIZED, the step advances at once. Otherwise it shows progress, calls connect, and
 * waits on stateObservable for a state other than INITIALIZING, within a timeout. INITIALIZED
 * leads to onNext, and any other settled state, stream error or timeout leads to onDiscard, with
 * progress hidden in each case.
 */
package com.torbevik.feature.chat.steps

import com.torbevik.core.extensions.applyUiThreadSchedulers
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.feature.chat.domain.core.TytoChatConnectorState
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class TytoChatInitStep(
    private val initChatTimeoutMillis: Long = 5000,
) : DispatchStep() {
    @Inject
    lateinit var chatController: TytoChatController

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        if (chatController.chatConnector.state == TytoChatConnectorState.INITIALIZED) {
            // already initialized
            onNext()
            return
        }
        dispatchUtilHandler.showProgress()
        chatController.chatConnector.connect()
        // Filtering comes before timeout, so INITIALIZING emissions neither end the wait nor
        // restart the timer. With the default, five seconds of only INITIALIZING sends a
        // TimeoutException to the error callback, which discards.
        val chatInitSubscription =
            chatController.chatConnector.stateObservable
                .applyUiThreadSchedulers()
                .filter { state ->
                    state != TytoChatConnectorState.INITIALIZING
                }.timeout(
                    initChatTimeoutMillis,
                    TimeUnit.MILLISECONDS,
                ).subscribe(
                    { state ->
                        dispatchUtilHandler.hideProgress()
                        // Any state that is neither INITIALIZING nor INITIALIZED discards the
                        // step.
                        if (state == TytoChatConnectorState.INITIALIZED) {
                            onNext()
                        } else {
                            onDiscard()
                        }
                    },
                    {
                        dispatchUtilHandler.hideProgress()
                        onDiscard()
                    },
                )
        addDisposable(chatInitSubscription)
    }
}
