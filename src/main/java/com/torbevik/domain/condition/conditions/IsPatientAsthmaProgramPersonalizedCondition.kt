package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition

/**
 * Passes when a valid patient id (not -1) is given and an ACT score is present in the payload.
 */
class IsPatientAsthmaProgramPersonalizedCondition : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        // A missing or non-numeric id fails before the -1 check is reached.
        val patientId = payload["patientId"]?.toIntOrNull() ?: return false
        if (patientId == -1) return false

        val actScore = payload["actScore"]
        // A whitespace-only score still passes; only null or empty fails.
        return !actScore.isNullOrEmpty()
    }
}
