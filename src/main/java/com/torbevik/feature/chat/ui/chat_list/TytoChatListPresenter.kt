/*
 * Turns search text into conversation requests and routes the list screen's actions. Queries pass
 * through a BehaviorSubject, are debounced, and are delivered on the main thread as a fresh
 * request builder to the view taken in onTakeView. The close, open and new-chat actions first
 * report an analytics click when an attached view supplies a screen name. They then close the step
 * or delegate to the navigation step.
 */
package com.torbevik.feature.chat.ui.chat_list

import com.beldetro.chat.core.ConversationsRequest
import com.beldetro.chat.models.Conversation
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.chat.steps.TytoChatListStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TytoChatListPresenter : NavigationStepPresenter<TytoChatListPresenter.View, TytoChatListStep>() {

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun setConversationsRequestBuilder(builder: ConversationsRequest.ConversationsRequestBuilder)
    }

    /**
     * Starts with an empty query so the first subscription emits at once, producing an unfiltered
     * first request after the debounce.
     */
    private val currentSearchQuery = BehaviorSubject.createDefault("")

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Debounce collapses bursts: typing "a", "ab", "abc" less than 200 ms apart yields one
        // request for "abc" with a limit of 20. The subscription is kept via addDisposable and
        // calls the view passed to this method.
        currentSearchQuery
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query ->
                val builder = ConversationsRequest.ConversationsRequestBuilder()
                    .setSearchKeyword(query)
                    .setLimit(20)!!
                view.setConversationsRequestBuilder(builder)
            }.also(::addDisposable)
    }

    fun onCloseFromHeader() {
        getView()?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.CLOSE,
                screenName,
            )
        }
        // Closes the step whether or not a view was attached to report analytics.
        discard()
    }

    fun openConversation(conversation: Conversation) {
        getView()?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.TYTO_CHAT_OPEN_CONVERSATION,
                screenName,
            )
        }
        // With no step set, the analytics click is still reported but nothing opens.
        step?.openConversation(conversation)
    }

    fun createNewChat() {
        getView()?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.TYTO_CHAT_CREATE_NEW_CHAT,
                screenName,
            )
        }
        step?.createNewChat()
    }

    fun setSearchQuery(query: String) {
        currentSearchQuery.onNext(query)
    }
}
