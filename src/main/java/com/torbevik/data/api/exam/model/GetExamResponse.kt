/*
 * Holds one exam record as a flat set of nullable values: identifiers, user and visit references,
 * boolean flags, dates, counts and program details. Every property defaults to null, so an
 * instance can be built from any subset of fields, and status is the only property that can be
 * reassigned after construction.
 */
package com.torbevik.data.api.exam.model

import com.torbevik.ui.device.ExamStatus
import java.util.Date

/**
 * As a data class it gets equals, hashCode, toString and copy over all constructor properties, so
 * two instances with the same values, status included, compare equal.
 */
data class GetExamResponse (
    val createdByUsername: String? = null,

    val createdForVisitId: Int? = null,

    val createdOnDate: Date? = null,

    val deviceExamIdentifier: String? = null,

    val id: Int? = null,

    val examId: Int? = null,

    val isDeviceUsed: Boolean? = null,

    val isLocal: Boolean? = null,

    val isTraining: Boolean? = null,

    val isUnidentified: Boolean? = null,

    val online: Boolean? = null,

    val unidentified: Boolean? = null,

    val inUpdateStatus: Boolean? = null,

    val userDecidedToPartiallyUpload: Boolean? = null,

    val isOnline: Boolean? = null,

    val isExternalOnly: Boolean? = null,

    val patientId: Int? = null,

    val visitId: Int? = null,

    val cancelledVisitId: Int? = null,

    val preparationStartDate: Date? = null,

    val startDate: Date? = null,

    val endDate: Date? = null,

    val consentDate: Date? = null,

    val consentOrganizationName: String? = null,

    val attachmentsCount: Int? = null,

    var status: ExamStatus? = null,

    val externalIdentifier: String? = null,

    val performedCheckups: String? = null,

     val isRpm: Boolean? = null,

    val isCcm: Boolean? = null,

    val isAsNeeded: Boolean? = null,

    val ccmCheckupTypes: List<String>? = null,

    val type: String? = null,

    val link: String? = null,

    val programId: Int? = null,

    val conversationIdentifier: String? = null
)
