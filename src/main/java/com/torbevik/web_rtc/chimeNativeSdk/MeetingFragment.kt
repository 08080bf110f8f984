/*
 * Hosts the Chime meeting screen and implements MeetingPresenter.View, binding video tiles to its
 * two surfaces, switching constraint layouts and showing a dialer for a chosen attendee tile. In
 * onViewCreated it hands its session configuration to the presenter, which builds the session and
 * calls back into setupSubViews before any tile is bound. The public control methods forward to
 * the presenter only after onCreate has run, and otherwise just log. Doctor and connection events
 * from the presenter are passed on to the optional callbacks set on this fragment. Instances come
 * from newInstance, which sets the visit, session configuration and screen share controller before
 * the fragment is attached.
 */
package com.torbevik.web_rtc.chimeNativeSdk

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMeetingBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.di.module.WebRtcModule.Companion.RemoteType
import com.torbevik.domain.generated.AddGuestActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.models.setupDefaultDoctorView
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.visible
import com.torbevik.web_rtc.TytoConferenceConnectionCallback
import com.torbevik.web_rtc.VideoPlatformChimeCallback
import com.torbevik.web_rtc.chimeNativeSdk.adapter.AttendeeItem
import com.torbevik.web_rtc.chimeNativeSdk.adapter.AttendeesListAdapter
import com.torbevik.web_rtc.chimeNativeSdk.screen_share.ChimeTytoConferenceScreenShareController
import fm.icelink.ConnectionState
import io.reactivex.Observer
import nucleus.factory.RequiresPresenter

/**
 * Request code checked as 1 in onRequestPermissionsResult.
 */
private const val WEBRTC_PERMISSION_REQUEST_CODE = 1

/**
 * Nucleus creates a MeetingPresenter for this fragment and reaches it through the presenter
 * property.
 */
@RequiresPresenter(MeetingPresenter::class)
class MeetingFragment :
    DaggerNucleusSupportFragment<MeetingPresenter, FragmentComponent>(),
    MeetingPresenter.View {

    /**
     * Read in onStop so the presenter can tell whether the screen is still on.
     */
    private lateinit var powerManager: PowerManager
    var tytoConferenceConnectionCallback: TytoConferenceConnectionCallback? = null
    private var _binding: FragmentMeetingBinding? = null
    /**
     * Valid from onCreateView until onDestroy clears _binding; any access outside that window
     * throws.
     */
    private val binding
        get() = _binding!!

    // chime session variable
    var meetingSessionConfig: MeetingSessionConfiguration? = null

    /**
     * Set from outside; setActiveAudioDevice and the View's videoPlatformCallback both pass
     * through to it.
     */
    var videoPlatformChimeCallback: VideoPlatformChimeCallback? = null
    /**
     * Invoked on every attendee list update with the presenter's Connected or Closed state and
     * RemoteType.CS.
     */
    var onRemoteConnectivityChangeCallback: ((connectionState: ConnectionState, remoteType: RemoteType) -> Unit)? = null

    private lateinit var attendeesListTileAdapter: AttendeesListAdapter
    /**
     * Own lifecycle used to observe patient status LiveData, started in onCreate and stopped in
     * onDestroy, apart from the fragment's view lifecycle.
     */
    private val meetingFragmentLifecycleOwner = MeetingFragmentLifecycleOwner()

    // screen share
    private lateinit var mediaProjectionManager: MediaProjectionManager
    /**
     * Set by newInstance; created in onViewCreated, destroyed in onDestroy, and attached to the
     * session by the presenter.
     */
    override var screenShareController: ChimeTytoConferenceScreenShareController? = null

    /**
     * Set only through newInstance, so every read goes through an isInitialized check.
     */
    private lateinit var visit: VisitEntry

    /**
     * Becomes true in onCreate, after super.onCreate has made the presenter available; every
     * public control method checks it before touching the presenter.
     */
    var onCreateCompleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingFragment onCreate $this")
        onCreateCompleted = true

        // Moves the observer lifecycle to STARTED so patient status updates reach the presenter.
        meetingFragmentLifecycleOwner.startListening()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeetingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Services are fetched before onViewReady, because the presenter starts local video there and
     * onStop later reads powerManager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediaProjectionManager =
            requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager

        // init chime processes
        presenter.onViewReady(this.meetingSessionConfig, TorbeVikApplication.instance)

        // Copied into companion fields only for logging, after the presenter has seen the
        // configuration; onDestroy clears them again.
        currentMeetingIdForLogs = meetingSessionConfig?.meetingId
        currentParticipantAttendeeIdForLogs = meetingSessionConfig?.credentials?.attendeeId

        // Without a visit the doctor name and short name views keep their layout defaults.
        if (::visit.isInitialized) {
            visit.setupDefaultDoctorView(
                TorbeVikApplication.instance,
                binding.clinicianName,
                binding.shortName
            )
        } else {
            TytoLogger.d(
                TytoModule.ChimeNativeSdk,
                "Meeting fragment: onViewCreated visit isn't initialized"
            )
        }

        // A tap on the dimmed overlay outside the dialer closes it.
        binding.dialerViewOverlay.setOnClickListener {
            hideDialer()
        }

        // Consumes taps on the dialer body so they do not fall through to the overlay and close
        // it.
        binding.dialerView.setOnClickListener {
            // just override default click listener to prevent event propagation
        }

        binding.dialerView.hideListener = {
            presenter.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
                AddGuestActionNames.DIALER_HIDE,
                AnalyticsScreenNames.APPOINTMENT_SCREEN,
                null
            )

            hideDialer()
        }

        binding.dialerView.setHideLabelText(getTytoString(R.string.PARTICIPANT_DIALER_HIDE_LABEL))

        // Key presses go to the attendee the dialer was opened for; when no AttendeeItem is set as
        // context the press is dropped.
        binding.dialerView.dialerButtonListener = {
            val currentDialerAttendeeId =
                (binding.dialerView.currentContext as? AttendeeItem)?.attendeeId

            if (currentDialerAttendeeId != null) {
                presenter.sendDialerInputToAttendee(currentDialerAttendeeId, it.main)
            }
        }

        // Done after the views exist, so the controller can use this fragment.
        screenShareController?.create(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        // With isInteractive false (screen off), the presenter also stops an active content share.
        presenter.onStop(powerManager.isInteractive)
    }

    override fun onDestroy() {
        super.onDestroy()
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingFragment onDestroy $this")
        // Moves the observer lifecycle to CREATED, so the LiveData observer no longer gets
        // updates.
        meetingFragmentLifecycleOwner.stopListening()

        currentMeetingIdForLogs = null
        currentParticipantAttendeeIdForLogs = null

        // Cleared only here, so the binding getter throws for any later call.
        _binding = null

        screenShareController?.destroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1 is handled; other codes are ignored.
        when (requestCode) {
            1 -> {
                // An empty result, which happens when the request is cancelled, or any denied
                // permission leaves local video off.
                if (grantResults.isEmpty() || grantResults.any { it != PERMISSION_GRANTED }) {
                    return
                }

                // Every permission granted, so the presenter starts the local camera.
                presenter.permissionGranted()
            }
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    /**
     * Called by the presenter from onViewReady once the session exists, before any tile can be
     * submitted to the adapter.
     */
    override fun setupSubViews(
        audioVideoFacade: AudioVideoFacade,
        cameraCaptureSource: CameraCaptureSource
    ) {
        // The doctor surface balances crop and fit, while shared content is fitted whole without
        // hardware scaling.
        binding.doctorVideoSurface.setScalingType(VideoScalingType.AspectBalanced)
        binding.shareContentSurface.setScalingType(VideoScalingType.AspectFit)
        binding.shareContentSurface.setHardwareScaling(false)

        // setup cards collection view
        val linearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)

        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), linearLayoutManager.orientation)
        // When the drawable is missing the decoration keeps its default divider.
        ContextCompat.getDrawable(requireActivity(), R.drawable.divider)?.also {
            dividerItemDecoration.setDrawable(it)
        }

        binding.recyclerViewVideoCollection.addItemDecoration(dividerItemDecoration)

        binding.recyclerViewVideoCollection.layoutManager = linearLayoutManager

        // A tap on an attendee tile records an analytics click and opens the dialer for that
        // attendee.
        attendeesListTileAdapter = AttendeesListAdapter(
            audioVideoFacade
        ) {
            presenter.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
                AddGuestActionNames.OPEN_DIALER,
                AnalyticsScreenNames.APPOINTMENT_SCREEN,
                null
            )

            openDialer(it)
        }
        binding.recyclerViewVideoCollection.adapter = attendeesListTileAdapter
    }

    /**
     * When the fragment is detached, activity is null and the callback is dropped without running.
     */
    override fun runOnUiThread(callback: () -> Unit) {
        activity?.runOnUiThread { callback() }
    }

    /**
     * Returns the hosting activity, not the fragment's context; null once detached.
     */
    override fun getContext(): Context? {
        return activity
    }

    /**
     * Uses the custom lifecycle owner, so updates arrive from onCreate until onDestroy even while
     * the fragment is stopped.
     */
    override fun observePatientStatusLiveData(statusLiveData: LiveData<String?>) {
        statusLiveData.observe(
            meetingFragmentLifecycleOwner,
            {
                presenter.patientStatusChanged(it)
            }
        )
    }

    override fun doctorVideoSurfaceSetScalingType(type: VideoScalingType) {
        binding.doctorVideoSurface.setScalingType(type)
    }

    override fun bindVideoToDoctorSurface(audioVideo: AudioVideoFacade, tileId: Int) {
        audioVideo.bindVideoView(binding.doctorVideoSurface, tileId)
    }

    override fun bindVideoToContentSurface(audioVideo: AudioVideoFacade, tileId: Int) {
        audioVideo.bindVideoView(binding.shareContentSurface, tileId)
    }

    override fun doctorAvatarSetVisible(isVisible: Boolean) {
        binding.docAvatarLayout.setVisible(isVisible)
    }

    /**
     * A null device leaves the audio selection button unchanged.
     */
    override fun setActiveAudioDevice(activeAudioDevice: MediaDevice?) {
        activeAudioDevice?.let { videoPlatformChimeCallback?.setAudioSelectionBtnImage(it) }
    }

    /**
     * Hides by alpha, so the surface keeps its size and place in the constraint layout.
     */
    override fun doctorVideoSurfaceSetVisible(visible: Boolean) {
        val value = if (visible) 1f else 0f

        binding.doctorVideoSurface.alpha = value
    }

    override fun shareContentSurfaceSetVisible(visible: Boolean) {
        binding.shareContentSurface.setVisible(visible)
        binding.shareContentSurfaceContainer.setVisible(visible)

        // The full redraw lets tiles react to the content surface appearing or disappearing.
        attendeesListTileAdapter.notifyDataSetChanged()
    }

    /**
     * showOnlyMyTile holds the inverse of visible, so equal values mean a change is due. For
     * example, visible false with showOnlyMyTile false flips the flag to true. With one item or
     * none the list looks the same either way, so no redraw is made.
     */
    override fun attendeesListSetVisible(visible: Boolean) {
        if (attendeesListTileAdapter.showOnlyMyTile == visible) {
            attendeesListTileAdapter.showOnlyMyTile = !visible

            if (attendeesListTileAdapter.itemCount > 1) {
                attendeesListTileAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Null when the fragment was not built through newInstance.
     */
    override val visitEntry: VisitEntry?
        get() = if (::visit.isInitialized) visit else null

    /**
     * Doctor surface ends at the background guideline, leaving room below for the attendee strip.
     */
    override fun setupLayoutsForManyAttendees() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)
        constraintSet.connect(
            R.id.doctor_video_surface,
            ConstraintSet.BOTTOM,
            R.id.bgVideoGuideline,
            ConstraintSet.BOTTOM,
            0
        )
        constraintSet.applyTo(binding.constraintLayout)
    }

    /**
     * Doctor surface ends at the top of the attendee list.
     */
    override fun setupLayoutsForOldAndroidOs() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)
        constraintSet.connect(
            R.id.doctor_video_surface,
            ConstraintSet.BOTTOM,
            R.id.recyclerViewVideoCollection,
            ConstraintSet.TOP,
            0
        )
        constraintSet.applyTo(binding.constraintLayout)
    }

    /**
     * Doctor surface stretches to the bottom of the whole layout.
     */
    override fun setupLayoutsForOneAttendee() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)
        constraintSet.connect(
            R.id.doctor_video_surface,
            ConstraintSet.BOTTOM,
            R.id.constraintLayout,
            ConstraintSet.BOTTOM,
            0
        )
        constraintSet.applyTo(binding.constraintLayout)
    }

    override val videoPlatformCallback: VideoPlatformChimeCallback?
        get() = this.videoPlatformChimeCallback

    /**
     * Called by the presenter on each attendee change with the already sorted tile list.
     */
    override fun setVideoAttendeesList(
        items: List<AttendeeItem>,
        connectionState: ConnectionState
    ) {
        attendeesListTileAdapter.submitList(items)

        val currentDialerAttendeeId =
            (binding.dialerView.currentContext as? AttendeeItem)?.attendeeId

        // If the attendee the dialer targets is gone from the new list, the dialer closes so key
        // input is not sent to a departed attendee.
        if (currentDialerAttendeeId != null) {
            if (!items.any { it.attendeeId == currentDialerAttendeeId }) {
                hideDialer()
            }
        }

        onRemoteConnectivityChangeCallback?.invoke(connectionState, RemoteType.CS)
    }

    /**
     * The presenter calls this when the doctor's tile pauses; it is reported as a bad doctor
     * connection.
     */
    override fun notifyDoctorVideoPaused() {
        tytoConferenceConnectionCallback?.doctorBadConnection()
    }

    override fun notifyDoctorVideoResumed() {
        tytoConferenceConnectionCallback?.doctorRestoredConnection()
    }

    /**
     * Fired when the doctor attendee joins the meeting.
     */
    override fun doctorAttendeesJoined() {
        tytoConferenceConnectionCallback?.doctorJoinedConnection()
    }

    override fun notifyConnectionBad() {
        tytoConferenceConnectionCallback?.onConnectionBad()
    }

    override fun notifyConnectionGood() {
        tytoConferenceConnectionCallback?.onConnectionGood()
    }

    /**
     * Posted to the UI thread, since the presenter may call it from an SDK thread; it is dropped
     * when detached.
     */
    override fun setDoctorName(name: String) {
        activity?.runOnUiThread {
            binding.clinicianName.text = name
        }
    }

    /**
     * Read by the presenter once the meeting start succeeds, to stop the camera if the user had
     * turned video off.
     */
    override val initialStateVideoMutedByUser: Boolean
        get() = initialStateVideoMutedByUsr

    override val initialStateAudioMutedByUser: Boolean
        get() = initialStateAudioMutedByUsr

    override fun showAudioReceivedIndication() {
        binding.audioDetection.visibility = View.VISIBLE
    }

    /**
     * Every data message's text is pushed into this observer by the presenter's catch-all handler.
     */
    override fun getDataMessageHandler(): Observer<in String>? {
        return dataChannelObserver
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    /**
     * Like the control methods below, this forwards only after onCreate and otherwise logs and
     * does nothing.
     */
    fun setupAudioDeviceSelectionDialog(callback: ((MediaDevice?) -> Unit)?) {
        if (onCreateCompleted) {
            presenter.setupAudioDeviceSelectionDialog(callback)
        } else {
            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "Try to call setupAudioDeviceSelectionDialog before on create"
            )
        }
    }

    fun enableRemoteAudio() {
        if (onCreateCompleted) {
            presenter.enableRemoteAudio()
        } else {
            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "Try to call enableRemoteAudio before on create"
            )
        }
    }

    fun disableRemoteAudio() {
        if (onCreateCompleted) {
            presenter.disableRemoteAudio()
        } else {
            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "Try to call disableRemoteAudio before on create"
            )
        }
    }

    fun enableRemoteVideo() {
        if (onCreateCompleted) {
            presenter.enabledRemoteVideo()
        } else {
            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "Try to call enableRemoteVideo before on create"
            )
        }
    }

    fun disableRemoteVideo() {
        if (onCreateCompleted) {
            presenter.disableRemoteVideo()
        } else {
            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "Try to call disableRemoteVideo before on create"
            )
        }
    }

    fun resumeVideo() {
        if (onCreateCompleted) {
            presenter.resumeVideo()
        } else {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "Try to call resumeVideo before on create")
        }
    }

    fun pauseVideo() {
        if (onCreateCompleted) {
            presenter.pauseVideo()
        } else {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "Try to call pauseVideo before on create")
        }
    }

    fun minimizeLocalView() {
        if (onCreateCompleted) {
            presenter.minimizeLocalView()
        } else {
            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "Try to call hideParticipantsCollectionView before on create"
            )
        }
    }

    fun maximizeLocalView() {
        if (onCreateCompleted) {
            presenter.maximizeLocalView()
        } else {
            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "Try to call showParticipantsCollectionView before on create"
            )
        }
    }

    fun mute(mute: Boolean) {
        if (onCreateCompleted) {
            presenter.mute(mute)
        } else {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "Try to call sendData before on create")
        }
    }

    fun sendData(data: String) {
        if (onCreateCompleted) {
            presenter.sendData(data)
        } else {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "Try to call sendData before on create")
        }
    }

    fun endMeeting() {
        if (onCreateCompleted) {
            presenter.endMeeting()
        } else {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "Try to call endMeeting before on create")
        }
    }

    fun switchCamera() {
        if (onCreateCompleted) {
            presenter.switchCamera()
        } else {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "Try to call switchCamera before on create")
        }
    }

    /**
     * Before onCreate this reports false rather than asking the presenter; isAudioEnabled and
     * isDoctorConnected below do the same.
     */
    fun isVideoEnabled() =
        if (onCreateCompleted) {
            presenter.isVideoEnabled()
        } else {
            false.also {
                TytoLogger.i(
                    TytoModule.ChimeNativeSdk,
                    "Try to call isVideoEnabled before on create"
                )
            }
        }

    fun isAudioEnabled() =
        if (onCreateCompleted) {
            presenter.isAudioEnabled()
        } else {
            false.also {
                TytoLogger.i(
                    TytoModule.ChimeNativeSdk,
                    "Try to call isAudioEnabled before on create"
                )
            }
        }

    fun isDoctorConnected() =
        if (onCreateCompleted) {
            presenter.isDoctorConnected()
        } else {
            false.also {
                TytoLogger.i(
                    TytoModule.ChimeNativeSdk,
                    "Try to call isDoctorConnected before on create"
                )
            }
        }

    /**
     * The dialer context is set and its input cleared before it is shown, so key presses go to
     * this attendee only.
     */
    private fun openDialer(attendeeItem: AttendeeItem) {
        binding.dialerView.currentContext = attendeeItem
        binding.dialerView.resetCurrentInput()

        binding.dialerView.visible()
        binding.dialerViewOverlay.visible()
    }

    /**
     * Clearing the context makes later dialer presses no-ops until openDialer sets a new attendee.
     */
    private fun hideDialer() {
        binding.dialerView.currentContext = null
        binding.dialerView.resetCurrentInput()

        binding.dialerView.gone()
        binding.dialerViewOverlay.gone()
    }

    companion object {
        /**
         * Static log fields, written only by the fragment: set in onViewCreated and cleared in
         * onDestroy.
         */
        var currentMeetingIdForLogs: String? = null
            private set

        var currentParticipantAttendeeIdForLogs: String? = null
            private set

        /**
         * Fields are set directly on the new instance, so they exist only in the fragment instance
         * this call creates.
         */
        fun newInstance(
            visit: VisitEntry,
            meetingSessionConfig: MeetingSessionConfiguration?,
            screenShareController: ChimeTytoConferenceScreenShareController?,
        ): MeetingFragment {
            return MeetingFragment().apply {
                this.meetingSessionConfig = meetingSessionConfig
                this.visit = visit
                this.screenShareController = screenShareController
            }
        }
    }

    /**
     * Receives the text of every incoming data message while it is set.
     */
    var dataChannelObserver: Observer<in String>? = null

    /**
     * Initial mute choices read by the presenter when the meeting has started.
     */
    var initialStateVideoMutedByUsr = false
    var initialStateAudioMutedByUsr = false
}
