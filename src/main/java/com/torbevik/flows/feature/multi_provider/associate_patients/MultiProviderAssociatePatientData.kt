/*
 * Sealed description of a patient to associate, exposing name, birth date, sex and id. TytoPatient
 * reads each value from the wrapped Patient on every access.
 */
package com.torbevik.flows.feature.multi_provider.associate_patients

import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.Patient
import java.util.Date

sealed class MultiProviderAssociatePatientData {

    abstract val displayName: String
    abstract val dateOfBirth: Date
    abstract val sex: Gender
    /**
     * Typed as Any; for TytoPatient it is the patient's serverId.
     */
    abstract val id: Any

    data class TytoPatient(val patient: Patient) : MultiProviderAssociatePatientData() {

        override val displayName: String
            get() = patient.fullName
        override val dateOfBirth: Date
            get() = patient.dateOfBirth
        override val sex: Gender
            get() = patient.sex
        override val id: Any
            get() = patient.serverId
    }
}
