/*
 * Builds the CCM flows by listing steps in sequence inside flowBuilder blocks, with Boolean
 * parameters switching optional steps on or off. The reminder flows number their visible steps
 * from a shared counter against a precomputed total, so adding or removing a numbered step means
 * updating that total too. The public reminder entry point sends checkup reminders to the checkup
 * flow. The step getters return single steps that carry a title and no numbering.
 */
package com.torbevik.domain.ccm

import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.feature.ccm.diary.CcmDiaryCommentStep
import com.torbevik.flows.feature.ccm.onboarding.AsthmaPlanIntroStep
import com.torbevik.flows.feature.ccm.onboarding.AsthmaProgramLevelSelectionStep
import com.torbevik.flows.feature.ccm.onboarding.CcmOnboardingWizardStep
import com.torbevik.flows.feature.ccm.onboarding.ExploreCareCenterStep
import com.torbevik.flows.feature.ccm.onboarding.FetchOnboardingSettingsStep
import com.torbevik.flows.feature.ccm.onboarding.HypertensionOnboardingWelcomeStep
import com.torbevik.flows.feature.ccm.onboarding.OnboardingWelcomeStep
import com.torbevik.flows.feature.ccm.onboarding.SetupActionPlanStep
import com.torbevik.flows.feature.ccm.onboarding.SetupMedicationsStep
import com.torbevik.flows.feature.ccm.onboarding.SuccessOnboardingStep
import com.torbevik.flows.feature.ccm.opt_in.CcmOnboardingHubStep
import com.torbevik.flows.feature.ccm.opt_in.OptInGetStartedStep
import com.torbevik.flows.feature.ccm.opt_in.OptInPatientSelectionStep
import com.torbevik.flows.feature.ccm.reminders.CcmAddReminderInitialStep
import com.torbevik.flows.feature.ccm.reminders.CcmFetchSettingsStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSelectProgramStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSummaryStep
import com.torbevik.flows.feature.ccm.reminders.PostCcmReminderStep
import com.torbevik.flows.feature.ccm.reminders.choose_reminder_type.CcmChooseReminderTypeStep
import com.torbevik.flows.feature.survey.CcmAsthmaPlanIntroSurveyStep
import com.torbevik.flows.feature.survey.PostCcmAsthmaPlanIntroSurveyStep
import com.torbevik.ui.ccm.dashboard.cell.ReminderType

/**
 * Holds no state, so every call works only from its arguments.
 */
class CcmFlowManagerImpl : CcmFlowManager {
    override fun getSelectAndAddReminderFlow(): Flow = flowBuilder {
        step { CcmFetchSettingsStep() }
        step { CcmChooseReminderTypeStep() }
    }

    override fun getAddReminderFlow(reminderType: ReminderType, selectProgram: Boolean, fetchSettings: Boolean): Flow {
        return when (reminderType) {
            // Checkup reminders ignore selectProgram and fetchSettings, and this path always
            // includes the checkup selection step by passing selectCheckup = true.
            ReminderType.CHECKUP -> getAddCheckupReminderFlow(true)
            else -> getAddReminderFlow(selectProgram, fetchSettings)
        }
    }

    /**
     * Private overload, chosen by its two-argument signature, that builds every non-checkup
     * reminder flow.
     */
    private fun getAddReminderFlow(selectProgram: Boolean, fetchSettings: Boolean): Flow = flowBuilder {
        // totalSteps counts only the numbered steps: initial, reminder, the optional program
        // selection, and summary. The settings fetch and the post step are left out, so without
        // program selection the total is 3.
        val totalSteps = if (selectProgram) 4 else 3
        if (fetchSettings) {
            step { CcmFetchSettingsStep() }
        }
        // The step blocks capture counter and advance it as each numbered step is built. If each
        // block runs once in order and selectProgram is true, the steps get 1, 2, 3 and 4 of 4.
        var counter = 1
        step { CcmAddReminderInitialStep(stepNumber = counter++, stepCount = totalSteps) }
        step { CcmReminderStep(stepNumber = counter++, stepCount = totalSteps) }
        if (selectProgram) {
            // Placed between the reminder and the summary, so the summary becomes step 4 instead
            // of 3.
            step { CcmReminderSelectProgramStep(stepNumber = counter++, stepCount = totalSteps) }
        }
        step { CcmReminderSummaryStep(stepNumber = counter++, stepCount = totalSteps) }
        // The closing step has no number and is not part of totalSteps.
        step { PostCcmReminderStep() }
    }

    override fun getAddCheckupReminderFlow(selectCheckup: Boolean): Flow = flowBuilder {
        // Without the selection step, the reminder becomes step 1 of 2 and the summary step 2 of
        // 2.
        val totalSteps = if (selectCheckup) 3 else 2
        var counter = 1
        if (selectCheckup) {
            step { CcmAddReminderInitialStep(stepNumber = counter++, stepCount = totalSteps) }
        }
        step { CcmReminderStep(stepNumber = counter++, stepCount = totalSteps) }
        step { CcmReminderSummaryStep(stepNumber = counter++, stepCount = totalSteps) }
        step { PostCcmReminderStep() }
    }

    override fun getOnboardingFlow(): Flow = flowBuilder {
        step { FetchOnboardingSettingsStep() }
        step { OnboardingWelcomeStep() }
        step { SetupMedicationsStep() }
        step { SetupActionPlanStep() }
        step { ExploreCareCenterStep() }
        step { SuccessOnboardingStep() }
    }

    /**
     * Like the general onboarding, this fetches settings first, but it replaces the medication,
     * action plan and care center steps with a single wizard step.
     */
    override fun getHypertensionOnboardingFlow(): Flow = flowBuilder {
        step { FetchOnboardingSettingsStep() }
        step { HypertensionOnboardingWelcomeStep() }
        step { CcmOnboardingWizardStep() }
        step { SuccessOnboardingStep() }
    }


    override fun getOptInFlow(medicalCondition: String): Flow {
        return flowBuilder {
            step { OptInGetStartedStep() }
            // This is an exact, case-sensitive match. Only "ASTHMA" leads to the hub step, and any
            // other value, lowercase included, goes to patient selection.
            if (medicalCondition == "ASTHMA") {
                step { CcmOnboardingHubStep() }
            } else {
                step { OptInPatientSelectionStep() }
            }
        }
    }

    /**
     * Unlike the copies built in the reminder flows, this step gets a caller-supplied title, and
     * its stepNumber and stepCount are null.
     */
    override fun getReminderStep(title: String): Step = CcmReminderStep(title = title, stepNumber = null, stepCount = null)

    override fun getAddReminderInitialStep(title: String): Step {
        return CcmAddReminderInitialStep(title = title, stepNumber = null, stepCount = null)
    }

    override fun getDiaryCommentStep(): Step = CcmDiaryCommentStep()

    override fun getAsthmaPlanRecommendationFlow(showPlanIntro: Boolean): Flow = flowBuilder{
        // Only the intro is optional. The survey, its post step and the program level selection
        // are always added, in that order.
        if (showPlanIntro) {
            step {
                AsthmaPlanIntroStep()
            }
        }
        step {
            CcmAsthmaPlanIntroSurveyStep()
        }
        step {
            PostCcmAsthmaPlanIntroSurveyStep()
        }
        step {
            AsthmaProgramLevelSelectionStep()
        }
    }
}
