/*
 * Turns a nullable checkup status response into a CheckupStatus whose core fields are never null.
 * The extension function supplies a fallback for each field it can default and copies the rest
 * through as they are.
 */
package com.torbevik.domain.device

import com.torbevik.ui.device.CheckupState
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.device.RecordMode
import com.google.gson.JsonObject
import com.torbevik.ui.device.CheckupPatientBodyType
import com.torbevik.ui.device.CheckupsRecord
import com.torbevik.ui.device.DESCheckupConfiguration
import com.torbevik.ui.device.DESCheckupData
import com.torbevik.ui.device.Error

/**
 * Arguments are passed by position, so their order must match the CheckupStatus constructor
 * exactly; adding or moving a field in either place shifts every value after it. Each "?:"
 * replaces a null with a neutral value. For example, a response with a null examId and a null
 * checkupState gives examId -1 and checkupState FAIL. previousHRResult becomes 0, not null.
 * clientId, patientId and viewId become empty strings, and controlMode becomes "MASTER".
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

/**
 * Holds the status data in a form that screens can read without null checks on the core fields.
 * checkups is the only var, so it is the only field that can be changed after the object is built.
 * The constructor defaults apply only when a caller leaves an argument out. toCheckupStatus passes
 * every argument, so those defaults are used only by other callers. Being a data class, equality
 * also compares jsonRawString and history.
 */
data class CheckupStatus(
    val jsonRawString: String,
    val availableRecords: Int,
    val batteryLevel: Int,
    val batteryCharging: Boolean,
    val blockingViewId: String?,
    val calibrationRequired: List<CheckupType>?,
    val checkupConfiguration: DESCheckupConfiguration?,
    val checkupData: DESCheckupData?,
    val checkupMessages: List<String>?,
    val checkupState: CheckupState = CheckupState.FAIL,
    val checkupStep: CheckupStep?,
    val checkupType: CheckupType?,
    var checkups: CheckupsRecord?,
    val clientId: String,
    val controlMode: String,
    val deviceExam: Boolean,
    val errors: List<Error>?,
    val examId: Int = -1,
    val examStatus: ExamStatus = ExamStatus.RUNNING,
    val history: JsonObject?,
    val inPairing: Boolean,
    val lastRecordId: String,
    val patientId: String,
    val previousCheckupStep: CheckupStep = CheckupStep.UNKNOWN,
    val previousCheckupType: CheckupType = CheckupType.UNKNOWN,
    val recordMode: RecordMode = RecordMode.IDLE,
    val viewId: String,
    val previousDeviceExam: Boolean,
    val previousExamId: String,
    val previousExamStatus: ExamStatus?,
    val previousPatientId: String,
    val hasOximeter: Boolean = false,
    val inputType: CheckupInputType? = CheckupInputType.None,
    val isRecording: Boolean = false,
    val isCharging: Boolean = false,
    val previousHRResult: Int? = null,
    val checkupPositionName: String? = null,
    val isUnidentified: Boolean = false,
    val isAcademy: Boolean? = null,
    val version:String? = null,
    val patientBodyType: CheckupPatientBodyType? = null,
    )
