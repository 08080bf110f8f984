/*
 * Session stages: offer sent, answer applied, data channel open, teardown.
 */
package com.torbevik.web_rtc.google_webrtc

enum class TytoConnectionState {
    Disconnected,
    WaitingForSdpAnswer,
    Connecting,
    Connected,
    Disconnecting
}
