/*
 * Produces LiveChatUiController instances for callers such as the chat bottom sheet.
 */
package com.torbevik.ui.livechat

interface LiveChatFactory {
    fun createLiveChatUiControllerInstance(): LiveChatUiController
}
