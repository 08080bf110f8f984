/*
 * Holds one snapshot of a device's exam and checkup state, with each property bound to a JSON key
 * through Gson's SerializedName. Most keys match the property name, but battery and charging fill
 * batteryLevel and batteryCharging. Beside the current exam, patient, checkup type and step, it
 * keeps the previous values of each, and history stays an untyped JsonObject.
 */
package com.torbevik.ui.device

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Five properties have Kotlin defaults (checkupState FAIL, examStatus RUNNING, previousCheckupStep
 * and previousCheckupType UNKNOWN, recordMode IDLE), used when a constructor call leaves them out.
 * In errors and in checkups, both the collection and each of its entries may be null, so readers
 * must check both levels.
 */
data class DeviceExamState(
    @SerializedName("availableRecords") val availableRecords: Int,
    @SerializedName("battery") val batteryLevel: Int,
    @SerializedName("charging") val batteryCharging: Boolean,
    @SerializedName("calibrationRequired") val calibrationRequired: List<CheckupType>?,
    @SerializedName("checkupConfiguration") val checkupConfiguration: DESCheckupConfiguration?,
    @SerializedName("checkupData") val checkupData: DESCheckupData?,
    @SerializedName("checkupMessages") val checkupMessages: List<String>?,
    @SerializedName("checkupState") val checkupState: CheckupState = CheckupState.FAIL,
    @SerializedName("checkupStep") val checkupStep: CheckupStep?,
    @SerializedName("checkupType") val checkupType: CheckupType?,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("controlMode") val controlMode: String,
    @SerializedName("deviceExam") val deviceExam: Boolean,
    @SerializedName("errors") val errors: List<Error?>?,
    @SerializedName("examId") val examId: String,
    @SerializedName("examStatus") val examStatus: ExamStatus = ExamStatus.RUNNING,
    @SerializedName("history") val history: JsonObject?,
    @SerializedName("inPairing") val inPairing: Boolean,
    @SerializedName("lastRecordId") val lastRecordId: String?,
    @SerializedName("patientId") val patientId: String,
    @SerializedName("previousCheckupStep") val previousCheckupStep: CheckupStep = CheckupStep.UNKNOWN,
    @SerializedName("previousCheckupType") val previousCheckupType: CheckupType = CheckupType.UNKNOWN,
    @SerializedName("recordMode") val recordMode: RecordMode = RecordMode.IDLE,
    @SerializedName("viewId") val viewId: String,
    @SerializedName("previousDeviceExam") val previousDeviceExam: Boolean?,
    @SerializedName("previousExamId") val previousExamId: String?,
    @SerializedName("previousExamStatus") val previousExamStatus: ExamStatus?,
    @SerializedName("previousPatientId") val previousPatientId: String?,
    @SerializedName("checkups") val checkups: Map<String, DeviceCheckupResult?>?,
    @SerializedName("page") val page: DevicePage?,
    @SerializedName("popup") val popup: DevicePopup?,
    @SerializedName("version") val version: String?,
)
