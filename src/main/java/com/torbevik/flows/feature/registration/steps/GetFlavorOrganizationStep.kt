/*
 * Resolves the flavor organization id without showing a screen, then moves straight on. General
 * params already held by the step are kept, and only when they are absent are they loaded from
 * settings. The id is copied from them, or is null if there are none.
 */
package com.torbevik.flows.feature.registration.steps

import com.google.gson.Gson
import com.torbevik.domain.models.GeneralParams
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep

import javax.inject.Inject

class GetFlavorOrganizationStep: DispatchStep() {
    @FlowSerialize(key = "cFlavorOrganizationId", allowClear = true)
    var flavorOrganizationId: Int? = null

    @FlowSerialize(key = "FlowModelConsts_GENERAL_PARAMS")
    var generalParams: GeneralParams? = null

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        if (generalParams == null) {
            generalParams = settingsManager.getGeneralParams()
        }
        flavorOrganizationId = generalParams?.flavorOrganizationId
        onNext()
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Skipped when moving backward; otherwise entering it would call onNext and push the user
        // forward again.
        return flowDirection != FlowDirection.BACK
    }
}
