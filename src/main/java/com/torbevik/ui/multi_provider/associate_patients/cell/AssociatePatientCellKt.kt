/*
 * Turns both patient sources into list rows and stores the source object itself as the row's id.
 * Only the multi-provider data rows get a down arrow. Local Patient rows show no arrow and only
 * show the check mark once they are selected.
 */
@file:JvmName("AssociatePatientCellKt")

package com.torbevik.ui.multi_provider.associate_patients.cell

import com.torbevik.domain.models.Patient
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientData

fun MultiProviderAssociatePatientData.toAssociatePatientCellModel(): AssociatePatientCellModel {
    return AssociatePatientCellModel.ExistingPatient(
        id = this,
        displayName = this.displayName,
        dateOfBirth = this.dateOfBirth,
        sex = this.sex,
        canShowDownArrow = true
    )
}

fun Patient.toAssociatePatientCellModel(): AssociatePatientCellModel {
    return AssociatePatientCellModel.ExistingPatient(
        id = this,
        displayName = this.displayName,
        dateOfBirth = this.dateOfBirth,
        sex = this.sex,
        canShowDownArrow = false
    )
}
