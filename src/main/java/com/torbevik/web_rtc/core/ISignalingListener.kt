/*
 * Callbacks for SDP answers, ICE candidates and connect replies, each given the whole received
 * message.
 */
package com.torbevik.web_rtc.core

interface ISignalingListener {
    fun onSdpAnswer(tytoReceivedMessage: TytoReceivedMessage)
    fun onIceCandidate(tytoReceivedMessage: TytoReceivedMessage)
    fun onConnectRequestResponse(tytoReceivedMessage: TytoReceivedMessage)
}
