/*
 * Contract for routing an action URL, optionally run against a given Context.
 */
package com.torbevik.ui.router

import android.content.Context

interface IActionDispatcher {
    fun dispatchUrl(actionUrl: String, contextToRun: Context? = null)
    fun isUrlSupported(actionUrl: String): Boolean
}
