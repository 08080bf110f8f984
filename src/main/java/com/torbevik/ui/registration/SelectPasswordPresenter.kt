/*
 * Backs the registration step where the user picks a password. The entered and confirmation values
 * are kept on the bound SelectPasswordStep, and the password policy is read from the organization
 * on the step's user entry. validatePassword writes the candidate into that user entry, builds a
 * payload from its profile fields and asks PasswordManager to check it, reporting the outcome
 * through a callback. Local checks are delegated to the application-wide
 * validatePasswordInternally helper. Analytics screen and category names come from the step when
 * it supplies them, with registration and set-password defaults otherwise.
 */
package com.torbevik.ui.registration

import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.password.model.ValidatePasswordPayload
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.password.PasswordManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.SelectPasswordStep
import com.torbevik.ui.change_password.getErrorMessage
import com.torbevik.ui.change_password.getUnlocalizedErrorMessage
import com.torbevik.ui.helper.validatePasswordInternally
import javax.inject.Inject

class SelectPasswordPresenter : RegistrationStepPresenter<SelectPasswordPresenter.View, SelectPasswordStep>() {

    @Inject
    lateinit var passwordManager: PasswordManager

    @Inject
    lateinit var settingsController: SettingsController

    /**
     * Empty when there is no step, user entry or organization.
     */
    fun getPasswordPolicy(): String {
        return step?.getUserEntry()?.organizationEntry?.passwordPolicyMsg ?: ""
    }

    fun getPasswordValidationExpression(): String {
        return step?.getUserEntry()?.organizationEntry?.passwordValidationExpression ?: ""
    }

    /**
     * A missing step, user entry or organization all yield true.
     */
    fun useDefaultPasswordValidationExpression(): Boolean {
        return step?.getUserEntry()?.organizationEntry?.passwordUseDefaultPasswordValidationExpression ?: true
    }

    /**
     * Without a step or user entry it returns at once and onResult is never called, so callers get
     * no result in that case.
     */
    fun validatePassword(password: String, onResult: (Boolean, String) -> Unit) {
        val userEntry = step?.getUserEntry() ?: return
        // The candidate is stored on the shared user entry before the request, so it stays there
        // even if validation fails.
        userEntry.password = password
        // Missing profile fields are sent as empty strings, and a missing organization id is sent
        // as -1.
        val data =
            ValidatePasswordPayload(
                userEntry.password,
                userEntry.userName,
                userEntry.organizationId ?: -1,
                userEntry.lastName ?: "",
                userEntry.email ?: "",
                userEntry.registrationCode ?: "",
                userEntry.firstName ?: "",
                userEntry.phone ?: "",
            )

        val disposable = passwordManager
            .validatePassword(userEntry.password, data, true)
            .subscribe({
                onResult(true, "")
            }, { error ->
                val errorMessage = error.getErrorMessage()
                // Analytics receives the unlocalized text, while the user is shown the localized
                // one.
                val untranslatedPasswordError = error.getUnlocalizedErrorMessage()
                trackError(untranslatedPasswordError)
                // When the error has no localized message, the organization's policy text is shown
                // instead, and that text may itself be empty.
                if (errorMessage.isEmpty()) {
                    onResult(false, userEntry.organizationEntry?.passwordPolicyMsg ?: "")
                } else {
                    onResult(false, errorMessage)
                }
            })
        // Handed to addDisposable rather than kept locally, so the subscription is tracked by the
        // presenter.
        addDisposable(disposable)
    }

    /**
     * Both modes default to false when no step is bound.
     */
    fun isEditableMode(): Boolean = step?.isEditableMode ?: false
    fun isConfirmMode(): Boolean = step?.isConfirmMode ?: false
    fun getPassword(): String = step?.password ?: ""
    /**
     * The setters here do nothing when no step is bound.
     */
    fun setPassword(password: String) {
        step?.password = password
    }

    fun getConfirmPassword(): String = step?.confirmPassword ?: ""
    fun setConfirmPassword(password: String) {
        step?.confirmPassword = password
    }

    /**
     * Returns the message string produced by the application's checker; what a valid password
     * yields is decided there.
     */
    fun validatePasswordInternally(password: String): String =
        TorbeVikApplication.instance.validatePasswordInternally(password)

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.NEXT,
            getAnalyticsScreenName(),
        )
    }

    /**
     * Falls back to the SET_PASSWORD category when the step gives none; the message is sent as the
     * SELECTED extra.
     */
    fun trackError(errorMessage: String) {
        analyticsReporter.analyticsImpression(
            step?.getAnalyticsCategory() ?: AnalyticsCategoryNames.SET_PASSWORD,
            AnalyticsActionNames.SHOWN_ERROR_MESSAGE,
            getAnalyticsScreenName(),
            mapOf(AnalyticsExtraParamNames.SELECTED to errorMessage),
        )
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return step?.getAnalyticsScreenName() ?: AnalyticsScreenNames.REGISTRATION_PASSWORD
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
