/*
 * Logging contract: initLogger takes a URL, server environment, user, session and optional
 * organization id, and wasLoggerInit reports setup. Five level methods each take a tag and a
 * nullable line, and pushLogs is a separate call.
 */
package com.torbevik.domain.interfaces

interface TytoLoggerCallback {
    fun wasLoggerInit(): Boolean
    fun initLogger(url: String, tytoServerEnv: String, userId: String, session: String, organizationId: String?)
    fun enableExternalLogs(enabled: Boolean)
    fun enableLogsByModuleName(moduleName: String)
    fun verbose(tag: String, logLine: String?)
    fun info(tag: String, logLine: String?)
    fun debug(tag: String, logLine: String?)
    fun warning(tag: String, logLine: String?)
    fun error(tag: String, logLine: String?)
    fun pushLogs()
}
