/*
 * Opens phone, SMS, MMS and email links in an external app and returns true, while any other URL
 * returns false.
 */
package com.torbevik.ui.helper

import android.content.Context

fun Context.handleWebViewUrl(url: String): Boolean {
    for (supportedScheme in listOf("tel:", "sms:", "smsto:", "mailto:", "mms:", "mmsto:")) {
        if (url.startsWith(supportedScheme)) {
            openLinkInExternalApp(url)
            return true
        }
    }

    return false
}
