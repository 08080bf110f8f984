/*
 * Adapts a VP8 encoder's output to the packet loss that receivers report. Incoming report blocks
 * feed a five-sample loss average. High loss pushes a staged degradation down through encoder
 * quality and bitrate, then frame scale through the image converter, then deliberate frame
 * dropping. Low loss undoes these steps in reverse order. All this state is plain mutable fields
 * with no locking, so control frames and video frames are assumed to be handled without racing
 * each other.
 */
package com.torbevik.web_rtc.codec

import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.models.VP8Params
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleConference

import fm.icelink.MediaControlFrame
import fm.icelink.ReportBlock
import fm.icelink.ReportControlFrame
import fm.icelink.VideoBuffer
import fm.icelink.VideoFrame
import fm.icelink.vp8.Encoder
import fm.icelink.yuv.ImageConverter

import java.util.concurrent.ArrayBlockingQueue
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class Vp8Encoder(
    remoteType: WebRtcModule.Companion.RemoteType,
    vp8Params: VP8Params,
    private val degradeVideo: Boolean = true
) :
    Encoder() {

    companion object {
        /**
         * The MIN_* values only seed fields that init overwrites from VP8Params. The MAX_* values
         * stay fixed ceilings that enhancement never passes.
         */
        private const val MAX_ENCODER_BITRATE = 512
        private const val MIN_ENCODER_BITRATE = 128
        private const val MAX_ENCODER_QUALITY = 1.0
        private const val MIN_ENCODER_QUALITY = 0.5
        private const val MAX_ENCODER_SCALE = 1.0
        private const val MIN_ENCODER_SCALE = 0.5
        private const val MAX_FRAME_RATE_DROP_PERCENT = 0.7
        private const val MIN_FRAME_RATE_DROP_PERCENT = 0f
        private const val ENCODER_BITRATE_STEP = 64
        private const val ENCODER_QUALITY_STEP = 0.1
        private const val ENCODER_SCALE_STEP = 0.1
        private const val FRAME_RATE_DECREASE_STEP = 0.02
        private const val FRAME_RATE_ENHANCE_STEP = 0.01
        private const val PERCENT_LOSS_ALPHA = 0.75
        private const val AVERAGE_PACKET_LOSS_TIMEOUT = 5000L
        private const val LOSSY_COUNT_INTERVAL = 1
        private const val LOSSYLESS_COUNT_INTERVAL = 1
    }

    /**
     * Degradation moves Quantization to Resolution to FrameRate, and enhancement moves back in the
     * opposite order.
     */
    enum class DegradationLevel {
        Quantization, Resolution, FrameRate
    }

    /**
     * Assigned from outside; while it is null the resolution stage is skipped in both directions.
     */
    var imageConverter: ImageConverter? = null

    /**
     * Both averages are recomputed from the same queued samples. Degrading compares one of them
     * against averagePacketLossThreshold, and enhancing compares the other against 0.03.
     */
    private var averagePacketLossWithAllSamples = 0.0
    private var averagePacketLossWithThreeSamples = 0.0
    /**
     * Running sum of dropPercentage across frames; each whole unit reached costs one skipped
     * frame.
     */
    private var comulativePercentage = 0f
    /**
     * Fraction of frames to skip. For example, 0.25 accumulates 0.25, 0.5, 0.75, 1.0, so every
     * fourth frame is dropped.
     */
    private var dropPercentage = 0f
    private var lastSenderReportTimestamp = 0L
    /**
     * A stage changes only after its lossy or lossless count exceeds its interval. With an
     * interval of 1, that means every second qualifying report, and a report of the opposite kind
     * resets the count.
     */
    private var losslessCountQuantization = 0
    private var losslessCountResolution = 0
    private var lossyCountQuantization = 0
    private var lossyCountResolution = 0
    private var smoothedFractionLoss = 0.0

    /**
     * Only the stage named here is adjusted on each report.
     */
    private var currentDegradationLevel = DegradationLevel.Quantization
    private val averagePacketLossThreshold = 0.1

    /**
     * A value of -1 marks that no loss has been smoothed yet; the first degradeQuantization call
     * replaces it.
     */
    private var lastPercentLoss: Double = -1.0

    private val packageLostArraySize = 5
    /**
     * Bounded to five samples, so the averages cover only the most recent reports.
     */
    private var packageLostAverages: ArrayBlockingQueue<Double> =
        ArrayBlockingQueue(packageLostArraySize)

    /**
     * Mirrors the base quality property, so comparisons do not depend on reading it back.
     */
    private var myQuality: Double = 0.5

    /**
     * Starting at construction time means the first frame-rate degrade can happen only 200 ms
     * after the encoder is created.
     */
    private var lastFrameRateDegradeDate = System.currentTimeMillis();

    private var minEncoderScale = MIN_ENCODER_SCALE
    private var minEncoderQuality = MIN_ENCODER_QUALITY
    private var minEncoderBitrate = MIN_ENCODER_BITRATE
    private var maxFrameRateDropPercent = MAX_FRAME_RATE_DROP_PERCENT
    private var frameRateEnhanceStep = FRAME_RATE_ENHANCE_STEP
    private var frameRateDecreaseStep = FRAME_RATE_DECREASE_STEP
    private var encoderQualityStep = ENCODER_QUALITY_STEP
    private var encoderBitrateStep = ENCODER_BITRATE_STEP
    private var encoderScaleStep = ENCODER_SCALE_STEP

    init {
        // Remote type CS takes the vp8* parameters, and every other remote type takes the
        // deviceVp8* ones.
        val isCs = remoteType == WebRtcModule.Companion.RemoteType.CS

        minEncoderScale =
            if (isCs) vp8Params.vp8MinEncoderScale else vp8Params.deviceVp8MinEncoderScale
        minEncoderQuality =
            if (isCs) vp8Params.vp8MinEncoderQuality else vp8Params.deviceVp8MinEncoderQuality
        minEncoderBitrate =
            if (isCs) vp8Params.vp8MinEncoderBitrate else vp8Params.deviceVp8MinEncoderBitrate
        maxFrameRateDropPercent =
            if (isCs) vp8Params.vp8MaxFrameDropPercentage else vp8Params.deviceVp8MaxFrameDropPercentage
        frameRateEnhanceStep =
            if (isCs) vp8Params.vp8FrameRateEnhanceStep else vp8Params.deviceVp8FrameRateEnhanceStep
        frameRateDecreaseStep =
            if (isCs) vp8Params.vp8FrameRateDecreaseStep else vp8Params.deviceVp8FrameRateDecreaseStep
        encoderQualityStep =
            if (isCs) vp8Params.vp8MinQualityInterval else vp8Params.deviceVp8MinQualityInterval
        encoderBitrateStep =
            if (isCs) vp8Params.vp8MinBitrateInterval else vp8Params.deviceVp8MinBitrateInterval
        encoderScaleStep =
            if (isCs) vp8Params.vp8MinScaleInterval else vp8Params.deviceVp8MinScaleInterval

        TytoLogger.d(
            TytoModuleConference,
            "Vp8Encoder.kt:init params:\n\n" +
                    "minEncoderScale: $minEncoderScale;\n" +
                    "minEncoderQuality: $minEncoderQuality;\n" +
                    "minEncoderBitrate: $minEncoderBitrate;\n" +
                    "maxFrameRateDropPercent: $maxFrameRateDropPercent;\n" +
                    "frameRateEnhanceStep: $frameRateEnhanceStep;\n" +
                    "frameRateDecreaseStep: $frameRateDecreaseStep;\n" +
                    "encoderQualityStep: $encoderQualityStep;\n" +
                    "encoderBitrateStep: $encoderBitrateStep;\n" +
                    "encoderScaleStep: $encoderScaleStep;\n"
        )

        // Encoding starts mid-range, with a bitrate of 320 and quality 0.5, so there is room to
        // adapt both down and up.
        bitrate = 320
        quality = myQuality
    }

    override fun doProcessFrame(frame: VideoFrame?, inputBuffer: VideoBuffer?) {
        // shouldSendFrame runs on every frame, even when nothing is dropped, so the accumulator
        // keeps counting. A frame is skipped only when degradation is on and the drop fraction is
        // nonzero.
        if (!shouldSendFrame()) {
            if (degradeVideo) {
                if (dropPercentage != 0f)
                    return
            }
        }
        super.doProcessFrame(frame, inputBuffer)
    }

    // Accumulates the drop fraction per frame and skips one frame each time it reaches a whole frame
    private fun shouldSendFrame(): Boolean {
        comulativePercentage += dropPercentage
        if (comulativePercentage >= 1f) {
            comulativePercentage--
            return false
        }
        return true
    }

    override fun raiseControlFrames(controlFrames: Array<out MediaControlFrame>?) {
        // The base class handles the frames first; adaptation only reads them afterwards.
        super.raiseControlFrames(controlFrames)

        if (!degradeVideo) return
        if (controlFrames != null) {
            for (controlFrame in controlFrames) {

                if (controlFrame is ReportControlFrame) {
                    val reports = controlFrame.reportBlocks

                    for (report in reports) {
                        val percentLost = report?.percentLost
                        if (report != null && percentLost != null) {

                            // Every report block with a loss value updates the averages, so a
                            // frame carrying several blocks can trigger several adaptation steps.
                            calculateAveragePacketLoss(percentLost)

                            val sendTimestamp = System.currentTimeMillis()
                            if (lastSenderReportTimestamp == 0L) {
                                lastSenderReportTimestamp = sendTimestamp
                            }

                            // Integer division keeps timeInterval at 0 until at least 5000 ms have
                            // passed, and only then is the timestamp moved forward.
                            val timeInterval =
                                (sendTimestamp - lastSenderReportTimestamp) / AVERAGE_PACKET_LOSS_TIMEOUT
                            if (timeInterval > 0L) {
                                lastSenderReportTimestamp = sendTimestamp
                            }

                            // High loss degrades the current level; low loss enhances it
                            if (averagePacketLossWithThreeSamples > averagePacketLossThreshold) {
                                TytoLogger.v(
                                    TytoModuleConference,
                                    "Vp8Encoder.kt:raiseControlFrames() degrade currentDegradationLevel=$currentDegradationLevel"
                                )
                                if (currentDegradationLevel == DegradationLevel.Quantization) {
                                    degradeQuantization(report)
                                } else if (currentDegradationLevel == DegradationLevel.Resolution) {
                                    degradeResolution()
                                } else if (currentDegradationLevel == DegradationLevel.FrameRate) {
                                    degradeFrameRate()
                                }
                            } else if (averagePacketLossWithAllSamples < 0.03) {
                                TytoLogger.v(
                                    TytoModuleConference,
                                    "Vp8Encoder.kt:raiseControlFrames()  enhance currentDegradationLevel=$currentDegradationLevel"
                                )
                                // These are separate ifs, not else-ifs, so one report can cascade.
                                // If frame dropping reaches zero, the level becomes Resolution and
                                // is enhanced at once; if scale then reaches full size,
                                // quantization is raised in the same pass.
                                if (currentDegradationLevel == DegradationLevel.FrameRate) {
                                    enhanceFrameRate()
                                }
                                if (currentDegradationLevel == DegradationLevel.Resolution) {
                                    enhanceResolution()
                                }
                                if (currentDegradationLevel == DegradationLevel.Quantization) {
                                    enhanceQuantization()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun degradeQuantization(report: ReportBlock) {
        // On the first call the smoothed loss is seeded with the raw loss, and the loss difference
        // is measured from 0.
        if (lastPercentLoss == -1.0) {
            lastPercentLoss = 0.0
            smoothedFractionLoss = report.percentLost
        }

        val fractionLoss = abs(report.percentLost - lastPercentLoss)

        // This is an exponential average that weights history at 0.75. For example, with smoothed
        // 0.2 and a new difference of 0.1, the result is 0.15 + 0.025 = 0.175.
        smoothedFractionLoss =
            (PERCENT_LOSS_ALPHA * smoothedFractionLoss) + ((1 - PERCENT_LOSS_ALPHA) * fractionLoss)

        lastPercentLoss = report.percentLost
        losslessCountQuantization = 0
        lossyCountQuantization++

        if (lossyCountQuantization > LOSSY_COUNT_INTERVAL) {
            lossyCountQuantization = 0

            var hasNext = true

            // Within 0.01 of the floor counts as exhausted, so the next qualifying report moves on
            // to resolution.
            if (myQuality - minEncoderQuality > 0.01) { // quality can still be lowered
                // The value shrinks by the smoothed loss fraction. For example, 0.8 with smoothed
                // 0.2 becomes 0.64, which is then clamped to minEncoderQuality. A smoothed loss of
                // 0 leaves quality unchanged.
                var newQuality = calculateSmoothDegradation(quality)

                if (newQuality < 0.01) {
                    newQuality = minEncoderQuality
                }
                newQuality = newQuality.coerceAtLeast(minEncoderQuality)
                myQuality = newQuality
                quality = newQuality
            } else {
                hasNext = false
            }

            if (bitrate > minEncoderBitrate) {
                // The integer version truncates. For example, 320 with smoothed 0.15 gives 272.0,
                // and 300 gives 255.
                var newBitrate = calculateSmoothDegradation(bitrate)

                if (newBitrate < minEncoderBitrate) {
                    newBitrate = minEncoderBitrate
                }

                bitrate = newBitrate.coerceAtLeast(minEncoderBitrate)
            }

            // Bitrate is still lowered in the same pass before control moves to the resolution
            // stage.
            if (!hasNext) {
                currentDegradationLevel = DegradationLevel.Resolution
                degradeResolution()
            } else {
                TytoLogger.v(
                    TytoModuleConference,
                    "Vp8Encoder.kt:degradeQuantization() degradeQuantization currentDegradationLevel=$currentDegradationLevel"
                )
            }
        }
    }

    private fun degradeResolution() {
        losslessCountResolution = 0
        lossyCountResolution++

        if (lossyCountResolution > LOSSY_COUNT_INTERVAL) {
            lossyCountResolution = 0

            // The scale reuses the smoothed loss last computed during quantization, because
            // nothing in the resolution or frame-rate stages updates it.
            val targetScale = imageConverter?.targetScale

            if (targetScale != null && targetScale - minEncoderScale > 0.001) {
                var newScale = calculateSmoothDegradation(targetScale).coerceAtLeast(minEncoderScale)
                if (newScale < minEncoderScale) {
                    newScale = minEncoderScale
                }
                imageConverter?.targetScale = newScale
                TytoLogger.v(
                    TytoModuleConference,
                    "Vp8Encoder.kt:degradeResolution() degradeResolution new scale is $newScale currentDegradationLevel=$currentDegradationLevel"
                )
            } else {
                // This branch runs when there is no converter or the scale is within 0.001 of its
                // floor.
                currentDegradationLevel = DegradationLevel.FrameRate
                degradeFrameRate()
            }
        }
    }

    private fun degradeFrameRate() {
        // Bursts of reports are throttled to at most one drop increase per 200 ms.
        if (System.currentTimeMillis() - lastFrameRateDegradeDate < 200) {
            return
        }
        lastFrameRateDegradeDate = System.currentTimeMillis();
        // The drop fraction grows linearly up to the cap. For example, a step of 0.02 and a cap of
        // 0.7 takes 35 increases to reach the maximum.
        dropPercentage =
            min(maxFrameRateDropPercent, dropPercentage + frameRateDecreaseStep).toFloat()
    }

    private fun enhanceQuantization() {
        lossyCountQuantization = 0
        losslessCountQuantization++

        if (losslessCountQuantization > LOSSYLESS_COUNT_INTERVAL && (myQuality < MAX_ENCODER_QUALITY || bitrate < MAX_ENCODER_BITRATE)) {
            // Quantization is the top stage, so enhancing here never changes the level. It only
            // stops once quality is 1.0 and bitrate is 512.
            losslessCountQuantization = 0

            val newQuality = myQuality

            if (newQuality < MAX_ENCODER_QUALITY) {
                myQuality =
                    min(MAX_ENCODER_QUALITY, myQuality + encoderQualityStep)
            }

            quality = myQuality

            // For example, a bitrate of 320 with a step of 64 becomes 384, then 448, then 512,
            // where it stops.
            if (bitrate < MAX_ENCODER_BITRATE) {
                bitrate = min(MAX_ENCODER_BITRATE, bitrate + encoderBitrateStep)
            }
        }
    }

    private fun enhanceResolution() {
        lossyCountResolution = 0
        losslessCountResolution++

        val targetScale = imageConverter?.targetScale

        // Scale returns to full in fixed steps instead of the proportional steps used when
        // shrinking.
        if (losslessCountResolution > LOSSYLESS_COUNT_INTERVAL && targetScale != null && targetScale < MAX_ENCODER_SCALE) {
            losslessCountResolution = 0
            val newScale =
                min(MAX_ENCODER_SCALE, targetScale + encoderScaleStep)
            imageConverter?.targetScale = newScale

            if (newScale >= MAX_ENCODER_SCALE) {
                currentDegradationLevel = DegradationLevel.Quantization
            }
        } else if (targetScale == null || targetScale >= MAX_ENCODER_SCALE) {
            currentDegradationLevel = DegradationLevel.Quantization
        }
    }

    private fun enhanceFrameRate() {
        // This runs on every low-loss report, with no count or time gate. Clamping at 0f makes the
        // equality check below exact.
        dropPercentage =
            max(MIN_FRAME_RATE_DROP_PERCENT, (dropPercentage - frameRateEnhanceStep).toFloat())

        if (dropPercentage == MIN_FRAME_RATE_DROP_PERCENT)
            currentDegradationLevel = DegradationLevel.Resolution
    }

    private fun calculateAveragePacketLoss(percentLost: Double) {
        // Removing the oldest sample first keeps the add within the queue's capacity; a failed add
        // is ignored.
        if (packageLostAverages.size >= packageLostArraySize) {

            packageLostAverages.remove()
        }

        try {
            packageLostAverages.add(percentLost)
        } catch (e: Exception) {
        }

        var totalLoss = 0.0
        var countLoss = 0
        var totalLossWithoutDuplicatedFirst = 0.0
        for (lost in packageLostAverages) {
            totalLoss += lost
            totalLossWithoutDuplicatedFirst += lost
            countLoss++
        }
        // For example, samples 0.2, 0.1, 0, 0 and 0 average to 0.06. That is inside the band
        // between 0.03 and 0.1, so neither degrading nor enhancing happens.
        averagePacketLossWithAllSamples = totalLoss / packageLostAverages.size
        averagePacketLossWithThreeSamples = totalLossWithoutDuplicatedFirst / countLoss
    }

    private fun calculateSmoothDegradation(value: Double): Double {
        // Equal to value times (1 - smoothedFractionLoss). A smoothed loss of 1 or more would give
        // zero or less, which callers clamp.
        return (value - (smoothedFractionLoss * value))
    }

    private fun calculateSmoothDegradation(value: Int): Int {
        // Same formula as above, but truncated toward zero when converted to Int.
        return (value - (smoothedFractionLoss * value)).toInt()
    }

}
