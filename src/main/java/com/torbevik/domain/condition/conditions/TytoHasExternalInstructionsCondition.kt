/*
 * Checks whether the payload names an instructions code that the external instructions manager can
 * resolve to an instruction.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager

class TytoHasExternalInstructionsCondition(
    private val tytoExternalInstructionsManager: TytoExternalInstructionsManager
) : TytoCondition {
    companion object {
        /**
         * The payload key that invoke reads to get the code it looks up.
         */
        const val PARAM_INSTRUCTIONS_CODE = "instructionsCode"
    }

    override fun invoke(payload: Map<String, String>): Boolean {
        val instructionsCode = payload[PARAM_INSTRUCTIONS_CODE] ?: return false
        // A missing, empty or whitespace-only code fails before any lookup; otherwise a non-null
        // result from getInstructionByCode passes.
        if (instructionsCode.isBlank()) return false

        return tytoExternalInstructionsManager.getInstructionByCode(instructionsCode) != null
    }
}
