/*
 * Handles push notifications whose EVENT_CODE is SCHEDULED_VISIT. It decides whether a banner may
 * be shown, refreshes the user's notifications when one arrives, and on a tap either sends a
 * logged-out user to login or, after a refresh, opens the scheduled-visit screen for the patient.
 * Every entry point checks canHandleNotification first. The receive and tap paths then require a
 * logged-in user's patient to be known locally. Nothing is opened while a waiting room or online
 * session is active.
 */
package com.torbevik.domain.notifications.handler.scheduled_visit

import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.extensions.toDateSafe
import com.torbevik.domain.models.ScheduledVisitNotification
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.user.UserManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.IActionDispatcher

class TytoScheduledVisitPushNotificationHandler(
    private val settingsManager: SettingsManager,
    private val patientManager: PatientManager,
    private val userManager: UserManager,
    private val dispatcher: IActionDispatcher,
    private val serviceController: ServiceController,
    private val stateHolder: StateHolder,
) : TytoPushNotificationHandler {
    companion object {
        private const val KEY_PATIENT_ID = "patientId"
        private const val KEY_SCHEDULED_VISIT_ID = "scheduledVisitId"
        private const val KEY_SERVICE_LINE_ID = "serviceLineId"
        private const val KEY_SCHEDULED_DATE = "scheduledDate"
        private const val TYTO_KEY_SCHEDULED_DATE = "tytoScheduledDate"
    }

    /**
     * Returns null for other event codes so another handler can decide. Otherwise the banner shows
     * only for a visit not yet due, while no waiting room or session is active.
     */
    override fun shouldShowMarketingNotification(data: Map<String, String>): Boolean? {
        if (!canHandleNotification(data)) return null
        return !isVisitExpired(data) && appStateAllowsHandling()
    }

    override fun handle(data: Map<String, String>): Boolean {
        if (!canHandleNotification(data)) return false
        // A payload for a patient this device does not know is consumed (true) but triggers no
        // refresh.
        if (!scheduledNotificationIsValidForCurrentAppData(data)) return true
        if (settingsManager.isUserLoggedIn() == false) return true
        // The refresh runs asynchronously, so true is returned before it finishes; on success the
        // home screen is flagged for reload.
        userManager.updateUserNotifications().subscribe(
            {
                stateHolder.setRefreshHomeScreen(true)
            },
            { e ->
                TytoLogger.e(
                    TytoModule.TytoModuleOnlineVisit,
                    "TytoScheduledVisitPushNotificationHandler - handle error updating user notifications error:$e errorMessage:${e?.message}"
                )
            },
        )

        return true
    }

    override fun handleClick(data: Map<String, String>): Boolean {
        if (!canHandleNotification(data)) return false
        if (!scheduledNotificationIsValidForCurrentAppData(data)) return true

        // A missing or non-numeric id returns false, leaving the tap unhandled.
        val patientId = data.safeExtract(KEY_PATIENT_ID, "").toIntOrNull() ?: return false
        val scheduledVisitId = data.safeExtract(KEY_SCHEDULED_VISIT_ID, "").toIntOrNull() ?: return false
        if (settingsManager.isUserLoggedIn() == false) {
            // When logged out, the patient id is stored in the state holder before routing to
            // login, and no refresh is made.
            stateHolder.tytoStateHolders.tytoScheduledVisitNotificationStateHolder.data =
                patientId
            dispatcher.dispatchUrl("tyto://login")
            return true
        }

        userManager.updateUserNotifications().subscribe(
            {
                stateHolder.setRefreshHomeScreen(true)
                // These checks run after the refresh completes, so app state and expiry are judged
                // at that moment, not at tap time.
                if (!appStateAllowsHandling()) return@subscribe

                if (isVisitExpired(data)) {
                    return@subscribe
                }

                // Entry ids are matched against the patient id. The flow starts for the first
                // matching entry that holds the scheduled visit and does nothing if none does.
                for (notification in settingsManager.getUserNotifications()) {
                    if (notification.id != patientId) continue
                    val visit = notification.visits.scheduled.find { it.id == scheduledVisitId }
                    if (visit != null) {
                        startScheduledFlow(patientId, visit)
                        break
                    }
                }
            },
            { e ->
                TytoLogger.e(
                    TytoModule.TytoModuleOnlineVisit,
                    "TytoScheduledVisitPushNotificationHandler - handleClick error updating user notifications error:$e errorMessage:${e?.message}",
                )
            },
        )

        return true
    }

    private fun startScheduledFlow(
        patientId: Int,
        scheduledVisitNotification: ScheduledVisitNotification,
    ) {
        val url =
            "tyto://open_feeds_scheduled_visit/{scheduledPatientId}".replace(
                "{scheduledPatientId}",
                patientId.toString(),
            )
        dispatcher.dispatchUrl(url)
    }

    private fun appStateAllowsHandling(): Boolean = !(
        serviceController.isInWaitingRoom() ||
            serviceController.isInOnlineSession()
        )

    private fun scheduledNotificationIsValidForCurrentAppData(data: Map<String, String>): Boolean {
        val patientId = data.safeExtract(KEY_PATIENT_ID, "").toIntOrNull() ?: return false

        val isUserLoggedIn = settingsManager.isUserLoggedIn()
        val patientExists = patientManager.getPatient(patientId) != null
        // A logged-out user passes without a patient lookup; a logged-in user passes only if the
        // patient manager returns that patient.
        return !isUserLoggedIn || patientExists
    }

    override fun canHandleNotification(data: Map<String, String>): Boolean {
        val eventCode = data.safeExtract("EVENT_CODE", "")

        return eventCode ==
            "SCHEDULED_VISIT"
    }

    private fun isVisitExpired(data: Map<String, String>): Boolean {
        val scheduledDate =
            data.safeExtract(TYTO_KEY_SCHEDULED_DATE, "").toDateSafe() ?: data.safeExtract(
                KEY_SCHEDULED_DATE, "",
            ).toDateSafe() ?: return true

        return scheduledDate.time <= System.currentTimeMillis()
    }
}
