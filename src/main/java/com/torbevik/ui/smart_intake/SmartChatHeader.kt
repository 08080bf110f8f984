/*
 * Holds optional header text for a chat, as carried in SmartChatPayload.
 */
package com.torbevik.ui.smart_intake

data class SmartChatHeader(val text:String?)
