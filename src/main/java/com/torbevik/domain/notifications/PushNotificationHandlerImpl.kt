/*
 * Turns incoming push payloads, which are string maps keyed by EVENT_CODE, into app reactions, and
 * reports notification clicks to analytics. handlePushNotification publishes the raw payload on
 * the bus and then offers it to the injected handlers. If one claims it, that handler sets the
 * result; otherwise the event code picks a private handler. Visit events go through
 * handleVisitCreatedOrJoin, which may first run a keep-alive call or a silent login and then call
 * itself again with tryToAutoLogin false, so the retry ends there. StateHolder's notifications
 * callback is shared state: it is stored on receipt and later used to show a plain notification
 * after a delay.
 */
package com.torbevik.domain.notifications

import android.os.Bundle
import android.util.Base64
import com.google.gson.Gson
import com.torbevik.R.string.KEY_OK
import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.rxPostDelayed
import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.PushNotificationReceivedEvent
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.domain.InitHelper
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.models.Visit
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.user.UserManager
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager
import com.torbevik.firebase.NotificationClickReportPayload
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.toStringMap
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import java.util.Locale

/**
 * All collaborators are injected. Because handlers is a Set, the order in which handlers are tried
 * follows the set's iteration order.
 */
class PushNotificationHandlerImpl(
    private val flowManager: FlowManager,
    private val serviceController: ServiceController,
    private val patientManager: PatientManager,
    private val userManager: UserManager,
    private val settingsManager: SettingsManager,
    private val stateHolder: StateHolder,
    private val deviceManager: DeviceManager,
    private val dispatcher: IActionDispatcher,
    private val dialogRegistry: DialogStepRegistry,
    private val storageHelper: StorageHelper,
    private val analyticsReporter: AnalyticsEventsManager,
    private val tytoBus: TytoBus,
    private val visitNotificationNotesManager: VisitNotificationNotesManager,
    private val loginManager: LoginManager,
    private val securityRepository: SecurityRepository,
    private val base64Wrapper: Base64Wrapper,
    private val handlers: Set<TytoPushNotificationHandler>,
    private val dataStore: DataStore
)  : PushNotificationHandler {

    override fun setPushToken(token: String?) {
        TytoLogger.d(
            TytoModuleGeneral, "PushNotificationHandlerImpl.kt::setPushToken() Received PUSH token",
        )
        // A null token is stored as an empty string, so settings never receive null.
        settingsManager.setPushToken(token ?: "")
    }

    override fun handlePushNotification(
        data: HashMap<String, String>, callback: ResultListener<HashMap<String, String>, NativeError>?
    ): Boolean {
        // A payload without EVENT_CODE yields an empty code. That code returns true after the
        // callback is stored.
        val eventCode = data.safeExtract("EVENT_CODE", "")
        TytoLogger.i(
            TytoModuleGeneral,
            "PushNotificationHandlerImpl.kt::handlePushNotification() Received PUSH notification eventCode=$eventCode",
        )

        // The event is published before any handler runs, so subscribers see every payload,
        // including ones a handler then claims.
        tytoBus.publishEventObj(PushNotificationReceivedEvent(data))

        // The return inside forEach leaves handlePushNotification itself. The first handler whose
        // handle returns true ends processing, and all event-code branches below are skipped.
        handlers.toList().forEach { handler ->
            val handled = handler.handle(data)
            if (handled) {
                // The comparison with true turns a null answer from shouldShowTytoNotification
                // into false.
                return handler.shouldShowTytoNotification(data) == true
            }
        }

        // A null callback leaves the earlier stored callback in place. This runs before the
        // empty-code check, so payloads without a code still replace the callback.
        callback?.let {
            stateHolder.setNotificationsCallback(it)
        }
        if (eventCode.isEmpty()) {
            return true
        }

        when {
            // This first group is matched regardless of login or kiosk state. A support payload
            // without supportFlow returns false.
            eventCode == "SUPPORT_NOTIFICATION" -> {
                return handleSupportNotification(data)
            }

            // The survey is delivered by handleSurveyTrigger itself, either as a popup flow or
            // through the stored callback, so false is returned.
            eventCode == "SURVEY_INVITATION" -> {
                handleSurveyTrigger(eventCode, data)
                return false
            }

            eventCode == "DEVICE_PAIRING_FAILURE_DUE_TO_LOCK" -> {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.QR_PAIRING_CATEGORY,
                    AnalyticsActionNames.PAIRING_DEVICE_LOCKED_TO_OTHER_ORG,
                    null,
                )
                tytoBus.publish("tyto://locked_to_other_org_push")
                return true
            }

            // The device state refresh runs only for a logged-in user whose settings do not use
            // the new WebRTC infrastructure. True is returned either way.
            eventCode == "DEVICE_ADDRESS_CHANGE" -> {
                if (settingsManager.isUserLoggedIn() && !settingsManager.getGeneralParams().useNewWebRtcInfra()) {
                    deviceManager.userDevicesStateChanged(false)
                }
                return true
            }

            // Both codes share one path: an optional feeds refresh, then a web-view dialog.
            eventCode == "SERVER_NOTIFICATION" || eventCode == "ADMIN_NOTIFICATION" -> {
                handleServerOrAdminNotification(data)
                return true
            }
        }

        // In kiosk mode with no logged-in user, these four visit codes only open the login route.
        // Any other code falls through to the next when. Outside this case VISIT_ASSIGNED has no
        // branch of its own and reaches else, returning true.
        if (storageHelper.getIsKioskMode() && !settingsManager.isUserLoggedIn()) {
            when (eventCode) {
                "VISIT_CREATED" -> {
                    dispatcher.dispatchUrl("tyto://login")
                    return true
                }

                "VISIT_ASSIGNED" -> {
                    dispatcher.dispatchUrl("tyto://login")
                    return true
                }

                "VISIT_STARTED" -> {
                    dispatcher.dispatchUrl("tyto://login")
                    return true
                }

                "VISIT_JOIN_REQUEST" -> {
                    dispatcher.dispatchUrl("tyto://login")
                    return true
                }
            }
        }

        when {
            // A cancel is handled only for a logged-in user and a patient known locally; see
            // handleVisitCanceled.
            eventCode == "VISIT_CANCELLED" -> {
                handleVisitCanceled(data)
                return true
            }

            // These three codes share one path. The original code is kept in EVENT_CODE_ANALYTICS
            // and join requests are relabelled VISIT_CREATED inside it.
            eventCode == "VISIT_CREATED" || eventCode == "VISIT_STARTED" || eventCode == "VISIT_JOIN_REQUEST" -> {
                handleVisitCreatedOrJoin(eventCode, data)
                TytoLogger.d(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt::handleVisitCreatedOrJoin()"
                )
                return false
            }

            // Reassignment reaches the registered visit handler only; with none registered the
            // event is ignored but still returns true.
            eventCode == "VISIT_REASSIGNED" -> {
                handleVisitReassigned(data)
                return true
            }

            eventCode == "VISIT_COMPLETED" -> {
                handleVisitCompleted(data)
                return true
            }

            eventCode == "VISIT_PRIORITY_UPDATED" -> {
                handleVisitPriorityUpdated()
                return true
            }

            // In the foreground this code returns false and does nothing else. In the background
            // it follows the visit-created path with default flags, so a silent login or
            // keep-alive may run.
            eventCode == "TELADOC_CONSULTATION_LOCKED_STANDARD" -> {
                if (isAppInForeground()) {
                    return false
                }
                handleVisitCreatedOrJoin(eventCode, data)
                return false
            }

            // This code is the inverse of the standard one: it acts only in the foreground; see
            // handleTeladocConsultationLockedPhoneCall.
            eventCode == "TELADOC_CONSULTATION_LOCKED_PHONE_CALL" -> {
                return handleTeladocConsultationLockedPhoneCall(data)
            }

            else -> return true
        }
    }

    /**
     * The app counts as in the foreground whenever the service controller does not report
     * background.
     */
    private fun isAppInForeground(): Boolean {
        return !serviceController.isInBackground()
    }

    /**
     * Handlers are tried in order until one returns true from handleClick. If none claims the
     * click, nothing else happens; the event code is only logged.
     */
    override fun handlePushNotificationClick(data: HashMap<String, String>) {
        val eventCode = data.safeExtract("EVENT_CODE", "")
        TytoLogger.i(
            TytoModuleGeneral,
            "PushNotificationHandlerImpl - handlePushNotificationClick() eventCode=$eventCode",
        )
        handlers.toList().forEach { handler ->
            if (handler.handleClick(data)) {
                return
            }
        }
    }

    /**
     * The first handler giving a non-null answer decides; null means the handler has no opinion.
     * The Bundle is converted again for each handler tried.
     */
    override fun shouldShowMarketingNotification(extras: Bundle): Boolean {
        handlers.toList().forEach { handler ->
            handler.shouldShowMarketingNotification(extras.toStringMap())?.also {
                return it
            }
        }
        // With no handler answering, marketing notifications are shown.
        return true
    }

    /**
     * Expects URL-safe Base64 without padding wrapping JSON. These flags match the encoder in
     * handleVisitCreatedOrJoinWhenUserLoggedOut, so its notification_analytics_data can be read
     * back here. Null or empty input reports nothing.
     */
    override fun reportPushNotificationClickToAnalytics(notificationDataJsonBase64: String?) {
        if (notificationDataJsonBase64.isNullOrEmpty()) {
            return
        }
        val json = base64Wrapper.decodeToString(notificationDataJsonBase64, Base64.URL_SAFE or Base64.NO_PADDING)
        // These flow states are set before parsing, so they are recorded even when the JSON is
        // malformed.
        analyticsReporter.addFlowState("app_launch", "push")
        analyticsReporter.addFlowState("utm_medium", "push")
        val bundle = HashMap<AnalyticsExtraParamNames, String>()
        // Fields are added one at a time. If parsing throws, the bundle keeps whatever was already
        // filled, which is nothing, because parsing comes first.
        try {
            val fcmMeta =
                Gson().fromJson(json, NotificationClickReportPayload::class.java)
            // Gson's fromJson returns null for an empty JSON document instead of throwing, hence
            // this check.
            if (fcmMeta != null) {
                analyticsReporter.addFlowState(AnalyticsExtraParamNames.UTM_SOURCE.value, fcmMeta.source)
                fcmMeta.eventCode?.let {
                    // The event code is written under both the campaign key and the event-code
                    // key.
                    bundle[AnalyticsExtraParamNames.UTM_CAMPAIGN] = it
                    bundle[AnalyticsExtraParamNames.EVENT_CODE] = it
                }
                fcmMeta.messageIdentifier?.let {
                    bundle[AnalyticsExtraParamNames.MESSAGE_IDENTIFIER] = it
                }
                fcmMeta.title?.let {
                    bundle[AnalyticsExtraParamNames.TITLE] = it
                }
            }
        } catch (ex: Exception) {
            // A malformed payload is ignored; the click is still reported
        }
        // STATE is set after the parsed fields and is always "background", whatever the app state
        // is.
        bundle[AnalyticsExtraParamNames.STATE] = "background"
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.NOTIFICATION,
            AnalyticsActionNames.PUSH_NOTIFICATION,
            AnalyticsScreenNames.PUSH_NOTIFICATION_MESSAGE,
            bundle.toMap()
        )
    }

    /**
     * Completed visits refresh the notifications feed. If the payload says it has notes, a minimal
     * Visit is queued with the notes manager. Nothing happens for logged-out users or users
     * without the push privilege.
     */
    private fun handleVisitCompleted(data: HashMap<String, String>) {
        if (skipVisitNotes()) {
            return
        }
        tytoBus.publishEvent(TytoEvent.UPDATE_NOTIFICATIONS)
        // Lowercasing with Locale.US lets "TRUE" or "True" match regardless of device locale. Any
        // value other than a case variant of "true" is treated as no notes.
        val hasNotes = data.safeExtract("hasNotes", "false").lowercase(Locale.US)
        if (hasNotes == "true") {
            val visitId = data.safeExtract("visitId", "").toIntOrNull()
            val patientId = data.safeExtract("patientId", "").toIntOrNull()
            // Both ids must parse as Int. For example, visitId "12" with patientId "abc" skips the
            // note silently. The Visit carries only the server id and the patient id.
            if (visitId != null && patientId != null) {
                val visit = Visit()
                visit.serverId = visitId
                visit.patientId = patientId
                visitNotificationNotesManager.addNewVisitNote(visit)
            }
        }
    }

    private fun skipVisitNotes(): Boolean {
        if (!settingsManager.isUserLoggedIn()) {
            return true
        }
        // Logged out counts as skip. Otherwise the receivePushNotifications privilege decides.
        return !settingsManager.getUserPrivileges().receivePushNotifications
    }

    private fun handleVisitReassigned(data: HashMap<String, String>) {
        stateHolder.getVisitNotificationHandler()?.let {
            it.handleVisitReassigned(data)
            // A visitId that is missing or not numeric skips only the status-change call;
            // handleVisitReassigned has already run with the full data.
            data.safeExtract("visitId", "").toIntOrNull()?.let(it::handleVisitStatusChanged)
        }
    }

    private fun handleVisitPriorityUpdated() {
        stateHolder.getVisitNotificationHandler()?.handleVisitPriorityUpdated()
    }

    /**
     * Checks run in a fixed order: valid patient id, login state, background auto-login, active
     * conference, open ringer screen, then whether the push belongs to the cached user. Re-entries
     * from the keep-alive and silent-login paths pass showNoisyJoinVisitAlert true and
     * tryToAutoLogin false. Only the flag false lets the plain-notification fallback fire, and it
     * stops a second login or keep-alive.
     */
    private fun handleVisitCreatedOrJoin(eventCode: String,
                                         data: HashMap<String, String>,
                                         showNoisyJoinVisitAlert: Boolean = false,
                                         tryToAutoLogin: Boolean = true) {
        TytoLogger.d(
            TytoModuleGeneral,
            "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoin"
        )
        // A missing or non-numeric patientId becomes -1 before the validity check, so it takes the
        // early return.
        val patientId = data["patientId"]?.toIntOrNull() ?: -1
        if (patientId.isNotValidTytoServerId()) {
            TytoLogger.d(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoin return - no patientId"
            )
            return
        }
        // A logged-out user goes to the logged-out path. A logged-in user in the background with
        // tryToAutoLogin set gets a keep-alive first. On re-entry the flag is false, so a
        // backgrounded app continues to the checks below instead of looping.
        if (!settingsManager.isUserLoggedIn()) {
            handleVisitCreatedOrJoinWhenUserLoggedOut(eventCode, data, showNoisyJoinVisitAlert, tryToAutoLogin)
            return
        } else if (serviceController.isInBackground() && tryToAutoLogin) {
            handleVisitCreatedOrJoinWhenUserInBackground(eventCode, data)
            return
        }

        // An active conference blocks the event only while the app is in the foreground. In the
        // background this check does not stop it.
        if (stateHolder.isConferenceActive && !serviceController.isInBackground()) {
            TytoLogger.d(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt handleVisitCreatedOrJoin return - conference active"
            )
            return
        }
        // An already open ringer screen drops the event, so a second ringer is not started over
        // it.
        if (serviceController.isRingerScreenOpen()) {
            TytoLogger.d(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt handleVisitCreatedOrJoin return - isRingerScreenOpen"
            )
            return
        }
        // The success branch works on a copy. The plain-notification fallbacks below still pass
        // the unmodified payload to the callback.
        checkIfPNRelatedToLoggedUser(data, {
            // The copy gets patientName, an empty string when the patient is not cached, plus
            // analytics and join-request markers.
            val newData = HashMap(data)
            val receivedPatient = patientManager.getPatient(patientId)
            val patientName = receivedPatient?.fullName ?: ""
            newData["patientName"] = patientName
            if (showNoisyJoinVisitAlert) {
                newData["cShowNoisyJoinVisitScreenKey"] = "cShowNoisyJoinVisitScreenKey"
            }
            newData["EVENT_CODE_ANALYTICS"] = eventCode
            // Example: VISIT_JOIN_REQUEST leaves EVENT_CODE_ANALYTICS as VISIT_JOIN_REQUEST,
            // EVENT_CODE as VISIT_CREATED and IS_JOIN_REQUEST as "true".
            if (eventCode == "VISIT_JOIN_REQUEST") {
                newData["EVENT_CODE"] = "VISIT_CREATED"
                newData["IS_JOIN_REQUEST"] = java.lang.Boolean.TRUE.toString()
            }
            // The default session handler is consulted only when no visit handler is registered.
            // The lambda returns true whenever that handler exists, whatever handleVisitStart
            // does.
            val getDefaultNotificationsHandlerForJoinVisitWhenUserHasSession: () -> Boolean = {
                stateHolder.getDefaultNotificationsHandlerForJoinVisitWhenUserHasSession()?.let {
                    TytoLogger.d(
                        TytoModuleGeneral,
                        "PushNotificationHandlerImpl.kt handleVisitCreatedOrJoin getDefaultNotificationsHandlerForJoinVisitWhenUserHasSession"
                    )
                    it.handleVisitStart(newData)
                    true
                } ?: false
            }
            val visitNotificationHandler = stateHolder.getVisitNotificationHandler()
            if (visitNotificationHandler != null) {
                TytoLogger.d(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt handleVisitCreatedOrJoin getVisitNotificationHandler"
                )
                // If the registered handler declines, the default handler is not tried; control
                // falls through to the plain-notification fallback.
                if (visitNotificationHandler.handleVisitStart(newData)) {
                    return@checkIfPNRelatedToLoggedUser
                }
            } else if (getDefaultNotificationsHandlerForJoinVisitWhenUserHasSession()) {
                return@checkIfPNRelatedToLoggedUser
            }
            TytoLogger.d(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt handleVisitCreatedOrJoin handler not found"
            )

            // The fallback runs only on re-entry, when tryToAutoLogin is false. On a first pass an
            // unhandled event simply ends here.
            if (!tryToAutoLogin) {
                val notificationsCallback = this.stateHolder.getNotificationsCallback()
                TytoLogger.i(
                    TytoModuleGeneral,
                    "ushNotificationHandlerImpl handleVisitCreatedOrJoin handler not found try to show plain PN 1",
                )
                notificationsCallback?.also {
                    TytoLogger.i(
                        TytoModuleGeneral,
                        "ushNotificationHandlerImpl handleVisitCreatedOrJoin handler not found try to show plain PN 2",
                    )
                    // After 500 ms the stored callback receives the original payload, and the
                    // pending lastNotificationData is cleared.
                    rxPostDelayed({
                        it.onSuccess(data)
                        stateHolder.lastNotificationData = null
                    }, 500L)
                }
            }
        }, {
            // This is the failure branch. It covers a push created by a different user and a
            // patient that cannot be resolved, and it uses the same delayed plain-notification
            // fallback.
            TytoLogger.d(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt handleVisitCreatedOrJoin return - no same user"
            )
            if (!tryToAutoLogin) {
                val notificationsCallback = this.stateHolder.getNotificationsCallback()
                TytoLogger.d(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt handleVisitCreatedOrJoin handler not found try to show plain PN 2",
                )
                notificationsCallback?.also {
                    TytoLogger.i(
                        TytoModuleGeneral,
                        "ushNotificationHandlerImpl handleVisitCreatedOrJoin handler not found try to show plain PN 2",
                    )
                    rxPostDelayed({
                        it.onSuccess(data)
                        stateHolder.lastNotificationData = null
                    }, 500L)
                }
            }
        })
    }

    /**
     * Runs for a logged-in user whose app is in the background. Both the success and the error of
     * the keep-alive call lead to the same re-entry, so the visit is processed even when the call
     * fails.
     */
    private fun handleVisitCreatedOrJoinWhenUserInBackground(eventCode: String, data: HashMap<String, String>) {
        TytoLogger.d(
            TytoModuleGeneral,
            "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoinWhenUserInBackground"
        )
        securityRepository.keepAlive()
            .subscribe( {
                TytoLogger.d(
                    TytoModuleGeneral, "PushNotificationHandlerImpl sendKeepAlive() success"
                )
                // Passing tryToAutoLogin false keeps the re-entry from issuing another keep-alive.
                handleVisitCreatedOrJoin(eventCode, data, true, false)
            }, {
                TytoLogger.d(TytoModuleGeneral, "PushNotificationHandlerImpl sendKeepAlive() false")
                handleVisitCreatedOrJoin(eventCode, data, true, false)
            }
            )
    }

    /**
     * Handles a visit push while no user is logged in. Leftover session state leads to a silent
     * login, provided auto-login is still allowed; otherwise the login screen opens and a
     * join-visit alert follows.
     */
    private fun handleVisitCreatedOrJoinWhenUserLoggedOut(eventCode: String, data: HashMap<String, String>, showNoisyJoinVisitAlert: Boolean, tryToAutoLogin: Boolean) {
        // Either a DataStore session object or a non-blank cached token counts as an earlier login
        // worth retrying silently.
        val isUserAlreadyLoggedIn = dataStore.sessionInfo != null || storageHelper.getCachedToken().isNotBlank()
        if (tryToAutoLogin && isUserAlreadyLoggedIn) {
            TytoLogger.d(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoinWhenUserLoggedOut user not logged in"
            )
            tryToSilentLoginToUser(eventCode, data)
            return
        }
        TytoLogger.d(
            TytoModuleGeneral,
            "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoinWhenUserLoggedOut user not logged in open ringer"
        )
        // The payload is stored in stateHolder.lastNotificationData. The plain-notification
        // fallbacks in handleVisitCreatedOrJoin clear it once their callback fires.
        dispatcher.dispatchUrl("tyto://login")
        stateHolder.lastNotificationData = data
        // The 500 ms delay places the join-visit alert dispatch after the login dispatch.
        rxPostDelayed({
            // Only messageIdentifier, EVENT_CODE and title go into the analytics payload; any of
            // them may be null.
            val fcmMeta = NotificationClickReportPayload(data["messageIdentifier"], data["EVENT_CODE"], data["title"])
            // IS_TELADOC is true only for TELADOC_CONSULTATION_LOCKED_STANDARD, the one Teladoc
            // code routed here.
            val openJoinVisitScreenDeeplink = RouteUrlBuilder("tyto://join_visit_alert_screen")
                .parameter("IS_TELADOC", eventCode == "TELADOC_CONSULTATION_LOCKED_STANDARD")
                .parameter(
                    "join_visit_noisy_alert_dont_continue_flow",
                    "join_visit_noisy_alert_dont_continue_flow",
                )
            // Both JSON blobs are URL-safe Base64 without padding, so they can travel as URL
            // parameters. The full raw payload goes in notification_data.
            val url = openJoinVisitScreenDeeplink.parameter(
                "notification_analytics_data",
                base64Wrapper.encodeToString(
                    Gson().toJson(fcmMeta).toByteArray(),
                    Base64.URL_SAFE or Base64.NO_PADDING
                )
            ).parameter(
                "notification_data",
                base64Wrapper.encodeToString(
                    Gson().toJson(data).toByteArray(),
                    Base64.URL_SAFE or Base64.NO_PADDING
                )
            ).prepare()
            TytoLogger.d(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoinWhenUserLoggedOut open ringer after delay"
            )
            dispatcher.dispatchUrl(url)
        }, 500L)
    }

    private fun handleVisitCanceled(data: HashMap<String, String>) {
        if (!settingsManager.isUserLoggedIn()) {
            return
        }
        val patientId = data["patientId"]?.toIntOrNull() ?: -1
        if (patientId.isNotValidTytoServerId()) {
            return
        }
        // Unlike checkIfPNRelatedToLoggedUser, there is no external-id search here. A patient
        // missing locally makes the cancel a silent no-op.
        if (!patientManager.hasPatient(patientId)) {
            return
        }
        // A copy is used so the caller's map is not changed; patientName is empty when getPatient
        // finds nothing.
        val newData = HashMap(data)
        val receivedPatient = patientManager.getPatient(patientId)
        val patientName = receivedPatient?.fullName ?: ""
        newData["patientName"] = patientName
        stateHolder.getVisitNotificationHandler()?.handleVisitCancelOrCompleted(newData)
    }

    private fun handleServerOrAdminNotification(data: HashMap<String, String>) {
        // The feed refresh depends on the feeds setting, but the dialog below is dispatched in
        // every case.
        if (settingsManager.areFeedsEnabled()) {
            tytoBus.publishEvent(TytoEvent.UPDATE_NOTIFICATIONS)
        }

        // The payload title is also passed as the SELECTED analytics extra of the dialog.
        val pNDeeplink = DialogUrlBuilder("tyto://dialog/dialog_web_view") {
            analyticsDialogInfo(AnalyticsScreenNames.CAMPAIGN_APP_MESSAGE)
            analyticsDialogExtraParams(
                mapOf(
                    AnalyticsExtraParamNames.SELECTED to data.safeExtract("title", ""),
                ),
            )
            // The title becomes an h2 heading above the text; both are empty when absent.
            messageWebViewContent("<h2>${data.safeExtract("title", "")}</h2>${data.safeExtract("text", "")}")
        }.positiveButton(KEY_OK).priority("2")
        val url = pNDeeplink.prepare()
        dispatcher.dispatchUrl(url)
    }

    private fun handleSurveyTrigger(eventCode: String, data: HashMap<String, String>) {
        // The payload is stored before any branch, so it is kept even when neither the popup nor a
        // plain notification is shown.
        storageHelper.pNSurveyData = data
        TytoLogger.i(
            TytoModuleGeneral,
            "PushNotificationHandlerImpl.kt:: handleSurveyTrigger show plain PN",
        )
        // The popup path runs the survey step as a flow. On finish it routes to the cleared main
        // screen when a user is logged in, otherwise to login.
        if (canShowSurveyPopup()) {
            TytoLogger.i(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt:: handleSurveyTrigger plain PN 4",
            )
            flowManager.getPushNotificationSurveyStep().toFlow().runFlow(FlowModelImpl()) { _, _ ->
                TytoLogger.d(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt::handleSurveyTrigger() finish run"
                )
                val url = if (serviceController.isUserLoggedIn()) {
                    "tyto://main_screen_with_clear_state"
                } else {
                    "tyto://login"
                }
                dispatcher.dispatchUrl(url)
                TytoLogger.i(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt::runPushNotificationSurvey finish run",
                )
            }
        } else if (shouldShowSurveyPushNotification()) {
            // The plain survey notification reaches the stored callback after 200 ms. Unlike the
            // visit fallback, lastNotificationData is not cleared here.
            val notificationsCallback = this.stateHolder.getNotificationsCallback()
            TytoLogger.i(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt:: handleSurveyTrigger show plain PN 1",
            )
            notificationsCallback?.also {
                TytoLogger.i(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt:: handleSurveyTrigger plain PN 2",
                )
                rxPostDelayed({
                    it.onSuccess(data)
                }, 200L)
            }
        }
    }

    /**
     * True when no known screens are in the stack, or when the app is in the background with no
     * logged-in user.
     */
    private fun shouldShowSurveyPushNotification(): Boolean =
        !serviceController.hasKnownScreensInStack() || (serviceController.isInBackground() && !serviceController.isUserLoggedIn())

    /**
     * Every condition must hold: the app is in the foreground and outside waiting room, online and
     * pairing sessions, including StateHolder's InPairing flag. MainActivity must be in the stack
     * and ExamActivity must not, and the first-time flow must not be running.
     */
    private fun canShowSurveyPopup(): Boolean =
        !serviceController.isInBackground() && !serviceController.isInWaitingRoom() && !serviceController.isInOnlineSession() && !serviceController.isInPairingSession() && serviceController.isScreenInStack(
            "MainActivity",
        ) && !serviceController.isScreenInStack("ExamActivity") && !stateHolder.getState(StateKey.InPairing) && !stateHolder.isFirstTimeFlow

    private fun tryToSilentLoginToUser(eventCode: String, data: HashMap<String, String>) {
        TytoLogger.d(
            TytoModuleGeneral,
            "PushNotificationHandlerImpl.kt:: tryToSilentLoginToUser"
        )
        // Each outcome ends in one call to handleVisitCreatedOrJoin with tryToAutoLogin false, so
        // a failed or mismatched login cannot start another login.
        loginManager.login("", "", null, false, true, {
            TytoLogger.d(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt:: login() successCallback"
            )
            // InitHelper is marked initialized on success and on failure alike, before the visit
            // is processed again.
            InitHelper.isInitialized = true
            checkIfPNRelatedToLoggedUser(data, {
                TytoLogger.d(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt:: tryToSilentLoginToUser open main screen same user"
                )
                rxPostDelayed({
                    TytoLogger.d(
                        TytoModuleGeneral,
                        "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoin after delay"
                    )
                    // The same delayed re-entry follows both the matched and the mismatched user
                    // branch; the re-entry repeats the user check itself.
                    handleVisitCreatedOrJoin(eventCode, data, true, false)
                }, DELAY_TO_JOIN_ONLINE_AFTER_AUTO_LOGIN)
            }, {
                TytoLogger.d(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt:: tryToSilentLoginToUser didnt open main screen as not same user"
                )
                rxPostDelayed({
                    TytoLogger.d(
                        TytoModuleGeneral,
                        "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoin after delay"
                    )
                    handleVisitCreatedOrJoin(eventCode, data, true, false)
                }, DELAY_TO_JOIN_ONLINE_AFTER_AUTO_LOGIN)
            })
        }, { err, errorDesc, error, tytoError ->
            TytoLogger.d(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl.kt:: login() failCallback $err"
            )
            // On login failure the re-entry is immediate, with no delay.
            InitHelper.isInitialized = true
            handleVisitCreatedOrJoin(eventCode, data, true, false)
        })
    }

    /**
     * Reports through the two callbacks rather than a return value. The external-id branch reports
     * later, from the search subscription.
     */
    private fun checkIfPNRelatedToLoggedUser(
        data: HashMap<String, String>,
        successCallback: () -> Unit,
        failureCallback: () -> Unit
    ) {
        val pNUserRole = data.safeExtract("createdByRole", "")

        // The username must match only for pushes created by these two roles. With no cached user
        // the check passes. Example: creator PATIENT "a" and cached user "b" lead to failure.
        if (pNUserRole == "PATIENT" || pNUserRole == "ASSISTING_CLINICIAN") {
            val pNUser = data.safeExtract("createdByUsername", "")
            val loggedUser = userManager.getCachedUser()
            if (loggedUser != null && loggedUser.username != pNUser) {
                TytoLogger.d(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoin return - no same user"
                )
                failureCallback()
                return
            }
        }
        // A missing id defaults to -1, and "0" fails too because of the check for values of 0 or
        // less.
        val patientId = data.safeExtract("patientId", "-1").toIntOrNull()
        if (patientId == null || patientId <= 0) {
                TytoLogger.d(
                    TytoModuleGeneral,
                    "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoin return - no patientId"
                )
                failureCallback()
        } else {
            // A patient not cached locally is looked up by internalIdentifier. The success handler
            // does not inspect the search result.
            if (!patientManager.hasPatient(patientId)) {
                val patientExternalId = data.safeExtract("internalIdentifier", "")
                if (patientExternalId.isNotEmpty()) {
                    patientManager.searchPatientWithExternalId(patientExternalId)
                        .applyDefaultNetworkSchedulers()
                        .subscribe({
                            TytoLogger.d(
                                TytoModuleGeneral,
                                "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoin - patient found after searching patientExternalId"
                            )
                            successCallback()
                        }, {
                            TytoLogger.d(
                                TytoModuleGeneral,
                                "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoin return - patient not found after searching patientExternalId"
                            )
                            failureCallback()
                        })
                } else {
                    TytoLogger.d(
                        TytoModuleGeneral,
                        "PushNotificationHandlerImpl.kt:: handleVisitCreatedOrJoin return - patient not found"
                    )
                    failureCallback()
                }
            } else {
                successCallback()
            }
        }
    }

    private fun handleSupportNotification(data: HashMap<String, String>): Boolean {
        // Without supportFlow the method returns false and dispatches nothing.
        val supportFlow = data["supportFlow"] ?: return false
        // Free-text fields are URL-safe Base64 encoded without padding, so slashes or spaces in
        // them cannot break the path segments of the link.
        val supFlow = base64Wrapper.encodeToString(data.safeExtract("supportFlowData", "").toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING)
        val title = base64Wrapper.encodeToString(data.safeExtract("title", "").toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING)
        val message = base64Wrapper.encodeToString(data.safeExtract("text", "").toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING)
        val patientId = data.safeExtract("patientId", "0")
        val userId = data.safeExtract("userId", "")
        // Matching ignores case, but the link keeps the original casing. Example: "Wi-Fi" matches
        // "wi-fi" and yields .../Wi-Fi/<encoded supportFlowData>; "start_visit" appends patientId,
        // which defaults to "0".
        val link = when (supportFlow.lowercase()) {
            "hot_spot", "wi-fi", "tutorials" -> "tyto://deeplink/$userId/$title/$message/$supportFlow/$supFlow"
            "start_visit" -> "tyto://deeplink/$userId/$title/$message/$supportFlow/$patientId"
            else -> "tyto://deeplink/$userId/$title/$message/$supportFlow"
        }
        // An unsupported link is only logged; it is still reported, saved and dispatched below.
        if (!dispatcher.isUrlSupported(link)) {
            TytoLogger.e(
                TytoModuleGeneral,
                "PushNotificationHandlerImpl::handleSupportNotification - support flow action url is not supported",
                data
            )
        }
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.SUPPORT_PUSH_NOTIFICATION,
            AnalyticsActionNames.SUPPORT_PUSH_NOTIFICATION_RECEIVED,
            null,
            mapOf(
                AnalyticsExtraParamNames.SUPPORT_FLOW to supportFlow,
            ),
        )
        // The link is saved as the app's external navigation link before it is dispatched.
        settingsManager.saveAppNavigationExternalLink(link)
        dispatcher.dispatchUrl(link)
        return true
    }

    private fun handleTeladocConsultationLockedPhoneCall(data: HashMap<String, String>): Boolean {
        // In the background nothing is shown and true is returned; in the foreground a status
        // dialog is shown and false is returned.
        if (!isAppInForeground()) {
            return true
        }
        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(data["title"] ?: "")
            message(data["text"] ?: "")
            positiveButton(KEY_OK)
        }.prepare()
        dialogRegistry.show(dialogUrl) {}
        return false
    }

    companion object {
        /**
         * Delay between a silent login and processing the visit again, in milliseconds.
         */
        private const val DELAY_TO_JOIN_ONLINE_AFTER_AUTO_LOGIN = 500L
    }
}
