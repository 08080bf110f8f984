/*
 * Base for push payloads about a device, adding a messaging token and a paired device identifier.
 */
package com.torbevik.web_rtc.core

internal open class PushTytoDeviceUpdateMessageData : PushTytoMessageData() {

    var messagingToken: String? = null
    var pairedDeviceIdentifier: String? = null
}
