/*
 * Drives the billing web view step. On attach it stores the step's script and sends the step's URL
 * to the view, and the view asks it about each URL through handleUrl. The exit confirmation dialog
 * is shown through the dialog registry, with analytics names for the dialog and both buttons, and
 * it discards the step only when the user confirms.
 */
package com.torbevik.ui.exam.billing

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.billing.BillingWebViewStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

class BillingWebViewPresenter : NavigationStepPresenter<BillingWebViewPresenter.View, BillingWebViewStep>() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Stays empty until onTakeView runs, so getBillingScript returns "" before a view is attached
     * or when the step has no script.
     */
    private var billingScript = ""

    fun getBillingScript() = billingScript

    interface View : NavigationStepView {
        fun setWebViewUrl(url: String)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        billingScript = step?.getBillingWebViewScript().orEmpty()
        view.setWebViewUrl(step?.getUrl().orEmpty())
    }

    fun handleUrl(url: String): Boolean {
        // With no step, this returns true for every URL.
        return step?.handleUrl(url) ?: true
    }

    fun showExitBillingDialog() {
        dialogRegistry.show(
            DialogUrlBuilder("tyto://showAlert") {
                title(R.string.KEY_ARE_YOU_SURE_TITLE)
                message(R.string.BILLING_WEB_VIEW_EXIT_BILLING_MESSAGE)
                positiveButton(R.string.KEY_YES)
                negativeButton(R.string.KEY_NO)
                analyticsDialogInfo(AnalyticsScreenNames.BILLING_WEB_VIEW_EXIT_BILLING_MESSAGE)
                analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
                analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
            }
        ) { action ->
            if (action == DialogStepAction.POSITIVE) {
                // Only the positive (Yes) action discards the step; any other action is ignored.
                discard()
            }
        }
    }

}
