/*
 * Holds the state behind the email registration step, reading its modes and stored address from
 * the EmailStep. Assigning email is the step's action. The setter pattern-checks the value, shows
 * a status dialog through DialogStepRegistry on failure, and otherwise writes to the step and
 * calls next(). Click and error events are reported to analytics under the REGISTRATION_EMAIL
 * screen name.
 */
package com.torbevik.ui.registration

import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.EmailStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

@Suppress("unused")
class EmailPresenter : RegistrationStepPresenter<EmailPresenter.View, EmailStep>() {

    interface View : NavigationStepPresenter.NavigationStepView

    /**
     * Both modes read as false while no step is attached.
     */
    val isEditableMode: Boolean
        get() = step?.isEditableMode ?: false

    val isConfirmMode: Boolean
        get() = step?.isConfirmMode ?: false

    var email: String
        get() = step?.email ?: ""
        set(email) {
            // On an invalid address the dialog is shown, the step is left unchanged and there is
            // no navigation.
            if (!validateEmail(email)) {
                showEnterValidEmailMessage()
                return
            }

            // With a null step the update is skipped, but next() is still called.
            step?.updateEmail(email)
            next()
        }

    private fun validateEmail(email: String): Boolean {
        // Uses the same full-string pattern as the fragment, so a value that passed there passes
        // here too.
        return Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}").matches(email)
    }

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var publicManager: PublicManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    private fun showEnterValidEmailMessage() {
        // The dialog carries its own analytics screen name, an OK action name for its positive
        // button, the error text as its title and KEY_OK as the button label.
        val url = DialogUrlBuilder(
            baseUrl = "tyto://general/status"
        ) {
            analyticsDialogInfo(
                dialogName = AnalyticsScreenNames.REGISTRATION_EMAIL_ENTER_VALID_EMAIL_ADDRESS
            )
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            title(R.string.PLEASE_ENTER_VALID_EMAIL_ADDRESS)
            parameter(
                "positive_button_text",
                R.string.KEY_OK
            )
        }

        // The listener is empty, so closing the dialog leaves the user on this step.
        this.dialogRegistry.show(
            dialogUrlBuilder = url,
            dialogStepListener = { }
        )
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.REGISTRATION,
            actionName = AnalyticsActionNames.NEXT,
            screenName = getAnalyticsScreenName()
        )
    }

    /**
     * The error text is attached under the SELECTED extra parameter of an impression event.
     */
    fun trackError(error: String) {
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.REGISTRATION,
            actionName = AnalyticsActionNames.SHOWN_ERROR_MESSAGE,
            screenName = getAnalyticsScreenName(),
            extraParams = mapOf(AnalyticsExtraParamNames.SELECTED to error)
        )
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_EMAIL
    }
}
