/*
 * Drives the how-to-add-patient screen for one navigation step. It renders the step's onboarding
 * items into a layout and works out the analytics category and screen name from the step's model.
 * On the button action it logs a click and then delegates opening the external app to the step.
 */
package com.torbevik.ui.ccm.opt_in.patient.how_to_add.epic

import android.widget.LinearLayout

import com.torbevik.data.getPartnerAppName
import com.torbevik.domain.exam.getAddPatientFlowType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.opt_in.OptInHowToAddEpicPatientStep

import javax.inject.Inject

class OptInHowToAddEpicPatientPresenter :
    NavigationStepPresenter<OptInHowToAddEpicPatientPresenter.View, OptInHowToAddEpicPatientStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun getAnalyticsScreenName(): IAnalyticsScreenNames
    }

    /**
     * Injected, and must be set before partnerAppName is read.
     */
    @Inject
    lateinit var storageHelper: StorageHelper

    /**
     * Each onboarding item receives its zero-based position; with a null step or null list,
     * nothing is displayed.
     */
    fun displaySteps(onBoardingLayout: LinearLayout) {
        step?.getOnboardingUiSteps()?.forEachIndexed { index, onboardingUiStep ->
            onboardingUiStep.display(onBoardingLayout, index)
        }
    }

    /**
     * The click is logged before the step opens the app, so the event is recorded even if the app
     * switch leaves this screen.
     */
    fun openExternalApp() {
        val analyticsCategoryName =
            if (isFamilyMembersFlow) AnalyticsCategoryNames.FAMILY_MEMBERS
            else AnalyticsCategoryNames.CCM

        analyticsReporter.analyticsClick(
            analyticsCategoryName,
            AnalyticsActionNames.GO_TO_MY_CHART,
            view?.getAnalyticsScreenName()
        )
        step?.openExternalApp()
    }

    val partnerAppName: String
        get() = storageHelper.getPartnerAppName()

    /**
     * False whenever the step, its model or the stored flag is missing.
     */
    private val isFamilyMembersFlow: Boolean
        get() = step?.modelSafe?.get(
            "FlowModelConsts_IS_IN_ADD_PATIENT_FLOW",
            false
        ) ?: false

    /**
     * A missing step, model or flow type gives the OTHER screen name; any flow type gives the Epic
     * screen name.
     */
    val analyticsScreenName: IAnalyticsScreenNames
        get() = when (step?.modelSafe?.getAddPatientFlowType()) {
            null -> AnalyticsScreenNames.OPT_IN_FLOW_HOW_TO_ADD_PATIENT_OTHER
            else -> AnalyticsScreenNames.HOW_TO_ADD_PATIENT_EPIC
        }
}
