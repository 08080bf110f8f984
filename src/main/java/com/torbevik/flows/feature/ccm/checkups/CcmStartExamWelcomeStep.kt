/*
 * Shows the CCM exam welcome, or a one-time first-time wizard, only when the model asks for the
 * skip-device option; otherwise it moves straight on. The wizard is chosen when the stored
 * training counter for its code is not above zero. isCcmFirstTimeWizardShown then makes onNext
 * save that training state to the academy repository and to local settings before advancing. The
 * step is used only when moving forward.
 */
package com.torbevik.flows.feature.ccm.checkups

import com.google.gson.Gson
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.domain.models.TrainingEntity
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.steps.wizard.WizardKey
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.wizard.core.ui.WizardStep
import javax.inject.Inject

private const val CCM_FIRST_TIME_WIZARD_CODE = "ccmFirstTimeWizard"

class CcmStartExamWelcomeStep : WizardStep() {
    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var academyRepository: AcademyRepository

    private var isCcmFirstTimeWizardShown = false

    override val wizardKey: WizardKey = WizardKey.CCM_FIRST_TIME_WIZARD

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The flag is reset on each entry so that a later pass does not reuse the value from an
        // earlier visit.
        isCcmFirstTimeWizardShown = false
        val skipDeviceExam =
            modelSafe?.get<Boolean>("FlowModelConsts_EXAM_CCM_SKIP_DEVICE_EXAM") == true
        if (skipDeviceExam) {
            // A missing training entry counts as zero, which shows the wizard.
            val counter = settingsManager.getTrainings()
                .firstOrNull { it.code == CCM_FIRST_TIME_WIZARD_CODE }
                ?.counter
                ?: 0
            if (counter > 0) {
                dispatchScreen("tyto://ccm?extra_screen=ccm_start_exam_welcome")
            } else {
                isCcmFirstTimeWizardShown = true
                showWizard("tyto://wizard?wizard_type=ccm_first_time")
            }
        } else {
            super.onNext()
        }
    }

    override fun onNext() {
        if (isCcmFirstTimeWizardShown) {
            saveCcmFirstTimeWizardState()
        } else {
            super.onNext()
        }
    }

    private fun saveCcmFirstTimeWizardState() {
        val payload = gson.toJson(
            AcademyTrainingPayload(
                CCM_FIRST_TIME_WIZARD_CODE
            )
        )
        dispatcher.showProgress()
        addDisposable(
            academyRepository
                .updateAcademyTrainingState(payload)
                .subscribe({
                    // Both success and failure advance, but only success records the training
                    // locally. After a failed save the local counter stays as it was.
                    dispatcher.hideProgress()
                    updateTrainingSettings()
                    super.onNext()
                }, {
                    dispatcher.hideProgress()
                    super.onNext()
                })
        )
    }

    private fun updateTrainingSettings() {
        // Any existing entry for the code is dropped before one with counter 1 is added, so the
        // list holds a single entry for it.
        val trainings = settingsManager.getTrainings().filterNot {
            it.code == CCM_FIRST_TIME_WIZARD_CODE
        }.toMutableList()
        trainings.add(TrainingEntity(CCM_FIRST_TIME_WIZARD_CODE, 1, null, null))
        settingsManager.setTrainings(trainings)
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection) = flowDirection.isForward()
}
