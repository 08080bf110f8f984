/*
 * Drives the main feeds container. When a view is attached, it refreshes the unread message count,
 * loads the tabs, and listens on RxBus for notification updates that trigger a new count. Tabs
 * come from up to three sources in order: the current feeds from FeedsController, then the older
 * feeds if that request fails, then the layout bundled as a raw resource. If the view rejects even
 * the bundled layout, the presenter hides progress and dispatches to the patient list screen. The
 * three disposable fields are each replaced before a new subscription and disposed in onDestroy.
 */
package com.torbevik.ui.main.feeds

import com.torbevik.R
import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.RxBus
import com.torbevik.data.UpdateNotificationsEvent
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.feeds.FeedsController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.main.MainController
import com.torbevik.domain.message.MessageManager
import com.torbevik.domain.models.TabEntry
import com.torbevik.domain.models.hasScheduledVisitThatPassed
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.user.UserManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.DeviceStateCheckPresenter
import com.torbevik.ui.base.DeviceStateView
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.progress.SimpleProgressView
import com.torbevik.ui.helper.readRawAsString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.BadgeManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

open class FeedsContainerPresenter : DeviceStateCheckPresenter<FeedsContainerPresenter.View>() {
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var feedsController: FeedsController

    @Inject
    lateinit var mainController: MainController

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var pairingController: DevicePairingController

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var badgeManager: BadgeManager

    @Inject
    lateinit var stateHolder: StateHolder


    /**
     * Created on first use from the provider's context, so contextProvider must already be
     * injected when the first tab load starts.
     */
    private val progress: ProgressView by lazy { SimpleProgressView(contextProvider.context) }

    private var messageDisposable: Disposable? = null
    private var updateDisposable: Disposable? = null
    /**
     * Holds the most recently loaded tabs; it is reset to an empty list at the start of every
     * load.
     */
    private var tabs: List<TabEntry> = mutableListOf()
    private var feedsDisposable: Disposable? = null
    /**
     * Set by checkMessagesCount just before the view is asked to refresh its notification count.
     */
    var messagesCount = 0

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        checkMessagesCount()

        // Passing null gives no tab to restore, leaving the choice of selected tab to the view.
        updateTabs(null)

        // Disposes the earlier bus subscription so that taking a view again does not stack
        // duplicate listeners.
        updateDisposable?.apply { this.safeDispose() }
        updateDisposable = RxBus.listen(UpdateNotificationsEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                TytoLogger.w(TytoModule.TytoModuleGeneral, "FeedsContainerPresenter: received update notifications event")
                checkMessagesCount()
            }
    }

    fun onResume() {
        patientsController.setAsDefaultNotificationHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
        updateDisposable?.apply { this.safeDispose() }
        feedsDisposable?.apply { this.safeDispose() }
        messageDisposable?.apply { this.safeDispose() }
    }

    interface View : DeviceStateView {
        fun getSelectedTab(): String?

        fun updateNotificationsCount()

        fun notifyFeedsUpdated()

        fun updateTabs(tabs: List<TabEntry>, lastTabName: String?): Boolean

        fun runOnUiThread(action: Runnable)
    }

    fun deviceRelatedMessagesEnabled() = settingsController.deviceRelatedMessagesEnabled

    fun showPairingScreen() {
        // Pairing is allowed outside kiosk mode, and inside kiosk mode only when the settings
        // enable kiosk pairing.
        if (!storageHelper.getIsKioskMode() || settingsController.enableKioskPairing()) {
            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.NAVIGATION_BAR_CATEGORY,
                AnalyticsActionNames.PAIR_RED,
                AnalyticsScreenNames.MAIN
            )
            dispatcher.dispatchUrl("tyto://pairing_screen/show_td_connection")
        }
    }

    /**
     * Updates the tabs if a scheduled visit has already passed or the home screen needs a refresh
     */
    fun checkTabsNeedUpdate(lastTabName: String?) {
        if (settingsManager.getUserNotifications().orEmpty().hasScheduledVisitThatPassed()) {
            // Refreshes the user notifications first; the tabs are reloaded whether that refresh
            // succeeds or fails.
            userManager
                .updateUserNotifications()
                .subscribe(
                    {
                        updateTabs(lastTabName)
                    },
                    {
                        updateTabs(lastTabName)
                    }
                )
                .also { addDisposable(it) }
        } else if (stateHolder.needRefreshHomeScreen()) {
            updateTabs(lastTabName)
        }
    }

    fun showMessagesScreen() {
        feedsController.openMessages()
    }

    fun updateConnectionAlerts() {
        pairingController.updateConnectionAlert(false)
    }

    /**
     * The category defaults to the not-feeling-well category, and the screen is always reported as
     * MAIN.
     */
    fun reportAnalytics(actionName: IAnalyticsActionNames,
                        action: String,
                        category: IAnalyticsCategoryNames = AnalyticsCategoryNames.NOT_FEELING_WELL_CATEGORY,
                        extraParams: Map<IAnalyticsExtraParamNames, String>? = null) {
        analyticsReporter.trackInfo(category, actionName, action, AnalyticsScreenNames.MAIN, extraParams = extraParams)
    }

    fun playVideo(url: String) {
        dispatcher.dispatchUrl(
            ActivityUrlBuilder("tyto://video_player")
                .parameter("video_url", url)
                .prepare()
        )
    }

    fun checkMessagesCount() {
        // Only one count request is kept in flight; a pending one is dropped so a stale result
        // cannot overwrite a newer count.
        messageDisposable?.apply {
            this.safeDispose()
        }
        // Errors are swallowed, so messagesCount keeps its previous value and the view is not
        // notified.
        messageDisposable = messageManager.getMessagesCountAsync()
            .subscribe(
                {
                    messagesCount = it
                    view?.updateNotificationsCount()
                },
                {}
            )
    }

    /**
     * A patient id stored for the dashboard acts as a one-shot request: it is cleared and
     * "dashboardTab" is returned. For example, 42 sets lastActiveCcmPatientId to 42, while -1
     * returns the dashboard tab without saving an id. With nothing stored, the view's current
     * selection is used.
     */
    fun getActiveTab(): String? = storageHelper?.showDashboardForPatient()?.let {
        it.takeIf { id -> id != -1 }?.apply { dataStore.lastActiveCcmPatientId = this }
        storageHelper.setShowDashboardForPatient(null)
        return "dashboardTab"
    } ?: view?.getSelectedTab()

    private fun updateTabs(lastTabName: String?) {
        // Clears the refresh flag so that a later checkTabsNeedUpdate does not reload the tabs
        // again for the same request.
        if (stateHolder.needRefreshHomeScreen())
            stateHolder.setRefreshHomeScreen(false)
        progress.showProgress()
        // Cancels any load still running and clears the tabs, so a late result from an older
        // request cannot overwrite this one.
        feedsDisposable?.apply { this.safeDispose() }
        tabs = emptyList()
        feedsDisposable = feedsController.getFeedsAsync()
            .subscribe({
                tabs = it
                // A false result counts as rejection, and the bundled layout is tried next. A
                // detached view is not a rejection; the tabs are reloaded when a view is taken.
                if (view?.updateTabs(tabs, lastTabName) != false) {
                    progress.hideProgress()
                } else {
                    loadDefaultFeeds(lastTabName)
                }
                view?.notifyFeedsUpdated()
            }, {
                // If the current feeds fail to load, the older feeds are tried next.
                getOldFeeds(lastTabName)
            })
    }

    private fun getOldFeeds(lastTabName: String?) {
        // Handles the view's answer the same way as the first stage; a failed request goes
        // straight to the bundled layout.
        feedsDisposable = feedsController.getOldFeedsAsync().subscribe({
            tabs = it
            if (view?.updateTabs(tabs, lastTabName) != false) {
                progress.hideProgress()
            } else {
                loadDefaultFeeds(lastTabName)
            }
            view?.notifyFeedsUpdated()
        }, {
            loadDefaultFeeds(lastTabName)
            view?.notifyFeedsUpdated()
        })
    }

    private fun loadDefaultFeeds(lastTabName: String?) {
        // Last source: the layout is read from the bundled raw resource and parsed synchronously,
        // so this stage does not wait on any request.
        val layout = readRawAsString(R.raw.tabs_layout)
        tabs = feedsController.getFeeds(layout)
        if (view?.updateTabs(tabs, lastTabName) != false) {
            progress.hideProgress()
        } else {
            // The bundled layout was rejected too, so the feeds screen is abandoned.
            disableFeeds()
        }

        view?.notifyFeedsUpdated()
    }

    private fun disableFeeds() {
        progress.hideProgress()
        // Hides the progress indicator first, so it does not stay on screen after navigating to
        // the patient list.
        dispatcher.dispatchUrl("tyto://main?extra_screen=patient_list")
    }
}
