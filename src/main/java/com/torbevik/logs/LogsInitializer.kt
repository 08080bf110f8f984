/*
 * Passes the application context and platform info to the shared TytoLogger.tytoLoggerForIOC
 * instance when the initializer runs.
 */
package com.torbevik.logs

import android.app.Application
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.initializer.Initializer

class LogsInitializer(
    val application: Application,
    val platformInfo: PlatformInfo
) : Initializer {

    override fun perform() {
        TytoLogger.tytoLoggerForIOC.apply {
            setContext(application)
            setPlatformInfo(this@LogsInitializer.platformInfo)
        }
    }
}
