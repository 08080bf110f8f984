/*
 * Runs the patient side of an online visit: it wires the bottom-bar controls (close, camera
 * switch, mic and video toggles, audio route, invite, screen share, external-device pairing) to a
 * Nucleus presenter and implements the presenter's View callbacks that add or remove overlay
 * layouts, show toasts and show or hide the device exam panel. Video and mic on/off state lives in
 * two booleans that are saved across recreation, and each control is a pair of buttons whose
 * visibility is derived from its boolean. Phone call state comes from TelephonyManager through a
 * listener registered in onCreate and removed in onDestroy. Lifecycle calls are forwarded to the
 * device container wrapper and the presenter.
 */
package com.torbevik.ui.online_exam

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.RxBus
import com.torbevik.data.TytoOnPermissionsGrantedEvent
import com.torbevik.databinding.ActivityConferenceSessionBinding
import com.torbevik.databinding.ViewDevicesBottomSheetBinding
import com.torbevik.di.ConferenceComponent
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.PatientOnlineFlowActionNames
import com.torbevik.domain.models.CsUaTipsCommandData
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.models.setupDefaultDoctorView
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.DeviceExamViewCallBack
import com.torbevik.ui.exam.examReflection.ConstraintChangedListener
import com.torbevik.ui.exam.examReflection.ConstraintMode
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.fadeIn
import com.torbevik.ui.helper.fadeOut
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.main.WhatToDoNextActivity
import com.torbevik.ui.main.cell.ExternalDeviceCell
import com.torbevik.ui.online_exam.external.ExternalExamViewType
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.notification.ToastBuilder
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.PermissionUtil
import com.torbevik.utils.setSafeOnClickListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import nucleus.factory.RequiresPresenter

/**
 * Conference screen activity; the presenter drives it through ConferenceSessionPresenter.View, and
 * the embedded device container reports back through DeviceExamViewCallBack.
 */
@RequiresPresenter(ConferenceSessionPresenter::class)
class ConferenceSessionActivity : DaggerNucleusAppCompatActivity<ConferenceSessionPresenter, ConferenceComponent?>(),
    ConferenceSessionPresenter.View, DeviceExamViewCallBack {
    /**
     * Assigned in onCreate before any view access; touching it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityConferenceSessionBinding

    /**
     * Built in onCreate and shared by the clinician view and, while clinician video is off, the
     * info view, so both surfaces react to the same taps.
     */
    private var gestureDetector: GestureDetector? = null
    /**
     * Time in epoch milliseconds when the back toast was last shown; 0 means never, so the first
     * back press always shows the toast.
     */
    private var backToastLastShownTimestamp = 0L
    /**
     * Minimum gap between back toasts. Example: toast at t=10000; a press at t=12000 gives 2000 <
     * 3000, so the task moves to the back; a press at t=13500 gives 3500 >= 3000, so the toast
     * shows again.
     */
    private val BACK_TOAST_SHOW_DELAY = 3000L
    /**
     * Starts as WRAP, so a first request for WRAP is skipped by changeDeviceViewConstraints and
     * the layout params are left as inflated.
     */
    private var deviceViewConstraintMode: ConstraintMode = ConstraintMode.WRAP

    /**
     * Created in onCreate over binding.flToasts and destroyed and nulled in onDestroy; every use
     * goes through a safe call, so toasts requested after destruction do nothing.
     */
    private var toastBuilder: ToastBuilder? = null

    /**
     * The transcription disclosure stays up for 40 seconds unless closed.
     */
    private val TRANSCRIPTION_TOAST_DURATION_MS = 40000L
    /**
     * Identifies the transcription toast; showToastInternal checks this id to drop other toasts
     * while it is showing.
     */
    private val TRANSCRIPTION_TOAST_ID = "transcription_disclosure_toast"

    /**
     * Pending timer that hides the external exam view; stopExternalViewTimer disposes and clears
     * it, so at most one timer is live.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Both flags default to true and are restored from the saved state in onCreate and
     * onRestoreInstanceState under the same keys that onSaveInstanceState writes.
     */
    private var isVideoOn: Boolean = true
    private var isAudioOn: Boolean = true

    /**
     * Set in onCreate and used in onDestroy to unregister callStateListener.
     */
    private lateinit var telephonyManager: TelephonyManager
    /**
     * One adapter instance for the activity; each click on the pairing button registers its cell
     * type again and attaches it to a new bottom sheet.
     */
    private var externalDevicesAdapter = CellAdapter()
    /**
     * Non-null only while the pairing sheet exists; the close icon, dismiss and cancel paths all
     * reset it to null.
     */
    private var externalDevicesPairingBottomSheet: BottomSheetDialog? = null

    override fun getActivityScreenKey(): AnalyticsScreenNames {
        return AnalyticsScreenNames.APPOINTMENT_SCREEN
    }

    /**
     * Restores the toggles first so the listeners installed below start from the saved values,
     * then inflates the layout, wires every control, sets up gestures, telemetry and call
     * listening, and finally asks for call permissions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "ConferenceSessionActivity onCreate")
        if (savedInstanceState != null) {
            isVideoOn = savedInstanceState.getBoolean("isVideoOn", true)
            isAudioOn = savedInstanceState.getBoolean("isAudioOn", true)
        }

        // The binding must exist before the ToastBuilder, because the builder is given
        // binding.flToasts as its container.
        binding = ActivityConferenceSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toastBuilder = ToastBuilder(this, binding.flToasts)

        window.navigationBarColor = Color.BLACK

        // Lets the device exam container call back into this activity.
        binding.deviceContainerWrapper.deviceExamViewCallBack = this

        binding.conferenceSessionCloseBtn.onClick {
            presenter.abortConference()
        }

        binding.conferenceSessionSwitchCameraBtn.onClick {
            presenter.switchCamera()
        }

        binding.conferenceSessionDeviceBtn.setOnClickListener {
            presenter.openPairingScreen()
        }

        // The enabled and disabled video buttons share one handler; only one of them is visible at
        // a time, so a click always flips the current state, redraws the pair and tells the
        // presenter.
        binding.conferenceSessionVideoBtn.setOnClickListener {
            isVideoOn = !isVideoOn
            updateVideoButtonState()
            presenter.enableVideo(isVideoOn)
        }

        binding.conferenceSessionVideoBtnDisabled.setOnClickListener {
            isVideoOn = !isVideoOn
            updateVideoButtonState()
            presenter.enableVideo(isVideoOn)
        }

        // Debug button that triggers a push of collected logs.
        binding.onlineLogDebugFab.onClick {
            Toast.makeText(this, "Loges pushed", Toast.LENGTH_LONG).show()
            TytoLogger.triggerLogPush()
        }

        // The mic pair follows the same pattern as the video pair, with setAudioButtons redrawing
        // it.
        binding.conferenceSessionMicBtn.setOnClickListener {
            isAudioOn = !isAudioOn
            setAudioButtons()
            presenter.enableMic(isAudioOn)
        }

        binding.conferenceSessionMicBtnDisabled.setOnClickListener {
            isAudioOn = !isAudioOn
            setAudioButtons()
            presenter.enableMic(isAudioOn)
        }

        // The popup callback receives the chosen device or null; null leaves the button image as
        // it was.
        binding.conferenceAudioSelectionBtn.setOnClickListener {
            presenter.viewPlatformAdapter.openAudioDeviceSelectionPopup {
                if (it != null) {
                    setAudioSelectionBtnImage(it)
                }
            }
        }

        binding.conferenceInviteParticipantBtn.setOnClickListener {
            presenter.inviteParticipant(supportFragmentManager)
        }

        binding.conferenceShareScreenBtn.onClick {
            presenter.toggleShareScreen()
        }
        // The share button is only shown when the presenter reports support, and the impression
        // below records which of the two outcomes applied.
        binding.conferenceShareScreenBtn.setVisibleAndGone(presenter.isScreenShareSupported())

        presenter.analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
            if (binding.conferenceShareScreenBtn.isVisible())
                PatientOnlineFlowActionNames.PATIENT_SCREEN_SHARE_BUTTON_VISIBLE
            else PatientOnlineFlowActionNames.PATIENT_SCREEN_SHARE_BUTTON_HIDDEN,
            getAnalyticsScreenName()
        )

        BrandingHelper.getInstance().apply {
            setTint(
                binding.conferenceSessionMicBtn,
                getBrandingOrPrimaryColor()
            )
        }

        // Single taps toggle the bottom bar and double taps switch the camera; see
        // PatientViewGestureDetector.
        gestureDetector = GestureDetector(this, PatientViewGestureDetector())

        // Returning true consumes every event so the detector receives the full down/up sequence
        // it needs to recognise taps.
        binding.clinicianConferenceView.setOnTouchListener { v, event ->
            gestureDetector?.onTouchEvent(event)
            true
        }

        // An empty string is used when there is no visit; both the logger and telemetry get the
        // same value and are cleared again in onDestroy.
        val visitId = presenter.controller.getVisit()?.id?.toString() ?: ""
        TytoLogger.setVisitId(visitId)
        presenter.tytoTelemetry.setProperty("visitId", visitId)

        // The SIM state is checked once at creation, while call state changes keep arriving
        // through callStateListener until onDestroy.
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        presenter.checkSimState(telephonyManager.simState)
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        binding.onlineLogDebugFab.visibility = View.GONE

        binding.onlineLogDebugFab.onClick {
            Toast.makeText(this, "Loges pushed", Toast.LENGTH_LONG).show()
            TytoLogger.triggerLogPush()
        }

        // Only installs the pairing button's click handler; the sheet itself is built on each
        // click.
        setupPairingExternalDevicesDialog()

        presenter.updateDeviceStatus()
        askForPermissionsIfNeeded()
    }

    /**
     * Forwards the raw TelephonyManager call state integer to the presenter, which maps it to
     * onPhoneCallStart or onPhoneCallEnd.
     */
    private val callStateListener: PhoneStateListener = object : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            presenter?.callStateChanged(state)
        }
    }

    /**
     * Back does not close the screen: the first press within a 3 second window shows a hint toast,
     * and a second press inside that window sends the whole task to the background while the call
     * keeps its activity.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
        if (canShowBackToast()) {
            backToastLastShownTimestamp = System.currentTimeMillis()
            showBackToast()
        } else {
            moveTaskToBack(true)
        }

    }

    override fun showPairingButton(shouldShow: Boolean) {
        if (shouldShow) binding.pairExternalDevice.visibility = View.VISIBLE else binding.pairExternalDevice.visibility =
            View.GONE
    }

    /**
     * Replaces the rows shown in the pairing sheet; it can be called while the sheet is closed.
     */
    override fun setExternalDevicesList(items: List<ExternalDeviceEntry.Main>) {
        externalDevicesAdapter.setItems(items)
    }

    /**
     * The click handler goes through setSafeOnClickListener with 500 ms, then builds a new bottom
     * sheet each time: it registers the cell type, inflates the sheet, attaches the shared adapter
     * and shows it fixed in the expanded state.
     */
    private fun setupPairingExternalDevicesDialog() {
        binding.pairExternalDevice.setSafeOnClickListener(500) {
            analyticsReporter?.analyticsClick(
                AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
                PatientOnlineFlowActionNames.PATIENT_OPEN_BT_PAIRING,
                getAnalyticsScreenName()
            )
            externalDevicesAdapter.registerCell(
                ExternalDeviceEntry.Main::class.java,
                ExternalDeviceCell::class.java,
                object : Cell.Listener<ExternalDeviceEntry.Main> {
                    // Tapping a device row goes through the permission check before pairing with
                    // that device type.
                    override fun onCellClicked(item: ExternalDeviceEntry.Main) {
                        checkPermissionsAndOpenPairing(item.externalDeviceType)
                    }
                }
            )
            val pairingSheetBinding = ViewDevicesBottomSheetBinding.inflate(layoutInflater)
            externalDevicesPairingBottomSheet =
                object : BottomSheetDialog(this@ConferenceSessionActivity) {}

            externalDevicesPairingBottomSheet?.apply {
                setContentView(pairingSheetBinding.root)
                // Touching outside does not close the sheet, so it only closes through the close
                // icon, back, or hideExternalPairingBottomSheet.
                setCanceledOnTouchOutside(false)
            }

            val linearLayout = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            pairingSheetBinding.rvExternalDevices.layoutManager = linearLayout
            val decorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            pairingSheetBinding.rvExternalDevices.adapter = externalDevicesAdapter
            pairingSheetBinding.rvExternalDevices.addItemDecoration(decorator)

            // Each dismissal path clears the field so later calls to
            // hideExternalPairingBottomSheet become no-ops.
            pairingSheetBinding.ivClose.onClick {
                externalDevicesPairingBottomSheet?.dismiss()
                externalDevicesPairingBottomSheet = null
            }

            externalDevicesPairingBottomSheet?.setOnDismissListener {
                externalDevicesPairingBottomSheet = null
            }

            externalDevicesPairingBottomSheet?.setOnCancelListener {
                externalDevicesPairingBottomSheet = null
            }

            BrandingHelper.getInstance().checkRecyclerViews(pairingSheetBinding.rvExternalDevices)

            externalDevicesPairingBottomSheet?.show()
            //sets bottom sheet to be always expanded and cannot be dragged at all
            externalDevicesPairingBottomSheet?.apply {
                // If the design_bottom_sheet frame is not found, the let block is skipped and the
                // sheet keeps its default behaviour.
                findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { it ->
                    BottomSheetBehavior.from(it).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                        isHideable = false
                    }
                }
            }
        }
    }

    /**
     * Dismissing fires the dismiss listener set up in setupPairingExternalDevicesDialog, which
     * clears the field.
     */
    override fun hideExternalPairingBottomSheet() {
        externalDevicesPairingBottomSheet?.dismiss()
    }

    override fun showHeightAndEthnicityBottomSheet() {
        presenter.showHeightAndEthnicityBottomSheetDialog(supportFragmentManager)
    }

    /**
     * If all OMRON_PERMISSIONS are already granted, pairing opens at once. Otherwise they are
     * requested, and the result is checked again against the returned grant results: on success a
     * TytoOnPermissionsGrantedEvent carrying the requested permissions is published on RxBus
     * before pairing opens, and on any denial the failure dialog is shown.
     */
    fun checkPermissionsAndOpenPairing(externalDeviceType: ExternalDeviceType) {
        if (!PermissionUtil.isAllPermissionAdded(
                this,
                null,
                null,
                MainActivity.OMRON_PERMISSIONS
            )
        ) {
            PermissionUtil.requestPermissions(
                this,
                MainActivity.PERMISSIONS_REQUEST_CODE,
                MainActivity.OMRON_PERMISSIONS,
                object : IPermissionsListener {
                    override fun onPermissionsRequestResult(
                        requestCode: Int,
                        permissions: Array<out String>,
                        grantResults: IntArray
                    ) {
                        val permissionsGranted = PermissionUtil.isAllPermissionAdded(
                            this@ConferenceSessionActivity,
                            permissions,
                            grantResults,
                            MainActivity.OMRON_PERMISSIONS
                        )

                        if (permissionsGranted) {
                            RxBus.publishEventObj(
                                TytoOnPermissionsGrantedEvent(
                                    permissions.toList()
                                )
                            )
                            presenter.openExternalDevicePairing(externalDeviceType)
                        } else {
                            failToGetPermissions()
                        }
                    }
                })
        } else {
            presenter.openExternalDevicePairing(externalDeviceType)
        }
    }

    /**
     * Explains that permissions are missing; only the positive button acts, dispatching the
     * app-details settings URL so the user can grant them there, while cancel just closes the
     * dialog.
     */
    private fun failToGetPermissions() {
        DialogUrlBuilder("tyto://DIALOG_REQUEST_PERMISSIONS_FAIL/success") {
            title(R.string.not_enough_permissions)
            message(R.string.msg_not_enough_permissions)
            parameter("positive_button_text", R.string.KEY_OK)
            parameter("negative_button_text", R.string.KEY_CANCEL)
        }.let {
            presenter.dialogRegistry.show(it) { r: DialogStepAction ->
                if (r == DialogStepAction.POSITIVE) {
                    presenter.dispatcher.dispatchUrl(
                        "tyto://settings/application_details_settings"
                    )
                }
            }
        }
    }

    /**
     * Which branch runs depends on the bottom bar's current visibility. On showing, the bar, the
     * toolbar and then the toast container are brought to the front so they draw above the video
     * views, with the toasts last and therefore on top.
     */
    private fun toggleBottomBar() {
        if (binding.bottomBar.isVisible()) {
            binding.bottomBar.fadeOut()
            binding.toolbar.fadeOut()
            binding.toolbarGradient.fadeOut()
        } else {
            binding.bottomBar.fadeIn()
            binding.toolbar.fadeIn()
            binding.toolbarGradient.fadeIn()
            binding.bottomBar.bringToFront()
            binding.toolbar.bringToFront()
            binding.flToasts.bringToFront()
        }
    }

    /**
     * Requests call permissions without a result listener, so the outcome is not handled in this
     * activity.
     */
    private fun askForPermissionsIfNeeded() {
        if (!PermissionUtil.isAllPermissionAdded(
                this,
                null,
                null,
                WhatToDoNextActivity.CALL_PERMISSIONS
            )
        ) {
            PermissionUtil.requestPermissions(
                this,
                WhatToDoNextActivity.PERMISSION_REQUEST_CODE,
                WhatToDoNextActivity.CALL_PERMISSIONS
            )
        }
    }

    override fun onStart() {
        super.onStart()
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "ConferenceSessionActivity onStart")
        binding.deviceContainerWrapper.onStart()
    }

    /**
     * The buttons are redrawn from the flags here because onRestoreInstanceState may have changed
     * them after onCreate.
     */
    override fun onResume() {
        super.onResume()
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "ConferenceSessionActivity onResume")
        binding.deviceContainerWrapper.onResume()
        presenter.onResume()

        setAudioButtons()
        updateVideoButtonState()
    }

    override fun onPause() {
        super.onPause()
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "ConferenceSessionActivity onPause")
        binding.deviceContainerWrapper.onPause()
        presenter.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("isVideoOn", isVideoOn)
        outState.putBoolean("isAudioOn", isAudioOn)
    }

    /**
     * Runs after onStart and before onResume, so the button refresh in onResume sees these values.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        isVideoOn = savedInstanceState.getBoolean("isVideoOn", true)
        isAudioOn = savedInstanceState.getBoolean("isAudioOn", true)
    }

    override fun onStop() {
        super.onStop()
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "ConferenceSessionActivity onStop")
        binding.deviceContainerWrapper.onStop()
    }

    /**
     * Tears down in the reverse order of setup: the tips and toast builder, the constraint
     * listener, the pairing sheet reference, the visit id in logs and telemetry, the call-state
     * listener, and any pending external view timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "ConferenceSessionActivity onDestroy")
        binding.checkupTips.destroy()
        toastBuilder?.destroy()
        toastBuilder = null
        binding.deviceContainerWrapper.updateConstraintListener = null
        externalDevicesPairingBottomSheet = null
        TytoLogger.setVisitId("")
        presenter.tytoTelemetry.setProperty("visitId", null)
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        stopExternalViewTimer()
    }

    /**
     * Muting reuses the button's click handler so the flag, the icons and the presenter stay in
     * step; it does nothing if video is already off or the activity is destroyed.
     */
    override fun muteVideo() {
        if (!isDestroyed && isVideoOn) {
            binding.conferenceSessionVideoBtn.performClick()
        }
    }

    /**
     * Same approach as muteVideo, for the microphone.
     */
    override fun muteAudio() {
        if (!isDestroyed && isAudioOn) {
            binding.conferenceSessionMicBtn.performClick()
        }
    }

    /**
     * Swaps the icon, both tints and the accessibility text so the button reads as "stop sharing"
     * while sharing and "start sharing" otherwise.
     */
    override fun setIsSharingScreen(isSharing: Boolean) {
        if (isSharing) {
            binding.conferenceShareScreenBtn.setImageResource(R.drawable.ic_share_screen_stop)
            binding.conferenceShareScreenBtn.backgroundTintList =
                ColorStateList.valueOf(getColor(R.color.white_100))
            binding.conferenceShareScreenBtn.imageTintList =
                ColorStateList.valueOf(getColor(R.color.tyto_magenta))
            binding.conferenceShareScreenBtn.contentDescription = getTytoString(R.string.ACCESSIBILITY_CONFERENCE_STOP_SCREEN_SHARE)
        } else {
            binding.conferenceShareScreenBtn.setImageResource(R.drawable.ic_share_screen)
            binding.conferenceShareScreenBtn.imageTintList =
                ColorStateList.valueOf(getColor(R.color.conference_control_button_icon_not_active))
            binding.conferenceShareScreenBtn.backgroundTintList =
                ColorStateList.valueOf(getColor(R.color.conference_control_button_background))
            binding.conferenceShareScreenBtn.contentDescription = getTytoString(R.string.ACCESSIBILITY_CONFERENCE_START_SCREEN_SHARE)
        }
    }

    override fun setTranscriptionActive(isActive: Boolean) {
        binding.ivTranscriptionIndication.setVisibleAndGone(isActive)
    }

    /**
     * True once at least BACK_TOAST_SHOW_DELAY milliseconds have passed since the last toast.
     */
    private fun canShowBackToast(): Boolean =
        System.currentTimeMillis() - backToastLastShownTimestamp >= BACK_TOAST_SHOW_DELAY

    /**
     * Fades the hint in from alpha 0 over 1 s and then starts the hide sequence; timeline: visible
     * from 0 to 1 s, held 5 s, faded out over 1 s, gone at about 7 s.
     */
    private fun showBackToast() {
        binding.clToast.apply {
            alpha = 0f
            visible()
            animate().alpha(1f).setDuration(1000).setStartDelay(0).setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hideBackToast()
                }
            })
        }
        TytoLogger.d(TytoModule.TytoModuleRpm, "ConferenceSessionActivity.showBackToast")
    }

    /**
     * Waits 5 s on the main looper, fades the hint out over 1 s, and only then sets it to gone.
     */
    private fun hideBackToast() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.clToast.animate().alpha(0f).setDuration(1000).setStartDelay(0)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.clToast.gone()
                    }
                })
        }, 5000)
        TytoLogger.d(TytoModule.TytoModuleRpm, "ConferenceSessionActivity.hideToast")
    }

    override fun setupDefaultView(visit: VisitEntry) {
        visit.setupDefaultDoctorView(this, binding.defaultConferenceView.tvLabel, binding.defaultConferenceView.ivAvatar)
    }

    /**
     * A non-zero stringId wins over name; 0 means no resource, so the plain name is shown.
     */
    override fun setToolbar(
        name: String,
        stringId: Int
    ) {
        if (stringId != 0) {
            binding.conferenceSessionTitle.setText(getTytoString(stringId))
        } else {
            binding.conferenceSessionTitle.setText(name)
        }
    }

    override fun setToolbar(strRes: Int) {
        binding.conferenceSessionTitle.setText(strRes)
    }

    /**
     * Switches the device button to the online icon and reports a connected event; the device
     * panel itself is shown later through onCheckupStatus.
     */
    override fun onDeviceOnline(isUpdated: Boolean) {
        binding.conferenceSessionDeviceBtn.background =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_tyto_device_on, null)

        presenter.updateAnalyticsForDeviceConnectionState(AnalyticsActionNames.ACTION_ANALYTICS_DEVICE_CONNECTED)
    }

    /**
     * Offline, error and connecting all render the same offline state.
     */
    override fun onDeviceOffline(isUpdated: Boolean) {
        setDeviceButtonStateOffline()
    }

    override fun onDeviceError(isUpdated: Boolean) {
        setDeviceButtonStateOffline()
    }

    override fun onDeviceConnecting(isUpdated: Boolean) {
        setDeviceButtonStateOffline()
    }

    /**
     * Asks the presenter to query the status again instead of guessing a state.
     */
    override fun onDeviceConnectionLost(isUpdated: Boolean) {
        presenter.updateDeviceStatus()
    }

    /**
     * Chooses the grey icon when the presenter reports "NO_DEVICE" ownership and the plain off
     * icon otherwise, hides the device panel and reports a disconnected event.
     */
    private fun setDeviceButtonStateOffline() {
        binding.conferenceSessionDeviceBtn.background = ResourcesCompat.getDrawable(
            resources,
            if (presenter.getDeviceOwnership() == "NO_DEVICE") {
                R.drawable.ic_tyto_device_off_grey
            } else {
                R.drawable.ic_tyto_device_off
            }, null
        )
        setShowDeviceView(false)

        presenter.updateAnalyticsForDeviceConnectionState(AnalyticsActionNames.ACTION_ANALYTICS_DEVICE_DISCONNECTED)
    }

    override fun showTdBadNetworkMessage() {
        binding.deviceContainerWrapper.showTdBadNetworkMessage()
    }

    override fun hideTdBadNetworkMessage() {
        binding.deviceContainerWrapper.hideTdBadNetworkMessage()
    }

    override fun setHandleNewPartyInControl() {
        forceSetShowDeviceView(false)
    }

    /**
     * Always runs on the UI thread, so presenter callbacks from other threads can call it. Showing
     * shrinks the avatar to 90 dp, hides its label, applies the wrapper's current constraint mode,
     * subscribes to later mode changes, shows the panel and minimizes the local view. Hiding
     * reverses each step with a 128 dp avatar. Both paths then refresh the bad connection message
     * and the slow network overlay, and request layout because the avatar height was changed
     * directly on its layout params.
     */
    private fun forceSetShowDeviceView(needToShow: Boolean) {
        runOnUiThread {
            if (needToShow) {
                binding.defaultConferenceView.ivAvatar.layoutParams.height = dpToPx(90)
                binding.defaultConferenceView.tvLabel.gone()

                changeDeviceViewConstraints(binding.deviceContainerWrapper.constraintMode)
                binding.deviceContainerWrapper.updateConstraintListener = updateDeviceViewConstraints
                binding.deviceContainerLayout.visible()
                presenter.minimizeLocalView()
            } else {
                binding.defaultConferenceView.ivAvatar.layoutParams.height = dpToPx(128)
                binding.defaultConferenceView.tvLabel.visible()

                binding.deviceContainerWrapper.updateConstraintListener = null
                binding.deviceContainerLayout.gone()
                presenter.maximizeLocalView()
            }

            presenter.refreshBadConnectionMessageVisibility()
            checkSlowNetworkModeEnabled()
            binding.defaultConferenceView.root.requestLayout()
        }
    }

    override fun setShowDeviceView(show: Boolean) {
        forceSetShowDeviceView(show)
    }

    override fun getDefaultPatient(): Patient? = null

    /**
     * Disabling own video adds the mute overlay to the info view; enabling removes only that
     * overlay.
     */
    override fun onVideoEnabledByUser(enable: Boolean) {
        if (enable) {
            removeViewsFromConferenceView(R.layout.view_mute_self_video_layout)
        } else {
            setRemoteConferenceView(R.layout.view_mute_self_video_layout)
        }
    }

    /**
     * While clinician video is hidden, the tap handling moves to the info view so single and
     * double taps keep working; it is removed again once the clinician view is back.
     */
    override fun onVideoEnabledByCs(enable: Boolean) {
        binding.clinicianConferenceView.visibility = if (enable) View.VISIBLE else View.GONE
        if (!enable) {
            binding.infoConferenceView.setOnTouchListener { v, event ->
                gestureDetector?.onTouchEvent(event)
                true
            }
        } else {
            binding.infoConferenceView.setOnTouchListener(null)
        }
    }

    override fun enableTDVideo() {
        binding.deviceContainerWrapper.videoExam()
    }

    override fun disableTDVideo() {
        binding.deviceContainerWrapper.disableTDVideo()
    }

    /**
     * Uses the device panel's visibility as the connection signal, so it follows
     * forceSetShowDeviceView.
     */
    override fun isTdConnected(): Boolean = binding.deviceContainerLayout.isVisible()

    /**
     * Removes the overlay and re-enables both video buttons and the camera switch that
     * enableBadNetworkView turned off.
     */
    override fun disableBadNetworkView() {
        removeViewsFromConferenceView(R.layout.view_bad_network_video_layout)
        updateVideoButtonState()
        binding.conferenceSessionVideoBtn.isEnabled = true
        binding.conferenceSessionVideoBtnDisabled.isEnabled = true
        binding.conferenceSessionSwitchCameraBtn.visible()
    }

    /**
     * Adds the bad network overlay and blocks video toggling and camera switching until
     * disableBadNetworkView runs.
     */
    override fun enableBadNetworkView() {
        setRemoteConferenceView(R.layout.view_bad_network_video_layout)
        updateVideoButtonState()
        binding.conferenceSessionVideoBtn.isEnabled = false
        binding.conferenceSessionVideoBtnDisabled.isEnabled = false
        binding.conferenceSessionSwitchCameraBtn.gone()
    }

    /**
     * Exactly one of the two video buttons is visible; INVISIBLE keeps its space so the bar layout
     * does not shift.
     */
    private fun updateVideoButtonState() {
        if (isVideoOn) {
            binding.conferenceSessionVideoBtn.visibility = View.VISIBLE
            binding.conferenceSessionVideoBtnDisabled.visibility = View.INVISIBLE
        } else {
            binding.conferenceSessionVideoBtnDisabled.visibility = View.VISIBLE
            binding.conferenceSessionVideoBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * The overlay appears only when the device panel is visible, isCSVideoEnabled is false and
     * isLocalVideoEnabled (held in disconnected) is false. Example: panel visible, CS video off,
     * local video off gives enable; turning local video on gives disable.
     */
    private fun checkSlowNetworkModeEnabled() {
        val isTDConnected = binding.deviceContainerLayout.isVisible()
        val disconnected = presenter.isLocalVideoEnabled()
        val videoDisabled = !presenter.isCSVideoEnabled()
        if (isTDConnected && videoDisabled && !disconnected) {
            enableBadNetworkView()
        } else {
            disableBadNetworkView()
        }
    }

    /**
     * During a call the overlay is shown and all four toggle buttons are disabled; onPhoneCallEnd
     * removes that overlay only and re-enables them.
     */
    override fun onPhoneCallStart() {
        setRemoteConferenceView(R.layout.view_phone_call_layout)
        binding.conferenceSessionVideoBtn.isEnabled = false
        binding.conferenceSessionMicBtn.isEnabled = false
        binding.conferenceSessionVideoBtnDisabled.isEnabled = false
        binding.conferenceSessionMicBtnDisabled.isEnabled = false
    }

    override fun onPhoneCallEnd() {
        removeViewsFromConferenceView(R.layout.view_phone_call_layout)
        binding.conferenceSessionVideoBtn.isEnabled = true
        binding.conferenceSessionMicBtn.isEnabled = true
        binding.conferenceSessionVideoBtnDisabled.isEnabled = true
        binding.conferenceSessionMicBtnDisabled.isEnabled = true
    }

    /**
     * Clears every overlay in the info view, including the mute, bad network and phone call
     * layouts.
     */
    override fun disableCSVideo() {
        removeViewsFromConferenceView()
    }

    /**
     * The device panel is shown for every checkup view type except NONE, DEVICE_CONTROL and
     * CHARGING; the status is then forwarded to the device container and the tips view.
     */
    override fun onCheckupStatus(
        viewType: CheckupViewType,
        deviceExamState: DeviceExamState,
        data: CheckupData?
    ) {
        val needToShow = with(viewType) {
            this != CheckupViewType.NONE
                    && this != CheckupViewType.DEVICE_CONTROL
                    && this != CheckupViewType.CHARGING
        }
        setShowDeviceView(needToShow)
        binding.deviceContainerWrapper.onCheckupStatus(viewType, deviceExamState, data)
        binding.checkupTips.onCheckupStatus(deviceExamState)
    }

    override fun getConferenceViewContainer(): ViewGroup {
        return presenter.tdConference.viewContainer
    }

    override val conferenceView: ViewGroup get() = binding.clinicianConferenceView

    override fun needToShowSlowNetworkMessage(): Boolean =
        presenter.needToShowSlowNetworkMessage

    /**
     * The layout resource id doubles as the view id, which is what lets
     * removeViewsFromConferenceView(layoutId) find and remove the same instance.
     */
    private fun setRemoteConferenceView(layoutId: Int): View {
        // Inflates the layout into the info view once; later calls reuse the existing view
        var conf = binding.infoConferenceView.findViewById<View?>(layoutId)
        if (conf == null) {
            conf = layoutInflater.inflate(layoutId, null)
            conf.id = layoutId
            binding.infoConferenceView.addView(conf)
            BrandingHelper.getInstance().applyBranding(conf)
        }

        return conf
    }

    /**
     * Kept as a field so the same listener instance can be attached and detached in
     * forceSetShowDeviceView.
     */
    private val updateDeviceViewConstraints = object : ConstraintChangedListener {
        override fun constraintModeChanged(mode: ConstraintMode) {
            changeDeviceViewConstraints(mode)
        }
    }

    /**
     * Repeated calls with the same mode are skipped. RATIO_4_3 sets a "4:3" dimension ratio on the
     * wrapper; every other mode clears the ratio, and each change requests a new layout.
     */
    private fun changeDeviceViewConstraints(mode: ConstraintMode) {
        if (mode == deviceViewConstraintMode) {
            return
        }

        deviceViewConstraintMode = mode
        if (mode == ConstraintMode.RATIO_4_3) {
            (binding.deviceContainerWrapper.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "4:3"
            binding.deviceContainerWrapper.requestLayout()
        } else {
            (binding.deviceContainerWrapper.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                null
            binding.deviceContainerWrapper.requestLayout()
        }
    }

    private fun removeViewsFromConferenceView() {
        // Dismiss all presentation
        binding.infoConferenceView.removeAllViews()
    }

    /**
     * Removes only the overlay whose view id equals the layout id; it does nothing if that overlay
     * was never added.
     */
    private fun removeViewsFromConferenceView(layoutId: Int) {
        val conf = binding.infoConferenceView.findViewById<View>(layoutId)
        if (conf != null) {
            binding.infoConferenceView.removeView(conf)
        }
    }

    /**
     * This overload always reports the appointment screen and attaches SELECTED =
     * "HUB_MODULE_LOCKED_TEXT" as the analytics extra, whatever the text.
     */
    override fun showToast(
        text: String,
        icon: Int?,
        branded: Boolean,
        durationMillis: Long,
        toastId: String?,
        textColor: Int?,
        actionName: AnalyticsActionNames,
    ) {
        showToastInternal(
            text = text,
            icon = icon,
            textColor = textColor,
            durationMillis = durationMillis,
            branded = branded,
            toastId = toastId,
            screenName = getAnalyticsScreenName(),
            extraParams = mapOf(AnalyticsExtraParamNames.SELECTED to "HUB_MODULE_LOCKED_TEXT"),
            actionName = actionName,
        )
    }

    /**
     * This overload passes the caller's screen name and extras through unchanged.
     */
    override fun showToast(
        text: String,
        icon: Int?,
        branded: Boolean,
        screenName: AnalyticsScreenNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>,
        durationMillis: Long,
        toastId: String?,
        textColor: Int?,
        actionName: AnalyticsActionNames,
    ) {
        showToastInternal(
            text = text,
            icon = icon,
            textColor = textColor,
            durationMillis = durationMillis,
            branded = branded,
            toastId = toastId,
            screenName = screenName,
            extraParams = extraParams,
            actionName = actionName,
        )
    }

    override fun hideToast(toastId: String) {
        toastBuilder?.removeToast(toastId)
    }


    /**
     * Shows the 40 second transcription disclosure under its fixed id with a close button that
     * runs onClose; while it is showing, showToastInternal drops other toasts.
     */
    override fun showTranscriptionToast(onClose: () -> Unit) {
        toastBuilder
            ?.setId(TRANSCRIPTION_TOAST_ID)
            ?.setText(getTytoString(R.string.PRO_TRANSCRIPTION_MESSAGE))
            ?.setIcon(R.drawable.ic_transcription_toast)
            ?.setImageSize(40, 40)
            ?.setDuration(TRANSCRIPTION_TOAST_DURATION_MS)
            ?.setBranded(false)
            ?.setTextGravity(Gravity.START)
            ?.setTextPadding(8)
            ?.setAnalytics(AnalyticsScreenNames.TRANSCRIPTION_ACKNOWLEDGEMENT_DIALOG)
            ?.setCloseButton(R.drawable.ic_close_black_24dp, onClose)
            ?.show()
    }

    /**
     * Other toasts are dropped while the transcription toast is showing. The builder chain only
     * runs if toastBuilder is set; textColor and toastId are applied only when non-null, and each
     * let hands the builder on either way so show() is still reached.
     */
    private fun showToastInternal(
        text: String,
        icon: Int?,
        textColor: Int?,
        durationMillis: Long,
        branded: Boolean,
        toastId: String?,
        screenName: AnalyticsScreenNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>,
        actionName: AnalyticsActionNames = AnalyticsActionNames.TOAST,
    ) {
        if (toastId != TRANSCRIPTION_TOAST_ID) {
            if (toastBuilder?.isToastShowing(TRANSCRIPTION_TOAST_ID) == true) {
                return
            }
        }
        toastBuilder
            ?.setTextGravity(Gravity.CENTER)
            ?.setText(text)
            ?.setIcon(icon)
            ?.setDuration(durationMillis)
            ?.setBranded(branded)
            ?.setAnalytics(screenName, extraParams, actionName)
            ?.let {
                if (textColor != null) it.setTextColor(textColor) else it
            }
            ?.let {
                if (toastId != null) it.setId(toastId) else it
            }
            ?.show()
    }

    override fun showTip(csUaTipsCommandData: CsUaTipsCommandData) {
        binding.checkupTips.showTip(csUaTipsCommandData)
    }

    override fun enableCSVideo() {
    }

    override fun isBottomToolbarVisible(): Boolean = binding.bottomBar.isVisible()

    override fun runRunnableOnUiThread(action: Runnable) {
        runOnUiThread(action)
    }

    /**
     * Builds the presenter's Dagger component from the application component, extended with the
     * WebRTC module.
     */
    override fun presenterComponent(): ConferenceComponent {
        return TorbeVikApplication.appComponent.plus().extend(TorbeVikApplication.instance.webRtcModule())
    }

    override val activity: FragmentActivity get() {
        return this
    }

    /**
     * Reads the id as a string extra and parses it; a missing extra gives -1, and a non-numeric
     * string makes toInt throw.
     */
    override val patientId: Int get() {
        return intent?.getStringExtra("patient_id")?.toInt() ?: -1
    }

    override val clinicianId: Int get() {
        return intent?.getStringExtra("clinician_id")?.toInt() ?: -1
    }

    /**
     * Defaults to true when there is no current visit.
     */
    override fun receiveVideoFromTD(): Boolean {
        return presenter.controller.getVisit()?.let { visit ->
            visit.receiveVideoFromTD
        } ?: true
    }

    override fun statusBarColor(): StatusBarMode {
        return StatusBarMode.BLACK
    }

    override fun activeDeviceVideo() {
        presenter.controller.activeVideoDevice()
    }

    override fun getUserPreferences(): UserPreferences {
        return presenter.userPreferences
    }

    override fun setToolbarText(title: String) {
        binding.conferenceSessionTitle.setText(title)
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.APPOINTMENT_SCREEN

    override fun isOnlineExam() = true

    override fun isExternalExamViewVisible(): Boolean = binding.externalView.isVisible()

    /**
     * The timeout is in seconds. Any pending hide is cancelled first; a positive timeout schedules
     * the hide, and zero or a negative value hides at once. Example: 5 hides after 5 s unless
     * updateExternalExamViewType or another hide call cancels it first.
     */
    override fun hideExternalExamView(timeout: Long) {
        TytoLogger.w(
            TytoModule.TytoModuleOnlineVisit,
            "CsUaDataChannelRelatedLog: hideExternalExamView timeout: $timeout"
        )
        stopExternalViewTimer()

        if (timeout > 0L)
            timerDisposable = Observable.timer(timeout, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    TytoLogger.w(
                        TytoModule.TytoModuleOnlineVisit,
                        "ConferenceSessionActivity: hide external exam view timer"
                    )
                    this.hideExternalExamViewInternal()
                }
        else
            hideExternalExamViewInternal()
    }

    /**
     * Posts to the UI thread so it can be called from the timer or from presenter threads.
     */
    private fun hideExternalExamViewInternal() {
        TytoLogger.w(
            TytoModule.TytoModuleOnlineVisit,
            "ConferenceSessionActivity: hide external exam view"
        )
        runOnUiThread {
            binding.externalView.gone()
        }
    }
    private fun stopExternalViewTimer() {
        TytoLogger.w(
            TytoModule.TytoModuleOnlineVisit,
            "ConferenceSessionActivity: stop external exam view timer"
        )
        timerDisposable?.dispose()
        timerDisposable = null
    }

    /**
     * Cancels any pending hide so an old timer cannot hide the view that is being shown now, then
     * shows the view and selects its type on the UI thread.
     */
    override fun updateExternalExamViewType(type: ExternalExamViewType) {
        TytoLogger.w(
            TytoModule.TytoModuleOnlineVisit,
            "CsUaDataChannelRelatedLog: updateExternalExamViewType: $type"
        )
        stopExternalViewTimer()
        runOnUiThread {
            binding.externalView.visible()
            binding.externalView.setActiveView(type)
        }
    }

    override fun isAcademy(): Boolean {
        return false
    }

    /**
     * The button changes only when the adapter supports audio device selection and the device type
     * is not OTHER; for OTHER the button keeps its current visibility and image.
     */
    override fun setAudioSelectionBtnImage(mediaDevice: MediaDevice) {
        presenter.viewPlatformAdapter.let {
            if (it.supportAudioDeviceSelection()) {
                mediaDevice?.apply {
                    if (type != MediaDeviceType.OTHER) {
                        binding.conferenceAudioSelectionBtn.visible()
                        binding.conferenceAudioSelectionBtn.setImageResource(getImageForDeviceType(this))
                    }
                }
            }
        }
    }

    override fun setEnableAddGuestButton(enabled: Boolean) {
        binding.conferenceInviteParticipantBtn.setVisibleAndGone(enabled)
    }

    /**
     * Mirrors updateVideoButtonState for the microphone pair.
     */
    private fun setAudioButtons() {
        if (isAudioOn) {
            binding.conferenceSessionMicBtn.visibility = View.VISIBLE
            binding.conferenceSessionMicBtnDisabled.visibility = View.INVISIBLE
        } else {
            binding.conferenceSessionMicBtn.visibility = View.INVISIBLE
            binding.conferenceSessionMicBtnDisabled.visibility = View.VISIBLE
        }
    }

    /**
     * Gestures on the conference view: a double tap switches the camera and a confirmed single tap
     * toggles the bottom bar.
     */
    inner class PatientViewGestureDetector : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true on down is what makes the detector keep tracking the gesture; returning
         * false would mean no tap callbacks.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            presenter.switchCamera()
            return true
        }

        /**
         * Fires only after the double-tap window has passed, so a double tap does not also toggle
         * the bar.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            toggleBottomBar()

            return true
        }
    }
}
