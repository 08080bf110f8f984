/*
 * Helpers for the app's notification state, launch intent and running services, each taking its
 * context from the application singleton. The enabled checks read through
 * NotificationManagerCompat and count anything the platform cannot express, such as channels
 * before Android O or group blocking before P, as enabled. The private finisher fills a prepared
 * builder with text and a tap action, then posts it under the given id.
 */
package com.torbevik.utils

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_NONE
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.notifications.TytoChannel
import com.torbevik.domain.notifications.TytoGroup

/**
 * Returns on the first reported service whose class name equals the fully qualified name of
 * serviceClass; a missing manager or service list gives false.
 */
fun isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = TorbeVikApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

    manager?.getRunningServices(Integer.MAX_VALUE)?.forEach {
        if (serviceClass.name == it.service.className)
            return true
    }
    return false
}

fun getLaunchPendingIntent(): PendingIntent {
    val context = TorbeVikApplication.instance

    val launchInt = context.packageManager.getLaunchIntentForPackage(context.packageName)
    // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused and
    // its extras are replaced by the new intent's.
    return PendingIntent.getActivity(context, 0, launchInt,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}


fun getBroughtToFrontPendingIntent(): PendingIntent {
    val context = TorbeVikApplication.instance
    val action = context.packageManager.getLaunchIntentForPackage(context.packageName)

    return PendingIntent.getActivity(
        context,
        0,
        action,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

private fun finalizeNotificationConfigurationAndShow(
    context: Context,
    intent: Intent?,
    pendingIntent: PendingIntent?,
    notificationId: Int,
    title: String?,
    message: String?,
    notificationBuilder: NotificationCompat.Builder
) {
    if (!title.isNullOrEmpty()) {
        notificationBuilder.setContentTitle(title)
    }

    if (!message.isNullOrEmpty()) {
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        notificationBuilder.setContentText(message)
    }

    // Only a null message falls back to the title, since setTicker returns the builder; an empty
    // message still becomes the ticker.
    message?.run {
        notificationBuilder.setTicker(this) // Show message as ticker
    } ?: title?.run {
        notificationBuilder.setTicker(this) // Show title as ticker when no message
    }

    // pendingIntent wins over intent; with both null the exception is thrown before anything is
    // posted.
    pendingIntent?.run {
        notificationBuilder.setContentIntent(this)
    } ?: intent?.run {  // Use intent if no pending intent
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                this,
                PendingIntent.FLAG_IMMUTABLE
            )
        )

    } ?: throw IllegalArgumentException(
        "One of intent or pendingIntent arguments must not be null!"
    )

    (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.run {
        notify(notificationId, notificationBuilder.build())
    }
}

fun isNotificationsEnabled(): Boolean =
    NotificationManagerCompat.from(TorbeVikApplication.instance.contextProvider.context).areNotificationsEnabled()

fun isNotificationGroupEnabled(notificationGroupId: String) =
    NotificationManagerCompat.from(TorbeVikApplication.instance.contextProvider.context).run {

        // Example: a user-blocked group reads false on Android 9 but true on Android 8, where
        // isBlocked is unavailable; an unknown group id reads true.
        getNotificationChannelGroup(notificationGroupId).run {
            if (SDK_INT >= Build.VERSION_CODES.O) {
                // If the group is null (not defined), return true
                if (null == this)
                    true
                else if (SDK_INT >= Build.VERSION_CODES.P)
                    !isBlocked
                else true
            }
            else
                true
        }
    }

fun isNotificationChannelEnabled(notificationChannelId: String) =
    NotificationManagerCompat.from(TorbeVikApplication.instance.contextProvider.context).run {
        getNotificationChannel(notificationChannelId).run {
            if (SDK_INT >= Build.VERSION_CODES.O)
                // Only importance NONE counts as off; an unregistered channel id reads as enabled.
                null == this || importance != IMPORTANCE_NONE
            else
                true
        }
    }

fun isCleverTapMarketingChannelEnabled() =
    isNotificationsEnabled() &&
            isNotificationGroupEnabled(TytoGroup.ENGAGEMENT_AND_UPDATES.id) &&
            isNotificationChannelEnabled(TytoChannel.CLEVER_TAP_MARKETING.id)

/**
 * Moves the wanted bit to the lowest place and masks it: input 5 (binary 101) gives true at
 * position 2 and false at position 1.
 */
fun isBitEnabledAtPosition(input: Int, position: Int) = (input shr position) and 1 == 1
