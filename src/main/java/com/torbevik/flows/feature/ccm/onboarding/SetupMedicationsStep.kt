/*
 * Shows the medication setup screen during onboarding and runs the add-reminder flow for
 * medications from it. addMedication seeds a clone of the flow model with the medication reminder
 * type, its default frequency, a notification check flag and an as-needed switch taken from the
 * onboarding settings. The nested flow adds the reminder, then shows a saved step. When it
 * completes, the success popup is set and the step either starts addMedication again or advances;
 * any other ending dispatches this screen again.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.createDefaultReminderFrequency

import javax.inject.Inject

class SetupMedicationsStep : BaseOnboardingStep() {

    @Inject
    lateinit var ccmFlowManager: CcmFlowManager

    /**
     * Bound to the onboarding settings model key; it stays null when nothing is supplied there.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_ONBOARDING_SETTINGS", serialize = false)
    private var settings: OnboardingSettings? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen()
    }

    fun addMedication() {
        // When modelSafe is null, no flow starts and the screen stays as it is.
        modelSafe?.clone()?.apply {
            add(
                "CcmFlowModelConsts_REMINDER_TYPE",
                ReminderType.MEDICATION
            )
            add(
                "CcmFlowModelConsts_REMINDER_FREQUENCY",
                ReminderType.MEDICATION.createDefaultReminderFrequency()
            )
            add(
                "CcmFlowModelConsts_CHECK_NOTIFICATIONS_ENABLED",
                true
            )
            // True only when settings exist and explicitly forbid as-needed requests; null
            // settings leave as-needed medication enabled.
            add(
                "CcmFlowModelConsts_DISABLE_AS_NEEDED_MEDICATION",
                settings?.supportAsNeededMedicationRequests == false
            )
        }?.let { model ->
            flowBuilder {
                flow { ccmFlowManager.getAddReminderFlow(ReminderType.MEDICATION, true, false) }
                step { MedicationSavedStep() }
            }.runFlow(model = model) { flowModel, endReason ->
                if (endReason == FlowEndReason.COMPLETED) {
                    setShowSuccessPopup()
                    // The user may ask to add another medication right away
                    if (flowModel.get<Boolean>("CcmFlowModelConsts_CCM_ADD_ANOTHER_MEDICATION") == true) {
                        // Each repeat re-clones the current model, so every new medication starts
                        // from the same seeded values.
                        addMedication()
                    } else {
                        onNext()
                    }
                } else {
                    dispatchScreen()
                }
            }
        }
    }

    private fun dispatchScreen() {
        dispatchUi("tyto://ccm", "SETUP_MEDICATIONS_PLAN_SCREEN")
    }
}
