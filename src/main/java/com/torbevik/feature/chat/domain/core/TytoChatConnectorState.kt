/*
 * How far the chat connector's setup has got, or that it failed.
 */
package com.torbevik.feature.chat.domain.core

enum class TytoChatConnectorState {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZED,
    ERROR,
}
