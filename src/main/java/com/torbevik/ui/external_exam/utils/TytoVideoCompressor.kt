/*
 * Compresses a video with Media3 Transformer, halving its width and height and re-encoding it to
 * H.264 video with AAC audio in an .mp4 inside a private app folder. start() records the start
 * time, reports a start event, builds and launches the transformer, then polls its progress on the
 * main looper. When the export completes or fails, the callback clears the shared transformer
 * field, reports an analytics event with the elapsed seconds and forwards the outcome to the
 * IVideoCompressor listener. cancel() stops a running export and deletes its partial output.
 */
package com.torbevik.ui.external_exam.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.ScaleAndRotateTransformation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.FileUtil
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * start() overwrites transformer, startTime and outputFile, so cancel() and the progress poll only
 * ever act on the most recent export.
 */
internal class TytoVideoCompressor(
    val analyticsReporter: AnalyticsEventsManager,
    val listener: IVideoCompressor
) {

    /**
     * Media3 requires a Transformer to be used from a single application thread, and getProgress
     * runs here on the main looper, so start() and cancel() are expected on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var transformer: Transformer? = null
    private var startTime: Long = 0
    private var outputFile: File? = null

    @OptIn(UnstableApi::class)
    fun start(contextInstance: Context, uri: Uri) {
        // Reset on each run, so every analytics event reports seconds since the latest start().
        startTime = System.currentTimeMillis()
        reportStartAnalytics()

        val filesFolder: File = contextInstance.getDir("external_exams_files", Context.MODE_PRIVATE)
        val compressedFile = FileUtil.createFile(filesFolder, ".mp4")
        // Kept so cancel() can delete the partial file.
        outputFile = compressedFile

        // Halves both dimensions; for example, a 1920x1080 source becomes 960x540. Zero rotation
        // keeps the orientation unchanged.
        val scaleAndRotateTransformation = ScaleAndRotateTransformation.Builder()
            .setScale(0.5f, 0.5f)
            .setRotationDegrees(0f)
            .build()

        val mediaItem: MediaItem = MediaItem.fromUri(uri)
        // There are no audio processors, and the scaling above is the only video effect.
        val editedMediaItem = EditedMediaItem.Builder(mediaItem)
            .setEffects(
                Effects(
                    listOf(),
                    listOf(scaleAndRotateTransformation)
                )
            )
            .build()

        transformer = Transformer.Builder(contextInstance)
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .setAudioMimeType(MimeTypes.AUDIO_AAC)
            .addListener(
                object : Transformer.Listener {
                    override fun onError(
                        composition: Composition,
                        exportResult: ExportResult,
                        exportException: ExportException
                    ) {
                        super.onError(composition, exportResult, exportException)
                        TytoLogger.e(TytoModule.TytoModuleExams, "compress video error: ${exportException.message}")
                        // Removing the partial output and clearing transformer ends the progress
                        // poll and stops cancel() from deleting again.
                        compressedFile.delete()
                        transformer = null
                        reportAnalytics(AnalyticsActionNames.VIDEO_COMPRESSION_FAILED)
                        listener.onFailed()
                    }

                    override fun onCompleted(composition: Composition, result: ExportResult) {
                        super.onCompleted(composition, result)
                        TytoLogger.i(TytoModule.TytoModuleExams, "Compressed video size ${compressedFile.length()} bytes")
                        reportAnalytics(AnalyticsActionNames.VIDEO_COMPRESSION_COMPLETED)
                        // Clearing the field ends polling, and a later cancel() then leaves the
                        // finished file in place.
                        transformer = null
                        listener.onFinished(compressedFile.absolutePath)
                    }
                }
            ).build()

        transformer?.start(editedMediaItem, compressedFile.absolutePath)
        val progressHolder = ProgressHolder()

        // Poll the export progress every 500 ms while a transformer is running
        mainHandler.post(object : Runnable {
            override fun run() {
                // A null transformer maps to 0, so the loop stops once onCompleted, onError or
                // cancel() clears the field; any non-zero progress state schedules another poll.
                if ((transformer?.getProgress(progressHolder) ?: 0) != 0) {
                    listener.onProgress(progressHolder.progress)
                    mainHandler.postDelayed(this, 500)
                }
            }
        })
    }

    fun cancel() {
        reportAnalytics(AnalyticsActionNames.VIDEO_COMPRESSION_CANCELLED)
        transformer?.cancel()
        // Deletes only while an export is still set, so cancelling after completion keeps the file
        // passed to onFinished. The cancelled event is reported even when nothing is running.
        if (transformer != null) outputFile?.delete()
        transformer = null
    }

    private fun reportStartAnalytics() {
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.EXTERNAL_EXAMS,
            actionName = AnalyticsActionNames.VIDEO_COMPRESSION_STARTED,
            screenName = AnalyticsScreenNames.VIDEO_COMPRESSION,
        )
    }

    /**
     * Attaches the elapsed whole seconds as the DURATION extra; the start event carries none.
     */
    private fun reportAnalytics(action: IAnalyticsActionNames) {
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.EXTERNAL_EXAMS,
            actionName = action,
            screenName = AnalyticsScreenNames.VIDEO_COMPRESSION,
            mapOf(AnalyticsExtraParamNames.DURATION to duration.toString())
        )
    }

    /**
     * Truncates to whole seconds: 1999 ms elapsed gives 1, and anything under 1000 ms gives 0.
     */
    private val duration: Long
        get() {
            val endTime = System.currentTimeMillis()
            val durationMs = endTime - startTime
            return TimeUnit.MILLISECONDS.toSeconds(durationMs)
        }

}
