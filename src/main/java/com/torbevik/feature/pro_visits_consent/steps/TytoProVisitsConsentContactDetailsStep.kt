/*
 * Defines a registration flow step that collects consent contact details and opens its screen by
 * dispatching a fragment route. Its three nullable fields carry FlowSerialize keys that match the
 * keys the controller adds to the flow model. The flow type records which patient flow the step
 * serves. The step is used only while the pro visits consent feature is enabled.
 */
package com.torbevik.feature.pro_visits_consent.steps

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.pro_visits_consent.TytoProVisitsConsentFlowModelKeys
import com.torbevik.feature.pro_visits_consent.enableProVisitsConsentFeature
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.steps.RegistrationStep
import com.torbevik.flows.steps.DialogStepRegistry

import javax.inject.Inject

class TytoProVisitsConsentContactDetailsStep(
    val flowType: TytoProVisitsConsentContactDetailsStepFlowType
) : RegistrationStep() {

    /**
     * Both injected fields must be set before getUserDialingPrefix runs; otherwise, reading them
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dialogStepRegistry: DialogStepRegistry

    @Inject
    lateinit var dataStore: DataStore

    @FlowSerialize(key = TytoProVisitsConsentFlowModelKeys.SHOULD_SEND_CONSENT)
    var shouldSendConsent: Boolean? = null

    @FlowSerialize(key = TytoProVisitsConsentFlowModelKeys.CONSENT_CONTACT_EMAIL)
    var consentContactEmail: String? = null

    @FlowSerialize(key = TytoProVisitsConsentFlowModelKeys.CONSENT_CONTACT_PHONE)
    var consentContactPhone: String? = null

    /**
     * Ignores the model and the direction, so whether the step is used depends only on pro status
     * and the annual consent param. settingsManager is inherited from RegistrationStep.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return settingsManager.enableProVisitsConsentFeature()
    }

    override fun onEnter(flowDirection: FlowDirection) {
        // The super call comes first so the base step's entry handling runs before the UI
        // dispatch.
        super.onEnter(flowDirection)

        dispatchUi(
            "tyto://exam",
            "TYTO_PRO_VISITS_CONSENT_CONTACT_DETAILS_FRAGMENT"
        )
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.CONSENT_INFO

    // Prefers the user's own dialing prefix, falling back to the one of their telephone
    fun getUserDialingPrefix(): String? {
        // Empty strings count as missing. For example, a user prefix of "" with a telephone prefix
        // of "+47" yields "+47". The result is null when both are absent or empty.
        return dataStore.user?.dialingPrefix?.takeIf { it.isNotEmpty() }
            ?: dataStore.user?.telephone?.dialingPrefix?.takeIf { it.isNotEmpty() }
    }
}
