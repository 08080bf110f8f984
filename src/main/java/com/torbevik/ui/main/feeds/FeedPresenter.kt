/*
 * Presenter for a feed tab screen. It shows the last login date when a view attaches and reloads
 * the tab's feed when UpdateFeeds events arrive on RxBus. It also passes user actions (video
 * playback, onboarding modules, task status, exam start, analytics) to injected controllers. A
 * refresh runs from refreshFeedIfNeeded through refreshFeedContent to fetchAndUpdateFeeds, and
 * falls back to getOldFeeds if the fetch fails. The needRefresh and refreshWithDelay flags carry
 * state from the event subscriber to the next refresh, and every subscription is registered
 * through addDisposable.
 */
package com.torbevik.ui.main.feeds

import android.os.Bundle
import android.widget.TextView
import com.torbevik.core.parser.JsonParser
import com.torbevik.data.NotificationsRetrieved
import com.torbevik.data.RxBus
import com.torbevik.data.UpdateDashboardEvent
import com.torbevik.data.UpdateFeeds
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.analytics.AnalyticsSessionController
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.feeds.FeedsController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.message.MessageManager
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.domain.models.TabEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.helper.localDateFormat
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.main.feeds.core.DynamicTextManager
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FeedPresenter : ApiCheckPresenter<FeedPresenter.View>() {

    /**
     * Contract the attached screen fulfils; its feed tab type chooses which feed entry is shown,
     * and its category and screen name feed analytics.
     */
    interface View {
        fun updateFeedContent(tab: TabEntry)
        fun showLastLoginDate(date: String)
        fun getFeedTabType(): String?
        fun getAnalyticsCategory(): IAnalyticsCategoryNames?
        fun getAnalyticsScreenName(): IAnalyticsScreenNames
    }

    @Inject
    lateinit var feedsController: FeedsController

    @Inject
    lateinit var jsonParser: JsonParser

    @Inject
    lateinit var onboardingModuleManager: OnboardingModuleManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var examController: ExamController

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var dynamicTextManager: DynamicTextManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var analyticsSessionController: AnalyticsSessionController

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dispatcher: IActionDispatcher

    private var hasPendingExams: Boolean? = null

    /**
     * Copied from the latest UpdateFeeds event and reset by refreshFeedContent, so it delays at
     * most one refresh.
     */
    private var refreshWithDelay = false
    /**
     * Set by every UpdateFeeds event and cleared by refreshFeedIfNeeded when it starts a refresh.
     */
    private var needRefresh = false

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val lastLoginDate = patientsController.lastLoginDate()
        // An empty string means there is no stored date; any other value must parse as a Long or
        // toLong throws NumberFormatException.
        if (lastLoginDate.isNotEmpty())
            view.showLastLoginDate(localDateFormat(lastLoginDate.toLong()))
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        subscribeToUpdateFeedsEvent()
    }

    /**
     * The category defaults from the action name, but the screen is always reported as MAIN,
     * whatever the view returns from getAnalyticsScreenName.
     */
    fun reportAnalytics(
        actionName: IAnalyticsActionNames,
        action: String,
        extraParams: Map<IAnalyticsExtraParamNames, String>? = null,
        category: IAnalyticsCategoryNames = actionName.resolveCategory()
    ) {
        analyticsReporter.trackInfo(
            category,
            actionName,
            action,
            AnalyticsScreenNames.MAIN,
            extraParams = extraParams)
    }

    // Smart checkup cards always report under the general category
    private fun IAnalyticsActionNames.resolveCategory() =
        when (this) {
            AnalyticsActionNames.SMART_CHECKUP_FEED_CARD_START_A_VISIT,
            AnalyticsActionNames.SMART_CHECKUP_FEED_CARD_GO_TO_SMART_CHECKUP ->
                AnalyticsCategoryNames.GENERAL
            else -> getView()?.getAnalyticsCategory() ?: AnalyticsCategoryNames.NOT_FEELING_WELL_CATEGORY
        }

    fun playVideo(url: String) {
        dispatcher.dispatchUrl(
            ActivityUrlBuilder("tyto://video_player")
                .parameter("video_url", url)
                .prepare()
        )
    }

    /**
     * A null or empty list counts as satisfied without consulting the feeds controller.
     */
    fun validateConditions(conditions: ArrayList<String>?): Boolean {
        if (conditions == null) return true
        if (conditions.isEmpty()) return true
        return feedsController.validateConditions(conditions)
    }

    fun handleDynamicText(
        dynamicText: DynamicTextEntry,
        textView: TextView,
        compositeDisposable: CompositeDisposable?
    ) = dynamicTextManager.handleDynamicText(textView,dynamicText,compositeDisposable)

    fun parseTabToJson(tabEntry: TabEntry): String = jsonParser.toJson(tabEntry)

    /**
     * Inverse of parseTabToJson, using the same injected parser.
     */
    fun parseJsonToTab(json: String) = jsonParser.fromJson(json, TabEntry::class.java)

    fun getOnboardingModulesArray() = onboardingModuleManager.validOnboardingModules

    fun startOnboardingModule(module: OnboardingModule) {
        // The module id is stored before the flow runs, so the in-progress record exists while
        // runModuleFlow executes.
        settingsManager.setModuleIdInProgress(module.onboardingModuleData.moduleId)
        onboardingModuleManager.updateModuleProgress(0.33f)
        module.runModuleFlow()
    }

    /**
     * The block is called at once only if a cached value exists, then again on each
     * NotificationsRetrieved event whose value differs from the last one seen. For example, cached
     * null gives no call, then true gives block(true), a repeated true is skipped, and a later
     * null gives block(false). Each call adds another listener.
     */
    fun hasPendingExams(hasPendingExamsBlock: (Boolean) -> Unit) {
        var pendingExams = messageManager.hasPendingExams
        pendingExams?.also {
            hasPendingExamsBlock(it)
        }
        addDisposable(
            RxBus.listen(NotificationsRetrieved::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (pendingExams != messageManager.hasPendingExams) {
                        pendingExams = messageManager.hasPendingExams
                        hasPendingExamsBlock(pendingExams ?: false)
                    }
                }
        )
    }

    fun reportTaskStatus(taskId: Int, done: Boolean) {
        // When the task action completes, the callback publishes an UpdateFeeds event, which this
        // presenter's own subscriber receives, plus a dashboard update event.
        addDisposable(
            ccmRepository.handleTaskAction(taskId, done, "YES") {
                RxBus.publishEventObj(UpdateFeeds(true))
                RxBus.publishEventObj(UpdateDashboardEvent())
            }
        )
    }

    /**
     * Returns true only when a refresh was started. Both flags are cleared before the fetch, so a
     * second call right after returns false unless a new event or fallback flag arrives.
     */
    fun refreshFeedIfNeeded(): Boolean {
        val shouldUpdateFeeds = dataStore.shouldUpdateFeedsFallback

        if (!needRefresh && !shouldUpdateFeeds) return false

        dataStore.shouldUpdateFeedsFallback = false
        needRefresh = false
        refreshFeedContent(getView()?.getFeedTabType())
        return true
    }

    private fun subscribeToUpdateFeedsEvent() {
        addDisposable(
            RxBus.listen(UpdateFeeds::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { eventData ->
                        needRefresh = true
                        // A later event overwrites the delay choice of an earlier event that has
                        // not been consumed yet.
                        refreshWithDelay = eventData.refreshWithDelay

                        // Without instantUpdate the refresh stays pending until something calls
                        // refreshFeedIfNeeded.
                        if (eventData.instantUpdate) {
                            refreshFeedIfNeeded()
                        }
                    }
                )
        )
    }

    /**
     * The screen name comes from the view and is null when no view is attached.
     */
    fun reportPendingBannerImpression() {
        analyticsReporter.analyticsImpression(
            getView()?.getAnalyticsCategory() ?: AnalyticsCategoryNames.NOT_FEELING_WELL_CATEGORY,
            AnalyticsActionNames.YOU_HAVE_EXAMS_WAITING_BANNER,
            getView()?.getAnalyticsScreenName()
        )
    }

    fun startExamCcm(patientId: Int, task: TaskResponse) {
        // The URL passed along leads back to the main screen with the feeds tab active.
        examController.startExamCcm(patientId, task, "tyto://main?active_feeds_tab=feedTab")
    }

    private fun refreshFeedContent(feedTabType: String?) {
        // Progress is shown at once; in the delayed path it is shown again when the 1000 ms timer
        // fires, just before fetching.
        dispatchUtilHandler.showProgress()
        if (refreshWithDelay) {
            // Reset before scheduling so that only this refresh waits.
            refreshWithDelay = false
            addDisposable(
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        dispatchUtilHandler.showProgress()

                        fetchAndUpdateFeeds(feedTabType)
                    }
            )
        } else {
            fetchAndUpdateFeeds(feedTabType)
        }
    }

    /**
     * Shows the first feed whose type equals the view's tab type; when none matches, progress is
     * hidden and the view keeps its current content. With no attached view, progress is still
     * hidden but nothing is updated.
     */
    private fun fetchAndUpdateFeeds(feedTabType: String?) {
        addDisposable(
            feedsController.getFeedsAsync()
                .subscribe(
                    { allFeeds ->
                        val currentFeed = allFeeds.find { it.type == feedTabType }
                            ?: run { dispatchUtilHandler.hideProgress(); return@subscribe }

                        getView()?.updateFeedContent(currentFeed)
                        dispatchUtilHandler.hideProgress()
                    },
                    { t ->
                        dispatchUtilHandler.hideProgress()
                        // Progress is hidden first and then shown again by getOldFeeds for the
                        // fallback load.
                        getOldFeeds(feedTabType)

                        TytoLogger.e(
                            TytoModule.TytoModuleGeneral,
                            "FeedPresenter fetchAndUpdateFeeds() unable to refresh feeds ${t.message}"
                        )
                    }
                )
        )
    }

    /**
     * Uses the same matching as fetchAndUpdateFeeds against the old feeds; a failure here is only
     * logged, with no further fallback, so the view keeps whatever it showed before.
     */
    private fun getOldFeeds(feedTabType: String?) {
        dispatchUtilHandler.showProgress()
        addDisposable(
            feedsController.getOldFeedsAsync()
                .subscribe(
                    { allFeeds ->
                        val currentFeed = allFeeds.find { it.type == feedTabType }
                            ?: run { dispatchUtilHandler.hideProgress(); return@subscribe }

                        getView()?.updateFeedContent(currentFeed)
                        dispatchUtilHandler.hideProgress()
                    },
                    { t ->
                        dispatchUtilHandler.hideProgress()

                        TytoLogger.e(
                            TytoModule.TytoModuleGeneral,
                            "FeedsPresenter - getOldFeeds() Failed to get feeds ${t.message}"
                        )
                    }
                )
        )
    }
}
