/*
 * Contract for a component that is notified through a single event callback.
 */
package com.torbevik.domain.keep_alive

interface KeepAliveManager {
    fun onEvent()
}
