/*
 * Adds a Device check that is true only when the device is available on the socket and its
 * messagingIdentifier equals the given identifier.
 */
@file:JvmName("SocketPushMessagesListenerKt")

package com.torbevik.web_rtc.google_webrtc.socketMessagesListener

import com.torbevik.domain.models.Device

fun Device.availableForPairing(
    pairedDeviceIdentifier: String,
) = isAvailableOnSocket && messagingIdentifier == pairedDeviceIdentifier
