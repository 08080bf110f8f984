/*
 * Turns a connect response into a map with httpStatus, errorCode and, only for status 200 or 201
 * with non-empty data, the token, then passes it to the callback. isValid also accepts status 401
 * and 403, so those failures still reach the callback.
 */
package com.torbevik.domain.device.messageHandlers

import com.torbevik.core.extensions.getInt
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.device.JsonRpc
import com.torbevik.domain.device.isValid

class ConnectMessageHandler(val callBack: (Map<String, Any?>) -> Unit) :
        DeviceMessageHandler() {

    override fun isValid(message: JsonRpc): Boolean {
        return message.isValid() || (message.params?.status == 401 || message.params?.status == 403)
    }

    override fun handle(message: JsonRpc) {
        val response = hashMapOf<String, Any?>()
        response["httpStatus"] = message.params?.status

        // errorCode is 0 when data has no code, but null when params or data is null.
        response["errorCode"] = message.params?.data?.getInt("code", 0)
        val body: Map<String, Any>? = message.params?.data ?: hashMapOf()

        if (message.params?.status == 200 ||
                message.params?.status == 201) {
            body?.let {
                if (it.isNotEmpty()) response["token"] = it.safeExtract("token", "")
            }
        }
        callBack.invoke(response)
    }
}
