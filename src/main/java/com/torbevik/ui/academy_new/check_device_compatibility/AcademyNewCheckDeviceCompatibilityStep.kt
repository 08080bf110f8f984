/*
 * Flow step that stops the academy when a connected device runs a version not valid for it: a
 * disconnected device or a valid version moves straight on, and anything else shows a status
 * dialog whose exit button discards the flow.
 */
package com.torbevik.ui.academy_new.check_device_compatibility

import com.torbevik.R
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.utils.isValidDeviceVersionForNewAcademy
import javax.inject.Inject

class AcademyNewCheckDeviceCompatibilityStep : DispatchNavigationStep() {
    @Inject
    lateinit var academyManager: AcademyManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * A disconnected device is let through because there is no version to judge; the flow runs
     * this step again after the connectivity check.
     */
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        when {
            !academyManager.isDeviceConnected() -> onNext()
            isValidDeviceVersionForNewAcademy(academyManager.deviceVersion) -> onNext()
            else -> showCompatibilityErrorDialog()
        }
    }

    private fun showCompatibilityErrorDialog() {
        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.TYTO_DEVICE_CONNECTED_BLOCK_STEP)
            title(R.string.AC_COMPATIBILITY_UPGRADE_TITLE)
            message(R.string.AC_COMPATIBILITY_UPGRADE_SUBTITLE)
            neutralButton(R.string.AC_KEY_EXIT_ACADEMY)
        }
        // Any dialog action discards the flow.
        dialogRegistry.show(dialogUrl) {
            onDiscard()
        }
    }
}
