package com.torbevik.web_rtc

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.torbevik.domain.models.VisitEntry
import com.torbevik.web_rtc.screen_share.TytoConferenceScreenShareController

/**
 * [TytoConference] that is responsible for video call
 *
 */
interface VideoToCSTytoConference : TytoConference {

    val screenShareController: TytoConferenceScreenShareController?

    /**
     * check support audio device selection
     *
     * @return true if supported
     */
    fun supportAudioDeviceSelection(): Boolean

    /**
     *
     * open audio device selection dialog if supported
     */
    fun openAudioDeviceSelectionPopup(callback: ((MediaDevice?) -> Unit)?)

    /**
     * perform initialization before joining to remote peers
     *
     * @param visit visit info
     */
    fun initVisit(visit: VisitEntry)

    /**
     * called when visit update is arrived
     *
     * @param visitData updated visit data
     */
    fun onVisitStatusUpdate(visitData:Map<String, Any>)

    /**
     * Registers the whole VideoPlatformChimeCallback. Besides audio device images, it also gets
     * mute, call start and end, connect failures and screen share stop.
     */
    fun setAudioDeviceSelectionCallback(videoPlatformChimeCallback: VideoPlatformChimeCallback?)

    fun setTytoConferenceConnectionCallback(tytoConferenceConnectionCallback: TytoConferenceConnectionCallback?)

    /**
     * Lifecycle hooks that the host screen forwards from its own onPause, onResume and onDestroy.
     */
    fun onDestroy()
    fun onPause()
    fun onResume()

}
