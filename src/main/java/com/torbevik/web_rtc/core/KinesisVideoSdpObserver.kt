package com.torbevik.web_rtc.core

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * SdpObserver whose callbacks only log. Used as is where the result does not matter, and
 * subclassed where it does.
 */
open class KinesisVideoSdpObserver : SdpObserver {

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        TytoLogger.d(TytoModule.NativeWebRtc, "onCreateSuccess(): type = [${sessionDescription.type}]")
    }

    override fun onSetSuccess() {
        TytoLogger.d(TytoModule.NativeWebRtc, "onSetSuccess()")
    }

    override fun onCreateFailure(error: String) {
        TytoLogger.e(TytoModule.NativeWebRtc, "onCreateFailure(): error = [$error]")
    }

    override fun onSetFailure(error: String) {
        TytoLogger.e(TytoModule.NativeWebRtc, "onSetFailure(): error = [$error]")
    }
}
