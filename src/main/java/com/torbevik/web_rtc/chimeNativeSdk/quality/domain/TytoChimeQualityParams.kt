/*
 * Collects the timing and threshold settings for video quality checks into one immutable value,
 * built either from fixed defaults or from UserParams. Going by the field names, durations are in
 * milliseconds, packet loss in percent, bitrate in kbps and round-trip time in milliseconds.
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

import com.torbevik.domain.models.UserParams

internal data class TytoChimeQualityParams(
    val delayQualityBadMillis: Long,
    val delayQualityStabilizedMillis: Long,
    val videoPacketLossPercentThreshold: Float,
    val videoBitrateLowerThanKbpsThreshold: Int,
    val videoRttHigherThanMsThreshold: Int,
    val notificationTimeoutMillis: Long
) {

    companion object {
        /**
         * In seconds, the two delays here are 20 and 10, and the notification timeout is 60.
         */
        val DEFAULT = TytoChimeQualityParams(
            delayQualityBadMillis = 20000L,
            delayQualityStabilizedMillis = 10000L,
            videoPacketLossPercentThreshold = 5f,
            videoBitrateLowerThanKbpsThreshold = 5,
            videoRttHigherThanMsThreshold = 400,
            notificationTimeoutMillis = 60000L
        )

        /**
         * Copies each UserParams value as it is, with no range checks and no fallback to DEFAULT.
         * The round-trip threshold is read from the property named
         * webVpChimeQualityVideoRoundTripTimeMsThreshold.
         */
        fun from(userParams: UserParams): TytoChimeQualityParams = TytoChimeQualityParams(
            delayQualityBadMillis = userParams.webVpChimeQualityDelayChimeQualityBadMillis,
            delayQualityStabilizedMillis = userParams.webVpChimeQualityDelayChimeQualityStabilizedMillis,
            videoPacketLossPercentThreshold = userParams.webVpChimeQualityVideoPacketLossPercentThreshold,
            videoBitrateLowerThanKbpsThreshold = userParams.webVpChimeQualityVideoBitrateLowerThanKbpsThreshold,
            videoRttHigherThanMsThreshold = userParams.webVpChimeQualityVideoRoundTripTimeMsThreshold,
            notificationTimeoutMillis = userParams.webVpChimeQualityNotificationTimeoutMillis
        )
    }
}
