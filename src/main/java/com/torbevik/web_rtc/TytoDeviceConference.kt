package com.torbevik.web_rtc

/**
 * [TytoConference] that is based on loading and use of media devices
 *
 */
interface TytoDeviceConference : TytoConference {

    /**
     * Read-only. Each implementation supplies its own value.
     */
    val conferenceIdentifier: String

    fun hasConnectedPeers(): Boolean

}
