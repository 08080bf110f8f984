// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

/** Where the SDK's components write their log lines. */
interface Logger {
    fun verbose(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String)
}

/** Levels in increasing severity. */
enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

/** Writes lines at or above [level] to the Android log. */
class ConsoleLogger(private val level: LogLevel = LogLevel.INFO) : Logger {
    override fun verbose(tag: String, msg: String) { if (level <= LogLevel.VERBOSE) android.util.Log.v(tag, msg) }
    override fun debug(tag: String, msg: String) { if (level <= LogLevel.DEBUG) android.util.Log.d(tag, msg) }
    override fun info(tag: String, msg: String) { if (level <= LogLevel.INFO) android.util.Log.i(tag, msg) }
    override fun warn(tag: String, msg: String) { if (level <= LogLevel.WARN) android.util.Log.w(tag, msg) }
    override fun error(tag: String, msg: String) { android.util.Log.e(tag, msg) }
}
