/*
 * Runs a chat step where the user searches for people and picks one or more of them. Typed text is
 * debounced, sent to the repository and turned into a result list. Two BehaviorSubjects hold the
 * latest results and the current picks, and combineLatest redraws the results whenever either one
 * changes. Every change to the picks is also copied into the step and sent to the view. Moving
 * forward is blocked while no one is picked.
 */
package com.torbevik.feature.chat.ui.chat_select_users

import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.chat.data.TytoChatRepository
import com.torbevik.feature.chat.domain.TytoChatSearchUser
import com.torbevik.feature.chat.steps.TytoChatSelectUsersStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TytoChatSelectUsersPresenter :
    NavigationStepPresenter<TytoChatSelectUsersPresenter.View, TytoChatSelectUsersStep>() {

    interface View : NavigationStepPresenter.NavigationStepView,
        AnalyticsScreenNameProvider {

        fun setSearchUsers(
            searchUsersWithQuery: TytoChatSearchUsersWithQuery,
            selectedUsers: List<TytoChatSearchUser>,
        )

        fun setSelectedUsers(selectedUsers: List<TytoChatSearchUser>)
    }

    @Inject
    lateinit var chatRepository: TytoChatRepository

    private val querySubject = PublishSubject.create<String>()
    /**
     * Starts with a blank query and no users, so combineLatest can emit as soon as the selection
     * also has a value.
     */
    private var currentSearchUsersWithQuery: BehaviorSubject<TytoChatSearchUsersWithQuery> =
        BehaviorSubject.createDefault(
            TytoChatSearchUsersWithQuery(
                query = "",
                users = emptyList()
            )
        )
    private val currentSelectedUsers: BehaviorSubject<List<TytoChatSearchUser>> =
        BehaviorSubject.createDefault(emptyList())

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Seeds the selection from the step. The later subscriber still gets this value because a
        // BehaviorSubject replays its latest item to new subscribers.
        currentSelectedUsers.onNext(step?.getChatSearchUsers() ?: emptyList())

        // handle debounce querying and processing (gets users and processes them)
        addDisposable(
            querySubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .switchMap { query ->
                    if (query.isBlank()) Observable.just(
                        TytoChatSearchUsersWithQuery(
                            query = "",
                            users = emptyList()
                        )
                    )
                    else {
                        // Reached only for non-blank queries. Because of switchMap, a newer query
                        // drops the pending search, so stale results can't overwrite fresh ones.
                        // Any error becomes an empty list, so one failed search never ends the
                        // query stream.
                        chatRepository.searchChatUsers(query)
                            .flatMap { users ->
                                step?.processChatUsers?.invoke(users)
                                    ?: createEmptySingle(users)
                            }
                            .onErrorResumeNext { Single.create { it.onSuccess(emptyList()) } }
                            .toObservable()
                            .map {
                                // Keeps each result list paired with the query that produced it.
                                TytoChatSearchUsersWithQuery(
                                    query = query,
                                    users = it
                                )
                            }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { currentSearchUsersWithQuery.onNext(it) }
        )

        // set searched users, this is observer to both BehaviorSubjects
        // combine the latest emitted items from both observables
        addDisposable(
            Observable.combineLatest(
                currentSearchUsersWithQuery,
                currentSelectedUsers
            ) { searchUsers, selectedUsers ->
                view.setSearchUsers(searchUsers, selectedUsers)
            }.safeSubscribe()
        )

        // set selected users
        addDisposable(
            currentSelectedUsers.subscribe {
                // Runs for every emission, including the replayed seed, so the step always holds
                // the current selection.
                step?.updateChatUsers(it)
                view.setSelectedUsers(it)
            }
        )
    }

    fun onCloseFromHeader() {
        view?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.TYTO_CHAT,
                actionName = AnalyticsActionNames.CLOSE,
                screenName = screenName,
            )
        }

        // The analytics event is sent before discarding, and only if the view gives a screen name.
        discard()
    }

    override fun next() {
        // don't let move forward without at least 1 selected tyto user
        val chatUsers = currentSelectedUsers.value ?: emptyList()
        // With zero users selected, next does nothing here: it neither advances nor calls the
        // view.
        if (chatUsers.isEmpty())
            return

        // update step with new chat users
        step?.updateChatUsers(chatUsers)

        // move forward
        super.next()
    }

    /**
     * Falls back to an empty string when there is no step, and getButtonText does the same.
     */
    fun getTitle(): String = step?.title.orEmpty()

    fun getButtonText(): String = step?.buttonText.orEmpty()

    fun setSearchQuery(query: String) {
        // Text sent before onTakeView subscribes is lost, since a PublishSubject does not replay.
        querySubject.onNext(query)
    }

    fun toggleUserSelection(user: TytoChatSearchUser, analyticsActionName: AnalyticsActionNames? = null) {
        val selectedUsers = currentSelectedUsers.value ?: emptyList()

        // filter the user if found
        val containedUser = selectedUsers.firstOrNull { it.id == user.id }
        // Membership is matched by id, not by equality. For example, with selection [A(1), B(2)],
        // toggling B(2) gives [A(1)] and toggling C(3) gives [A(1), B(2), C(3)].
        val filteredUsers = when (containedUser) {
            // doesn't contain user, add
            null -> (selectedUsers + user)
            // contains user, remove
            else -> selectedUsers.filter { it.id != user.id }
        }

        // emit new list
        currentSelectedUsers.onNext(filteredUsers)

        // An action name passed by the caller overrides the automatic choice between select and
        // deselect. No event is sent without a screen name.
        view?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.TYTO_CHAT,
                actionName = analyticsActionName ?: when (containedUser) {
                    null -> AnalyticsActionNames.TYTO_CHAT_SELECT_USER
                    else -> AnalyticsActionNames.TYTO_CHAT_DESELECT_USER
                },
                screenName = screenName,
            )
        }
    }

    val analyticsScreenName: IAnalyticsScreenNames?
        get() = step?.analyticsScreenName

    fun confirmUserSelection(source: String) {
        view?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.TYTO_CHAT,
                actionName = AnalyticsActionNames.CTA,
                screenName = screenName,
                extraParams = mapOf(AnalyticsExtraParamNames.FLOW_SOURCE to source)
            )
        }

        // The CTA event is logged before next checks the selection, so it is recorded even when
        // nothing is selected and the step does not advance.
        next()
    }
}
