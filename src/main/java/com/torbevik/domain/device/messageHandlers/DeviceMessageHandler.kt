/*
 * Base type for device message handlers: subclasses implement handle and may override isValid,
 * whose default rejects an empty method and, for HTTP_RESPONSE, a missing url or status 401, and
 * accepts everything else.
 */
package com.torbevik.domain.device.messageHandlers

import com.torbevik.domain.device.JsonRpc

abstract class DeviceMessageHandler {

    open fun isValid(message: JsonRpc): Boolean {
        return if (message.method.isEmpty()) {
            false
        } else if (message.method == "HTTP_RESPONSE") {
            if (message.params?.url.isNullOrEmpty()) {
                return false
            } else if (message.params?.status == 401) {
                return false
            } else {
                return true
            }
        } else {
            return true
        }
    }

    abstract fun handle(message: JsonRpc)
}
