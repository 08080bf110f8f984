/*
 * Installs a global RxJava error handler that logs any error reaching RxJavaPlugins, such as one
 * with no onError consumer, together with its stack trace.
 */
package com.torbevik.initializer

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import io.reactivex.plugins.RxJavaPlugins

class RxJavaInitializer : Initializer {
    override fun perform() {
        RxJavaPlugins.setErrorHandler { throwable: Throwable ->
            TytoLogger.e(
                TytoModule.TytoModuleNetwork,
                "RxJavaInitializer. onError not implemented! $throwable stackTrace: ${throwable.stackTraceToString()}"
            )
        }
    }
}
