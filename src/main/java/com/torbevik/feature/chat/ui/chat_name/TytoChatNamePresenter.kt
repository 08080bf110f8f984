/*
 * Holds the chat name being entered in its navigation step and connects it to the name screen.
 * When a view is taken, the stored name is pushed back to it, and the view's edits write into the
 * step. Closing and confirming each report an analytics click, tagged with the view's screen name,
 * before leaving the flow with discard() or moving on with next().
 */
package com.torbevik.feature.chat.ui.chat_name

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.chat.steps.TytoChatNameStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter

class TytoChatNamePresenter : NavigationStepPresenter<TytoChatNamePresenter.View, TytoChatNameStep>() {
    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun setChatName(name: String)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // A missing step or a null name both show as an empty field.
        view.setChatName(step?.chatName.orEmpty())
    }

    fun setChatName(name: String) {
        // Does nothing while there is no step.
        step?.chatName = name
    }

    fun onCloseFromHeader() {
        // The click is reported only when a view is attached and supplies a screen name; discard()
        // runs either way.
        view?.getAnalyticsScreenName()?.run {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.CLOSE,
                this,
            )
        }
        discard()
    }

    fun confirmChatName() {
        view?.getAnalyticsScreenName()?.run {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.CTA,
                this,
            )
        }
        // Advances the flow even when no view is attached, so nothing else gates the move.
        next()
    }
}
