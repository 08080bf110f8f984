/*
 * Supplies content and actions for the onboarding welcome step. This covers the patient's first
 * name, the title and subtitle, the list of step rows and the set-up-later dialog. Onboarding
 * settings and the patient id are read from the step's model map under fixed string keys. Missing
 * settings fall back to the app's own string resources.
 */
package com.torbevik.ui.ccm.onboarding

import android.widget.LinearLayout

import com.torbevik.R
import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.onboarding.navigation.OnboardingStepUi
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.OnboardingWelcomeStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString

class OnboardingWelcomePresenter : BaseOnboardingPresenter<OnboardingWelcomePresenter.View, OnboardingWelcomeStep>(){

    interface View : NavigationStepPresenter.NavigationStepView

    override fun next() {
        reportClickAnalytics(AnalyticsActionNames.SET_UP_CARE_CENTER)
        super.next()
    }

    /**
     * Returns the first name of the step's patient from dataStore. It returns an empty string when
     * the step, the patient id, the patient or the first name is missing.
     */
    override fun getPatientName(): String {
        step?.patientId?.let { patientId ->
            dataStore.getPatient(patientId)?.firstName?.let { name -> return name }
        }
        return ""
    }

    fun displaySteps(onBoardingLayout       : LinearLayout) {
        val steps = mutableListOf<OnboardingStepUi>()
        // This is the same lookup as the onboardingSettings property.
        val onboardingSettings = step?.modelSafe?.get("CcmFlowModelConsts_ONBOARDING_SETTINGS") as OnboardingSettings?
        listOf(
            R.drawable.ccm_onboarding_step1,
            R.drawable.ccm_onboarding_step2,
            R.drawable.ccm_onboarding_step3
        ).iterator().apply {
            // The images are consumed in order from the iterator. When the second row is left out,
            // the third text takes the second image: the rows become (step1 image, STEP1 text) and
            // (step2 image, STEP3 text).
            steps.add(OnboardingStepUi.CustomOnboardingStepUi(next(), R.string.CCM_ONBOARDING_WELCOME_STEP1))
            // A null settings object or a null flag counts as supported; only an explicit false
            // drops the row.
            if (onboardingSettings?.isActionPlanSupported != false) {
                steps.add(OnboardingStepUi.CustomOnboardingStepUi(next(), R.string.CCM_ONBOARDING_WELCOME_STEP2))
            }
            steps.add(OnboardingStepUi.CustomOnboardingStepUi(next(), R.string.CCM_ONBOARDING_WELCOME_STEP3))
        }
        // Each row receives its position, 0 to n−1, in the list actually built.
        steps.forEachIndexed { index, onboardingStepUi -> onboardingStepUi.display(onBoardingLayout, index) }
    }

    fun showWarning() {
        // Debounced like the other click actions, so a double tap opens a single dialog.
        if (canProceed()) {
            updateDebounce()

            val params = DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
                analyticsDialogInfo(AnalyticsScreenNames.SETUP_ONBOARDING_LATER)
                fullTextTitle(setupLaterTitle)
                fullTextMessage(getTytoString(R.string.CCM_ONBOARDING_SETUP_LATER_SUBTITLE))

                setTytoUniversalVisualDialogParams("setup_onboarding_later", 200, null, true)
                analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE_ANYWAY)
                positiveButton(R.string.CCM_ONBOARDING_SETUP_LATER_SETUP_NOW)
                analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
                negativeButton(R.string.CCM_ONBOARDING_SETUP_LATER_EXIT)
            }

             // Only the negative button, labelled as exit, discards onboarding; any other result
             // leaves the user on this screen.
             dialogRegistry.show(params) { result ->
                when (result) {
                    DialogStepAction.NEGATIVE -> discard()
                    else -> {}
                }
            }
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_ONBOARDING_WELCOME_SCREEN

    /**
     * Re-read from the step model on every access, so it reflects the current step and is null
     * when no step is attached.
     */
    val onboardingSettings: OnboardingSettings?
        get() {
            return step?.modelSafe?.get("CcmFlowModelConsts_ONBOARDING_SETTINGS") as OnboardingSettings?
        }

    /**
     * Picks the title in order of priority. First comes a non-empty resource key from the
     * settings, resolved to text (or used as is) and formatted with the patient name. Next is the
     * asthma-specific string, and last the default string.
     */
    fun getWelcomeScreenTitle(patientName: String, onboardingSettings: OnboardingSettings?): String {
        val welcomeScreenTitle = onboardingSettings?.onboardingResources?.get("ONBOARDING_WELCOME_TITLE")
        return if(welcomeScreenTitle?.isNotEmpty() == true) {
            val resolvedString = resolveString(welcomeScreenTitle)
            String.format(resolvedString, patientName)
        } else if (step?.medicalConditionIdentifier == "ASTHMA") {
            getTytoString(R.string.CCM_ONBOARDING_WELCOME_TITLE_ASTHMA, patientName)
        } else {
            getTytoString(R.string.CCM_ONBOARDING_WELCOME_TITLE, patientName)
        }
    }

    fun getWelcomeScreenSubtitle(patientName: String, onboardingSettings: OnboardingSettings?): String {
        val welcomeScreen = onboardingSettings?.onboardingResources?.get("ONBOARDING_WELCOME_SUBTITLE")
        // The same priority as for the title, but without the condition-specific branch.
        return if(welcomeScreen?.isNotEmpty() == true) {
            val resolvedString = resolveString(welcomeScreen)
            String.format(resolvedString, patientName)
        } else {
            getTytoString(R.string.CCM_ONBOARDING_WELCOME_SUBTITLE, patientName)
        }
    }

    /**
     * Looks the key up as a string; an empty lookup result falls back to the key itself as literal
     * text.
     */
    private fun resolveString(key: String): String {
        val resolvedString = getTytoString(key)
        return resolvedString.ifEmpty {
            key
        }
    }

    private val setupLaterTitle: String
        get() {
            // The dialog title embeds the condition title from the base presenter.
            return getTytoString(R.string.CCM_ONBOARDING_SETUP_LATER_TITLE, getConditionTitle())
        }

    fun activatePatientDashboard() {
        // A missing id stores null, clearing the last active patient.
        val patientId = step?.modelSafe?.get("patient_id") as Int?
        dataStore.lastActiveCcmPatientId = patientId
    }
}
