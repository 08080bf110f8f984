/*
 * Converts device exam data between server JSON, server strings and the app's enum models.
 * deviceExamStateFromJsonString unwraps the JSON envelope, lets Gson build a
 * DeviceExamStateResult, and then toModel fills defaults for missing fields. Paired mappers
 * translate checkup types, steps and exam statuses to and from strings, and unmatched input falls
 * back to UNKNOWN or null. Other helpers pick body image resource names, read attachment lists,
 * and test whether any checkup is done.
 */
package com.torbevik.ui.device

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.getStackTraceStringFromThrowable

fun deviceExamStateFromJsonString(jsonData: String): DeviceExamState {
    try {
        // Expects a shape like {"params":{"body":{...}}}. If a level is missing or is not an
        // object, the call throws, and the catch below handles it.
        return Gson().fromJson(JsonParser.parseString(jsonData).asJsonObject.getAsJsonObject("params").getAsJsonObject("body"), DeviceExamStateResult::class.java).toModel()
    } catch (tr: Throwable) {
        TytoLogger.e(TytoModule.TytoModuleExams, """DeviceExam.kt deviceExamStateFromJsonString() failed! almost FATAL!
			message: ${tr.message}
			stackTrace: ${getStackTraceStringFromThrowable(tr)}""")
        // Rethrows after logging, so callers still see the failure. No fallback state is ever
        // returned.
        throw tr
    }
}

/**
 * SPO2 is written as "SP_O2", which toCheckupType reads back as SPO2. Null and any unlisted value,
 * such as UNKNOWN, become "none", which parses back to UNKNOWN.
 */
fun checkupTypeToStr(checkupType: CheckupType?): String = when (checkupType) {
    CheckupType.LUNGS -> "LUNGS"
    CheckupType.HEART -> "HEART"
    CheckupType.HEART_RATE -> "HEART_RATE"
    CheckupType.TEMPERATURE -> "TEMPERATURE"
    CheckupType.EYE -> "EYE"
    CheckupType.EAR -> "EAR"
    CheckupType.SKIN -> "SKIN"
    CheckupType.THROAT -> "THROAT"
    CheckupType.VIDEO -> "VIDEO"
    CheckupType.AUDIO -> "AUDIO"
    CheckupType.OXIMETER -> "OXIMETER"
    CheckupType.SPO2 -> "SP_O2"
    CheckupType.OFF -> "OFF"
    CheckupType.OXIMETER_SATURATION -> "OXIMETER_SATURATION"
    CheckupType.OXIMETER_HEART_RATE -> "OXIMETER_HEART_RATE"
    else -> "none"
}

/**
 * Matching is exact and case-sensitive, so "lungs" gives UNKNOWN. Both "EARS" and "EAR" give EAR,
 * but checkupTypeToStr writes it back only as "EAR".
 */
fun String.toCheckupType(): CheckupType = when (this) {
    "LUNGS" -> CheckupType.LUNGS
    "HEART" -> CheckupType.HEART
    "HEART_RATE" -> CheckupType.HEART_RATE
    "TEMPERATURE" -> CheckupType.TEMPERATURE
    "EYE" -> CheckupType.EYE
    "EARS", "EAR" -> CheckupType.EAR
    "SKIN" -> CheckupType.SKIN
    "THROAT" -> CheckupType.THROAT
    "VIDEO" -> CheckupType.VIDEO
    "AUDIO" -> CheckupType.AUDIO
    "OXIMETER" -> CheckupType.OXIMETER
    "SP_O2" -> CheckupType.SPO2
    "OFF" -> CheckupType.OFF
    "OXIMETER_SATURATION" -> CheckupType.OXIMETER_SATURATION
    "OXIMETER_HEART_RATE" -> CheckupType.OXIMETER_HEART_RATE
    else -> CheckupType.UNKNOWN
}

/**
 * Any unlisted or differently cased string, such as "left", yields CheckupStep.UNKNOWN.
 */
fun String.toCheckupStep(): CheckupStep = when (this) {
    "CALIBRATION" -> CheckupStep.CALIBRATION
    "LEFT" -> CheckupStep.LEFT
    "RIGHT" -> CheckupStep.RIGHT
    "FRONT" -> CheckupStep.FRONT
    "BACK" -> CheckupStep.BACK
    else -> CheckupStep.UNKNOWN
}

/**
 * Null and view types not listed here map to CheckupType.UNKNOWN.
 */
fun checkupViewTypeToCheckupType(type: CheckupViewType?): CheckupType = when (type) {
    CheckupViewType.LUNGS -> CheckupType.LUNGS
    CheckupViewType.HEART -> CheckupType.HEART
    CheckupViewType.HEART_RATE -> CheckupType.HEART_RATE
    CheckupViewType.TEMPERATURE -> CheckupType.TEMPERATURE
    CheckupViewType.EAR -> CheckupType.EAR
    CheckupViewType.SKIN -> CheckupType.SKIN
    CheckupViewType.THROAT -> CheckupType.THROAT
    CheckupViewType.VIDEO -> CheckupType.VIDEO
    CheckupViewType.AUDIO -> CheckupType.AUDIO
    CheckupViewType.OXIMETER -> CheckupType.OXIMETER
    CheckupViewType.OXIMETER_SATURATION -> CheckupType.OXIMETER_SATURATION
    CheckupViewType.OXIMETER_HEART_RATE -> CheckupType.OXIMETER_HEART_RATE
    else -> CheckupType.UNKNOWN
}

/**
 * Fields listed without a fallback keep their nulls. Missing checkupState becomes FAIL, examStatus
 * becomes RUNNING, recordMode becomes IDLE, and missing ids and modes become "".
 */
fun DeviceExamStateResult.toModel() = DeviceExamState(
    availableRecords = availableRecords,
    batteryLevel = batteryLevel,
    batteryCharging = batteryCharging,
    calibrationRequired = calibrationRequired,
    checkupConfiguration = checkupConfiguration,
    checkupData = checkupData,
    checkupMessages = checkupMessages,
    checkupState = checkupState ?: CheckupState.FAIL,
    checkupStep = checkupStep,
    checkupType = checkupType,
    clientId = clientId ?: "",
    controlMode = controlMode ?: "",
    deviceExam = deviceExam,
    errors = errors,
    examId = examId ?: "",
    examStatus = examStatus ?: ExamStatus.RUNNING,
    history = history,
    inPairing = inPairing,
    lastRecordId = lastRecordId,
    patientId = patientId ?: "",
    previousCheckupStep = previousCheckupStep ?: CheckupStep.UNKNOWN,
    previousCheckupType = previousCheckupType ?: CheckupType.UNKNOWN,
    recordMode = recordMode ?: RecordMode.IDLE,
    viewId = viewId ?: "",
    previousDeviceExam = previousDeviceExam,
    previousExamId = previousExamId,
    previousExamStatus = previousExamStatus,
    previousPatientId = previousPatientId,
    checkups = checkups,
    page = page,
    popup = popup,
    version = version
)

/**
 * The when has no else, so adding a body type breaks compilation here until it gets a branch. For
 * example, WOMAN with isFront false gives "body_woman_back".
 */
fun CheckupPatientBodyType.toBodyResourceType(isFront: Boolean)
        : String = when (this) {
    // Boys and girls share the child images.
    CheckupPatientBodyType.BOY,
    CheckupPatientBodyType.GIRL -> {
        if (isFront) "body_child_front"
        else "body_child_back"
    }
    CheckupPatientBodyType.MAN -> {
        if (isFront) "body_man_front"
        else "body_man_back"
    }
    CheckupPatientBodyType.WOMAN -> {
        if (isFront) "body_woman_front"
        else "body_woman_back"
    }
}

fun String.toDeviceCheckupPatientBodyType()
        : CheckupPatientBodyType? = runCatching {
    // The input is uppercased first, so "man" gives MAN. For an unknown name, valueOf throws,
    // runCatching catches it, and the result is null.
    CheckupPatientBodyType.valueOf(this.uppercase())
}.getOrNull()

/**
 * This is the inverse of toExamStatus, and being exhaustive, a new status needs a branch here.
 */
fun ExamStatus.toServerStr(): String = when(this) {
    ExamStatus.IN_PREPARATION -> "IN_PREPARATION"
    ExamStatus.PENDING -> "PENDING"
    ExamStatus.READY_FOR_REVIEW -> "READY_FOR_REVIEW"
    ExamStatus.RUNNING -> "RUNNING"
    ExamStatus.CANCELLED -> "CANCELLED"
    ExamStatus.FINISHED -> "FINISHED"
    ExamStatus.SUBMITTED -> "SUBMITTED"
}

/**
 * Matching is case-sensitive, and unmatched strings return null rather than a default.
 */
fun String.toExamStatus(): ExamStatus? = when (this) {
    "IN_PREPARATION" -> ExamStatus.IN_PREPARATION
    "PENDING" -> ExamStatus.PENDING
    "READY_FOR_REVIEW" -> ExamStatus.READY_FOR_REVIEW
    "RUNNING" -> ExamStatus.RUNNING
    "CANCELLED" -> ExamStatus.CANCELLED
    "FINISHED" -> ExamStatus.FINISHED
    "SUBMITTED" -> ExamStatus.SUBMITTED
    else -> null
}

/**
 * Returns at the first entry whose markedAsDone is true. Null entries and null or false flags
 * count as not done, so a record with none set gives false.
 */
fun CheckupsRecord.anyCheckupDone(): Boolean {
    if (ear?.markedAsDone == true) return true
    if (heart?.markedAsDone == true) return true
    if (heartRate?.markedAsDone == true) return true
    if (lungs?.markedAsDone == true) return true
    if (throat?.markedAsDone == true) return true
    if (skin?.markedAsDone == true) return true
    if (temperature?.markedAsDone == true) return true
    return false
}

/**
 * The TypeToken carries the List element type that erasure would otherwise lose. Input that is not
 * a JSON array makes asJsonArray throw.
 */
fun attachmentDescriptorItemsArrayFromJsonString(jsonData: String?)
: List<AttachmentDescriptorItem> = Gson().fromJson<List<AttachmentDescriptorItem>>(
    JsonParser.parseString(jsonData).asJsonArray,
    object : TypeToken<List<AttachmentDescriptorItem>>() {}.type)
