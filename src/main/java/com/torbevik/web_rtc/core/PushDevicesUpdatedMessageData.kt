/*
 * Push payload subtype for device updates that keeps the inherited token and paired identifier
 * fields.
 */
package com.torbevik.web_rtc.core

internal class PushDevicesUpdatedMessageData : PushTytoDeviceUpdateMessageData()
