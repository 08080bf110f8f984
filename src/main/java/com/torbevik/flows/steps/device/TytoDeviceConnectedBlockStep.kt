/*
 * Holds a flow step until a device is usable for an online visit. On entry, process lets the flow
 * go on straight away for join requests, active non-API visits, flags that skip the messages, a
 * message already seen, or a device that is already connected. A default device that cannot go
 * online is handled separately, either by going on or by an availability check that may show an
 * incompatibility dialog. In every other case a listener is registered under
 * DEVICE_STATE_LISTENER_KEY that goes on once the device reaches CONNECTED, and a connect or pair
 * dialog is shown. The buttons of that dialog lead to pairing, an external-only offline exam,
 * continuing, or cancelling. onNext records that the message was seen, and onExit clears the
 * listener slot.
 */
package com.torbevik.flows.steps.device

import com.torbevik.R
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceState
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.Device
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.getVisitCreationRole
import com.torbevik.flows.feature.getVisitStatus
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.utils.isValidTytoServerId

import javax.inject.Inject

class TytoDeviceConnectedBlockStep : GoToTdPairingStep() {
    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var storageHelper: StorageHelper

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // super.onEnter runs first, so process works on the entered state of the step.
        process(flowDirection)
    }

    override fun onNext() {
        // Makes a later process call return early, so the block message is shown at most once per
        // flow model.
        modelSafe?.add("FlowModelConsts_USER_SEEN_TD_CONNECTED_BLOCK_MESSAGE", true)
        super.onNext()
    }

    /**
     * Marks the flow as unsuccessful, then steps back when the model asks not to discard,
     * otherwise discards the flow.
     */
    private fun cancel() {
        model.add("FlowModelConsts_SUCCESS", false)
        val shouldNotDiscardOnConnect =
            modelSafe?.get(
                "FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION",
                false,
            ) ?: false
        if (shouldNotDiscardOnConnect) {
            onBack()
        } else {
            onDiscard()
        }
    }

    override fun onExit() {
        // Sets the shared listener slot to null, as the connect callback does, so a later
        // connection cannot call onNext after the step has exited.
        deviceManager.addDeviceStateListener(DEVICE_STATE_LISTENER_KEY, null)
        super.onExit()
    }

    private fun showDeviceCannotOnlineDialog(device: Device) {
        // Answered through a callback; in scope goes on, otherwise an incompatibility dialog is
        // shown.
        deviceManager.isUserDeviceAvailableForOnline(device) { isInScope ->
            if (isInScope) {
                onNext()
            } else {
                val url =
                    DialogUrlBuilder("tyto://dialog_tyto_device_connected_controller") {
                        analyticsDialogInfo(AnalyticsScreenNames.TYTO_DEVICE_CONNECTED_BLOCK_STEP)
                        analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                        title(R.string.TD_INCOMPATIBLE_TITLE)
                        message(R.string.INCOMPATIBLE_DEVICE_CANNOT_VISIT_MSG)
                        parameter("positive_button_text", R.string.KEY_ESHIFA_OK.toString())
                    }
                // The callback ignores which button was pressed, so any action on this dialog
                // cancels.
                dialogRegistry.show(url) { cancel() }
            }
        }
    }

    override fun process(flowDirection: FlowDirection) {
        // True only for the exact string "true"; a missing map or key falls back to "" and gives
        // false.
        val isJoinRequest =
            (
                model.get("FlowModelConsts_NOTIFICATION_DATA") as Map<String, Any>?
            )?.safeExtract("IS_JOIN_REQUEST", "") == "true"

        if (isJoinRequest) {
            onNext()
            return
        }

        val visitStatus = model.getVisitStatus()
        val creationRole = model.getVisitCreationRole()

        // A visit counts as API when the deep link has a valid visit id, or when it has a valid
        // patient id and the visit was created by "API"; with no deep link info the second part is
        // false.
        val isApiVisit =
            dataStore.deepLinkInfo?.visitId.isValidTytoServerId() ||
                (
                    dataStore.deepLinkInfo?.let {
                        it.patientId.isValidTytoServerId() &&
                            creationRole == "API"
                    } ?: false
                )
        val isEpicVisit = isApiVisit

        // Active visits not created through the API need no device check.
        if (visitStatus == "ACTIVE" && !isEpicVisit) {
            onNext()
            return
        }

        val device = dataStore.defaultDevice
        // Reached only when a default device exists and is not available for online. Active or
        // pending visits go on; others get an asynchronous scope check.
        if (device != null && !device.isAvailableForOnline) {
            if (visitStatus == "ACTIVE" || visitStatus == "PENDING") {
                onNext()
            } else {
                showDeviceCannotOnlineDialog(device)
            }
            return
        }

        // Either the model flag or the user privilege is enough to skip the messages.
        if (model.get("FlowModelConsts_SKIP_DEVICE_NOT_CONNECTED_MESSAGES") as Boolean? == true ||
            settingsManager.getUserPrivileges().skipDeviceNotConnectedMessages
        ) {
            onNext()
            return
        }

        if (model.get("FlowModelConsts_USER_SEEN_TD_CONNECTED_BLOCK_MESSAGE") as Boolean? == true) {
            onNext()
            return
        }

        if (deviceManager.isDeviceConnected) {
            onNext()
            return
        }

        // On CONNECTED the callback clears its own slot before onNext, so one connection advances
        // the step only once.
        deviceManager.addDeviceStateListener(DEVICE_STATE_LISTENER_KEY, {
            if (it == DeviceState.CONNECTED) {
                deviceManager.addDeviceStateListener(DEVICE_STATE_LISTENER_KEY, null)
                onNext()
            }
        }, notifyCurrentState = true)

        showConnectTdDialog(visitStatus, isEpicVisit)
    }

    private fun showConnectTdDialog(
        visitStatus: String?,
        isEpicVisit: Boolean,
    ) {
        // Covers ACTIVE too; an ACTIVE visit only gets here as an API visit, because other active
        // visits return early in process.
        val isPendingVisit = visitStatus == "ACTIVE" || visitStatus == "PENDING"
        val url =
            DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
                // Text and analytics depend on earlier pairing; a device never paired also splits
                // on whether the visit is pending.
                val previouslyPaired = settingsManager.wasPreviouslyConnectedToTd()
                if (previouslyPaired) {
                    analyticsDialogInfo(AnalyticsScreenNames.USE_DEVICE_ONLINE_NOT_CONNECTED)
                    title(R.string.TD_NOT_CONNECTED)
                    message(R.string.TD_NOT_CONNECTED_BEFORE_ONLINE)
                    setTytoUniversalVisualDialogParams(
                        "not_connected_start_visit_popup",
                        121,
                        null,
                        true,
                    )
                } else {
                    analyticsDialogInfo(AnalyticsScreenNames.USE_DEVICE_ONLINE_NEVER_PAIRED)
                    title(R.string.TYTO_NEVER_PAIRED)
                    if (isPendingVisit) {
                        message(R.string.TD_NOT_PAIRED_USE_ICON_TO_PAIR)
                        setTytoUniversalVisualDialogParams(
                            "not_paired_pending_popup",
                            121,
                            null,
                            true,
                        )
                    } else {
                        message(R.string.TD_NEVER_PAIRED_PAIR_BEFORE_ONLINE)
                        setTytoUniversalVisualDialogParams(
                            "not_paired_start_visit_popup",
                            121,
                            null,
                            true,
                        )
                    }
                }
                setupDialogButtons(this, isEpicVisit, isPendingVisit)
            }

        dialogRegistry.show(url) {
            handleConnectTdAction(isPendingVisit, this, it)
        }
    }

    private fun handleConnectTdAction(
        isPendingVisit: Boolean,
        step: TytoDeviceConnectedBlockStep,
        dialogStepAction: DialogStepAction,
    ) {
        when (dialogStepAction) {
            // Positive goes on without pairing when the visit is pending or pairing is not
            // allowed; otherwise it opens QR pairing.
            DialogStepAction.POSITIVE -> if (isPendingVisit || !step.canPairDevice()) step.onNext() else step.goToQrParingScreen()
            DialogStepAction.NEUTRAL -> step.externalOnlyOfflineExam()
            DialogStepAction.NEGATIVE -> step.cancel()
        }
    }

    /**
     * Outside kiosk mode pairing is always allowed; in kiosk mode it needs the kiosk pairing
     * privilege.
     */
    private fun canPairDevice(): Boolean = !storageHelper.getIsKioskMode() || settingsManager.getUserPrivileges().enableKioskPairing

    private fun setupDialogButtons(
        dialogUrlBuilder: DialogUrlBuilder,
        isEpicVisit: Boolean,
        isPendingVisit: Boolean,
    ) {
        val enableExternalOnly = settingsManager.getUserPrivileges().enableVisitCreationBeforePairing
        val previouslyPaired = settingsManager.wasPreviouslyConnectedToTd()

        // Cancel is offered only for non-API visits that are not pending.
        if (!isEpicVisit && !isPendingVisit) {
            dialogUrlBuilder.negativeButton(R.string.KEY_CANCEL)
            dialogUrlBuilder
                .parameter(
                    "negative_btn_should_not_be_branded",
                    "true",
                ) // TODO: find a solution instead of modifying the dialog.
            // Specify an option to choose each button's style
            dialogUrlBuilder.analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
        }

        // Example: not pending, never paired and no external-only privilege means no neutral
        // button.
        val neutralButtonVisible = !isPendingVisit && (previouslyPaired || enableExternalOnly)
        if (neutralButtonVisible) {
            dialogUrlBuilder.neutralButton(R.string.ONLY_EXTERNAL_EXAMS)
            dialogUrlBuilder
                .parameter(
                    "neutral_btn_should_not_be_branded",
                    "true",
                ) // TODO: find a solution instead of modifying the dialog.
            // Specify an option to choose each button's style
            dialogUrlBuilder.analyticsNeutralButtonActionName(AnalyticsActionNames.EXTERNAL_EXAMS_ONLY)
        }

        // A previously paired device gets a positive button only for pending visits. For other
        // visits only cancel and the neutral button can appear.
        if (previouslyPaired) {
            if (isPendingVisit) {
                dialogUrlBuilder.positiveButton(R.string.KEY_CONTINUE_TO_VISIT)
            }

            // Writes the neutral branding parameter again with "false", after the neutral block
            // may already have written "true".
            dialogUrlBuilder
                .parameter(
                    "neutral_btn_should_not_be_branded",
                    "false",
                ) // TODO: find a solution instead of modifying the dialog.
        } else {
            // A device that was never paired and cannot be paired, with no neutral button, still
            // gets Continue, so the dialog keeps a way forward; pressing it calls onNext.
            if (isPendingVisit) {
                dialogUrlBuilder.positiveButton(R.string.KEY_CONTINUE_TO_VISIT)
            } else if (canPairDevice()) {
                dialogUrlBuilder.positiveButton(R.string.TD_PAIR_NOW)
            } else if (!neutralButtonVisible) {
                dialogUrlBuilder.positiveButton(R.string.KEY_CONTINUE_TO_VISIT)
            }
        }
    }
}
