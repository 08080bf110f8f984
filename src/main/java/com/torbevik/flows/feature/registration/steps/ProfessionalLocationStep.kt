/*
 * Registration step that dispatches the LOCATION screen on entry and keeps the chosen professional
 * location under "FlowModelConsts_PROFESSIONAL_SELECTED_LOCATION". Callers write it with
 * setSelectedLocation and read it with getSelectedLocation.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.UserLocation
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection

class ProfessionalLocationStep: RegistrationStep() {
    /**
     * No analytics screen name is reported for this step.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = null

    @FlowSerialize(key = "FlowModelConsts_PROFESSIONAL_SELECTED_LOCATION", allowClear = true)
    private var selectedLocation: UserLocation? = null

    fun getSelectedLocation(): UserLocation? {
        return selectedLocation
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://registration_flow?extra_screen=LOCATION")
    }

    /**
     * The location must be non-null here, though the stored field may also be cleared.
     */
    fun setSelectedLocation(location: UserLocation) {
        selectedLocation = location
    }
}
