/*
 * Wraps a patient entry either as selectable, carrying its selection flag, or as unavailable.
 */
package com.torbevik.domain.models

sealed interface CcmPatientEntry {
    data class SelectablePatientEntry(val patientEntry: PatientEntry, val isSelected: Boolean) : CcmPatientEntry
    data class UnavailablePatientEntry(val patientEntry: PatientEntry) : CcmPatientEntry
}
