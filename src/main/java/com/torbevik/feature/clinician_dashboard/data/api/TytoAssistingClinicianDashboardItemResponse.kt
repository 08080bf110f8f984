/*
 * Holds one clinician dashboard entry as flat values: patient identity and name parts, contact
 * details, consent, exam and visit ids, status fields, respondent details and notes. Dates stay as
 * unparsed strings.
 */
package com.torbevik.feature.clinician_dashboard.data.api

/**
 * Every property is nullable and defaults to null, so the class can be built with no arguments,
 * and any value left unset reads as null. Callers must null-check each field.
 */
data class TytoAssistingClinicianDashboardItemResponse(
    val category: String? = null,
    val patientId: Int? = null,
    val patientName: String? = null,
    val dateOfBirth: String? = null,
    val gender: String? = null,
    val createdOnDate: String? = null,
    val isOnline: Boolean? = null,
    val consentId: Int? = null,
    val status: String? = null,
    val state: String? = null,
    val statusDate: String? = null,
    val statusMethod: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val respondentRole: String? = null,
    val respondentName: String? = null,
    val respondentRelationToPatient: String? = null,
    val patientFirstName: String? = null,
    val patientMiddleName: String? = null,
    val patientLastName: String? = null,
    val patientTitle: String? = null,
    val examId: Int? = null,
    val preparationStartDate: String? = null,
    val unidentifiedPatientNumber: String? = null,
    val visitId: Int? = null,
    val clinicianName: String? = null,
    val notes: String? = null,
)
