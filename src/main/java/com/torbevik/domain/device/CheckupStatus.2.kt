package com.torbevik.domain.device

import com.google.gson.JsonObject
import com.torbevik.ui.device.CheckupPatientBodyType
import com.torbevik.ui.device.CheckupState
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupsRecord
import com.torbevik.ui.device.DESCheckupConfiguration
import com.torbevik.ui.device.DESCheckupData
import com.torbevik.ui.device.Error
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.device.RecordMode

/**
 * Snapshot of one device checkup status. Being a data class, equality and hashCode cover every
 * field, including jsonRawString and the mutable checkups, so reassigning checkups changes the
 * hash of an instance already stored in a hash-based collection. Omitted fields default to state
 * FAIL, examId -1 and examStatus RUNNING. An explicit null inputType differs from the None
 * default.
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
