/*
 * Holds one snapshot of video quality: bad-quality flags that default to false, plus optional send
 * and receive measurements that stay null until set.
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

/**
 * As a data class it offers copy(), which builds a new snapshot with chosen fields changed and the
 * rest kept.
 */
internal data class TytoChimeVideoQuality(
    val isVideoQualityBad: Boolean = false,
    val isVideoSendQualityBad: Boolean = false,
    val isVideoReceiveQualityBad: Boolean = false,
    val isVideoBitrateBad: Boolean = false,
    val isVideoPacketLossBad: Boolean = false,
    val isVideoRttBad: Boolean = false,
    val packetLossPercentSend: Float? = null,
    val packetLossPercentRcv: Float? = null,
    val rttMsSend: Int? = null,
    val bitrateKbpsSend: Int? = null,
    val bitrateKbpsRcv: Int? = null,
)
