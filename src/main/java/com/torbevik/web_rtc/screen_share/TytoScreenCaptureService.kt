/*
 * Android service that hosts screen capture for the Chime SDK: a bound client receives a
 * ScreenCaptureBinder and asks it to build a DefaultScreenCaptureSource from a result code and
 * Intent it supplies. When started with the foreground extra set to true, the service first
 * creates the screen-share notification channel and then promotes itself to a foreground service
 * with an ongoing, low-priority notification; otherwise it runs as a regular service. Unbinding
 * stops the service, so its lifetime ends with the last binding, and START_NOT_STICKY keeps the
 * system from restarting it.
 */
package com.torbevik.web_rtc.screen_share

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultScreenCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultSurfaceTextureCaptureSourceFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.torbevik.R
import com.torbevik.domain.notifications.NotificationChannelBuilder
import com.torbevik.domain.notifications.TytoChannel
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString

class TytoScreenCaptureService : Service() {
    /**
     * Inner so that it can hand the running service to the capture source as its Context.
     */
    inner class ScreenCaptureBinder : Binder() {
        /**
         * Creates an AWS Chime SDK screen capture source, or returns null if creation fails.
         *
         * @param logger Chime SDK logger interface
         */
        fun createChimeScreenCaptureSource(
            logger: Logger,
            eglCoreFactory: EglCoreFactory,
            resultCode: Int,
            data: Intent
        ): DefaultScreenCaptureSource? {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "TytoScreenCaptureService createChimeScreenCaptureSource")
            // Any exception from building the factory or the source is logged and turned into a
            // null return, so callers must check for null rather than catch.
            try {
                val surfaceTextureCaptureSourceFactory =
                    DefaultSurfaceTextureCaptureSourceFactory(logger, eglCoreFactory)
                // The source is only constructed here; nothing in this method starts capture.
                return DefaultScreenCaptureSource(
                    this@TytoScreenCaptureService,
                    logger,
                    surfaceTextureCaptureSourceFactory,
                    resultCode,
                    data
                )
            } catch (e: Exception) {
                TytoLogger.e(
                    TytoModule.ChimeNativeSdk,
                    "TytoScreenCaptureService ScreenCaptureBinder createChimeScreenCaptureSource error:" + e.message
                )
            }
            return null
        }
    }

    /**
     * One binder per service instance; every bind receives this same object.
     */
    private val binder = ScreenCaptureBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing Intent or extra counts as false, so the service goes foreground only when the
        // caller asks for it explicitly.
        if (intent?.getBooleanExtra(EXTRA_SHOULD_START_FOREGROUND, false) == true) {
            // The channel has to exist before startForeground posts a notification to it on
            // Android versions that use notification channels.
            NotificationChannelBuilder(this).create(TytoChannel.SCREEN_SHARE)
            startForeground(
                NOTIFICATION_ID,
                this@TytoScreenCaptureService.createNotification()
            )
            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "TytoScreenCaptureService Started as foreground service"
            )
        } else {
            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "TytoScreenCaptureService Started as regular service"
            )
        }
        // If the process is killed, the system does not recreate the service on its own.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "TytoScreenCaptureService onBind")
        return binder
    }

    /**
     * Stops the service once all clients have unbound; returning false means onRebind won't be
     * called for later binds.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "TytoScreenCaptureService onUnbind")
        stopSelf()
        return false
    }

    private fun createNotification(): Notification {
        // Posts to the SCREEN_SHARE channel created in onStartCommand; an ongoing notification
        // can't be swiped away while capture runs.
        return NotificationCompat.Builder(this@TytoScreenCaptureService, TytoChannel.SCREEN_SHARE.id).also {
                it.setContentTitle(this.getTytoString(R.string.SCREEN_SHARE_NOTIFICATION_TITLE))
                it.setContentText(this.getTytoString(R.string.SCREEN_SHARE_NOTIFICATION_TEXT))
                it.setSmallIcon(R.drawable.ic_notifications_white_24dp)
                it.setOngoing(true)
                it.priority = NotificationCompat.PRIORITY_LOW
            }.build()
    }

    companion object {
        const val EXTRA_SHOULD_START_FOREGROUND = "should_start_foreground"

        /**
         * A fixed id means a repeated startForeground call replaces the same notification rather
         * than adding another.
         */
        private const val NOTIFICATION_ID = 1001
    }
}
