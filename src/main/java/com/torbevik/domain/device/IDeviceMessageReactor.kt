/*
 * Contract for routing incoming device message strings to handlers registered under string keys,
 * with a separate registration for HTTP handlers.
 */
package com.torbevik.domain.device

import com.torbevik.domain.device.messageHandlers.DeviceMessageHandler

interface IDeviceMessageReactor {
    fun setMessagesCountToPrintToLog(logCount: Int)
    fun registerHandler(key: String, handler: DeviceMessageHandler)
    fun registerHttpHandler(key: String, handler: DeviceMessageHandler)
    fun handle(message: String): Boolean
}
