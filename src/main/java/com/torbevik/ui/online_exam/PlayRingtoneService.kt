/*
 * Plays the helper's long ringtone and vibration for an incoming online visit while holding a
 * call-style foreground notification. onStartCommand routes on the intent action. The stop action
 * removes the notification and stops the service. The start action parses the "data" extra as a
 * JSON string map, posts a notification from it and then starts playback.
 * buildCallStyleNotification first lets handleJoinVisitRequestPush handle pushes whose nested
 * payload marks a join request or a locked visit; any other push gets the custom-layout
 * notification. Both paths post under one notification id, and onDestroy stops playback through
 * the same helper.
 */
package com.torbevik.ui.online_exam

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Base64
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.models.RingtoneType
import com.torbevik.domain.models.VibroType
import com.torbevik.domain.notifications.TytoChannel
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.splash.NotificationHandlerActivity
import com.torbevik.utils.RingtoneHelper
import com.torbevik.utils.RingtoneHelperImpl
import com.torbevik.utils.pendingIntentGetDefaultFlag

import javax.inject.Inject

class PlayRingtoneService : Service() {

    /**
     * Filled by the injection in onCreate; onStartCommand and handleJoinVisitRequestPush both
     * parse JSON with it.
     */
    @Inject
    lateinit var gson: Gson

    /**
     * Not injected: onCreate builds it from the application context, and onDestroy calls it to
     * stop playback.
     */
    lateinit var ringtoneHelper: RingtoneHelper

    override fun onCreate() {
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "PlayRingtoneService onCreate")
        // Injection must run before onStartCommand, because gson is used there unchecked.
        TorbeVikApplication.appComponent
            .servicePlus()
            .inject(this)
        ringtoneHelper = RingtoneHelperImpl(applicationContext)
    }

    /**
     * Every path returns START_NOT_STICKY, so the system will not recreate the service with this
     * intent after killing it. Exceptions from parsing or notification building are logged and
     * swallowed. If thrown before the ringtone call, they also skip playback.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "PlayRingtoneService onStartCommand() action: $action")
        try {
            if (action == ACTION_STOP_RINGTONE_SERVICE) {
                // STOP_FOREGROUND_REMOVE also dismisses the ongoing notification. stopSelf then
                // leads to onDestroy, which silences the ringtone.
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_NOT_STICKY
            }
            // A null intent or any unknown action returns without posting a notification or
            // playing sound.
            if (action != ACTION_START_RINGTONE_SERVICE) return START_NOT_STICKY

            intent?.getStringExtra("data")?.apply {
                val type = object : TypeToken<Map<String, String>>() {}.type
                // Parsed as Any and then type-checked, so a null result, as Gson gives for empty
                // input, is skipped rather than cast.
                val data = gson.fromJson<Any>(this, type)
                if (data is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val notificationDate = data as Map<String, String>
                    buildCallStyleNotification(notificationDate)
                }
            }

            // Reached even when the extra is missing or not a map. In that case the ringtone plays
            // with no notification from this call.
            ringtoneHelper.playRingtone(VibroType.LONG, RingtoneType.TORBEVIK_LONG)

        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "PlayRingtoneService onStartCommand() error: ${e.message}")
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "PlayRingtoneService onDestroy()")
        // Stops whatever playRingtone started, whether the stop action or the system ended the
        // service.
        ringtoneHelper.stopAll()
    }

    /**
     * Shows the incoming visit as a foreground notification: either the join request notification
     * or a custom call-style notification with a full screen intent.
     */
    private fun buildCallStyleNotification(notificationData: Map<String, String>) {
        // Only whether each flag key is present matters; its value is never read.
        TytoLogger.i(
            TytoModule.TytoModuleOnlineVisit,
            "buildCallStyleNotification showNotification userIsLoggedOut =${notificationData.containsKey("join_visit_noisy_alert_dont_continue_flow")} showRingerStyleScreen=${
                notificationData.containsKey(
                    "join_visit_noisy_alert_show_ringer_style"
                )
            }"
        )

        // Presence alone sets the flag, so a key with any value, even "false", counts.
        val dontContinueFlow = notificationData.containsKey("join_visit_noisy_alert_dont_continue_flow")

        // That path has already called startForeground, so returning avoids replacing its
        // notification with the custom one.
        if (handleJoinVisitRequestPush(notificationData)) {
            return
        }

        val notificationLayout = RemoteViews(applicationContext.packageName, R.layout.custom_notification_layout)
        val notificationLayoutBig =
            RemoteViews(applicationContext.packageName, R.layout.custom_notification_layout_big)
        setNotificationCallbacks(
            notificationLayout,
            notificationLayoutBig,
            applicationContext,
            dontContinueFlow,
            notificationData,
            false
        )

        // Only the exact string "true" selects NotificationHandlerActivity; a missing key or any
        // other value opens JoinVisitAlertActivity.
        val notifIntent = if (notificationData["IS_TELADOC"] == "true") {
            Intent(
                applicationContext,
                NotificationHandlerActivity::class.java
            )
        } else {
            Intent(
                applicationContext,
                JoinVisitAlertActivity::class.java
            )
        }

        // pass the push data to the opened activity
        notificationData.forEach {
            // Every push entry is copied as a String extra, so the opened activity sees the same
            // keys as the push.
            notifIntent.putExtra(it.key, it.value)
        }

        val channelId = TytoChannel.JOIN_VISIT.id

        // The one custom layout pair serves the collapsed, expanded and heads-up views. setOngoing
        // keeps the user from swiping it away. If it is removed anyway, the delete intent notifies
        // JoinVisitDeleteBroadcastReceiver.
        val extendedNotif = NotificationCompat.Builder(applicationContext, channelId)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setSmallIcon(R.drawable.owl_icon_white)
            .setColor(ContextCompat.getColor(applicationContext, R.color.primary_tyto_purple))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setCustomContentView(notificationLayout)
            .setCustomBigContentView(notificationLayoutBig)
            .setCustomHeadsUpContentView(notificationLayoutBig)
            .setLights(-1, 2000, 3000)
            .setOngoing(true)
            .setDeleteIntent(
                PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent(applicationContext, JoinVisitDeleteBroadcastReceiver::class.java),
                    pendingIntentGetDefaultFlag()
                )
            )

        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 1, so the
        // activity receives this push's extras rather than stale ones.
        val pending =
            PendingIntent.getActivity(
                applicationContext,
                1,
                notifIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // The true argument marks it high priority, letting the system launch the activity
        // directly instead of only showing a heads-up.
        extendedNotif.setFullScreenIntent(pending, true)

        val pushNotif = extendedNotif.build()
        // Uses the same id and service type as the join-request path, so whichever call comes
        // later replaces the visible notification.
        startForeground(JOIN_VISIT_NOTIFICATION_ID, pushNotif, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

    /** Shows the join visit notification if the push is a join request or a locked visit. */
    private fun handleJoinVisitRequestPush(notificationData: Map<String, String>): Boolean {
        // check: is this join visit request
        val notifData = notificationData.safeExtract<String>("notification_data")

        // A missing or empty nested payload sends the push to the custom-layout notification.
        if (notifData.isNullOrEmpty()) return false

        // The payload is URL-safe base64 without padding. This call sits outside the try below, so
        // anything it throws reaches the catch in onStartCommand.
        val decodedData = TorbeVikApplication.instance.base64Wrapper.decodeToString(
            notifData,
            Base64.URL_SAFE or Base64.NO_PADDING
        )

        try {
            // The decoded text must be a JSON object with string values; any parse failure lands
            // in the catch and returns false.
            val push = gson.fromJson<HashMap<String, String>>(
                decodedData,
                object : TypeToken<HashMap<String, String>>() {}.type
            )

            if (push != null) {

                val eventType = push.safeExtract("EVENT_CODE", "")
                // An absent EVENT_CODE defaults to "", which never matches, so only this exact
                // code counts as a locked visit.
                val isLockedVisit = eventType == "TELADOC_CONSULTATION_LOCKED_STANDARD"

                // toBoolean accepts "true" in any letter case. A missing key defaults to "false",
                // and values like "1" also read as false.
                val isJoinRequest = push.safeExtract("IS_JOIN_REQUEST", "false")
                    .toBoolean()

                if (isJoinRequest || isLockedVisit) {
                    val joinVisitDeleteBroadcastReceiverIntent = PendingIntent.getBroadcast(
                        applicationContext,
                        0,
                        Intent(applicationContext, JoinVisitDeleteBroadcastReceiver::class.java),
                        pendingIntentGetDefaultFlag()
                    )
                    // The builder receives both the outer push map and the decoded payload.
                    val pushNotification =
                        JoinVisitAlertActivity.getJoinVisitNotificationBuilder(notificationData, push)
                            .setCategory(NotificationCompat.CATEGORY_CALL)
                            .setDeleteIntent(joinVisitDeleteBroadcastReceiverIntent)
                            .build()
                    startForeground(
                        JOIN_VISIT_NOTIFICATION_ID,
                        pushNotification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                    return true
                }
            }
        } catch (ex: Exception) {
            return false
        }
        return false
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_STOP_RINGTONE_SERVICE = "ACTION_STOP_RINGTONE_SERVICE"
        const val ACTION_START_RINGTONE_SERVICE = "ACTION_START_RINGTONE_SERVICE"
        /**
         * Shared by both notification paths so only one visit notification exists at a time.
         */
        private const val JOIN_VISIT_NOTIFICATION_ID = 245343
    }
}
