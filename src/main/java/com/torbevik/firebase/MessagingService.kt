/*
 * Receives Firebase Cloud Messaging tokens and messages and turns messages into system
 * notifications. A new token goes to the push handler and is reported to the server once per
 * stored light-auth account. Each message goes first to Braze when that integration takes it, then
 * to CleverTap, and then, after the settings load, through the chat, push-handler and event-code
 * paths. showNotificationIfPossible dispatches on EVENT_CODE to the upgrade, survey, actionable
 * and nugget notifications, or builds a generic one that opens the splash screen. The companion's
 * notificationId counter and messagingServiceContext are shared by every instance, and onCreate
 * must inject the dependencies before any callback uses them.
 */
package com.torbevik.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.braze.push.BrazeFirebaseMessagingService
import com.braze.support.toBundle
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeEncode
import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.LightAuthenticationStorage
import com.torbevik.data.RxBus
import com.torbevik.data.TytoDeviceUpdatedEvent
import com.torbevik.data.repository.light_token.LightTokenRepository
import com.torbevik.data.repository.public_repository.PublicRepository
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.notifications.ActionableNotificationManager
import com.torbevik.domain.notifications.NotificationChannelBuilder
import com.torbevik.domain.notifications.PushNotificationHandler
import com.torbevik.domain.notifications.TytoChannel
import com.torbevik.domain.settings.SettingsController
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.exam.survey.StartSurveyDeleteBroadcastReceiver
import com.torbevik.ui.helper.appInForeground
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.splash.SplashScreenActivity
import com.torbevik.utils.FileUtil
import com.torbevik.utils.pendingIntentGetDefaultFlag
import javax.inject.Inject

/**
 * Used as a push UTM source value; the other two sources are private to this file.
 */
const val PUSH_UTM_SOURCE_CLEVERTAP = "CleverTap"
private const val PUSH_UTM_SOURCE_TYTO_ADMIN = "TytoAdmin"
private const val PUSH_UTM_SOURCE_TYTO = "Tyto"

class MessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var brandingDataStore: IBrandingDataStore

    @Inject
    lateinit var chatController: TytoChatController

    @Inject
    lateinit var lightTokenRepository: LightTokenRepository

    @Inject
    lateinit var publicRepository: PublicRepository

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var storageHelper: StorageHelper

    /**
     * Created on first use so that publicRepository and storageHelper are injected before it is
     * built.
     */
    private val actionableNotification: ActionableNotificationManager by lazy { ActionableNotificationManager(publicRepository, storageHelper) }

    companion object {
        /**
         * Set only in onNewToken; showSurveyPushNotification falls back to the application context
         * while it is null.
         */
        var messagingServiceContext: MessagingService? = null

        const val OPEN_SURVEY_SCREEN = "OPEN_SURVEY_SCREEN"
        private const val ASTHMA_NUGGETS = "ASTHMA_NUGGETS"
        const val MESSAGE_KEY = "text"

        const val TITLE_KEY = "title"

        var requestCode = 0

        /**
         * Incremented after each generic or upgrade notification so that each one gets its own id
         * and does not replace the previous one.
         */
        var notificationId = 0
        /**
         * A fixed id, so a new survey notification replaces the one already shown.
         */
        const val SURVEY_PUSH_NOTIFICATION_ID = 245399

        private const val EVENT_CODE = "EVENT_CODE"

        private const val ADMIN_NOTIFICATION = "ADMIN_NOTIFICATION"
        private const val SERVER_NOTIFICATION = "SERVER_NOTIFICATION"
        private const val SUPPORT_NOTIFICATION = "SUPPORT_NOTIFICATION"
        private const val PROGRAM_REMINDER = "PROGRAM_REMINDER"

        private const val VISIT_ASSIGNED = "VISIT_ASSIGNED"
        private const val SURVEY_NOTIFICATION = "SURVEY_INVITATION"
        private const val UPGRADE_COMPLETE_NOTIFICATION = "FIRMWARE_UPDATED"

        /**
         * True when app notifications are off as a whole, or when either the general or the
         * join-visit channel has settings that count as disabled.
         */
        fun isNotificationsForVisitDisabled(context: Context): Boolean =
            !areNotificationsEnabled(context) || isTytoGeneralNotificationsChannelExistsAndDisabled(context) ||
                isTytoJoinVisitNotificationsChannelExistsAndDisabled(context)

        private fun isTytoGeneralNotificationsChannelExistsAndDisabled(context: Context): Boolean =
            isNotificationChannelExistsAndDisabled(context, TytoChannel.ACCOUNT_AND_SYSTEM)

        private fun isTytoJoinVisitNotificationsChannelExistsAndDisabled(context: Context): Boolean =
            isNotificationChannelExistsAndDisabled(context, TytoChannel.JOIN_VISIT)

        /**
         * From API 33 only the enabled flag counts. Below it, the app-wide importance must also be
         * MAX, HIGH or UNSPECIFIED, so DEFAULT or LOW importance counts as disabled.
         */
        private fun areNotificationsEnabled(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
            val notificationManager = NotificationManagerCompat.from(context)
            return notificationManager.areNotificationsEnabled() &&
                (notificationManager.importance == NotificationManager.IMPORTANCE_MAX ||
                    notificationManager.importance == NotificationManager.IMPORTANCE_HIGH ||
                    notificationManager.importance == NotificationManager.IMPORTANCE_UNSPECIFIED)
        }

        /**
         * Below API 26 there are no channels, so this returns false. A missing channel is created
         * first, so the result reflects its freshly created settings.
         */
        private fun isNotificationChannelExistsAndDisabled(context: Context, tytoChannel: TytoChannel): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                var channel: NotificationChannel? = notificationManager?.getNotificationChannel(tytoChannel.id)
                if (channel == null) {
                    // Create the channel so its settings can be read
                    NotificationChannelBuilder(context).create(tytoChannel)
                    channel = notificationManager?.getNotificationChannel(tytoChannel.id)
                }
                if (channel == null) {
                    return false
                }
                // The channel counts as disabled when the lock screen would hide or redact content
                // (anything but PUBLIC or NO_OVERRIDE), or when its importance is anything but
                // HIGH or UNSPECIFIED.
                if ((channel.lockscreenVisibility != Notification.VISIBILITY_PUBLIC &&
                        channel.lockscreenVisibility != NotificationManager.VISIBILITY_NO_OVERRIDE) ||
                    (channel.importance != NotificationManager.IMPORTANCE_HIGH &&
                        channel.importance != NotificationManager.IMPORTANCE_UNSPECIFIED)
                ) {
                    return true
                }
            }
            return false
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any callback, because every @Inject field is lateinit.
        TorbeVikApplication.appComponent.servicePlus().inject(this)
    }

    override fun onNewToken(token: String) {
        TytoLogger.i(
            TytoModuleGeneral,
            "MessagingService.kt:onNewToken() - $token"
        )

        // The token is handed to the push handler before the server report, and it is not held
        // back if no account is stored.
        pushNotificationHandler.setPushToken(token)

        messagingServiceContext = this
        reportTokenToServer(token)
    }

    /**
     * Reports the new push token once per stored patient token. Each request is subscribed to on
     * its own, and a failure is only logged, with no retry.
     */
    private fun reportTokenToServer(token: String) {
        val tokens = LightAuthenticationStorage(storageHelper.lightAuthenticationStorage).getAllTokens()
        if (tokens.isNotEmpty()) {
            TytoLogger.i(
                TytoModuleGeneral,
                "MessagingService.kt:report new token to the server: $token"
            )

            tokens.forEach { entry ->
                val patientId = entry.key
                val authToken = entry.value.token
                lightTokenRepository.reportNewToken(authToken, token)
                    .subscribe(
                        {
                            TytoLogger.i(
                                TytoModuleGeneral,
                                "MessagingService.kt:new token $token for user $patientId was reported to the server successfully"
                            )
                        },
                        {
                            TytoLogger.e(
                                TytoModuleGeneral,
                                "MessagingService.kt:report new token $token for user $patientId to the server failed: ${it.message}"
                            )
                        }
                    )
            }
        }
    }

    /**
     * A message that Braze handles stops here. Otherwise CleverTap gets to process it as a side
     * effect, and the message then always continues into the settings-dependent handling.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        TytoLogger.i(
            TytoModuleGeneral,
            java.lang.String.format("MessagingService.kt:onMessageReceived() %s", remoteMessage.data.toString())
        )
        if (handleBrazeMessage(remoteMessage)) {
            TytoLogger.i(
                TytoModuleGeneral,
                java.lang.String.format("MessagingService.kt:onMessageReceived() returned handleBrazeMessage")
            )
            return
        }
        handleCleverTapMessage(remoteMessage)
        settingsController
            .loadSettingsIfNeeded()
            .subscribe(
                { onLoadSettingsSuccess(remoteMessage) },
                { onLoadSettingsError(remoteMessage, it) }
            )
    }

    private fun onLoadSettingsSuccess(remoteMessage: RemoteMessage) {
        TytoLogger.i(TytoModuleGeneral, "MessagingService.kt:loadSettingsIfNeeded() success")
        onMessageReceivedImpl(remoteMessage)
    }

    /**
     * Without settings only a subset of messages can be processed, see
     * onMessageReceivedWithoutSettings.
     */
    private fun onLoadSettingsError(remoteMessage: RemoteMessage, ex: Throwable) {
        TytoLogger.e(TytoModuleGeneral, "MessagingService.kt:loadSettingsIfNeeded() failed $ex")
        onMessageReceivedWithoutSettings(remoteMessage)
    }

    /**
     * With no EVENT_CODE the message is dropped. PROGRAM_REMINDER runs the full path and chat
     * pushes are handled directly; every other event code is ignored.
     */
    private fun onMessageReceivedWithoutSettings(remoteMessage: RemoteMessage) {
        val params: HashMap<String, Any> = HashMap(remoteMessage.data)
        val eventCode = params[EVENT_CODE] as String?
        if (eventCode != null) {
            if (PROGRAM_REMINDER == eventCode) {
                onMessageReceivedImpl(remoteMessage)
            } else if (chatController.chatPushManager.isChatPushNotification(remoteMessage.data)) {
                chatController.chatPushManager.handleChatPushNotification(remoteMessage.data)
                if (chatController.chatPushManager.shouldShowChatPushNotification(remoteMessage.data)) {
                    this.showNotificationIfPossible(remoteMessage.data)
                }
            }
        }
    }

    /**
     * Returns true only when Braze is enabled, the push handler allows the marketing notification
     * and Braze reports that it handled the message. A parsing exception is logged and returns
     * false, so the message falls through to the other handlers.
     */
    private fun handleBrazeMessage(remoteMessage: RemoteMessage): Boolean {
        if (!storageHelper.isBrazeIntegrationEnabled) {
            return false
        }
        try {
            val dataMap = remoteMessage.data
            val bundle = dataMap.toBundle()
            if (pushNotificationHandler.shouldShowMarketingNotification(bundle)) {
                return BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
            }
        } catch (t: Exception) {
            TytoLogger.e(
                TytoModuleGeneral,
                "Error parsing message", t
            )
        }
        return false
    }

    private fun handleCleverTapMessage(remoteMessage: RemoteMessage) {
        if (!storageHelper.isCleverTapIntegrationEnabled) {
            return
        }
        // The marketing channel must exist before CleverTap can post to it on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelBuilder(this).create(TytoChannel.CLEVER_TAP_MARKETING)
        }
        val dataMap = remoteMessage.data
        try {
            if (dataMap.size > 0) {
                val extras = Bundle()
                dataMap.forEach {
                    extras.putString(it.key, it.value)
                }
                // The flag is added to the extras so CleverTap treats the bundle as one of its
                // notifications.
                extras.putBoolean("intent_param_is_clevertap_notification", true)
                val notificationInfo = CleverTapAPI.getNotificationInfo(extras)
                if (notificationInfo.fromCleverTap) {
                    // Receipt is reported for every CleverTap message, with wzrk_id as the
                    // campaign, even when marketing notifications are disabled and nothing is
                    // shown.
                    reportNotificationReceived("CleverTap", extras.getString("wzrk_id"))
                    if (storageHelper.isMarketingNotificationsEnabled) {
                        TytoLogger.i(
                            TytoModuleGeneral,
                            "MessagingService.kt handleCleverTapMessage() message was handled by CleverTapAPI"
                        )
                        if (pushNotificationHandler.shouldShowMarketingNotification(extras)) {
                            CleverTapAPI.createNotification(applicationContext, extras)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            TytoLogger.e(TytoModuleGeneral, "MYFCMLIST Error parsing FCM message", t)
        }
    }

    /**
     * Chat pushes go only through the chat manager. Any other message is reported if it has a
     * title or text and is then passed to the push handler, which can either show a transformed
     * map through its listener or return true to show the original data.
     */
    private fun onMessageReceivedImpl(remoteMessage: RemoteMessage) {
        storageHelper.shouldDisablePushNotification
        val eventCode = remoteMessage.data[EVENT_CODE]
        val visitId = remoteMessage.data["visitId"]
        TytoLogger.i(
            TytoModuleGeneral,
            java.lang.String.format(
                "MessagingService.kt:onMessageReceivedImpl() remoteMessage=$remoteMessage EVENT_CODE=$eventCode visitId-$visitId %s",
                appInForeground().toString()
            )
        )

        if (chatController.chatPushManager.isChatPushNotification(remoteMessage.data)) {
            chatController.chatPushManager.handleChatPushNotification(remoteMessage.data)
            if (chatController.chatPushManager.shouldShowChatPushNotification(remoteMessage.data)) {
                this.showNotificationIfPossible(remoteMessage.data)
            }
        } else {
            if (remoteMessage.data["messageIdentifier"] != null) {
                TytoLogger.i(
                    TytoModuleGeneral,
                    java.lang.String.format("PUSHNOTIFICATIONRECEIVED:: messageIdentifier=" + remoteMessage.data["messageIdentifier"].toString())
                )
            }
            if (!isNotificationEmpty(remoteMessage.data)) {
                val messageEventCode = remoteMessage.data[EVENT_CODE]

                // ADMIN_NOTIFICATION is reported with the admin source; every other event code is
                // reported with the default source.
                reportNotificationReceived(
                    if (ADMIN_NOTIFICATION == messageEventCode) "TytoAdmin" else "Tyto",
                    messageEventCode
                )
            }
            // remoteMessage.data maps strings to strings, so the unchecked casts below hold at
            // runtime.
            val params: HashMap<String, Any> = HashMap(remoteMessage.data)
            @Suppress("UNCHECKED_CAST")
            val isShouldShowPushMessage = pushNotificationHandler.handlePushNotification(
                params as HashMap<String, String>,
                object :
                    ResultListener<HashMap<String, String>, NativeError> {
                    override fun onSuccess(response: HashMap<String, String>) {
                        showNotificationIfPossible(response)
                    }

                    override fun onFail(response: NativeError) {
                    }
                }
            )
            if (isShouldShowPushMessage) {
                @Suppress("UNCHECKED_CAST")
                this.showNotificationIfPossible(params as Map<String, String>)
            }
        }
    }

    /**
     * The four visit event codes that, in kiosk mode, use the join-visit channel and its custom
     * alert sound.
     */
    private fun handleKioskEvent(eventCode: String): Boolean {
        return eventCode == "VISIT_CREATED" || eventCode == "VISIT_STARTED" || eventCode == "VISIT_JOIN_REQUEST" ||
            eventCode == "VISIT_ASSIGNED"
    }

    /**
     * Picks a dedicated notification for upgrade, survey, program-reminder and asthma-nugget
     * events and returns. Any other message gets a generic notification only under the condition
     * checked below.
     */
    fun showNotificationIfPossible(data: Map<String, String>) {
        // A missing or empty EVENT_CODE becomes "", and a missing visitId becomes "-" for the log
        // line.
        val eventCode = if (data.containsKey(EVENT_CODE) && !data[EVENT_CODE].isNullOrEmpty()) {
            data[EVENT_CODE].orEmpty()
        } else {
            ""
        }
        val visitId = if (data.containsKey("visitId") && !data["visitId"].isNullOrEmpty()) {
            data["visitId"].orEmpty()
        } else {
            "-"
        }
        TytoLogger.i(
            TytoModuleGeneral,
            java.lang.String.format("MessagingService.kt:showNotificationIfPossible() EVENT_CODE=$eventCode visitId-$visitId " + appInForeground())
        )
        // Built from the raw map, so null fields stay null; it is serialized into the click intent
        // below.
        val payload = NotificationClickReportPayload(data["messageIdentifier"], data["EVENT_CODE"], data["title"])
        if (UPGRADE_COMPLETE_NOTIFICATION == eventCode) {
            // Subscribers on RxBus are told about the device update before the notification is
            // shown.
            RxBus.publishEventObj(TytoDeviceUpdatedEvent())
            showTdWasUpgradedPushNotification(data)
            return
        } else if (SURVEY_NOTIFICATION == eventCode) {
            showSurveyPushNotification(data)
            return
        } else if (PROGRAM_REMINDER == eventCode) {
            this.actionableNotification.showActionableNotification(data)
            return
        } else if (SERVER_NOTIFICATION == eventCode && ASTHMA_NUGGETS == data["details"]) {
            actionableNotification.showNugetNotification(data)
            return
        }
        val setOfVisitRejected = setOf(
            "ORGANIZATION_NOT_LINKED"
        )

        val isChatPushNotification = chatController.chatPushManager.isChatPushNotification(data) &&
            chatController.chatPushManager.shouldShowChatPushNotification(data)
        // Shows a generic notification only if it has a title or text, and also the app is in the
        // background, the event is ORGANIZATION_NOT_LINKED, or it is a chat push that should show.
        // Example: a VISIT_CREATED message with a title arriving while the app is in the
        // foreground shows nothing.
        if ((!appInForeground() || setOfVisitRejected.contains(eventCode) || isChatPushNotification) &&
            !isNotificationEmpty(data)
        ) {
            TytoLogger.i(
                TytoModuleGeneral,
                java.lang.String.format(
                    "MessagingService.kt:showNotificationIfPossible() in if EVENT_CODE=$eventCode " + appInForeground()
                )
            )
            val intent = Intent(this, SplashScreenActivity::class.java)

            val shouldTryToAutoLogin = VISIT_ASSIGNED == eventCode

            intent.action = Intent.ACTION_MAIN
            val serializedObj = Gson().toJson(payload, NotificationClickReportPayload::class.java)

            // The payload JSON is encoded as URL-safe Base64 without padding; the reader of this
            // extra must decode it with the same flags.
            intent.putExtra("notification_analytics_data", Base64.encodeToString(serializedObj.toByteArray(charset("UTF-8")), Base64.NO_PADDING or Base64.URL_SAFE))

            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            if (shouldTryToAutoLogin) {
                intent.putExtra(
                    "SHOULD_TRY_TO_AUTO_LOGIN",
                    "SHOULD_TRY_TO_AUTO_LOGIN"
                )
            }
            // The chat manager can add its own extras so that a tap opens the chat.
            if (chatController.chatPushManager.isChatPushNotification(data)) {
                chatController.chatPushManager.addClickIntentData(intent, data)
            }
            // Admin, server and support messages carry their own title and body into the splash
            // screen, falling back to the app name and the generic new-notification text.
            if (ADMIN_NOTIFICATION == eventCode ||
                SERVER_NOTIFICATION == eventCode ||
                SUPPORT_NOTIFICATION == eventCode
            ) {
                val title =
                    if (data.containsKey("title") && !data["title"].isNullOrEmpty()) {
                        data["title"].orEmpty()
                    } else {
                        this.getTytoString(
                            R.string.app_name
                        )
                    }
                val body = if (data.containsKey("text") && !data["text"].isNullOrEmpty()) {
                    data["text"].orEmpty()
                } else {
                    this.getTytoString(
                        R.string.new_notification
                    )
                }

                if (SUPPORT_NOTIFICATION == eventCode) {
                    intent.putExtra("NOTIFICATION_ACTION_URL", storageHelper.getAppNavigationExternalLink())
                }
                intent.putExtra(
                    "SHOW_NOTIFICATION",
                    "SHOW_NOTIFICATION"
                )
                intent.putExtra("NOTIFICATION_TITLE", title)
                intent.putExtra("NOTIFICATION_MESSAGE", body)
                // Intent equality includes the action, so a unique action gives this notification
                // its own PendingIntent. Otherwise FLAG_UPDATE_CURRENT with request code 0 would
                // overwrite the extras of an earlier notification's intent.
                intent.action = "actionstring" + System.currentTimeMillis()
            }
            if ("TELADOC_CONSULTATION_LOCKED_PHONE_CALL" == eventCode) {
                val title = data["title"].orEmpty()
                val body = data["text"].orEmpty()
                intent.putExtra("NOTIFICATION_TITLE", title)
                intent.putExtra("NOTIFICATION_MESSAGE", body)
                intent.putExtra("EVENT_CODE", eventCode)
            }
            if ("VISIT_FOLLOWUP" == eventCode) {
                intent.putExtra("EVENT_CODE", eventCode)
                intent.putExtra("userId", data.safeExtract("userId", ""))
                intent.putExtra("patientId", data.safeExtract("patientId", ""))
                // The clinician name is passed through safeEncode before it goes into the intent;
                // the other two values are passed as extracted, with "" when the key is missing.
                intent.putExtra("clinicianName", data.safeExtract("clinicianName", "").safeEncode())
            }

            val contentIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            // The custom ringtone is used only in kiosk mode and only for the four visit events
            // accepted by handleKioskEvent.
            val shouldUseTytoDefaultRingtoneInsteadSystem = storageHelper.getIsKioskMode() && handleKioskEvent(eventCode)
            val notification = buildNotification(
                data,
                contentIntent,
                shouldUseTytoDefaultRingtoneInsteadSystem,
                notificationChannel = TytoChannel.ACCOUNT_AND_SYSTEM.id
            )
            // The channel must exist before notify on API 26 and above. The kiosk case needs
            // JOIN_VISIT because buildNotification then posts to that channel.
            NotificationChannelBuilder(this).create(
                if (shouldUseTytoDefaultRingtoneInsteadSystem && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TytoChannel.JOIN_VISIT
                } else {
                    TytoChannel.ACCOUNT_AND_SYSTEM
                }
            )
            (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.notify(
                notificationId++,
                notification
            )
        }
    }

    /**
     * Shows a fixed-style upgrade notice. The title defaults to "" and the body to the upgrade
     * string resource unless the message carries non-empty text; it has no content intent, so
     * tapping only dismisses it.
     */
    private fun showTdWasUpgradedPushNotification(params: Map<String, String>?) {
        val title = params?.get("title") ?: ""
        var message = this.getTytoString(R.string.ONBOARDING_UPGRADE_PUSH)

        if (params?.get(MESSAGE_KEY).isNullOrEmpty().not()) {
            message = params?.get(MESSAGE_KEY).orEmpty()
        }
        val notification = NotificationCompat.Builder(applicationContext, TytoChannel.ACCOUNT_AND_SYSTEM.id)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setSmallIcon(R.drawable.owl_icon_white)
            .setColor(
                ContextCompat.getColor(
                    this,
                    R.color.primary_tyto_purple
                )
            )
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true).build()

        NotificationChannelBuilder(applicationContext).create(TytoChannel.ACCOUNT_AND_SYSTEM)
        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.notify(notificationId++, notification)
    }

    /**
     * Copies every payload entry into the click intent so that the survey screen can read them,
     * and adds OPEN_SURVEY_SCREEN as a marker. The survey body is read from "content", not from
     * "text" as in the other notifications.
     */
    private fun showSurveyPushNotification(params: Map<String, String>?) {
        if (params != null) {
            TytoLogger.i(
                TytoModuleGeneral,
                "SurveyByTokenActivity showNotification "
            )
            val context = messagingServiceContext ?: TorbeVikApplication.instance.applicationContext
            val intent = Intent(context, SplashScreenActivity::class.java)

            val title = if (params.containsKey(TITLE_KEY) && !params[TITLE_KEY].isNullOrEmpty()) {
                params[TITLE_KEY] ?: ""
            } else {
                context.getTytoString(
                    R.string.FILL_SURVEY_PN_DEFAULT_TITLE
                )
            }
            val body = if (params.containsKey("content") && !params["content"].isNullOrEmpty()) {
                params["content"] ?: ""
            } else {
                context.getTytoString(
                    R.string.FILL_SURVEY_PN_DEFAULT_SUB_TITLE
                )
            }
            params.forEach {
                intent.putExtra(it.key, it.value)
            }
            intent.putExtra(
                OPEN_SURVEY_SCREEN,
                OPEN_SURVEY_SCREEN
            )

            // FLAG_CANCEL_CURRENT drops any earlier survey PendingIntent, so the new extras are
            // always delivered.
            val contentIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            // Backs the "No thanks" action, which sends a broadcast to
            // StartSurveyDeleteBroadcastReceiver instead of opening the app.
            val deleteIntent =
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(
                        context,
                        StartSurveyDeleteBroadcastReceiver::class.java
                    ),
                    pendingIntentGetDefaultFlag()
                )

            val notification = NotificationCompat.Builder(context, TytoChannel.VISIT_FEEDBACK.id)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.owl_icon_white)
                .setColor(ContextCompat.getColor(this, R.color.primary_tyto_purple))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(contentIntent)
                .addAction(R.drawable.ic_notifications_white_24dp, context.getTytoString(R.string.FILL_SURVEY_PN_OK), contentIntent)
                .addAction(R.drawable.ic_notifications_white_24dp, context.getTytoString(R.string.NO_THANKS), deleteIntent)
                .build()
            NotificationChannelBuilder(context).create(TytoChannel.VISIT_FEEDBACK)
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.notify(SURVEY_PUSH_NOTIFICATION_ID, notification)
        }
    }

    /**
     * The title falls back to the app name and the body to the new-notification string. With
     * useTytoRingtone the notificationChannel argument is ignored and the join-visit channel with
     * the custom alert sound is used instead.
     */
    private fun buildNotification(
        data: Map<String, String>,
        intent: PendingIntent? = null,
        useTytoRingtone: Boolean = false,
        notificationChannel: String = TytoChannel.ACCOUNT_AND_SYSTEM.id
    ): Notification {
        val title = if (data.containsKey(TITLE_KEY) && !data[TITLE_KEY].isNullOrEmpty()) {
            data[TITLE_KEY].orEmpty()
        } else {
            this.getTytoString(
                R.string.app_name
            )
        }
        val body = if (data.containsKey(MESSAGE_KEY) && !data[MESSAGE_KEY].isNullOrEmpty()) {
            data[MESSAGE_KEY].orEmpty()
        } else {
            this.getTytoString(
                R.string.new_notification
            )
        }
        val style = NotificationCompat.BigTextStyle().bigText(body)
        val notificationBuilder = if (useTytoRingtone) {
            NotificationCompat
                .Builder(this, TytoChannel.JOIN_VISIT.id)
                .setSound(FileUtil.getResourceUri(R.raw.join_visit_alert))
        } else {
            NotificationCompat
                .Builder(this, notificationChannel)
                .setDefaults(Notification.DEFAULT_SOUND)
        }
        return notificationBuilder
            .setContentTitle(title)
            .setContentText(body)
            .setBadgeIconType(Notification.BADGE_ICON_SMALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setStyle(style)
            .setSmallIcon(R.drawable.owl_icon_white)
            .setColor(ContextCompat.getColor(this, R.color.primary_tyto_purple))
            .setContentIntent(intent)
            .setAutoCancel(true).build()
    }

    /**
     * Only the presence of the keys is checked, so a message whose title is an empty string still
     * counts as non-empty.
     */
    private fun isNotificationEmpty(data: Map<String, String>): Boolean =
        !data.containsKey(TITLE_KEY) && !data.containsKey(MESSAGE_KEY)

    /**
     * Reports a push_received system event, and does nothing before the app is initialized. The
     * UTM source goes into the flow state, so it is also attached to events logged after this one.
     */
    private fun reportNotificationReceived(utmSource: String, utmCampaign: String?) {
        if (!isAppInitialized()) {
            return
        }

        val params = HashMap<IAnalyticsExtraParamNames, String>()

        // The campaign value fills both EVENT_CODE and UTM_CAMPAIGN; with a null campaign both are
        // left out.
        utmCampaign?.let {
            params[AnalyticsExtraParamNames.EVENT_CODE] = it
            params[AnalyticsExtraParamNames.UTM_CAMPAIGN] = it
        }

        TorbeVikApplication.instance.analyticsReporter.addFlowState(AnalyticsExtraParamNames.UTM_SOURCE.value, utmSource)
        params[AnalyticsExtraParamNames.UTM_MEDIUM] = "push"
        // If the app state cannot be read, the event is skipped, but the UTM source has already
        // been added to the flow state.
        try {
            params[AnalyticsExtraParamNames.STATE] = getAppState()
        } catch (exception: Exception) {
            return
        }
        TorbeVikApplication.instance.analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.NOTIFICATION,
            AnalyticsActionNames.PUSH_NOTIFICATION_RECEIVED,
            AnalyticsScreenNames.PUSH_NOTIFICATION_MESSAGE,
            params.toMap()
        )
    }

    private fun isAppInitialized(): Boolean = TorbeVikApplication.isAppInitialized()

    private fun getAppState(): String {
        return if (TorbeVikApplication.instance.serviceController.isInBackground()) {
            "background"
        } else {
            "foreground"
        }
    }
}
