/*
 * Drives the insights welcome screen by reading its content from the insights manager and handling
 * its two choices. Agreeing logs a click and passes control to the current step. Skipping logs a
 * click, then either discards at once or, when the step asks for it, first shows an alert and
 * discards only if the user picks exit. Both clicks are tagged with the name from
 * getAnalyticsScreenName.
 */
package com.torbevik.ui.wheezes

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightsScreenType
import com.torbevik.domain.insights.InsightsWelcomeScreenData
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.wheezes.InsightsWelcomeStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import javax.inject.Inject

class InsightsWelcomePresenter : BaseInsightsPresenter<InsightsWelcomePresenter.View, InsightsWelcomeStep>() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Queries the insights manager on every read instead of caching. If the WELCOME entry is
     * another screen-data type, the cast throws ClassCastException, and a null result would also
     * fail the cast.
     */
    val screenData: InsightsWelcomeScreenData
        get() = insightsManager.getInsightsScreenDataOfType(InsightsScreenType.WELCOME) as InsightsWelcomeScreenData

    fun agreeAndContinue() {
        // The click is logged before the step is called, so it is recorded even when step is null
        // and nothing else happens.
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.GENERAL,
                                         AnalyticsActionNames.INSIGHTS_AGREE,
                                         getAnalyticsScreenName())

        step?.agreeAndContinue()
    }

    fun skipPressed() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.GENERAL,
                                         AnalyticsActionNames.INSIGHTS_EXIT,
                                         getAnalyticsScreenName())

        // With no step, null == true is false, so the screen is discarded without asking.
        if (step?.shouldShowExitConfirmation() == true) {
            showExitConfirmation()
        } else {
            discard()
        }
    }

    private fun showExitConfirmation() {
        val builder = DialogUrlBuilder("tyto://showAlert") {
            analyticsDialogInfo(AnalyticsScreenNames.DONT_ENABLE_WHEEZES)

            fullTextTitle(getTytoString(R.string.INSIGHTS_CONSENT_POPUP_TITLE))
            fullTextMessage(getTytoString(R.string.INSIGHTS_CONSENT_POPUP_MESSAGE))

            analyticsPositiveButtonActionName(AnalyticsActionNames.BACK)
            positiveButton(R.string.INSIGHTS_CONSENT_POPUP_BUTTON_BACK)

            analyticsNegativeButtonActionName(AnalyticsActionNames.EXIT)
            negativeButton(R.string.INSIGHTS_CONSENT_POPUP_BUTTON_EXIT)
        }

        // Only the negative (exit) button discards. The positive back button and any other result
        // leave the screen in place.
        dialogRegistry.show(builder) {
            if (it == DialogStepAction.NEGATIVE) {
                discard()
            }
        }
    }

    interface View : NavigationStepPresenter.NavigationStepView

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.INSIGHTS_WELCOME
}
