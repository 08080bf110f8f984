/*
 * Keeps in memory the visit notes waiting to be shown, filled by pushed adds and by a throttled
 * poll of the repository. Both routes load the patient's history and keep a visit only when its
 * summary has a discussion or recommendations. Whether the note is stored and observers are told
 * depends on patient search and the selected patient. Notes removed as seen are remembered so they
 * are not fetched again until resetVisitNotification restores the starting state.
 */
package com.torbevik.domain.visit.notes

import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.models.Visit
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.utils.isValidTytoServerId
import kotlin.math.abs

class VisitNotificationNotesManagerImpl(private val visitRepository: VisitRepository,
                                        private val examManager: ExamManager,
                                        private val stateHolder: StateHolder,
                                        private val tytoBus: TytoBus,
                                        private val settingsManager: SettingsManager): VisitNotificationNotesManager {

    /**
     * Time of the last poll start or response; 0 makes the next checkNewVisitNotes query at once.
     */
    private var lastCheckTimeMillis: Long = 0
    private val observers: MutableMap<String, NotesObserver> = mutableMapOf()
    /**
     * Pending notes keyed by visit server id. mutableMapOf keeps insertion order, so
     * getVisitNoteToProceed returns the oldest one.
     */
    private val visitNotifications: MutableMap<Int, Visit> = mutableMapOf()
    /**
     * Ids in this set or in the pending map keep a visit from being fetched again until reset.
     */
    private val showedVisits: MutableSet<Int> = mutableSetOf()
    private val amwellVisitNotes: MutableSet<String> = mutableSetOf()
    /**
     * Lets the first polled note notify observers as if it were pushed. It is cleared once a note
     * is announced, a poll finds nothing new or fails, or a history load fails.
     */
    private var pushFirstNote = true
    private var proLastSelectedPatientId = -1

    companion object {
        private const val CHECK_NOTES_PERIOD_SECONDS = 2 * 60
    }

    override fun addNewVisitNote(visit: Visit) {
        if (settingsManager.isUserLoggedIn() && !visitWasAlreadyAdded(visit.serverId)) {
            fetchVisitNote(visit, true)
        }
    }

    override fun checkNewVisitNotes() {
        if (!settingsManager.getUserParams().receiveNotes) {
            return
        }

        val proSelectedPatientId = settingsManager.getProSelectedPatientId()

        // Selecting a different patient clears the throttle, so that patient's notes are polled
        // right away.
        if (settingsManager.getUserPrivileges().usePatientSearch && proSelectedPatientId.isValidTytoServerId()) {
            if (proLastSelectedPatientId != proSelectedPatientId) {
                lastCheckTimeMillis = 0
                proLastSelectedPatientId = proSelectedPatientId
            }
        }

        // Example: last check at 1,000,000 ms and now 1,090,000 ms gives 90 s, under 120, so
        // nothing is queried.
        val timeDiffSec = abs((System.currentTimeMillis().toDouble() - lastCheckTimeMillis) / 1000)
        if (timeDiffSec < CHECK_NOTES_PERIOD_SECONDS) {
            return
        }

        // Set before the request, so another call within 120 s neither starts a second query nor
        // retries after an error.
        lastCheckTimeMillis = System.currentTimeMillis()

        TytoLogger.d(TytoModuleGeneral, "VisitNotificationNotesManager::checkNewVisitNotes() visitRepository.getRecentUnseenVisitNotes() called")
        visitRepository.getRecentUnseenVisitNotes().subscribe({ visitWithNote ->
            lastCheckTimeMillis = System.currentTimeMillis()

            val visitId = visitWithNote?.visitId ?: -1
            if (visitId.isValidTytoServerId() && !visitWasAlreadyAdded(visitId)) {
                val visit = Visit()
                visit.serverId = visitId
                visit.patientId = visitWithNote?.patientId ?: -1

                if (visit.patientId.isValidTytoServerId()) {
                    fetchVisitNote(visit, false)
                } else {
                    pushFirstNote = false
                }
            } else {
                pushFirstNote = false
            }
        }, { error ->
            TytoLogger.e(TytoModuleGeneral, "VisitNotificationNotesManager::checkNewVisitNotes() Failed to get unseen visit notes.")
            pushFirstNote = false
        })
    }

    override fun hasUnseenVisitNotes(): Boolean {
        return visitNotifications.isNotEmpty()
    }

    override fun removeVisitNote(visitId: Int, seen: Boolean) {
        // With seen false a later poll or push can add the visit again; with seen true it is
        // blocked until reset.
        visitNotifications.remove(visitId)
        if (seen) {
            showedVisits.add(visitId)
        }
    }

    override fun getVisitNoteToProceed(): Visit? {
        return visitNotifications.values.firstOrNull()
    }

    override fun getVisitNote(visitId: Int): Visit? {
        return visitNotifications[visitId]
    }

    override fun resetVisitNotification() {
        visitNotifications.clear()
        showedVisits.clear()
        lastCheckTimeMillis = 0
        pushFirstNote = true
        amwellVisitNotes.clear()
        // Observers are cleared too, so callers must register again; the last selected patient is
        // kept.
        observers.clear()
    }

    override fun canShowVisitNotes(isRunningFromFlow: Boolean): Boolean {
        // Checks run in order and the first match returns false. Callers from a flow skip the
        // first-time-flow and already-showing checks.
        return when {
            !settingsManager.isUserLoggedIn() -> false
            !isRunningFromFlow && (stateHolder.isFirstTimeFlow || stateHolder.isShowingVisitNote()) -> false
            stateHolder.isInOfflineExam() -> false
            stateHolder.isInOnlineExam() -> false
            stateHolder.isConferenceActive -> false
            stateHolder.getState(StateKey.InPostVisitSurvey) -> false
            else -> true
        }
    }

    override fun addObserver(key: String, observer: NotesObserver) {
        observers[key] = observer
    }

    override fun removeObserver(key: String) {
        observers.remove(key)
    }

    private fun notifyNotesReceived(visitId: Int) {
        observers.forEach { it.value.onNotesReceive(visitId) }
    }

    private fun visitWasAlreadyAdded(visitId: Int): Boolean {
        return visitNotifications.containsKey(visitId) || showedVisits.contains(visitId)
    }

    private fun fetchVisitNote(entry: Visit, isPushNotification: Boolean) {
        // Loads the patient's full history and uses the entry with the same visit server id.
        // Nothing happens if that entry is missing.
        examManager.getPatientHistory(entry.patientId)
            .subscribe({ patientHistories ->
                val visit = patientHistories.firstOrNull { it.visit?.serverId == entry.serverId }?.visit
                visit?.let {
                    if (!it.visitSummary?.discussion.isNullOrEmpty() || !it.visitSummary?.recommendations.isNullOrEmpty()) {
                        val selectedPatientId = settingsManager.getProSelectedPatientId()
                        val isProSearchEnabled = settingsManager.getUserPrivileges().usePatientSearch

                        if (!isProSearchEnabled) {
                            visitNotifications[entry.serverId] = it
                        }

                        if (isPushNotification && settingsManager.areFeedsEnabled()) {
                            tytoBus.publishEvent(TytoEvent.UPDATE_EXAMS)
                            tytoBus.publishEvent(TytoEvent.UPDATE_NOTIFICATIONS)
                        }

                        // Without patient search, observers hear only about pushed notes and the
                        // first polled one; later polled notes are stored silently.
                        val showNotePushOnNotifications = (isPushNotification || pushFirstNote) && !isProSearchEnabled
                        // With patient search a note counts only for the selected patient or when
                        // no valid patient is selected. Example: with patient 42 selected, a note
                        // for patient 7 is neither stored nor announced, so it stays eligible for
                        // a later fetch.
                        val showNoteAfterSelectPatient = !isProSearchEnabled || (entry.patientId == selectedPatientId || !selectedPatientId.isValidTytoServerId())

                        if (showNotePushOnNotifications || (isProSearchEnabled && showNoteAfterSelectPatient)) {
                            if (isProSearchEnabled) {
                                visitNotifications[entry.serverId] = it
                                settingsManager.setProReturnUrlToWhatToDoScreen(true)
                            }

                            pushFirstNote = false
                            notifyNotesReceived(entry.serverId)
                        }
                    }
                }
            }, { error ->
                TytoLogger.e(TytoModuleGeneral, "VisitNotificationNotesManager::fetchVisitNote() Failed to get patient history.")
                pushFirstNote = false

            })
    }
}
