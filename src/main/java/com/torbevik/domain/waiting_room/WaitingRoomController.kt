/*
 * Declares the operations a waiting-room screen relies on: visit and clinician details, entering
 * with patient and clinician ids, waiting for the clinician, joining the online session, lifecycle
 * hooks, and a cancel flow split into try, confirm and finish steps. Priority changes go through a
 * shared property monitor.
 */
package com.torbevik.domain.waiting_room

import com.torbevik.domain.VisitPriority
import com.torbevik.domain.models.TipEntry
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.models.VisitState
import com.torbevik.domain.models.VisitStatusType
import com.torbevik.domain.visit.visit_property_updater.VisitPropertyUpdaterMonitor
import io.reactivex.Observable
import java.util.Date

interface WaitingRoomController {
    val clinicianName: String
    val isVisitStatusPending: Boolean
    val isNextPatientEnabled: Boolean
    val waitingRoomTips: List<TipEntry>?
    val visitCreatedOnDate: Date
    val slaTime: Int
    val visit: VisitEntry?
    val visitDelay: Boolean
    /**
     * Follows the monitor's rules, so a priority change shows at once and later visit updates
     * restore the stored priority.
     */
    val visitPriorityUpdaterMonitor: VisitPropertyUpdaterMonitor<VisitPriority>
    val userMessageParams: Map<String, String>
    val examAttachedToVisitObservable: Observable<Unit>
    val visitState: VisitState
    val visitIdString: String
    val visitDate: Date

    fun enter(patientId: Int, clinicianId: Int, uiDelegate: WaitingRoomControllerUiDelegate)
    fun waitForClinician(callback: (clinicianState: VisitStatusType) -> Unit)
    fun joinOnlineSession()
    fun shouldStateRingerService(): Boolean
    fun canUsePatientSearch(): Boolean
    fun onStart()
    fun onStop()
    fun onResume()
    fun handleVisitCancel(visitId: Int)
    fun tryCancelVisit()
    /**
     * Implementations inherit this default of false, because Kotlin overrides cannot redeclare
     * default argument values.
     */
    fun confirmCancelVisit(isEpic: Boolean = false)
    fun finishCancelVisit(visitId: Int)
    fun onCallStateChanged()
    fun onDestroy()
    fun setVisitPriorityUpdatedHandler(callback: () -> Unit)
    fun needToFinishWaitingRoomActivity(): Boolean
    fun goToMainScreenWithClearState()
    fun setServiceLineChangedHandler(callback: (clinicianState: String) -> Unit)
}
