/*
 * Onboarding step that shows how to add a patient from the partner app, over three UI pages. The
 * first two pages carry the partner app name read from storage. openExternalApp chooses between
 * opening the partner app directly and finishing through an offline route.
 */
package com.torbevik.flows.feature.ccm.opt_in

import com.torbevik.data.getPartnerAppName
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.onboarding.navigation.NavigationOnboardingStep
import com.torbevik.domain.onboarding.navigation.OnboardingStepUi
import com.torbevik.flows.core.step.FlowDirection

import javax.inject.Inject

class OptInHowToAddEpicPatientStep : NavigationOnboardingStep() {

    @Inject
    lateinit var storageHelper: StorageHelper

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://ccm", "OPT_IN_HOW_TO_ADD_EPIC_PATIENT")
    }

    fun openExternalApp() {
        // A missing flag counts as false. Inside the add-patient flow, the partner app route is
        // dispatched and the step does not advance.
        if (modelSafe?.get("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", false) == true) {
            dispatcher.dispatchUrl("tyto://open_partner_app_without_logout")
            return
        }
        // Outside that flow, finish_url is set before onNext, so the flow ends at the offline
        // route.
        model.add("finish_url", "tyto://end_offline_dl")
        onNext()
    }

    override fun getOnboardingUiSteps(): List<OnboardingStepUi> {
            val partnerName = storageHelper.getPartnerAppName()
            return listOf(
                OnboardingStepUi.CcmAddEpicPatient1(partnerName),
                OnboardingStepUi.CcmAddEpicPatient2(partnerName),
                OnboardingStepUi.CcmAddEpicPatient3
            )
        }

}
