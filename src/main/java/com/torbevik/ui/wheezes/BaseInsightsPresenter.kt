/*
 * Shared presenter logic for insights steps: each user action first reports an analytics click
 * tagged with the screen name a subclass supplies through getAnalyticsScreenName, then acts. The
 * about action opens a closeable web-view dialog through the injected dispatcher, the manual
 * action opens an external URL, and the back action discards the step.
 */
package com.torbevik.ui.wheezes

import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.dispatchExternalUrl
import javax.inject.Inject

abstract class BaseInsightsPresenter<View : NavigationStepPresenter.NavigationStepView, TStep : DispatchNavigationStep> :
    NavigationStepPresenter<View, TStep>() {

    /**
     * Filled by injection; reading any of these lateinit fields before injection throws, so no
     * method here may run earlier.
     */
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var insightsManager: InsightsManager
    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var base64Wrapper: Base64Wrapper


    fun showAbout() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.GENERAL,
            AnalyticsActionNames.INSIGHTS_ABOUT,
            getAnalyticsScreenName()
        )
        // Builds a dialog URL carrying the about page as its web_view_url parameter and dispatches
        // it; a null about URL still adds the parameter, with an empty value.
        DialogUrlBuilder("tyto://dialog/dialog_closeable_web_view")
            .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_INSIGHTS_ABOUT)
            .urlParameter("web_view_url", getAboutUrl() ?: "")
            .parameter("is_cancelable", true)
            .let { dispatcher.dispatchUrl(it.prepare()) }
    }

    /**
     * Subclasses may override this to point the about dialog at another page.
     */
    protected open fun getAboutUrl(): String? {
        return insightsManager.getInsightsAboutUrl()
    }

    fun openUserManual() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.GENERAL,
            AnalyticsActionNames.INSIGHTS_USER_MANUAL,
            getAnalyticsScreenName()
        )

        TytoLogger.d(TytoModule.TytoModuleLogin, "InsightsWelcomePresenter::openUserManual-${settingsManager.getUserManualUrl()}")
        // Nothing is dispatched when no manual URL is set; the URL is read once for the log line
        // and again here.
        settingsManager.getUserManualUrl()?.let { dispatcher.dispatchExternalUrl(it) }
    }

    fun backToExamSummary() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.GENERAL,
            AnalyticsActionNames.INSIGHTS_BACK_TO_EXAM_SUMMARY,
            getAnalyticsScreenName()
        )

        // The click is recorded before the step is discarded.
        discard()
    }

    open fun reportExpandAnalytics(name: String, state: Boolean) {
        // The expanded state is sent as text, so expanding a section named insight_questions sends
        // STATE true and TITLE insight_questions.
        val map: MutableMap<IAnalyticsExtraParamNames, String> = mutableMapOf(
            AnalyticsExtraParamNames.STATE to state.toString(),
            AnalyticsExtraParamNames.TITLE to name
        )
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.GENERAL,
            AnalyticsActionNames.INSIGHTS_EXPAND,
            getAnalyticsScreenName(),
            map
        )
    }

    fun reportAnalytics(actionName: IAnalyticsActionNames, action: String) {
        // Unlike the other methods, this records an info event rather than a click.
        analyticsReporter.trackInfo(
            AnalyticsCategoryNames.GENERAL,
            actionName,
            action,
            getAnalyticsScreenName()
        )
    }

    abstract fun getAnalyticsScreenName(): IAnalyticsScreenNames
}
