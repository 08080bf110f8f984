/*
 * Feeds the exam-sent confirmation view from the current navigation step and forwards user choices
 * back to that step. When a view attaches, it reads the step's confirmation model, a
 * server-provided footer text, the share code and the partner name, and passes them to display.
 * Close and action taps each log an analytics click before calling the step, and each does nothing
 * further when no step is set.
 */
package com.torbevik.ui.exam.exam_sent

import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationActionModel
import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationModel
import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationStep
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import javax.inject.Inject

open class ExamSentConfirmationPresenter :
    NavigationStepPresenter<ExamSentConfirmationPresenter.View, ExamSentConfirmationStep>() {
    /**
     * Must be injected before onTakeView runs, since display reads a server resource through it.
     */
    @Inject
    lateinit var settingsManager: SettingsManager

    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun display(
            model: ExamSentConfirmationModel,
            actionsDescription: String?,
            publishCode: String,
            orgName: String,
        )
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Without a step, the view is left empty.
        val step = step ?: return
        // A missing share code or partner name becomes an empty string, which makes the fragment
        // hide its share panel.
        view.display(step.getExamSentConfirmationData(), settingsManager.getServerResource("OFFLINE_POST_VISIT_FOOTER_DESCRIPTION"), step.publishedVisitShareCode ?: "", step.getPartnerAppName() ?: "")
    }

    fun leave() {
        // The screen name is null when no view is attached, and the click is still logged.
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.EXAM_FORWARD_SENT, AnalyticsActionNames.CLOSE, view?.getAnalyticsScreenName())
        step?.leave()
    }

    fun dispatchAction(action: ExamSentConfirmationActionModel) {
        // As a when expression with no else branch, it must cover every action type, so adding a
        // new action type requires a new analytics mapping here.
        val actionName = when (action) {
            is ExamSentConfirmationActionModel.ExternalUrl -> AnalyticsActionNames.OPEN_EXTERNAL_URL
            is ExamSentConfirmationActionModel.PartnerAppStoreUrl -> AnalyticsActionNames.OPEN_APP_STORE
            is ExamSentConfirmationActionModel.PartnerPhone -> AnalyticsActionNames.OPEN_PHONE_CALL
            is ExamSentConfirmationActionModel.PartnerVisitIntake -> AnalyticsActionNames.OPEN_PARTNER_APP
        }
        // Analytics are sent before the step handles the action, so a tap is logged even if the
        // step is null.
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.EXAM_FORWARD_SENT, actionName, view?.getAnalyticsScreenName())
        step?.dispatchAction(action)
    }
}
