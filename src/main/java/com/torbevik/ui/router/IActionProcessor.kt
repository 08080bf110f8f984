/*
 * Contract for one URL handler; callers check canProcess before processUrl.
 */
package com.torbevik.ui.router

import android.content.Context

interface IActionProcessor {
    fun processUrl(actionUrl: String, contextToRun: Context? = null): Boolean
    fun canProcess(actionUrl: String): Boolean
}
