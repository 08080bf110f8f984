package com.torbevik.ui.ccm.calendar

import android.webkit.JavascriptInterface
import com.torbevik.domain.jni.TytoNativeLibBridge

/**
 * JavaScript interface exposing native values to the calendar web view
 */
open class CcmCalendarJSInterface(val tytoNativeLibBridge: TytoNativeLibBridge) {
    /**
     * Only methods with this annotation can be called from scripts in the web view.
     */
    @JavascriptInterface
    fun getTotp(): String? {
        return tytoNativeLibBridge.getTOTP()
    }
}
