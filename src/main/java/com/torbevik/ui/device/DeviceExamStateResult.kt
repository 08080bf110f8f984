/*
 * Holds one snapshot of a device's exam state, decoded from JSON by Gson through the
 * `@SerializedName` keys. Readings such as battery, pairing and record count sit next to the
 * current checkup, exam, page and popup. Paired `previous*` fields keep the prior step, type,
 * exam, status and patient, so a reader can spot a change from this one object. `history` stays a
 * raw `JsonObject` and is not mapped to a type.
 */
package com.torbevik.ui.device

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Each key maps to its property, so JSON `"battery": 80, "charging": true` gives `batteryLevel` 80
 * and `batteryCharging` true. The `Int` and `Boolean` fields are non-null, and every other field
 * may be null. As a data class, two snapshots compare equal only when all fields match.
 */
data class DeviceExamStateResult(
    @SerializedName(value = "availableRecords")
    val availableRecords: Int,
    @SerializedName(value = "battery")
    val batteryLevel: Int,
    @SerializedName(value = "charging")
    val batteryCharging: Boolean,
    @SerializedName(value = "calibrationRequired")
    val calibrationRequired: List<CheckupType>?,
    @SerializedName(value = "checkupConfiguration")
    val checkupConfiguration: DESCheckupConfiguration?,
    @SerializedName(value = "checkupData")
    val checkupData: DESCheckupData?,
    @SerializedName(value = "checkupMessages")
    val checkupMessages: List<String>?,
    @SerializedName(value = "checkupState")
    val checkupState: CheckupState?,
    @SerializedName(value = "checkupStep")
    val checkupStep: CheckupStep?,
    @SerializedName(value = "checkupType")
    val checkupType: CheckupType?,
    @SerializedName(value = "clientId")
    val clientId: String?,
    @SerializedName(value = "controlMode")
    val controlMode: String?,
    @SerializedName(value = "deviceExam")
    val deviceExam: Boolean,
    @SerializedName(value = "errors")
    val errors: List<Error>?,
    @SerializedName(value = "examId")
    val examId: String?,
    @SerializedName(value = "examStatus")
    val examStatus: ExamStatus?,
    @SerializedName(value = "history")
    val history: JsonObject?,
    @SerializedName(value = "inPairing")
    val inPairing: Boolean,
    @SerializedName(value = "lastRecordId")
    val lastRecordId: String?,
    @SerializedName(value = "patientId")
    val patientId: String?,
    @SerializedName(value = "previousCheckupStep")
    val previousCheckupStep: CheckupStep?,
    @SerializedName(value = "previousCheckupType")
    val previousCheckupType: CheckupType?,
    @SerializedName(value = "recordMode")
    val recordMode: RecordMode?,
    @SerializedName(value = "viewId")
    val viewId: String?,
    @SerializedName(value = "previousDeviceExam")
    val previousDeviceExam: Boolean?,
    @SerializedName(value = "previousExamId")
    val previousExamId: String?,
    @SerializedName(value = "previousExamStatus")
    val previousExamStatus: ExamStatus?,
    @SerializedName(value = "previousPatientId")
    val previousPatientId: String?,
    @SerializedName(value = "checkups")
    val checkups: Map<String, DeviceCheckupResult>?,
    @SerializedName(value = "page")
    val page: DevicePage?,
    @SerializedName(value = "popup")
    val popup: DevicePopup?,
    @SerializedName(value = "version")
    val version: String?
)
