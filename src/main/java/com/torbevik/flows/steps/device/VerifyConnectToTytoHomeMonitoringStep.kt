/*
 * Checks that the device is connected before a home-monitoring exam and offers pairing or
 * external-only exams when it is not. It reuses the base step's flow and changes where it reads
 * its conditions: the model's EXTERNAL_ONLY_OFFLINE_EXAM flag skips the check, and the model's
 * EXAM_CCM_SKIP_DEVICE_EXAM flag, not the enabled external devices, decides the external wording
 * and button. While the dialog is open, a checkup-status listener under its own key closes it.
 * Pairing runs as a nested flow whose end reason picks forward or back.
 */
package com.torbevik.flows.steps.device

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideDialog

class VerifyConnectToTytoHomeMonitoringStep: VerifyConnectToTytoOrAddExternalOnlyStep() {
    companion object {
        const val CHECKUP_STATUS_LISTENER_KEY_VERIFY_CONNECT_HOME_MONITORING_STEP = "CHECKUP_STATUS_LISTENER_KEY_VERIFY_CONNECT_HOME_MONITORING_STEP"
    }

    override fun subscribeForDeviceConnectionStatus() {
        // The listener removes itself on the first status, so it runs once. It always hides the
        // dialog and sets the sync flag, but advances only when examId is negative.
        deviceManager.addCheckupStatusListener(CHECKUP_STATUS_LISTENER_KEY_VERIFY_CONNECT_HOME_MONITORING_STEP) { status ->
            unsubscribeForDeviceConnectionStatus()
            dispatcher.hideDialog("tyto://tyto_universal_visual_alert")
            modelSafe?.add("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", true)
            if (status.examId < 0) {
               onNext()
            }
        }
    }

    override fun unsubscribeForDeviceConnectionStatus() {
        deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_KEY_VERIFY_CONNECT_HOME_MONITORING_STEP)
    }

    override fun process(flowDirection: FlowDirection) {
        // When the model already marks the exam as external-only, the device check and dialog are
        // skipped entirely.
        if (modelSafe?.get<Boolean>("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM") == true) {
            onNext()
            return
        }
        super.process(flowDirection)
    }

    override fun goToQrParingScreen() {
        dispatcher.hideDialog("tyto://tyto_universal_visual_alert")
        // The pairing wizard runs with a fresh model, so nothing from this flow's model reaches
        // it.
        flowManager.getPairingWizardStep().toFlow().runFlow(FlowModelImpl()) { _, reason ->
            when (reason) {
                FlowEndReason.COMPLETED -> onDevicePaired()
                // A skipped wizard still counts as paired if a device is connected by then;
                // otherwise, as with any reason other than COMPLETED, the step goes back.
                FlowEndReason.SKIPPED -> {
                    if (deviceManager.isDeviceConnected) {
                        onDevicePaired()
                    } else {
                        onBack()
                    }
                }
                else -> {
                    onBack()
                }
            }
        }
    }

    private fun onDevicePaired() {
        modelSafe?.add("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", true)
        onNext()
    }

    /**
     * Narrower than the base, which returns the flag alone. For example, enabled true with the
     * model flag absent gives false, so no external-only button appears.
     */
    override fun goToExternal(isExternalExamsEnabled: Boolean): Boolean {
        if (isExternalExamsEnabled.not()) return false

        return hasExternalTasks()
    }

    override fun configureBuilder(isExternalExamsEnabled: Boolean): DialogUrlBuilder {
        return DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
            if (settingsManager.wasPreviouslyConnectedToTd()) {
                analyticsDialogInfo(AnalyticsScreenNames.USE_DEVICE_OFFLINE_NOT_CONNECTED)
                title(R.string.TD_NOT_CONNECTED_CCM)
                // Unlike the base, the never-paired branch below uses one message whatever the
                // external state.
                if (isExternalExamsEnabled && hasExternalTasks()) {
                    message(R.string.TD_NOT_CONNECTED_BEFORE_TD_W_EXT_CCM)
                } else {
                    message(R.string.TD_NOT_CONNECTED_BEFORE_TD_EXAM_CCM)
                }

                setTytoUniversalVisualDialogParams("not_connected_start_visit_popup", 121, null, true)
            } else {
                analyticsDialogInfo(AnalyticsScreenNames.USE_DEVICE_OFFLINE_NEVER_PAIRED)
                title(R.string.TYTO_NEVER_PAIRED)
                message(R.string.TD_NEVER_PAIRED_PAIR_BEFORE_OFFLINE)
                setTytoUniversalVisualDialogParams("not_paired_start_visit_popup", 121, null, true)
            }
            setupDialogButtons(this, isExternalExamsEnabled)
        }
    }

    private fun hasExternalTasks(): Boolean {
        // Only an explicit true counts; a missing model or key reads as false.
        return modelSafe?.get<Boolean>("FlowModelConsts_EXAM_CCM_SKIP_DEVICE_EXAM") == true
    }

    override fun connectDeviceButtonId(): Int = R.string.CONNECT_TO_DEVICE_CCM
    override fun onlyExternalsButtonId(): Int = R.string.ONLY_EXTERNAL_EXAMS_CCM

}
