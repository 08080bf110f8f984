/*
 * Converts patient history entry states to and from their string names. Writing uses an exhaustive
 * when over the states, and reading is an exact, case-sensitive match on the name that returns
 * null for anything it does not know. The two directions are not symmetric, because two states
 * write the same name.
 */
package com.torbevik.domain.history.model

import com.torbevik.domain.models.PatientHistoryTypeTwoEntryState

/**
 * The when has no else branch, so a new state must be added here before the code compiles.
 */
fun PatientHistoryTypeTwoEntryState.toStr(): String {
    return when (this) {
        PatientHistoryTypeTwoEntryState.COMPLETED_ONLINE_VISIT -> "COMPLETED_ONLINE_VISIT"
        PatientHistoryTypeTwoEntryState.READY_FOR_REVIEW -> "READY_FOR_REVIEW"
        PatientHistoryTypeTwoEntryState.IN_PREPARATION -> "IN_PREPARATION"
        PatientHistoryTypeTwoEntryState.OFFLINE_VISIT -> "OFFLINE_VISIT"
        PatientHistoryTypeTwoEntryState.SUBMITTED -> "SUBMITTED"
        // PUBLISHED is written as "STORED_VISIT", so reading that name back gives STORED_VISIT,
        // not PUBLISHED.
        PatientHistoryTypeTwoEntryState.PUBLISHED,
        PatientHistoryTypeTwoEntryState.STORED_VISIT -> "STORED_VISIT"
        PatientHistoryTypeTwoEntryState.SHARED_WITH_GUEST -> "SHARED_WITH_GUEST"
        PatientHistoryTypeTwoEntryState.SHARED_WITH_ORGANIZATION -> "SHARED_WITH_ORGANIZATION"
        PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER -> "CONVERGE_ENCOUNTER"
        PatientHistoryTypeTwoEntryState.TELADOC_CONSULTATION -> "TELADOC_CONSULTATION"
    }
}

/**
 * Returns null for unknown, lowercase or padded input: "submitted" and " SUBMITTED" both give
 * null. No string maps to PUBLISHED.
 */
fun String.toPatientHistoryTypeTwoEntryState(): PatientHistoryTypeTwoEntryState? {
    return when (this) {
        "COMPLETED_ONLINE_VISIT" -> PatientHistoryTypeTwoEntryState.COMPLETED_ONLINE_VISIT
        "READY_FOR_REVIEW" -> PatientHistoryTypeTwoEntryState.READY_FOR_REVIEW
        "IN_PREPARATION" -> PatientHistoryTypeTwoEntryState.IN_PREPARATION
        "OFFLINE_VISIT" -> PatientHistoryTypeTwoEntryState.OFFLINE_VISIT
        "SUBMITTED" -> PatientHistoryTypeTwoEntryState.SUBMITTED
        "STORED_VISIT" -> PatientHistoryTypeTwoEntryState.STORED_VISIT
        "SHARED_WITH_GUEST" -> PatientHistoryTypeTwoEntryState.SHARED_WITH_GUEST
        "SHARED_WITH_ORGANIZATION" -> PatientHistoryTypeTwoEntryState.SHARED_WITH_ORGANIZATION
        "CONVERGE_ENCOUNTER" -> PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER
        "TELADOC_CONSULTATION" -> PatientHistoryTypeTwoEntryState.TELADOC_CONSULTATION
        else -> null
    }
}
