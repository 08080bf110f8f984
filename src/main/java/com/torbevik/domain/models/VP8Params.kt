/*
 * Holds VP8 encoder tuning values in two parallel sets of nine, one unprefixed and one prefixed
 * with device: minimum bitrate, quality and scale, an interval for each, maximum frame drop
 * percentage, and frame rate raise and lower steps.
 */
package com.torbevik.domain.models

data class VP8Params(
    val vp8MinEncoderBitrate: Int,
    val vp8MinEncoderQuality: Double,
    val vp8MinEncoderScale: Double,
    val vp8MinQualityInterval: Double,
    val vp8MinBitrateInterval: Int,
    val vp8MinScaleInterval: Double,
    val vp8MaxFrameDropPercentage: Double,
    val vp8FrameRateEnhanceStep: Double,
    val vp8FrameRateDecreaseStep: Double,
    val deviceVp8MinEncoderBitrate: Int,
    val deviceVp8MinEncoderQuality: Double,
    val deviceVp8MinEncoderScale: Double,
    val deviceVp8MinQualityInterval: Double,
    val deviceVp8MinBitrateInterval: Int,
    val deviceVp8MinScaleInterval: Double,
    val deviceVp8MaxFrameDropPercentage: Double,
    val deviceVp8FrameRateEnhanceStep: Double,
    val deviceVp8FrameRateDecreaseStep: Double,
)
