/*
 * Presents an incoming join-visit alert, both as a notification raised from a push message and as
 * a full-screen ringing screen. pushNotificationIntent clears existing notifications, stores the
 * push params in companion state, and posts either a simple join-request notification or a ringer
 * notification. On Android 12+ that notification goes through PlayRingtoneService; otherwise it is
 * built here. It then starts a 4 s timer loop that ends when notificationHandled sets
 * ringerNotificationHandled or the time budget runs out. When the activity opens it picks the
 * ringer or simple layout from intent extras, plays a ringtone that a 1 s loop keeps alive,
 * removes the notification and routes button taps to the presenter.
 */
package com.torbevik.ui.online_exam

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.os.RemoteException
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeExtract
import com.torbevik.databinding.ActivityJoinVisitAlertBinding
import com.torbevik.databinding.ActivityJoinVisitRingerBinding
import com.torbevik.device.TytoDeviceConferenceControlService
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.RingtoneType
import com.torbevik.domain.models.VibroType
import com.torbevik.domain.notifications.NotificationChannelBuilder
import com.torbevik.domain.notifications.TytoChannel
import com.torbevik.firebase.MessagingService
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.showPinCodeScreenIfNeeded
import com.torbevik.ui.helper.visible
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.splash.NotificationHandlerActivity
import com.torbevik.utils.FileUtil
import com.torbevik.utils.isServiceRunning
import com.torbevik.utils.pendingIntentGetDefaultFlag
import java.util.Timer
import java.util.TimerTask
import nucleus.factory.RequiresPresenter

/**
 * Bound to JoinVisitAlertPresenter through the presenter annotation; the activity asks the
 * presenter to join, cancel, decline or time out, and implements its View callbacks closeWindow
 * and showPincodeScreenIfNeeded.
 */
@RequiresPresenter(JoinVisitAlertPresenter::class)
@Suppress("TooManyFunctions")
class JoinVisitAlertActivity :
    DaggerNucleusAppCompatActivity<JoinVisitAlertPresenter, ActivityComponent>(), JoinVisitAlertPresenter.View {

    private lateinit var bindingAlert: ActivityJoinVisitAlertBinding
    private lateinit var bindingRinger: ActivityJoinVisitRingerBinding
    /**
     * Number of 1 s ticks counted by checkRingtonPlaying; the loop times out once it reaches
     * MAX_PALY_TIME / 1000, which is 30.
     */
    private var checkRingtonIndex = 0
    /**
     * Set once the user presses any button or the local timeout fires; it stops the 1 s loop and
     * keeps onStop from reporting a timeout.
     */
    private var stopRington = false
    /**
     * True while a delayed tick is pending, so a second onResume cannot start a parallel 1 s loop.
     */
    private var checkRingtonThreadRunning = false
    /**
     * Set in onResume and cleared in onStop; the 1 s loop only ticks while it is true.
     */
    private var inForeground = false
    /**
     * Chosen in onCreate from the join_visit_noisy_alert_show_ringer_style extra; it decides which
     * binding is inflated, and only the ringer layout's accept button gets the wiggle animation in
     * onResume.
     */
    var showRingerStyleScreen = false
    /**
     * Starts true and is replaced in onCreate by whether the intent carries
     * join_visit_noisy_alert_dont_continue_flow; the button handlers read it to choose between
     * presenter calls and leaving the screen.
     */
    var userIsLoggedOut = true
    /**
     * Reset in onCreate; onStop measures elapsed time against it to decide whether to close the
     * screen.
     */
    var activityLoadTime: Long = System.currentTimeMillis()
    override fun getActivityScreenKey(): AnalyticsScreenNames {
        return getAnalyticsScreenName()
    }

    /**
     * Process-wide state shared by the push path, the timer loop and every instance of the
     * activity; pushNotificationIntent and manageAlertVisibility synchronize on the companion
     * object.
     */
    companion object {
        /**
         * Time budget in milliseconds: compared directly with checkIndex by the timer loop, and
         * divided by 1000 to give the tick limit of the activity's 1 s loop.
         */
        const val MAX_PALY_TIME = 30000
        /**
         * False from a new push until notificationHandled runs; while it is false the timer loop
         * keeps rescheduling itself.
         */
        var ringerNotificationHandled = false
        private var lastNotificationParams: Map<String, String>? = null
        /**
         * Milliseconds of waiting already scheduled by manageAlertVisibility, grown by
         * NOTIFICATION_WAIT_TIME per tick and reset by each new push or by notificationHandled.
         */
        var checkIndex: Long = 0
        /**
         * The only pending tick; each call to manageAlertVisibility cancels it before deciding
         * anything, so at most one loop is scheduled.
         */
        private var alertTimer: Timer? = null
        var ringerActivityWasEverPresented = false
        var ringerActivityWasEverPresentedFromPush = false

        /**
         * Shared id for the ringer and join-request notifications posted here, so posting one
         * replaces the other, and cancel and isNotificationActive find whichever is shown.
         */
        const val NOTIFICATIN_ID = 245343
        /**
         * Extra key added by getJoinVisitNotificationBuilder; when present, the screen presses its
         * accept button by itself.
         */
        const val USER_SELECTED_ANSWER="USER_SELECTED_ANSWER"
        /**
         * This function run by an application if notification was received to handle join visit notification
         */
        @Synchronized
        @Suppress("TooGenericExceptionCaught")
        fun pushNotificationIntent(params: Map<String, String>) {
            // Order matters here. Old notifications are removed first. The counters and params are
            // then reset so the new timer loop starts from zero. The loop is started only after
            // the notification has been posted.
            TytoLogger.i(TytoModuleGeneral, "JoinVisitAlertActivity::pushNotificationIntent")
            removeExistingNotifications()
            checkIndex = 0
            lastNotificationParams = params
            ringerNotificationHandled = false

            showNotification(lastNotificationParams) // actual notification display
            manageAlertVisibility()
        }

        /**
         * Cancels every notification this app has posted, not only NOTIFICATIN_ID, so a fresh push
         * never sits beside an older alert.
         */
        private fun removeExistingNotifications() {
            val nManager: NotificationManager? =
                getContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            nManager?.cancelAll()
        }

        // used only on Android 12+ (API 31)
        @RequiresApi(Build.VERSION_CODES.S)
        @Suppress("TooGenericExceptionCaught")
        private fun startForegroundServiceWithNotification(notificationData: Map<String, String>): Boolean {
            // Hands the whole push map to PlayRingtoneService as JSON under the data extra. Any
            // Throwable, such as the platform refusing a foreground-service start, makes it return
            // false so callers post the notification themselves.
            return try {
                val intent = Intent(getContext(), PlayRingtoneService::class.java)
                intent.setAction("ACTION_START_RINGTONE_SERVICE")
                intent.putExtra("data", Gson().toJson(notificationData))
                getContext().startForegroundService(intent)
                true
            } catch (e: Throwable) {
                TytoLogger.e(TytoModuleGeneral, "JoinVisitAlertActivity::startForegroundServiceWithNotification ${e.message}")
                false
            }
        }

        /**
         * Posts nothing for null params. A join-request push is handled by
         * handleJoinVisitRequestPush and ends here. Otherwise the ringer alert goes through the
         * service on Android 12+, and this method builds it itself below that level or when the
         * service start fails.
         */
        @Suppress("LongMethod")
        private fun showNotification(notificationData: Map<String, String>?) {
            if (notificationData == null) return
            val context: Context = getContext()
            // The JOIN_VISIT channel is created before anything is posted to it.
            NotificationChannelBuilder(context).create(TytoChannel.JOIN_VISIT)
            // handle join visit request notification
            if(handleJoinVisitRequestPush(notificationData)) return
            // handle ringer notification
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                        !startForegroundServiceWithNotification(notificationData))
            ) {
                // Only userIsLoggedOut feeds the notification callbacks; showRingerStyleScreen is
                // just logged, and the activity reads both keys again from the extras copied
                // below.
                val userIsLoggedOut = notificationData.containsKey("join_visit_noisy_alert_dont_continue_flow")
                val showRingerStyleScreen = notificationData.containsKey("join_visit_noisy_alert_show_ringer_style")
                TytoLogger.i(TytoModuleGeneral, "JoinVisitAlertActivity showNotification userIsLoggedOut =$userIsLoggedOut showRingerStyleScreen=$showRingerStyleScreen")
                val contentView =
                    RemoteViews(context.packageName, R.layout.custom_notification_layout)
                val contentBigView =
                    RemoteViews(context.packageName, R.layout.custom_notification_layout_big)

                setNotificationCallbacks(
                    contentView,
                    contentBigView,
                    context,
                    userIsLoggedOut,
                    notificationData,
                    false)

                // Pushes whose IS_TELADOC value is the text true open NotificationHandlerActivity;
                // every other ringer push opens this activity.
                val intent =
                    if (notificationData["IS_TELADOC"] == "true")
                        Intent(context, NotificationHandlerActivity::class.java)
                    else
                        Intent(context, JoinVisitAlertActivity::class.java)

                // Every push key becomes an intent extra, which is how onCreate later sees
                // join_visit_noisy_alert_dont_continue_flow,
                // join_visit_noisy_alert_show_ringer_style and notification_data.
                notificationData.forEach {
                    intent.putExtra(it.key,it.value)
                }
                // A call-category, max-priority, ongoing notification with custom views and a
                // short alert sound; the delete intent is delivered to
                // JoinVisitDeleteBroadcastReceiver when the notification is dismissed.
                val builder = NotificationCompat.Builder(
                    context,
                    TytoChannel.JOIN_VISIT.id
                )
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setSound(FileUtil.getResourceUri(R.raw.join_visit_alert_short))
                    .setSmallIcon(R.drawable.owl_icon_white)
                    .setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.primary_tyto_purple
                        )
                    )
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(contentBigView)
                    .setCustomHeadsUpContentView(contentBigView)
                    .setLights(Color.WHITE, 2000, 3000)
                    .setOngoing(true)
                    .setDeleteIntent(
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            Intent(context, JoinVisitDeleteBroadcastReceiver::class.java),
                            pendingIntentGetDefaultFlag()
                        )
                    )

                // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 1, so the
                // full-screen launch always carries the extras of the latest push.
                val FULLSCREEN_PENDING_INTENT_REQUEST_CODE = 1
                val fullScreenPendingIntent = PendingIntent.getActivity(
                    context, FULLSCREEN_PENDING_INTENT_REQUEST_CODE, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
                // With the high-priority flag set, the system may launch this intent directly
                // instead of only showing the notification.
                builder.setFullScreenIntent(fullScreenPendingIntent, true)

                val notification = builder.build()
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                notificationManager?.notify(NOTIFICATIN_ID, notification)
            }
        }


        /**
         * Stops PlayRingtoneService only when the ringer notification is still showing or the
         * service is found running; failures are logged and not rethrown.
         */
        @Suppress("SwallowedException")
        @RequiresApi(Build.VERSION_CODES.S)
        private fun stopForegroundService() {
            val isNotificationActive = isNotificationActive()
            val isServiceRunning = isServiceRunning(PlayRingtoneService::class.java)
            TytoLogger.i(TytoModuleGeneral, "JoinVisitAlertActivity::stopForegroundService isNotificationActive=$isNotificationActive isServiceRunning=$isServiceRunning")
            if (isNotificationActive || isServiceRunning) {
                val context = getContext()
                try {
                    val intent = Intent(context, PlayRingtoneService::class.java).apply {
                        action = "ACTION_STOP_RINGTONE_SERVICE"
                    }
                    context.stopService(intent)
                }
                catch (e: RemoteException) {
                    TytoLogger.e(TytoModuleGeneral, "JoinVisitAlertActivity::removeNotifications${e.message}")
                }
                catch (e1:Exception){
                    TytoLogger.e(TytoModuleGeneral, "JoinVisitAlertActivity::removeNotifications${e1.message}")
                }
            }
        }

        /**
         * Scans the app's currently shown notifications for NOTIFICATIN_ID; an empty list gives
         * false.
         */
        private fun isNotificationActive(): Boolean {
            val notificationManager = TorbeVikApplication.instance.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notifications = notificationManager.activeNotifications
            for (notification in notifications) {
                if (notification.id == NOTIFICATIN_ID) {
                    return true
                }
            }
            return false
        }


        /**
         * Used by notificationHandled and by onCreate. On Android 12+ the service is stopped
         * first. NOTIFICATIN_ID is then cancelled at every API level, which also covers
         * notifications this class posted directly.
         */
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        private fun removeNotifications() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                stopForegroundService()
            }

            val notificationManager =
                TorbeVikApplication.instance.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(NOTIFICATIN_ID)
        }

        /**
         * Marks the current alert finished. It logs only the first time per push, removes the
         * notification, and clears params and checkIndex so the next manageAlertVisibility tick
         * returns at once. Calling it again only repeats the removal.
         */
        fun notificationHandled() {
            if (!ringerNotificationHandled) {
                TytoLogger.e(TytoModuleGeneral, "JoinVisitAlertActivity::notificationHandled")
            }
            removeNotifications()
            ringerNotificationHandled = true
            lastNotificationParams = null
            checkIndex = 0
        }

        /**
         * Delay in milliseconds between timer ticks.
         */
        const val NOTIFICATION_WAIT_TIME = 4000L
        /**
         * Timer loop for a push alert. Each call cancels the pending tick and returns if the alert
         * is handled; otherwise it times out, or adds 4000 ms and schedules itself again on a new
         * non-daemon Timer thread. From a push with checkIndex 0, the checks see 0, 4000, and so
         * on up to 28000, rescheduling each time. The ninth call sees 32000 >= 30000, so
         * notificationHandled and onRingerTimOut run about 32 s after the push.
         */
        @Synchronized
        internal fun manageAlertVisibility() {
            alertTimer?.cancel()

            if (ringerNotificationHandled) {
                return
            }
            TytoLogger.e(TytoModuleGeneral, "JoinVisitAlertActivity::manageAlertVisibility checkIndex-$checkIndex")

            if (checkIndex >= MAX_PALY_TIME) {
                notificationHandled()
                TorbeVikApplication.instance.joinVisitAlertStep.onRingerTimOut()
                return
            }

            checkIndex += NOTIFICATION_WAIT_TIME

            val timer = Timer("JoinVisitAlertActivityManageAlertVisibility", false)
            alertTimer = timer
            timer.schedule(
                object : TimerTask() {
                    override fun run() {
                        manageAlertVisibility()
                    }
                },
                NOTIFICATION_WAIT_TIME
            )
        }




        /**
         * Prefers the context stored by MessagingService and falls back to the application
         * context, so these companion functions work without an activity instance.
         */
        private fun getContext(): Context {
            return MessagingService.messagingServiceContext
                ?: TorbeVikApplication.instance.applicationContext
        }

        @Suppress("DEPRECATION")
        private fun setWakeLock() {
            // Only when the screen is off: takes a full wake lock that turns the screen on, plus a
            // partial wake lock, each released automatically after 15000 ms.
            val pm = getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!pm.isInteractive) {
                val wl1 = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.FULL_WAKE_LOCK or PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, "torbevik:joinVisit")
                wl1.acquire(15000)
                val wl2 : PowerManager.WakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "torbevik:joinVisit")
                wl2.acquire(15000)
            }
        }

        /**
         * Returns true when the push is a join request: its Base64 notification_data decodes to a
         * JSON map with IS_JOIN_REQUEST true or the Teladoc EVENT_CODE. Such a push gets the
         * simple notification, through the service on Android 12+ when the service starts. A
         * missing payload, a non-matching map or an exception while parsing or posting returns
         * false, so showNotification continues with the ringer alert.
         */
        @Suppress("TooGenericExceptionCaught")
        private fun handleJoinVisitRequestPush(
            notificationData: Map<String, String>
        ): Boolean {
            val notificationDataJson = notificationData.safeExtract<String>("notification_data")
            if (!notificationDataJson.isNullOrEmpty()) {
                val notificationDataJsonDecrypted = TorbeVikApplication.instance.base64Wrapper.decodeToString(notificationDataJson, Base64.NO_PADDING or Base64.URL_SAFE)
                try {
                    val innerNotificationData = Gson().fromJson<HashMap<String, String>>(notificationDataJsonDecrypted, object : TypeToken<HashMap<String, String>>() {}.type)
                    if (innerNotificationData != null) {
                        val eventCode = innerNotificationData.safeExtract("EVENT_CODE", "")
                        val fromTeladoc = eventCode == "TELADOC_CONSULTATION_LOCKED_STANDARD"
                        val safeExtract = innerNotificationData.safeExtract("IS_JOIN_REQUEST","false")
                        // toBoolean accepts only the text true, in any letter case, so any other
                        // IS_JOIN_REQUEST value counts as no unless the event code is the Teladoc
                        // one.
                        val isPush = safeExtract?.toBoolean()
                        if (isPush == true || fromTeladoc) {
                            val context: Context = getContext()
                            NotificationChannelBuilder(context).create(TytoChannel.JOIN_VISIT)
                            val notificationManager = context.getSystemService(
                                Context.NOTIFICATION_SERVICE
                            ) as? NotificationManager

                            // On Android 12+ the service owns the notification when it starts; if
                            // it fails, the builder below posts the notification directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                if (startForegroundServiceWithNotification(notificationData)) {
                                    return true
                                }
                            }

                            val notificationBuilder = getJoinVisitNotificationBuilder(notificationData,innerNotificationData)
                            val notification = notificationBuilder.build()

                            notificationManager?.notify(NOTIFICATIN_ID, notification)

                            return true
                        }

                    }

                } catch(e: Exception) {
                    // ignore exception
                }
            }

            return false
        }

        /**
         * Builds the simple join-request notification. A tap opens LoginActivity when the push
         * carries join_visit_noisy_alert_dont_continue_flow, NotificationHandlerActivity for the
         * Teladoc event code, and this activity otherwise. Title and text come from the decoded
         * inner map. The intent extras come from the outer push map plus USER_SELECTED_ANSWER, so
         * opening this activity from it auto-accepts.
         */
        @Suppress("UnsafeOptInUsageError")
        fun getJoinVisitNotificationBuilder(
            params: Map<String, String>,
            notificationData: HashMap<String, String>,
        ): NotificationCompat.Builder {
            val context: Context = getContext()
            val userIsLoggedOut = params.containsKey("join_visit_noisy_alert_dont_continue_flow")
            var destinationActivity =
                if(userIsLoggedOut)
                    LoginActivity::class.java
                else{
                    val eventCode = notificationData.safeExtract("EVENT_CODE", "")
                    val fromTeladoc = eventCode == "TELADOC_CONSULTATION_LOCKED_STANDARD"
                    if(fromTeladoc)
                        NotificationHandlerActivity::class.java
                    else
                        JoinVisitAlertActivity::class.java
                }

            var contentTitle =
                notificationData.safeExtract("title","")
            var contentText =
                notificationData.safeExtract("text","")

            val notificationIntent = Intent(context, destinationActivity)
            params.forEach {
                notificationIntent.putExtra(it.key,it.value)
            }
            notificationIntent.putExtra(
                USER_SELECTED_ANSWER,
                USER_SELECTED_ANSWER
            )
            // Request code 23800 differs from the ringer's 1, so this pending intent and the
            // ringer's full-screen one do not replace each other; FLAG_CANCEL_CURRENT still
            // replaces an earlier join-request intent.
            val FULL_SCREEN_PENDING_INTENT_REQUEST_CODE = 23800
            val fullScreenPendingIntent = PendingIntent.getActivity(
                context, FULL_SCREEN_PENDING_INTENT_REQUEST_CODE, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )

            // Used as the content intent with auto-cancel, so it launches only when tapped and the
            // notification then disappears; the sound is the default one.
            val builder = NotificationCompat.Builder(
                context,
                TytoChannel.JOIN_VISIT.id
            )
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.owl_icon_white)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primary_tyto_purple
                    )
                )
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                .setAutoCancel(true)
                .setContentIntent(fullScreenPendingIntent)

            return builder
        }

    }


    /**
     * Order matters here. The extras must be read before the layout is chosen, because
     * setSimpleStyleScreen reads userIsLoggedOut when wiring buttons. The ringtone starts before
     * removeNotifications stops PlayRingtoneService and cancels the notification, now that the
     * screen is showing.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun onCreate(savedInstanceState: Bundle?) {
        TytoLogger.i(TytoModuleGeneral, "JoinVisitAlertActivity onCreate")
        super.onCreate(savedInstanceState)
        reportPushNotificationClick()

        title = getTytoString(R.string.join_visit_alert_screen_title, getTytoString(R.string.app_name_translated))
        // Kept in the companion, so the flag outlives this instance.
        ringerActivityWasEverPresented = true
        TytoDeviceConferenceControlService.instance.onCreate(this.applicationContext as TorbeVikApplication)
        setWakeLock()
        activityLoadTime = System.currentTimeMillis()
        userIsLoggedOut = intent.hasExtra("join_visit_noisy_alert_dont_continue_flow")
        showRingerStyleScreen = intent.hasExtra("join_visit_noisy_alert_show_ringer_style")
        // Android 8.1+ uses the activity methods to appear over the lock screen and turn the
        // screen on; older versions use the matching window flags, plus dismissing the keyguard.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
        if (showRingerStyleScreen) {
            setRingerStyleScreen()
        } else {
            setSimpleStyleScreen()
        }
        presenter.ringtoneHelper.playRingtone(VibroType.LONG, RingtoneType.TORBEVIK_LONG)
        // The counter is reset only here, so ticks from earlier resumes keep counting toward the
        // timeout limit.
        checkRingtonIndex = 0
        presenter.onCreate()
        removeNotifications()
        // The Base64 notification_data extra is copied from the push; when it decodes to a join
        // request the clTytoOverlay view is shown. Any parse error leaves the screen as already
        // built.
        val notificationDataJson = intent.getStringExtra("notification_data")

        if (notificationDataJson.isNullOrEmpty()) return

        val notificationDataJsonDecrypted = TorbeVikApplication.instance.base64Wrapper.decodeToString(
            notificationDataJson,
            Base64.NO_PADDING or Base64.URL_SAFE)
        try{
            val notificationData  = Gson().fromJson<HashMap<String, String?>>(notificationDataJsonDecrypted, object : TypeToken<HashMap<String, String?>>() {}.type)
            if(null!=notificationData){
                val isJoinRequest = notificationData.safeExtract("IS_JOIN_REQUEST","false")
                // Compared as exact text, so only a lower-case true turns the overlay on.
                val isPush = isJoinRequest=="true"

                if (isPush)
                {
                    bindingAlert.clTytoOverlay.visible()
                }
            }
        }
        catch (e:Exception){}
    }

    /**
     * Reports analytics only when the launch intent carries notification_analytics_data.
     */
    private fun reportPushNotificationClick() {
        intent?.let { i ->
            val analyticsData = i.getStringExtra("notification_analytics_data")
            if (analyticsData != null) {
                presenter.reportNotificationClickToAnalytics(analyticsData)
            }
        }
    }

    /**
     * Inflates the simple layout and wires three buttons. Cancel appears only for a logged-in user
     * whose visit presenter.canCancelVisit allows. Decline calls dontJoinVisit and closes the
     * task. Join sends a logged-out user to the pin code and login flow, or asks the presenter to
     * join. Every handler first sets stopRington and stops playback, so the 1 s loop and onStop
     * stay quiet.
     */
    private fun setSimpleStyleScreen() {
        bindingAlert = ActivityJoinVisitAlertBinding.inflate(layoutInflater)
        setContentView(bindingAlert.root)
        bindingAlert.tvRequestAccepted.text = getTytoString(R.string.join_visit_alert_screen_title, getTytoString(R.string.app_name_translated))
        presenter.setViewStyle(false)
        if (!userIsLoggedOut && presenter.canCancelVisit()) {
            bindingAlert.cnecelVisitButton.onClick {
                TytoLogger.i(
                    TytoModuleGeneral,
                    "JoinVisitAlertActivity cnecelVisitButton userIsLoggedOut=$userIsLoggedOut showRingerStyleScreen=$showRingerStyleScreen"
                )
                stopRington = true
                presenter.ringtoneHelper.stopAll()
                if (!userIsLoggedOut) {
                    presenter.cancelVisit()
                } else {
                    finishAffinity()
                }

            }
        } else {
            bindingAlert.cnecelVisitButton.visibility = View.GONE
        }
        bindingAlert
            .buttonHolder
            .secondaryButton()
            .onClick {
            stopRington = true
            presenter.ringtoneHelper.stopAll()
            presenter.dontJoinVisit()
            finishAffinity()
        }
        bindingAlert.buttonHolder.primaryButton().onClick {
            TytoLogger.i(
                TytoModuleGeneral,
                "JoinVisitAlertActivity btnJoinNow userIsLoggedOut=$userIsLoggedOut showRingerStyleScreen=$showRingerStyleScreen"
            )
            stopRington = true
            presenter.ringtoneHelper.stopAll()

            if (userIsLoggedOut) {
                showPinCodeScreenIfNeeded()
                joinVisitIfUserIsLoggedOut()
            } else {
                presenter.joinVisit()
            }
        }
        // When launched from the join-request notification, the join button is pressed
        // automatically.
        if(intent.hasExtra(USER_SELECTED_ANSWER)){
            bindingAlert.buttonHolder.primaryButton().executeButton()
        }
    }

    /**
     * Presenter callback; finishAffinity closes this activity together with the activities below
     * it in the same task.
     */
    override fun closeWindow() {
        finishAffinity()
    }

    private fun joinVisitIfUserIsLoggedOut() {
        if (userIsLoggedOut)
            TorbeVikApplication.instance.dispatcher.dispatchUrl("tyto://login")

        finish()
    }

    /**
     * Marks the notification as handled and clicks this view after a short delay.
     */
    private fun View.executeButton(){
        // notificationHandled first stops the companion timer loop and removes the notification.
        // Handler() binds to the calling thread's looper, and callOnClick then runs the same
        // listener a user tap would.
        notificationHandled()
        val handler = Handler()
        handler.postDelayed({
                         this.callOnClick()
        }, 500)
    }



    /**
     * Inflates the ringer layout. Reject cancels the visit for a logged-in user, or closes the
     * task for a logged-out one. Accept joins through the presenter when logged in, and only
     * finishes the screen when logged out. Both set stopRington and stop playback first.
     */
    private fun setRingerStyleScreen() {
        bindingRinger = ActivityJoinVisitRingerBinding.inflate(layoutInflater)
        setContentView(bindingRinger.root)
        bindingRinger.ringerScreenTitle.text = getTytoString(R.string.join_visit_ringer_screen_title, getTytoString(R.string.app_name_translated))
        presenter.setViewStyle(true)
        bindingRinger.rejectCallButton.onClick {
            TytoLogger.i(
                TytoModuleGeneral,
                "JoinVisitAlertActivity rejectCallButton userIsLoggedOut=$userIsLoggedOut showRingerStyleScreen=$showRingerStyleScreen"
            )
            stopRington = true
            presenter.ringtoneHelper.stopAll()
            if (!userIsLoggedOut) {
                presenter.cancelVisit()
            } else {
                finishAffinity()
            }
        }
        bindingRinger.acceptCallButton.onClick {
            TytoLogger.i(
                TytoModuleGeneral,
                "JoinVisitAlertActivity acceptCallButton userIsLoggedOut=$userIsLoggedOut showRingerStyleScreen=$showRingerStyleScreen"
                )
            stopRington = true
            presenter.ringtoneHelper.stopAll()
            if (userIsLoggedOut) {
                finish()
            } else {
                presenter.joinVisit()
            }
        }
        // Same auto-accept as the simple screen, pressing the accept button.
        if(intent.hasExtra(USER_SELECTED_ANSWER)){
            bindingRinger.acceptCallButton.executeButton()
        }
    }

    /**
     * inForeground is set before checkRingtonPlaying because that method returns at once while it
     * is false; the wiggle animation is started only for the ringer layout.
     */
    override fun onResume() {
        super.onResume()
        inForeground = true
        presenter.ringtoneHelper.continuePlay()
        checkRingtonPlaying()
        if (showRingerStyleScreen) bindingRinger.acceptCallButton.startAnimation(
            AnimationUtils.loadAnimation(this, R.anim.wiggle))
    }

    /**
     * 1 s keep-alive loop for the ringtone: each tick restarts playback if it stopped and posts
     * the next tick. It stops without scheduling when stopRington is set, a tick is already
     * pending, or the activity is in the background. After 30 ticks (30000 / 1000), roughly 30 s
     * of foreground time, it reports a timeout, moves the task back and finishes.
     */
    private fun checkRingtonPlaying() {
        if (stopRington) return
        if (checkRingtonThreadRunning) return
        if (!inForeground) return
        // The limit counts 1 s ticks, so MAX_PALY_TIME / 1000 ticks are needed before the timeout
        // path runs.
        if (checkRingtonIndex >= MAX_PALY_TIME / 1000) {
            TytoLogger.i(TytoModuleGeneral, "JoinVisitAlertActivity checkRingtonPlaying exit after timeout")
            stopRington = true
            presenter.onTimeOut()
            moveTaskToBack(true)
            finish()
            return
        }
        checkRingtonIndex++
        TytoLogger.d(TytoModuleGeneral, "JoinVisitAlertActivity checkRingtonPlaying checkRingtonIndex-$checkRingtonIndex")
        checkRingtonThreadRunning = true
        if (!presenter.ringtoneHelper.isPlaying()) {
            TytoLogger.d(TytoModuleGeneral, "JoinVisitAlertActivity make ringtone play")
            presenter.ringtoneHelper.continuePlay()
        }
        val handler = Handler()
        handler.postDelayed({
            // The pending flag is cleared before re-entering, otherwise the guard at the top would
            // end the loop.
            checkRingtonThreadRunning = false
            checkRingtonPlaying()
        }, 1000)
    }

    /**
     * Supplies the ActivityComponent that the base activity asks for.
     */
    override fun presenterComponent(): ActivityComponent =
            TorbeVikApplication.appComponent.plus()

    override fun showPincodeScreenIfNeeded() {
        showPinCodeScreenIfNeeded()
    }

    /**
     * Playback always stops and the 1 s loop pauses. If the activity is not already finishing and
     * more than 2000 ms have passed since onCreate, the screen closes. It also reports a timeout,
     * unless a button or the loop's own timeout has already set stopRington. A stop 1500 ms after
     * load leaves the activity open; one at 2500 ms closes it.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun onStop() {
        super.onStop()
        TytoLogger.i(TytoModuleGeneral, "JoinVisitAlertActivity::onStop")
        val allowShowingTimeSinceActivityLoad = 2000
        val timeSinceActivityLoad = System.currentTimeMillis() - activityLoadTime
        presenter.ringtoneHelper.stopAll()
        inForeground = false
        if (!isFinishing) {
            if (timeSinceActivityLoad > allowShowingTimeSinceActivityLoad) {
                if (!stopRington) {
                    presenter.onTimeOut()
                }
                finish()
            }
        }
    }

    /**
     * Registers the service only for a logged-in user; a null serviceController counts as not
     * logged in.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun shouldRegisterService(): Boolean {
        return serviceController?.isUserLoggedIn() ?: false
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.JOIN_VISIT
    }
}
