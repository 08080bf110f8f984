/*
 * Defines the eleven states that a PatientHistoryTypeTwoEntry holds in its state property.
 */
package com.torbevik.domain.models

enum class PatientHistoryTypeTwoEntryState {
    COMPLETED_ONLINE_VISIT,
    READY_FOR_REVIEW,
    IN_PREPARATION,
    OFFLINE_VISIT,
    SUBMITTED,
    STORED_VISIT,
    SHARED_WITH_GUEST,
    SHARED_WITH_ORGANIZATION,
    PUBLISHED,
    CONVERGE_ENCOUNTER,
    TELADOC_CONSULTATION
}
