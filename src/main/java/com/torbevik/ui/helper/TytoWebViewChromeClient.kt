/*
 * Grants WebView camera and microphone requests and sends page file pickers through an
 * ActivityResultLauncher. onShowFileChooser keeps the page's callback and launches the picker. The
 * host must pass the launcher's result to onFileChooserResult, which delivers the URIs and clears
 * the callback. destroy answers any callback still pending with null.
 */
package com.torbevik.ui.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class TytoWebViewChromeClient(
    private val fileChooserLauncher: ActivityResultLauncher<Intent>? = null
) : WebChromeClient() {

    /**
     * Callback of the chooser currently open, or null when none is pending.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onPermissionRequest(request: PermissionRequest) {
        TytoLogger.i(
            TytoModule.TytoModuleTeladoc,
            "TytoWebViewChromeClient :: onPermissionRequest :: request:$request"
        )
        // Only the camera and microphone are granted, and only to a secure (https) page; any other
        // resource or origin is denied.
        val allowed = request.resources.filter {
            it == PermissionRequest.RESOURCE_VIDEO_CAPTURE || it == PermissionRequest.RESOURCE_AUDIO_CAPTURE
        }
        // A null origin gives a null scheme, which does not equal https, so the request is denied.
        if (request.origin?.scheme.equals("https", ignoreCase = true) && allowed.isNotEmpty()) {
            request.grant(allowed.toTypedArray())
        } else {
            request.deny()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Without a launcher, the default WebChromeClient handling is used.
        val launcher = fileChooserLauncher
            ?: return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)

        TytoLogger.i(
            TytoModule.TytoModuleTeladoc,
            "TytoWebViewChromeClient :: onShowFileChooser :: acceptTypes:${fileChooserParams?.acceptTypes?.contentToString()}, mode:${fileChooserParams?.mode}"
        )
        // Answers an earlier unanswered request with null before replacing it, so the older page
        // callback is not left waiting.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        return try {
            val intent = fileChooserParams?.createIntent()
            // With no intent, the callback is cleared and false tells WebView no chooser was
            // shown.
            if (intent == null) {
                this.filePathCallback = null
                false
            } else {
                launcher.launch(intent)
                true
            }
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleTeladoc,
                "TytoWebViewChromeClient :: onShowFileChooser :: failed to launch file chooser, error:${e.message}"
            )
            this.filePathCallback = null
            false
        }
    }

    fun onFileChooserResult(resultCode: Int, data: Intent?) {
        // Several picked files arrive in clipData, and a single one arrives in data. For example,
        // three picked files give a three-element array. A cancelled or empty result yields null.
        val results: Array<Uri>? = if (resultCode == Activity.RESULT_OK) {
            val clipData = data?.clipData
            if (clipData != null) {
                Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
            } else if (data?.data != null) {
                arrayOf(data.data!!)
            } else {
                null
            }
        } else {
            null
        }
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    /**
     * Call this when the WebView is torn down, so a pending page callback still receives null.
     */
    fun destroy() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }
}
