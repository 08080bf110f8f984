/*
 * Computes latency from ECHO messages answered by TD as the current clock time minus their
 * sendTime, in milliseconds, and passes it to the callback.
 */
package com.torbevik.domain.device.messageHandlers

import com.torbevik.domain.device.JsonRpc
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class EchoMessageHandler(val callBack: (Long) -> Unit) : DeviceMessageHandler() {

    override fun isValid(message: JsonRpc): Boolean {
        val answeredBy = message.fullData["answeredBy"]

        return message.method == "ECHO" && message.fullData.containsKey("answeredBy") && message.fullData.containsKey(
            "sendTime"
        ) && answeredBy == "TD"
    }

    override fun handle(message: JsonRpc) {
        try {
            // sendTime may be a JSON number or numeric text. A value that is neither throws, and
            // the catch only logs it, so no latency is reported.
            val sendTime = (message.fullData["sendTime"] as? Number)?.toLong() ?: message.fullData["sendTime"].toString().toLong()
            val now = System.currentTimeMillis()
            val latency = now - sendTime
            callBack(latency)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleDeviceConnection, "EchoMessageHandler.cpp::handle() " + e.message)
        }
    }
}
