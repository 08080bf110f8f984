/*
 * Gate before an offline exam that advances at once when the device is connected and otherwise may
 * show a dialog offering cancel, connect/pair, or external exams only. Entering the step calls
 * process, which either moves on or calls showConnectTdDialog. That method builds the dialog via
 * configureBuilder and setupDialogButtons, subscribes to device status, and maps the button
 * pressed to an action. Subclasses change behaviour through the open hooks: the builder, the
 * button labels, goToExternal and the cancel action.
 */
package com.torbevik.flows.steps.device

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideDialog
import javax.inject.Inject

/**
 * Step that verifies that device is connected before offline exam starts.
 * If user tries to start exam without device, dialog appears.
 *                [Cancel]        - cancels offline exam and returns user back,
 *                [Connect]       - navigates user to pairing screen,
 *                [Add External]  - continues the offline exam with external exams only,
 */

open class VerifyConnectToTytoOrAddExternalOnlyStep : GoToTdPairingStep() {
    /**
     * Shows the built dialog and reports the button pressed as a DialogStepAction.
     */
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var storageHelper: StorageHelper

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The check runs as soon as the step is entered, after the base setup.
        process(flowDirection)
    }

    override fun process(flowDirection: FlowDirection) {
        if (deviceManager.isDeviceConnected) {
            val lastCheckupStatus = deviceManager.lastCheckupStatus
            if (lastCheckupStatus != null) {
                // If discardIfAnotherExam returns true, process stops here with no flag set and no
                // navigation.
                if (discardIfAnotherExam(lastCheckupStatus)) return
            }
            model.add("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", true)
            onNext()
        } else {
            // A missing device blocks the flow only in task mode or when device messages are
            // enabled; otherwise the exam continues without it.
            if (isTaskMode() || settingsManager.getDeviceRelatedMessagesEnabled()) {
                showConnectTdDialog()
            } else {
                onNext()
            }
        }
    }

    /**
     * Title and analytics screen depend on whether a device was ever connected. The longer message
     * is used only when external exams are enabled for the user and at least one external device
     * is enabled.
     */
    open fun configureBuilder(isExternalExamsEnabled: Boolean): DialogUrlBuilder {
        return DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
            if (settingsManager.wasPreviouslyConnectedToTd()) {
                analyticsDialogInfo(AnalyticsScreenNames.USE_DEVICE_OFFLINE_NOT_CONNECTED)
                title(R.string.TD_NOT_CONNECTED)

                if (isExternalExamsEnabled && settingsManager.isAnyExternalDeviceEnabled()) {
                    message(R.string.TD_NOT_CONNECTED_BEFORE_OFFLINE)
                } else {
                    message(R.string.TD_NOT_CONNECTED_BEFORE_OFFLINE_NO_EXT)
                }
                setTytoUniversalVisualDialogParams("not_connected_start_visit_popup", 121, null, true)
            } else {
                analyticsDialogInfo(AnalyticsScreenNames.USE_DEVICE_OFFLINE_NEVER_PAIRED)
                title(R.string.TYTO_NEVER_PAIRED)

                if (isExternalExamsEnabled && settingsManager.isAnyExternalDeviceEnabled()) {
                    message(R.string.TD_NEVER_PAIRED_PAIR_BEFORE_OFFLINE_WITH_EXTERNAL)
                } else {
                    message(R.string.TD_NEVER_PAIRED_PAIR_BEFORE_OFFLINE)
                }
                setTytoUniversalVisualDialogParams("not_paired_start_visit_popup", 121, null, true)
            }
            setupDialogButtons(this, isExternalExamsEnabled)
        }
    }

    protected fun showConnectTdDialog() {
        // The user's enableExternalExams flag drives both the message text and whether the neutral
        // button appears.
        val builder = configureBuilder(settingsManager.getUserParams().enableExternalExams)

        // Subscribing before the dialog appears lets the status listener react while it is open;
        // any previous alert with the same URL is hidden first.
        subscribeForDeviceConnectionStatus()
        dispatcher.hideDialog("tyto://tyto_universal_visual_alert")

        dialogRegistry.show(builder) {
            // Any button press ends the status subscription before its action runs.
            unsubscribeForDeviceConnectionStatus()
            when (it) {
                DialogStepAction.POSITIVE -> goToQrParingScreen()
                DialogStepAction.NEUTRAL -> externalOnlyOfflineExam()
                DialogStepAction.NEGATIVE -> onConnectTdDialogCancelled()
            }
        }
    }

    /**
     * Default cancel goes back; subclasses may override it.
     */
    protected open fun onConnectTdDialogCancelled() = onBack()

    protected fun setupDialogButtons(builder: DialogUrlBuilder, isExternalExamsEnabled: Boolean) {
        // Read once here; the positive-button branch below reads wasPreviouslyConnectedToTd again.
        val visitCreationBeforePairing = settingsManager.getUserPrivileges().enableVisitCreationBeforePairing
        val wasConnectedToTd = settingsManager.wasPreviouslyConnectedToTd()
        builder.apply {
            negativeButton(R.string.KEY_CANCEL)
            parameter("negative_btn_should_not_be_branded", "true")
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)

            // In kiosk mode there is no connect or pair button, so only cancel and possibly
            // external-only remain.
            if (!storageHelper.getIsKioskMode()) {
                if (settingsManager.wasPreviouslyConnectedToTd()) {
                    positiveButton(connectDeviceButtonId())
                } else {
                    positiveButton(pairDeviceButtonId())
                }
            }
            // External-only needs goToExternal to be true and either a past connection or the
            // visit-creation-before-pairing privilege. For example, with the device never
            // connected and the privilege false, the button is hidden even when externals are
            // enabled.
            if (goToExternal(isExternalExamsEnabled) && (wasConnectedToTd.or(visitCreationBeforePairing))) {
                neutralButton(onlyExternalsButtonId())
                parameter("neutral_btn_should_not_be_branded", "true")
                analyticsNeutralButtonActionName(AnalyticsActionNames.EXTERNAL_EXAMS_ONLY)
            }
        }
    }

    open fun connectDeviceButtonId(): Int = R.string.CONNECT_TO_DEVICE

    open fun onlyExternalsButtonId(): Int = R.string.ONLY_EXTERNAL_EXAMS

    open fun pairDeviceButtonId(): Int = R.string.TD_PAIR_NOW

    open fun goToExternal(isExternalExamsEnabled: Boolean): Boolean = isExternalExamsEnabled
}
