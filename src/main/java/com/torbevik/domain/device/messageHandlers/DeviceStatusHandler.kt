/*
 * Parses device checkup-status messages into CheckupStatusResponse objects and passes each,
 * converted with toCheckupStatus, to the callback. handle may first start a patient search by
 * external id, and the status is then parsed when the search ends. Numeric device exam ids are
 * used as server ids directly; other ids are resolved through createExam requests, whose results
 * are cached in deviceExamIdToServerExamIdMap. Statuses that arrive while a createExam for their
 * exam is running wait in pendingExamStatuses and are delivered when it ends, with examId -1
 * whenever no server id is known.
 */
package com.torbevik.domain.device.messageHandlers

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torbevik.core.extensions.getBoolean
import com.torbevik.core.extensions.getInt
import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.api.exam.model.CreateExamPayload
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.CheckupInputType
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.CheckupStatusResponse
import com.torbevik.domain.device.JsonRpc
import com.torbevik.domain.device.isValid
import com.torbevik.domain.device.toCheckupStatus
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.device.CheckupState
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupsRecord
import com.torbevik.ui.device.DESCheckupConfiguration
import com.torbevik.ui.device.DESCheckupData
import com.torbevik.ui.device.RecordMode
import com.torbevik.ui.device.toCheckupStep
import com.torbevik.ui.device.toCheckupType
import com.torbevik.ui.device.toDeviceCheckupPatientBodyType
import com.torbevik.ui.device.toExamStatus
import com.torbevik.utils.getStackTraceStringFromThrowable

class DeviceStatusHandler(
        val settingsManager: SettingsManager,
        val dataStore: DataStore,
        val patientManager: PatientManager,
        val examRepository: ExamRepository,
        val callBack: (CheckupStatus) -> Unit
) : DeviceMessageHandler() {
    /**
     * Device exam id to server exam id, filled after a successful createExam. Entries are only
     * added, never removed, and a failed request adds none, so the next status for that exam id
     * starts a new request.
     */
    private val deviceExamIdToServerExamIdMap = HashMap<String, Int>()

    /**
     * Statuses waiting for a createExam request that is still running, keyed by device exam id.
     */
    private val pendingExamStatuses = HashMap<String, MutableList<CheckupStatusResponse>>()

    override fun isValid(message: JsonRpc): Boolean {
        return message.isValid()
    }

    override fun handle(message: JsonRpc) {
        // needToLoadPatientDataToUA returns true only when it has started a patient search. The
        // search then handles this same message once it ends, found or not.
        if (needToLoadPatientDataToUA(message)) return
        handleStatus(message)
    }

    /**
     * Builds the status from params.data, where missing or malformed fields fall back to defaults
     * instead of failing. It then settles examId and calls back, either directly or after an exam
     * mapping.
     */
    private fun handleStatus(message: JsonRpc) {
        val data: Map<String, Any> = message.params?.data ?: hashMapOf()

        val recordModeString = data.safeExtract("recordMode", "")
        val isRecordMode = recordModeString == "RECORD"
        // A missing or unknown step name makes valueOf throw, giving UNKNOWN; a missing or unknown
        // state likewise gives FAIL.
        val checkupStep: CheckupStep = try {
            CheckupStep.valueOf(data.safeExtract("checkupStep", ""))
        } catch (e: IllegalArgumentException) {
            CheckupStep.UNKNOWN
        }

        val checkupState: CheckupState = try {
            CheckupState.valueOf(data.safeExtract("checkupState", ""))
        } catch (e: IllegalArgumentException) {
            CheckupState.FAIL
        }
        var checkupType: CheckupType = CheckupType.UNKNOWN

        // Round-trips the checkups map through JSON to get a typed CheckupsRecord; an empty or
        // non-map value, or a conversion failure, leaves it null.
        val checkupsMap = data["checkups"] as? Map<String, Any> ?: hashMapOf()
        val checkups: CheckupsRecord? = if (checkupsMap.isNotEmpty()) {
            try {
                val checkupsToJson = Gson().toJson(checkupsMap, Map::class.java)
                Gson().fromJson(checkupsToJson, CheckupsRecord::class.java)
            } catch (e: Exception) {
                null
            }
        } else null

        // With checkupStep OBJECT the type stays UNKNOWN and the input type is None. Otherwise an
        // unknown checkupType name is swallowed and also gives UNKNOWN and None, while for example
        // LUNGS gives Audio.
        var checkupInputType: CheckupInputType =
                if (data.safeExtract("checkupStep", "") == "OBJECT") {
                    checkupType = CheckupType.UNKNOWN
                    checkupInputTypeFromCheckupType(checkupType)
                } else {
                    try {
                        checkupType = CheckupType.valueOf(data.safeExtract("checkupType", ""))
                    } catch (e: IllegalArgumentException) {
                    }
                    checkupInputTypeFromCheckupType(checkupType)
                }
        val controlMode = data.safeExtract("controlMode", "")
        val charging: Boolean = data.getBoolean("charging") ?: false

        var deviceCheckupData: DESCheckupData? = null
        try {
            // checkupData is read from params.body of the raw JSON, not from the data map; any
            // missing level or parse error leaves it null, and heartRate below then becomes -1.
            val body = JsonParser.parseString(message.jsonRawString).asJsonObject.getAsJsonObject("params").getAsJsonObject("body")
            val checkupDataJson = body.getAsJsonObject("checkupData")
            deviceCheckupData = Gson().fromJson(checkupDataJson, DESCheckupData::class.java)
        } catch (e: Exception) {
            deviceCheckupData = null
        }
        val checkupMessages = data.safeExtract<Any>("checkupMessages") as? MutableList<String> ?: mutableListOf()
        val heartRate = deviceCheckupData?.heartRate ?: -1
        val originViewID = data.safeExtract("viewId", "")
        // This view overrides the type chosen above, even for an OBJECT step, forcing EAR with
        // Video input.
        if (originViewID == "CHECKUP_EAR_SELECT_STEP") {
            checkupType = CheckupType.EAR
            checkupInputType = checkupInputTypeFromCheckupType(CheckupType.EAR)
        }
        val checkupConfigurationDESIOS = data["checkupConfiguration"] as? Map<String, Any> ?: hashMapOf()
        var deviceCheckupPatientBodyType = ""
        // The position string is taken straight from the raw map, so it is set even when the typed
        // conversion below fails and the configuration is null.
        var checkupConfiguration: DESCheckupConfiguration? = if (checkupConfigurationDESIOS.isNotEmpty()) {
            deviceCheckupPatientBodyType =
                    checkupConfigurationDESIOS.safeExtract("position", "")

            try {
                val checkupConfigurationToJson = Gson().toJson(checkupConfigurationDESIOS, Map::class.java)
                Gson().fromJson<DESCheckupConfiguration>(checkupConfigurationToJson, DESCheckupConfiguration::class.java)
            } catch (e: Exception) {
                null
            }
        } else null

        // Arguments are positional, and several are fixed values such as 0, null and
        // RecordMode.IDLE. examId is assigned afterwards by the branch below, on every path,
        // before toCheckupStatus.
        val status = CheckupStatusResponse(
                message.jsonRawString,
                0,
                (data.safeExtract("battery", 0) as Number).toInt(),
                charging,
                null,
                null,
                checkupConfiguration,
                deviceCheckupData,
                checkupMessages,
                checkupState,
                checkupStep,
                checkupType,
                checkups,
                "",
                controlMode,
                data.getBoolean("deviceExam") ?: false,
                null,
                -1,
                null,
                null,
                data.getBoolean("inPairing") ?: false,
                data.safeExtract("lastRecordId", ""),
                data.safeExtract("patientId", ""),
                data.safeExtract("previousCheckupStep", "").toCheckupStep(),
                data.safeExtract("previousCheckupType", "").toCheckupType(),
                RecordMode.IDLE,
                data.safeExtract("viewId", ""),
                false,
                data.safeExtract("previousExamId", ""),
                data.safeExtract("previousExamStatus", "").toExamStatus(),
                data.safeExtract("previousPatientId", ""),
                data.getBoolean("hasOximeter") ?: false,
                data.getBoolean("isAcademy", false),
                data.safeExtract("version", ""),
                data.safeExtract("patientType", "").toDeviceCheckupPatientBodyType(),
                checkupInputType,
                isRecordMode,
                heartRate,
                deviceCheckupPatientBodyType,
                data.safeExtract("examId", "") == data.safeExtract("patientId", "")
        )

        // A numeric examId such as "1234" is already a server id and is used as 1234. An empty one
        // gives -1, and any other text, such as "a1b2", goes through the server mapping.
        val examId = data.safeExtract("examId", "").toIntOrNull()
        if (examId != null) {
            status.examId = examId
            callBack(status.toCheckupStatus())
        } else {
            val deviceExamId = data.safeExtract("examId", "")
            if (deviceExamId.isEmpty()) {
                status.examId = -1
                callBack(status.toCheckupStatus())
            } else {
                mapDeviceExamIdToServerExamId(deviceExamId, status)
            }
        }
    }

    /**
     * Maps a checkup type to its input type; UNKNOWN and any type not listed give None.
     */
    private fun checkupInputTypeFromCheckupType(checkupType: CheckupType): CheckupInputType {
        return when (checkupType) {
            CheckupType.HEART,
            CheckupType.HEART_RATE,
            CheckupType.LUNGS,
            CheckupType.AUDIO -> return CheckupInputType.Audio
            CheckupType.EYE,
            CheckupType.EAR,
            CheckupType.THROAT,
            CheckupType.SKIN,
            CheckupType.VIDEO -> return CheckupInputType.Video
            CheckupType.TEMPERATURE -> return CheckupInputType.Temperature
            CheckupType.OXIMETER,
            CheckupType.OXIMETER_HEART_RATE,
            CheckupType.OXIMETER_SATURATION -> return CheckupInputType.Addon
            else -> return CheckupInputType.None
        }
    }

    /**
     * Runs only when patient search is enabled and the patient is not known locally. The search is
     * asynchronous. When it ends, on a match, no match or an error, the message is handled once.
     */
    private fun needToLoadPatientDataToUA(message: JsonRpc): Boolean {
        // Returns false, so handle parses the message at once, when search is off, when the
        // patient is already stored locally, when patientId is empty, or when params or data is
        // null.
        if (!settingsManager.getUserPrivileges().usePatientSearch) return false

        message.params?.data?.let { data ->
            val patientId = data.safeExtract("patientId", "")
            dataStore.getPatientByExternalId(patientId)?.let {
                return false
            }
            if (patientId.isEmpty()) return false

            // Only the logging differs between a match, no match and an error. All three go on to
            // handleStatus, which does not search again.
            patientManager.searchPatientWithExternalId(patientId).subscribe({ patients ->
                if (patients.isNotEmpty()) {
                    TytoLogger.d(
                            TytoModule.TytoModuleOnlineVisit,
                            "CheckupStatusParser::needToLoadPatientDataToUA -  patient found after searching patientExternalId"
                    )
                } else {
                    TytoLogger.e(
                            TytoModule.TytoModuleOnlineVisit,
                            "CheckupStatusParser::needToLoadPatientDataToUA return - patient not found after searching patientExternalId"
                    )
                }
                handleStatus(message)
            }, {
                TytoLogger.e(
                        TytoModule.TytoModuleOnlineVisit,
                        "CheckupStatusParser::needToLoadPatientDataToUA return - patient not found after searching patientExternalId"
                )
                handleStatus(message)
            })
            return true
        }
        return false
    }

    /**
     * Resolves a non-numeric device exam id to a server id: from the cache when present, otherwise
     * by creating the exam on the server for the status's patient.
     */
    private fun mapDeviceExamIdToServerExamId(deviceExamId: String, status: CheckupStatusResponse) {
        if (!deviceExamIdToServerExamIdMap.contains(deviceExamId)) {
            // Without a patientId no exam is created, and the status goes out at once with the
            // lookup's default of -1.
            if (status.patientId.isNullOrEmpty()) {
                status.examId = deviceExamIdToServerExamIdMap.getInt(deviceExamId, -1)
                return callBack(status.toCheckupStatus())
            }

            val allowUnidentifiedPatient =
                    settingsManager.getUserPrivileges().allowUnidentifiedPatient

            val patient = dataStore.getPatientByExternalId(status.patientId ?: "")
            // An unknown patient is accepted only when the status is unidentified and the
            // privilege allows it. For example, an unknown patient with allowUnidentifiedPatient
            // false gets -1 without a request.
            if (patient == null && (status.isUnidentified != true || !allowUnidentifiedPatient)) {
                status.examId = -1
                return callBack(status.toCheckupStatus())
            }
            val patientServerId = patient?.serverId ?: -1

            // The clinician id is sent as the workspace only when patient search is on; otherwise
            // the workspace is an empty string.
            val workspaceId: String = if (settingsManager.getUserPrivileges().usePatientSearch) {
                settingsManager.getLoggedClinicianId().toString()
            } else {
                ""
            }

            // A createExam for this id is already running, so the status waits to be delivered
            // with that request's result instead of starting a second request.
            val waitingStatuses = pendingExamStatuses[deviceExamId]
            if (waitingStatuses != null) {
                waitingStatuses.add(status)
                return
            }
            pendingExamStatuses[deviceExamId] = mutableListOf()

            // A stored patient with a server id gets an exam tied to that id. Otherwise the
            // patient field is null, and the last two flags change to null and true.
            val d = if (patientServerId != -1) {
                examRepository.createExam(
                        CreateExamPayload(
                                deviceExamId,
                                workspaceId,
                                patientServerId,
                                true,
                                false,
                                null
                        )
                )
            } else {
                examRepository.createExam(
                        CreateExamPayload(
                                deviceExamId,
                                workspaceId,
                                null,
                                true,
                                null,
                                true
                        )
                )
            }
            // On success the id is cached first, so later statuses take the cache branch. The
            // status that started the request is delivered next, followed by the queued ones in
            // arrival order.
            d.subscribe({ exam ->
                deviceExamIdToServerExamIdMap[deviceExamId] = exam.serverId
                status.examId = exam.serverId
                TytoLogger.d(
                        TytoModule.TytoModuleOnlineVisit,
                        "DeviceStatusHandler::mapDeviceExamIdToServerExamId deviceExamId=$deviceExamId examId=${exam.serverId}"
                )
                val waiting = pendingExamStatuses.remove(deviceExamId).orEmpty()
                callBack(status.toCheckupStatus())
                waiting.forEach { queued ->
                    queued.examId = exam.serverId
                    callBack(queued.toCheckupStatus())
                }
            }, {
                TytoLogger.e(
                        TytoModule.TytoModuleOnlineVisit,
                        "DeviceStatusHandler.kt::createExam() failCb\n\t\t\t${getStackTraceStringFromThrowable(it)}"
                )
                // On failure every waiting status gets -1 and nothing is cached, so the next
                // status for this id starts a new createExam.
                status.examId = -1
                val waiting = pendingExamStatuses.remove(deviceExamId).orEmpty()
                callBack(status.toCheckupStatus())
                waiting.forEach { queued ->
                    queued.examId = -1
                    callBack(queued.toCheckupStatus())
                }
            })
        } else {
            status.examId = deviceExamIdToServerExamIdMap.getInt(deviceExamId, -1)
            return callBack(status.toCheckupStatus())
        }
    }

    /**
     * Follows the same rule as handleStatus: numeric ids pass through, so "42" gives 42. Other ids
     * give the cached server id, or -1 while none has been stored.
     */
    fun mapDeviceExamIdToServerExamId(deviceExamId: String): Int {
        deviceExamId.toIntOrNull()?.let { return it }
        return if (deviceExamIdToServerExamIdMap.contains(deviceExamId)) {
            deviceExamIdToServerExamIdMap[deviceExamId] ?: -1
        } else {
            -1
        }
    }

    /**
     * Reverse lookup by scanning all cache entries. It gives an empty string when no device id
     * maps to the server id, and the first in the map's iteration order when several do.
     */
    fun mapServerExamIdToDeviceExamId(serverExamId: Int): String {
        return deviceExamIdToServerExamIdMap.filter { it.value == serverExamId }.keys.firstOrNull().orEmpty()
    }
}
