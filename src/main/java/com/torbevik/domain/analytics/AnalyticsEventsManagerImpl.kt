/*
 * Fans analytics calls out to a set of injected reporters. Each broadcast method loops over
 * analyticsReporters and forwards the same call, while the enable switches, instance reloads and
 * report identifier each go to one named reporter. Construction injects the fields, fills the set,
 * schedules an initial profile push and subscribes to RxBus login and profile-change events, so
 * reporter profiles refresh without callers asking. The impression, click, dialog and system-event
 * helpers all reduce to trackInfo with a fixed action string. Flow-state calls go to the injected
 * AnalyticsFlowState rather than to the reporters.
 */
package com.torbevik.domain.analytics

import com.torbevik.TorbeVikApplication
import com.torbevik.data.LoggedInStateChanged
import com.torbevik.data.RxBus
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsReporter
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.helper.postDelay
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Named

class AnalyticsEventsManagerImpl : AnalyticsEventsManager {

    companion object {
        const val DI_NAMED_FIREBASE = "Firebase"
        const val DI_NAMED_CLEVERTAP = "CleverTap"
        const val DI_NAMED_MIXPANEL = "MixPanel"
        const val DI_NAMED_BRAZE = "Braze"
        const val DI_NAMED_LOCALREPORTER = "LocalReporter"
        const val LOG_AR_EVENT_WRITES = false
        const val LOG_ANALYTICS_WRITES_WO_SCREEN_NAME = false
    }

    @Inject
    @Named(DI_NAMED_FIREBASE)
    lateinit var firebaseAnalyticsReporter: AnalyticsReporter

    @Inject
    @Named(DI_NAMED_CLEVERTAP)
    lateinit var cleverTapAnalyticsReporter: AnalyticsReporter

    @Inject
    @Named(DI_NAMED_MIXPANEL)
    lateinit var mixPanelAnalyticsReporter: AnalyticsReporter

    @Inject
    @Named(DI_NAMED_BRAZE)
    lateinit var brazeAnalyticsReporter: AnalyticsReporter

    /**
     * Never added to analyticsReporters, so no broadcast method reaches it; only
     * setLocalAnalyticsEnabled uses it.
     */
    @Inject
    @Named(DI_NAMED_LOCALREPORTER)
    lateinit var localAnalyticsReporter: AnalyticsReporter

    /**
     * Target of every broadcast loop. As a HashSet it gives no fixed call order across reporters,
     * and one instance bound under two names would be called only once.
     */
    private val analyticsReporters = HashSet<AnalyticsReporter>()
    @Inject
    lateinit var analyticsFlowState: AnalyticsFlowState

    init {
        // Must run first: the add calls below read lateinit fields, which throw
        // UninitializedPropertyAccessException until injected.
        TorbeVikApplication.appComponent.plus().inject(this)
        analyticsReporters.add(firebaseAnalyticsReporter)
        analyticsReporters.add(cleverTapAnalyticsReporter)
        analyticsReporters.add(mixPanelAnalyticsReporter)
        analyticsReporters.add(brazeAnalyticsReporter)
        // Deferred initial profile push with isLoggedIn false; it is skipped when storageHelper
        // reports the app's first run.
        postDelay({ if (!TorbeVikApplication.instance.storageHelper.isFirstRun)
            updateUserProfileInReporters(isLoggedIn = false, isProfileUpdate = false)
        }, 64)

        // Both subscriptions deliver on the main thread, so reporters get profile updates there
        // whatever thread posted the event.
        RxBus.listen(LoggedInStateChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only a login triggers an update; an event with isLoggedIn false is ignored
                    // here.
                    if (it.isLoggedIn)
                        updateUserProfileInReporters(isLoggedIn = it.isLoggedIn, isProfileUpdate = false)
                }
        RxBus.listen(OnUserUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Any profile change is reported as a logged-in profile update.
                    updateUserProfileInReporters(isLoggedIn = true, isProfileUpdate = true)
                }
    }

    override fun updateUserProfile(isLoggedIn: Boolean, isProfileUpdate: Boolean) {
        updateUserProfileInReporters(isLoggedIn, isProfileUpdate)
    }

    private fun updateUserProfileInReporters(isLoggedIn: Boolean, isProfileUpdate: Boolean) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.updateUserProfile(isLoggedIn, isProfileUpdate)
        }
    }

    /**
     * Only the Firebase reporter is affected by this switch.
     */
    override fun setGoogleAnalyticsEnabled(isEnabled: Boolean) {
        firebaseAnalyticsReporter.setEnabled(isEnabled)
    }

    /**
     * Taken from the MixPanel reporter alone; the other reporters' identifiers are not consulted.
     */
    override fun getReportIdentifier(): String? {
        return mixPanelAnalyticsReporter.reportIdentifier
    }

    override fun setLocalAnalyticsEnabled(isEnabled: Boolean) {
        localAnalyticsReporter.setEnabled(isEnabled)
    }

    override fun setCleverTapAnalyticsEnabled(isEnabled: Boolean) {
        cleverTapAnalyticsReporter.setEnabled(isEnabled)
    }

    override fun setMixPanelAnalyticsEnabled(isEnabled: Boolean) {
        mixPanelAnalyticsReporter.setEnabled(isEnabled)
    }

    override fun setBrazeAnalyticsEnabled(isEnabled: Boolean) {
        brazeAnalyticsReporter.setEnabled(isEnabled)
    }

    override fun reloadCleverTapInstance() {
        cleverTapAnalyticsReporter.reloadInstance()
    }

    override fun reloadBrazeInstance() {
        brazeAnalyticsReporter.reloadInstance()
    }

    override fun reloadMixPanelInstance() {
        mixPanelAnalyticsReporter.reloadInstance()
    }

    override fun setRegistrationIdentifier(registrationIdentifier: String?) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.setRegistrationIdentifier(registrationIdentifier)
        }
    }

    override fun updateUserReportIdentifier(userIdentifier: String) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.updateUserReportIdentifier(userIdentifier)
        }
    }

    override fun setAnalyticsFilter(analyticsFilter: String) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.setAnalyticsFilter(analyticsFilter)
        }
    }

    override fun trackViewLoad(screenName: IAnalyticsScreenNames) {

        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.trackViewLoad(screenName)
        }
    }

    override fun trackInfo(category: IAnalyticsCategoryNames?, actionName: IAnalyticsActionNames?, action: String, screenName: IAnalyticsScreenNames?, additionalData: Map<String, String>?, extraParams: Map<IAnalyticsExtraParamNames, String>?) {

        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.trackInfo(category, actionName, action, screenName,
                    additionalData , extraParams)
        }
    }

    override fun logEvent(eventName: String, params: HashMap<String, String>) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.logEvent(eventName, params)
        }
    }

    /**
     * The impression, click, select, scroll and screen-impression helpers differ only in the fixed
     * action string. Their named arguments leave additionalData at trackInfo's default.
     */
    override fun analyticsImpression(category: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.trackInfo(category, actionName, "Impression", screenName, extraParams = extraParams)
        }
    }

    override fun analyticsClick(category: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.trackInfo(category, actionName, "Click", screenName, extraParams = extraParams)
        }
    }

    override fun analyticsSelect(category: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.trackInfo(category, actionName, "Select", screenName, extraParams = extraParams)
        }
    }

    override fun analyticsScroll(category: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        for (analyticsReporter in analyticsReporters) {
            // Lowercase "scrolled", unlike the capitalised actions of the other helpers; anything
            // that matches on this action must use the exact string.
            analyticsReporter.trackInfo(category, actionName, "scrolled", screenName, extraParams = extraParams)
        }
    }

    override fun analyticsScreenImpression(category: IAnalyticsCategoryNames?, actionName: IAnalyticsActionNames?, screenName: IAnalyticsScreenNames, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.trackInfo(category, actionName, "ScreenImpression", screenName, extraParams = extraParams)
        }
    }

    /**
     * Reported as a screen impression on the parent screen with null category and action. The
     * dialog's value goes into additionalData under alert_name: a dialog whose value is "x" shown
     * over parent P gives trackInfo(null, null, "ScreenImpression", P, {alert_name=x},
     * extraParams).
     */
    override fun analyticsDialogImpression(dialogName: IAnalyticsScreenNames, parentScreenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.trackInfo(null, null, "ScreenImpression", parentScreenName, mapOf(Pair("alert_name", dialogName.value)), extraParams)
        }
    }

    /**
     * Same shape as the dialog impression, but with the caller's action name and the Click action.
     */
    override fun analyticsDialogClick(actionName: IAnalyticsActionNames, dialogName: IAnalyticsScreenNames, parentScreenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.trackInfo(null, actionName, "Click", parentScreenName, mapOf(Pair("alert_name", dialogName.value)), extraParams)
        }
    }

    override fun analyticsSystemEvent(categoryName: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        for (analyticsReporter in analyticsReporters) {
            // Passes null additionalData explicitly and uses the system_event action.
            analyticsReporter.trackInfo(categoryName, actionName, "system_event", screenName, null, extraParams)
        }
    }

    /**
     * Hands the same SettingsManager to every reporter in the set; the local reporter is not
     * included.
     */
    override fun initSettingsManager(settingsManager: SettingsManager) {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.initSettingsManager(settingsManager)
        }
    }

    override fun updateAnalyticsFilter() {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.updateAnalyticsFilter()
        }
    }

    /**
     * Flow state is kept only in analyticsFlowState; no reporter is called when it changes here.
     */
    override fun addFlowState(flowKey: String, flowValue: String) {
        analyticsFlowState.addFlowState(flowKey, flowValue)
    }

    override fun removeFlowState(flowKey: String) {
        analyticsFlowState.removeFlowState(flowKey)
    }

    override fun removeAllFlowStates() {
        analyticsFlowState.removeAllFlowStates()
    }

    override fun flushLogsToServer() {
        for (analyticsReporter in analyticsReporters) {
            analyticsReporter.flushLogsToServer()
        }
    }

    // Posted on the RxBus when the user's profile changes
    class OnUserUpdatedEvent

}
