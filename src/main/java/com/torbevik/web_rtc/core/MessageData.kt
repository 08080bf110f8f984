package com.torbevik.web_rtc.core

/**
 * Payload of a "message" socket message; ReceivedMessageDataDeserializer picks the subtype.
 */
open class MessageData
