/*
 * Forwards abort and check requests to whichever visit notification handler the state holder
 * currently returns, and does nothing when it returns null. The visit-notes check runs only for a
 * logged-in user whose privileges allow push notifications.
 */
package com.torbevik.domain.visit.notification

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager

class VisitNotificationControllerImpl(
    private val stateHolder: StateHolder,
    private val settingsManager: SettingsManager,
    private val visitNotesManager: VisitNotificationNotesManager,
) : VisitNotificationController {
    override fun abortVisit(visitId: Int) {
        stateHolder.getVisitNotificationHandler()
            ?.abortVisit(visitId)
    }

    override fun checkVisit(patientId: Int) {
        stateHolder.getVisitNotificationHandler()
            ?.checkVisit(patientId)
    }

    /**
     * Both checks must pass in this order; if either fails, the notes manager is never called and
     * nothing is reported back.
     */
    override fun checkNewVisitNotes() {
        if (!settingsManager.isUserLoggedIn()) {
            return
        }

        if (!settingsManager.getUserPrivileges().receivePushNotifications) {
            return
        }

        visitNotesManager.checkNewVisitNotes()
    }
}
