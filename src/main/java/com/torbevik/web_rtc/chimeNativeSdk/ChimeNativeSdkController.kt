/*
 * Connects the app's video-conference interface to a Chime SDK meeting that runs inside a
 * MeetingFragment. join records the view container and visit, then starts joinInternal.
 * joinInternal fetches conference data through chimeManager and turns it into a
 * MeetingSessionConfiguration. It then removes any earlier fragment and, after a delay on the main
 * looper, places a new fragment in the container. Callbacks and the data observer are kept on the
 * controller and copied into each new fragment, and the setters also push them into the current
 * one. Media and device calls go to the current fragment and do nothing while there is none;
 * release tears everything down.
 */
package com.torbevik.web_rtc.chimeNativeSdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse
import com.amazonaws.services.chime.sdk.meetings.session.MediaPlacement
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.api.chime.ChimeVideoConferencePayload
import com.torbevik.data.api.chime.model.GetConferencesResponse
import com.torbevik.di.module.WebRtcModule.Companion.RemoteType
import com.torbevik.domain.chime.ChimeManager
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.TytoConference
import com.torbevik.web_rtc.TytoConferenceConnectionCallback
import com.torbevik.web_rtc.VideoPlatformChimeCallback
import com.torbevik.web_rtc.VideoToCSTytoConference
import com.torbevik.web_rtc.chimeNativeSdk.screen_share.ChimeTytoConferenceScreenShareController
import com.torbevik.web_rtc.chimeNativeSdk.screen_share.DefaultChimeTytoConferenceScreenShareController
import com.torbevik.web_rtc.screen_share.TytoConferenceScreenShareController

import fm.icelink.ConnectionState
import fm.icelink.IAction1

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Holds at most one MeetingFragment at a time, referenced by meetingFragment; every call that
 * reaches the meeting goes through that field.
 */
class ChimeNativeSdkController(
    val context: Context,
    val patientManager: PatientManager,
    private val chimeManager: ChimeManager,
    private val settingsManager: SettingsManager,
) : VideoToCSTytoConference {

    //#region members

    private val joinDelayHandler = Handler(Looper.getMainLooper())

    /**
     * Subscription to the latest conference fetch started by joinInternal; release disposes it and
     * sets it to null.
     */
    private var conferenceDisposable: Disposable? = null

    /**
     * Created lazily on first use; this one instance is handed to every MeetingFragment built in
     * joinInternal, so fragments and callers share the same screen-share state.
     */
    private val chimeScreenShareController: ChimeTytoConferenceScreenShareController by lazy {
        DefaultChimeTytoConferenceScreenShareController(context, settingsManager)
    }

    /**
     * Returns the same object as chimeScreenShareController, typed as the general interface.
     */
    override val screenShareController: TytoConferenceScreenShareController by lazy {
        chimeScreenShareController
    }

    /**
     * Null until the delayed task in joinInternal runs, and null again after
     * releaseMeetingFragment; methods that delegate to it do nothing while it is null.
     */
    var meetingFragment: MeetingFragment? = null
    var visit: VisitEntry? = null

    /**
     * Cached here so that each fragment created later in joinInternal can be given these values,
     * since a fragment may be replaced during a refresh.
     */
    var chimeViewContainer: ViewGroup? = null
    var dataChannelObserver: Observer<in String>? = null
    var internalVideoPlatformChimeCallback: VideoPlatformChimeCallback? = null
    var internalTytoConferenceConnectionCallback: TytoConferenceConnectionCallback? = null
    var onRemoteConnectivityChangeCallback: ((ConnectionState, RemoteType) -> Unit)? = null

    //#endregion members

    //#region Conference Controller overriden methods

    init {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController constructor init")
    }

    /**
     * Starts joinInternal at once, before anyone subscribes; the returned Observable only records
     * its subscriber and never emits or completes on its own.
     */
    override fun join(
        activity: FragmentActivity,
        visitEntry: VisitEntry,
        localViewContainer: ViewGroup,
        refreshSession: Boolean,
        tryToRefreshOnlyMyAttendeeInfo: Boolean,
        videoMutedByUser: Boolean,
        audioMutedByUser: Boolean,
        setting: TytoConference.Setting?
    ): Observable<String> {
        //set views we be used later on
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController join")
        this.chimeViewContainer = localViewContainer
        this.visit = visitEntry

        joinInternal(refreshSession, tryToRefreshOnlyMyAttendeeInfo, activity, videoMutedByUser, audioMutedByUser)

        return object : Observable<String>() {
            override fun subscribeActual(observer: Observer<in String>?) {
                // Only the latest subscriber is kept. The fragment reads this field when the
                // delayed task in joinInternal runs, so a subscription made after that point does
                // not reach the current fragment.
                this@ChimeNativeSdkController.dataChannelObserver = observer
                TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController join Chime join subscribeActual")

            }
        }
    }

    /**
     * Fetches conference data and rebuilds the meeting fragment; also called again by
     * failedToLoadVideoCall to retry with a server refresh.
     */
    private fun joinInternal(needRefresh: Boolean, tryToRefreshOnlyMyAttendeeInfo: Boolean, activity: FragmentActivity, videoMutedByUser: Boolean, audioMutedByUser: Boolean) {

        // Cancels any fragment-creation task still pending from an earlier join or retry, so only
        // the most recent fetch adds a fragment.
        joinDelayHandler.removeCallbacksAndMessages(null)

        // Without a container there is nowhere to place the fragment, so the call is reported as
        // ended instead.
        if (this.chimeViewContainer == null) {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController joinInternal visit needRefresh-$needRefresh tryToRefreshOnlyMyAttendeeInfo-$tryToRefreshOnlyMyAttendeeInfo")
            this.internalVideoPlatformChimeCallback?.videoCallEnded()
            return
        }
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController joinInternal visit needRefresh-$needRefresh tryToRefreshOnlyMyAttendeeInfo-$tryToRefreshOnlyMyAttendeeInfo")

        // When visit is null, nothing is fetched, no callback fires, and only the log line at the
        // end runs.
        this.visit?.let { visit ->

            val tytoWebRTCSDKProviderObjectSessionId = visit.id
            // The meeting id of the current fragment's session goes into the payload, or an empty
            // string when there is no fragment yet.
            conferenceDisposable = chimeManager.getChimeVideoConference(visit.id.toString(), tryToRefreshOnlyMyAttendeeInfo, ChimeVideoConferencePayload(needRefresh, meetingFragment?.meetingSessionConfig?.meetingId
                    ?: "" )).subscribe(
                {
                    // Builds the SDK configuration from the response; see
                    // createSessionConfiguration for how missing fields are filled.
                    val meetingSessionConfiguration = createSessionConfiguration(it)
                    TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController joinInternal visit meetingSessionConfiguration-$meetingSessionConfiguration")

                    // Waits 10 ms when there is no earlier fragment and 2000 ms when one was just
                    // removed, before the new fragment is added.
                    var delay = 10L

                    // Captured first because releaseMeetingFragment sets meetingFragment to null,
                    // and the old instance is still needed for the removal below.
                    val oldMeetingFragment = this.meetingFragment
                    if (oldMeetingFragment != null) {
                        // Clears the old fragment's callbacks and ends its meeting. It also
                        // removes the fragment through the manager of the fragment's own context,
                        // and the activity's manager removes it again just below.
                        this.releaseMeetingFragment()

                        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController joinInternal remove old meetings fragment from container")
                        // remove old sdk controller fragment
                        activity.supportFragmentManager.beginTransaction().
                        remove(oldMeetingFragment).
                        commit()
                        delay = 2000
                    }

                    //We need to replace the previous fragment with the same but a refreshed one
                    joinDelayHandler.postDelayed({
                        // Runs on the main looper. visit here is the value captured by the let
                        // above, so release setting the field to null later does not change it;
                        // release does cancel this task if it is still pending.
                        this.meetingFragment = MeetingFragment.newInstance(visit, meetingSessionConfiguration, chimeScreenShareController)
                        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController joinInternal passed -${needRefresh} myAttendeeId-${meetingSessionConfiguration?.credentials?.attendeeId}\nmeetingId-${meetingSessionConfiguration?.meetingId}")

                        // Callbacks and the initial mute state are copied in before the fragment
                        // is attached to the container.
                        this.internalVideoPlatformChimeCallback?.videoCallStarting()
                        this.meetingFragment?.videoPlatformChimeCallback = this.internalVideoPlatformChimeCallback
                        this.meetingFragment?.onRemoteConnectivityChangeCallback = this.onRemoteConnectivityChangeCallback
                        this.meetingFragment?.tytoConferenceConnectionCallback = this.internalTytoConferenceConnectionCallback
                        this.meetingFragment?.initialStateAudioMutedByUsr = audioMutedByUser
                        this.meetingFragment?.initialStateVideoMutedByUsr = videoMutedByUser
                        this.meetingFragment?.dataChannelObserver = dataChannelObserver

                        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController joinInternal add meetings fragment to container")

                        // If the container is null here, the fragment is created and kept in
                        // meetingFragment but never added to the layout.
                        chimeViewContainer?.let { viewContainer ->

                            // Replace sdk controller fragment
                            try {
                                // replace swaps out whatever fragment sits in the container with
                                // that id. A failure, such as committing after the activity state
                                // was saved, is only logged, and meetingFragment still refers to
                                // the fragment that was not added.
                                activity.supportFragmentManager?.beginTransaction()?.
                                replace(viewContainer.id, this.meetingFragment!!)?.
                                commit()
                            } catch (e: Throwable) {
                                TytoLogger.e(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController joinInternal replace fragment after delay failed", e)
                            }

                        }

                    }, delay)
                },
                {
                    // Any error from the fetch goes to failedToLoadVideoCall, which chooses
                    // between one retry and ending the call.
                    TytoLogger.e(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController joinInternal getChimeVideoConference failed")
                    failedToLoadVideoCall(needRefresh, activity, videoMutedByUser, audioMutedByUser)
                }
            )
        }

        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController joinInternal Chime setViewContainer")

    }

    /**
     * Allows one retry. For example, join with refreshSession=false fails, so joinInternal runs
     * again with needRefresh=true and tryToRefreshOnlyMyAttendeeInfo=false; if that also fails,
     * didAskServerToRefresh is true and videoCallEnded fires. A join that starts with
     * refreshSession=true ends on its first failure.
     */
    fun failedToLoadVideoCall(didAskServerToRefresh: Boolean, activity: FragmentActivity, videoMutedByUser: Boolean, audioMutedByUser: Boolean) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController failedToLoadVideoCall didAskServerToRefresh - $didAskServerToRefresh")
        if (!didAskServerToRefresh) {
            joinInternal(needRefresh = true, tryToRefreshOnlyMyAttendeeInfo = false, activity, videoMutedByUser, audioMutedByUser)
        } else {
            internalVideoPlatformChimeCallback?.videoCallEnded()
        }
    }

    override fun supportAudioDeviceSelection(): Boolean = true

    /**
     * Stored for later fragments and for joinInternal's videoCallStarting and videoCallEnded
     * calls, and also pushed into the current fragment.
     */
    override fun setAudioDeviceSelectionCallback(videoPlatformChimeCallback: VideoPlatformChimeCallback?) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController setAudioDeviceSelectionCallback")
        this.internalVideoPlatformChimeCallback = videoPlatformChimeCallback
        this.meetingFragment?.videoPlatformChimeCallback = internalVideoPlatformChimeCallback
    }

    override fun setTytoConferenceConnectionCallback(tytoConferenceConnectionCallback: TytoConferenceConnectionCallback?) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController tytoConferenceConnectionCallback")
        this.internalTytoConferenceConnectionCallback = tytoConferenceConnectionCallback
        this.meetingFragment?.tytoConferenceConnectionCallback = internalTytoConferenceConnectionCallback
    }

    /**
     * Compares the meeting id in the visit data with the current fragment's session meeting id,
     * ignoring surrounding whitespace. For example, "abc " against "abc" counts as equal and does
     * nothing. Nothing happens when either id is empty or there is no fragment; on a mismatch,
     * failedToConnect fires only while no doctor is connected.
     */
    override fun onVisitStatusUpdate(visitData: Map<String, Any>) {
        val meetingId = visitData.safeExtract<String>("meetingId") ?: ""

        if (meetingId.trim().isNotEmpty()) {
            meetingFragment?.let {
                it.meetingSessionConfig?.meetingId?.let { chimeMeetingId ->
                    if (chimeMeetingId.trim().isNotEmpty() && chimeMeetingId.trim() != meetingId.trim()) {
                        if (this.meetingFragment?.isDoctorConnected() == true) {
                            TytoLogger.e(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController onVisitStatusUpdate MeetingId mismatch curr-$meetingId new-$chimeMeetingId Not refreshing - DOC connected")
                        } else {
                            TytoLogger.e(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController onVisitStatusUpdate MeetingId mismatch curr-$meetingId new-$chimeMeetingId Refreshing")
                            this.internalVideoPlatformChimeCallback?.failedToConnect(false, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * With no fragment, the callback is invoked with null right away so the caller always receives
     * an answer.
     */
    override fun openAudioDeviceSelectionPopup(callback: ((MediaDevice?) -> Unit)?) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController openAudioDeviceSelectionPopup")
        if (meetingFragment != null) {
            meetingFragment?.setupAudioDeviceSelectionDialog(callback)
        }
        else callback?.invoke(null)
    }

    /**
     * Each subscription receives "Connected" once, synchronously, with no completion; sessionId
     * and setting are not read.
     */
    override fun joinData(sessionId: String, setting: TytoConference.Setting?): Observable<String> {
        //TODO Missing observer handling
        return object : Observable<String>() {
            override fun subscribeActual(
                observer: Observer<in String>?
            ) {
                TytoLogger.i(TytoModule.ChimeNativeSdk, "Chime joinData subscribeActual")
                observer?.onNext("Connected")
            }
        }
    }

    /**
     * Throws NullPointerException if read before join has set chimeViewContainer; the setter
     * discards the value it is given.
     */
    override var viewContainer: ViewGroup
        get() {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "Chime getViewContainer")
            return chimeViewContainer!!
        }
        set(container) {}

    /**
     * Clears the visit, disposes the pending fetch, and tears down the fragment. It then cancels
     * any pending fragment-creation task so no fragment appears after release. successBlock is
     * always invoked and failBlock never is.
     */
    override fun release(successBlock: IAction1<Any>, failBlock: IAction1<Exception>) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "Chime release")
        visit = null
        conferenceDisposable?.dispose()
        conferenceDisposable = null
        releaseMeetingFragment()
        joinDelayHandler.removeCallbacksAndMessages(null)
        successBlock.invoke(Unit)
    }

    /**
     * The fragment manager comes from the fragment's own context; if that is not a
     * FragmentActivity, for example when the fragment is detached, removal is skipped but the
     * teardown below still runs.
     */
    private fun releaseMeetingFragment() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "releaseMeetingFragment")
        val supportFragmentManager = (meetingFragment?.context as? FragmentActivity)?.supportFragmentManager

        meetingFragment?.let { currentMeetingFragment ->
            supportFragmentManager?.let { fragmentManager ->
                try {
                    TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController releaseMeetingFragment removing currentMeetingFragment from fragmentManager")
                    // commitAllowingStateLoss lets the removal proceed even after the activity
                    // state has been saved, where a plain commit would throw.
                    fragmentManager.beginTransaction().remove(currentMeetingFragment).commitAllowingStateLoss()
                } catch (e: Throwable) {
                    TytoLogger.e(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController releaseMeetingFragment remove fragment failed", e)
                }
            }
        }

        // The fragment's callback references are cleared before endMeeting is called, and the
        // fragment is then dropped.
        this.meetingFragment?.videoPlatformChimeCallback = null
        this.meetingFragment?.onRemoteConnectivityChangeCallback = null
        this.meetingFragment?.tytoConferenceConnectionCallback = null
        this.meetingFragment?.dataChannelObserver = null
        this.meetingFragment?.endMeeting()
        this.meetingFragment = null
    }

    /**
     * The lifecycle hooks here only log and change no state.
     */
    override fun onResume() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController onResume")
    }

    override fun onPause() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController onPause")
    }

    override fun onDestroy() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController onDestroy")
    }

    /**
     * Only stores the visit; join replaces it with its own visitEntry anyway.
     */
    override fun initVisit(visit: VisitEntry) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController initVisit")

        this.visit = visit
    }

    override fun sendData(data: String) {
        meetingFragment?.sendData(data)
    }

    /**
     * The pause or resume happens when the Completable is subscribed, not when disableVideo is
     * called, and repeats on every subscription. It completes without error even when there is no
     * fragment.
     */
    override fun disableVideo(disable: Boolean): Completable {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController disableVideo disableVideo:$disable")

        return object : Completable() {
            override fun subscribeActual(observer: CompletableObserver?) {
                if (disable) {
                    this@ChimeNativeSdkController.pauseVideo()
                } else {
                    this@ChimeNativeSdkController.resumeVideo()
                }
                observer?.onComplete()
            }
        }
    }

    override fun switchCamera() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController switchCamera")

        meetingFragment?.switchCamera()
    }

    /**
     * Reports false whenever no fragment exists; the same applies to isAudioEnabled.
     */
    override val isVideoEnabled: Boolean
        get() = meetingFragment?.isVideoEnabled() ?: false

    override val isAudioEnabled: Boolean
        get() = meetingFragment?.isAudioEnabled() ?: false

    /**
     * Fixed at false for the life of the controller.
     */
    override val isStopped: Boolean = false

    override fun refreshRemoteView() {}

    /**
     * Same store-and-push pattern as the other callback setters, so both the current fragment and
     * later ones receive the callback.
     */
    override fun onRemoteConnectivityChange(callback: ((ConnectionState, RemoteType) -> Unit)?) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController onRemoteConnectivityChange")

        this.onRemoteConnectivityChangeCallback = callback
        this.meetingFragment?.onRemoteConnectivityChangeCallback = this.onRemoteConnectivityChangeCallback
    }

    override fun enableRemoteAudio() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController enableRemoteAudio")

        meetingFragment?.enableRemoteAudio()
    }

    override fun disableRemoteAudio() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController disableRemoteAudio")

        meetingFragment?.disableRemoteAudio()
    }

    override fun enableRemoteVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController enableRemoteVideo")

        meetingFragment?.enableRemoteVideo()
    }

    override fun disableRemoteVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController disableRemoteVideo")

        meetingFragment?.disableRemoteVideo()
    }

    override fun resumeVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController resumeVideo")

        meetingFragment?.resumeVideo()
    }

    override fun pauseVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController pauseVideo")

        meetingFragment?.pauseVideo()
    }

    override fun mute(mute: Boolean) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController mute")

        meetingFragment?.mute(mute)
    }

    override fun minimizeLocalView() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController minimizeLocalView")

        meetingFragment?.minimizeLocalView()
    }

    override fun maximizeLocalView() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController maximizeLocalView")

        meetingFragment?.maximizeLocalView()
    }

    /**
     * Maps the server's conference response onto Chime SDK objects. Missing URLs, region and
     * meeting id become empty strings, while externalMeetingId passes through as given. The own
     * attendee is the first participant with isSelf == true; when none matches, its id, external
     * user id and join token are all empty.
     */
    private fun createSessionConfiguration(getConferencesResponse: GetConferencesResponse): MeetingSessionConfiguration {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeNativeSdkController createSessionConfiguration")

        val sdkMeeting = Meeting(getConferencesResponse.meeting?.externalMeetingId,
                MediaPlacement(
                        getConferencesResponse.meeting?.mediaPlacement?.audioFallbackUrl ?: "",
                        getConferencesResponse.meeting?.mediaPlacement?.audioHostUrl ?: "",
                        getConferencesResponse.meeting?.mediaPlacement?.signalingUrl ?: "",
                        getConferencesResponse.meeting?.mediaPlacement?.turnControlUrl ?: "",
                        getConferencesResponse.meeting?.mediaPlacement?.eventIngestionUrl ?: ""
                ),
                getConferencesResponse.meeting?.mediaRegion ?: "",
                getConferencesResponse.meeting?.meetingId ?: "")

        val createMeetingResponse = CreateMeetingResponse(sdkMeeting)
        val createAttendeeResponse = CreateAttendeeResponse(
                Attendee(
                        getConferencesResponse.participants?.firstOrNull { it.isSelf == true }?.attendee?.attendeeId ?: "",
                        getConferencesResponse.participants?.firstOrNull { it.isSelf == true }?.attendee?.externalUserId ?: "",
                        getConferencesResponse.participants?.firstOrNull { it.isSelf == true }?.attendee?.joinToken ?: ""
                )
        )

        // Passes urlRewriter as a function reference, so the SDK uses every URL exactly as the
        // server returned it.
        return MeetingSessionConfiguration(createMeetingResponse, createAttendeeResponse, this::urlRewriter)
    }

    /**
     * Returns its input unchanged.
     */
    fun urlRewriter(url: String): String {
        return url
    }

    //#endregion Conference Controller overriden methods
}
