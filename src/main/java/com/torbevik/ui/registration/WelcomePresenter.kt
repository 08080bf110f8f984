/*
 * Handles the registration welcome step where the user enters an email. On attach, it prefills the
 * field from the step and enables the next button only for a non-empty email. Text changes keep
 * the button in sync, and keyboard visibility hides or shows the intro player. A start click trims
 * and checks the address before logging it and passing it to the step. An address that fails the
 * pattern opens an alert dialog whose OK button logs a click and returns focus to the email field.
 */
package com.torbevik.ui.registration

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.flows.core.presentation.EditTextFocus
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.RegistrationWelcomeStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Welcome registration Presenter.
 */
open class WelcomePresenter : RegistrationStepPresenter<WelcomePresenter.View, RegistrationWelcomeStep>() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var publicManager: PublicManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val email = step?.email
        email?.let{view.setEmailText(it)}
        // A null or empty email from the step leaves the field untouched and the button disabled.
        view.nextBtnSetEnabled(!email.isNullOrEmpty())
    }

    //AnalyticsReporter methods ----------------------------------
    fun trackStart(email: String){
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_LETS_GO,
            screenName = getAnalyticsScreenName(),
            extraParams = mapOf(AnalyticsExtraParamNames.USER_EMAIL to email))
    }

    //Model methods ----------------------------------------------
    fun startClicked(email: String){
        // The keyboard is hidden before validation, so it also closes when the invalid-email
        // dialog appears.
        view?.hideKeyboard()
        val trimmedEmail = email.trim()
        if (isValidEmail(trimmedEmail)) {
            view?.playerSetVisible(false)
            trackStart(trimmedEmail)
            step?.startClicked(trimmedEmail)
        }
    }

    fun openSupport() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_SUPPORT,
            screenName = getAnalyticsScreenName())
        dispatcher.dispatchUrl("tyto://about")
    }

    fun keyboardStatusChanged(keyboardVisible: Boolean) {
        view?.playerSetVisible(!keyboardVisible)
    }

    fun mailInputTextChanged(text: String) {
        // Checks the untrimmed text, so whitespace alone enables the button; startClicked then
        // trims it and the pattern rejects it.
        view?.nextBtnSetEnabled(text.isNotEmpty())
    }

    private fun isValidEmail(target: String): Boolean {
        // The whole string must match: a local part, one @, a domain of letters, digits, dots or
        // hyphens, then a dot and an ending of two to six letters.
        if (!Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}").matcher(target).matches()) {
            showEnterValidEmailMessage()
            return false
        }
        return true
    }

    fun getAnalyticsScreenName() = AnalyticsScreenNames.REGISTRATION_INTRO

    private fun showEnterValidEmailMessage() {
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_INVALID_EMAIL_ALERT)
                analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                title(R.string.PLEASE_ENTER_VALID_EMAIL_ADDRESS)
                parameter("positive_button_text", R.string.KEY_OK)
            }) {
                analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION,
                    AnalyticsActionNames.OK,
                    screenName = AnalyticsScreenNames.REGISTRATION_INVALID_EMAIL_ALERT)
                view?.setEditTextFocus()
            }

    }

    interface View : NavigationStepPresenter.NavigationStepView, EditTextFocus {
        fun setEmailText(text: String)
        fun playerSetVisible(visible: Boolean)
        fun nextBtnSetEnabled(enabled: Boolean)
        fun hideKeyboard()
    }
}
