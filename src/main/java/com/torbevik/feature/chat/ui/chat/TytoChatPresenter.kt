/*
 * Presenter for the chat step screen. It adds no behaviour of its own, and its View declares
 * nothing beyond NavigationStepView.
 */
package com.torbevik.feature.chat.ui.chat

import com.torbevik.feature.chat.steps.TytoChatStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter

class TytoChatPresenter: NavigationStepPresenter<TytoChatPresenter.View, TytoChatStep>() {

    interface View: NavigationStepView {

    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
    }
}
