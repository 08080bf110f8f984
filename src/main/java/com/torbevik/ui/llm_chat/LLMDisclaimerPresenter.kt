/*
 * Records the agree click in analytics and then tells LLMDisclaimerStep that the disclaimer was
 * accepted. settingsManager is exposed so the fragment can read the consent URL. The View contract
 * adds nothing beyond NavigationStepView.
 */
package com.torbevik.ui.llm_chat

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import javax.inject.Inject

class LLMDisclaimerPresenter : NavigationStepPresenter<LLMDisclaimerPresenter.View, LLMDisclaimerStep>()
{
    @Inject
    lateinit var settingsManager: SettingsManager
    fun done() {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMDisclaimerPresenter - Aggree Clicked - done")
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.LLMCHAT,
            actionName = AnalyticsActionNames.AGREE_TO_CONTINUE,
            screenName = AnalyticsScreenNames.LLMCHAT_CONSENT_SCREEN,
        )
        // Analytics is sent first. If no step is attached, the agreement goes nowhere.
        step?.onDisclaimerAgreed()
    }
    interface View : NavigationStepView {
    }
}
