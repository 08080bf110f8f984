/*
 * Turns the server's dashboard response into domain items. Each response item is routed by its
 * category string to one of three builders (consent, exam or visit). Each builder needs its own id
 * field, so an item with an unknown category or without that id yields null and is dropped from
 * the list. Dates go through toTytoServerDate and genders through toGender. Status strings go
 * through the enums' exact-name fromString, so unmatched values become null rather than failing.
 */
package com.torbevik.feature.clinician_dashboard.data.api

import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.domain.models.toGender
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardConsentStatus
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardConsentStatusMethod
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardItem
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardItemCategory
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardRespondentRole
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardVisitStatus

/**
 * A null items list gives an empty list, and mapNotNull drops every entry toDashboardItem rejects,
 * so the result can be shorter than the response.
 */
fun TytoAssistingClinicianDashboardResponse.toDashboardItems(): List<TytoClinicianDashboardItem> {
    return this.items?.mapNotNull { it.toDashboardItem() } ?: emptyList()
}

fun TytoAssistingClinicianDashboardItemResponse.toDashboardItem(): TytoClinicianDashboardItem? {
    // fromString compares enum names exactly, so a category of "visit_active", or a null one,
    // returns null here and the item is skipped.
    val itemCategory = TytoClinicianDashboardItemCategory.fromString(this.category) ?: return null
    return when (itemCategory) {
        TytoClinicianDashboardItemCategory.CONSENT -> toConsentItem(itemCategory)
        TytoClinicianDashboardItemCategory.EXAM -> toExamItem(itemCategory)
        else -> toVisitItem(itemCategory)
    }
}

private fun TytoAssistingClinicianDashboardItemResponse.toVisitItem(
    itemCategory: TytoClinicianDashboardItemCategory
): TytoClinicianDashboardItem.Visit? {
    // Without visitId no Visit is built. isOnline == true turns a null flag into false, and an
    // unknown status string gives a null status.
    return this.visitId?.let { id ->
        TytoClinicianDashboardItem.Visit(
            category = itemCategory,
            visitId = id,
            patientId = this.patientId,
            isOnline = this.isOnline == true,
            patientName = this.patientName,
            dateOfBirth = this.dateOfBirth?.toTytoServerDate(),
            gender = this.gender?.toGender(),
            clinicianName = this.clinicianName,
            status = TytoClinicianDashboardVisitStatus.fromString(this.status),
            statusDate = this.statusDate?.toTytoServerDate(),
            notes = this.notes,
            createdOnDate = this.createdOnDate?.toTytoServerDate(),
        )
    }
}

private fun TytoAssistingClinicianDashboardItemResponse.toConsentItem(
    itemCategory: TytoClinicianDashboardItemCategory
): TytoClinicianDashboardItem.Consent? {
    // A consent without consentId is dropped. Missing first and last names become empty strings.
    // patientName fills the item's patientName rather than the patient name fields.
    return this.consentId?.let { id ->
        TytoClinicianDashboardItem.Consent(
            category = itemCategory,
            consentId = id,
            status = TytoClinicianDashboardConsentStatus.fromString(this.status),
            state = this.state,
            createdOnDate = this.createdOnDate?.toTytoServerDate(),
            statusDate = this.statusDate?.toTytoServerDate(),
            statusMethod = TytoClinicianDashboardConsentStatusMethod.fromString(this.statusMethod),
            phone = this.phone,
            email = this.email,
            patientId = this.patientId,
            respondentRole = TytoClinicianDashboardRespondentRole.fromString(this.respondentRole),
            respondentName = this.respondentName,
            respondentRelationToPatient = this.respondentRelationToPatient,
            patientFirstName = this.patientFirstName ?: "",
            patientMiddleName = this.patientMiddleName,
            patientLastName = this.patientLastName ?: "",
            patientTitle = this.patientTitle,
            dateOfBirth = this.dateOfBirth?.toTytoServerDate(),
            gender = this.gender?.toGender(),
            patientName = this.patientName,
        )
    }
}

private fun TytoAssistingClinicianDashboardItemResponse.toExamItem(
    itemCategory: TytoClinicianDashboardItemCategory
): TytoClinicianDashboardItem.Exam? {
    // Without examId the item is dropped; a null isOnline becomes false, as in the visit builder.
    return this.examId?.let { id ->
        TytoClinicianDashboardItem.Exam(
            category = itemCategory,
            examId = id,
            patientId = this.patientId,
            patientName = this.patientName,
            dateOfBirth = this.dateOfBirth?.toTytoServerDate(),
            gender = this.gender?.toGender(),
            preparationStartDate = this.preparationStartDate?.toTytoServerDate(),
            isOnline = this.isOnline == true,
            unidentifiedPatientNumber = this.unidentifiedPatientNumber,
            createdOnDate = this.createdOnDate?.toTytoServerDate(),
        )
    }
}
