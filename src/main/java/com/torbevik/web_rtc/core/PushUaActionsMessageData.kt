/*
 * Push payload carrying a list of action URLs; the list may be null.
 */
package com.torbevik.web_rtc.core

internal class PushUaActionsMessageData : PushTytoMessageData() {
    var actionUrls: List<String>? = null
}
