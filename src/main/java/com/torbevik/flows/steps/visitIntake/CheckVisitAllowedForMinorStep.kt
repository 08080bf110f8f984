/*
 * Gates a visit-intake flow on who may start a visit for a minor. On entry it reads the patient id
 * from the flow model, loads that patient and the current user, and advances only when the patient
 * is not under 18 or the user's relationship to the insurance holder is not "Other". A missing id,
 * patient or user is logged and discards the step. A blocked case shows a status dialog, and
 * closing it discards the step.
 */
package com.torbevik.flows.steps.visitIntake

import com.torbevik.R
import com.torbevik.core.extensions.isYoungerThan18
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

class CheckVisitAllowedForMinorStep : DispatchStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var settingsController: SettingsController

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // A null model or a missing key gives null, so the run block logs, discards and returns
        // before any lookup runs.
        val patientId = modelSafe?.get("patient_id") as Int? ?: run {
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "CheckVisitAllowedForMinorStep patientId null")
            onDiscard()
            return
        }

        val patient = patientManager.getPatient(id = patientId) ?: run {
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "CheckVisitAllowedForMinorStep patient null")
            onDiscard()
            return
        }

        val userEntry = settingsController.getCurrentUser() ?: run {
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "CheckVisitAllowedForMinorStep userEntry null")
            onDiscard()
            return
        }

        // Both checks must hold. For example, a 16-year-old patient with relationship "Other" is
        // blocked, while an adult with "Other", or a minor with any other relationship, reaches
        // onNext. The match is exact and case-sensitive.
        if (patient.dateOfBirth.isYoungerThan18() && userEntry.relationshipToInsuranceHolder == "Other") {
            return showCannotProceedToVisitDialog()
        }

        onNext()
    }

    private fun showCannotProceedToVisitDialog() {
        val model = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_OTHER_RELATIONSHIP_CANNOT_START_VISIT_FOR_MINOR_TITLE)
            message(R.string.TELADOC_OTHER_RELATIONSHIP_CANNOT_START_VISIT_FOR_MINOR_MESSAGE)
            positiveButton(R.string.TELADOC_OTHER_RELATIONSHIP_CANNOT_START_VISIT_FOR_MINOR_BUTTON_CLOSE)
            analyticsDialogInfo(AnalyticsScreenNames.TELADOC_OTHER_RELATIONSHIP_CANNOT_START_VISIT_FOR_MINOR_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.TELADOC_OTHER_RELATIONSHIP_CANNOT_START_VISIT_FOR_MINOR_CLOSE_BUTTON)
        }.prepare()
        // Closing the dialog discards rather than advances, so this path never calls onNext.
        dialogRegistry.show(model) {
            onDiscard()
        }
    }
}
