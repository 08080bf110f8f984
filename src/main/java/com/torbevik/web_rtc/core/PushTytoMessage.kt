/*
 * Push message whose payload, a PushTytoMessageData or one of its subtypes, is held in data.
 */
package com.torbevik.web_rtc.core

internal class PushTytoMessage : TytoMessage() {
    var data: PushTytoMessageData? = null
}
