/*
 * Contract for starting and stopping native WebRTC metrics collection.
 */
package com.torbevik.web_rtc.google_webrtc.metrics

interface TytoNativeWebRtcMetricsController {
    fun start()
    fun stop()
}
