/*
 * Five mutable flags choosing which audio and video streams are sent or received, each starting
 * false.
 */
package com.torbevik.domain.models

data class NetworkModel(
        var sendVideoToCS: Boolean = false,
        var sendAudioToCS: Boolean = false,
        var receiveAudioFromCS: Boolean = false,
        var receiveVideoFromCS: Boolean = false,
        var receiveVideoFromTD: Boolean = false)
