/*
 * Prepares the IceLink WebRTC library. It sends the library's logging to the app's log provider at
 * verbose level, then sets the license key read from a raw resource.
 */
package com.torbevik.initializer

import android.content.Context
import com.torbevik.R
import com.torbevik.logs.TytoFmLogProvider
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import fm.icelink.License
import fm.icelink.Log
import fm.icelink.LogLevel
import java.io.BufferedReader
import java.io.InputStreamReader

class IceLinkWebRtcInitializer(private val context: Context) : Initializer {
    override fun perform() {
        // The log provider is installed before the license key is set.
        Log.setProvider(TytoFmLogProvider(LogLevel.Verbose.assignedValue))
        License.setKey(readLicenseKey())
    }

    /**
     * Reads the raw resource line by line and appends a newline after each line, so a complete
     * read ends with a newline. On any exception it logs an error and returns whatever text was
     * read before the failure.
     */
    private fun readLicenseKey() = StringBuilder().apply {
        try {
            val inputStream = context.resources.openRawResource(R.raw.icelink)
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line = reader.readLine()
            while (line != null) {
                append(line).append('\n')
                line = reader.readLine()
            }
            inputStream.close()
        } catch (ex: Exception) {
            TytoLogger.e(TytoModule.TytoModuleFMExternal, "IceLinkWebRtcInitializer.kt:readLicenseKey() Invalid icelink key.")
        }
    }.toString()
}
