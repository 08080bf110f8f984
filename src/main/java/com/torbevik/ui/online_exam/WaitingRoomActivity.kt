/*
 * Waiting-room screen for a visit waiting for a clinician. WaitingRoomPresenter pushes status
 * text, SLA estimates, queue HTML, tips, device state and visit priority through the View methods,
 * and the activity sends clicks and lifecycle events back to it. The content switches between the
 * waiting-room layout and a container that shows a tip's web page, PDF or video;
 * showContainerToolbar and showWaitingRoom keep the toolbar items in step with that switch. The
 * activity also watches the phone's call state and uses a timed toast on back before sending the
 * task to the background. While stopped, it listens on RxBus for a pairing-wizard event that may
 * finish it.
 */
package com.torbevik.ui.online_exam

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.extensions.toFormat
import com.torbevik.data.DestroyPairingWizardEvent
import com.torbevik.data.RxBus
import com.torbevik.databinding.ActivityWaitingRoomBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.VisitPriority
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.TipEntry
import com.torbevik.domain.models.VisitStatusType
import com.torbevik.domain.waiting_room.WaitingRoomControllerUiDelegate
import com.torbevik.firebase.MessagingService
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.playNotificationSound
import com.torbevik.ui.helper.reportPairDeviceAnalytics
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.updateDeviceState
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.wireToDevice
import com.torbevik.ui.main.WhatToDoNextActivity
import com.torbevik.ui.rtc_test.TestCameraFragment
import com.torbevik.ui.widget.ExoPlayerView
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import com.torbevik.ui.widget.notification.NotificationAggregator
import com.torbevik.ui.widget.tips.ITipActionListener
import com.torbevik.utils.PermissionUtil
import com.torbevik.utils.autostater.AutoStartPermissionHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import nucleus.factory.RequiresPresenter

/**
 * Window in milliseconds for the back-press toast: a second back press within 3000 ms of the toast
 * sends the task to the background.
 */
private const val BACK_TOAST_SHOW_DELAY = 3000L

@RequiresPresenter(WaitingRoomPresenter::class)
class WaitingRoomActivity : DaggerNucleusAppCompatActivity<WaitingRoomPresenter, ActivityComponent>(), WaitingRoomPresenter.View, TestCameraFragment.Listener, ITipActionListener {

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.analyticsScreenName

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> = presenter.getAnalyticsExtraParams()

    override fun getActivityScreenKey() = AnalyticsScreenNames.WAITING_ROOM2

    /**
     * A missing extra gives -1. A value present but not numeric makes toInt() throw
     * NumberFormatException.
     */
    override val patientId: Int get() {
        return intent?.getStringExtra("patient_id")?.toInt() ?: -1
    }

    override val clinicianId: Int get() {
        return intent?.getStringExtra("clinician_id")?.toInt() ?: -1
    }

    /**
     * The text reads "soon" unless a delay is reported with a positive slaTime. In that case it
     * shows the minutes, for example 8 with delay=true.
     */
    override fun updateClinicianSlaStatus(slaTime: Int, delay: Boolean) {
        binding.tvSlaTime.text = if (!delay) {
            getTytoString(R.string.SESSION_START_TIME_SOON)
        } else if (slaTime <= 0) {
            getTytoString(R.string.SESSION_START_TIME_SOON)
        } else {
            getTytoString(R.string.SESSION_START_TIME, slaTime.toString())
        }

        if (slaUpdatesCount == 0) {
            prevSlaTime = slaTime
        }

        // A chime plays from the second update on, when the time differs from the last one or when
        // the first non-delayed update arrives. Trace: (10,true) sets the baseline silently;
        // (10,true) is silent; (8,true) chimes; (8,false) chimes and sets isDelayUsed; a further
        // (8,false) is silent. Only onStart resets the count, and isDelayUsed stays set for the
        // life of the activity.
        slaUpdatesCount++

        if (slaUpdatesCount > 1 && (prevSlaTime != slaTime || (!delay && !isDelayUsed))) {
            if (!delay) {
                isDelayUsed = true
            }

            playNotificationSound(this)
        }

        prevSlaTime = slaTime
    }

    /**
     * Called when the camera test fragment closes; it restores the waiting room and then
     * re-applies the device item rule that showWaitingRoom overrides.
     */
    override fun onClose() {
        showWaitingRoom()
        updateMenuItemsVisibility()
    }

    /**
     * A new delegate object is built on each read; it exposes this activity's fragment manager and
     * the activity itself as context.
     */
    override val uiDelegate: WaitingRoomControllerUiDelegate get() {
        return object : WaitingRoomControllerUiDelegate {
            override val fragmentManager: FragmentManager get() = supportFragmentManager

            override val context: Context get() = this@WaitingRoomActivity
        }
    }

    /**
     * The visit id is cut to its first 5 characters, so "123456789" shows as "12345".
     * createdOnDate is used unless it is -1, in which case date is used. The time is formatted
     * with the user's time format setting.
     */
    override fun setVisitRequestDetails(visitIdString: String, date: Long, createdOnDate: Long) {
        val id = if (visitIdString.length > 5) visitIdString.substring(0, 5) else visitIdString
        val theDate = if (createdOnDate != -1L) createdOnDate else date

        binding.tvRequestDetails.text = getTytoString(
            R.string.VISIT_CHECKED_IN_AT_MESSAGE,
            id, Date(theDate).toFormat(presenter.settingsController.timeFormat)
        )
    }

    private var toolbarMenu: Menu? = null
    private var aggregator: NotificationAggregator? = null
    private var disposable: Disposable? = null
    private lateinit var binding: ActivityWaitingRoomBinding
    private var videoPlayer: ExoPlayerView? = null
    private var visitStatus: VisitStatusType? = null
    /**
     * slaUpdatesCount, prevSlaTime and isDelayUsed hold the chime state for
     * updateClinicianSlaStatus.
     */
    private var slaUpdatesCount = 0
    private var prevSlaTime = -1
    private var isDelayUsed = false
    private var exitToastDisposable: Disposable? = null
    /**
     * Lets the listener skip the callback that arrives right after registration when the phone is
     * idle.
     */
    private var firstPhoneCallStateCallBack = true

    /**
     * Caps the whitelist dialog at one dispatch per activity instance, on top of the stored "don't
     * show again" flag.
     */
    private var showedOverlayWindowMessage: Boolean = false

    /**
     * Only the first callback with an idle state is dropped. Any non-idle state, and every later
     * callback, reaches presenter.onCallStateChanged.
     */
    private val callStateListener: PhoneStateListener = object : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            if (state != TelephonyManager.CALL_STATE_IDLE || !firstPhoneCallStateCallBack) {
                firstPhoneCallStateCallBack = false
                presenter.onCallStateChanged()
            }
            firstPhoneCallStateCallBack = false
        }
    }

    private var telephonyManager: TelephonyManager? = null

    private var currentDeviceState = DeviceConnectionState.DISCONNECTED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaitingRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateWaitingRoomTitle()
        setSupportActionBar(binding.toolbarWrapper.toolbar)

        binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onTytoBackPressed() }

        binding.clAbortVisit1.onClick {
            presenter.cancelVisit()
        }

        binding.clNextPatient.onClick {
            presenter.nextPatient()
        }

        binding.cvInviteParticipant.onClick {
            presenter.inviteParticipant(supportFragmentManager)
        }

        // The aggregator shows the status banners used by showToast and
        // showServiceLineChangedNotification; it is destroyed in onDestroy.
        aggregator = NotificationAggregator(this, binding.root, getAnalyticsScreenName())

        askForPermissionsIfNeeded()

        // The registration lasts until onDestroy, which sets LISTEN_NONE with the same listener.
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager?.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)

        // Hidden by default; when made visible, a tap pushes the collected logs.
        binding.logDebugFab.visibility = View.GONE
        binding.logDebugFab.onClick {
            Toast.makeText(this, "Loges pushed", Toast.LENGTH_LONG).show()
            TytoLogger.triggerLogPush()
        }
        // An empty string selects the plain SLA and status texts until the presenter sends queue
        // HTML.
        updateWaitingTimeView("")
        // Checked maps to HIGH and unchecked to NORMAL.
        binding.switchVisitPriority.setOnCheckedChangeListener { _, isChecked ->
            presenter.setVisitPriority(if (isChecked) VisitPriority.HIGH else VisitPriority.NORMAL)
        }

        binding.ivVisitPriorityInfo.onClick {
            presenter.showVisitPriorityInfo()
        }
    }

    fun brandNoTipsImage() {
        binding.ivNoTips.imageTintList = ColorStateList.valueOf(
                BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        )
    }

    /**
     * Three states: tips area hidden entirely, a branded "no tips" image for an empty list, or the
     * tips carousel with its footer.
     */
    override fun setTips(hideTipsArea: Boolean, tips: List<TipEntry>) {
        if (hideTipsArea) {
            binding.tipsView.gone()
            binding.clTipsFooter.gone()
            binding.ivNoTips.gone()
        } else if (tips.isEmpty()) {
            brandNoTipsImage()
            binding.ivNoTips.visible()
            binding.tipsView.gone()
            binding.clTipsFooter.gone()
        } else {
            binding.ivNoTips.gone()
            binding.tipsView.setTips(tips, this)
            binding.tipsView.visible()
            binding.clTipsFooter.visible()
        }
    }

    override fun onAction(action: String) {
        openLinkInternal(action)
    }

    override fun onStopAutoSwipe() {
        binding.tipsView.stopAutoSwipe()
    }

    /**
     * Shows a tip link inside the container in place of the waiting-room content. File access from
     * the web view is switched off, and JavaScript is on for the loaded pages.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun openLinkInternal(action: String) {
        binding.container.removeAllViews()
        val inflater = LayoutInflater.from(applicationContext)
        // With a non-null root, inflate attaches the layout and returns the root, so pdfView is
        // binding.container and the lookups through it search the container.
        val pdfView: View = inflater.inflate(R.layout.view_tip_view_pdf, binding.container)
        val documentWebView = findViewById<WebView>(R.id.documentWebView)
        with(documentWebView) {
            settings.run {
                javaScriptEnabled = true
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                setSupportZoom(false)
            }
        }

        BrandingHelper.getInstance().applyBranding(binding.container)

        val progressBar = pdfView.findViewById<View>(R.id.progressBar)
        progressBar.visible()

        val webView = pdfView.findViewById<WebView>(R.id.documentWebView)
        // Keeps every link the user follows inside this web view; returning true stops it from
        // opening elsewhere.
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && view != null) {
                    view.loadUrl(url)
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The progress bar stays visible from just before the load until the page reports
                // it has finished.
                pdfView.findViewById<ProgressBar?>(R.id.progressBar)?.gone()
            }
        }
        // A link counts as a PDF when it contains ".pdf" in any letter case, for example
        // "guide.PDF".
        if (action.contains(".pdf", true)) {
            // loading pdf contents with the Google Docs viewer
            val googleDocs = "https://docs.google.com/gview?embedded=true&url="
            documentWebView.loadUrl(googleDocs + action)
        } else {
            // loading web resource
            documentWebView.settings.loadWithOverviewMode = true
            documentWebView.settings.useWideViewPort = true
            documentWebView.loadUrl(action)
        }

        showContainerToolbar()
    }

    /**
     * Posted to the UI thread, so the presenter may call it from any thread. The banner text
     * includes the new service line.
     */
    override fun showServiceLineChangedNotification(line: String) {
        runOnUiThread {
            val text = getTytoString(R.string.WAIT_FOR_CLINICIAN_REASSIGNED_TOAST, line)
            aggregator?.addStatus(
                text = text, textKey = R.string.WAIT_FOR_CLINICIAN_REASSIGNED_TOAST,
                icon = R.drawable.ic_transfer, brandIcon = false, isDark = true
            )
        }
    }

    /**
     * The player view is inflated without a parent, given the URL, and then placed in the
     * container.
     */
    override fun onPlayVideo(url: String) {
        val inflater = LayoutInflater.from(applicationContext)
        val playerView = inflater.inflate(R.layout.fragment_player, null)
        val exoPlayerView = playerView.findViewById<ExoPlayerView>(R.id.exoPlayerView)
        exoPlayerView.setUrl(url)

        // Kept so the lifecycle methods below can forward onStart, onResume, onPause and onStop to
        // the player.
        videoPlayer = playerView.findViewById(R.id.exoPlayerView)
        binding.container.removeAllViews()
        binding.container.addView(playerView)
        // When playback ends, the container closes and the waiting room returns.
        videoPlayer?.setEndListener { hideContainer() }
        BrandingHelper.getInstance().applyBranding(binding.container)

        showContainerToolbar()
    }

    override fun onClickAnalytics(actionName: IAnalyticsActionNames) {
        presenter.reportTipsClickAnalytics(actionName)
    }

    /**
     * An empty string shows the plain SLA text and default status. Any other value hides them and
     * renders the HTML in the queue web view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun updateWaitingTimeView(waitingTimeHtml: String) {
        if (waitingTimeHtml.isEmpty()) {
            binding.tvSlaTime.visible()
            binding.vwQueue.gone()
            binding.tvDefaultStatus.visible()
        } else {
            binding.tvSlaTime.gone()
            binding.tvDefaultStatus.gone()
            binding.vwQueue.visible()
            binding.vwQueue.setBackgroundColor(0x00000000) // transparent color
            binding.vwQueue.settings.javaScriptEnabled = true // enable javascript

            binding.vwQueue.isScrollbarFadingEnabled = true
            // Returning true for ACTION_MOVE swallows drag gestures so the view does not scroll,
            // while taps still go through.
            binding.vwQueue.setOnTouchListener { _, event -> // disable scrolling when resource loaded into webView
                event != null && event.action == MotionEvent.ACTION_MOVE
            }
            // The asset base URL lets the HTML refer to files bundled in the app's assets folder.
            binding.vwQueue.loadDataWithBaseURL(
                "file:///android_asset/",
                waitingTimeHtml,
                "text/html",
                "UTF-8",
                ""
            )
        }
    }

    override fun updateTitle(title: String) {
        binding.tvStatus.text = title
    }

    override fun updateSubtitle(title: String) {
        binding.tvStatusSubtitle.text = title
    }

    override fun onStart() {
        super.onStart()
        videoPlayer?.onStart()
        // Resetting the count makes the first SLA update after returning set a new baseline
        // instead of chiming.
        slaUpdatesCount = 0
        // Cancels the RxBus listener that onStop started, so it runs only while the activity is
        // stopped.
        disposable?.let { it.safeDispose() }
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        updateWaitingRoomTitle()
        updateMenuItemsVisibility()
        videoPlayer?.onResume()
        presenter.onResume()
        askUserToWhiteListApp()
    }

    /**
     * When the value changes, setting isChecked also fires the listener set in onCreate, which
     * sends that priority to presenter.setVisitPriority. The switch is locked while an update is
     * in flight.
     */
    override fun setVisitPriority(isEnabled: Boolean, isUpdating: Boolean, priority: VisitPriority?) {
        binding.llSwitchVisitPriority.setVisibleAndGone(isEnabled)
        binding.switchVisitPriority.isChecked = priority == VisitPriority.HIGH
        binding.switchVisitPriority.isEnabled = !isUpdating
    }

    /**
     * Dispatches the whitelist dialog when the user has not opted out, it was not shown in this
     * instance, and either visit notifications are off or autostart settings exist and have not
     * been opened.
     */
    private fun askUserToWhiteListApp() {
        val permissionHelper: AutoStartPermissionHelper =
            AutoStartPermissionHelper.instance
        val isAutoStartSettingsAvailable: Boolean =
            permissionHelper.isAutoStartPermissionAvailable(this.applicationContext, true)
        val showAutostartSettings = isAutoStartSettingsAvailable
                && presenter.storageHelper.wRUserOpenedAutostartSettings.not()

        val isNotificationsForVisitDisabled =
            MessagingService.isNotificationsForVisitDisabled(applicationContext)

        if (presenter.storageHelper.wRDontShowOverlayWindowAlertAgain.not() &&
            showedOverlayWindowMessage.not() &&
            (isNotificationsForVisitDisabled || showAutostartSettings)
        ) {
            showedOverlayWindowMessage = true
            presenter.dispatcher.dispatchUrl("tyto://dialog/wr_ask_user_to_whitelist_app")
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.onPause()
        presenter.onPause()
    }

    /**
     * Calls the presenter before the player, then starts the RxBus check that onStart or onDestroy
     * disposes.
     */
    override fun onStop() {
        super.onStop()
        presenter.onStop()
        videoPlayer?.onStop()
        exitToastDisposable?.let { if (!it.isDisposed) it.dispose() }

        startOtherActionsCheck()
    }

    /**
     * Drops the banner aggregator, the call-state registration and any pending RxBus subscription,
     * and detaches the switch listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        aggregator?.destroy()
        telephonyManager?.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        disposable?.let { it.safeDispose() }
        binding.switchVisitPriority.setOnCheckedChangeListener(null)
    }

    /**
     * The menu is stored before updateMenuItemsVisibility runs so that method has the device item
     * to act on. The device icon's action view handles its own clicks, logging analytics with the
     * current connection state.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.waiting_room, menu)
        toolbarMenu = menu
        updateMenuItemsVisibility()
        menu?.applyBranding()
        menu?.wireToDevice()

        menu?.findItem(R.id.device_state)?.actionView?.onClick {
            reportPairDeviceAnalytics(currentDeviceState, "Click")
            presenter.showPairingScreen()
        }

        // Asked for only after the menu exists, so the device callbacks can draw on toolbarMenu.
        presenter.updateDeviceStatus()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.support -> presenter.showSupportScreen()
            R.id.device_state -> presenter.showPairingScreen()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showToast(text: String, icon: Int, textKey: Int) {
        runOnUiThread {
            aggregator?.addStatus(text,
                textKey, icon, isDark = true)
        }
    }

    /**
     * Does nothing until the menu is created; the device item's visibility comes from the
     * presenter.
     */
    private fun updateMenuItemsVisibility() {
        toolbarMenu?.findItem(R.id.device_state)?.isVisible = presenter.deviceRelatedMessagesEnabled()
    }

    override fun onDeviceOnline(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTED, isUpdated)
    }

    override fun onDeviceOffline(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.DISCONNECTED, isUpdated)
    }

    override fun onDeviceError(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.INCOMPATIBLE, isUpdated)
    }

    override fun onDeviceConnecting(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTING, isUpdated)
    }

    /**
     * Does not change the icon here; the presenter refreshes the status and reacts to the loss.
     */
    override fun onDeviceConnectionLost(isUpdated: Boolean) {
        presenter.updateDeviceStatus()
        presenter.onConnectionLost()
    }

    /**
     * Acts only in patient-search mode: it shows "next patient" when allowed and hides the abort
     * icon. Other modes leave both views unchanged.
     */
    override fun setProfMode(usePatientSearch: Boolean, isNextPatientEnabled: Boolean) {
        if (usePatientSearch) {
            if (isNextPatientEnabled) {
                binding.clNextPatient.visible()
            }
            binding.ivAbortVisit.gone()
        }
    }

    private fun destroyPlayer() {
        videoPlayer?.let {
            it.onStop()
            videoPlayer = null
        }
    }

    /**
     * Stores the state for the click analytics, updates the toolbar icon, and lets the presenter
     * recompute its connection alerts.
     */
    private fun updateDeviceState(state: DeviceConnectionState, fromSDK: Boolean) {
        currentDeviceState = state

        toolbarMenu?.updateDeviceState(state, fromSDK, false)

        presenter.updateConnectionAlerts()
    }

    /**
     * Reverses showContainerToolbar: it empties the container, restores the waiting room, restarts
     * the tip carousel and stops and releases any player.
     */
    private fun hideContainer() {
        binding.container.removeAllViews()
        showWaitingRoom()
        binding.tipsView.startAutoSwipe()
        destroyPlayer()
        // Needed after showWaitingRoom, which makes the device item visible regardless of the
        // presenter's setting.
        updateMenuItemsVisibility()
    }

    /**
     * Back first closes any open container. A cancelled visit goes to cancelVisit. Otherwise the
     * first press shows the toast, and a press within 3000 ms of it moves the task to the
     * background.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
        if (binding.container.isVisible()) {
            hideContainer()
        } else if (visitStatus == VisitStatusType.CANCELLED) {
            presenter.cancelVisit()
        } else if (canShowBackToast()) {
            // Since the timestamp starts at 0, the first press shows the toast. Example: a press
            // at t ms records t; a press at t+2000 sends the task back, while one at t+4000 shows
            // the toast again.
            backToastLastShownTimestamp = System.currentTimeMillis()
            showBackToast()
        } else {
            moveTaskToBack(true)
        }
    }

    override fun setEnableAddGuestButton(enabled: Boolean) {
        binding.cvInviteParticipant.setVisibleAndGone(enabled)
    }

    /**
     * Time in milliseconds when the back toast was last shown; 0 until the first press.
     */
    private var backToastLastShownTimestamp: Long = 0

    private fun canShowBackToast() =
            System.currentTimeMillis() - backToastLastShownTimestamp >= BACK_TOAST_SHOW_DELAY

    /**
     * Fades the toast in over 1 s, then hands off to hideBackToast.
     */
    private fun showBackToast() {
        binding.clToast.alpha = 0f
        binding.clToast.visible()
        binding.clToast.animate()
            .alpha(1f)
            .setDuration(1000)
            .setStartDelay(0)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hideBackToast()
                }
            })
        TytoLogger.d(TytoModule.TytoModuleRpm, "WaitingRoom.showBackToast")
    }

    /**
     * Waits 5 s, fades out over 1 s, then removes the toast from the layout, so it stays on screen
     * about 7 s in all.
     */
    private fun hideBackToast() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.clToast.animate()
                .alpha(0f)
                .setDuration(1000)
                .setStartDelay(0)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.clToast.gone()

                    }
                })
        }, 5000)
        TytoLogger.d(TytoModule.TytoModuleRpm, "WaitingRoom.hideToast")
    }

    /**
     * Only requests the call permissions; this screen does not handle the result.
     */
    private fun askForPermissionsIfNeeded() {
        if (!PermissionUtil.isAllPermissionAdded(this, null, null, WhatToDoNextActivity.CALL_PERMISSIONS)) {
            PermissionUtil.requestPermissions(this,
                WhatToDoNextActivity.PERMISSION_REQUEST_CODE, WhatToDoNextActivity.CALL_PERMISSIONS)
        }
    }

    /**
     * Hides the waiting-room content and the device and support items, and shows the up arrow so
     * back can close the container.
     */
    private fun showContainerToolbar() {
        binding.container.visible()

        binding.waitingRoomContent.gone()

        toolbarMenu?.findItem(R.id.device_state)?.isVisible = false
        toolbarMenu?.findItem(R.id.support)?.isVisible = false

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Restores the content and both toolbar items, refreshes the title, and removes the up arrow.
     */
    private fun showWaitingRoom() {
        binding.container.gone()

        binding.waitingRoomContent.visible()

        toolbarMenu?.findItem(R.id.device_state)?.isVisible = true
        toolbarMenu?.findItem(R.id.support)?.isVisible = true

        updateWaitingRoomTitle()
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * On each DestroyPairingWizardEvent, observed on the main thread, the activity finishes if the
     * presenter says so.
     */
    private fun startOtherActionsCheck() {
        disposable = RxBus.listen(DestroyPairingWizardEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (presenter.needToFinishWaitingRoomActivity()) {
                    TytoLogger.d(
                        TytoModule.TytoModuleGeneral,
                        "WaitingRoomActivity.kt::startOtherActionsCheck() finish&return"
                    )
                    finish()
                }
            }
    }

    /**
     * A null or empty display name falls back to the default waiting-room title.
     */
    private fun updateWaitingRoomTitle() {
        val displayName = presenter.getPatientDisplayName()
        if (displayName.isNullOrEmpty()) {
            supportActionBar?.title = getTytoString(R.string.EXAM_WAITING_ROOM)
        } else {
            supportActionBar?.title = displayName
        }
    }
}
