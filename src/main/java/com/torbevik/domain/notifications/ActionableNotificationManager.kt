/*
 * Turns push-message parameter maps into Android notifications. showActionableNotification routes
 * SURVEY and CHECKUP to dedicated builders. Other categories are looked up asynchronously in the
 * repository, with the bundled raw JSON as fallback, and their actions become buttons that
 * broadcast back to ActionableNotificationBroadcastReceiver. showNugetNotification posts a
 * launcher notification on the marketing channel. Every notification and pending intent takes the
 * next value from the shared counters MessagingService.notificationId and
 * MessagingService.requestCode, so ids and request codes differ between posts.
 */
package com.torbevik.domain.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.public_api.model.NotificationAction
import com.torbevik.data.api.public_api.model.NotificationCategory
import com.torbevik.data.repository.public_repository.PublicRepository
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.firebase.MessagingService
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.actionable_notification.ActionableNotificationBroadcastReceiver
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.readRawAsString
import com.torbevik.ui.router.UrlMatcher
import com.torbevik.ui.splash.SplashScreenActivity

class ActionableNotificationManager(
    private val publicRepository: PublicRepository,
    private val storageHelper: StorageHelper
) {
    companion object {
        /**
         * URL template for push-back action URLs. The {identifier} placeholder is matched by
         * UrlMatcher.
         */
        private const val ACTION_PUSHABLE_NOTIFICATION = "tyto://notification_push_back/{identifier}"
        /**
         * Snooze URLs are push-back URLs with one more {minutes} segment, so a snooze URL also
         * satisfies isPushBackAction's template check.
         */
        private const val ACTION_SNOOZE = "$ACTION_PUSHABLE_NOTIFICATION/{minutes}"

        /**
         * Shared key names for message parameters and intent extras.
         */
        const val IDENTIFIER = "identifier"
        const val CATEGORY = "category"
        const val PATIENT = "patient"
        const val ACTION_URLS = "actionUrls"
        const val NOTIFICATION_ID = "notificationId"
        const val TASK_TOKEN = "taskToken"
        const val USER_ID = "userId"

        fun isPushBackAction(url: String) = UrlMatcher.isMatch(url, ACTION_PUSHABLE_NOTIFICATION)
        /**
         * Returns null when the URL does not fit the snooze template. Otherwise it extracts the
         * keys and parses the value stored under "minutes", using 10 when that value is missing or
         * not an integer, e.g. "abc" gives 10.
         */
        fun getSnoozeMinutes(url: String) =
            if (UrlMatcher.isMatch(url, ACTION_SNOOZE)) {
                LinkedHashMap<String, String>().let {
                    UrlMatcher.extractKeys(url, ACTION_SNOOZE, it)
                    it["minutes"]?.toIntOrNull() ?: 10 // set to 10
                }
            } else null
    }

    fun showActionableNotification(params: Map<String, String>?) {
        val params = params ?: return
        val category = params[CATEGORY]
        // A null map or a missing or empty category shows nothing. Category names are compared
        // exactly, so "survey" takes the generic path.
        if (category.isNullOrEmpty()) return

        TytoLogger.i(TytoModule.TytoModuleGeneral, "showActionableNotification for $category")

        // Handle survey differently
        if (category == "SURVEY") {
            showNotificationForSurvey(params)
            return
        }

        // Handle checkup differently
        if (category == "CHECKUP") {
            showNotificationForCheckup(params)
            return
        }

        showNotification(category, params)
    }

    fun showNugetNotification(params: Map<String, String>?) {
        val params = params ?: return
        // Unlike the other builders, both title and text are required here.
        val title = params["title"] ?: return
        val text = params["text"] ?: return
        val taskToken = params[TASK_TOKEN] ?: ""
        // A missing or non-numeric user id becomes -1 and is still passed as an extra.
        val userId = params[USER_ID]?.toIntOrNull() ?: -1

        TytoLogger.i(TytoModule.TytoModuleGeneral, "showNugetNotification taskToken - $taskToken")

        val context = MessagingService.messagingServiceContext ?: TorbeVikApplication.instance.applicationContext

        val notificationBuilder = createNotificationBuilder(context, TytoChannel.MARKETING, params) ?: return

        // Post-increment: this notification uses the current counter value, and the next one gets
        // a new id.
        val notificationId = MessagingService.notificationId++
        val surveyIntent = Intent(context, SplashScreenActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            putExtra("SHOW_NOTIFICATION", "SHOW_NOTIFICATION")
            putExtra("NOTIFICATION_TITLE", title)
            putExtra("NOTIFICATION_MESSAGE", text)
            putExtra("CcmFlowModelConsts_CCM_TASK_TOKEN", taskToken)
            putExtra("CcmFlowModelConsts_USER_ID", userId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // On Android 10+ the identifier takes part in Intent equality, so intents for
            // different task tokens yield distinct PendingIntents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                identifier = taskToken
            }
        }
        // A fresh request code per PendingIntent keeps earlier notifications' intents from being
        // replaced.
        val surveyPendingIntent =
            PendingIntent.getActivity(context, MessagingService.requestCode++, surveyIntent, PendingIntent.FLAG_IMMUTABLE)

        notificationBuilder.setContentIntent(surveyPendingIntent)
        val notification = notificationBuilder.build()
        showNotification(context, TytoChannel.MARKETING, notificationId, notification)
    }

    private fun showNotification(category: String, params: Map<String, String>) {
        // Asynchronous: the notification is posted only when the category list arrives. Both an
        // empty list and an error fall back to the bundled JSON. An unknown category shows
        // nothing.
        publicRepository.getNotificationCategories().subscribe(
            { categories ->
                var paramsCategories = categories
                if (paramsCategories.isEmpty()) {
                    // Get from json
                    paramsCategories = getCategoriesFromJson()
                }

                paramsCategories.find { it.identifier == category }?.let {
                    showNotificationForCategory(it, params)
                }
            },
            { error ->
                getCategoriesFromJson().find { it.identifier == category }?.let {
                    showNotificationForCategory(it, params)
                }
            }
        )
    }

    // Open patient DashBoard override last active patient
    private fun showNotificationForCheckup(params: Map<String, String>) {
        val context = MessagingService.messagingServiceContext ?: TorbeVikApplication.instance.applicationContext
        val notificationBuilder = createNotificationBuilder(context, TytoChannel.CARE_REMINDERS, params) ?: return

        val userId = params[USER_ID]?.toIntOrNull() ?: -1
        val patientId = params[PATIENT]?.toIntOrNull()
        // The patient is stored only for a parsed user id. patientId may be null and is passed
        // through. Nothing is stored when both title and text are empty, because the builder check
        // above returns first.
        if (userId != -1) {
            storageHelper.setLastActiveCcmPatientId(userId, patientId)
        }

        // Create a PendingIntent for this notification
        val notificationId = MessagingService.notificationId++
        val intent = if (patientId != null) {
            // With a patient id the splash screen opens that patient's dashboard. Without one, the
            // app's default launch intent is used.
            Intent(context, SplashScreenActivity::class.java).apply {
                putExtra("SHOW_DASHBOARD_FOR_PATIENT", patientId)
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        }
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                MessagingService.requestCode++,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        notificationBuilder.setContentIntent(pendingIntent)
        val notification = notificationBuilder.build()
        showNotification(context, TytoChannel.CARE_REMINDERS, notificationId, notification)
    }

    private fun showNotificationForSurvey(params: Map<String, String>) {
        val context = MessagingService.messagingServiceContext ?: TorbeVikApplication.instance.applicationContext
        val notificationBuilder = createNotificationBuilder(context, TytoChannel.CARE_REMINDERS, params) ?: return

        // The id is put into the survey intent as an extra, so the opened screen receives the
        // notification's id.
        val notificationId = MessagingService.notificationId++
        val notification = notificationBuilder.setContentIntent(
                buildShowSurveyIntent(context, params[TASK_TOKEN] ?: "",
                        params[USER_ID]?.toIntOrNull() ?: -1, notificationId)
        ).build()
        showNotification(context, TytoChannel.CARE_REMINDERS, notificationId, notification)
    }

    private fun showNotificationForCategory(category: NotificationCategory, params: Map<String, String>) {
        val context = MessagingService.messagingServiceContext ?: TorbeVikApplication.instance.applicationContext
        // The id is taken before building, so the counter advances even when buildNotification
        // returns null and nothing is posted.
        val notificationId = MessagingService.notificationId++
        val notification = buildNotification(context, TytoChannel.CARE_REMINDERS,
            category, notificationId, params) ?: return
        showNotification(context, TytoChannel.CARE_REMINDERS, notificationId, notification)
    }

    private fun showNotification(context: Context, channel: TytoChannel, notificationId: Int, notification: Notification) {
        // The channel is created before posting, because on Android 8+ a notification on a channel
        // that does not exist is not shown.
        NotificationChannelBuilder(context).create(channel)
        // If the system service is unavailable, the notification is silently dropped. Posting
        // again with the same id replaces the existing notification.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.notify(notificationId, notification)
    }

    /**
     * Missing title or text become empty strings. The builder is refused only when both are empty.
     */
    private fun createNotificationBuilder(context: Context, channel: TytoChannel, params: Map<String, String>): NotificationCompat.Builder? {
        val title = params["title"] ?: ""
        val text = params["text"] ?: ""
        if (title.isEmpty() && text.isEmpty()) {
            return null
        }
        return NotificationCompat.Builder(context, channel.id).apply {
            // Priority applies on versions before channels. Channel importance governs newer
            // versions.
            setPriority(NotificationCompat.PRIORITY_MAX)
            setDefaults(Notification.DEFAULT_SOUND)
            setSmallIcon(R.drawable.owl_icon_white)
            setColor(ContextCompat.getColor(context, R.color.primary_tyto_purple))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setContentTitle(title)
            setContentText(text)
            setAutoCancel(true) // Close the notification
            setStyle(
                NotificationCompat.BigTextStyle().bigText(text)
            ) // For multi-line notification
        }
    }

    private fun buildNotification(context: Context, channel: TytoChannel, category: NotificationCategory,
                                  notificationId: Int, params: Map<String, String>): Notification? {
        val builder = createNotificationBuilder(context, channel, params) ?: return null
        // Actions without a title get no button. Each remaining action becomes one button with its
        // own broadcast intent.
        category.actions.forEach {
            val title = it.title ?: return@forEach
            // getTytoString translates the title. An empty result falls back to the untranslated
            // title.
            val translatedTitle = getTytoString(title).ifEmpty { title }
            val intent = buildPushBackPendingIntent(context, notificationId, it, params)
            builder.addAction(R.drawable.ic_notifications_white_24dp, translatedTitle, intent)
        }
        return builder.build()
    }

    private fun buildShowSurveyIntent(context: Context, taskToken: String, userId: Int, notificationId: Int): PendingIntent {
        val resultIntent = Intent(context, SplashScreenActivity::class.java).apply {
            putExtra("OPEN_SURVEY_SCREEN", "OPEN_SURVEY_SCREEN")
            putExtra("CcmFlowModelConsts_CCM_TASK_TOKEN", taskToken)
            putExtra("CcmFlowModelConsts_USER_ID", userId)
            putExtra(NOTIFICATION_ID, notificationId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addCategory(Intent.CATEGORY_LAUNCHER)
            // Same Android 10+ identifier rule as in showNugetNotification, keyed by the task
            // token.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                identifier = taskToken
            }
        }
        return PendingIntent.getActivity(context, MessagingService.requestCode++, resultIntent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The broadcast carries the tapped action, the original message parameters and the
     * notification id.
     */
    private fun buildPushBackPendingIntent(context: Context, notificationId: Int, action: NotificationAction, params: Map<String, String>): PendingIntent {
        // Send notification data to the broadcast receiver
        val intent = Intent(context, ActionableNotificationBroadcastReceiver::class.java).apply {
            addActionParams(action)
            addCategoryParams(params)
            putExtra(NOTIFICATION_ID, notificationId)
        }
        return PendingIntent.getBroadcast(context, MessagingService.requestCode++, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getCategoriesFromJson(): List<NotificationCategory> {
        val json = TorbeVikApplication.instance.readRawAsString(R.raw.notification_categories)
        // TypeToken keeps the generic List element type for Gson.
        val listType = object : TypeToken<List<NotificationCategory>>() {}.type
        return try {
            // A null parse result or any parse exception yields an empty list, so callers then
            // find no category.
            Gson().fromJson<List<NotificationCategory>>(json, listType) ?: emptyList()
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "ActionableNotificationManager::getCategoriesFromJson() Failed to parse json ${e.message}")
            emptyList()
        }
    }
}
