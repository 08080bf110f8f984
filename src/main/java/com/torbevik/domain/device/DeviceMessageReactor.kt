/*
 * Parses JSON-RPC text from the device and routes each message to a handler registered for it.
 * Handlers are matched first by the message method and then by params.url.
 * setMessagesCountToPrintToLog turns on logging for a set number of upcoming messages.
 */
package com.torbevik.domain.device

import com.google.gson.GsonBuilder
import com.torbevik.core.parser.deserializer.AnalyticsActionNameDeserializer
import com.torbevik.core.parser.deserializer.AnalyticsCategoryNameDeserializer
import com.torbevik.core.parser.deserializer.AnalyticsExtraParamNameDeserializer
import com.torbevik.core.parser.deserializer.AnalyticsScreenNameDeserializer
import com.torbevik.domain.device.messageHandlers.DeviceMessageHandler
import com.torbevik.domain.device.requests.JsonRpcDeserializer
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.getStackTraceStringFromThrowable

class DeviceMessageReactor : IDeviceMessageReactor {

    /**
     * Handlers looked up by params.url. These are consulted only when no handler matches the
     * method.
     */
    private val deviceHttpMessageHandlers: HashMap<String, DeviceMessageHandler> = HashMap()
    private val deviceMessageHandlers: HashMap<String, DeviceMessageHandler> = HashMap()
    /**
     * Counts down once per handled message. While it is above zero, each message is logged.
     */
    private var logCountToPrintToLog = 0

    /**
     * A new Gson with the JSON-RPC and analytics-name deserializers is built on every call. A
     * parse exception is logged and swallowed. A null parse result, which Gson gives for empty
     * input, also returns false. The raw text is attached to the parsed object so handlers can
     * read it later.
     */
    override fun handle(message: String): Boolean {
        val rpcParser = GsonBuilder()
            .registerTypeAdapter(JsonRpc::class.java, JsonRpcDeserializer())
            .registerTypeAdapter(IAnalyticsScreenNames::class.java, AnalyticsScreenNameDeserializer())
            .registerTypeAdapter(IAnalyticsCategoryNames::class.java, AnalyticsCategoryNameDeserializer())
            .registerTypeAdapter(IAnalyticsActionNames::class.java, AnalyticsActionNameDeserializer())
            .registerTypeAdapter(IAnalyticsExtraParamNames::class.java, AnalyticsExtraParamNameDeserializer())
            .create()

        var rpc: JsonRpc? = null
        try {
            rpc = rpcParser.fromJson<JsonRpc>(message, JsonRpc::class.java)
            rpc?.jsonRawString = message
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "DeviceMessageReactor::fail to parse message $e\n\t\t\t${getStackTraceStringFromThrowable(e)}"
            )
        }
        rpc?.let {
            return handle(it)
        } ?: run {
            return false
        }
    }

    /**
     * A method handler takes precedence. If one is registered but rejects the message through
     * isValid, the result is false and the URL handlers are never tried. A message that matches no
     * handler is only logged, yet the method still returns true. Example:
     * setMessagesCountToPrintToLog(2) logs the next two messages, with counts 1 and then 0.
     */
    private fun handle(message: JsonRpc): Boolean {
        val isVerbose = logCountToPrintToLog > 0
        if (isVerbose) {
            logCountToPrintToLog--
            TytoLogger.i(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceMessageReactor.kt::handle $logCountToPrintToLog\n$message"
            )
        }
        var deviceMessageHandler: DeviceMessageHandler? = deviceMessageHandlers.get(message.method)
        deviceMessageHandler?.let {
            if (it.isValid(message)) {
                it.handle(message)
                return true
            } else {
                return false
            }
        }

        deviceMessageHandler = message.params?.url?.let {
            deviceHttpMessageHandlers.get(it)
        }
        deviceMessageHandler?.let {
            if (it.isValid(message)) {
                it.handle(message)
                return true
            } else {
                return false
            }
        }
        TytoLogger.d(
            TytoModule.TytoModuleDeviceConnection,
            "RpcMessageReactor.cpp::handle() No handler found for message url " + message.params?.url
        )
        return true
    }

    /**
     * Registering an existing key replaces the previous handler.
     */
    override fun registerHttpHandler(key: String, handler: DeviceMessageHandler) {
        deviceHttpMessageHandlers[key] = handler
    }

    override fun registerHandler(key: String, handler: DeviceMessageHandler) {
        deviceMessageHandlers[key] = handler
    }

    override fun setMessagesCountToPrintToLog(logCount: Int) {
        logCountToPrintToLog = logCount
    }
}
