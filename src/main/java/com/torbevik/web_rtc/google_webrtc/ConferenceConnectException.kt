/*
 * Failure message paired with the PairingErrorId that classifies the failure.
 */
package com.torbevik.web_rtc.google_webrtc

import com.torbevik.domain.device.PairingErrorId

class ConferenceConnectException(
    val pairingErrorId: PairingErrorId,
    errorMessage: String
) : Exception(errorMessage)
