/*
 * Backs the device-identifying screen. When the view attaches, it asks the step whether scanning
 * is enabled. If so it starts the video; if not it gives the primary button an alternative label
 * and hides the player. Each user action logs an analytics click under this screen's name, then
 * goes to the step or, for support, to the action dispatcher.
 */
package com.torbevik.ui.registration.device_serial

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.IdentifyDeviceStep
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class IdentifyDevicePresenter : RegistrationStepPresenter<IdentifyDevicePresenter.View, IdentifyDeviceStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // With no step nothing is configured, so the view keeps its layout defaults and no video
        // is started.
        step?.let {
            if (it.isScanningEnabled()) {
                view.setupVideo()
            } else {
                with(view) {
                    setBtnText(R.string.KEY_ALTERNATIVE_TITLE_BUTTON_KILL_SWITCH)
                    playerSetVisible(false)
                }
            }
        }
    }

    /**
     * Falls back to true without a step, which selects the scanning subtitle in the fragment even
     * though onTakeView has set up no video.
     */
    val isScanningEnabled: Boolean
        get() = step?.isScanningEnabled() ?: true

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.REGISTRATION_IDENTIFY_DEVICE

    fun openSupport() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.REGISTRATION,
            actionName = RegistrationActionNames.REGISTRATION_SUPPORT,
            screenName = analyticsScreenName
        )
        dispatcher.dispatchUrl(SUPPORT_LINK)
    }

    fun runScanDataMatrixFlow() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.DEVICE_PATH,
            actionName = RegistrationActionNames.REGISTRATION_SCAN_NOW,
            screenName = analyticsScreenName
        )
        // The analytics click is logged even when no step is attached; only the step call is
        // skipped in that case, here and in otherOptionSelected.
        step?.runScanDataMatrixFlow()
    }

    fun otherOptionSelected() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.DEVICE_PATH,
            actionName = RegistrationActionNames.REGISTRATION_OTHER_IDENTIFICATION,
            screenName = analyticsScreenName
        )
        step?.otherOptionSelected()
    }

    companion object {
        private const val SUPPORT_LINK = "tyto://about"
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun setupVideo()
        fun setBtnText(textResId: Int)
        fun playerSetVisible(visible: Boolean)
    }
}
