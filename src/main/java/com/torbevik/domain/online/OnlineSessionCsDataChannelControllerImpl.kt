/*
 * Keeps the UA side's view of what the CS controls, driven by JSON-RPC messages from the data
 * channel. handleDataReceivedFromCs reads the message type and routes status messages and
 * external-device commands into setCurrentActiveExamAndCheckup. That method changes the active
 * exam type, external exam name and current command, and calls the exam-type callback only when it
 * changes something. Tip commands are pushed to a subject. resetDataChannelStatus restores the
 * four state fields to their starting values, and updateExternalExamDone marks a result.
 */
package com.torbevik.domain.online

import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.device.JsonRpc
import com.torbevik.domain.models.CSActiveExamType
import com.torbevik.domain.models.CheckupTipData
import com.torbevik.domain.models.CheckupTipEvent
import com.torbevik.domain.models.CsInControlType
import com.torbevik.domain.models.CsUaCommand
import com.torbevik.domain.models.CsUaCommandMessage
import com.torbevik.domain.models.CsUaMessageType
import com.torbevik.domain.models.CsUaStatusData
import com.torbevik.domain.models.CsUaTipsCommandData
import com.torbevik.domain.models.UaStatusType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class OnlineSessionCsDataChannelControllerImpl : OnlineSessionCsDataChannelController {

    /**
     * resetDataChannelStatus restores these same four values, so keep both in step.
     */
    private var _currentCommand = CsUaCommand.NONE
    private var _measurementStatus = UaStatusType.UA_DURING_MEASUREMENT
    private var _csActiveExamType = CSActiveExamType.NONE
    private var _csExternalExam = "OFF"

    /**
     * Until a callback is set, state changes happen without any notification.
     */
    private var csExamTypeCallback: (() -> Unit)? = null
    /**
     * A PublishSubject replays nothing, so subscribers get only tips emitted after they subscribe.
     */
    private val _checkupTipsSubject = PublishSubject.create<CheckupTipData>()

    override fun resetDataChannelStatus() {
        _currentCommand = CsUaCommand.NONE
        _measurementStatus = UaStatusType.UA_DURING_MEASUREMENT
        _csActiveExamType = CSActiveExamType.NONE
        _csExternalExam = "OFF"
    }

    override fun setExamTypeCallback(callback: () -> Unit) {
        csExamTypeCallback = callback
    }

    override fun getCsExternalExam(): String = _csExternalExam
    override fun getCsActiveExamType(): CSActiveExamType = _csActiveExamType
    override fun getCurrentCommand(): CsUaCommand = _currentCommand
    override fun getMeasurementStatus(): UaStatusType = _measurementStatus

    /**
     * Once the status is UA_RESULT, a CS status message carrying START_EXTERNAL is ignored. Only a
     * START_EXTERNAL command from commandFromCsAction moves the status on.
     */
    override fun updateExternalExamDone() {
        _measurementStatus = UaStatusType.UA_RESULT;
    }

    override fun getCheckupTipsSubject(): Observable<CheckupTipData> = _checkupTipsSubject

    override fun handleDataReceivedFromCs(message: JsonRpc) {
        TytoLogger.d(
                TytoModule.TytoModuleOnlineVisit,
                "OnlineSessionCsDataChannelControllerImpl::handleDataReceivedFromCs() CS_UA_CHANNEL"
        )

        val data = message.fullData
        // A missing type yields "", and the check below then drops the message.
        val messageTypeString = data.safeExtract("type", "")
        val uuid = data.safeExtract("uuid", "")

        TytoLogger.w(
                TytoModule.TytoModuleOnlineVisit,
                "OnlineSessionCsDataChannelControllerImpl::handleDataReceivedFromCs(): CsUaDataChannelRelatedLog CS_UA_CHANNEL: Received Data: $data"
        )

        if (messageTypeString.isNullOrEmpty()) {
            return
        }

        // Unknown types fall through to the empty branch. The closing debug log still runs.
        when (CsUaMessageType.fromString(messageTypeString)) {
            CsUaMessageType.CS_UA_STATUS -> {

                val csStatusData = CsUaStatusData(message.fullData)
                // A status with an empty csInControlOf leaves all state unchanged.
                if (csStatusData.csInControlOf.isNotEmpty()) {

                    // An empty command string maps to NONE instead of being parsed.
                    val currentCommand = when {
                        csStatusData.currentCommand.isNotEmpty() -> CsUaCommand.fromString(csStatusData.currentCommand)
                        else -> CsUaCommand.NONE
                    }

                    setCurrentActiveExamAndCheckup(
                            CsInControlType.fromString(csStatusData.csInControlOf),
                            csStatusData.checkupType,
                            currentCommand
                    )
                }
            }
            CsUaMessageType.CS_UA_EXTERNAL_DEVICE_COMMAND -> {
                commandFromCsAction(CsUaCommandMessage(message.fullData))
            }
            CsUaMessageType.CS_UA_ONLINE_TIPS_COMMAND -> {
                handleTipsCommand(CsUaTipsCommandData(message.fullData))
            }
            else -> {
             }
        }

        TytoLogger.d(
                TytoModule.TytoModuleOnlineVisit,
                "OnlineSessionCsDataChannelControllerImpl::handleDataReceivedFromCs() Update CS Status, CS-UA-PROTOCOL Data Received in UA"
        )
    }


    private fun commandFromCsAction(csUaCommand: CsUaCommandMessage) {
        TytoLogger.w(
                TytoModule.TytoModuleOnlineVisit,
                "OnlineSessionCsDataChannelControllerImpl:commandFromCsAction:  CS Command: ${csUaCommand.command}"
        )

        val command = CsUaCommand.fromString(csUaCommand.command)
        when (command) {
            // Leaving UA_RESULT first is what lets the start through. With the status still
            // UA_RESULT, the guard in setCurrentActiveExamAndCheckup would reject START_EXTERNAL.
            CsUaCommand.CS_UA_COMMAND_START_EXTERNAL -> {
                if (_measurementStatus == UaStatusType.UA_RESULT) {
                    _measurementStatus = UaStatusType.UA_PREPARING_FOR_EXAM;
                }
                setCurrentActiveExamAndCheckup(
                    CsInControlType.EXTERNAL_DEVICE,
                    csUaCommand.checkupType,
                    command
                );
                _currentCommand = CsUaCommand.CS_UA_COMMAND_START_EXTERNAL
            }
            // END and CONNECT both put the status back to UA_DURING_MEASUREMENT before updating
            // the exam state.
            CsUaCommand.CS_UA_COMMAND_END_EXTERNAL -> {
                _measurementStatus = UaStatusType.UA_DURING_MEASUREMENT;
                setCurrentActiveExamAndCheckup(
                    CsInControlType.EXTERNAL_DEVICE,
                    csUaCommand.checkupType,
                    command
                );
                _currentCommand = CsUaCommand.CS_UA_COMMAND_END_EXTERNAL
            }
            CsUaCommand.CS_UA_COMMAND_CONNECT_TO_EXTERNAL -> {
                _measurementStatus = UaStatusType.UA_DURING_MEASUREMENT;
                setCurrentActiveExamAndCheckup(
                    CsInControlType.EXTERNAL_DEVICE,
                    csUaCommand.checkupType,
                    command
                );
                _currentCommand = CsUaCommand.CS_UA_COMMAND_CONNECT_TO_EXTERNAL
            }
            else -> {/* not interested */
            }
        }
    }

    /**
     * Applies who the CS says is in control. In the EXTERNAL_DEVICE case a new exam name or
     * command is recorded. TYTO_DEVICE and any other value reset the exam name and command, but
     * only when the active type actually changes. The callback fires only when state changed.
     */
    private fun setCurrentActiveExamAndCheckup(csInControlOf: CsInControlType, checkupType: String, command: CsUaCommand) {
        TytoLogger.w(
                TytoModule.TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl:setCurrentActiveExamAndCheckup: csInControlOf: $csInControlOf, checkupType:$checkupType, command: $command")

        when (csInControlOf) {
            CsInControlType.EXTERNAL_DEVICE -> {
                //case where UA is waiting for a new exam to start, can't assign CS current command if current command is start or results after exam
                if ((_measurementStatus == UaStatusType.UA_RESULT && command == CsUaCommand.CS_UA_COMMAND_START_EXTERNAL)
                    || (_csActiveExamType == CSActiveExamType.EXTERNAL && _csExternalExam == checkupType && _currentCommand == command)) {
                    return
                }

                _csActiveExamType = CSActiveExamType.EXTERNAL
                _csExternalExam = checkupType
                _currentCommand = command
                csExamTypeCallback?.invoke()
                return
            }
            CsInControlType.TYTO_DEVICE -> {
                if (_csActiveExamType != CSActiveExamType.TD) {
                    _csActiveExamType = CSActiveExamType.TD
                    // The exam name is set to "none" here, while reset uses "OFF", so callers can
                    // see either value when no external exam is active.
                    _csExternalExam = "none"
                    _currentCommand = CsUaCommand.NONE
                    csExamTypeCallback?.invoke()
                }
            }
            else -> {
                if (_csActiveExamType != CSActiveExamType.NONE) {
                    _csActiveExamType = CSActiveExamType.NONE
                    _csExternalExam = "none"
                    _currentCommand = CsUaCommand.NONE
                    csExamTypeCallback?.invoke()
                }
            }
        }
    }

    private fun handleTipsCommand(csUaTipsCommandData: CsUaTipsCommandData) {
        // Only DISPLAY_TIP emits. The command data is wrapped with SHOW_TIP and pushed to
        // subscribers.
        when (CsUaCommand.fromString(csUaTipsCommandData.command)) {
            CsUaCommand.CS_UA_COMMAND_DISPLAY_TIP -> {
                val checkupTipData = CheckupTipData(CheckupTipEvent.SHOW_TIP, csUaTipsCommandData)
                _checkupTipsSubject.onNext(checkupTipData)
            }
            else -> {/* not interested */}
        }

    }
}
