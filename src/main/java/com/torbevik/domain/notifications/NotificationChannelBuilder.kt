/*
 * Registers Android notification channels, on API 26 and above, from TytoChannel values. create
 * checks the version, then createNotificationChannel first registers the channel's group through
 * NotificationGroupBuilder and builds a NotificationChannel. Its name, description, importance,
 * badge, vibration, sound and group each come from a per-channel when lookup. The finished channel
 * goes to the system NotificationManager, and any exception along the way is logged and swallowed,
 * so callers never see it.
 */
package com.torbevik.domain.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import com.torbevik.R
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.FileUtil

class NotificationChannelBuilder(val context: Context) {
    fun create(channel: TytoChannel){
        // Below API 26 channels do not exist, so nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                createNotificationChannel(channel)
            } catch (e: Exception) {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "NotificationChannelBuilder::create" + e.message
                )
            }
        }
    }

    private fun createNotificationChannel(tytoChannel: TytoChannel){
        val channelGroup = getChannelGroup(tytoChannel)
        // The group is registered before the channel names it as its group below.
        NotificationGroupBuilder(context).create(channelGroup)
        val notificationChannel = NotificationChannel(tytoChannel.id, getChannelName(tytoChannel), getChannelImportance(tytoChannel))
        notificationChannel.description = getChannelDescription(tytoChannel)
        notificationChannel.setShowBadge(showBadges(tytoChannel))
        // Public visibility lets full content show on the lock screen, and it is set this way for
        // every channel.
        notificationChannel.lockscreenVisibility =
            Notification.VISIBILITY_PUBLIC
        notificationChannel.group = channelGroup.id
        // For WAITING_ROOM_STATUS, MESSAGES_INBOX and SCREEN_SHARE, neither lights nor vibration
        // are turned on here.
        if (enableVibration(tytoChannel)){
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
        }
        setSound(notificationChannel, tytoChannel)
        // The safe cast turns a missing or mismatched service into a no-op instead of a crash.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Android only updates name and description when the id already exists, so importance,
        // sound and vibration set here apply only on first creation of that id.
        manager?.createNotificationChannel(notificationChannel)
    }

    private fun setSound(notificationChannel: NotificationChannel, tytoChannel: TytoChannel) {
        // JOIN_VISIT gets the bundled join_visit_alert sound plus a vibration pattern.
        // WAITING_ROOM_STATUS and MESSAGES_INBOX return without setting anything. Every other
        // channel, SCREEN_SHARE included, gets the device's default notification sound.
        when(tytoChannel){
            TytoChannel.JOIN_VISIT -> {
                notificationChannel.setSound(
                    FileUtil.getResourceUri(R.raw.join_visit_alert),
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                // Android reads this as alternating off and on durations in milliseconds: four
                // cycles of a 500 ms pause then 1000 ms of vibration, 6000 ms in total.
                notificationChannel.vibrationPattern =  longArrayOf(500, 1000, 500, 1000, 500, 1000, 500, 1000)
            }
            TytoChannel.WAITING_ROOM_STATUS,TytoChannel.MESSAGES_INBOX -> return
            else -> {
                notificationChannel.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
            }
        }
    }

    private fun showBadges(channel: TytoChannel) : Boolean {
        // Badges appear only for the inbox, care reminders and the two vendor marketing channels,
        // while MARKETING itself gets none.
        return when (channel) {
            TytoChannel.MESSAGES_INBOX,
            TytoChannel.CARE_REMINDERS,
            TytoChannel.CLEVER_TAP_MARKETING,
            TytoChannel.BRAZE_MARKETING  -> true
            else -> false
        }
    }

    private fun enableVibration(channel: TytoChannel) : Boolean {
        return when (channel) {
            TytoChannel.WAITING_ROOM_STATUS,
            TytoChannel.MESSAGES_INBOX,
            TytoChannel.SCREEN_SHARE -> false
            else -> true
        }
    }

    //TODO - to improve, no need to depend on type. all needed data should be send in the TytoChannel
    private fun getChannelGroup(channel: TytoChannel) : TytoGroup{
        // This when has no else, so adding a TytoChannel constant fails to compile until it is
        // mapped here, as also in getChannelName and getChannelDescription.
        return when (channel) {
            TytoChannel.JOIN_VISIT -> TytoGroup.VISITS_AND_LIVE_CARE
            TytoChannel.WAITING_ROOM_STATUS -> TytoGroup.VISITS_AND_LIVE_CARE
            TytoChannel.MESSAGES_INBOX -> TytoGroup.MESSAGES_AND_CARE_PLANS
            TytoChannel.CARE_REMINDERS -> TytoGroup.MESSAGES_AND_CARE_PLANS
            TytoChannel.CLEVER_TAP_MARKETING -> TytoGroup.ENGAGEMENT_AND_UPDATES
            TytoChannel.BRAZE_MARKETING -> TytoGroup.ENGAGEMENT_AND_UPDATES
            TytoChannel.SCREEN_SHARE -> TytoGroup.VISITS_AND_LIVE_CARE
            TytoChannel.ACCOUNT_AND_SYSTEM -> TytoGroup.ACCOUNT_AND_SYSTEM
            TytoChannel.MARKETING -> TytoGroup.ENGAGEMENT_AND_UPDATES
            TytoChannel.VISIT_FEEDBACK -> TytoGroup.ENGAGEMENT_AND_UPDATES
        }
    }

    fun getChannelName(channel: TytoChannel) : String{
        return when (channel) {
            TytoChannel.JOIN_VISIT -> getTytoString(R.string.NOTIFICATION_CHANNEL_NAME_JOIN_VISIT)
            TytoChannel.WAITING_ROOM_STATUS -> getTytoString(R.string.NOTIFICATION_CHANNEL_NAME_WAITING_ROOM_STATUS)
            TytoChannel.MESSAGES_INBOX -> getTytoString(R.string.NOTIFICATION_CHANNEL_NAME_MESSAGES_INBOX)
            TytoChannel.CARE_REMINDERS -> getTytoString(R.string.NOTIFICATION_CHANNEL_NAME_CARE_REMINDERS)
            TytoChannel.CLEVER_TAP_MARKETING -> getTytoString(R.string.NOTIFICATION_CHANNEL_NAME_CLEVERTAP_MARKETING)
            // BRAZE_MARKETING takes its name and description from the
            // KEY_PUSH_NOTIFICATIONS_MARKETING strings, unlike the NOTIFICATION_CHANNEL_* keys the
            // others use.
            TytoChannel.BRAZE_MARKETING -> getTytoString(R.string.KEY_PUSH_NOTIFICATIONS_MARKETING)
            TytoChannel.SCREEN_SHARE -> getTytoString(R.string.NOTIFICATION_CHANNEL_NAME_SCREEN_SHARE)
            TytoChannel.ACCOUNT_AND_SYSTEM -> getTytoString(R.string.NOTIFICATION_CHANNEL_NAME_ACCOUNT_AND_SYSTEM)
            TytoChannel.MARKETING -> getTytoString(R.string.NOTIFICATION_CHANNEL_NAME_MARKETING)
            TytoChannel.VISIT_FEEDBACK -> getTytoString(R.string.NOTIFICATION_CHANNEL_NAME_VISIT_FEEDBACK)
        }
    }

    fun getChannelDescription(channel: TytoChannel) : String{
        return when (channel) {
            TytoChannel.JOIN_VISIT -> getTytoString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_JOIN_VISIT)
            TytoChannel.WAITING_ROOM_STATUS -> getTytoString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_WAITING_ROOM_STATUS)
            TytoChannel.MESSAGES_INBOX -> getTytoString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_MESSAGES_INBOX)
            TytoChannel.CARE_REMINDERS -> getTytoString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_CARE_REMINDERS)
            TytoChannel.CLEVER_TAP_MARKETING -> getTytoString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_CLEVERTAP_MARKETING)
            TytoChannel.BRAZE_MARKETING -> getTytoString(R.string.KEY_PUSH_NOTIFICATIONS_MARKETING_SUBTITLE)
            TytoChannel.SCREEN_SHARE -> getTytoString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_SCREEN_SHARE)
            TytoChannel.ACCOUNT_AND_SYSTEM -> getTytoString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_ACCOUNT_AND_SYSTEM)
            TytoChannel.MARKETING -> getTytoString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_MARKETING)
            TytoChannel.VISIT_FEEDBACK -> getTytoString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_VISIT_FEEDBACK)
        }
    }

    private fun getChannelImportance(channel: TytoChannel) : Int {
        // The else gives IMPORTANCE_HIGH to CARE_REMINDERS, ACCOUNT_AND_SYSTEM and VISIT_FEEDBACK,
        // so a new constant quietly defaults to high instead of failing to compile. All three
        // marketing channels get MAX.
        return when (channel) {
            TytoChannel.JOIN_VISIT -> NotificationManager.IMPORTANCE_HIGH
            TytoChannel.SCREEN_SHARE -> NotificationManager.IMPORTANCE_LOW
            TytoChannel.WAITING_ROOM_STATUS -> NotificationManager.IMPORTANCE_LOW
            TytoChannel.MESSAGES_INBOX -> NotificationManager.IMPORTANCE_DEFAULT
            TytoChannel.CLEVER_TAP_MARKETING -> NotificationManager.IMPORTANCE_MAX
            TytoChannel.BRAZE_MARKETING -> NotificationManager.IMPORTANCE_MAX
            TytoChannel.MARKETING -> NotificationManager.IMPORTANCE_MAX
            else -> NotificationManager.IMPORTANCE_HIGH
        }
    }
}
