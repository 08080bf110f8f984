/*
 * Decides whether the Teladoc insurance flow needs its details input screen. Visit summary and
 * resume flows skip the step entirely. When the current user has locked insurance and a known date
 * of birth, the step builds the input model from the profile, records that the screen was not
 * shown, and moves on. Otherwise it records that the screen was shown and dispatches the input
 * screen.
 */
package com.torbevik.flows.steps.teladoc

import com.torbevik.data.api.user.model.TeladocPayer
import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.teladoc.InsuranceInputModel


import javax.inject.Inject

class InsuranceDetailsInputStep : DispatchNavigationStep() {

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var securityRepository: SecurityRepository

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @FlowSerialize(key = "TELADOC_INSURANCE_FLOW")
    var teladocInsuranceFlow: Boolean? = null

    /**
     * The first payer's name becomes the input model's payer.
     */
    @FlowSerialize(key = "TELADOC_INSURANCE_PAYERS_INPUT_MODEL")
    var insurancePayers: List<TeladocPayer>? = null

    @FlowSerialize(key = "TELADOC_FLOW_TYPE")
    private var teladocFlowType: TytoTeladocFlowType? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "InsuranceDetailsInputStep: onEnter")

        // skip the insurance details input step and continue in the flow
        if (teladocFlowType == TytoTeladocFlowType.VISIT_SUMMARY || teladocFlowType == TytoTeladocFlowType.RESUME_VISIT) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        val user = settingsController.getCurrentUser()
        // A missing date of birth is entered on the input screen.
        val dob = user?.dateOfBirth

        // All three conditions must hold to skip the screen; a null user, unlocked insurance or a
        // missing date of birth falls through to the input screen.
        if (user != null && user.isInsuranceLocked && dob != null) {
            // Missing ids default to 0 for the patient and -1 for the visit.
            val patientId = model.get<Int>("patient_id") ?: 0
            val visitId = model.get<Int>("visit_id") ?: -1
            val firstName = user.firstName
            val lastName = user.lastName
            val healthPlanId = user.healthPlanIdentifier
            val gender = user.sex.toString()
            // With a null or empty payer list, a fixed payer name is used instead.
            val payer = insurancePayers?.firstOrNull()?.name ?: "Blue Cross Blue Shield (FEP4)"
            val benefitCheckResponse = ""

            // Null first name, last name and health plan id are replaced with empty strings.
            val inputModel = InsuranceInputModel(
                patientId,
                visitId,
                firstName ?: "",
                lastName ?: "",
                healthPlanId ?: "",
                gender,
                dob,
                payer,
                benefitCheckResponse
            )

            // Records in the flow model that the details screen was skipped, and stores the
            // prefilled input alongside it.
            modelSafe?.add("INSURANCE_DID_SHOW_DETAILS_SCREEN", false)
            modelSafe?.add("INSURANCE_INPUT_MODEL", inputModel)

            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // mark that we are showing the details screen
        modelSafe?.add("INSURANCE_DID_SHOW_DETAILS_SCREEN", true)
        // Hands over to the input screen on the exam route instead of navigating, so the step does
        // not advance here.
        dispatchUi("tyto://exam", "INSURANCE_DETAILS_INPUT_SCREEN")
    }
}
