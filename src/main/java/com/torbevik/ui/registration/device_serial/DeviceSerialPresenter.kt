/*
 * Drives the screen where a device serial number is typed by hand. It puts any stored serial back
 * into the field and enables the next button only while the field has text. On next, it checks the
 * text against a pattern from general settings, or the built-in default when that is empty. A
 * valid serial is handed to the step; an invalid one shows a field error and logs an analytics
 * impression instead.
 */
package com.torbevik.ui.registration.device_serial

import com.torbevik.R
import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.DeviceSerialStep
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

/**
 * Default pattern when settings give an empty one: the letters TC followed by ten characters from
 * the class, so "TC12AB34CD56" (12 characters) passes while "TC123" is too short.
 */
const val SERIAL_NUMBER_REGEX = "TC[0-9,a-z,A-Z]{10}"

class DeviceSerialPresenter :
    RegistrationStepPresenter<DeviceSerialPresenter.View, DeviceSerialStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // A missing step or missing serial both give an empty string, so the field is always set
        // to a non-null value.
        val serial = step?.deviceSerialNumber.orEmpty()
        view.setSerialNumber(serial)

        // The error message is shown after the stored serial is put back into the field, whose
        // text change clears any error.
        step?.takeIf { it.shouldShowError() }
            ?.let {
                view.showSerialNumberError(R.string.KEY_ENTER_CODE_MANUALLY_VALIDATION_ERROR_MSG)
            }
    }

    /**
     * The progress report carries the typed serial before validation, so a rejected serial is
     * still reported. Only a serial that passes isSerialValid reaches the step, after the click is
     * tracked and the keyboard is hidden.
     */
    fun nextClicked(serialNumber: String) {
        step?.registrationReport(status = RegistrationReportStatus.IN_PROGRESS, deviceSerialNumber = serialNumber)
        if (!isSerialValid(serialNumber)) {
            analyticsReporter.analyticsImpression(
                category = AnalyticsCategoryNames.DEVICE_PATH,
                actionName = RegistrationActionNames.REGISTRATION_MANUAL_SERIAL_INVALID,
                screenName = analyticsScreenName
            )
            return
        }
        trackNext()
        view?.hideScreenKeyboard()
        step?.serialNumberEntered(serialNumber)
    }

    /**
     * Any edit removes the current error, and the next button is enabled only while the text is
     * non-empty.
     */
    fun serialNumberTextChanged(text: String) {
        view?.showSerialNumberError(null)
        view?.nextBtnSetEnabled(text.isNotEmpty())
    }

    fun openSupport() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.REGISTRATION,
            actionName = RegistrationActionNames.REGISTRATION_SUPPORT,
            screenName = analyticsScreenName
        )
        dispatcher.dispatchUrl(SUPPORT_LINK)
    }

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.REGISTRATION_ENTER_CODE_MANUALLY

    fun trackNext() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.DEVICE_PATH,
            actionName = AnalyticsActionNames.NEXT,
            screenName = analyticsScreenName
        )
    }

    fun keyboardStatusChanged(keyboardVisible: Boolean) {
        // The player is hidden while the keyboard is up and shown again once it closes.
        view?.playerSetVisible(!keyboardVisible)
    }

    private fun isSerialValid(serial: String): Boolean {
        // A non-empty regex from general parameters overrides the default. IGNORE_CASE lets a
        // lowercase "tc" satisfy the prefix, and matches requires the whole serial to fit, not
        // just part of it.
        val regexStr = settingsManager.getGeneralParams().deviceSerialNumberRegex.takeIf { it.isNotEmpty() } ?: SERIAL_NUMBER_REGEX
        val regex = Regex(regexStr, RegexOption.IGNORE_CASE)
        if (!regex.matches(serial)) {
            // Validation shows the error on the field itself, so callers only need to react to the
            // false result.
            view?.showSerialNumberError(R.string.KEY_ENTER_CODE_MANUALLY_VALIDATION_ERROR)
            return false
        }
        return true
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun setSerialNumber(serial: String?)
        fun nextBtnSetEnabled(enabled: Boolean)
        fun showSerialNumberError(errorTextResId: Int?)
        fun hideScreenKeyboard()
        fun playerSetVisible(visible: Boolean)
    }

    companion object {
        private const val SUPPORT_LINK = "tyto://about"
    }
}
