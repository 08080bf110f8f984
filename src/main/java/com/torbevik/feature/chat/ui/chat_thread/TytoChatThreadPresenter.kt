/*
 * Drives the thread screen as a navigation step. When the view attaches, it reads the parent
 * message from the step and passes it to the view. If there is no message, it navigates back
 * instead. Closing from the header reports an analytics click and then discards the step.
 */
package com.torbevik.feature.chat.ui.chat_thread

import com.beldetro.chat.models.BaseMessage
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.chat.steps.TytoChatThreadStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter

class TytoChatThreadPresenter : NavigationStepPresenter<TytoChatThreadPresenter.View, TytoChatThreadStep>() {

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // If step is null or has no parent message, back() is called and onTakeView returns
        // without calling setParentMessage.
        view.setParentMessage(step?.getParentMessage() ?: return back())
    }

    fun onCloseFromHeader() {
        // The click is only reported when a view is attached. discard() runs either way.
        view?.getAnalyticsScreenName()?.let {
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.TYTO_CHAT,
                actionName = AnalyticsActionNames.CLOSE,
                screenName = it
            )
        }
        discard()
    }


    /**
     * Must be implemented by the view to receive the parent message and to supply the screen name
     * for analytics.
     */
    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun setParentMessage(message: BaseMessage)
    }


}
