package com.torbevik.domain.models

/**
 * @param name    The name of the server.
 * @param host    The host to address the server with.
 */
data class ServerAddressInfo(
    var name: String,
    var host: String
)
