/*
 * Four mutable on/off switches for video sources and slow-network mode, each starting false.
 */
package com.torbevik.domain.models

data class NetworkModeState(
        var isLocalVideoEnabled: Boolean = false,
        var isCSVideoEnabled: Boolean = false,
        var isTDVideoEnabled: Boolean = false,
        var isSlowNetworkModeEnabled: Boolean = false)
