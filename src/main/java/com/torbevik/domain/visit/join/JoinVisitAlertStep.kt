/*
 * Handles a join-visit request that arrives as a push notification. On entry it opens an alert
 * screen only when the app is in the background or the model asks for the noisy screen; otherwise
 * it advances at once. The route URL it dispatches carries the notification data and a
 * click-report payload, each serialized to JSON and Base64-encoded. The alert screen then calls
 * back into userAccepted, userDeclined, cancelVisit or onRingerTimOut. Each callback reports an
 * analytics click under analyticCategory and then advances the flow, discards it, or routes to the
 * main screen. setViewStyle can change that category, and initOnlineSessionManager supplies the
 * manager that onEnter uses to refresh notifications.
 */
package com.torbevik.domain.visit.join

import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.LocaleHelper
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.firebase.NotificationClickReportPayload
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.isActive
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

class JoinVisitAlertStep(val analyticsReporter: AnalyticsEventsManager,
                         val serviceController: ServiceController,
                         val dispatcher: IActionDispatcher,
                         val stateHolder: StateHolder,
                         val localeHelper: LocaleHelper,
                         val visitRepository: VisitRepository,
                         val base64Wrapper: Base64Wrapper) : DispatchStep() {

    /**
     * A null value here makes onEnter skip the notification refresh, so the manager has to be set
     * before entry for the refresh to run.
     */
    var onlineSessionManager: OnlineSessionManager? = null

    /**
     * This is the category for every analytics click in the step; it starts as background and only
     * setViewStyle changes it.
     */
    private var analyticCategory: IAnalyticsCategoryNames = AnalyticsCategoryNames.PUSH_NOTIFICATION_BACKGROUND

    /**
     * The handler is bound to the main looper, so the delayed callback in onRingerTimOut runs on
     * the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Either condition alone is enough to show the alert screen; the marker added next records
        // that it was shown.
        if (serviceController.isInBackground() || model.exists("FlowModelConsts_SHOW_NOISY_JOIN_VISIT_SCREEN_KEY")) {
            model.add("cNoisyJoinVisitScreenShowedKey", true)

            // The refresh result and any error are both ignored. The subscription is registered
            // with the step so it is disposed along with it.
            onlineSessionManager?.updateNotifications()?.subscribe({
            }) {
            }?.let { addDisposable(it) }

            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "JoinVisitAlertStepController onEnter show join screen")
            val notificationParams: HashMap<String, String> = model["FlowModelConsts_NOTIFICATION_DATA", HashMap()]

            val title = notificationParams["title"]
            val messageIdentifier = notificationParams["messageIdentifier"]
            // The analytics event code is looked up under EVENT_CODE_ANALYTICS, and the plain
            // EVENT_CODE value is passed as the fallback.
            val eventCode = notificationParams.safeExtract("EVENT_CODE_ANALYTICS", notificationParams["EVENT_CODE"])
            val notificationClickReportPayload = NotificationClickReportPayload(messageIdentifier, eventCode, title)

            val eventCodeFiltering = notificationParams.safeExtract("EVENT_CODE", "")

            // The boolean parameter is true only when the event code matches this one exact
            // string.
            var url = RouteUrlBuilder("tyto://join_visit_alert_screen")
                    .parameter("IS_TELADOC", eventCodeFiltering == "TELADOC_CONSULTATION_LOCKED_STANDARD")
                    .parameter("notification_analytics_data", base64Wrapper.encodeToString(Gson().toJson(notificationClickReportPayload, NotificationClickReportPayload::class.java).toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING))
                    .parameter("notification_data", base64Wrapper.encodeToString(Gson().toJson(notificationParams, HashMap::class.java).toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING))
                    .prepare()

            // For VISIT_STARTED the URL is rebuilt with the ringer-style parameter in place of the
            // boolean flag, while the same two encoded payloads are kept.
            if (eventCodeFiltering == "VISIT_STARTED") {
                url = RouteUrlBuilder("tyto://join_visit_alert_screen")
                        .parameter("join_visit_noisy_alert_show_ringer_style", "join_visit_noisy_alert_show_ringer_style")
                        .parameter("notification_analytics_data", base64Wrapper.encodeToString(Gson().toJson(notificationClickReportPayload, NotificationClickReportPayload::class.java).toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING))
                        .parameter("notification_data", base64Wrapper.encodeToString(Gson().toJson(notificationParams, HashMap::class.java).toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING))
                        .prepare()
            }

            dispatcher.dispatchUrl(url)
        } else {
            // In the foreground the flow advances with no screen; the log runs after onNext
            // returns.
            onNext()
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "JoinVisitAlertStepController onEnter next - app in foreground")
        }
    }

    fun onRingerTimOut() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "JoinVisitAlertStepController onRingerTimOut")
        analyticsReporter.analyticsClick(analyticCategory, AnalyticsActionNames.DISMISS_NOTIFICATION, AnalyticsScreenNames.JOIN_VISIT)
        val notificationsCallback = stateHolder.getNotificationsCallback()
        var notification = HashMap<String, String>()
        // When the step has no model, the notification data comes from stateHolder instead; if
        // neither source has any, the map stays empty and no message is sent.
        if (modelSafe != null)
            notification = model["FlowModelConsts_NOTIFICATION_DATA", HashMap()]
        else if (stateHolder.lastNotificationData != null)
            notification = stateHolder.lastNotificationData ?: HashMap()
        // The "text" entry is overwritten with the localized no-answer string. Then, 1500 ms
        // later, the callback receives the map and lastNotificationData is cleared.
        if (notificationsCallback != null && notification.isNotEmpty()) {
            notification["text"] = localeHelper.getLocalizedString(R.string.join_visit_user_didnt_answer_call)
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "JoinVisitAlertStepController send user pm")
            handler.postDelayed({
                notificationsCallback.onSuccess(notification)
                stateHolder.lastNotificationData = null
            }, DELAY_TO_SEND_PN_AFTER_RINGER_TIME_OUT)

        }
        // The discard happens immediately and does not wait for the delayed callback.
        onDiscard()
    }

    fun userAccepted() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "JoinVisitAlertStepController userAccepted")
        // If the alert is tapped after the step stopped being active, the user is sent to the main
        // screen with no analytics event and no flow change.
        if (!isActive()) {
            //step is no longer active, so the main screen is opened instead
            dispatcher.dispatchUrl("tyto://main")
            return
        }
        analyticsReporter.analyticsClick(analyticCategory, AnalyticsActionNames.JOIN_NOW, AnalyticsScreenNames.JOIN_VISIT)
        // The main route is stored as discard_url only on the accept path, just before the flow
        // advances.
        model.add("discard_url", "tyto://main")
        onNext()
    }

    fun userDeclined() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "JoinVisitAlertStepController userDeclined")
        // The visit notification handler is cleared before the flow is discarded.
        stateHolder.setVisitNotificationHandler(null)
        analyticsReporter.analyticsClick(analyticCategory, AnalyticsActionNames.DISMISS_NOTIFICATION, AnalyticsScreenNames.JOIN_VISIT)
        onDiscard()
    }

    fun cancelVisit() {
        // The click is reported before the active check, so it is counted even when the step is
        // stale.
        analyticsReporter.analyticsClick(analyticCategory, AnalyticsActionNames.CANCEL_VISIT, AnalyticsScreenNames.JOIN_VISIT)
        if (!isActive() || modelSafe == null) {
            //step is no longer active or has no model, so the main screen is opened instead
            dispatcher.dispatchUrl("tyto://main")
            return
        }
        // The elvis operator binds tighter than ==, so a missing visit_id becomes -1 and the step
        // discards without calling the repository.
        if (model.get<Int>("visit_id") ?: -1 == -1) {
            onDiscard()
            return
        }
        dispatcher.showProgress()
        // The visit is marked CANCELLED on the server. Success and failure both hide the progress
        // indicator and discard, so the flow ends either way.
        addDisposable(visitRepository.updateVisitStatus(model.get<Int>("visit_id")
                        ?: -1, "CANCELLED").subscribe({
                    dispatcher.hideProgress()
                    onDiscard()
                }) {
                    //cancel visit failed
                    dispatcher.hideProgress()
                    onDiscard()
                })
    }

    /**
     * This returns true only while the step is active, has a model, and holds a positive visit_id.
     * Example: a missing id reads as -1, so the result is false.
     */
    fun canCancelVisit(): Boolean {
        if (!isActive() || modelSafe == null) {
            //step is no longer active or has no model
            return false
        }
        return (model.get<Int>("visit_id") ?: -1) > 0
    }

    /**
     * Passing false leaves the category unchanged, so it never switches back to background once it
     * is set to foreground.
     */
    fun setViewStyle(isRingerLike: Boolean) {
        if (isRingerLike)
            analyticCategory = AnalyticsCategoryNames.PUSH_NOTIFICATION_FORGROUND
    }

    fun initOnlineSessionManager(onlineSessionManager: OnlineSessionManager) {
        this.onlineSessionManager = onlineSessionManager
    }

    companion object {
        const val DELAY_TO_SEND_PN_AFTER_RINGER_TIME_OUT = 1500L
    }
}
