/*
 * Implements PeerConnection.Observer by logging each callback under NativeWebRtc, at debug level.
 * No callback here changes any state or starts any action, so a subclass that overrides one must
 * do all the work itself.
 */
package com.torbevik.web_rtc.core

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection

/**
 * PeerConnection.Observer whose callbacks only log. A conference subclasses it and overrides the
 * events it acts on, calling super first.
 */
open class KinesisVideoPeerConnection : PeerConnection.Observer {

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onSignalingChange(): signalingState = [$signalingState]")
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onIceConnectionChange(): iceConnectionState = [$iceConnectionState]")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onIceConnectionReceivingChange(): receiving = [$receiving]")
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onIceGatheringChange(): iceGatheringState = [$iceGatheringState]")
    }

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onIceCandidate(): iceCandidate = [$iceCandidate]")
    }

    /**
     * Logs only how many candidates were removed, not the candidates themselves.
     */
    override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onIceCandidatesRemoved(): count = [${iceCandidates.size}]")
    }

    override fun onAddStream(mediaStream: MediaStream) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onAddStream(): mediaStream = [$mediaStream]")
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onRemoveStream(): mediaStream = [$mediaStream]")
    }

    /**
     * Logs the channel's label rather than the channel object.
     */
    override fun onDataChannel(dataChannel: DataChannel) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onDataChannel(): dataChannel = [${dataChannel.label()}]")
    }

    /**
     * Nothing renegotiates here; a subclass must override this to act on it.
     */
    override fun onRenegotiationNeeded() {
        TytoLogger.d(TytoModule.NativeWebRtc, "onRenegotiationNeeded()")
    }
}
