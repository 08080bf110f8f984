/*
 * A marker event with no fields, so its type alone is the signal.
 */
package com.torbevik.domain.device

class SocketConnectedEvent
