package com.torbevik.web_rtc

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.torbevik.di.module.WebRtcModule.Companion.RemoteType
import com.torbevik.domain.models.VisitEntry
import fm.icelink.ConnectionState
import fm.icelink.IAction1
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Common interface shared between all tyto conference objects
 *
 */
interface TytoConference {

    /**
     * enable remote playback audio stream
     */
    fun enableRemoteAudio()
    /**
     * disable remote playback audio stream
     */
    fun disableRemoteAudio()

    /**
     * get is any audio device currently enabled
     */
    val isAudioEnabled: Boolean
    /**
     * get is current peers conference state is 'stopped'
     */
    val isStopped: Boolean

    /**
     * get is any video record currently enabled
     */
    val isVideoEnabled: Boolean

    /**
     * switch camera
     */
    fun switchCamera()

    /**
     * enable transmitting video to remote peers
     */
    fun enableRemoteVideo()

    /**
     * disable transmitting video to remote peers
     */
    fun disableRemoteVideo()

    /**
     * pause video streaming
     */
    fun pauseVideo()

    /**
     * resume paused video streaming
     */
    fun resumeVideo()

    /**
     * mute microphone
     */
    fun mute(mute: Boolean)

    /**
     * disable all video
     */
    fun disableVideo(disable: Boolean): Completable

    /**
     * set callback to detect remote connection state is changed
     */
    fun onRemoteConnectivityChange(callback: ((connectionState: ConnectionState, peerType: RemoteType) -> Unit)?)

    /**
     * maximize local video view
     */
    fun maximizeLocalView()

    /**
     * minimize local video view
     */
    fun minimizeLocalView()

    /**
     * refresh viewContainer;
     */
    fun refreshRemoteView()

    /**
     * Attaches datatrack to local peer and send data
     *
     * @param data data to be sent
     */
    fun sendData(data: String)

    /**
     * Carries no fields. Join and joinData each default to a fresh instance, so callers can leave
     * it out.
     */
    class Setting

    /**
     * release streams
     */
    @SuppressLint("CheckResult")
    fun release(successBlock: IAction1<Any>, failBlock: IAction1<Exception>)


    /**
     * Container for the remote video views. It is mutable, so it can be replaced, and
     * refreshRemoteView then refreshes whichever container is set here.
     */
    var viewContainer: ViewGroup

    /**
     * trigger to prepare system for video call.
     *
     * @param visitEntry
     * @param localViewContainer container view for the self user video view
     */
    fun join(
        activity: FragmentActivity, visitEntry: VisitEntry, localViewContainer: ViewGroup,refreshSession: Boolean,
        tryToRefreshOnlyMyAttendeeInfo: Boolean,videoMutedByUser: Boolean,audioMutedByUser:Boolean,
        setting: Setting? = Setting()
    ):Observable<String>

    /**
     * trigger to prepare system for data call.
     *
     * @param sessionId session id for setup fm call.
     * @param setting setting for the call.
     */
    fun joinData(
        sessionId: String,
        setting: Setting? = Setting()
    ):Observable<String>


}
