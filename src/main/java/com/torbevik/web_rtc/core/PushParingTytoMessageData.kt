/*
 * Push payload subtype with the same token and paired identifier fields, kept as a separate type.
 */
package com.torbevik.web_rtc.core

internal class PushParingTytoMessageData : PushTytoDeviceUpdateMessageData()
