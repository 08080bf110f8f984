/*
 * Sync payload holding an optional token and login flag, built by the sync factories.
 */
package com.torbevik.web_rtc.google_webrtc.messages

data class TytoSignalingServerSyncDataMessage(val token: String?, val login: Boolean?)
