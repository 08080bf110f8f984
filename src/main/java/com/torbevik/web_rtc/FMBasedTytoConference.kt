package com.torbevik.web_rtc

/**
 * [TytoConference] that is based on FM
 *
 */
interface FMBasedTytoConference : TytoDeviceConference {
}
