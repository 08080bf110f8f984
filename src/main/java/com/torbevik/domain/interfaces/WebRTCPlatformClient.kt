/*
 * Starts or stops a conference by id and sends string messages through two methods.
 */
package com.torbevik.domain.interfaces

interface WebRTCPlatformClient {
    fun startConference(conferenceId: String)

    fun stopConference()

    fun sendMessage(data: String)

    fun sendMessageToCs(data: String)
}
