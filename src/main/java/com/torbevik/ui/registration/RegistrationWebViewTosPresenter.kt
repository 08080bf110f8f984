/*
 * Drives a registration step that shows terms of service in a web view and moves on once the page
 * reaches a URL that matches the step's consent pattern. onTakeView resets a one-shot flag and
 * gives the view the step's URL. The view then passes each navigated URL to handleUrl, which calls
 * next() on the first match and ignores everything after it. Two dialogs go through the injected
 * DialogStepRegistry: an unavailable-content error that goes back, and an exit prompt that
 * discards only on the positive button.
 */
package com.torbevik.ui.registration

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.registration.steps.RegistrationWebViewTosStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import javax.inject.Inject

class RegistrationWebViewTosPresenter : NavigationStepPresenter<RegistrationWebViewTosPresenter.View, RegistrationWebViewTosStep>() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Set after the first matching URL so later navigations cannot call next() a second time;
     * cleared again whenever a view is attached.
     */
    private var wasHandled: Boolean = false

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        wasHandled = false
        // With no step bound, the view is given an empty URL.
        view.setWebViewUrl(step?.getUrl() ?: "")
    }

    fun showContentNotAvailableMessage() {
        dialogRegistry
            .show(
                DialogUrlBuilder("tyto://general/status") {
                    analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_TOS_WEB_VIEW_CONTENT_NOT_AVAILABLE)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                    title(R.string.SANFORD_ERROR_TITLE)
                    message(R.string.SANFORD_ERROR_SUBTITLE)
                    parameter("positive_button_text", R.string.KEY_OK)
                },
            ) {
                // Whichever button closes this dialog, the presenter navigates back.
                back()
            }
    }

    fun showExitMessage() {
        dialogRegistry
            .show(
                DialogUrlBuilder("tyto://general/status") {
                    analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_ALERT_EXIT_FLOW)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
                    analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
                    title(R.string.KEY_ARE_YOU_SURE_TITLE)
                    message(R.string.REGISTRATION_WEB_VIEW_DISCARD_CONSENT_DIALOG_MESSAGE)
                    parameter("positive_button_text", R.string.KEY_YES)
                    parameter("negative_button_text", R.string.KEY_CANCEL)
                },
            ) { action ->
                analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.REGISTRATION,
                    AnalyticsActionNames.OK,
                    AnalyticsScreenNames.REGISTRATION_ALERT_EXIT_FLOW,
                )

                // Only the positive (Yes) button discards; Cancel just closes the dialog.
                if (action == DialogStepAction.POSITIVE) {
                    discard()
                }
            }
    }

    /**
     * Returns false once consent has been handled, and false for a URL matching the consent
     * pattern after moving to the next step. It returns true otherwise, including for a null URL.
     * Example: the first matching URL sets wasHandled, calls next() and returns false; every later
     * call returns false at once.
     */
    fun handleUrl(url: String?): Boolean {
        if (wasHandled) {
            return false
        }

        url ?: return true

        // The pattern comes from the step and is compiled on every call; matches() requires the
        // whole URL to fit, not just a substring.
        val isConsentGiven = Regex(step?.getConditionRegex() ?: "").matches(url)

        if (isConsentGiven) {
            wasHandled = true
            next()
            return false
        }

        return true
    }

    /**
     * Tracking runs before super.next(), so the click is reported both for manual advances and for
     * those triggered by handleUrl.
     */
    override fun next() {
        trackNext()
        super.next()
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.NEXT,
            getAnalyticsScreenName(),
        )
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_TOS_WEB_VIEW

    interface View : NavigationStepView {
        fun setWebViewUrl(url: String)
    }
}
