/*
 * Builds the step sequences that run when a user first opens the app, choosing steps from user
 * params in SettingsManager, rules from FirstTimeUseRulesManager and flags in StorageHelper. Each
 * builder block first clears the held service lines, then declares steps with step { } in the
 * order they appear. Some steps are added only when a condition holds, and elsewhere one of two
 * alternatives is picked. Conditions are read when the block runs, so the resulting Flow reflects
 * settings at that moment. Building the main flow also changes stored state: the history flag is
 * cleared.
 */
package com.torbevik.domain.first_time_use

import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.onboarding.FirstTimeUseRegistrationStep
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.training.TrainingVisitWelcomeStep
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.feature.ccm.firsttime.ShowBrazeCampaignStep
import com.torbevik.flows.feature.ccm.opt_in.CheckAndStartOptInStep
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientsStep
import com.torbevik.flows.feature.onboarding.hub.FirstTimeUseOnboardingOrientationHubStep
import com.torbevik.flows.feature.pairing.DevicePairingWelcomeStep
import com.torbevik.flows.feature.pre_pairing_welcome.PrePairingWelcomeStep
import com.torbevik.flows.feature.profile.steps.ApproveProfilePreviewStep
import com.torbevik.flows.steps.CheckPostVisitFollowupStep
import com.torbevik.flows.steps.external_url.ExternalUrlNavigationStep
import com.torbevik.flows.steps.first.AskResumeVisitStep
import com.torbevik.flows.steps.first.OmronFTUPairStep
import com.torbevik.flows.steps.first.ValidateApprovedEulaStep
import com.torbevik.flows.steps.scheduled_visit.CheckScheduledVisitStep
import com.torbevik.flows.steps.teladoc.HandleTeladocDeeplinkStep
import com.torbevik.flows.steps.teladoc.TeladocResumeVisitOrSummaryStep
import com.torbevik.flows.steps.visitIntake.VisitIntakeWebViewStep
import com.torbevik.flows.steps.wizard.PrePairingWizardStep

class DefaultFirstTimeUseFlowManager constructor(
    private val settingsManager: SettingsManager,
    private val storageHelper: StorageHelper,
    private val flowManager: FlowManager,
    private val firstTimeUseRulesManager: FirstTimeUseRulesManager,
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
) : FirstTimeUseFlowManager {


    /**
     * Several steps are declared on every build: the post-visit follow-up check, patient
     * association, the resume-visit prompt, external URL navigation, the scheduled visit check and
     * the closing notification and campaign steps; the rest depend on rules and params.
     */
    override fun getFirstTimeUseFlow(): Flow = flowBuilder {
        tytoServiceLinesDataHolder.clearServiceLines()

        step { CheckPostVisitFollowupStep() }
        step { MultiProviderAssociatePatientsStep() }

        if (firstTimeUseRulesManager.shouldValidateUserApprovedEula()) {
            step { ValidateApprovedEulaStep() }
        }

        if (firstTimeUseRulesManager.shouldApproveUser()) {
            step { ApproveProfilePreviewStep() }
        }

        if (settingsManager.getUserParams().enableTeladocIntegration) {
            step { HandleTeladocDeeplinkStep() }
            step { TeladocResumeVisitOrSummaryStep() }
        }

        step { AskResumeVisitStep() }

        if (firstTimeUseRulesManager.shouldRunRegistrationOnboarding()) {
            step { FirstTimeUseRegistrationStep() }
        }

        step { ExternalUrlNavigationStep() }

        // Exactly one pre-pairing step is declared: the wizard when it is enabled, otherwise the
        // welcome step.
        if (settingsManager.getUserParams().enablePrePairingWelcomeWizard) {
            step { PrePairingWizardStep() }
        } else {
            step { PrePairingWelcomeStep() }
        }

        // Stored once because it decides two places. When true, the hub step replaces the device
        // pairing welcome here and the training visit welcome is skipped at the end. When false,
        // both of those are declared.
        val onboardingOrientation = settingsManager.getUserParams().enableOnboardingOrientation
        if (onboardingOrientation) {
            step { FirstTimeUseOnboardingOrientationHubStep() }
        } else {
            step { DevicePairingWelcomeStep() }
        }

        step { CheckScheduledVisitStep() }

        if (storageHelper.optInMedicalCondition.isNotEmpty()) {
            step { CheckAndStartOptInStep() }
        }

        // History is shown only once; the flag is reset after the check
        if (storageHelper.showAmwellHistory) {
            // The web view step needs both the embedded integration switch and a non-empty history
            // deep link URL.
            if (settingsManager.getUserParams().enableConvergeEmbeddedIntegration
                && !settingsManager.getUserParams().convergeHistoryDeepLinkUrl.isNullOrEmpty()
            ) {
                step { VisitIntakeWebViewStep() }
            }
            // The flag is cleared while the flow is being built, whether or not the web view step
            // was added.
            storageHelper.showAmwellHistory = false
        }

        step { flowManager.getVisitNoteNotificationStep() }
        step { flowManager.getPushNotificationSurveyStep() }
        step { ShowBrazeCampaignStep() }

        if (!onboardingOrientation) {
            step { TrainingVisitWelcomeStep() }
        }
    }

    override fun getFirstTimeProfUseFlow(): Flow = flowBuilder {
        tytoServiceLinesDataHolder.clearServiceLines()

        step { DevicePairingWelcomeStep() }

        if (settingsManager.getUserParams().omronBloodPressureEnabled) {
            step { OmronFTUPairStep() }
        }
    }

}
