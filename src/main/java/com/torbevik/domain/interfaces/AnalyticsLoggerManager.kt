/*
 * Declares a logger that collects events through appendLog, can clear or send them, can be
 * switched on and off, and takes an action dispatcher and a user identifier.
 */
package com.torbevik.domain.interfaces

import com.torbevik.ui.router.IActionDispatcher
import java.util.HashMap

interface AnalyticsLoggerManager {
    fun appendLog(eventName: String, params: HashMap<String, String>)
    fun clearLogs()
    fun sendLogs(disableLog: Boolean)
    fun enableLogger()
    fun disableLogger()
    fun isEnabled(): Boolean
    fun initActionDispatcher(dispatcher: IActionDispatcher)
    fun updateUserReportIdentifier(userIdentifier: String)
}
