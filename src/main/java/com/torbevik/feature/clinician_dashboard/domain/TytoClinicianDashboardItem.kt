/*
 * Models the rows of a clinician dashboard as a sealed hierarchy of exams, visits and consents.
 * Every row exposes the same patient and date properties, so callers can read them without knowing
 * the subtype. Data that only one kind of row has stays on its own subclass.
 */
package com.torbevik.feature.clinician_dashboard.domain

import com.torbevik.domain.models.Gender
import java.util.Date

/**
 * Because the class is sealed, a `when` over Exam, Visit and Consent can be exhaustive without an
 * else branch.
 */
sealed class TytoClinicianDashboardItem {
    abstract val category: TytoClinicianDashboardItemCategory
    /**
     * The shared patient properties are nullable in every subclass, so any caller must handle rows
     * that lack patient data.
     */
    abstract val patientId: Int?
    abstract val patientName: String?
    abstract val gender: Gender?
    abstract val dateOfBirth: Date?
    abstract val statusDate: Date?
    abstract val createdOnDate: Date?

    data class Exam(
        override val category: TytoClinicianDashboardItemCategory,
        val examId: Int,
        override val patientId: Int?,
        override val patientName: String?,
        override val dateOfBirth: Date?,
        override val gender: Gender?,
        val preparationStartDate: Date?,
        val isOnline: Boolean,
        val unidentifiedPatientNumber: String?,
        override val createdOnDate: Date?
    ) : TytoClinicianDashboardItem() {
        // Exam sets statusDate to null in its body rather than taking it as a constructor
        // parameter, so the data class leaves it out of equals, hashCode, copy and toString.
        override val statusDate: Date? = null
    }

    /**
     * Unlike Exam, Visit takes statusDate from its caller and pairs it with its own status.
     */
    data class Visit(
        override val category: TytoClinicianDashboardItemCategory,
        val visitId: Int,
        override val patientId: Int?,
        val isOnline: Boolean,
        override val patientName: String?,
        override val dateOfBirth: Date?,
        override val gender: Gender?,
        val clinicianName: String?,
        val status: TytoClinicianDashboardVisitStatus?,
        override val statusDate: Date?,
        val notes: String?,
        override val createdOnDate: Date?
    ) : TytoClinicianDashboardItem()

    /**
     * Consent requires the first and last name parts even though patientName may be null, so a
     * split name is always present.
     */
    data class Consent(
        override val category: TytoClinicianDashboardItemCategory,
        val consentId: Int,
        val status: TytoClinicianDashboardConsentStatus?,
        val state: String?,
        override val createdOnDate: Date?,
        override val statusDate: Date?,
        val statusMethod: TytoClinicianDashboardConsentStatusMethod?,
        val phone: String?,
        val email: String?,
        override val patientId: Int?,
        val respondentRole: TytoClinicianDashboardRespondentRole?,
        val respondentName: String?,
        val respondentRelationToPatient: String?,
        val patientFirstName: String,
        val patientMiddleName: String?,
        val patientLastName: String,
        val patientTitle: String?,
        override val dateOfBirth: Date?,
        override val gender: Gender?,
        override val patientName: String?,
    ) : TytoClinicianDashboardItem()
}
