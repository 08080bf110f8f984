/*
 * Holds one snapshot of a device checkup status as a Kotlin data class, with the undecoded JSON
 * text kept in jsonRawString beside the typed values. Gson's SerializedName maps JSON keys onto
 * checkup, exam, battery, pairing and patient properties. Each property named with previous sits
 * beside its current counterpart, such as previousExamId beside examId. Nearly every property is a
 * nullable var, so callers can patch a snapshot in place after it is built. A hand-written
 * toString prints the whole state, raw text included.
 */
package com.torbevik.domain.device

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.torbevik.ui.device.CheckupPatientBodyType
import com.torbevik.ui.device.CheckupState
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupsRecord
import com.torbevik.ui.device.DESCheckupConfiguration
import com.torbevik.ui.device.DESCheckupData
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.device.RecordMode

/**
 * The defaults here, such as checkupState FAIL and examId -1, take effect only when Kotlin code
 * calls this constructor. Because jsonRawString has no default, the class has no no-argument
 * constructor, so a Gson-created instance skips the constructor and leaves missing keys null.
 * Properties without SerializedName, such as inputType or isRecording, are matched by their own
 * field names under Gson's default naming policy. Because the class is a data class, equals and
 * hashCode compare all of these properties, jsonRawString included, so two snapshots with
 * identical fields but different raw text are unequal.
 */
data class CheckupStatusResponse constructor(
    // The raw JSON string of this checkup status
    val jsonRawString: String,
    @SerializedName("availableRecords")
    var availableRecords: Int?,
    @SerializedName("battery")
    var batteryLevel: Int?,
    @SerializedName("charging")
    var batteryCharging: Boolean?,
    @SerializedName("blockingViewId")
    var blockingViewId: String?,
    @SerializedName("calibrationRequired")
    var calibrationRequired: List<CheckupType>?,
    @SerializedName("checkupConfiguration")
    var checkupConfiguration: DESCheckupConfiguration?,
    @SerializedName("checkupData")
    var checkupData: DESCheckupData?,
    @SerializedName("checkupMessages")
    var checkupMessages: MutableList<String>?,
    @SerializedName("checkupState")
    var checkupState: CheckupState? = CheckupState.FAIL,
    @SerializedName("checkupStep")
    var checkupStep: CheckupStep?,
    @SerializedName("checkupType")
    var checkupType: CheckupType?,
    @SerializedName("checkups")
    var checkups: CheckupsRecord?,
    @SerializedName("clientId")
    var clientId: String?,
    @SerializedName("controlMode")
    var controlMode: String?,
    @SerializedName("deviceExam")
    var deviceExam: Boolean?,
    @SerializedName("errors")
    var errors: MutableList<com.torbevik.ui.device.Error>?,
    @SerializedName("examId")
    var examId: Int? = -1,
    @SerializedName("examStatus")
    var examStatus: ExamStatus? = ExamStatus.RUNNING,
    @SerializedName("history")
    var history: JsonObject?,
    @SerializedName("inPairing")
    var inPairing: Boolean?,
    @SerializedName("lastRecordId")
    var lastRecordId: String?,
    @SerializedName("patientId")
    var patientId: String?,
    @SerializedName("previousCheckupStep")
    var previousCheckupStep: CheckupStep? = CheckupStep.UNKNOWN,
    @SerializedName("previousCheckupType")
    var previousCheckupType: CheckupType? = CheckupType.UNKNOWN,
    @SerializedName("recordMode")
    var recordMode: RecordMode? = RecordMode.IDLE,
    @SerializedName("viewId")
    var viewId: String?,

    @SerializedName("previousDeviceExam")
    var previousDeviceExam: Boolean?,
    // previousExamId is a String, while examId is an Int
    @SerializedName("previousExamId")
    var previousExamId: String?,
    @SerializedName("previousExamStatus")
    var previousExamStatus: ExamStatus?,
    @SerializedName("previousPatientId")
    var previousPatientId: String?,

    @SerializedName("hasOximeter")
    var hasOximeter: Boolean? = false,
    @SerializedName("isAcademy")
    var isAcademy: Boolean? = false,

    @SerializedName("version")
    var version: String? = null,

    @SerializedName("patientType")
    var patientBodyType: CheckupPatientBodyType? = null,

    // The input type of the checkup
    var inputType: CheckupInputType? = CheckupInputType.None,

    var isRecording: Boolean? = false,

    var previousHRResult: Int? = null,

    // The device position name for the current checkup type
    var checkupPositionName: String? = null,

    var isUnidentified: Boolean? = false,
) {
    // This override replaces the generated data-class toString, so a property added to the
    // constructor does not appear in the output until it is also added here. Properties are listed
    // in the same order as the constructor.
    override fun toString(): String {
        // jsonRawString is printed in full, so the length of the result grows with the size of the
        // raw payload. The history value prints through Gson's JsonObject.toString as compact
        // JSON.
        return "CheckupStatusResponse(jsonRawString=$jsonRawString, availableRecords=$availableRecords, batteryLevel=$batteryLevel, " +
                "batteryCharging=$batteryCharging, blockingViewId=$blockingViewId, calibrationRequired=$calibrationRequired, " +
                "checkupConfiguration=$checkupConfiguration, checkupData=$checkupData, checkupMessages=$checkupMessages, " +
                "checkupState=$checkupState, checkupStep=$checkupStep, checkupType=$checkupType, checkups=$checkups, " +
                "clientId=$clientId, controlMode=$controlMode, deviceExam=$deviceExam, errors=$errors, examId=$examId, " +
                "examStatus=$examStatus, history=$history, inPairing=$inPairing, lastRecordId=$lastRecordId, " +
                "patientId=$patientId, previousCheckupStep=$previousCheckupStep, previousCheckupType=$previousCheckupType, " +
                "recordMode=$recordMode, viewId=$viewId, previousDeviceExam=$previousDeviceExam, previousExamId=$previousExamId, " +
                "previousExamStatus=$previousExamStatus, previousPatientId=$previousPatientId, hasOximeter=$hasOximeter, " +
                "isAcademy=$isAcademy, " +
                "version=$version, " +
                "patientBodyType=$patientBodyType, " +
                "inputType=$inputType, " +
                "isRecording=$isRecording, previousHRResult=$previousHRResult, checkupPositionName=$checkupPositionName, " +
                "isUnidentified=$isUnidentified)"
    }
}
