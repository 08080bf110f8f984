/*
 * Models the rows of the patient-association list. Each existing patient gets its own row, and a
 * single shared NewPatient object stands for the add-new-member row.
 */
package com.torbevik.ui.multi_provider.associate_patients.cell

import com.torbevik.domain.models.Gender
import java.util.Date

sealed class AssociatePatientCellModel {

    data class ExistingPatient(
        val id: Any?, // Can be either a Patient or a MultiProviderAssociatePatientData
        val displayName: String,
        val dateOfBirth: Date?,
        val sex: Gender?,
        val canShowDownArrow: Boolean
    ) : AssociatePatientCellModel()

    object NewPatient : AssociatePatientCellModel()
}
