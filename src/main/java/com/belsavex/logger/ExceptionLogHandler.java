/*
 * Installs itself as the process-wide default uncaught-exception handler, keeping whichever
 * handler was the default when it was constructed. On an uncaught throwable it first writes the
 * message, the toString form and every stack frame to the verbose log, then walks the cause chain,
 * and finally hands the same thread and throwable to the kept handler. Both install methods skip
 * creating a new handler when one is already installed, so the handler never wraps itself and each
 * crash is logged once.
 */
package com.belsavex.logger;

import android.app.Activity;

public class ExceptionLogHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler previousHandler;
    private Activity activity;

    public ExceptionLogHandler(){
        // Captured at construction time, so it must be created before it replaces the default;
        // otherwise it would capture itself.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public ExceptionLogHandler(Activity activity){
        this();
        this.activity = activity;
    }


    public static void install(){
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionLogHandler)) {
            ExceptionLogHandler logHandler = new ExceptionLogHandler();
            Thread.setDefaultUncaughtExceptionHandler(logHandler);
        }
    }

    public static void install(Activity activity){
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionLogHandler)) {
            ExceptionLogHandler logHandler = new ExceptionLogHandler(activity);
            Thread.setDefaultUncaughtExceptionHandler(logHandler);
        } else {
            ExceptionLogHandler logHandler = (ExceptionLogHandler) Thread.getDefaultUncaughtExceptionHandler();
            // Reuses the installed handler and only replaces its activity, so calling
            // install(Activity) again for a new activity keeps the original previous handler.
            logHandler.activity = activity;
        }
    }

// ------------------------------------Exception handling---------------------------------------//

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        logUnhandledException(throwable);
        // Runs after logging completes, so the earlier handler still gets its normal turn with the
        // same thread and throwable.
        previousHandler.uncaughtException(thread, throwable);
    }

// --------------------------------------Exception logging--------------------------------------//

    private void logCause(Throwable exception) {
        if (exception == null) {
            return;
        }
        Logger.logVerbose("Caused by: ");
        logStackTrace(exception);
        // Recurses one level per getCause link and stops at the first null cause; each level adds
        // a "Caused by:" line followed by its frames.
        logCause(exception.getCause());
    }

    private void logUnhandledException(Throwable ex) {
        StackTraceElement[] stackTrace = ex.getStackTrace();
        Logger.logVerbose("App unhandled exception trace --**-- start");
        // A null or empty message is dropped by Logger.logAtLevel, while the next line still logs
        // the toString form.
        Logger.logVerbose(ex.getMessage());
        Logger.logVerbose(ex + "");
        for (StackTraceElement element: stackTrace) {
            Logger.logVerbose(element.toString());
        }
        logCause(ex.getCause());
        Logger.logVerbose("App unhandled exception trace --**-- end");
    }

    private void logStackTrace(Throwable exception) {
        if (exception != null) {
            StackTraceElement[] stackTrace = exception.getStackTrace();
            for (StackTraceElement element: stackTrace) {
                Logger.logVerbose(element.toString());
            }
        }
    }
}
