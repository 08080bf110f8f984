/*
 * Contract for the queued dialog display that AlertManager implements and DialogActionProcessor
 * drives.
 */
package com.torbevik.ui.router

interface IAlertManager {
    fun hasShowingDialogs(): Boolean
    fun tryShowDialog(templateUrl: String, extractedKeys: Map<String, String>)
    fun popAlertIfNeeded()
    fun clearQueue()
    fun tryDismissDialog(templateUrl: String)
}
