/*
 * Base presenter for a reminder-setup step that reads its title, edit-flow state and analytics
 * extras from the current step, using an empty title, false or an empty map when the step is not a
 * CcmAddReminderInitialStep. back() and checkNotificationsEnabled share one boolean flag in the
 * step's model. back() sets the flag, and a later checkNotificationsEnabled call consumes it when
 * notifications are off. Consuming it opens a dialog whose positive button dispatches the
 * app-notification settings URL.
 */
package com.torbevik.ui.ccm.reminders.add_reminder_initial

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.isCcmReminderEditFlow
import com.torbevik.flows.feature.ccm.reminders.CcmAddReminderInitialStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotificationsEnabled
import javax.inject.Inject

abstract class CcmBaseAddReminderInitialPresenter<View : NavigationStepPresenter.NavigationStepView, TStep : CcmAddReminderInitialStep> : NavigationStepPresenter<View, TStep>() {
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var dispatcher: IActionDispatcher

    /**
     * Writes true under the check-notifications key before the base back handling runs, so
     * checkNotificationsEnabled can see it afterwards.
     */
    override fun back() {
        (step as? CcmAddReminderInitialStep)?.modelSafe?.add("CcmFlowModelConsts_CHECK_NOTIFICATIONS_ENABLED", true)
        super.back()
    }

    /**
     * A null screen name reports nothing; otherwise the impression goes under the CCM category
     * with the step's extras.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        screenName?.let { analyticsReporter.analyticsScreenImpression(AnalyticsCategoryNames.CCM, null, it, analyticsExtraParams) }
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.ADD_REMINDER_WIZARD_DETAILS

    fun getTitle(): String = (step as? CcmAddReminderInitialStep)?.title ?: ""

    fun isEditFlow(): Boolean = (step as? CcmAddReminderInitialStep)?.isCcmReminderEditFlow() ?: false

    /**
     * Prompts only when the flag is true and notifications are off. The flag is removed before the
     * dialog shows, so one setting gives at most one prompt. If notifications are on, the flag
     * stays for a later call.
     */
    fun checkNotificationsEnabled() {
        if ((step as? CcmAddReminderInitialStep)?.modelSafe?.get<Boolean>("CcmFlowModelConsts_CHECK_NOTIFICATIONS_ENABLED") == true) {
            if (!isNotificationsEnabled()) {
                ((step as? CcmAddReminderInitialStep)?.modelSafe)?.remove("CcmFlowModelConsts_CHECK_NOTIFICATIONS_ENABLED")
                showEnableNotificationsDialog()
            }
        }
    }

    /**
     * Uses this presenter's fixed screen name, which can differ from the screen name the view
     * reports for impressions.
     */
    protected fun reportNextAnalytics() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.NEXT,
            getAnalyticsScreenName(),
            analyticsExtraParams
        )
    }

    /**
     * Re-read from the step on every access rather than cached.
     */
    val analyticsExtraParams: Map<IAnalyticsExtraParamNames, String>
        get() = (step as? CcmAddReminderInitialStep)?.analyticsExtraParams ?: mapOf()

    private fun showEnableNotificationsDialog() {
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                analyticsDialogInfo(AnalyticsScreenNames.NOTIFICATIONS_DISABLED_TITLE)
                title(R.string.CCM_NOTIFICATIONS_DISABLED_TITLE)
                message(R.string.CCM_NOTIFICATIONS_DISABLED_MESSAGE)
                positiveButton(R.string.CCM_NOTIFICATIONS_DISABLED_OPEN_SETTINGS)
                analyticsPositiveButtonActionName(AnalyticsActionNames.ALLOW_NOTIFICATION)
                negativeButton(R.string.CCM_NOTIFICATIONS_DISABLED_CANCEL)
                analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            }
        ) {
            // Only the positive action opens settings; any other result does nothing here.
            if (it == DialogStepAction.POSITIVE) {
                dispatcher.dispatchUrl("tyto://settings/application_notifications_settings")
            }
        }
    }
}
