/*
 * Backs the feedback screen: updateModel caches the current step and substep from the controller,
 * and the two actions report completion or a repeat with the step title before navigating.
 * Navigation happens whether or not anything is reported.
 */
package com.torbevik.ui.academy

import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.academy.AcademyStepController
import javax.inject.Inject

class AcademySubstepFeedbackPresenter  : NavigationStepPresenter<AcademySubstepFeedbackPresenter.View,AcademyStepController>() {

    interface View : NavigationStepView {
    }

    @Inject
    lateinit var controller: AcademyStepController
    private var substep: AcademySubStep? = null
    private var academyStep: AcademyStep? = null

    fun nextSubStep() {
        // Reporting depends on the base class step, while the title comes from academyStep and
        // falls back to an empty string if updateModel has not run.
        if (step != null)
            controller.reportStepComplete(
                academyStep?.title ?: ""
            )
        controller.moveToNextSubStep()
    }

    fun previousSubStep() {
        if (step != null)
            controller.reportStepRepeat(
                academyStep?.title ?: ""
            )
        controller.moveToPreviousSubStep()
    }

    fun updateModel() {
        academyStep = controller.academyStep
        substep = controller.academySubStep
    }

    /**
     * Empty string until updateModel has loaded academyStep.
     */
    fun getCheckupType(): String {
        return academyStep?.checkupType ?: ""
    }
}
