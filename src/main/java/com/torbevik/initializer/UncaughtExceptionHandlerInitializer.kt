/*
 * Replaces the default uncaught-exception handler for every thread. The new handler logs the
 * throwable's message and stack trace, records it to Crashlytics, starts SplashScreenActivity in a
 * new task and then ends the process.
 */
package com.torbevik.initializer

import android.app.Application
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.splash.SplashScreenActivity
import com.torbevik.utils.getStackTraceStringFromThrowable
import kotlin.system.exitProcess

class UncaughtExceptionHandlerInitializer(val application: Application) : Initializer {
    override fun perform() {
        Thread.setDefaultUncaughtExceptionHandler { paramThread, paramThrowable ->
            TytoLogger.e(TytoModule.TytoModuleGeneral, "UncaughtExceptionHandlerInitializer.kt:perform() Caught unhandled exception. Application restart")
            TytoLogger.e(TytoModule.TytoModuleGeneral, "UncaughtExceptionHandlerInitializer.kt localizedMessage:\n${paramThrowable.localizedMessage}")
            TytoLogger.e(TytoModule.TytoModuleGeneral, "UncaughtExceptionHandlerInitializer.kt stackTrace:\n${getStackTraceStringFromThrowable(paramThrowable)}")

            paramThrowable.printStackTrace()

            // Recording happens before the restart and exitProcess, since nothing after
            // exitProcess runs.
            FirebaseCrashlytics.getInstance().recordException(paramThrowable)

            val intent = Intent(application.applicationContext, SplashScreenActivity::class.java).also {
                // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK
                // drops the existing task so the splash screen becomes its root.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            application.startActivity(intent)

            exitProcess(2)
        }
    }
}
