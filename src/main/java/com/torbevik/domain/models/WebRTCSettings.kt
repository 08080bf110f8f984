/*
 * Mutable holder for WebRTC STUN and TURN server lists, sync-server details, relay credentials and
 * user id.
 */
package com.torbevik.domain.models

data class WebRTCSettings(
    var stunServerUrls: ArrayList<String>,
    var turnServerUrls: ArrayList<String>,
    var syncServerUrl: String,
    var syncDomainKey: String,
    var syncServerDomainName: String,
    var relayUserName: String,
    var relayPassword: String,
    var userId: String
)
