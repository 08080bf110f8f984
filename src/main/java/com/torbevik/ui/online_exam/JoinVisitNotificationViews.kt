package com.torbevik.ui.online_exam

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.torbevik.R
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.splash.NotificationHandlerActivity
import com.torbevik.utils.pendingIntentGetDefaultFlag

// Request codes of the two button intents; they differ from the full-screen intents' codes (1 and
// 23800) so that none of them replaces another.
private const val ANSWER_PENDING_INTENT_REQUEST_CODE = 23801
private const val DECLINE_PENDING_INTENT_REQUEST_CODE = 23802

/**
 * Fills the small and big join-visit notification layouts (custom_notification_layout and
 * custom_notification_layout_big) and wires their buttons.
 *
 * - The title is the push's "title" value (empty when absent).
 * - Answer opens the same screen as the notification itself: LoginActivity for a logged-out user,
 *   NotificationHandlerActivity for a Teladoc push (IS_TELADOC == "true"), otherwise
 *   JoinVisitAlertActivity. The push data is copied into the extras together with
 *   [JoinVisitAlertActivity.USER_SELECTED_ANSWER], which makes the screen press its join button.
 * - Decline sends the same broadcast as dismissing the notification
 *   ([JoinVisitDeleteBroadcastReceiver]), which reports the decline.
 * - [hideActionButtons] hides both buttons and leaves only the title; both callers pass false.
 */
fun setNotificationCallbacks(
    contentView: RemoteViews,
    contentBigView: RemoteViews,
    context: Context,
    userIsLoggedOut: Boolean,
    notificationData: Map<String, String>,
    hideActionButtons: Boolean,
) {
    val title = notificationData["title"].orEmpty()
    val answerText = context.getTytoString(R.string.KEY_JOIN)
    val declineText = context.getTytoString(R.string.KEY_DECLINE)

    val destination = when {
        userIsLoggedOut -> LoginActivity::class.java
        notificationData["IS_TELADOC"] == "true" -> NotificationHandlerActivity::class.java
        else -> JoinVisitAlertActivity::class.java
    }
    val answerIntent = Intent(context, destination).apply {
        notificationData.forEach { putExtra(it.key, it.value) }
        putExtra(JoinVisitAlertActivity.USER_SELECTED_ANSWER, JoinVisitAlertActivity.USER_SELECTED_ANSWER)
    }
    val answerPendingIntent = PendingIntent.getActivity(
        context,
        ANSWER_PENDING_INTENT_REQUEST_CODE,
        answerIntent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
    )
    val declinePendingIntent = PendingIntent.getBroadcast(
        context,
        DECLINE_PENDING_INTENT_REQUEST_CODE,
        Intent(context, JoinVisitDeleteBroadcastReceiver::class.java),
        pendingIntentGetDefaultFlag()
    )
    val buttonsVisibility = if (hideActionButtons) View.GONE else View.VISIBLE

    contentView.setTextViewText(R.id.visit_notification_title, title)
    contentView.setTextViewText(R.id.visit_notification_answer, answerText)
    contentView.setTextViewText(R.id.visit_notification_decline, declineText)
    contentView.setOnClickPendingIntent(R.id.visit_notification_answer, answerPendingIntent)
    contentView.setOnClickPendingIntent(R.id.visit_notification_decline, declinePendingIntent)
    contentView.setViewVisibility(R.id.visit_notification_answer, buttonsVisibility)
    contentView.setViewVisibility(R.id.visit_notification_decline, buttonsVisibility)

    contentBigView.setTextViewText(R.id.visit_notification_title_big, title)
    contentBigView.setTextViewText(R.id.visit_notification_answer_big, answerText)
    contentBigView.setTextViewText(R.id.visit_notification_decline_big, declineText)
    contentBigView.setOnClickPendingIntent(R.id.visit_notification_answer_big, answerPendingIntent)
    contentBigView.setOnClickPendingIntent(R.id.visit_notification_decline_big, declinePendingIntent)
    contentBigView.setViewVisibility(R.id.visit_notification_answer_big, buttonsVisibility)
    contentBigView.setViewVisibility(R.id.visit_notification_decline_big, buttonsVisibility)
}
