package com.torbevik.web_rtc.chimeNativeSdk.logger

import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

/**
 * Sends the Chime SDK's log lines to the app log under TytoModule.ChimeNativeSdk, each prefixed
 * with the SDK's own tag.
 */
class TytoChimeLogger : Logger {
    override fun verbose(tag: String, msg: String) = TytoLogger.v(TytoModule.ChimeNativeSdk, "$tag: $msg")

    override fun debug(tag: String, msg: String) = TytoLogger.d(TytoModule.ChimeNativeSdk, "$tag: $msg")

    override fun info(tag: String, msg: String) = TytoLogger.i(TytoModule.ChimeNativeSdk, "$tag: $msg")

    override fun warn(tag: String, msg: String) = TytoLogger.w(TytoModule.ChimeNativeSdk, "$tag: $msg")

    override fun error(tag: String, msg: String) = TytoLogger.e(TytoModule.ChimeNativeSdk, "$tag: $msg")
}
