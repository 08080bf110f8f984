/*
 * Shows the password selection screen on entry. It holds the password and its confirmation, each
 * saved to the flow model under its own key. It also exposes the user entry composed from the
 * model and an analytics category derived from the flow type.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.domain.models.UserEntry
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.composeUserEntry
import com.torbevik.flows.feature.registration.getAnalyticCategoryByFlowType

open class SelectPasswordStep : RegistrationStep() {
    @FlowSerialize(key = "FlowModelConsts_PASSWORD", allowClear = true)
    var password: String? = null

    @FlowSerialize(key = "FlowModelConsts_CONFIRM_PASSWORD", allowClear = true)
    var confirmPassword: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatchScreen("tyto://registration_flow?extra_screen=SELECT_PASSWORD")
    }

    fun getUserEntry(): UserEntry = model.composeUserEntry()

    fun getAnalyticsCategory(): IAnalyticsCategoryNames {
        val category = model.getAnalyticCategoryByFlowType()

        // Joins the flow type's category value and the set-password category value with an
        // underscore. For example, values a and b give the category a_b.
        return DONT_USE_createAnalyticsCategory("${category.value}_${AnalyticsCategoryNames.SET_PASSWORD.value}")
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_PASSWORD
}
