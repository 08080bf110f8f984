/*
 * Turns dialog action URLs into calls on the alert manager, posted to the main looper so that
 * tryShowDialog and tryDismissDialog run on the UI thread. The general dismiss URL is handled
 * first, and any other URL must match a template in dialogUrlMap.
 */
package com.torbevik.ui.router

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogType

class DialogActionProcessor(private val dialogUrlMap: Map<String,DialogType> , private val alertManager: IAlertManager) :
    IActionProcessor {

    private val handler = Handler(Looper.getMainLooper())

    override fun processUrl(actionUrl: String, contextToRun: Context?): Boolean {
        if (UrlMatcher.isMatch(actionUrl, "tyto://general/dismiss") ) {
            val extractedKeys = mutableMapOf<String, String>()
            UrlMatcher.extractKeys(actionUrl,"tyto://general/dismiss",extractedKeys)
            // A dismiss URL without a dialog_url key, or with an empty one, is accepted but does
            // nothing.
            val templateUrl = extractedKeys["dialog_url"] ?: ""
            if (templateUrl.isNotEmpty()) {
                handler.post {
                    alertManager.tryDismissDialog(templateUrl)
                }
            }
            return true
        }


        val templateUrl = UrlMatcher.findTemplateUrl(actionUrl,dialogUrlMap)
        val extractedKeys = mutableMapOf<String, String>()
        // The template is non-null only if canProcess held; extractedKeys is handed to the posted
        // block and not touched again here.
        UrlMatcher.extractKeys(actionUrl,templateUrl!!,extractedKeys)
        TytoLogger.d(TytoModule.TytoModuleGeneral,"DialogActionProcessor.kt:processUrl() Dispatch dialog using: "+ actionUrl)
        handler.post {
            alertManager.tryShowDialog(templateUrl,extractedKeys)
        }
        return true
    }

    override fun canProcess(actionUrl: String): Boolean {
        // The dismiss URL counts as supported even when it is absent from dialogUrlMap.
        return UrlMatcher.findTemplateUrl(actionUrl,dialogUrlMap) != null || UrlMatcher.isMatch(actionUrl, "tyto://general/dismiss")
    }
}
