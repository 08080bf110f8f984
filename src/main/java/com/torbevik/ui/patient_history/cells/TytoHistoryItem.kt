/*
 * Wraps one history entry as a list item, supplying its date and an analytics action chosen from
 * the entry state.
 */
package com.torbevik.ui.patient_history.cells

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.models.PatientHistoryTypeTwoEntry
import com.torbevik.domain.models.PatientHistoryTypeTwoEntryState
import java.util.Date

data class TytoHistoryItem(val entry: PatientHistoryTypeTwoEntry) : HistoryItem() {

    override val analyticsAction: IAnalyticsActionNames
        get() {
            // The when has no else and covers every state, so a new state must be mapped here too.
            // Several states share one action. SUBMITTED and OFFLINE_VISIT both give waiting for
            // clinician, READY_FOR_REVIEW and IN_PREPARATION give waiting to send, and stored and
            // shared with guest both give stored.
            return when (entry.state) {
                PatientHistoryTypeTwoEntryState.COMPLETED_ONLINE_VISIT -> AnalyticsActionNames.WITH_NOTES
                PatientHistoryTypeTwoEntryState.SUBMITTED -> AnalyticsActionNames.WAITING_FOR_CLINICIAN
                PatientHistoryTypeTwoEntryState.READY_FOR_REVIEW -> AnalyticsActionNames.WAITING_TO_SEND
                PatientHistoryTypeTwoEntryState.IN_PREPARATION -> AnalyticsActionNames.WAITING_TO_SEND
                PatientHistoryTypeTwoEntryState.OFFLINE_VISIT -> AnalyticsActionNames.WAITING_FOR_CLINICIAN
                PatientHistoryTypeTwoEntryState.PUBLISHED -> AnalyticsActionNames.PUBLISH
                PatientHistoryTypeTwoEntryState.STORED_VISIT -> AnalyticsActionNames.STORED
                PatientHistoryTypeTwoEntryState.SHARED_WITH_GUEST -> AnalyticsActionNames.STORED
                PatientHistoryTypeTwoEntryState.SHARED_WITH_ORGANIZATION -> AnalyticsActionNames.STORED_SHARED_WITH_ORG
                PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER -> AnalyticsActionNames.CONVERGE_PAGE_CHANGED
                PatientHistoryTypeTwoEntryState.TELADOC_CONSULTATION -> AnalyticsActionNames.TELADOC

            }
        }

    /**
     * The date comes straight from the entry. Because this is a data class with the single
     * property entry, equals and hashCode depend only on entry.
     */
    override fun date(): Date = entry.date

}
