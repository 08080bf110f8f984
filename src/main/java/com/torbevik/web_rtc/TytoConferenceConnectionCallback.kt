package com.torbevik.web_rtc

/**
 * Listener for connection quality changes on the local link and on the doctor's side.
 */
interface TytoConferenceConnectionCallback {

    /**
     * Paired with onConnectionGood, which reports that quality has recovered.
     */
    fun onConnectionBad()

    fun onConnectionGood()

    /**
     * Fired when doctor has bad connection
     */
    fun doctorBadConnection()


    /**
     * Fired when doctor has restored connection
     */
    fun doctorRestoredConnection()

    /**
     * Fired when doctor has joined the connection
     */
    fun doctorJoinedConnection()



}
