/*
 * Implements the conference interface on top of one IceLinkApi instance that this class owns. For
 * a media conference, join starts the local camera and microphone, then joins the session. For a
 * data conference, joinData joins with receive-only video. Release leaves the session and then
 * stops local media. Two flags record how far these asynchronous steps have got, and they are set
 * only inside promise callbacks: conferenceStarted and localMediaStarted. A later join reads them
 * to decide whether to start media, join directly, or leave and rejoin. An RxBus
 * StopBeforeAppCloseEvent triggers release, and most other members forward straight to IceLinkApi.
 */
package com.torbevik.web_rtc.icelink

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.torbevik.data.RxBus
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.models.VP8Params
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.logs.TytoLogger
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.web_rtc.FMBasedTytoConference
import com.torbevik.web_rtc.TytoConference

import fm.icelink.ConnectionState
import fm.icelink.IAction1
import fm.icelink.IceServer

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.UUID

open class IceLinkTytoConference(
        context: Context,
        webSyncUrl: String,
        domainKey: String,
        iceServers: Array<IceServer>,
        userId: String,
        conferenceType: WebRtcModule.Companion.ConferenceType,
        remoteType: WebRtcModule.Companion.RemoteType,
        dataChannelName: String?,
        gson: Gson,
        vp8Params: VP8Params,
        activityMonitor: ActivityMonitor,
        audioStreamType: Int,
        val serviceController: ServiceController
) : FMBasedTytoConference {

    /**
     * These constructor values are kept as mutable properties, and joinAsync reads them on each
     * call. A change to webSyncUrl, domainKey, iceServers or userId therefore takes effect at the
     * next join, not on a session already joined.
     */
    var context = context
    var webSyncUrl = webSyncUrl
    var domainKey = domainKey
    var iceServers = iceServers
    var userId = userId
    val audioStreamType = audioStreamType

    /**
     * Becomes true only when a joinAsync promise resolves, and becomes false once a leave
     * finishes, whether it succeeds or fails. It drives isStopped and tells release and
     * joinWhenLocalMediaStarted whether there is a session to leave first.
     */
    private var conferenceStarted = false
    /**
     * Becomes true after startLocalMedia resolves and is cleared by stopLocalMediaAndFinish. While
     * it is true, join skips starting the camera and microphone.
     */
    private var localMediaStarted = false

    init {
        // Release is called with empty callbacks, so the app-close path gets no success or failure
        // notice beyond the log lines inside release.
        RxBus.listen(StopBeforeAppCloseEvent::class.java).subscribe { stopBeforeAppCloseEvent ->
            TytoLogger.e(iceLinkApi.logTag, "IceLinkTytoConference.kt:init StopBeforeAppCloseEvent-${stopBeforeAppCloseEvent.message}")
            release({}, {})
        }
    }

    /**
     * A fresh random value for each instance, used only in log lines so that messages from
     * separate conference objects can be told apart.
     */
    val myId = UUID.randomUUID().toString()
    private val iceLinkApi = IceLinkApi(context, gson, conferenceType = conferenceType, dataChannelName = dataChannelName, remoteType = remoteType, vp8Params = vp8Params, activityMonitor = activityMonitor, audioStreamType = audioStreamType, serviceController = serviceController)

    /**
     * Returns the channelData stream at once, while media start and join run asynchronously. Their
     * failures are reported through iceLinkApi.onError and the log, not through the returned
     * Observable.
     */
    override fun join(activity: FragmentActivity, visitEntry: VisitEntry, localViewContainer: ViewGroup, refreshSession: Boolean, tryToRefreshOnlyMyAttendeeInfo: Boolean, videoMutedByUser: Boolean, audioMutedByUser: Boolean, setting: TytoConference.Setting?): Observable<String> {
        // A missing videoSessionId is passed to joinAsync as an empty string.
        val conferenceSessionId = visitEntry.videoSessionId ?: ""

        // Media is already running, so all four send and receive flags are turned back on, because
        // joinData may have cleared them. The call then takes the path that leaves any current
        // session before joining the new one.
        if (localMediaStarted) {
            iceLinkApi.audioSendEnabled = true
            iceLinkApi.audioReceiveEnabled = true
            iceLinkApi.videoSendEnabled = true
            iceLinkApi.videoReceiveEnabled = true
            return joinWhenLocalMediaStarted(conferenceSessionId, localViewContainer, setting)
        }

        TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:join() conference myId=$myId")

        iceLinkApi.audioSendEnabled = true
        iceLinkApi.audioReceiveEnabled = true
        iceLinkApi.videoSendEnabled = true
        iceLinkApi.videoReceiveEnabled = true

        // The stream is fetched before the asynchronous chain starts, so the caller gets it even
        // if media start or join later fails.
        val observable = iceLinkApi.channelData()

        // Runs in order: start local media, mark it started, then join. If joinAsync returns null,
        // the safe call skips the join callbacks and conferenceStarted stays false. Each stage's
        // failure goes to onError together with a log entry.
        iceLinkApi.startLocalMedia(localViewContainer).
                then({
                    localMediaStarted = true
                    iceLinkApi.joinAsync(webSyncUrl, domainKey, iceServers, conferenceSessionId, userId)?.
                            then({ conferenceStarted = true }, { e ->
                                val logDetails = "${iceLinkApi.logKey}:join() Could not join conference"
                                iceLinkApi.onError(logDetails)
                                TytoLogger.e(iceLinkApi.logTag, logDetails, e)
                            })
                }, { e ->
                    val logDetails = "${iceLinkApi.logKey}:join() Cannot start local media in $conferenceSessionId"
                    iceLinkApi.onError(logDetails)
                    TytoLogger.e(iceLinkApi.logTag, logDetails, e)
                }).
                fail { e ->
                    val logDetails = "${iceLinkApi.logKey}:join() Could not join conference"
                    iceLinkApi.onError(e.message ?: logDetails)
                    TytoLogger.e(iceLinkApi.logTag, logDetails, e)
                }

        return observable
    }

    /**
     * The first branch joins directly when no session is active. Otherwise it leaves and then
     * calls itself again after clearing conferenceStarted, so the second pass always takes the
     * join branch. The recursion is therefore at most one level deep, and it rejoins whether the
     * leave succeeds or fails.
     */
    private fun joinWhenLocalMediaStarted(conferenceSessionId: String, localViewContainer: ViewGroup?, setting: TytoConference.Setting?): Observable<String>
    {
        TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:joinWhenLocalMediaStarted() -$conferenceSessionId")

        if(!conferenceStarted){
            //First join conference when needed
            TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:joinWhenLocalMediaStarted() joinAsync-$conferenceSessionId")
            iceLinkApi.joinAsync(webSyncUrl, domainKey, iceServers, conferenceSessionId, userId)?.
            then({
                conferenceStarted = true
            }, { e ->
                val logDetails = "${iceLinkApi.logKey}:joinWhenLocalMediaStarted() Could not join conference"
                iceLinkApi.onError(logDetails)
                TytoLogger.e(iceLinkApi.logTag, logDetails, e)
            })
        }else{
            //Second+ call to join when need leave old conference and start new
            TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:joinWhenLocalMediaStarted() leaveAsync+joinAsync-$conferenceSessionId")
            // The flag must be cleared before the recursive call. Without that, the call would
            // take this leave branch again and never join.
            iceLinkApi.leaveAsync().then({
                conferenceStarted = false
                joinWhenLocalMediaStarted(conferenceSessionId, localViewContainer, setting)
                TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:joinWhenLocalMediaStarted() TytoModuleDeviceConnection - release 1 myId=$myId")
            }, { e ->
                conferenceStarted = false
                joinWhenLocalMediaStarted(conferenceSessionId, localViewContainer, setting)
                TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:joinWhenLocalMediaStarted() TytoModuleDeviceConnection - release 2 myId=$myId")
                val logDetails = "${iceLinkApi.logKey}:joinWhenLocalMediaStarted() Could not leave conference"
                iceLinkApi.onError(logDetails)
                TytoLogger.e(iceLinkApi.logTag, logDetails, e)
            })
        }
        return iceLinkApi.channelData()
    }

    /**
     * Joins with no audio in either direction and no video sent, receiving video only. It does not
     * start local media, so localMediaStarted is left untouched.
     */
    override fun joinData(sessionId: String, setting: TytoConference.Setting?): Observable<String> {
        TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:joinData() joinData conference myId=$myId")

        iceLinkApi.audioSendEnabled = false
        iceLinkApi.audioReceiveEnabled = false
        iceLinkApi.videoSendEnabled = false
        iceLinkApi.videoReceiveEnabled = true

        val observable = iceLinkApi.channelData()

        iceLinkApi.joinAsync(webSyncUrl, domainKey, iceServers, sessionId, userId)?.
                then({
                    conferenceStarted = true
                }, { e ->
                            val logDetails = "${iceLinkApi.logKey}:joinData() Could not join data conference"
                            iceLinkApi.onError("Could not join data conference")
                            TytoLogger.e(iceLinkApi.logTag, logDetails, e)
                        })

        return observable
    }

    /**
     * Reading this property requires that a container was set. If getLocalViewContainer returns
     * null, the !! throws NullPointerException.
     */
    override var viewContainer: ViewGroup
        get() = iceLinkApi.getLocalViewContainer()!!
        set(container) {
            iceLinkApi.setLocalViewContainer(container)
        }

    /**
     * When no conference is active, nothing is left, and neither successBlock nor failBlock is
     * ever invoked. In both cases finalizeRelease runs at once, before leaveAsync has completed.
     */
    override fun release(successBlock: IAction1<Any>, failBlock: IAction1<Exception>) {
        TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:release() conference myId=$myId")
        if(conferenceStarted) {
            TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:release() TytoModuleDeviceConnection - release myId=$myId")
            // Local media is stopped only after a successful leave. If the leave fails, the flag
            // is still cleared, but the camera and microphone stay started and localMediaStarted
            // stays true.
            iceLinkApi.leaveAsync().then({
                conferenceStarted = false
                stopLocalMediaAndFinish()
                TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:release() TytoModuleDeviceConnection - release 1 myId=$myId")
            }, { e ->
                conferenceStarted = false
                TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:release() TytoModuleDeviceConnection - release 2 myId=$myId")
                val logDetails = "${iceLinkApi.logKey}:release() Could not leave conference"
                iceLinkApi.onError(logDetails)
                TytoLogger.e(iceLinkApi.logTag, logDetails, e)
            }).then(successBlock, failBlock)
        }
        iceLinkApi.finalizeRelease()
    }

    /**
     * The DATA branch only clears the flag and does not call stopLocalMedia, because joinData
     * never starts local media. For other types, the flag is cleared whether stopLocalMedia
     * succeeds or fails, so the next join starts media again.
     */
    private fun stopLocalMediaAndFinish() {
        if(iceLinkApi.conferenceType == WebRtcModule.Companion.ConferenceType.DATA){
            TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:stopLocalMediaAndFinish() - TD myId=$myId")
            localMediaStarted = false
            return
        }
        TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:stopLocalMediaAndFinish() myId=$myId")
        iceLinkApi.stopLocalMedia().then({
            localMediaStarted = false
            TytoLogger.d(iceLinkApi.logTag, "${iceLinkApi.logKey}:stopLocalMediaAndFinish() stopLocalMedia pass")
        }, { e ->
            val logDetails = "${iceLinkApi.logKey}:stopLocalMediaNadFinish() Cannot stop local media"
            localMediaStarted = false
            iceLinkApi.onError(logDetails)
            TytoLogger.e(iceLinkApi.logTag, "$logDetails\n$e")
        })
    }

    /**
     * True before the first successful join and again after any leave completes.
     */
    override val isStopped: Boolean
        get() = !conferenceStarted

    override fun hasConnectedPeers(): Boolean {
        return iceLinkApi.hasConnectedPeers()
    }

    /**
     * Always an empty string for this implementation.
     */
    override val conferenceIdentifier: String
        get() = ""

    /**
     * waitForResult blocks the calling thread until the IceLink promise settles, so resumeVideo
     * and pauseVideo are synchronous.
     */
    override fun resumeVideo() {
        iceLinkApi.resumeLocalVideo().waitForResult()
    }

    override fun pauseVideo() {
        iceLinkApi.pauseLocalVideo().waitForResult()
    }

    override fun sendData(data: String) {
        iceLinkApi.sendData(data)
    }

    /**
     * The mute is deferred: Completable.fromAction runs it only when subscribed, and runs it again
     * for each new subscription.
     */
    override fun disableVideo(disable: Boolean): Completable {
        return Completable.fromAction {
            TytoLogger.i(iceLinkApi.logTag, "${iceLinkApi.logKey}:disableVideo() disableVideo=$disable")
            iceLinkApi.setVideoMuted(disable)
        }
    }

    override val isAudioEnabled: Boolean
        get() = iceLinkApi.isAudioEnabled()

    override fun mute(mute: Boolean) {
        iceLinkApi.setAudioMuted(mute)
    }

    override fun switchCamera() {
        iceLinkApi.switchVideoDevice()
    }

    /**
     * Replaces any earlier callback, and null removes it.
     */
    override fun onRemoteConnectivityChange(callback: ((ConnectionState, WebRtcModule.Companion.RemoteType) -> Unit)?) {
        iceLinkApi.connectivityCallback = callback
    }

    override val isVideoEnabled: Boolean
        get() = iceLinkApi.isVideoEnabled()

    override fun enableRemoteAudio() {
        iceLinkApi.enableRemoteAudio()
    }

    override fun disableRemoteAudio() {
        iceLinkApi.disableRemoteAudio()
    }

    override fun enableRemoteVideo() {
        iceLinkApi.enableRemoteVideo()
    }

    override fun disableRemoteVideo() {
        iceLinkApi.disableRemoteVideo()
    }
    override fun refreshRemoteView() {
        iceLinkApi.refreshRemoteViews()
    }

    override fun minimizeLocalView() {
        iceLinkApi.minimizeLocalView()
    }

    override fun maximizeLocalView(){
        iceLinkApi.maximizeLocalView()
    }

    /**
     * Posted on RxBus to request release; its message is only written to the error log.
     */
    data class StopBeforeAppCloseEvent(val message: String)
}
