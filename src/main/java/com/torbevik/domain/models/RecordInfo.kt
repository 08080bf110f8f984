/*
 * Holds the metadata of one recorded checkup file: record, exam, patient and client identifiers,
 * the device, add-on and oximeter details, the checkup type and step, the file type, extension,
 * md5 string and timestamp. The companion object builds a placeholder instance with every required
 * field filled.
 */
package com.torbevik.domain.models

import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupType

/**
 * Every property is a var, so instances are changed in place, and the generated equals, hashCode
 * and copy cover all constructor properties.
 */
data class RecordInfo(
    var deviceExam: Boolean = false,
    var autoRecord: Boolean? = null,
    var deleteRecord: Boolean? = null,
    var isLocalExam: Boolean? = null,
    var md5: String,
    var logid: String? = null,
    var algoLogId: String? = null,
    var checkupType: CheckupType,
    var clientId: String,
    var examId: String,
    var id: String,
    var patientId: String,
    var deviceId: String,
    var deviceMacAddr: String,
    var type: String,
    var extension: String,
    var timestamp: Long,
    var checkupStep: CheckupStep,
    var addOnHw: String? = null,
    var addOnPPN: String? = null,
    var addOnPSN: String? = null,
    var addOnSw: String? = null,
    var devicePPN: String,
    var devicePSN: String,
    var deviceFirmwareVersion: String,
    var deviceHardwareVersion: String,
    var bodyPartTag: String,
    var platform: String,
    var oximeterId: String
) {
    companion object {
        /**
         * Builds a new object on each call, so changing one result never affects another. Nullable
         * strings get empty strings instead of null, while the three nullable Boolean flags stay
         * null. The timestamp is 1, checkupType is EAR and checkupStep is UNKNOWN.
         */
        fun EMPTY(): RecordInfo {
            return RecordInfo(
                deviceExam = false,
                autoRecord = null,
                deleteRecord = null,
                isLocalExam = null,
                md5 = "",
                logid = "",
                algoLogId = "",
                checkupType = CheckupType.EAR,
                clientId = "",
                examId = "",
                id = "",
                patientId = "",
                deviceId = "",
                deviceMacAddr = "",
                type = "",
                extension = "",
                timestamp = 1L,
                checkupStep = CheckupStep.UNKNOWN,
                addOnHw = "",
                addOnPPN = "",
                addOnPSN = "",
                addOnSw = "",
                devicePPN = "",
                devicePSN = "",
                deviceFirmwareVersion = "",
                deviceHardwareVersion = "",
                bodyPartTag = "",
                platform = "",
                oximeterId = ""
            )
        }
    }
}
