package com.torbevik.data.api.user.model

import java.util.Date

/**
 * Every field is nullable and defaults to null, so an absent value reads as null rather than
 * false, zero or empty; examIds may also contain null entries.
 */
data class PatientsHistoryResponse(
    val clinicianName: String? = null,
    val patientName: String? = null,
    val date: Date? = null,
    val hasNotes: Boolean? = null,
    val summaryReadyOnDate: Date? = null,
    val isNotesMarkedAsRead: Boolean? = null,
    val isOnline: Boolean? = null,
    val isStored: Boolean? = null,
    val isPublished: Boolean? = null,
    val state: String? = null,
    val status: String? = null,
    val visitId: Int? = null,
    val examIds: List<Int?>? = null,
    val attachmentsCounter: Int? = null,
    val patientId: Int? = null,
    val externalNotesStatus: String? = null,
    val consentOrganizationName: String? = null,
    val isRpm: Boolean? = null,
    val isCcm: Boolean? = null,
    val type: String? = null,
    val externalIdentifier: String? = null,
    val teladocConsultationId: Int? = null,
    val createdOnDate: Date? = null,
    val isVideoActive: Boolean? = null
)
