package com.torbevik.domain.smart_checkup

import com.torbevik.domain.data_store.DataStore
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.feature.smart_checkup.SmartCheckupConsentStep
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

/**
 * Starts smart checkup from its deep link: a user who has not yet given all three AI consents
 * first goes through the consent screen; then the patient list opens in smart checkup mode.
 * Leaving the consent screen without an answer ends the flow without opening the list.
 */
class SmartCheckupConsentFlowLauncher @Inject constructor(
    private val dispatcher: IActionDispatcher,
    private val dataStore: DataStore,
) {

    fun startSmartCheckupConsentFlow() {
        val user = dataStore.user
        val hasAllConsents = user != null &&
            user.wheezeConsentDate != null &&
            user.cracklesConsentDate != null &&
            user.bulgingConsentDate != null
        if (hasAllConsents) {
            openSmartCheckupPatientList()
            return
        }

        flowBuilder {
            step { SmartCheckupConsentStep() }
        }.runFlow { _, reason ->
            if (reason == FlowEndReason.COMPLETED) {
                openSmartCheckupPatientList()
            }
        }
    }

    private fun openSmartCheckupPatientList() {
        dispatcher.dispatchUrl("tyto://main?extra_screen=patient_list&IS_SMART_CHECKUP=true")
    }
}
