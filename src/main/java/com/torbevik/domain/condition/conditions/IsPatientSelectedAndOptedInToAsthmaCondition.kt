package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.isOptedInTo

/**
 * Passes when the given patient is opted in to the asthma program.
 *
 * Note: this only checks opt-in/out status — it does NOT check whether the asthma program has been personalized
 * for the patient. For that, use [IsPatientAsthmaProgramPersonalizedCondition].
 */
class IsPatientSelectedAndOptedInToAsthmaCondition(private val dataStore: DataStore) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        // Fails on a missing or non-numeric id, or when the data store has no such patient.
        val patientId = payload["patientId"]?.toIntOrNull() ?: return false
        val patient = dataStore.getPatient(patientId) ?: return false
        // Opt-in status is read from the stored patient, not from the payload.
        return patient.isOptedInTo("ASTHMA")
    }
}
