/*
 * Push payload type that adds no fields of its own to PushTytoMessageData.
 */
package com.torbevik.web_rtc.core

internal class TytoAddedToBeldeTroMessageData : PushTytoMessageData()
