/*
 * Keeps a count per BadgeType in memory and mirrors their total into one silent notification whose
 * number can serve as the app badge. Every change to the map is followed by an update. A positive
 * total posts or replaces the notification under NOTIFICATION_ID, and a zero total cancels it.
 * Counts live only in one BadgeManager instance, and notification errors are logged rather than
 * thrown.
 */
package com.torbevik.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.domain.notifications.NotificationChannelBuilder
import com.torbevik.domain.notifications.TytoChannel
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.splash.SplashScreenActivity

class BadgeManager(val context: Context) {

    /**
     * A type missing from the map counts as 0, both in getBadgeCount and in the total.
     */
    private val badgesCountMap: MutableMap<BadgeType, Int> = mutableMapOf()

    companion object {
        // This is a mutable shared id that both posting and cancelling use. Changing it after a
        // post would leave the earlier notification showing.
        var NOTIFICATION_ID: Int = 24869
    }

    /**
     * The new count replaces the old one rather than adding to it. Calling this twice with
     * TORBEVIK and 2 leaves a total of 2.
     */
    fun updateBadgeCount(badgeType: BadgeType, count: Int) {
        badgesCountMap[badgeType] = count
        updateApplicationBadge()
    }

    /**
     * Removing one type only lowers the total. The notification is cancelled only once every
     * remaining count sums to 0.
     */
    fun clearBadges(badgeType: BadgeType) {
        badgesCountMap.remove(badgeType)
        updateApplicationBadge()
    }

    fun getBadgeCount(badgeType: BadgeType): Int {
        return badgesCountMap[badgeType] ?: 0
    }

    private fun getAllBadgesCount(): Int {
        return badgesCountMap.values.sum()
    }

    fun clearAllBadges() {
        badgesCountMap.clear()
        clearApplicationBadge()
    }

    private fun updateApplicationBadge() {
        val count = getAllBadgesCount()
        // A total of zero cancels the notification instead of posting one with number 0. Example:
        // TORBEVIK 2 plus AMWELL 3 posts 5.
        if (count == 0) {
            clearApplicationBadge()
            return
        }

        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            val intent = Intent(context, SplashScreenActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0.
            // FLAG_IMMUTABLE is needed when targeting Android 12 or later.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )

            val notificationBuilder = NotificationCompat.Builder(
                context,
                TytoChannel.MESSAGES_INBOX.id
            )
                .setContentTitle(getTytoString(R.string.new_notification))
                .setContentText(getTytoString(R.string.NEW_NOTIFICATION_MESSAGE))
                .setSmallIcon(R.drawable.owl_icon_white)
                .setContentIntent(pendingIntent)
                .setNumber(count)
                .setSilent(true)

            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.primary_tyto_purple))

            // Ensure channel exists
            NotificationChannelBuilder(context).create(TytoChannel.MESSAGES_INBOX)

            // The channel is created just before this call because, from Android 8, a notification
            // posted to a channel that does not exist is not shown.
            notificationManager?.notify(NOTIFICATION_ID, notificationBuilder.build())

        } catch (e: Exception) {
            // Only the exception message is logged, not the stack trace, and the badge is left as
            // it was before the call.
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "updateApplicationBadge - failed to update notification badge: ${e.message}"
            )
        }
    }

    private fun clearApplicationBadge() {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // Cancelling an id that is not currently shown has no effect, so clearing an already
            // empty badge is harmless.
            notificationManager?.cancel(NOTIFICATION_ID)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral,
                "clearApplicationBadge - failed to clear notification badge: ${e.message}")
        }
    }
}
