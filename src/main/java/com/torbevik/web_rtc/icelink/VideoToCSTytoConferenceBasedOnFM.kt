/*
 * Adapts the IceLink-based conference from its superclass to the VideoToCSTytoConference contract,
 * passing every constructor argument through unchanged, so all connection and media work stays in
 * IceLinkTytoConference. The members added here are minimal implementations: screen sharing and
 * audio device selection are reported as unavailable, and the connection and Chime callback
 * setters discard their arguments. The lifecycle and visit hooks only write a debug log line, so
 * calling them changes no state held by this class.
 */
package com.torbevik.web_rtc.icelink

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.google.gson.Gson
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.models.VP8Params
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.web_rtc.TytoConferenceConnectionCallback
import com.torbevik.web_rtc.VideoPlatformChimeCallback
import com.torbevik.web_rtc.VideoToCSTytoConference
import com.torbevik.web_rtc.screen_share.TytoConferenceScreenShareController
import fm.icelink.IceServer

class VideoToCSTytoConferenceBasedOnFM(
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
    serviceController: ServiceController
) : IceLinkTytoConference(
    context,
    webSyncUrl,
    domainKey,
    iceServers,
    userId,
    conferenceType,
    remoteType,
    dataChannelName,
    gson,
    vp8Params,
    activityMonitor,
    audioStreamType,
    serviceController
), VideoToCSTytoConference {
    /**
     * Null tells callers that this conference offers no screen-share controller, so any code using
     * it must handle that case.
     */
    override val screenShareController: TytoConferenceScreenShareController? = null
    /**
     * Computed on each read and not tied to any visit or conference data, so every instance
     * returns the same value.
     */
    override val conferenceIdentifier: String
        get() = ""

    /**
     * False matches openAudioDeviceSelectionPopup below, which answers without offering any
     * device.
     */
    override fun supportAudioDeviceSelection(): Boolean {
        return false
    }

    /**
     * Incoming visit status maps are ignored and nothing is kept from them.
     */
    override fun onVisitStatusUpdate(visitData: Map<String, Any>) {

    }

    /**
     * The callback is neither stored nor invoked, so no connection events reach it from here.
     */
    override fun setTytoConferenceConnectionCallback(tytoConferenceConnectionCallback: TytoConferenceConnectionCallback?) {

    }

    override fun setAudioDeviceSelectionCallback(videoPlatformChimeCallback: VideoPlatformChimeCallback?) {

    }

    /**
     * Completes at once with null instead of showing a popup, so a waiting caller is not left
     * hanging; a null callback makes this a no-op.
     */
    override fun openAudioDeviceSelectionPopup(callback: ((MediaDevice?) -> Unit)?) {
        callback?.invoke(null)
    }

    /**
     * Lifecycle hooks only log; pausing or destroying releases nothing here, since this class
     * holds no resources of its own.
     */
    override fun onResume() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "TytoModule.TytoModuleOnlineVisit:onResume()")
    }

    override fun onPause() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "TytoModule.TytoModuleOnlineVisit:onPause()")
    }

    override fun onDestroy() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "TytoModule.TytoModuleOnlineVisit:onDestroy()")
    }

    /**
     * Only logs; the visit entry is neither read nor stored.
     */
    override fun initVisit(visit: VisitEntry) {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "TytoModule.TytoModuleOnlineVisit:initVisit()")
    }
}
