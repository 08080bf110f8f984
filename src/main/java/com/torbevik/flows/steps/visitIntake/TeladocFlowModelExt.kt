/*
 * Reads Teladoc consultation data stored in a FlowModel under fixed keys, preferring the stored ID
 * and otherwise using the stored consultation model's id.
 */
package com.torbevik.flows.steps.visitIntake

import com.torbevik.data.api.user.model.TeladocConsultation
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.utils.isValidTytoServerId

fun FlowModel.getTytoTeladocConsultationId(): Int? {
    // The as Int? cast throws if the key holds a non-Int value; a value failing
    // isValidTytoServerId falls back to the model.
    val tytoTeladocConsultationId = this.get("TYTO_TELADOC_CONSULTATION_ID") as Int?

    if (tytoTeladocConsultationId.isValidTytoServerId()) {
        return tytoTeladocConsultationId
    }

    // fall back to the stored consultation model
    val consultation = this.getTytoTeladocConsultation()

    return consultation?.id
}

fun FlowModel.getTytoTeladocConsultation(): TeladocConsultation? {
    return this.get("TELADOC_CONSULTATION_MODEL") as TeladocConsultation?
}
