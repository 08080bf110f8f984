package com.torbevik.web_rtc.core

/**
 * Payload of a "push" socket message; SocketPushMessageDataDeserializer picks the subtype.
 */
open class PushTytoMessageData
