package com.torbevik.ui.router

import android.content.Context
import android.widget.Toast
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.openLinkInExternalApp
import java.net.URLDecoder
import java.util.LinkedHashMap

class SystemActionViewProcessor (private val contextProvider: ContextProvider): IActionProcessor {
    override fun canProcess(actionUrl: String): Boolean {
        return UrlMatcher.isMatch(actionUrl, "tyto://external_uri/{external_uri}")
    }

    override fun processUrl(actionUrl: String, contextToRun: Context?): Boolean {
        this.processUrlSync(actionUrl, contextToRun)
        // Reports the URL as handled even when opening fails, because processUrlSync catches the
        // error and shows a toast instead.
        return true
    }

    private fun processUrlSync(actionUrl: String, contextToRun: Context?) {
        val params = LinkedHashMap<String, String>()
        UrlMatcher.extractKeys(actionUrl, "tyto://external_uri/{external_uri}", params)

        // An explicit context wins; otherwise the provider's activity context is preferred over
        // its general context.
        val context = contextToRun ?: contextProvider.activityContext ?: contextProvider.context
        val externalUri = URLDecoder.decode(params["external_uri"], "UTF-8")
        try {
            context.openLinkInExternalApp(externalUri, true);
            TytoLogger.i(TytoModule.TytoModuleGeneral, "SystemActionViewProcessor processUrl Success")
        } catch (e: Exception ) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "SystemActionViewProcessor processUrl Error $e")
            val message = String.format("Cannot open link: %s", externalUri)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
