/*
 * Handles the broadcast sent when a user taps an action on an actionable notification. It reads
 * the user id, identifier, task token, action URLs and notification id from the intent extras,
 * then looks up a light authentication token for that user. For each URL it either reports a
 * pushback or snooze answer through the light-token repository, after publishing dashboard and
 * feed refresh events, or passes the URL to the dispatcher. If any required value is missing, it
 * logs an error and returns before acting on any URL and before removing the notification.
 */
package com.torbevik.ui.actionable_notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torbevik.TorbeVikApplication
import com.torbevik.data.LightAuthenticationStorage
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.notifications.ActionableNotificationManager
import com.torbevik.domain.notifications.removeNotification
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

/**
 * [BroadcastReceiver] extension class for [ActionableNotificationManager]
 *
 */
class ActionableNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "ActionableNotificationBroadcastReceiver onReceive")
        val taskToken = intent.extras?.getString("taskToken")
        val id = intent.extras?.getString("identifier")
        // toIntOrNull turns a non-numeric value such as "abc" into null, so the check below
        // rejects it exactly like a missing extra.
        val userId = intent.extras?.getString("userId")?.toIntOrNull()
        val urls = intent.extras?.getStringArrayList("actionUrls")
        // Bundle.getInt returns 0 for an absent key, so this is null only when the intent has no
        // extras at all.
        val notificationId = intent.extras?.getInt("notificationId")
        // the task token is never written to the log, only whether it was received
        val taskTokenState = if (taskToken.isNullOrEmpty()) "missing" else "present"
        TytoLogger.i(TytoModule.TytoModuleGeneral, "ActionableNotificationBroadcastReceiver notificationId $notificationId")
        TytoLogger.i(TytoModule.TytoModuleGeneral, "ActionableNotificationBroadcastReceiver taskToken $taskTokenState")
        TytoLogger.i(TytoModule.TytoModuleGeneral, "ActionableNotificationBroadcastReceiver id $id")
        TytoLogger.i(TytoModule.TytoModuleGeneral, "ActionableNotificationBroadcastReceiver userId $userId")
        TytoLogger.i(TytoModule.TytoModuleGeneral, "ActionableNotificationBroadcastReceiver urls $urls")

        // Every early return below leaves the notification on screen, because removal happens only
        // at the end of the method.
        if (userId == null) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "ActionableNotificationBroadcastReceiver::lack info to report action: userId is missing"
            )
            return
        }
        if (id.isNullOrEmpty() || taskToken.isNullOrEmpty()) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "ActionableNotificationBroadcastReceiver::lack info to report action: id:$id or taskToken:$taskTokenState is missing"
            )
            return
        }
        val lightToken =
            LightAuthenticationStorage(TorbeVikApplication.instance.storageHelper.lightAuthenticationStorage)
                .getLightAuthenticationToken(userId)
                ?: run {
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "ActionableNotificationBroadcastReceiver::lack info to report action: lightToken is missing"
                    )
                    // Because run is inline, this return exits onReceive itself, not just the
                    // lambda.
                    return
                }

        // A null URL list skips all actions, but the notification is still removed afterwards.
        urls?.forEach {
            val snoozeValue = ActionableNotificationManager.getSnoozeMinutes(it)
            // A URL counts as a pushback when isPushBackAction matches it or a snooze duration can
            // be read from it; snoozeValue stays null for a plain pushback.
            if (ActionableNotificationManager.isPushBackAction(it) || snoozeValue != null) {
                TorbeVikApplication.instance.tytoBus.publishEvent(TytoEvent.UPDATE_DASHBOARD)
                TorbeVikApplication.instance.tytoBus.publishEvent(TytoEvent.UPDATE_FEEDS)
                // If reportPushbackAnswer returns null, nothing is sent. The subscription is not
                // kept, a success does nothing, and a failure is only logged.
                TorbeVikApplication.instance.lightTokenRepository
                    .reportPushbackAnswer(lightToken, id, taskToken, snoozeValue)
                    ?.subscribe(
                        { },
                        { TytoLogger.e(TytoModule.TytoModuleGeneral, "ActionableNotificationBroadcastReceiver::Failed to sent result ${it.message}") }
                    )
            } else {
                TorbeVikApplication.instance.dispatcher.dispatchUrl(it)
            }
        }

        if (notificationId != null) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.removeNotification(notificationId)
        }
    }
}
