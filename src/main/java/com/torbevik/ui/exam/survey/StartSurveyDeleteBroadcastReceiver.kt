/*
 * Handles the broadcast sent when the user declines the survey notification. It logs that the
 * broadcast arrived and cancels the notification by its fixed ID.
 */
package com.torbevik.ui.exam.survey

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torbevik.firebase.MessagingService
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

/**
 * Receives "No thanks" on the survey notification and removes the notification.
 */
class StartSurveyDeleteBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The log line is written even when the notification service cannot be cast and nothing is
        // cancelled.
        TytoLogger.i(TytoModule.TytoModuleGeneral, "StartSurveyDeleteBroadcastReceiver onReceive")
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.cancel(MessagingService.SURVEY_PUSH_NOTIFICATION_ID)
    }
}
