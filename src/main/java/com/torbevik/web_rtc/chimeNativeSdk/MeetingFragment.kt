package com.torbevik.web_rtc.chimeNativeSdk

/**
 * Identifies this screen's permission request when the result comes back.
 */
private const val WEBRTC_PERMISSION_REQUEST_CODE = 1
