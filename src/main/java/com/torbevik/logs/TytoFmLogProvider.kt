/*
 * Forwards log events from the icelink LogProvider base class into TytoLogger under the FM
 * external module. The base class's level threshold is set from the constructor's integer value.
 */
package com.torbevik.logs

import fm.icelink.LogEvent
import fm.icelink.LogLevel
import fm.icelink.LogProvider
import fm.icelink.StringExtensions

class TytoFmLogProvider(level: Int) : LogProvider() {
    init {
        setLevel(LogLevel.getByAssignedValue(level))
    }

    override fun doLog(logEvent: LogEvent?) {
        logEvent?.let { event ->
            val timestamp = event.timestamp

            val logLevel = event.logLevel

            val message = event.message

            val exception = event.exception

            // Messages over 2000 characters are split on CRLF with trailing empty pieces dropped,
            // so a long three-line message becomes three entries; shorter messages stay whole.
            val parts = if (message.length > 2000) {
                message.split("\\r\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                arrayOf(message)
            }

            for (part in parts) {
                val text = StringExtensions.format("{0} {1}", getPrefixTimestamp(timestamp), part)

                // Fatal is logged as an error and any unmatched level as debug; every part carries
                // the event's exception.
                if (logLevel == LogLevel.Debug) {
                    TytoLogger.d(TytoModule.TytoModuleFMExternal, text, exception)
                } else if (logLevel == LogLevel.Info) {
                    TytoLogger.i(TytoModule.TytoModuleFMExternal, text, exception)
                } else if (logLevel == LogLevel.Warn) {
                    TytoLogger.w(TytoModule.TytoModuleFMExternal, text, exception)
                } else if (logLevel == LogLevel.Error || logLevel == LogLevel.Fatal) {
                    TytoLogger.e(TytoModule.TytoModuleFMExternal, text, exception)
                } else {
                    TytoLogger.d(TytoModule.TytoModuleFMExternal, text, exception)
                }
            }
        }
    }
}
