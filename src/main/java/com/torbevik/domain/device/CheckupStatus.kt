package com.torbevik.domain.device

import com.torbevik.ui.device.CheckupState
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.device.RecordMode

/**
 * Arguments are positional, so their order must follow the CheckupStatus constructor. Missing
 * fields get defaults: the state becomes FAIL, the exam id -1, the control mode "MASTER", and most
 * strings empty.
 */
fun CheckupStatusResponse.toCheckupStatus() = CheckupStatus(
    jsonRawString,
    availableRecords ?: 0,
    batteryLevel ?: 0,
    batteryCharging ?: false,
    blockingViewId,
    calibrationRequired,
    checkupConfiguration,
    checkupData,
    checkupMessages,
    checkupState ?: CheckupState.FAIL,
    checkupStep,
    checkupType,
    checkups,
    clientId ?: "",
    controlMode ?: "MASTER",
    deviceExam ?: false,
    errors,
    examId ?: -1,
    examStatus ?: ExamStatus.RUNNING,
    history,
    inPairing ?: false,
    lastRecordId ?: "",
    patientId ?: "",
    previousCheckupStep ?: CheckupStep.UNKNOWN,
    previousCheckupType ?: CheckupType.UNKNOWN,
    recordMode ?: RecordMode.IDLE,
    viewId ?: "",
    previousDeviceExam ?: false,
    previousExamId ?: "",
    previousExamStatus,
    previousPatientId ?: "",
    hasOximeter ?: false,
    inputType ?: CheckupInputType.None,
    isRecording ?: false,
    batteryCharging ?: false,
    previousHRResult ?: 0,
    checkupPositionName ?: "",
    isUnidentified ?: false,
    isAcademy,
    version,
    patientBodyType,
)
