/*
 * Builds a UA result status message that wraps a JSON exam result and sends it to the CS over the
 * conference client, if the message fits the size limit. Each call attaches a new random UUID and
 * the current time. If no conference client is available, the null-safe call sends nothing and
 * nothing is reported.
 */
package com.torbevik.domain.models

import com.torbevik.device.TytoDeviceConferenceControlService
import com.torbevik.domain.device.requests.CsUaStatusRequestBuilder
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.util.UUID

class UaStatusMessage {

    companion object {
        fun sendExternalExamResult(jsonData: String, checkup: String) {
            val uuid = UUID.randomUUID().toString()
            val tytoSettings = CsUaStatusRequestBuilder().apply {
                addParam("status", UaStatusType.UA_RESULT.string)
                addParam("uuid", uuid)
                addParam("type", "UA_CS_STATUS")
                addParam("timestamp", System.currentTimeMillis().toString())
                addParam("payload", jsonData)
            }.build()
            // Messages of 2 kb or more are not sent over the data channel
            if(tytoSettings.toByteArray().size < 2 * 1024) {
                TytoLogger.w(TytoModule.TytoModuleOnlineVisit,
                    "UaStatusMessage: CsUaDataChannelRelatedLog: sendExternalExamResult: $jsonData")
                TytoDeviceConferenceControlService.instance.getConferenceClient()?.sendMessageToCs(tytoSettings)
            } else {
                // Oversized results are only logged, with the full payload, and dropped without
                // retry.
                TytoLogger.w(TytoModule.TytoModuleOnlineVisit,
                    "UaStatusMessage: CsUaDataChannelRelatedLog: sendExternalExamResult: $jsonData, Not sent - size bigger than 2 kb")
            }
        }
    }
}
