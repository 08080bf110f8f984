/*
 * Application helpers for colour and drawable lookup, and for parsing the environment name from
 * the stored server host.
 */
package com.torbevik.utils

import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

fun getColorCompat(resId:Int): Int = TorbeVikApplication.instance.getColor(resId)
fun getDrawable(resId:Int): Drawable? = AppCompatResources.getDrawable(TorbeVikApplication.instance, resId)

fun TorbeVikApplication.getEnvironment(): String {
    val serverUrl =
        if (storageHelper.serverUrl.isEmpty()) {
            "app-cloud.example"
        } else storageHelper.serverUrl

    // Takes the first dot-separated label and returns its second hyphen-separated piece. For
    // example, the default "app-cloud.example" gives "app-cloud", then "cloud". If the label has
    // no hyphen, index 1 throws; the error is logged and an empty string is returned.
    return try {
        serverUrl.split(".").first().split("-")[1]
    } catch (e: Exception) {
        TytoLogger.e(
            TytoModule.TytoModuleGeneral,
            "TorbeVikApplicationExtentions.kt getEnvironment() failed to parse environment value: $serverUrl"
        )
        ""
    }
}

fun TorbeVikApplication.isProdEnv(): Boolean {
    // An empty environment, which is what a parse failure returns, contains neither word, so it
    // counts as non-production.
    return TorbeVikApplication.instance.getEnvironment().contains("cloud") ||
            TorbeVikApplication.instance.getEnvironment().contains("prod")
}
